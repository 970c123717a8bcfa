/*
 * Exposes the layout id of the profile screen as a constant for Java callers.
 */
package unnamed;

import com.norrono.driver.R;

public final class LayoutResIds {
    public static final int fragmentProfile = R.layout.fragment_profile;
}
