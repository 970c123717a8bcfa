/*
 * Keeps a non-null view and declares lifecycle callbacks for subclasses; dispatchUpdate calls
 * update on whichever presenter type the subclass is.
 */
package unnamed;

public abstract class BasePresenter {

    private final MvpView view;

    public BasePresenter(final MvpView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final void dispatchUpdate() {
        // LoadablePresenter is tested first, so it wins if both apply; a subclass of neither type
        // gets no call.
        if (this instanceof LoadablePresenter) {
            ((LoadablePresenter) this).update();
        } else if (this instanceof RefreshablePresenter) {
            ((RefreshablePresenter) this).update();
        }
    }


    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onDestroy();

}
