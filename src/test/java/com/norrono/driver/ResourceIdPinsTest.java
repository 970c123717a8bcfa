/*
 * Resolves each hard-coded resource id constant through the app's Resources under Robolectric and
 * checks its type and entry name and its package. It also checks each styleable id array by length
 * and, index by index, by fully qualified attribute name. A constant whose value no longer matches
 * the generated resources therefore fails here, with the expected name as the message.
 * assertResource and assertAttrs are the only checks; the two tests just list the expectations.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DimenIds;
import unnamed.Drawables;
import unnamed.LayoutIds;
import unnamed.LayoutIds4;
import unnamed.LayoutResourceIds;
import unnamed.LayoutResources2;
import unnamed.ResourceIdHolder2;
import unnamed.ResourceIds;
import unnamed.ResourceIdsSetA;
import unnamed.ResourceIdsSetB;
import unnamed.ResourceIdsSetC;
import unnamed.StringIds;
import unnamed.StringResIds;
import unnamed.StringResIds2;
import unnamed.StyleIds;
import unnamed.StyleableIds;
import unnamed.ThemeResourceIds;
import unnamed.ViewIds;
import unnamed.ViewIds4;

/** Every resource id that the code holds as a literal resolves, in the app's resources, to the resource it stands for. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdPinsTest {

    /**
     * Fetched when each test instance is created, after the Robolectric runner has set up the
     * application.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    private void assertResource(String typeAndName, int id) {
        // The expected string is type and entry joined by a slash, for example "layout/layout_id".
        // An id with no resource makes these getters throw Resources.NotFoundException, which
        // fails the test.
        assertEquals(typeAndName, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        // The package check rejects an id that resolves but belongs to another package, such as
        // the framework's.
        assertEquals("com.norrono.driver", resources.getResourcePackageName(id));
    }

    private void assertAttrs(int[] ids, String... names) {
        // The lengths are compared first, so a missing or extra attribute fails before any index
        // is read.
        assertEquals(names.length, ids.length);
        for (int i = 0; i < ids.length; i++) {
            // getResourceName yields "package:type/entry", so order matters: each position must
            // hold exactly the named attribute.
            assertEquals(names[i], resources.getResourceName(ids[i]));
        }
    }

    @Test
    public void everyHardCodedIdResolvesToItsResource() {
        assertResource("id/progressOverlay", ViewIds.progressOverlay);
        assertResource("id/primaryResId", ViewIds4.primaryResId);
        assertResource("id/secondaryResId", ViewIds4.secondaryResId);
        assertResource("id/resourceIdSetB", ResourceIdsSetB.resourceId);
        assertResource("layout/layout_id", LayoutIds.layoutId);
        // The expected types follow what the ids really are, not the holder class names: this
        // layoutId is an attr, a colorId is a plurals, and a textResId is a style.
        assertResource("attr/layoutId", LayoutIds4.layoutId);
        assertResource("string/string_header", StringResIds.STRING_HEADER);
        assertResource("string/string_footer", StringResIds.STRING_FOOTER);
        assertResource("string/string_empty", StringResIds.STRING_EMPTY);
        assertResource("string/string_error", StringResIds.STRING_ERROR);
        assertResource("string/resource_holder_2", ResourceIdHolder2.resourceId);
        assertResource("plurals/preferred_customers", StringResIds2.resourceId);
        assertResource("plurals/theme_color_id", ThemeResourceIds.colorId);
        assertResource("style/TextRes", StringIds.textResId);
        assertResource("style/StyleId1", StyleIds.styleId1);
        assertResource("style/StyleId2", StyleIds.styleId2);
        assertResource("style/StyleId3", StyleIds.styleId3);
        assertResource("color/ride_text_open", ResourceIds.firstResourceId);
        assertResource("color/ride_text_closed", ResourceIds.secondResourceId);
        assertResource("color/ride_divider_reserved", ResourceIds.thirdResourceId);
        assertResource("color/resource_ids_fourth", ResourceIds.fourthResourceId);
        assertResource("color/resource_ids_set_a_first", ResourceIdsSetA.firstResourceId);
        assertResource("color/resource_ids_set_a_second", ResourceIdsSetA.secondResourceId);
        assertResource("color/resource_ids_set_a_third", ResourceIdsSetA.thirdResourceId);
        assertResource("color/resource_ids_set_a_fourth", ResourceIdsSetA.fourthResourceId);
        assertResource("raw/resource_set_c_first", ResourceIdsSetC.firstResourceId);
        assertResource("raw/resource_set_c_second", ResourceIdsSetC.secondResourceId);
        assertResource("menu/name_board", LayoutResources2.layoutId);
        assertResource("drawable/layout_resource_id", LayoutResourceIds.resourceId);
        assertResource("drawable/dimen_id", DimenIds.dimenId);
        assertResource("drawable/icon_1", Drawables.ICON_1);
        assertResource("drawable/icon_2", Drawables.ICON_2);
        assertResource("drawable/icon_3", Drawables.ICON_3);
    }

    @Test
    public void styleableArraysHoldTheirAttrs() {
        // App attributes are qualified with the app package and framework ones with "android",
        // matching getResourceName's output.
        String app = "com.norrono.driver:attr/";
        String android = "android:attr/";
        // Each expected list follows the array's own order, mixing framework and app attributes,
        // so reordering an array means reordering its list here.
        assertAttrs(StyleableIds.VIEW_ATTRS, android + "color", android + "alpha", android + "lStar", app + "alpha", app + "lStar");
        assertAttrs(StyleableIds.BUTTON_ATTRS, app + "fontProviderAuthority", app + "fontProviderCerts", app + "fontProviderFetchStrategy",
                app + "fontProviderFetchTimeout", app + "fontProviderPackage", app + "fontProviderQuery", app + "fontProviderSystemFontFamily");
        assertAttrs(StyleableIds.TEXT_ATTRS, android + "font", android + "fontWeight", android + "fontStyle", android + "ttcIndex",
                android + "fontVariationSettings", app + "font", app + "fontStyle", app + "fontVariationSettings", app + "fontWeight", app + "ttcIndex");
        assertAttrs(StyleableIds.LAYOUT_ATTRS, android + "name", android + "id", android + "tag");
        assertAttrs(StyleableIds.FRAME_ATTRS, android + "name", android + "tag");
        assertAttrs(StyleableIds.PANEL_ATTRS, android + "startColor", android + "endColor", android + "type", android + "centerX",
                android + "centerY", android + "gradientRadius", android + "tileMode", android + "centerColor", android + "startX",
                android + "startY", android + "endX", android + "endY");
        assertAttrs(StyleableIds.ITEM_ATTRS, android + "color", android + "offset");
    }
}
