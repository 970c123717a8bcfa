/*
 * Drawable resource ids for the kinds of More-screen rows, fixed for one build.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * The icons of the More screen's rows.
 */
public final class SettingIcons {
    /**
     * The header row uses the vehicle icon.
     */
    public static final int HEADER = R.drawable.ic_setting_vehicle;
    public static final int CONTACT = R.drawable.ic_setting_contact;
    public static final int FAQ = R.drawable.ic_setting_faq;
    public static final int FEATURE = R.drawable.ic_setting_feature;
    public static final int LEGAL = R.drawable.ic_setting_legal;
}
