package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the presenters that fill the page of one ride target (ValueUpdateView) from a loaded
 * performance: each says what the page's title, icon, descriptions and issue state are, and
 * {@link #present()} puts them on the page in that order.
 */
public abstract class BasePresenter4 {
    private final ValueUpdateView view;

    public BasePresenter4(ValueUpdateView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    protected final ValueUpdateView getView() {
        return this.view;
    }

    /** The issue reported about the target, or the acknowledge link when there is none. */
    public abstract void showTrackingState();

    /** What the driver should do for the target. */
    public abstract void showAppActionDescription();

    /** What happened on this ride. */
    public abstract void showPickUpDescription();

    /** The page's icon. */
    public abstract void showDefaultAction();

    /** The page's title. */
    public abstract void showDoNotKillAppTitle();

    public final void present() {
        showDoNotKillAppTitle();
        showDefaultAction();
        showAppActionDescription();
        showPickUpDescription();
        showTrackingState();
    }
}
