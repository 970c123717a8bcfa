/*
 * Shows a bottom-sheet dialog for confirming the end of a ride. It reads the ride from its
 * arguments and hands it to a presenter, then acts as that presenter's view: it shows the price
 * and date, displays or clears an input error, and reports the integer typed in the field. The
 * confirm and cancel buttons forward to the presenter. Views are looked up through a per-instance
 * id cache, which is emptied when the view is destroyed. Create instances through
 * Companion.newInstance so the ride argument is present.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.norrono.driver.base.view.textinput.MdEditText;
import com.norrono.driver.base.view.textview.PriceTextView;
import com.norrono.driver.kit.model.MdRide;

import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class EndRideConfirmationDialog extends BaseBottomSheetFragment implements EndRideConfirmationView {
    public static final Companion Companion = new Companion(null);

    /**
     * Maps view ids to views and is filled lazily by findViewCached. It must be cleared when the
     * view hierarchy goes away, or lookups would return views from the old hierarchy.
     */
    public Map<Integer, View> viewCache;
    private final EndRideConfirmationPresenter presenter;

    public EndRideConfirmationDialog() {
        LinkedHashMap linkedHashMap;
        linkedHashMap = new LinkedHashMap();
        this.viewCache = linkedHashMap;
        // The presenter is built once per fragment with this dialog as its view, so it lives
        // through view recreation.
        this.presenter = new EndRideConfirmationPresenter(this);
    }

    @Override
    public void showPrice(boolean z, String currency, float f) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        if (z) {
            PriceTextView priceTextView = (PriceTextView) findViewCached(ViewIds.priceView);
            priceTextView.setVisibility(0);
            String symbol = Currency.getInstance(currency).getSymbol();
            Intrinsics.checkNotNullExpressionValue(symbol, "getInstance(currency).symbol");
            priceTextView.setPrice(symbol, f);
            return;
        }
        ((PriceTextView) findViewCached(ViewIds.priceView)).setVisibility(8);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        EndRideConfirmationPresenter endRideConfirmationPresenter = this.presenter;
        Bundle arguments = getArguments();
        // checkNotNull throws if there are no arguments or no ride under "ride_extra", which is
        // the key newInstance writes.
        MdRide mdRide = arguments == null ? null : (MdRide) arguments.getParcelable("ride_extra");
        Intrinsics.checkNotNull(mdRide);
        endRideConfirmationPresenter.setRide(mdRide);
        MdEditText mdEditText = (MdEditText) findViewCached(ViewIds.textInput);
        if (mdEditText != null) {
            // Any edit to the field clears the error shown under it.
            TextInputExtensions.onTextChanged(mdEditText, new ClearErrorOnChange());
        }
        // setImportantForAutofill only exists from API level 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= 26) {
            EditText editText = (MdEditText) findViewCached(ViewIds.textInput);
            if (editText != null) {
                // Keep the input out of autofill
                editText.setImportantForAutofill(2);
            }
        }
        // The click lambdas capture this reference and pass it to the static handlers, which call
        // the presenter. The buttons are cast without a null check, so the layout must contain
        // both.
        EndRideConfirmationDialog endRideConfirmationDialog = this;
        ((Button) findViewCached(ViewIds.confirmButton)).setOnClickListener(v -> onConfirmClicked(endRideConfirmationDialog, v));
        ((Button) findViewCached(ViewIds.cancelButton)).setOnClickListener(v -> onCancelClicked(endRideConfirmationDialog, v));
    }

    /**
     * Callback passed to onTextChanged; invoke receives the new text as a String and returns Unit.
     */
    final class ClearErrorOnChange extends Lambda implements Function1 {
        ClearErrorOnChange() {
            super(1);
        }

        public final void clearError(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TextInputLayout textInputLayout = (TextInputLayout) EndRideConfirmationDialog.this.findViewCached(ViewIds.textInputLayout);
            if (textInputLayout != null) {
                textInputLayout.setError(null);
            }
        }

        @Override
        public Object invoke(Object str) {
            clearError((String) str);
            return Unit.INSTANCE;
        }
    }

    private static final void onConfirmClicked(EndRideConfirmationDialog endRideConfirmationDialog, View view) {
        Intrinsics.checkNotNullParameter(endRideConfirmationDialog, "this$0");
        endRideConfirmationDialog.presenter.confirm();
    }

    private static final void onCancelClicked(EndRideConfirmationDialog endRideConfirmationDialog, View view) {
        Intrinsics.checkNotNullParameter(endRideConfirmationDialog, "this$0");
        endRideConfirmationDialog.presenter.cancel();
    }

    @Override
    public void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        ((TextView) findViewCached(ViewIds.dateView)).setText(date);
    }

    @Override
    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        TextInputLayout textInputLayout = (TextInputLayout) findViewCached(ViewIds.textInputLayout);
        if (textInputLayout != null) {
            textInputLayout.setError(error);
        }
    }

    /**
     * Returns null when the field is missing or its text is empty, not a number, or outside the
     * Int range. For example, "12" gives 12, while "12a", "" and "99999999999" all give null.
     */
    @Override
    public Integer getInputValue() {
        MdEditText mdEditText = (MdEditText) findViewCached(ViewIds.textInput);
        Integer num = null;
        if (mdEditText != null) {
            Editable text = mdEditText.getText();
            if (text != null) {
                String obj = text.toString();
                if (obj != null) {
                    num = StringsKt.toIntOrNull(obj);
                }
            }
        }
        return num;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return RideConfirmLayouts.endRideConfirmation;
    }

    @Override
    public String getDialogName() {
        return "End Ride Confirmation Dialog";
    }

    /**
     * A cache hit is returned directly. On a miss, the id is looked up in the root view and cached
     * only if found. When there is no root view yet, or the id is not found, null is returned and
     * nothing is cached, so a later call tries again.
     */
    public View findViewCached(int id) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(id));
        View view3 = view2;
        if (view2 == null && (view = getView()) != null) {
            view3 = view.findViewById(id);
            if (view3 != null) {
                map.put(Integer.valueOf(id), view3);
            }
        }
        return view3;
    }

    /**
     * The cache is cleared after the view is destroyed so the next view hierarchy fills it afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Puts the ride in the arguments under "ride_extra", the same key onViewCreated reads
         * back.
         */
        public final EndRideConfirmationDialog newInstance(MdRide ride) {
            Intrinsics.checkNotNullParameter(ride, "ride");
            EndRideConfirmationDialog fragment = new EndRideConfirmationDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ride_extra", ride);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
