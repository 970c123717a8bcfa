/*
 * Subscribes to bus events on a background thread. It remembers the latest location, and turns
 * each rides request into a call to the ride manager. Every date is formatted as
 * ISO_OFFSET_DATE_TIME in UTC. The result goes back through a RidesCallback.
 */
package unnamed;

import android.location.Location;

import com.norrono.driver.kit.manager.rides.MdRideManager;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RidesSearchHandler extends EventSubscriber {
   private final DriverPreferences driverPreferences;
   private final MdRideManager rideManager;
   private final String genericApiErrorMessage;
   private final String genericNetworkErrorMessage;
   /**
    * Written by location events and read by request events, which may run on different background
    * threads. volatile makes each write visible to the next read.
    */
   private volatile Location lastLocation;

   public RidesSearchHandler(DriverPreferences driverPreferences, MdRideManager rideManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
      this.driverPreferences = driverPreferences;
      this.rideManager = rideManager;
      this.genericApiErrorMessage = genericApiErrorMessage;
      this.genericNetworkErrorMessage = genericNetworkErrorMessage;
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(LocationUpdateEvent event) {
      // Keeps only the most recent location. Earlier ones are overwritten.
      this.lastLocation = event.getLocation();
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(RidesRequestEvent2 event) {
      TimeFormatter formatter = TimeFormatter.INSTANCE;
      Date startDate = event.getStartDate();
      TimeZone startTimeZone = TimeZone.getTimeZone("UTC");
      String startDateTimeStr = formatter.formatPattern(startDate, "ISO_OFFSET_DATE_TIME", startTimeZone);
      Date endDate = event.getEndDate();
      TimeZone endTimeZone = TimeZone.getTimeZone("UTC");
      String endDateTimeStr = formatter.formatPattern(endDate, "ISO_OFFSET_DATE_TIME", endTimeZone);
      // The availability bounds are epoch milliseconds as Numbers. Null stays null rather than
      // becoming a formatted string.
      Number from = event.getAvailabilityFrom();
      String availabilityFrom;
      if (from != null) {
         long fromMillis = from.longValue();
         Date fromDate = new Date(fromMillis);
         TimeZone fromTimeZone = TimeZone.getTimeZone("UTC");
         availabilityFrom = formatter.formatPattern(fromDate, "ISO_OFFSET_DATE_TIME", fromTimeZone);
      } else {
         availabilityFrom = null;
      }

      Number to = event.getAvailabilityTo();
      String availabilityTo;
      if (to != null) {
         long toMillis = to.longValue();
         Date toDate = new Date(toMillis);
         TimeZone toTimeZone = TimeZone.getTimeZone("UTC");
         availabilityTo = formatter.formatPattern(toDate, "ISO_OFFSET_DATE_TIME", toTimeZone);
      } else {
         availabilityTo = null;
      }

      MdRideManager rideManager = this.rideManager;
      int driverId = this.driverPreferences.getDriverId();
      String filter = event.getFilter();
      // Read once into a local, so latitude and longitude come from the same location even if a
      // new one arrives meanwhile.
      Location location = this.lastLocation;
      Double latitude;
      if (location != null) {
         // Null until the first location event, so both coordinates are null in that case.
         latitude = location.getLatitude();
      } else {
         latitude = null;
      }

      Double longitude = location != null ? Double.valueOf(location.getLongitude()) : null;
      List<Integer> categoryIds = event.getCategoryIds();
      String apiErrorMessage = this.genericApiErrorMessage;
      String networkErrorMessage = this.genericNetworkErrorMessage;
      boolean showToastOnError;
      // Requests without availabilityFrom show a toast on error. That is the same condition
      // RidesCallback uses to choose which success event to post.
      if (event.getAvailabilityFrom() == null) {
         showToastOnError = true;
      } else {
         showToastOnError = false;
      }

      RidesCallback callback = new RidesCallback(event, apiErrorMessage, networkErrorMessage, showToastOnError);
      int limit = event.getLimit();
      boolean forceRefresh = event.isForceRefresh();
      String sinceDateStr;
      // A missing sinceDate becomes "", unlike the availability bounds, which become null.
      if (event.getSinceDate() != null) {
         Date date = event.getSinceDate();
         TimeZone sinceTimeZone = TimeZone.getTimeZone("UTC");
         sinceDateStr = formatter.formatPattern(date, "ISO_OFFSET_DATE_TIME", sinceTimeZone);
      } else {
         sinceDateStr = "";
      }

      rideManager.getAvailableRides(driverId, startDateTimeStr, endDateTimeStr, availabilityFrom, availabilityTo, filter, latitude, longitude, categoryIds, callback, limit, forceRefresh, sinceDateStr, event.getSearchOptions());
   }
}
