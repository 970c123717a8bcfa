/*
 * Immutable event that carries whether the status bar icons should be black, with value equality
 * on that single flag.
 */
package unnamed;

public final class SetStatusBarColorEvent {
  private final boolean blackStatusBarIcons;

  public SetStatusBarColorEvent(boolean blackStatusBarIcons) {
    this.blackStatusBarIcons = blackStatusBarIcons;
  }

  public final boolean getBlackStatusBarIcons() {
    return blackStatusBarIcons;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetStatusBarColorEvent)) {
      return false;
    } else {
      SetStatusBarColorEvent other = (SetStatusBarColorEvent)obj;
      if (blackStatusBarIcons != other.blackStatusBarIcons) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = blackStatusBarIcons ? 1 : 0;
    // Maps true to 1 and false to 0, so equal events always share a hash code.
    return result != 0 ? 1 : result;
  }

  @Override
  public String toString() {
    return "SetStatusBarColorEvent(blackStatusBarIcons=" + blackStatusBarIcons + ")";
  }
}
