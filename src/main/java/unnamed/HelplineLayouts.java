/*
 * Holds the layout ids for the helpline list's section header row and helpline row.
 */
package unnamed;

import com.norrono.driver.R;

public final class HelplineLayouts {
    public static final int sectionHeader = R.layout.helpline_section_header;
    public static final int helplineItem = R.layout.helpline_item;
}
