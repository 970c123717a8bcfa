/*
 * Groups fixed int arrays and int constants under public static names. VALUE_ZERO_ALT and
 * VALUE_ONE_ALT repeat the values of VALUE_ZERO and VALUE_ONE. VIEW_ATTRS and ITEM_ATTRS start
 * with the same value, and FRAME_ATTRS is LAYOUT_ATTRS without its middle entry.
 */
package unnamed;

public final class StyleableIds {
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ZERO_ALT = 0;
    public static final int VALUE_ONE_ALT = 1;
    public static final int[] VIEW_ATTRS = {16843173, 16843551, 16844359, 2130903084, 2130903593};
    public static final int[] BUTTON_ATTRS = {2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498};
    public static final int[] TEXT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903490, 2130903499, 2130903500, 2130903501, 2130904129};
    public static final int[] LAYOUT_ATTRS = {16842755, 16842960, 16842961};
    public static final int[] FRAME_ATTRS = {16842755, 16842961};
    public static final int[] PANEL_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ITEM_ATTRS = {16843173, 16844052};
}
