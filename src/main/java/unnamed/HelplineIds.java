/*
 * Exposes the helpline header title view id as a constant for Java callers.
 */
package unnamed;

import com.norrono.driver.R;

public final class HelplineIds {
    public static final int headerTitle = R.id.headerTitle;
}
