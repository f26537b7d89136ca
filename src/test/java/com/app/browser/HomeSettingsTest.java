/*
 * Robolectric tests that drive the home and settings screens through their views and check what
 * each action starts or shows. The home test clicks controls one after another and reads each
 * started intent back through clickAndGetStarted, so the queue of started activities is cleared
 * first and each click is expected to leave exactly its own intent to read. The settings test
 * flips every switch, destroys the screen and builds a fresh one to see the flipped states come
 * back.
 */
package com.app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.browser.vpn.dialogs.MenuDialog;
import app.browser.vpn.dialogs.PromptDialog;
import app.browser.vpn.dialogs.ViewIds;
import dalnerex.app.browser.MainActivity;
import dalnerex.app.browser.SettingActivity;
import dalnerex.app.browser.TriggerActivity;
import dalnerex.app.browser.VpnWebContentUI;
import dalnerex.app.browser.ui.loading.ZLoadingView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the view, then takes the next start recorded by the application shadow, or null if
     * none was recorded; a click that starts nothing would return an intent left over from an
     * earlier action.
     */
    private Intent clickAndGetStarted(MainActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Counts every dialog Robolectric has recorded as shown in this test that is an instance of
     * the given class, subclasses included, since isInstance matches them.
     */
    private static long shown(Class<?> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    public void homeControlsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops starts made while the activity was set up and the looper idled, so the first
        // click's intent is the one read back.
        shadowOf(app).clearNextStartedActivities();
        // ids and sites are parallel arrays: sites[i] is the EXTRA_LINK expected after clicking
        // ids[i]; the search card expects the same address as the first tile, hence the repeated
        // first entry.
        int[] ids = {ViewIds.layout_google_in, ViewIds.layout_fb_in, ViewIds.layout_booking_in, ViewIds.layout_ins_in,
                ViewIds.layout_youtube_in, ViewIds.layout_twitter_in, ViewIds.layout_bigo_in, ViewIds.layout_kitty_in,
                ViewIds.cv_main_search};
        String[] sites = {"https://www.google.com", "https://www.facebook.com", "https://www.booking.com",
                "https://www.instagram.com", "https://www.youtube.com", "https://www.twitter.com", "https://bigo.tv",
                "https://www.kitty.live", "https://www.google.com"};
        for (int i = 0; i < ids.length; i++) {
            Intent web = clickAndGetStarted(home, ids[i]);
            assertEquals(VpnWebContentUI.class.getName(), web.getComponent().getClassName());
            assertEquals(sites[i], web.getStringExtra("EXTRA_LINK"));
        }

        // Expects the system details page for the test application itself, named by a package:
        // URI.
        Intent details = clickAndGetStarted(home, ViewIds.tv_set_default);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        assertEquals(TriggerActivity.class.getName(), clickAndGetStarted(home, ViewIds.iv_trigger).getComponent().getClassName());

        home.findViewById(ViewIds.iv_menu).performClick();
        // The menu popup's content is a ListView; clicking position 0 is expected to start
        // SettingActivity.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(ViewIds.iv_menu).performClick();
        // The menu is opened again and the list of the newest popup is used; position 1 is
        // expected to show a MenuDialog.
        menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MenuDialog);

        // Queued main-looper work runs before counting, and exactly one PromptDialog is expected
        // among all dialogs shown so far.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown(PromptDialog.class));

        ZLoadingView spinner = home.findViewById(ViewIds.loadingView);
        // The spinner is laid out to 60x60 before drawing so it has a size to draw in, and exactly
        // two arcs drawn with a paint are expected on the matching bitmap.
        spinner.layout(0, 0, 60, 60);
        Canvas canvas = new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        spinner.draw(canvas);
        assertEquals(2, shadowOf(canvas).getArcPaintHistoryCount());
    }

    @Test
    public void settingsSwitchesKeepTheirStateOnReopening() {
        int[] ids = {ViewIds.setting_ad_block_toggle, ViewIds.setting_location_toggle, ViewIds.setting_cookies_toggle};
        // before holds each switch's state from before its click, so the final check is that every
        // switch flipped whatever its starting value.
        boolean[] before = new boolean[ids.length];
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat s = first.get().findViewById(ids[i]);
            before[i] = s.isChecked();
            s.performClick();
        }
        // The first activity is fully destroyed before the second is built, so the second can only
        // show the flipped states if they were stored somewhere outside the first activity's
        // views.
        first.pause().stop().destroy();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(!before[i], ((SwitchCompat) again.findViewById(ids[i])).isChecked());
        }
    }
}
