/*
 * Resource ids for the More screen: a dialog's title, message and OK label, the vehicle row's
 * summary format and its signed-in, signed-out and no-vehicle texts, and the labels of the
 * contact, FAQ, feature and legal rows.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * The More screen's texts (and the end icon of its signed-in vehicle row).
 */
public final class SettingsStrings {
    public static final int TITLE = R.string.settings_vehicle_on_duty_title;
    public static final int MESSAGE = R.string.settings_vehicle_on_duty_message;
    public static final int POSITIVE_LABEL = R.string.generic_ok;
    public static final int SUMMARY_FORMAT = R.string.settings_summary;
    public static final int SIGNED_IN_SUBTITLE_RES = R.string.settings_vehicle_signed_in;
    /**
     * A drawable id, not a string.
     */
    public static final int SIGNED_IN_ICON_RES = R.drawable.ic_chevron_end;
    public static final int NOT_SIGNED_IN_TEXT = R.string.settings_vehicle_none;
    public static final int SIGNED_OUT_SUBTITLE_RES = R.string.settings_vehicle_signed_out;
    public static final int CONTACT_US_LABEL = R.string.settings_contact_us;
    public static final int FAQ_LABEL = R.string.settings_faq;
    public static final int FEATURE_LABEL = R.string.settings_feature;
    public static final int LEGAL_LABEL = R.string.settings_legal;
    /**
     * The FAQ address is a string resource, so it can differ per locale.
     */
    public static final int FAQ_URL = R.string.settings_faq_url;
}
