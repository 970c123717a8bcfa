package unnamed;

import java.util.List;

/**
 * The contact-support screen as HelplinePresenter drives it: loading, then the rows.
 */
public interface ItemsListener extends BaseView {
    void showLoading();

    void hideLoading();

    void onItemsChanged(List<ItemData> helplines);
}
