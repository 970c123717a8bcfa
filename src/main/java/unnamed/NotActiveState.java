package unnamed;

import kotlinx.coroutines.NodeList;

/**
 * Keeps its NodeList but always reports inactive, whatever the state holds.
 */
public final class NotActiveState implements ActiveItemSource {
  private final NodeList state;

  public NotActiveState(NodeList state) {
    this.state = state;
  }

  @Override
  public NodeList getSource() {
    return this.state;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
