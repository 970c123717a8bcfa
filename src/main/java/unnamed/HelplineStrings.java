/*
 * Holds the string id of the helplines section title, which HelplinePresenter resolves as its list
 * header.
 */
package unnamed;

import com.norrono.driver.R;

public final class HelplineStrings {
    public static final int helplinesHeader = R.string.helplines_header;
}
