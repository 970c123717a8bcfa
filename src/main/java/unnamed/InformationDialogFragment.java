/*
 * Shows an information screen. Its confirm button stores the current date in driver preferences,
 * then posts events for confirmation, for closing the safety screen and for opening an activity,
 * with this class as the payload. Creating the view posts shown and display events. Destroying it
 * posts a vehicle-selection event when no vehicle is selected, then empties the view cache. Views
 * are looked up by id through a map, so repeated lookups skip findViewById.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InformationDialogFragment extends BaseFragment implements ConstantProvider {

    public static final Companion Companion = new Companion(null);
    /**
     * Cache of views by id: findViewCached fills it and clearViewCache empties it, so it does not
     * keep views from a destroyed layout.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    private final void saveCurrentDate() {
        DriverPreferences preferences = new DriverPreferences(getContext());
        // Calendar.getInstance gives the current time in the default time zone and locale, which
        // CalendarAdjuster converts before it is stored.
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        preferences.setInformationDate(CalendarAdjuster.convert(instance));
    }

    /**
     * The date is saved before the three events are posted, and the events go out in this fixed
     * order.
     */
    private static final void onConfirmClick(InformationDialogFragment informationDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(informationDialogFragment, "this$0");
        informationDialogFragment.saveCurrentDate();
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new InformationConfirmedEvent());
        eventBus.post(new SafetyScreenCloseEvent());
        eventBus.post(new OpenActivityEvent(InformationDialogFragment.class));
    }

    @Override
    public void onDestroyView() {
        // A stored vehicle id of -1 means no vehicle is selected, and in that case a
        // vehicle-selection event is posted before the view is torn down.
        if (new DriverPreferences(getContext()).getSelectedVehicleId() == -1) {
            AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.VEHICLE_SELECTION, FeatureLoadingAnimation.VERTICAL, BaseToolbarFragment.NavigationIcon.CANCEL_ALTERNATE, null));
        }
        super.onDestroyView();
        // Runs after the parent has torn down the view, so no cached view outlives it.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppEventBus.INSTANCE.post(new InformationShownEvent());
        AppEventBus.INSTANCE.post(new SafetyScreenDisplayEvent());
        // Captures the fragment for the click listener, which calls onConfirmClick on each click
        // of the confirm button found through the cache.
        InformationDialogFragment informationDialogFragment = this;
        ((TextView) findViewCached(ToolbarIds.confirmButton)).setOnClickListener(clickedView -> onConfirmClick(informationDialogFragment, clickedView));
    }

    @Override
    public void clearViewCache() {
        this.views.clear();
    }

    @Override
    public int layerLevel() {
        // Uses the interface's default constant instead of a level specific to this class.
        return ConstantProvider.Defaults.getConstant(this);
    }

    @Override
    public String getScreenName() {
        return "Information Dialog Fragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(LayoutIds.informationDialog, container, false);
        return inflate;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates a fragment with no arguments.
         */
        public final InformationDialogFragment create() {
            return new InformationDialogFragment();
        }

        private Companion() {
        }
    }

    /**
     * Returns null without caching when the fragment has no view yet or the id is not found, so a
     * later call tries the lookup again; only views that are found are stored.
     */
    public View findViewCached(int i) {
        View view = this.views.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            if (view == null) {
                return null;
            }
            this.views.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
