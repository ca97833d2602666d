/*
 * Drives MainActivity's taxi ordering end to end: setting a route, calling, cancelling with a
 * reason, paying and rating, booking with a reminder alarm, and ordering with a coupon. openMain
 * logs in a new user for each test. The test works the screen through its view fields and clicks,
 * then checks the backend's copy of the order. It finds that copy by listing the user's orders and
 * matching the activity's private oid. Backend work finishes on other threads and is awaited with
 * waitUntil. poll also advances the main looper's clock so the screen's timed refreshes fire.
 * After each test, freeDrivers sends request 203 for every order not in status 5 or 6.
 */
package com.pellavia.ddcar;

import static com.pellavia.TestSupport.backend;
import static com.pellavia.TestSupport.click;
import static com.pellavia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellavia.TestSupport;
import com.pellavia.activity.ClockRingActivity;
import com.pellavia.activity.MyAddressSelectActivity;
import com.pellavia.activity.MyMoneySelcetYHQActivity;
import com.pellavia.activity.MyTripActivity;
import com.pellavia.activity.MyTripOrderOverPJActivity;
import com.pellavia.alipay.AliPayStub;
import com.pellavia.bean.MyMoneyYHQInfo;
import com.pellavia.bean.OrderList;
import com.pellavia.bean.SiJiInfo;
import com.pellavia.bean.UserInfo;
import com.pellavia.receivers.AlarmReceiver;
import com.pellavia.tools.TaxiTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Calling a taxi from the main screen against the stub server, through to 我的行程. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOrderTest {

    /**
     * Set by openMain. freeDrivers skips cleanup while this is still null.
     */
    private UserInfo user;
    /**
     * The screen under test. Its view fields are read directly.
     */
    private MainActivity main;

    @Test
    public void callTaxiShowsDriverCardAndOngoingTrip() throws Exception {
        openMain();
        // Each address field is answered with its own result code, 111 for the start and 112 for
        // the destination, plus the address text.
        chooseAddress(R.id.dd_menu_scdz, 111, "北京西站");
        chooseAddress(R.id.dd_menu_qnaddress, 112, "天安门广场");
        // Calling swaps the idle top bar for the order layout and shows the calling line.
        click(main.ddMenuDdfJiaoche);
        assertEquals(View.GONE, main.taxiTopLay.getVisibility());
        assertEquals(View.VISIBLE, main.taxiOrderTopLay.getVisibility());
        assertEquals(View.VISIBLE, main.hujiaoLineLay.getVisibility());
        // The driver card only appears after a timed refresh, so poll advances the clock 5 s per
        // check.
        poll("driver card", () -> main.mainOrderSiJiInfoLay.getVisibility() == View.VISIBLE);

        String oid = oid();
        JsonObject order = serverOrder(oid);
        assertEquals("北京西站", order.get("startloc").getAsString());
        assertEquals("天安门广场", order.get("endloc").getAsString());
        // A plain call is stored with type 1. Carpool gives 2 and a booking gives 3 in the tests
        // below.
        assertEquals(1, order.get("type").getAsInt());
        // Fetches the assigned driver by driverid so the card's name, plate, car info and order
        // count can be compared with the backend record.
        JsonObject driver = backend("307", "did", order.get("driverid").getAsString()).getAsJsonObject("retData");
        assertEquals(driver.get("name").getAsString(), main.taxisijiname.getText().toString());
        // The card shows the plate through TaxiTools.jieQuChePai, so the expected value passes
        // through the same method.
        assertEquals(TaxiTools.jieQuChePai(driver.get("carlicense").getAsString()),
                main.taxisijichepai.getText().toString());
        assertEquals(driver.get("carinfo").getAsString(), main.taxiSijiCarYansePinpai.getText().toString());
        assertEquals(driver.get("ordersum").getAsInt() + "单", main.taxiSijiJiedanSum.getText().toString());

        assertEquals("进行中", tripStatus(oid));
        // Closes the order with fare 15 so it does not keep a driver busy.
        TestSupport.finishOrder(oid, "15");
    }

    @Test
    public void carpoolOrderCancelledWithReasonGoesIdleAndShowsCancelled() throws Exception {
        openMain();
        // setRoute writes the addresses straight into the fields and skips the address picker.
        setRoute();
        // Selecting the carpool layout before calling makes the order type 2.
        click(main.mainPincheFraLay);
        click(main.ddMenuDdfJiaoche);
        String oid = oid();
        // The order reaches the server asynchronously, hence awaitServerOrder.
        assertEquals(2, awaitServerOrder(oid).get("type").getAsInt());

        click(main.findViewById(R.id.hujiao_fanhui_img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.quxiao_yuanyin_listview);
        // Confirming with no reason picked is refused, and the dialog stays open.
        click(dialog.findViewById(R.id.quxiao_yuanyin_ok));
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Picking row 1 and then row 3 must leave only row 3 checked, which the loop verifies
        // across every row.
        pickReason(reasons, 1);
        pickReason(reasons, 3);
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            View row = reasons.getAdapter().getView(i, null, reasons);
            assertEquals("row " + i, i == 3, ((RadioButton) row.findViewById(R.id.quxiao_yuanyin_radioButton)).isChecked());
        }
        click(dialog.findViewById(R.id.quxiao_yuanyin_ok));
        // Once the cancel is confirmed, the screen is idle again: top bar visible, calling line
        // gone, and oid cleared to null.
        waitUntil("idle after cancel", () -> main.taxiTopLay.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, main.hujiaoLineLay.getVisibility());
        assertNull(oid());
        // tripStatus still finds the order by its old id and shows it as cancelled.
        assertEquals("已取消", tripStatus(oid));
    }

    @Test
    public void finishedOrderPaysOnlyWhenPaidThenRatingIsSaved() throws Exception {
        openMain();
        setRoute();
        click(main.ddMenuDdfJiaoche);
        poll("driver card", () -> main.mainOrderSiJiInfoLay.getVisibility() == View.VISIBLE);
        String oid = oid();
        // The order is finished with fare 23.5, and a later refresh shows the pay button with that
        // amount.
        TestSupport.finishOrder(oid, "23.5");
        poll("fare to pay", () -> main.ddAlipay.getVisibility() == View.VISIBLE);
        assertEquals("支付 ¥23.5", main.ddAlipay.getText().toString());
        // A finished order cannot be cancelled, and the refusal toast comes back from the backend.
        cancelWithReason();
        waitUntil("cancel refused", () -> "取消订单失败".equals(ShadowToast.getTextOfLatestToast()));

        // AliPayStub is unpaid here, so the tap only raises a toast, starts nothing, and keeps the
        // pay button.
        click(main.ddAlipay);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.ddAlipay.getVisibility());

        // freeDrivers resets this flag after the test.
        AliPayStub.setPaidForTest(true);
        click(main.ddAlipay);
        // A paid tap starts the rating screen with the driver and order as extras, and the main
        // screen goes back to idle.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTripOrderOverPJActivity.class.getName(), rate.getComponent().getClassName());
        assertNotNull(rate.getSerializableExtra("siJiInfo"));
        assertEquals(oid, ((OrderList) rate.getSerializableExtra("orderInfo")).getId());
        assertEquals(View.VISIBLE, main.taxiTopLay.getVisibility());
        assertEquals(View.GONE, main.ddAlipay.getVisibility());

        // Built from the captured intent, since Robolectric does not launch it.
        MyTripOrderOverPJActivity pj = Robolectric.buildActivity(MyTripOrderOverPJActivity.class, rate).setup().get();
        // The top rating bar shows the driver's stars from the siJiInfo extra.
        assertEquals(((SiJiInfo) rate.getSerializableExtra("siJiInfo")).getStars(),
                ((RatingBar) pj.findViewById(R.id.pingjia_ratingBar)).getRating(), 0f);
        // This tag and a rating of 4 must reach the server as assess 4 and assesstag "2,".
        click(pj.findViewById(R.id.taxi_kuanchangshufu));
        ((RatingBar) pj.findViewById(R.id.my_trip_ratingBar)).setRating(4);
        final TextView submit = pj.findViewById(R.id.trip_details_pingjia);
        click(submit);
        // The submit label changes only after the backend accepts the rating.
        waitUntil("rated", () -> "该订单已评价".equals(submit.getText().toString()));
        JsonObject order = serverOrder(oid);
        assertEquals(4, order.get("assess").getAsInt());
        assertEquals("2,", order.get("assesstag").getAsString());

        // Order id 0 matches no order, so the backend refuses, and the submit label keeps its
        // original text.
        OrderList unknown = (OrderList) rate.getSerializableExtra("orderInfo");
        unknown.setId("0");
        MyTripOrderOverPJActivity refused = Robolectric.buildActivity(MyTripOrderOverPJActivity.class,
                new Intent(rate).putExtra("orderInfo", unknown)).setup().get();
        click(refused.findViewById(R.id.trip_details_pingjia));
        waitUntil("refusal toast", () -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交评价", ((TextView) refused.findViewById(R.id.trip_details_pingjia)).getText().toString());
    }

    @Test
    public void reservationSetsReminderThatRingsAndCancelClearsIt() throws Exception {
        openMain();
        setRoute();
        // Books a time two hours ahead, rounded to the minute. The label shows it as month-day
        // hour:minute.
        long time = pickTime(120).getTimeInMillis();
        assertEquals(shown(time), main.ddXzcfsjTxt.getText().toString());

        click(main.ddMenuDdfJiaoche);
        String oid = oid();
        assertEquals(3, awaitServerOrder(oid).get("type").getAsInt());
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's alarm shadow records the reminder instead of scheduling a real one.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The reminder is set ten minutes before departure. A departure at 14:00:00 triggers at
        // 13:50:00.
        assertEquals(time - 10 * 60 * 1000, alarm.getTriggerAtMs());
        // Nothing fires the alarm in a test, so its saved intent is handed straight to
        // AlarmReceiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        new AlarmReceiver().onReceive(app, fired);
        // The receiver starts ClockRingActivity from the application and passes the departure
        // time.
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(ClockRingActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(time, ring.getLongExtra("time", 0));

        cancelWithReason();
        waitUntil("idle after cancel", () -> main.taxiTopLay.getVisibility() == View.VISIBLE);
        // Cancelling the booked order removes the alarm and resets the time label.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("现在", main.ddXzcfsjTxt.getText().toString());
    }

    @Test
    public void chosenCouponShowsAndIsUsedByTheOrder() throws Exception {
        openMain();
        setRoute();
        click(main.ddXzyhqTxt);
        // The coupon label opens MyMoneySelcetYHQActivity for a result.
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyMoneySelcetYHQActivity.class.getName(), pick.intent.getComponent().getClassName());
        MyMoneySelcetYHQActivity select = Robolectric.buildActivity(MyMoneySelcetYHQActivity.class, pick.intent)
                .setup().get();
        final ListView coupons = ((PullToRefreshListView) select.findViewById(
                R.id.my_money_selector_yhq_weishiyong_listview)).getRefreshableView();
        // More than two adapter rows means at least one coupon besides the header and footer.
        waitUntil("coupons", () -> coupons.getAdapter() != null && coupons.getAdapter().getCount() > 2);
        // Position 1 is the first coupon. Picking it returns the coupon with result code 122 and
        // finishes the picker.
        coupons.performItemClick(coupons.getAdapter().getView(1, null, coupons), 1, 1);
        assertEquals(122, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        MyMoneyYHQInfo coupon = (MyMoneyYHQInfo) result.getSerializableExtra("xzyhqInfo");
        assertTrue(select.isFinishing());

        // Feeds the picker's answer back to the main screen as the request's result.
        shadowOf(main).receiveResult(pick.intent, 122, result);
        assertEquals("打车立减券 5元", main.ddXzyhqTxt.getText().toString());
        click(main.ddMenuDdfJiaoche);
        String oid = oid();
        awaitServerOrder(oid);
        // After ordering, the user's coupons with status 1 must hold exactly the chosen one.
        JsonArray usedList = backend("401", "uid", user.getId(), "status", "1").getAsJsonArray("retData");
        assertEquals(1, usedList.size());
        assertEquals(coupon.getId(), usedList.get(0).getAsJsonObject().get("id").getAsString());
        // Closes the order so its driver is free again.
        TestSupport.finishOrder(oid, "20");
    }

    /** Safety net: whatever a failed test left open is cancelled so the 3 drivers stay free. */
    @After
    public void freeDrivers() throws Exception {
        // Reset first, before the null check, so a test that turned payment on cannot leak it even
        // if it never logged in.
        AliPayStub.setPaidForTest(false);
        if (user == null) {
            return;
        }
        // Only page 0 of the user's orders is checked.
        for (JsonElement e : orders()) {
            int status = e.getAsJsonObject().get("status").getAsInt();
            // Orders in status 5 or 6 are left as they are. Any other order gets request 203 with
            // the user and order id.
            if (status != 5 && status != 6) {
                backend("203", "uid", user.getId(), "oid", e.getAsJsonObject().get("id").getAsString());
            }
        }
    }

    private void openMain() throws Exception {
        // Each call makes a new user, so this test's order list holds none of the orders from
        // earlier tests.
        user = TestSupport.loginNewUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps an address field and hands back MyAddressSelectActivity's answer. */
    private void chooseAddress(int viewId, int resultCode, String address) {
        // The test answers the picker's request itself instead of running the picker.
        click(main.findViewById(viewId));
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyAddressSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(started.intent, resultCode, new Intent().putExtra("mAddressStr", address));
    }

    private void setRoute() {
        main.ddMenuScaddress.setText("北京西站");
        main.ddMenuQnaddress.setText("天安门广场");
    }

    private String oid() {
        // Null while no order is in progress, for example after a cancel.
        return ReflectionHelpers.getField(main, "oid");
    }

    /** Waits while the main screen's 5 s polls run. */
    private static void poll(String what, final Callable<Boolean> condition) throws Exception {
        // Each check first advances the main looper's clock by 5 s, running whatever was posted
        // for that span, then tests the condition.
        waitUntil(what, () -> {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            return condition.call();
        });
    }

    /** Picks now + minutes (to the minute) in the reservation TimePickerDialog and returns it. */
    private Calendar pickTime(int minutes) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutes);
        // Seconds and milliseconds are zeroed because the picker holds only hour and minute, so
        // the returned time matches the one the screen sets.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        click(main.findViewById(R.id.dd_add_yysj));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        // The positive button applies the picked time to the screen.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        return at;
    }

    private static String shown(long time) {
        // Uses the same pattern as the screen's time label so the two compare as strings.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    private void cancelWithReason() {
        // Picks reason 0 and confirms. Callers wait for the result.
        click(main.findViewById(R.id.hujiao_fanhui_img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickReason((ListView) dialog.findViewById(R.id.quxiao_yuanyin_listview), 0);
        click(dialog.findViewById(R.id.quxiao_yuanyin_ok));
    }

    private static void pickReason(ListView reasons, int position) {
        // Fires the list's item click, then idles the main looper so the checked state is applied
        // before rows are read.
        reasons.performItemClick(reasons.getAdapter().getView(position, null, reasons), position, position);
        ShadowLooper.idleMainLooper();
    }

    private JsonArray orders() throws Exception {
        // Lists the user's orders from the first page only. The lookups and the cleanup both rely
        // on it.
        return backend("102", "uid", user.getId(), "page", "0").getAsJsonArray("retData");
    }

    private JsonObject serverOrder(String oid) throws Exception {
        for (JsonElement e : orders()) {
            // Matches by id. Returns null if the order is not on page 0.
            if (oid.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order reaches the stub over the dispatch socket on a background thread. */
    private JsonObject awaitServerOrder(final String oid) throws Exception {
        // Queries until the order appears, then once more to return it.
        waitUntil("order " + oid + " on the server", () -> serverOrder(oid) != null);
        return serverOrder(oid);
    }

    /** Opens 我的行程 from the left menu and reads the status shown on the order's row. */
    private String tripStatus(final String oid) throws Exception {
        // Opens the left menu through the home view, then its trip entry, which starts
        // MyTripActivity.
        click(main.home);
        click(main.findViewById(R.id.left_menu_xingcheng));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTripActivity.class.getName(), intent.getComponent().getClassName());
        MyTripActivity trip = Robolectric.buildActivity(MyTripActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) trip.findViewById(R.id.listview)).getRefreshableView();
        // Waits until the trip list's adapter holds an OrderList with this id.
        waitUntil("trip list", () -> rowOf(list, oid) >= 0);
        // Builds a fresh row for that position and reads its status text.
        View row = list.getAdapter().getView(rowOf(list, oid), null, list);
        return ((TextView) row.findViewById(R.id.my_trip_txt5)).getText().toString();
    }

    private static int rowOf(ListView list, String oid) {
        // The null check in the loop condition makes a list without an adapter return -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Header and footer items are not OrderList, so instanceof skips them.
            if (item instanceof OrderList && oid.equals(((OrderList) item).getId())) {
                return i;
            }
        }
        return -1;
    }
}
