/*
 * Resource id constants: the duty toggle's active and inactive text colours, four fixed numeric
 * ids and two sticky header view ids.
 */
package unnamed;

import com.norrono.driver.R;

public final class ResourceIds {
   public static final int activeText = R.color.duty_toggle_active_text;

   public static final int inactiveText = R.color.duty_toggle_inactive_text;

   /**
    * These four are literal values, not R references.
    */
   public static final int firstResourceId = 2131034114;

   public static final int secondResourceId = 2131034126;

   public static final int thirdResourceId = 2131034131;

   public static final int fourthResourceId = 2131034132;
    public static final int STICKY_HEADER_DATE_TEXT = R.id.stickyHeaderDateText;
    public static final int STICKY_HEADER_RIDE_COUNT_TEXT = R.id.stickyHeaderRideCountText;
}
