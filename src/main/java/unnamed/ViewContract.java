/*
 * Declares the calls a screen accepts: setters for callback, listener, title, progress, header,
 * footer, decorator and loading, plus adapter access, an empty state and messages.
 */
package unnamed;

public interface ViewContract extends BaseContract {
    void setCallback(ViewCallback callback);

    void setTitle(int title);

    void setProgress(int progress);

    void setListener(ViewListener listener);

    void setHeader(HeaderItem header);

    void setFooter(FooterItem footer);

    void setDecorator(ItemDecorator decorator);

    void setLoading(boolean loading);

    ViewAdapter getAdapter();

    void showEmpty();

    void showMessage(String message);
}
