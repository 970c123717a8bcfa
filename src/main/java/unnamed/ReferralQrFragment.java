/*
 * Shows a referral code and a QR image built from a base URL and that code, both read from the
 * arguments that the nested factory sets. After the view exists, setupViews creates the presenter,
 * fills the views and wires three buttons whose handlers pass the stored strings to the presenter.
 * shareReferral, part of the view contract, opens a chooser for a plain-text send intent. Views
 * are fetched through an id-keyed cache that is emptied when the view is destroyed.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReferralQrFragment extends BaseFragment implements ScreenInfo, ReferralQrView {
    public static final ReferralQrFragment.Factory FACTORY = new ReferralQrFragment.Factory();
    private ReferralQrPresenter presenter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public String getScreenName() {
        return "Referral QR Code Fragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layouts.referralQrFragment, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
    }

    /**
     * This must run after inflation, since getViewById reads from getView(). A missing argument
     * falls back to an empty string, so neither the code text nor the QR input is ever null.
     */
    private final void setupViews() {
        this.presenter = new ReferralQrPresenter(this);
        Bundle arguments = this.getArguments();
        String referralBaseUrl = "";
        String referralCode;
        if (arguments == null || (referralCode = arguments.getString("key_referral_code")) == null) {
            referralCode = "";
        }
        Bundle baseUrlArguments = this.getArguments();
        if (baseUrlArguments != null) {
            String baseUrl = baseUrlArguments.getString("key_referral_base_url");
            if (baseUrl != null) {
                referralBaseUrl = baseUrl;
            }
        }

        ((TextView) this.getViewById(ViewIds.referralCodeText)).setText(referralCode);
        ReferralQrPresenter presenter = this.presenter;
        Bitmap qrBitmap;
        if (presenter != null) {
            Resources resources = this.getResources();
            // The same dimension is used for both width and height, so the bitmap is square.
            // getDimension's value goes through dpToPx and is then truncated to int.
            int qrSize = Dimens.qrCodeSize;
            qrBitmap = presenter.createQrBitmap(referralBaseUrl, referralCode,
                    (int) MoneyFormatKt.dpToPx(resources.getDimension(qrSize), this.getContext()),
                    (int) MoneyFormatKt.dpToPx(this.getResources().getDimension(qrSize), this.getContext()));
        } else {
            qrBitmap = null;
        }

        ((ImageView) this.getViewById(ViewIds.qrCodeImage)).setImageBitmap(qrBitmap);
        // These copies are effectively final and can be captured by the lambdas. The originals are
        // reassigned above, so lambdas cannot capture them.
        String baseUrl = referralBaseUrl;
        String code = referralCode;
        ((TextView) this.getViewById(ViewIds.copyLinkButton)).setOnClickListener(view -> onCopyLinkClicked(this, baseUrl, code, view));
        ((TextView) this.getViewById(ViewIds.shareButton)).setOnClickListener(view -> onShareClicked(this, baseUrl, code, view));
        ((ImageView) this.getViewById(ViewIds.refreshButton)).setOnClickListener(view -> onRefreshClicked(this, view));
    }

    @Override
    public int layerLevel() {
        return ScreenInfo.DefaultImpls.getLayerLevel(this);
    }

    /**
     * The message resource is filled with the stored user name and the base URL joined directly to
     * the code. For example, base "r/" and code "AB12" give "r/AB12".
     */
    @Override
    public void shareReferral(String referralBaseUrl, String referralCode) {
        Intent intent = new Intent("android.intent.action.SEND");
        String shareText = Environment2.INSTANCE.getString(Strings.shareReferralMessage,
                new String[]{new DriverPreferences(this.getContext()).getUserName(), referralBaseUrl + referralCode});
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        ContextCompat.startActivity(this.getContext(), Intent.createChooser(intent, this.getContext().getString(Strings.shareChooserTitle)), null);
    }

    /**
     * This is the copy-link button's handler. It calls the presenter's onShareClicked and does
     * nothing while the presenter is null.
     */
    private static final void onCopyLinkClicked(ReferralQrFragment this$0, String $referralBaseUrl, String $referralCode, View it) {
        ReferralQrPresenter presenter = this$0.presenter;
        if (presenter != null) {
            presenter.onShareClicked($referralBaseUrl, $referralCode);
        }

    }

    /**
     * This is the share button's handler. It passes the current context to printReferralQr.
     */
    private static final void onShareClicked(ReferralQrFragment this$0, String $referralBaseUrl, String $referralCode, View it) {
        ReferralQrPresenter presenter = this$0.presenter;
        if (presenter != null) {
            presenter.printReferralQr(this$0.getContext(), $referralBaseUrl, $referralCode);
        }

    }

    private static final void onRefreshClicked(ReferralQrFragment this$0, View it) {
        ReferralQrPresenter presenter = this$0.presenter;
        if (presenter != null) {
            presenter.openReferralScreen();
        }

    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Emptying the cache here stops views from a destroyed hierarchy being returned after the view
     * is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Only non-null lookups are cached. A call made before the view exists returns null and is
     * retried on the next call.
     */
    public View getViewById(int resId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(resId);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(resId);
            } else {
                view = null;
            }

            if (view != null) {
                cache.put(resId, view);
            }
        }

        return view;
    }

    /**
     * The private constructor leaves FACTORY as the only instance. newInstance stores both strings
     * under the keys that setupViews reads.
     */
    public static final class Factory {
        public final ReferralQrFragment newInstance(String referralBaseUrl, String referralCode) {
            ReferralQrFragment fragment = new ReferralQrFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_referral_code", referralCode);
            bundle.putString("key_referral_base_url", referralBaseUrl);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Factory() {
        }
    }
}
