/*
 * Style resource ids: three fixed int constants set in the static initializer, and two taken from
 * the app's R.style fields.
 */
package unnamed;

import com.norrono.driver.R;

public final class StyleIds {
   public static final int styleId1;
   public static final int styleId2;
   public static final int styleId3;

   public static final int licenseBase = R.style.RideDetails_LicenseNumber;
   public static final int licenseEmphasis = R.style.RideDetails_LicenseNumber_Emphasis;

   static {
      styleId1 = 2131886400;
      styleId2 = 2131886432;
      styleId3 = 2131886440;
   }
}
