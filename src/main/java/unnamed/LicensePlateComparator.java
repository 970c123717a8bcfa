/*
 * Orders vehicles by licence plate, comparing the upper-cased forms so that letter case does not
 * affect the order.
 */
package unnamed;

import com.norrono.driver.kit.model.MdVehicle;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LicensePlateComparator<T> implements Comparator<MdVehicle> {
    @Override
    public final int compare(MdVehicle mdVehicle, MdVehicle mdVehicle2) {
        String licensePlate = mdVehicle.getLicensePlate();
        // The default locale is read on each call, so the result follows the device locale. Under
        // a Turkish locale, for example, "i" becomes a dotted capital I.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperCase = licensePlate.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        String licensePlate2 = mdVehicle2.getLicensePlate();
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
        String upperCase2 = licensePlate2.toUpperCase(locale2);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
        // Example: "ab-12" and "AB-03" become "AB-12" and "AB-03", so the result is positive and
        // the second vehicle sorts first.
        return ComparisonsKt.compareValues(upperCase, upperCase2);
    }
}
