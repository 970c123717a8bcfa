/*
 * Tracks the work specs a subclass's matches accepts and tells a listener whether the latest
 * constraint value accepts them. update rebuilds the id list; it registers this filter with the
 * tracker while ids exist and removes it when none remain. Constraint changes, updates and
 * listener swaps each trigger a notification. A value not yet received, which is null, is reported
 * as accepted, while isMatched treats null as not matched.
 */
package unnamed;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionFilter<T> implements ConstraintListener<T> {

    public interface Listener {
        void onRejected(List<String> selectedIds);

        void onAccepted(List<String> selectedIds);
    }

    private final List<String> selectedIds = new ArrayList<>();
    private Listener listener;
    private ConstraintTracker<T> owner;
    private T value;

    SelectionFilter(ConstraintTracker<T> owner) {
        this.owner = owner;
    }

    private void notifyListener(Listener listener, T value) {
        // No callback is made when no ids are selected or no listener is set.
        if (!selectedIds.isEmpty() && listener != null) {
            if (value == null || isActive(value)) {
                listener.onAccepted(selectedIds);
            } else {
                listener.onRejected(selectedIds);
            }
        }
    }

    @Override
    public void onConstraintChanged(T value) {
        this.value = value;
        notifyListener(listener, value);
    }

    public boolean isMatched(String workSpecId) {
        return value != null && isActive(value) && selectedIds.contains(workSpecId);
    }

    public void update(Iterable<WorkSpec> workSpecs) {
        selectedIds.clear();

        for (WorkSpec workSpec : workSpecs) {
            if (matches(workSpec)) {
                selectedIds.add(workSpec.id);
            }
        }

        if (selectedIds.isEmpty()) {
            owner.removeListener(this);
        } else {
            owner.addListener(this);
        }

        notifyListener(listener, value);
    }

    public void clear() {
        // Removes the tracker listener without notifying the listener, and does nothing when
        // nothing is selected.
        if (!selectedIds.isEmpty()) {
            selectedIds.clear();
            owner.removeListener(this);
        }
    }

    public void setListener(Listener listener) {
        // Setting the same listener again does not trigger another notification.
        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(listener, value);
        }
    }

    abstract boolean matches(WorkSpec workSpec);

    abstract boolean isActive(T value);
}
