/*
 * Checks the alarm ring screen against a reminder scheduled the same way the main screen schedules
 * it. Each test puts the order time in the launch intent's "time" extra and builds the activity
 * through its full start-up. It then reads the shown texts, taps a button, and checks the alarm
 * manager, toasts, wake lock and keyguard shadows. The reminder is always scheduled before the
 * screen is built, so the cancel and close buttons find an alarm to remove or keep.
 */
package com.pellavia.activity;

import static com.pellavia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.os.PowerManager;
import android.widget.TextView;

import com.pellavia.ddcar.R;
import com.pellavia.receivers.AlarmReceiver;
import com.pellavia.utils.ScreenLightUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ClockRingActivityTest {

    /**
     * 90 minutes in milliseconds: 90 * 60 * 1000 = 5,400,000, so a fresh countdown reads 01:30:00.
     */
    private static final long AHEAD = 90 * 60 * 1000L;

    @Test
    public void showsArrivalAndCountdownAndCancelStopsReminder() {
        long time = System.currentTimeMillis() + AHEAD;
        ShadowAlarmManager alarms = scheduleReminder(time);
        ClockRingActivity ring = ring(time);
        assertEquals("出租车将在" + new SimpleDateFormat("HH:mm").format(new Date(time)) + "准点到达",
                ((TextView) ring.findViewById(R.id.arriveTimeTxt)).getText().toString());
        String countdown = ((TextView) ring.findViewById(R.id.timeTextView)).getText().toString();
        // The regex lets the seconds slip between computing time and the screen reading the clock.
        // It accepts 01:30:00 within the same second, and 01:29:50 to 01:29:59 up to about ten
        // seconds later.
        assertTrue(countdown, countdown.matches("还剩 01:(29:5\\d|30:00)"));
        click(ring.findViewById(R.id.cancel_alarm_bt));
        // The cancel button must remove the exact alarm that scheduleReminder set, so the list
        // empties rather than only shrinking.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("已取消提醒功能", ShadowToast.getTextOfLatestToast());
        assertTrue(ring.isFinishing());
    }

    @Test
    public void closeOnlyFinishesAndKeepsReminder() {
        long time = System.currentTimeMillis() + AHEAD;
        ShadowAlarmManager alarms = scheduleReminder(time);
        ClockRingActivity ring = ring(time);
        click(ring.findViewById(R.id.close_alarm_bt));
        assertTrue(ring.isFinishing());
        // The close button finishes the screen but leaves the reminder alarm in place.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void ringWakesAndUnlocksTheScreenUntilItCloses() {
        Context context = RuntimeEnvironment.getApplication();
        // Marking the device as not interactive is what gives the ring screen a sleeping screen to
        // wake.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Intent intent = new Intent(context, ClockRingActivity.class).putExtra("time", System.currentTimeMillis() + AHEAD);
        ActivityController<ClockRingActivity> ring = Robolectric.buildActivity(ClockRingActivity.class, intent).setup();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        ShadowKeyguardManager.ShadowKeyguardLock keyguard =
                Shadow.extract(ReflectionHelpers.getStaticField(ScreenLightUtils.class, "kl"));
        assertTrue(wakeLock.isHeld());
        assertFalse(keyguard.isEnabled());
        click(ring.get().findViewById(R.id.close_alarm_bt));
        // The wake lock and keyguard are only checked after destroy, so the release may happen
        // anywhere along pause, stop or destroy.
        ring.pause().stop().destroy();
        assertFalse(wakeLock.isHeld());
        assertTrue(keyguard.isEnabled());
    }

    /** As the main screen schedules its reservation reminder. */
    private static ShadowAlarmManager scheduleReminder(long time) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("time", time);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 10 * 60 * 1000 = 600,000 ms before the order time; with AHEAD that is 80
        // minutes from now. The request code is 0 and FLAG_UPDATE_CURRENT is set.
        am.set(AlarmManager.RTC_WAKEUP, time - 10 * 60 * 1000,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The tests require exactly one alarm to start from, so a later empty list can only come
        // from the screen.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        return shadowOf(am);
    }

    /**
     * setup() carries the activity through create, start and resume, so its views are filled when
     * it returns.
     */
    private static ClockRingActivity ring(long time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockRingActivity.class);
        intent.putExtra("time", time);
        return Robolectric.buildActivity(ClockRingActivity.class, intent).setup().get();
    }
}
