/*
 * View contract exposing its Fragment, plus show and hide calls for progress, loading and empty
 * state, titles and app version.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface ScreenView extends BaseView {
    Fragment getFragment();

    void hideProgress();

    void showProgress();

    void showSubtitle(String str);

    void showTitle(String str);

    void showAppVersion();

    void showEmptyState();

    void hideEmptyState();

    void showLoading();

    void hideLoading();
}
