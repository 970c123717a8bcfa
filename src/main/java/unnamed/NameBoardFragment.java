/*
 * Shows a name inside a WebView page loaded from the app's assets, with the name passed in through
 * the name_board_extra argument set by Companion.newInstance. After each page load, onPageFinished
 * uppercases and escapes the name and calls the page's addNameBoard function. The activity is
 * switched to landscape while the view exists and back to portrait when it is destroyed. A touch
 * toggles the toolbar and an overlay, and the print menu item sends the web view to
 * WebPagePrinter. Views are looked up through a cache that is cleared in onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrono.driver.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NameBoardFragment extends BaseToolbarFragment implements LayerTwoItem, ContextProvider {

    public static final Companion Companion = new Companion(null);

    /**
     * Holds views of the current view hierarchy only, so it must be emptied when that view is
     * destroyed.
     */
    public Map<Integer, View> viewCache;

    private final WebPagePrinter webViewLoader = new WebPagePrinter(this);

    public NameBoardFragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public int layerLevel() {
        return LayerTwoItem.DefaultImpls.getLayerLevel(this);
    }

    @Override
    public String getScreenName() {
        return "Name Board Screen";
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_name_board;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public BaseToolbarFragment.NavigationIcon getNavigationType() {
        return BaseToolbarFragment.NavigationIcon.BACK_ALTERNATE;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view, or looks it up under the root and caches it; null when there is no
     * root or no match, and misses are not cached, so a later call retries.
     */
    @Override
    public View findViewCached(int id) {
        Map<Integer, View> localMap = this.viewCache;
        View localView = localMap.get(id);
        if (localView == null) {
            View root = getView();
            if (root != null) {
                localView = root.findViewById(id);
                if (localView != null) {
                    localMap.put(id, localView);
                    return localView;
                }
            }
            localView = null;
        }
        return localView;
    }

    /**
     * Returns true for every item, so all clicks count as handled though only the print id acts.
     */
    private static final boolean onMenuItemClicked(NameBoardFragment fragment, MenuItem item) {
        if (item.getItemId() == DialogViewIds.MENU_ITEM_PRINT) {
            WebPagePrinter localPrinter = fragment.webViewLoader;
            WebView localWebView = (WebView) fragment.findViewCached(DialogViewIds.NAME_BOARD_WEB_VIEW);
            // Throws if the web view is not in the layout.
            Intrinsics.checkNotNullExpressionValue(localWebView, "fragmentNameBoardWebView");
            localPrinter.printWebView(localWebView);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        Activity localActivity = getActivity();
        // 1 is the portrait orientation constant, restored before the view and its cache are torn
        // down.
        if (localActivity != null) localActivity.setRequestedOrientation(1);
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Activity localActivity = getActivity();
        // 0 is the landscape orientation constant, set before setup so the board opens sideways.
        if (localActivity != null) localActivity.setRequestedOrientation(0);
        super.onViewCreated(view, savedInstanceState);
        setupMenu();
        setupWebView();
    }

    private final void setupWebView() {
        final NameBoardFragment fragment = this;
        final WebView webView = (WebView) findViewCached(DialogViewIds.NAME_BOARD_WEB_VIEW);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webview, String url) {
                Intrinsics.checkNotNullParameter(webview, "webview");
                Intrinsics.checkNotNullParameter(url, "url");
                // Arguments come from newInstance; the key below matches the one stored there.
                Bundle arguments = fragment.getArguments();
                String nameBoard = arguments.getString("name_board_extra");
                String text = null;
                // A null name leaves text null, so the page receives the string null. Example:
                // O'Neil becomes O\'NEIL inside the quotes.
                if (nameBoard != null) {
                    // Escaped so the name stays inside the single-quoted JavaScript string
                    text = nameBoard.toUpperCase().replace("\\", "\\\\").replace("'", "\\'");
                }
                // A javascript: URL runs addNameBoard inside the page that just finished loading.
                webview.loadUrl("javascript:addNameBoard('" + text + "')");
            }
        });
        // JavaScript must be on for the injected call to run, and it is set before the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport plus overview mode fit the page to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl("file:///android_asset/name-board.html");
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles, so one tap flips the toolbar and the overlay between
                // GONE and VISIBLE once.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        {
                            fragment.toggleToolbarVisibility();
                            fragment.findViewCached(DialogViewIds.NAME_BOARD_OVERLAY).setVisibility(fragment.findViewCached(DialogViewIds.NAME_BOARD_OVERLAY).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                }
                // Returning false lets the WebView still handle the touch itself.
                return false;
            }
        });
    }

    private final void setupMenu() {
        setToolbarColor(ColorResources.PRIMARY);
        NameBoardFragment fragment = this;
        setToolbarMenu(LayoutResources2.layoutId, item -> onMenuItemClicked(fragment, item));
    }

    public static final class Companion {
        /**
         * The name is stored under the key that onPageFinished reads.
         */
        public final NameBoardFragment newInstance(String nameBoard) {
            Intrinsics.checkNotNullParameter(nameBoard, "nameBoard");
            NameBoardFragment fragment = new NameBoardFragment();
            Bundle localBundle = new Bundle();
            localBundle.putString("name_board_extra", nameBoard);
            fragment.setArguments(localBundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
