package unnamed;

/**
 * Keeps its SourceState but always reports inactive, whatever the state holds.
 */
public final class NotActiveState implements ActiveItemSource {
  private final SourceState state;

  public NotActiveState(SourceState state) {
    this.state = state;
  }

  @Override
  public SourceState getSource() {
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
