package unnamed;

import java.util.Locale;

/** A position as the Google web APIs take it: "latitude,longitude" with a dot as decimal mark. */
public final class LocationFormatter {
    private LocationFormatter() {
    }

    public static String format(float latitude, float longitude) {
        return String.format(Locale.US, "%s,%s", latitude, longitude);
    }
}
