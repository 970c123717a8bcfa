package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Layout element that holds a growable list of other layout elements.
 */
public class WidgetContainer extends LayoutElement implements ChildHolder {
    /**
     * Starts with room for 4 and doubles when full, so the 5th child grows the array to 8.
     */
    public LayoutElement[] children = new LayoutElement[4];
    public int childCount = 0;//子节点数量

    public WidgetContainer() {
        super();
    }

    @Override
    public void addChild(LayoutElement layoutElement) {
        // Self and null are ignored without notice; the same element can still be added twice.
        if (layoutElement == this || layoutElement == null) {
            return;
        }
        if (childCount + 1 > children.length) {
            children = Arrays.copyOf(children, children.length * 2);
        }
        children[childCount] = layoutElement;
        childCount++;

    }

    @Override
    public void clearChildren() {
        // Nulls every slot so cleared children are not held, and keeps the grown capacity.
        childCount = 0;
        Arrays.fill(children, null);
    }

    /**
     * Passes every child to the visitor, then applies the graph node step to each child.
     *
     * @param widgetContainers The list handed on to {@link WidgetGraph#applyNode}
     * @param type             The type handed on to {@link WidgetGraph#applyNode}
     * @param visitor
     */

    public void applyToChildren(ArrayList<WidgetNode> widgetContainers, int type, WidgetNode visitor) {
        // Every child is visited before any child is passed to applyNode.
        for (int i = 0; i < childCount; i++) {
            visitor.visit(children[i]);
        }
        for (int i = 0; i < childCount; i++) {
            WidgetGraph.applyNode(children[i], type, widgetContainers, visitor);
        }
    }

    @Override
    public void acceptVisitor(ChainInfo chainInfo) {

    }

    /**
     * anchorType 0 returns the first startAnchor that is not -1 and 1 the first such endAnchor; -1
     * means none found, and any other type always yields -1.
     */
    public int getFirstAnchor(int anchorType) {
        for (int i = 0; i < childCount; i++) {
            final LayoutElement layoutElement = children[i];

            if (anchorType == 0 && layoutElement.startAnchor != -1) {
                return layoutElement.startAnchor;
            }
            if (anchorType == 1 && layoutElement.endAnchor != -1) {
                return layoutElement.endAnchor;
            }
        }
        return -1;
    }
}
