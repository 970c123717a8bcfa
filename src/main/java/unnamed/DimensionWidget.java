/*
 * A dependency node for a widget's dimension, typed vertical or horizontal by the widget's class.
 * It keeps only the first value it is given and then calls update on each of its dependencies.
 */
package unnamed;

class DimensionWidget extends DependencyNode {
  public int storedValue;

  public DimensionWidget(ConstraintWidget widget) {
    super(widget);
    if (widget instanceof VerticalRun) {
      type = DependencyNode.Type.VERTICAL_DIMENSION;
    } else {
      type = DependencyNode.Type.HORIZONTAL_DIMENSION;
    }
  }

  @Override
  public void resolve(int value) {
    if (resolved) {
      return;
    }
    resolved = true;
    this.value = value;
    for (Dependency node : dependencies) {
      node.update(node);
    }
  }
}
