package com.norrono.driver.more;

import static org.junit.Assert.assertTrue;

import com.norrono.driver.AppDriver;
import com.norrono.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The More tab and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreTabTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    @Test
    public void moreTabShowsSettings() {
        app = AppDriver.launch();
        app.tap(R.id.nav_more);
        List<String> texts = app.screenTexts();
        assertTrue(texts.containsAll(List.of("My profile", "Contact support", "FAQ", "Send app log", "Legal")));
    }
}
