/*
 * Immutable value holding the source parameter of a contact-support-open analytics event, with
 * equals, hashCode and toString built on that single field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.EventLogger;

public final class AnalyticsContactSupportOpenEvent {
  private final EventLogger.ParamValue source;

  public AnalyticsContactSupportOpenEvent(EventLogger.ParamValue source) {
    // Rejects a null source at construction, so every other method can dereference it.
    Intrinsics.checkNotNullParameter(source, "source");
    this.source = source;
  }

  public final EventLogger.ParamValue getSource() {
    return this.source;
  }

  @Override
  public int hashCode() {
    return this.source.hashCode();
  }

  @Override
  public String toString() {
    return "AnalyticsContactSupportOpenEvent(source=" + this.source + ')';
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AnalyticsContactSupportOpenEvent)) {
      return false;
    } else {
      AnalyticsContactSupportOpenEvent event = (AnalyticsContactSupportOpenEvent)other;
      // Compared by identity, not equals(), while hashCode uses the source's own hashCode.
      if (this.source != event.source) {
        return false;
      } else {
        return true;
      }
    }
  }
}
