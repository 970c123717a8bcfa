/*
 * Wraps a list of field contracts and records its size at construction; a single item is wrapped
 * with Arrays.asList, and getFirstItem returns null when the recorded size is zero.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

class ItemList {

    private final int size;
    private final List<FieldContract> items;

    public ItemList(FieldContract listItem) {
        this(Arrays.asList(listItem));
    }

    public FieldContract getFirstItem() {
        if (size > 0) return items.get(0);
        return null;
    }

    public ItemList(List<FieldContract> items) {
        this.size = items.size();
        this.items = items;
    }

    public List<FieldContract> getItems() {
        return items;
    }

}
