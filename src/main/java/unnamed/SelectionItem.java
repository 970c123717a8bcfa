/*
 * Holds an index and a camera Size, and uses a PreviewScalingStrategy to pick and scale sizes.
 * select passes the current size, rotated on request, to the strategy as the desired size and
 * returns the best match from the given list. getBounds asks the strategy to scale another size
 * against the stored one.
 */
package unnamed;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;
import com.journeyapps.barcodescanner.camera.FitCenterStrategy;

import android.graphics.Rect;

import java.util.List;

public class SelectionItem {

    private int index;
    private Size item;
    /**
     * Stays FitCenterStrategy until setStrategy replaces it.
     */
    private PreviewScalingStrategy strategy = new FitCenterStrategy();

    private boolean locked = false;

    public SelectionItem(int index, Size item) {
        this.index = index;
        this.item = item;
    }

    public Size select(List<Size> previousItems, boolean deepCurrent) {
        // With deepCurrent true, width and height swap, so 1920x1080 is offered as 1080x1920.
        Size current = getCurrentItem(deepCurrent);
        return strategy.getBestPreviewSize(previousItems, current);
    }

    public Size getCurrentItem(boolean deep) {
        // With no stored size, null is returned and select passes that null on to the strategy.
        if (item == null) {
            return null;
        }

        return deep ? item.rotate() : item;
    }

    public int getIndex() {
        return index;
    }

    public Rect getBounds(Size nextItem){
        // Uses the stored size as it is, never rotated, and does not check it for null.
        return strategy.scalePreview(nextItem, item);
    }

    public void setStrategy(PreviewScalingStrategy strategy) {
        this.strategy = strategy;
    }
}
