/*
 * Clickable text span that forwards a tap to an accessibility node as an action.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
  private final AccessibilityNodeInfoCompat handler;
  private final int spanId;
  private final int targetId;

  public AccessibilitySpan(int spanId, AccessibilityNodeInfoCompat handler, int targetId) {
    this.spanId = spanId;
    this.handler = handler;
    this.targetId = targetId;
  }

  @Override
  public void onClick(View widget) {
    Bundle args = new Bundle();
    args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
    // The tapped span's id goes into the Bundle and targetId is passed as the action id, so the
    // node's handler can tell which span was clicked.
    this.handler.performAction(this.targetId, args);
  }
}
