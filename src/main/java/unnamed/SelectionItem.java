package unnamed;

import android.graphics.Rect;

import java.util.List;

public class SelectionItem {

    private int index;
    private p12 item;
    /**
     * Stays a80 until setStrategy replaces it.
     */
    private ib1 strategy = new a80();

    private boolean locked = false;

    public SelectionItem(int index, p12 item) {
        this.index = index;
        this.item = item;
    }

    /**
     * The strategy chooses the result from the previous items and the current item, with depth
     * chosen by deepCurrent.
     */
    public p12 select(List<p12> previousItems, boolean deepCurrent) {
        p12 current = getCurrentItem(deepCurrent);
        return strategy.b(previousItems, current);
    }

    /**
     * Null when no item is set. With deep set, returns item.b() instead of the item itself.
     */
    public p12 getCurrentItem(boolean deep) {
        if (item == null) {
            return null;
        }

        return deep ? item.b() : item;
    }

    public int getIndex() {
        return index;
    }

    public Rect getBounds(p12 nextItem){
        return strategy.d(nextItem, item);
    }

    public void setStrategy(ib1 strategy) {
        this.strategy = strategy;
    }
}
