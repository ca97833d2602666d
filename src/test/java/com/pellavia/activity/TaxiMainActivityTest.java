/*
 * Checks the splash screen's timing against the wall clock. Both tests poll until the splash has
 * started its next activity. One test lets the countdown run out and checks the elapsed time; the
 * other taps the countdown text and checks that the main screen opens at once.
 */
package com.pellavia.activity;

import static com.pellavia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pellavia.ddcar.MainActivity;
import com.pellavia.ddcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxiMainActivityTest {

    /** Job 1: the splash counts down 4 s of real time, then opens the main screen and finishes. */
    @Test
    public void splashOpensMainScreenAfterCountdown() throws Exception {
        // start is read before building the splash and shown after it. The lower bound is
        // therefore measured from before the screen exists, and the upper bound from after it is
        // up.
        long start = System.currentTimeMillis();
        final TaxiMainActivity splash = Robolectric.buildActivity(TaxiMainActivity.class).setup().get();
        long shown = System.currentTimeMillis();
        waitUntil("main screen started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        long opened = System.currentTimeMillis();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the countdown reads 4 s, but its first tick may run before the start timer reads it
        assertTrue("opened " + (opened - start) + " ms after start",
                opened - start >= 3000 && opened - shown < 8000);
        // The splash may finish after starting the main screen, so its finishing is awaited
        // separately.
        waitUntil("splash finished", splash::isFinishing);
    }

    @Test
    public void tappingCountdownOpensMainScreenAtOnce() throws Exception {
        final TaxiMainActivity splash = Robolectric.buildActivity(TaxiMainActivity.class).setup().get();
        long tapped = System.currentTimeMillis();
        splash.findViewById(R.id.dd_ad_txtview).performClick();
        waitUntil("main screen started", () -> shadowOf(splash).peekNextStartedActivity() != null);
        long opened = System.currentTimeMillis() - tapped;
        // A tap must skip the countdown, so the main screen has to open well inside the 4 s it
        // would otherwise take.
        assertTrue("opened " + opened + " ms after the tap", opened < 2000);
    }
}
