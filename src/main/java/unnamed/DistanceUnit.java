/*
 * Defines imperial and metric distance units, each with a factor in meters per unit (1609.344 per
 * mile, 1000 per kilometer) and a display symbol, and picks one for a locale. The list of
 * imperial-system country codes is read once from Firebase Remote Config when the enum class
 * initializes, then split on commas and trimmed. Companion.fromLocale checks a locale's country
 * against that list, and current() applies the same check to the default locale.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum DistanceUnit {
  IMPERIAL(1609.344F, "MI"), METRIC(1000.0F, "KM");

  public static final DistanceUnit.Companion companion = new Companion(null);
  private static List<String> imperialSystemCountries;
  private final float factor;
  private final String symbol;

  DistanceUnit(float factor, String symbol) {
    this.factor = factor;
    this.symbol = symbol;
  }

  public static final List getImperialSystemCountries() {
    return imperialSystemCountries;
  }

  public final String getSymbol() {
    return this.symbol;
  }

  public final float getFactor() {
    return this.factor;
  }

  static {
    // Read only here, in the static initializer, so later remote config changes do not reach the
    // list this class holds.
    String countries = FirebaseRemoteConfig.getInstance().getString("imperial_system_countries");
    Intrinsics.checkNotNullExpressionValue(countries, "getInstance()\n          \u2026MPERIAL_SYSTEM_COUNTRIES)");
    Iterable parts = StringsKt.split(countries, new String[]{","}, false, 0);
    ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
    // Trimming turns a value like "A, B" into "A" and "B", so a space after a comma does not break
    // the contains check in fromLocale.
    for (String part : (Iterable<String>) parts) {
      trimmed.add(StringsKt.trim((CharSequence) part).toString());
    }
    imperialSystemCountries = trimmed;
  }

  public static final class Companion {

    public final DistanceUnit fromLocale(Locale locale) {
      Intrinsics.checkNotNullParameter(locale, "locale");
      return this.getImperialSystemCountries().contains(locale.getCountry()) ? DistanceUnit.IMPERIAL : DistanceUnit.METRIC;
    }

    public final DistanceUnit current() {
      Locale locale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      return this.fromLocale(locale);
    }

    public final List<String> getImperialSystemCountries() {
      return DistanceUnit.getImperialSystemCountries();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
