/*
 * Holds compile-time int ids of string resources under shorter names; each is an id that must be
 * resolved through a Context or getString, not the text itself.
 */
package unnamed;

import com.norrono.driver.R;

public final class Strings {
    public static final int phone_number_title = R.string.phone_number_title;
    public static final int phone_number_info = R.string.phone_number_info;
    public static final int generic_privacy_policy = R.string.generic_privacy_policy;
    public static final int phone_number_empty_error = R.string.phone_number_empty_error;
    public static final int shareReferralMessage = R.string.share_referral_message;
    public static final int shareChooserTitle = R.string.share_chooser_title;
    /**
     * Points at the edit-profile save text.
     */
    public static final int save = R.string.edit_profile_save;
}
