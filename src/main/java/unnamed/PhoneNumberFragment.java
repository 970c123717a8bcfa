/*
 * Shows the phone-number step of a flow. It inflates its view binding, wires the continue button
 * and a tappable privacy-policy link, and hands logic to a PhoneNumberPresenter created with the
 * fragment as its view. The presenter is started at the end of onViewCreated and stopped in
 * onDestroyView; in between, it pushes values in through setPhoneNumber and setPhonePrefix and
 * reads them back through the getters. Every view access here goes through binding, which is set
 * only in onCreateView.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PhoneNumberFragment extends BaseFragment implements PhoneNumberView, Defaults {
    private PhoneNumberBinding binding;
    public Map<Integer, View> viewCache;
    private final PhoneNumberPresenter presenter;
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    // Validates the entered number and hands prefix and number to the presenter
    private static final void onContinueButtonClicked(PhoneNumberBinding binding, PhoneNumberFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String phonePrefix = binding.phoneInput.getPhonePrefix();
        String phoneNumber = binding.phoneInput.getPhoneNumber();
        // Only an empty number is rejected here, with an inline error, and in that case the
        // presenter is not called; the prefix is passed on unchecked.
        if (phoneNumber.length() == 0) {
            binding.phoneInput.setPhoneNumberError(Strings.phone_number_empty_error);
            return;
        }
        fragment.presenter.submitPhoneNumber(phonePrefix, phoneNumber);
    }

    @Override
    public void onContinueClicked() {
        goToNextStep();
    }

    /**
     * Turns the occurrence of the privacy-policy label inside the info text into a bold,
     * link-coloured clickable span that asks the presenter to open the policy.
     */
    private final void setupPrivacyText() {
        int start;
        SpannableString spannableString = new SpannableString(getString(Strings.phone_number_info));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intrinsics.checkNotNullParameter(textView, "textView");
                PhoneNumberFragment.getPresenter(PhoneNumberFragment.this).openPrivacyPolicy();
            }
        };
        String string2 = getString(Strings.generic_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.generic_privacy_policy)");
        // The search starts at index 0 and ignores case, so the label's casing need not match the
        // info text. For example, info "Read our Privacy Policy" with label "privacy policy" gives
        // start 9 and end 23.
        start = StringsKt.indexOf(spannableString, string2, 0, true);
        int length = string2.length() + start;
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not absorbed
        // into the span; StyleSpan(1) below is bold.
        spannableString.setSpan(clickableSpan, start, length, 33);
        spannableString.setSpan(new ForegroundColorSpan(Environment2.INSTANCE.getColor(Colors.link_text)), start, length, 33);
        spannableString.setSpan(new StyleSpan(1), start, length, 33);
        PhoneNumberBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        TextView textView = binding.privacyText;
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        PhoneNumberBinding fallbackBinding = null;
        // If the input widget throws StringIndexOutOfBoundsException while taking the number, the
        // field is reset to an empty string instead of the exception escaping.
        try {
            PhoneNumberBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.phoneInput.setPhoneNumber(phoneNumber);
        } catch (StringIndexOutOfBoundsException e) {
            PhoneNumberBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                fallbackBinding = binding;
            }
            fallbackBinding.phoneInput.setPhoneNumber("");
        }
    }

    @Override
    public void setPhonePrefix(String phonePrefix) {
        Intrinsics.checkNotNullParameter(phonePrefix, "phonePrefix");
        PhoneNumberBinding fallbackBinding = null;
        try {
            PhoneNumberBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.phoneInput.setPhonePrefix(phonePrefix);
        } catch (StringIndexOutOfBoundsException e) {
            PhoneNumberBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                fallbackBinding = binding;
            }
            fallbackBinding.phoneInput.setPhonePrefix("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        PhoneNumberBinding inflate = PhoneNumberBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout constraintLayout = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        // The presenter stops before the view is torn down, matching its start at the end of
        // onViewCreated.
        this.presenter.stop();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PhoneNumberBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.header.headerView.setTitle(Strings.phone_number_title);
        PhoneNumberBinding clickBinding = binding;
        PhoneNumberFragment fragment = this;
        // The listener captures this binding instance, so it keeps pointing at the views inflated
        // for this view lifecycle.
        binding.continueButton.setOnClickListener(clickedView -> onContinueButtonClicked(clickBinding, fragment, clickedView));
        setupPrivacyText();
        // Started last, so anything the presenter pushes to the view on start finds the title,
        // button and link already set up.
        this.presenter.start();
    }

    /**
     * The layout id goes to the base class, and one presenter is created per fragment instance
     * with this fragment as its view.
     */
    public PhoneNumberFragment() {
        super(Layouts.fragment_phone_number);
        this.viewCache = new LinkedHashMap();
        this.presenter = new PhoneNumberPresenter(this);
    }

    /**
     * Static accessor that lets the anonymous ClickableSpan reach the private presenter.
     */
    public static final PhoneNumberPresenter getPresenter(PhoneNumberFragment $this) {
        return $this.presenter;
    }

    @Override
    public void onSkipClicked() {
        skipStep();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int layerLevel() {
        // The layer level is the default that the Defaults helper computes for this fragment.
        return Defaults.DefaultsHelper.defaultFlags(this);
    }

    @Override
    public String getScreenName() {
        return "Phone Number Screen";
    }

    /**
     * Reads straight from the input widget, so the value reflects what the user currently sees.
     */
    @Override
    public String getPhonePrefix() {
        PhoneNumberBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        return binding.phoneInput.getPhonePrefix();
    }

    @Override
    public String getPhoneNumber() {
        PhoneNumberBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        return binding.phoneInput.getPhoneNumber();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Plain factory with no arguments bundle attached.
         */
        public final PhoneNumberFragment newInstance() {
            return new PhoneNumberFragment();
        }
    }
}
