/*
 * Holds an event name, which is required at construction and checked for null, plus optional
 * category, message, error, params and start and end times. All optional fields stay null until
 * set, and only params and end time have setters here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

/**
 * An analytics event with optional details.
 */
public final class AnalyticsEvent {
   private final String eventName;
   private String category;
   private String message;
   private Throwable error;
   private Map<String, String> params;
   /**
    * Boxed Long, so an unset time reads as null rather than 0.
    */
   private Long startTime;
   private Long endTime;

   public AnalyticsEvent(String eventName) {
      Intrinsics.checkNotNullParameter(eventName, "eventName");
      this.eventName = eventName;
   }

   public final String getCategory() {
      return this.category;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Throwable getError() {
      return this.error;
   }

   public final String getEventName() {
      return this.eventName;
   }

   public final Map<String, String> getParams() {
      return this.params;
   }

   public final void setParams(Map<String, String> params) {
      this.params = params;
   }

   public final Long getStartTime() {
      return this.startTime;
   }

   public final Long getEndTime() {
      return this.endTime;
   }

   public final void setEndTime(Long endTime) {
      this.endTime = endTime;
   }
}
