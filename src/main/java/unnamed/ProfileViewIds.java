/*
 * Re-exports the R.id values of the profile layout as plain static int constants, so Java code can
 * name each view of the profile screen through one class.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * View ids of the profile screen (fragment_profile).
 */
public final class ProfileViewIds {
    /**
     * Each constant only mirrors the R.id of the same name; removing a view id from the layout
     * breaks the matching line here.
     */
    public static final int profileInitials = R.id.profileInitials;
    public static final int profileImage = R.id.profileImage;
    public static final int profileName = R.id.profileName;
    public static final int profileRating = R.id.profileRating;
    public static final int profileMobile = R.id.profileMobile;
    public static final int profileAccountInfo = R.id.profileAccountInfo;
    public static final int profileEnvironment = R.id.profileEnvironment;
    public static final int fragmentProfilePreferredCustomers = R.id.fragmentProfilePreferredCustomers;
    public static final int profileEditButton = R.id.profileEditButton;
    public static final int profileNavigationIcon = R.id.profileNavigationIcon;
    public static final int profileAreas = R.id.profileAreas;
    public static final int profileDataPolicy = R.id.profileDataPolicy;
    public static final int profileAnalyticsPolicy = R.id.profileAnalyticsPolicy;
    public static final int profileLogout = R.id.profileLogout;
}
