/*
 * Immutable value holding everything needed for a warning dialog: the context, message, optional
 * title, three label and action pairs for the buttons, a cancelable flag, and flags for sound and
 * vibration. Only context and message must be non-null, and every other reference may be null. The
 * constructor with a mask fills in defaults for the omitted arguments. equals and hashCode cover
 * all twelve fields, so two events are equal only when every field matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WarningDialogEvent {
  /**
   * Compared and hashed like the other fields, so two events built with different contexts are
   * never equal.
   */
  private final Context context;
  private final String message;
  private final String title;
  private final String positiveLabel;
  /**
   * A callback with no arguments, or null when the button has no action. The negative and neutral
   * actions follow the same rule.
   */
  private final Function0<Unit> positiveAction;
  private final String negativeLabel;
  private final Function0<Unit> negativeAction;
  private final String neutralLabel;
  private final Function0<Unit> neutralAction;
  /**
   * Defaults to true through the mask constructor.
   */
  private final boolean isCancelable;
  /**
   * This flag and playVibration both default to false through the mask constructor.
   */
  private final boolean playAlertSound;
  private final boolean playVibration;

  public WarningDialogEvent(Context context, String message, String title, String positiveLabel, Function0<Unit> positiveAction, String negativeLabel, Function0<Unit> negativeAction, String neutralLabel, Function0<Unit> neutralAction, boolean isCancelable, boolean playAlertSound, boolean playVibration) {
    // Only these two are checked, which is why hashCode can call their hashCode directly.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(message, "message");
    this.context = context;
    this.message = message;
    this.title = title;
    this.positiveLabel = positiveLabel;
    this.positiveAction = positiveAction;
    this.negativeLabel = negativeLabel;
    this.negativeAction = negativeAction;
    this.neutralLabel = neutralLabel;
    this.neutralAction = neutralAction;
    this.isCancelable = isCancelable;
    this.playAlertSound = playAlertSound;
    this.playVibration = playVibration;
  }

  // Arguments whose bit is set in mask take their default value.
  public WarningDialogEvent(Context context, String message, String title, String positiveLabel, Function0 positiveAction, String negativeLabel, Function0 negativeAction, String neutralLabel, Function0 neutralAction, boolean isCancelable, boolean playAlertSound, boolean playVibration, int mask, DefaultConstructorMarker marker) {
    // Bits 4 to 256 set title, the three labels and the three actions to null. Bit 512 sets
    // isCancelable to true, and 1024 and 2048 set the sound and vibration flags to false. For
    // example, mask 516 (4|512) gives no title and a cancelable dialog. Context and message have
    // no bits because they have no defaults.
    this(context, message, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : positiveLabel, (mask & 16) != 0 ? null : positiveAction, (mask & 32) != 0 ? null : negativeLabel, (mask & 64) != 0 ? null : negativeAction, (mask & 128) != 0 ? null : neutralLabel, (mask & 256) != 0 ? null : neutralAction, (mask & 512) != 0 ? true : isCancelable, (mask & 1024) != 0 ? false : playAlertSound, (mask & 2048) != 0 ? false : playVibration);
  }

  public final Context getContext() {
    return this.context;
  }

  public final String getMessage() {
    return this.message;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getPositiveLabel() {
    return this.positiveLabel;
  }

  public final Function0<Unit> getPositiveAction() {
    return this.positiveAction;
  }

  public final String getNegativeLabel() {
    return this.negativeLabel;
  }

  public final Function0<Unit> getNegativeAction() {
    return this.negativeAction;
  }

  public final String getNeutralLabel() {
    return this.neutralLabel;
  }

  public final Function0<Unit> getNeutralAction() {
    return this.neutralAction;
  }

  public final boolean isCancelable() {
    return this.isCancelable;
  }

  public final boolean isPlayAlertSound() {
    return this.playAlertSound;
  }

  public final boolean isPlayVibration() {
    return this.playVibration;
  }

  @Override
  public boolean equals(Object other) {
    // Fields are compared in declaration order, and the first one that differs ends the check.
    if (this == other) {
      return true;
    }
    if (!(other instanceof WarningDialogEvent)) {
      return false;
    }
    WarningDialogEvent warningDialogEvent = (WarningDialogEvent) other;
    // areEqual is safe with null and treats two nulls as equal, so missing optional fields match
    // each other.
    if (!Intrinsics.areEqual(this.context, warningDialogEvent.context)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.message, warningDialogEvent.message)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, warningDialogEvent.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.positiveLabel, warningDialogEvent.positiveLabel)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.positiveAction, warningDialogEvent.positiveAction)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.negativeLabel, warningDialogEvent.negativeLabel)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.negativeAction, warningDialogEvent.negativeAction)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.neutralLabel, warningDialogEvent.neutralLabel)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.neutralAction, warningDialogEvent.neutralAction)) {
      return false;
    }
    // The boolean flags are compared directly.
    if (this.isCancelable != warningDialogEvent.isCancelable) {
      return false;
    }
    if (this.playAlertSound != warningDialogEvent.playAlertSound) {
      return false;
    }
    return this.playVibration == warningDialogEvent.playVibration;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 before adding the next field, and a null field adds 0. For
    // example, with isCancelable true and both later flags false, the flags add 1*961 + 0*31 + 0 =
    // 961 to the final sum.
    int result = this.context.hashCode();
    result = (result * 31) + this.message.hashCode();
    result = (result * 31) + (this.title == null ? 0 : this.title.hashCode());
    result = (result * 31) + (this.positiveLabel == null ? 0 : this.positiveLabel.hashCode());
    result = (result * 31) + (this.positiveAction == null ? 0 : this.positiveAction.hashCode());
    result = (result * 31) + (this.negativeLabel == null ? 0 : this.negativeLabel.hashCode());
    result = (result * 31) + (this.negativeAction == null ? 0 : this.negativeAction.hashCode());
    result = (result * 31) + (this.neutralLabel == null ? 0 : this.neutralLabel.hashCode());
    result = (result * 31) + (this.neutralAction == null ? 0 : this.neutralAction.hashCode());
    result = (result * 31) + (this.isCancelable ? 1 : 0);
    result = (result * 31) + (this.playAlertSound ? 1 : 0);
    result = (result * 31) + (this.playVibration ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all twelve fields in declaration order. The button fields appear under longer names,
    // such as positiveButtonLabel.
    return "ShowWarningDialogEvent(context=" + this.context + ", message=" + this.message + ", title=" + this.title + ", positiveButtonLabel=" + this.positiveLabel + ", positiveButtonAction=" + this.positiveAction + ", negativeButtonLabel=" + this.negativeLabel + ", negativeButtonAction=" + this.negativeAction + ", neutralButtonLabel=" + this.neutralLabel + ", neutralButtonAction=" + this.neutralAction + ", isCancelable=" + this.isCancelable + ", playAlertSound=" + this.playAlertSound + ", playVibration=" + this.playVibration + ")";
  }
}
