package unnamed;

import com.norrono.driver.R;

/**
 * Texts the More screen shows around a bare value.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** The app version as the More screen's toolbar shows it ("Version 1.0.0"). */
    public static String format(String versionName) {
        return Environment2.INSTANCE.getString(R.string.settings_version, new String[]{versionName});
    }
}
