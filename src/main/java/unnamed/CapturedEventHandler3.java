/*
 * Subscribes on the main thread to NameBoardEvent posts and hands each one to the inherited
 * FragmentShowHandler flow. That flow builds the fragment through createFragment from the event's
 * data; the NameBoardFragment class is given to the superclass constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CapturedEventHandler3 extends FragmentShowHandler<NameBoardEvent, NameBoardFragment> {
  public CapturedEventHandler3() {
    super(NameBoardFragment.class);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCapturedEvent(NameBoardEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    super.handleEvent(event);
  }

  @Override
  protected NameBoardFragment createFragment(NameBoardEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return NameBoardFragment.Companion.newInstance(event.getData());
  }
}
