/*
 * Checks a cold start: the splash is built, runSplash waits for it to start its next screen, and
 * that screen is built as home with its site tiles shown. runSplash is public and static so other
 * classes in the package, such as StartApp, reuse it.
 */
package dalnerex.app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Starts like the launcher does: the splash waits for the ads module, then opens home. */
    public static Intent runSplash(SplashActivity splash) throws InterruptedException {
        // Up to 100 rounds of idling plus a 50 ms sleep, about five seconds, reading the splash's
        // own shadow for the first screen it starts.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("the splash never moved on");
    }

    @Test
    public void startsFromTheSplashAndReachesHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The static isRunning flag is expected to be set once the splash is set up.
        assertTrue(SplashActivity.isRunning);
        Intent next = runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(app.browser.vpn.dialogs.ViewIds.layout_google_in).isShown());
    }
}
