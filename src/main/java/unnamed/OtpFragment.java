/*
 * Abstract OTP entry screen: each subclass supplies the presenter, and the fragment wires views
 * and system callbacks to it. onViewCreated creates the presenter, shows the country code and
 * phone number from the arguments, sends clicks and typed codes to the presenter, and then starts
 * it. The presenter drives the screen back through the view methods: the resend countdown,
 * progress, filling in a code, and registering the SMS receiver. Views are looked up through a
 * per-view cache that is cleared when the view is destroyed. Back navigation and onDestroy both
 * detach the presenter and cancel the countdown.
 */
package unnamed;

import com.norrono.driver.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norrono.driver.base.view.OtpView;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OtpFragment extends BaseToolbarFragment implements OtpVerificationView, SmsOtpListener {
    public static final Companion companion = new Companion(null);
    /**
     * Set in onViewCreated. Any use before that throws UninitializedPropertyAccessException
     * through the Intrinsics check.
     */
    private OtpPresenter presenter;

    /**
     * Replaced on each registerSmsReceiver call after the previous receiver is unregistered.
     */
    private SmsRetrieverReceiver smsReceiver;
    private CountDownTimer resendTimer;
    /**
     * Maps view ids to views found in the current view hierarchy. It is cleared in onDestroyView
     * so views from an old hierarchy are not returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Takes the fragment explicitly because the click lambda captures it and calls this helper.
     */
    private static void resendOtpClicked(OtpFragment fragment, View view) {
        OtpPresenter presenter = fragment.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            presenter = null;
        }
        presenter.resendOtp();
    }

    private static void changeNumberClicked(OtpFragment fragment, View view) {
        OtpPresenter presenter = fragment.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            presenter = null;
        }
        presenter.changeNumber();
    }

    /**
     * Called once per onViewCreated, so a recreated view gets a new presenter.
     */
    public abstract OtpPresenter createPresenter();

    @Override
    public BaseToolbarFragment.NavigationIcon getNavigationType() {
        return BaseToolbarFragment.NavigationIcon.BACK;
    }

    @Override
    public boolean onBackPressed() {
        // Detaches the presenter and stops the countdown before the base class handles back; the
        // base class's answer is returned unchanged.
        OtpPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            presenter = null;
        }
        presenter.detach();
        CountDownTimer resendTimer = this.resendTimer;
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        return super.onBackPressed();
    }

    @Override
    public void startResendTimer() {
        // Shows the countdown text and disables resend for 60 seconds; onFinish hides the text and
        // enables resend again.
        TextView resendTimerText = (TextView) findViewCached(R.id.resend_timer_text);
        if (resendTimerText != null) {
            resendTimerText.setVisibility(View.VISIBLE);
        }
        Button resendOtp = (Button) findViewCached(R.id.resend_otp);
        if (resendOtp != null) {
            resendOtp.setEnabled(false);
        }
        // Ticks once a second over 60,000 ms, and the timer is kept in the field so back
        // navigation and onDestroy can cancel it.
        resendTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                TextView resendTimerText = (TextView) findViewCached(R.id.resend_timer_text);
                if (resendTimerText != null) {
                    resendTimerText.setVisibility(View.GONE);
                }
                Button resendOtp = (Button) findViewCached(R.id.resend_otp);
                if (resendOtp != null) {
                    resendOtp.setEnabled(true);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows as 59.
                TextView resendTimerText = (TextView) findViewCached(R.id.resend_timer_text);
                if (resendTimerText != null) {
                    resendTimerText.setText(
                            getString(
                                    R.string.resend_timer,
                                    (millisUntilFinished / 1000)
                            )
                    );
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // The null check matters because onDestroyView runs before onDestroy and clears the cache,
        // and once the view is gone the lookup returns null.
        OtpView otpView = (OtpView) findViewCached(R.id.otp_view);
        if (otpView != null) {
            otpView.clearOtpListener();
        }
        OtpPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            presenter = null;
        }
        presenter.detach();
        CountDownTimer resendTimer = this.resendTimer;
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters only after super.onDetach() has run.
        unregisterSmsReceiver();
    }

    @Override
    public String getToolbarTitle() {
        String string = getString(R.string.otp_screen_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.otp_screen_title)");
        return string;
    }

    @Override
    public void showLoading() {
        showProgress(false, null);
    }

    @Override
    public void fillOtp(String otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        // Expects the view hierarchy to exist; if it doesn't, otpView is null and setOTP throws
        // NullPointerException.
        final OtpView otpView = (OtpView) findViewCached(R.id.otp_view);
        otpView.setOTP(otp);
    }

    @Override
    public void hideLoading() {
        hideProgress(false, null);
    }

    @Override
    public void registerSmsReceiver() {
        // Unregisters any earlier receiver first, so repeated calls leave only the new receiver
        // registered. The filter uses the SMS Retriever broadcast action, and this fragment
        // receives the code as the SmsOtpListener.
        unregisterSmsReceiver();
        smsReceiver = new SmsRetrieverReceiver(this);
        Context context = getContext();
        context.registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    }

    @Override
    public String getCountryCode() {
        Bundle args = getArguments();
        // Throws NullPointerException through Intrinsics.checkNotNull when the arguments or the
        // "country_code_extra" entry are missing.
        String extras = args != null ? args.getString("country_code_extra") : null;
        Intrinsics.checkNotNull(extras);
        return extras;
    }

    @Override
    public String getPhoneNumber() {
        Bundle args = getArguments();
        // Throws the same way when "phone_number_extra" is missing.
        String extras = args != null ? args.getString("phone_number_extra") : null;
        Intrinsics.checkNotNull(extras);
        return extras;
    }

    @Override
    public void unregisterSmsReceiver() {
        // Only IllegalStateException is caught and printed; other exceptions propagate. The field
        // keeps its receiver after unregistering.
        try {
            if (smsReceiver != null) {
                getContext().unregisterReceiver(smsReceiver);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public String getScreenName() {
        return "OTP Screen";
    }

    @Override
    public View findViewCached(int id) {
        // On a cache miss it searches the root view and caches only a view it finds. It returns
        // null when there is no root view or no view with that id, and because misses are not
        // cached, later calls search again.
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_otp;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before any listener is wired, so clicks and entered codes
        // always find it; start() runs last, after the views are ready.
        this.presenter = this.createPresenter();
        final StringBuilder builder = new StringBuilder();
        Bundle arguments = getArguments();
        builder.append(arguments != null ? arguments.getString("country_code_extra") : null);
        arguments = getArguments();
        // Joins the two arguments with no separator: "+44" and "7700" give "+447700". A missing
        // argument is appended as the text "null".
        String phoneNumberWithCountryCode = builder.append(arguments != null ? arguments.getString("phone_number_extra") : null).toString();
        ((TextView) findViewCached(R.id.otp_description)).setText(getString(R.string.otp_sent_message, phoneNumberWithCountryCode));
        final OtpFragment otpFragment = this;
        ((Button) findViewCached(R.id.resend_otp)).setOnClickListener((View it) -> resendOtpClicked(otpFragment, it));
        ((Button) findViewCached(R.id.change_number)).setOnClickListener((View it) -> changeNumberClicked(otpFragment, it));

        ((OtpView) findViewCached(R.id.otp_view)).setOtpListener(new OtpInputListener());
        ((OtpView) findViewCached(R.id.otp_view)).requestFocus();
        OtpPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            presenter = null;
        }
        presenter.start();
    }

    // Forwards the code typed into the OTP view to the presenter.
    private final class OtpInputListener extends Lambda implements Function1 {
        /**
         * Arity 1 matches the single String argument that invoke receives.
         */
        OtpInputListener() {
            super(1);
        }

        public final void onOtpEntered(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            OtpPresenter presenter = OtpFragment.this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                presenter = null;
            }

            // Each entered code is passed on to the presenter for verification.
            presenter.verifyOtp(it);
        }

        @Override
        public Object invoke(Object value) {
            this.onOtpEntered((String) value);
            return Unit.INSTANCE;
        }
    }
}
