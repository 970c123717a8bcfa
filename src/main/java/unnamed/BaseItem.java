/*
 * Abstract list item whose label defaults to its text, leaving the maximum count and enabled state
 * to subclasses.
 */
package unnamed;

public abstract class BaseItem extends ListItemBase.Item {
    protected abstract int getMaxCount();

    protected abstract boolean isEnabled();

    protected String getLabel() {
        return getText();
    }

}
