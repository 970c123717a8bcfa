/*
 * Shows a selectable list of vehicles passed in the fragment arguments, with an empty-state
 * message and a select button. onViewCreated sets up the button, builds the adapter, loads the
 * vehicles and then observes keyboard state. The adapter reports emptiness and selections back
 * through two callbacks. The selected indices live in this fragment, and pressing the button hands
 * them to the listener set by the host. The button is shown only when something is selected and
 * the keyboard is not open.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.kit.model.MdVehicle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VehicleListFragment extends ViewCacheFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Receives selectedIndex and selectedSubIndex when the select button is pressed; if it is not
     * set, a press does nothing.
     */
    private Function2<? super Integer, ? super Integer, Unit> onSelectionListener;

    /**
     * Null until setupList runs, so filterVehicles and setVehicles skip the adapter before the
     * view is created.
     */
    private VehicleListAdapter adapter;

    /**
     * -1 means no vehicle is selected, and the button's visibility depends on this value.
     */
    private int selectedIndex = -1;
    private int selectedSubIndex = -1;
    /**
     * This is true only while the last KeyboardState seen was OPEN. In that state the select
     * button is kept hidden.
     */
    private boolean isOpen;
    /**
     * When true, showEmptyMessage hides the empty text instead of showing it; only
     * setEmptyStateEnabled changes this flag.
     */
    private boolean emptyStateEnabled;

    /**
     * View lookups by id for the current view, cleared in onDestroyView so a recreated view is
     * searched afresh.
     */
    public Map<Integer, View> viewCache9;

    public VehicleListFragment() {
        this.viewCache9 = new LinkedHashMap<>();
    }

    @Override
    public String getScreenName() {
        return "Available Vehicles";
    }

    public void showVehicleList() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds3.vehiclesRecyclerView);
        if (recyclerView != null) {
            recyclerView.setVisibility(0);
        }
        // While the keyboard is open the button is hidden; otherwise its visibility is left as it
        // was.
        if (this.isOpen) {
            Button button = (Button) this.findCachedView(ViewIds3.selectVehicleButton);
            if (button != null) {
                button.setVisibility(8);
            }
        }
    }

    public void hideVehicleList() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds3.vehiclesRecyclerView);
        if (recyclerView != null) {
            recyclerView.setVisibility(8);
        }
        // The button is hidden together with the list, whatever the selection.
        Button button = (Button) this.findCachedView(ViewIds3.selectVehicleButton);
        if (button != null) {
            button.setVisibility(8);
        }
    }

    /**
     * The result depends on emptyStateEnabled: false shows the text with View.VISIBLE (0), and
     * true hides it with View.GONE (8).
     */
    public void showEmptyMessage() {
        if (!this.emptyStateEnabled) {
            TextView textView = (TextView) this.findCachedView(ViewIds3.emptyVehiclesTextView);
            if (textView != null) {
                textView.setVisibility(0);
            }
        } else {
            TextView textView = (TextView) this.findCachedView(ViewIds3.emptyVehiclesTextView);
            if (textView != null) {
                textView.setVisibility(8);
            }
        }
    }

    private final void setupButton() {
        // Uses the button without a null check, so the inflated layout must contain it, which
        // holds once onViewCreated calls this.
        if (this.selectedIndex != -1) {
            Button button = (Button) this.findCachedView(ViewIds3.selectVehicleButton);
            button.setVisibility(0);
        } else {
            Button button = (Button) this.findCachedView(ViewIds3.selectVehicleButton);
            button.setVisibility(8);
        }
        Button button = (Button) this.findCachedView(ViewIds3.selectVehicleButton);
        // The listener reads the indices when the button is clicked, not when it is set up, so
        // later selections are reported.
        button.setOnClickListener(view -> VehicleListFragment.notifySelection(this, view));
    }

    private final void setupList() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds3.vehiclesRecyclerView);
        if (recyclerView != null) {
            Context context = getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        int selectedIndex1 = this.selectedIndex;

        class EmptyStateCallback extends Lambda implements Function1 {
            /**
             * Swaps between the empty message and the list. The adapter calls this with a Boolean,
             * so the cast in invoke unboxes it.
             */
            public final void handleEmptyState(boolean emptyState) {
                if (emptyState) {
                    VehicleListFragment.this.showEmptyMessage();
                    VehicleListFragment.this.hideVehicleList();
                } else {
                    VehicleListFragment.this.hideEmptyMessage();
                    VehicleListFragment.this.showVehicleList();
                }
            }

            EmptyStateCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object emptyState) {
                handleEmptyState((Boolean) emptyState);
                return Unit.INSTANCE;
            }
        }

        EmptyStateCallback emptyStateCallback = new EmptyStateCallback();

        class SelectionCallback extends Lambda implements Function2 {
            /**
             * Posts ResetEvent on every call, even for -1. Only a real selection records the
             * indices, shows the button unless the keyboard is open, and posts
             * VehicleCardSelectEvent.
             */
            public final void handleSelection(int selectedIndex, int selectedSubIndex) {
                AppEventBus.INSTANCE.post(new ResetEvent());
                if (selectedIndex != -1) {
                    Button button = (Button)
                            VehicleListFragment.this.findCachedView(ViewIds3.selectVehicleButton);
                    if (button != null && !VehicleListFragment.this.isOpen) {
                        button.setVisibility(0);
                    }
                    setSelectedIndex(VehicleListFragment.this, selectedIndex);
                    setSelectedSubIndex(VehicleListFragment.this, selectedSubIndex);
                    AppEventBus.INSTANCE.post(new VehicleCardSelectEvent());
                }
            }

            SelectionCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object a, Object b) {
                handleSelection(((Number) a).intValue(), ((Number) b).intValue());
                return Unit.INSTANCE;
            }
        }

        // The adapter must exist before setVehicles at the end of this method, since setVehicles
        // passes the list on only when adapter is non-null.
        this.adapter = new VehicleListAdapter(selectedIndex1, emptyStateCallback);
        this.adapter.setOnSelectionListener(new SelectionCallback());
        RecyclerView recyclerView1 = (RecyclerView) this.findCachedView(ViewIds3.vehiclesRecyclerView);
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(this.adapter);
        }
        RecyclerView recyclerView2 = (RecyclerView) this.findCachedView(ViewIds3.vehiclesRecyclerView);
        if (recyclerView2 != null) {
            Drawable drawable = Environment2.Companion.getDrawable(Drawables.divider);
            // Throws if the divider drawable cannot be loaded.
            Intrinsics.checkNotNull(drawable);
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView2.getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(drawable);
            recyclerView2.addItemDecoration(divider);
        }


        // Vehicles come from the arguments under the key that newInstance writes. Missing
        // arguments or a missing list give an empty list, which shows the empty state.
        Bundle bundle = this.getArguments();

        List<MdVehicle> vehicles;
        if (bundle != null) {
            vehicles = bundle.getParcelableArrayList("vehicle_list_extra");
        } else {
            vehicles = null;
        }
        if (vehicles == null) {
            vehicles = CollectionsKt.emptyList();
        }

        this.setVehicles(vehicles);
    }

    public void hideEmptyMessage() {
        TextView textView = (TextView) this.findCachedView(ViewIds3.emptyVehiclesTextView);
        if (textView != null) {
            textView.setVisibility(8);
        }
    }

    /**
     * getView returns null before onCreateView and after the view is destroyed, so lookups at
     * those times return null and cache nothing; a view that is found is cached for later calls.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache9;
        View view = this.viewCache9.get(id);
        if (view == null) {
            View container = this.getView();
            if (container != null) {
                view = container.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache9.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds2.vehicles, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…hicles, container, false)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // setupButton and setupList need the view from onCreateView. observeState runs last, so
        // isOpen is still false while the first setVehicles runs.
        setupButton();
        setupList();
        observeState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view's children.
        clearViewCache();
    }

    public void filterVehicles(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Before the view is created there is no adapter, and the query is dropped.
        if (this.adapter != null) {
            Filter filter = this.adapter.getFilter();
            if (filter != null) {
                filter.filter(query);
            }
        }

    }

    public void setVehicles(List<MdVehicle> list) {
        Intrinsics.checkNotNullParameter(list, "vehicles");
        // An empty list shows the empty message and hides both the list and the button; otherwise
        // the list is shown, and the button is hidden only if the keyboard is open.
        if (list.isEmpty()) {
            showEmptyMessage();
            hideVehicleList();
        } else {
            hideEmptyMessage();
            showVehicleList();
        }

        if (this.adapter != null) {
            this.adapter.setVehicles(list);
        }

    }

    public void setEmptyStateEnabled(boolean enabled) {
        // Only stores the flag; it takes effect at the next showEmptyMessage call.
        this.emptyStateEnabled = enabled;
    }

    public final void setOnSelectionListener(Function2<? super Integer, ? super Integer, Unit> listener) {
        this.onSelectionListener = listener;
    }

    private static final void updateButtonVisibility(VehicleListFragment fragment, KeyboardState state) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Button button = (Button) fragment.findCachedView(ViewIds3.selectVehicleButton);
        // isOpen is updated only when the button is found, so a state that arrives without a view
        // leaves the flag unchanged.
        if (button != null) {
            int visibility;
            if (state == KeyboardState.OPEN) {
                fragment.isOpen = true;
                visibility = 8;
            } else {
                fragment.isOpen = false;
                // With the keyboard closed the button returns only if a vehicle is selected:
                // selectedIndex 2 gives 0 (visible), and -1 gives 8 (gone).
                visibility = fragment.selectedIndex != -1 ? 0 : 8;
            }

            button.setVisibility(visibility);
        }

    }

    private void observeState() {
        LiveData<KeyboardState> stateLiveDataX = ActivityStatusHolder.Companion.getStatus();
        // Without a keyboard-state source, the button keeps the visibility set during setup.
        if (stateLiveDataX != null) {
            // The view is the lifecycle owner, so updates stop once the view is destroyed.
            stateLiveDataX.observe(getViewLifecycleOwner(), (Observer<KeyboardState>) (state) -> updateButtonVisibility(this, state));
        }

    }

    private static void notifySelection(VehicleListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Function2 listener = fragment.onSelectionListener;
        if (listener != null) {
            // Passes the indices as they stand, so the sub-index may still be -1.
            listener.invoke(fragment.selectedIndex, fragment.selectedSubIndex);
        }

    }

    public static final void setSelectedIndex(VehicleListFragment fragment, int index) {
        fragment.selectedIndex = index;
    }

    public static final void setSelectedSubIndex(VehicleListFragment fragment, int index) {
        fragment.selectedSubIndex = index;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the list in the arguments under "vehicle_list_extra", the key setupList reads, so
         * it survives fragment recreation.
         */
        public final VehicleListFragment newInstance(ArrayList<MdVehicle> vehicleList) {
            Intrinsics.checkNotNullParameter(vehicleList, "vehicleList");
            VehicleListFragment fragment = new VehicleListFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("vehicle_list_extra", vehicleList);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
