package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The defaults always show the fragment, add it to the back stack with id -1, tag it with the
 * class name, and use no animations or shared elements.
 */
public abstract class FragmentShowHandler<ShowFragmentTriggerEvent, FragmentType extends Fragment> extends
    EventSubscriber {
  private final Class<? extends Fragment> fragmentClass;

  public FragmentShowHandler(Class<? extends FragmentType> fragmentClass) {
    super();
    Intrinsics.checkNotNullParameter(fragmentClass, "fragmentClass");
    this.fragmentClass = fragmentClass;
  }

  private void showFragment(ShowFragmentTriggerEvent event, String tag) {
    FragmentType fragment = createFragment(event);
    // Ensures the fragment always has an arguments Bundle, even when createFragment set none.
    if (fragment.getArguments() == null) {
      fragment.setArguments(new Bundle());
    }
    boolean addToBackStack = shouldAddToBackStack(event);
    List<View> sharedElements = getSharedElements(event, fragment);
    int backStackId = getBackStackId(event);
   FragmentOptions options = new  FragmentOptions(fragment, tag, addToBackStack, backStackId, 0, 0, 0, 0, sharedElements);
    // Replaces the four zero animation values passed to the constructor above.
    options.setAnimations(getEnterAnim(event), getExitAnim(event), getPopEnterAnim(event), getPopExitAnim(event));
    dispatch(options);
  }

  public void handleEvent(ShowFragmentTriggerEvent event) {
    // When this returns false, no fragment is created and nothing is dispatched.
    if (!shouldShow(event)) return;

    showFragment(event, getFragmentTag(event));
  }

  /**
   * Determine whether the fragment should be shown
   *
   * @param event The event passed into the event handler
   * @return true if the fragment should be shown, otherwise false
   */
  protected boolean shouldShow (ShowFragmentTriggerEvent event) {
    return true;
  }

  /**
   * Creates the Fragment that will be shown
   */
  protected abstract FragmentType createFragment(ShowFragmentTriggerEvent event);

  /**
   * Returns the tag for the fragment that will be shown
   * @param event the event that caused the fragment to be shown
   * @return the tag for the fragment
   */
  protected String getFragmentTag(ShowFragmentTriggerEvent event) {
    // The default tag is the fully qualified name of the constructor's class, so every fragment
    // from one handler shares one tag.
    String name = fragmentClass.getName();
    Intrinsics.checkNotNullExpressionValue(name, "fragmentClass.name");
    return name;
  }

  protected boolean shouldAddToBackStack (ShowFragmentTriggerEvent event) {
    return true;
  }

  public int getBackStackId(ShowFragmentTriggerEvent event) {
    return -1;
  }

  protected int getEnterAnim(ShowFragmentTriggerEvent event) {
    return 0;
  }

  protected int getExitAnim(ShowFragmentTriggerEvent event) {
    return 0;
  }

  protected int getPopEnterAnim(ShowFragmentTriggerEvent event) {
    return 0;
  }

  protected int getPopExitAnim(ShowFragmentTriggerEvent event) {
    return 0;
  }

  protected List<View> getSharedElements(ShowFragmentTriggerEvent event,
      FragmentType destinationFragment) {
    Intrinsics.checkNotNullParameter(destinationFragment, "destinationFragment");
    // The default returns null rather than an empty list.
    return null;
  }
}
