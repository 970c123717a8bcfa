/*
 * Dialog fragment that cannot be cancelled and asks the driver to upload a photo. When its view is
 * created, it builds and starts a presenter and wires the primary button to upload and the
 * secondary image to skip. Each time it stops, it saves the start of the current day as the
 * dismiss time and detaches the presenter. View lookups go through an id-to-view cache, which is
 * cleared when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UploadDriverPhotoDialog extends BaseFragmentWithList implements BaseView {
    /**
     * newInstance() only calls the public constructor; no arguments are passed.
     */
    public static final Companion companion = new Companion(null);
    private UploadDriverPhotoPresenter presenter;
    /**
     * Maps a view id to its found view and is filled lazily by _$_findCachedViewById.
     */
    public Map<Integer, View> _$_findViewCache;

    public UploadDriverPhotoDialog() {
        _$_findViewCache = new LinkedHashMap<>();
    }

    /**
     * The presenter is assigned before the listeners are attached, so a click always finds it; it
     * exists only after onViewCreated has run.
     */
    private final void setupViews() {
        setCancelable(false);

        this.presenter = new UploadDriverPhotoPresenter(this);
        UploadDriverPhotoPresenter presenter = this.presenter;
        presenter.start();
        ((Button) _$_findCachedViewById(DialogViewIds.primaryButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onPrimaryButtonClick(UploadDriverPhotoDialog.this, view);
            }
        });
        ((ImageView) _$_findCachedViewById(DialogViewIds.secondaryButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSecondaryButtonClick(UploadDriverPhotoDialog.this, view);
            }
        });
    }

    /**
     * Reads the presenter at click time through the dialog passed in as the receiver.
     */
    private static void onPrimaryButtonClick(UploadDriverPhotoDialog this_$receiver, View view) {
        Intrinsics.f(this_$receiver, "this$0");
        UploadDriverPhotoPresenter presenter = this_$receiver.presenter;
        if (presenter == null) Intrinsics.v("presenter");
        presenter.upload();
    }

    private static void onSecondaryButtonClick(UploadDriverPhotoDialog this_$receiver, View view) {
        Intrinsics.f(this_$receiver, "this$0");
        UploadDriverPhotoPresenter presenter = this_$receiver.presenter;
        if (presenter == null) Intrinsics.v("presenter");
        presenter.skip();
    }

    /**
     * Stores the start of today rather than the current time, so every dismissal on the same day
     * saves the same value.
     */
    private final void trackDismissTime() {
        new DriverPreferences(getContext())
                .setPhotoDialogDismissTime(CalendarAdjuster.getStartOfDay(Calendar.getInstance()));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.uploadDriverPhoto;
    }

    @Override
    public String getScreenName() {
        return "Upload Driver Photo Dialog Fragment";
    }

    /**
     * On a cache miss it searches the current view hierarchy and caches only a found view. When
     * there is no view, or the id is absent, it returns null without caching, so a later call
     * tries again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this._$_findViewCache;
        View view1 = map.get(id);
        if (view1 == null) {
            View view2 = getView();
            if (view2 != null) {
                view1 = view2.findViewById(id);
                if (view1 != null) {
                    map.put(id, view1);
                    return view1;
                }
            }
            view1 = null;
        }
        return view1;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is torn down, so a recreated view never receives
        // stale references.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, not only on final dismissal, and relies on onViewCreated having
        // created the presenter.
        trackDismissTime();
        UploadDriverPhotoPresenter presenter = this.presenter;
        if (presenter == null) Intrinsics.v("presenter");
        presenter.detach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that getView() already returns the view the cached lookups need.
        setupViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final UploadDriverPhotoDialog newInstance() {
            return new UploadDriverPhotoDialog();
        }
    }
}
