/*
 * Shows a flat RecyclerView list of brand header rows, each followed by that brand's car class
 * rows, and tracks a checked state per row. The constructor and setSelectedVehicleTypeIds derive
 * checked states from a set of selected ids, matching each class by the first of its vehicle type
 * ids. A header counts as checked when all of its classes are. Tapping a header checks or unchecks
 * its whole group through setGroupChecked. Toggling a class updates that row, tells the listener,
 * and then refreshGroupState recomputes the header.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.kit.model.MdCarClass;
import com.norrono.driver.kit.model.MdTspVehicleClassList;
import com.norrono.driver.kit.model.MdVehicleService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class VehicleClassAdapter extends RecyclerView.Adapter<ViewHolderWithViews> {
    public static final Companion Companion = new Companion(null);
    /**
     * Header and class rows in display order. Each class row's second constructor argument is the
     * index of its group's header, which the group logic reads back through getHeaderPosition.
     */
    private final List<CarClassItem> items = new ArrayList();
    /**
     * Null until setListener is called. It receives the affected vehicle type ids and the new
     * checked flag.
     */
    private Function2<? super List<Integer>, ? super Boolean, Unit> listener;

    public VehicleClassAdapter(MdTspVehicleClassList tspVehicleClassList, Set<Integer> selectedVehicleTypeIds) {
        Intrinsics.checkNotNullParameter(tspVehicleClassList, "tspVehicleClassList");
        Intrinsics.checkNotNullParameter(selectedVehicleTypeIds, "selectedVehicleTypeIds");
        Iterator iterator = tspVehicleClassList.getVehicleServices().iterator();
        // The index in items at which the current brand's header is placed.
        int position = 0;
        while (iterator.hasNext()) {
            MdVehicleService mdVehicleService = (MdVehicleService) iterator.next();
            // Header rows carry only the brand name: their class name, description and ids are
            // null, and they start unchecked.
            this.items.add(new CarClassItem(true, position, false, true, true, mdVehicleService.getBrandName(), null, null, null));
            int classListSize = mdVehicleService.getClasses().size();
            int selectedClassCount = 0;
            for (MdCarClass mdCarClass : mdVehicleService.getClasses()) {
                // Only the first vehicle type id decides selection, so each class needs at least
                // one id or get(0) throws.
                boolean isClassSelected = selectedVehicleTypeIds.contains(mdCarClass.getVehicleTypeIds().get(0));
                this.items.add(new CarClassItem(
                        false,
                        position,
                        isClassSelected,
                        true,
                        true,
                        mdVehicleService.getBrandName(),
                        mdCarClass.getClassName(),
                        mdCarClass.getDescription(),
                        mdCarClass.getVehicleTypeIds()));
                selectedClassCount += isClassSelected ? 1 : 0;
            }
            // A brand with zero classes also passes this test (0 == 0), so its header starts
            // checked.
            if (selectedClassCount == classListSize) {
                // position has not advanced yet, so this is the current brand's header.
                this.items.get(position).setChecked(true);
            }
            // Skips the header plus its classes. Example: a brand with 3 classes has its header at
            // 0 and classes at 1–3, so the next header goes to 4.
            position += classListSize + 1;
        }
    }

    public final void setListener(Function2<? super List<Integer>, ? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setSelectedVehicleTypeIds(Set<Integer> selectedVehicleTypeIds) {
        Intrinsics.checkNotNullParameter(selectedVehicleTypeIds, "selectedVehicleTypeIds");
        int itemCount = this.items.size();
        int index = 0;
        int selectedCount = 0;
        for (CarClassItem item : this.items) {
            int nextIndex = index + 1;
            // index becomes negative only after int overflow, in which case CollectionsKt throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (item.isHeaderItem()) {
                item.setChecked(false);
            } else {
                List<Integer> vehicleTypeIds = item.getVehicleTypeIds();
                // Class rows must carry ids; only headers hold null.
                Intrinsics.checkNotNull(vehicleTypeIds);
                if (selectedVehicleTypeIds.contains(vehicleTypeIds.get(0))) {
                    item.setChecked(true);
                    selectedCount++;
                } else {
                    item.setChecked(false);
                }
            }
            // At the end of a group (next header or last item) check the header if every class of the group is selected
            if (selectedCount > 0 && (item.isHeaderItem() && index != 0 || index == itemCount - 1)) {
                // Example: rows H0, C1, C2, H3, C4 with all classes selected. At index 3,
                // selectedCount is 2 and (3 - 1) - 0 = 2, so H0 is checked. At index 4 (the last
                // row), selectedCount is 1 and 4 - 3 = 1, so H3 is checked through the branch
                // below.
                if (item.isHeaderItem() && selectedCount == (index - 1) - this.items.get(index - 1).getHeaderPosition()) {
                    this.items.get(this.items.get(index - 1).getHeaderPosition()).setChecked(true);
                } else if (selectedCount == index - this.items.get(index).getHeaderPosition()) {
                    this.items.get(this.items.get(index).getHeaderPosition()).setChecked(true);
                }
                // The count restarts for the next group whether or not its header was checked.
                selectedCount = 0;
            }
            index = nextIndex;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a header and 1 a class row; onCreateViewHolder branches on these values.
        return this.items.get(position).isHeaderItem() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolderWithViews onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolderWithViews viewHolder;
        // Class rows are built in code, with item_padding for the first three padding arguments
        // and 0 for the fourth. Any other view type inflates the brand_header layout.
        if (viewType == 1) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            CheckableItemView checkableItemView = new CheckableItemView(context, null, 0, null, null, false);
            CarClassViewHolder carClassViewHolder = new CarClassViewHolder(checkableItemView);
            viewHolder = carClassViewHolder;
            CheckableItemView carClassView = carClassViewHolder.getCarClassView();
            carClassViewHolder.getCarClassView().clearListener();
            carClassView.setCustomPadding(parent.getContext().getResources().getDimensionPixelSize(DimenIds.item_padding), parent.getContext().getResources().getDimensionPixelSize(DimenIds.item_padding), parent.getContext().getResources().getDimensionPixelSize(DimenIds.item_padding), 0);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brand_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026nd_header, parent, false)");
            viewHolder = new BrandHeaderViewHolder(inflate);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderWithViews holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CarClassItem item = this.items.get(position);
        if (holder instanceof CarClassViewHolder) {
            CarClassViewHolder carClassViewHolder = (CarClassViewHolder) holder;
            // Hidden rows get 0×0 layout params and GONE so they take no space. Visible rows match
            // the parent's width, wrap their height and are set VISIBLE.
            if (item.isVisibleItem()) {
                CheckableItemView carClassView = carClassViewHolder.getCarClassView();
                carClassView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                carClassView.setVisibility(0);
                carClassView.setTitle(item.getClassName());
                carClassView.setSubtitle(item.getClassDescription());
            } else {
                ViewGroup hiddenView = carClassViewHolder.getCarClassView();
                hiddenView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
                hiddenView.setVisibility(8);
            }
            CheckableItemView carClassView = carClassViewHolder.getCarClassView();
            // The previous listener is removed before setChecked, so applying this row's state
            // cannot reach a callback attached for an earlier bound item.
            carClassView.clearListener();
            carClassView.setChecked(item.isCheckedItem());
            // On change, the row first posts a FilterTitleCheckboxEvent (only when it became
            // checked and has a class name, with ids defaulting to empty). It then stores the
            // state, passes its ids to the listener, and finally recomputes its header.
            carClassView.setOnCheckedChangeListener(bool -> {
                boolean checked = ((Boolean) bool);
                String className = item.getClassName();
                if (className != null) {
                    if (checked) {
                        List<Integer> vehicleTypeIds = item.getVehicleTypeIds();
                        FilterTitleCheckboxEvent mdCarClassSelectionChanged = new FilterTitleCheckboxEvent(className, vehicleTypeIds == null ? CollectionsKt.emptyList() : vehicleTypeIds);
                        AppEventBus.INSTANCE.post(mdCarClassSelectionChanged);
                    }
                }
                item.setChecked(checked);
                Function2<? super List<Integer>, ? super Boolean, Unit> listener = this.listener;
                if (listener != null) {
                    List<Integer> vehicleTypeIds = item.getVehicleTypeIds();
                    Intrinsics.checkNotNull(vehicleTypeIds);
                    listener.invoke(vehicleTypeIds, checked);
                }
                refreshGroupState(item.getHeaderPosition());
                return Unit.INSTANCE;
            });
        } else if (holder instanceof BrandHeaderViewHolder) {
            final BrandHeaderViewHolder brandHeaderViewHolder = (BrandHeaderViewHolder) holder;
            final TextView selectAllCarClassTextView = brandHeaderViewHolder.getSelectAllCarClassTextView();
            // The text reads deselect_all while the group header is checked and select_all
            // otherwise.
            selectAllCarClassTextView.setOnClickListener(null);
            selectAllCarClassTextView.setText(item.isCheckedItem() ? selectAllCarClassTextView.getContext().getString(StringIds.deselect_all) : selectAllCarClassTextView.getContext().getString(StringIds.select_all));
            selectAllCarClassTextView.setOnClickListener(view -> {
                // The toggle uses the header's state at click time. The brand event is posted only
                // when the group has just become checked.
                setGroupChecked(position, !item.isCheckedItem());
                if (item.isCheckedItem()) {
                    AppEventBus.INSTANCE.post(new FilterBrandCheckboxEvent(item.getBrandName()));
                }
            });
            brandHeaderViewHolder.getBrandTextView().setText(item.getBrandName());
        }
    }

    /**
     * Sets the header and every following class row up to the next header or the end of the list.
     * It gathers all their ids so the listener is called once for the group. Example: a header at
     * 4 with classes at 5 and 6 sends the ids of 5 and 6 and refreshes rows 4–6 (range start 4,
     * count 3).
     */
    private final void setGroupChecked(int groupPosition, boolean checked) {
        int itemCount = this.items.size();
        this.items.get(groupPosition).setChecked(checked);
        List vehicleTypeIds = new ArrayList();
        int groupItemCount = 1;
        for (int i = groupPosition + 1; i <= itemCount - 1 && !this.items.get(i).isHeaderItem(); i++) {
            this.items.get(i).setChecked(checked);
            List<Integer> itemVehicleTypeIds = this.items.get(i).getVehicleTypeIds();
            Intrinsics.checkNotNull(itemVehicleTypeIds);
            vehicleTypeIds.addAll(itemVehicleTypeIds);
            groupItemCount++;
        }
        Function2 function2 = this.listener;
        if (function2 != null) {
            function2.invoke(vehicleTypeIds, checked);
        }
        notifyItemRangeChanged(groupPosition, groupItemCount);
    }

    /**
     * Scans the class rows after the header. The first unchecked row unchecks the header
     * (notifying only if it was checked) and returns. If every class is checked, or the group has
     * none, the header is checked and always refreshed.
     */
    private final void refreshGroupState(int groupPosition) {
        int itemCount = this.items.size();
        int i = groupPosition + 1;
        while (true) {
            int i2 = itemCount - 1;
            if (i > i2 || this.items.get(i).isHeaderItem()) {
                break;
            }
            if (!this.items.get(i).isCheckedItem()) {
                if (this.items.get(groupPosition).isCheckedItem()) {
                    this.items.get(groupPosition).setChecked(false);
                    notifyItemChanged(groupPosition);
                }
                return;
            }
            if (i == i2) {
                break;
            } else {
                i++;
            }
        }
        this.items.get(groupPosition).setChecked(true);
        notifyItemChanged(groupPosition);
    }

    /**
     * Holds no members beyond its constructors; the DefaultConstructorMarker overload only
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
