/*
 * Checks the trip list, trip details, favourite popup and reservation screens against a live stub
 * backend. Orders are created as the app sends them, through TaxiTools.setPushData. They are
 * awaited until the stub assigns a driver, then read back through backend requests to check what
 * was saved. List rows sit at positions 1 to n because the pull-to-refresh list adds a header and
 * a footer. Results between screens are delivered by hand with receiveResult. Orders still open at
 * the end are cancelled in finally blocks, so later tests for other fresh users see no leftovers.
 */
package com.pellavia.activity;

import static com.pellavia.TestSupport.backend;
import static com.pellavia.TestSupport.click;
import static com.pellavia.TestSupport.map;
import static com.pellavia.TestSupport.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellavia.TestSupport;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.bean.OrderList;
import com.pellavia.bean.UserInfo;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.pellavia.tools.StaticInfos;
import com.pellavia.tools.TaxiTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TripScreensTest {

    /**
     * Last order id handed out, shared by all tests, so ids keep rising even when two orders are
     * made in the same millisecond.
     */
    private static long lastOid;

    @Test
    public void tripListShowsStatusesNewestFirstAndRoutesTaps() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        Robolectric.buildActivity(MyTripActivity.class).setup();
        // A freshly logged-in user has no orders, so the first load ends with the no-more-data
        // toast.
        waitUntil("no-orders toast", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        // Type "1" orders are finished or cancelled here, type "3" with a future time is a
        // booking, and type "2" stays running.
        String done = newOrder(user, "1", 0);
        TestSupport.finishOrder(done, "30");
        String cancelled = newOrder(user, "1", 0);
        cancel(user, cancelled);
        String booked = newOrder(user, "3", System.currentTimeMillis() + 3600000L);
        String running = newOrder(user, "2", 0);
        // The booked and running orders are cancelled in finally, so they stay closed even when an
        // assertion fails.
        try {
            MyTripActivity trips = openTrips(4);
            ListView lv = trips.mListView.getRefreshableView();
            // Newest first, so the running order made last is at position 1 and the finished order
            // made first is at position 4.
            assertEquals(asList("进行中", "预约中", "已取消", "已完成"),
                    asList(status(lv, 1), status(lv, 2), status(lv, 3), status(lv, 4)));
            // Tapping a finished trip opens its details with the order in the "orderList" extra. A
            // cancelled trip instead shows a can't-rate toast, and a running one shows an
            // in-progress toast.
            tap(lv, 4);
            Intent details = shadowOf(trips).getNextStartedActivity();
            assertEquals(MyTripDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(done, ((OrderList) details.getSerializableExtra("orderList")).getId());
            tap(lv, 3);
            assertEquals(trips.getString(R.string.wufapingjia), ShadowToast.getTextOfLatestToast());
            tap(lv, 1);
            assertEquals(trips.getString(R.string.ordering), ShadowToast.getTextOfLatestToast());
        } finally {
            cancel(user, booked);
            cancel(user, running);
        }
    }

    @Test
    public void pullUpAppendsNextPageToTheShownList() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        // Eleven finished orders fill one page of ten, leaving one for the next page.
        for (int i = 0; i < 11; i++) {
            TestSupport.finishOrder(newOrder(user, "1", 0), "10");
        }
        MyTripActivity trips = openTrips(10);
        ListView lv = trips.mListView.getRefreshableView();
        Adapter shown = lv.getAdapter();
        trips.onPullUpToRefresh(trips.mListView);
        // 11 trips plus the header and footer gives 13 adapter entries.
        waitUntil("11 trips", () -> lv.getAdapter().getCount() == 11 + 2);
        assertSame("a new adapter sends the list back to the top", shown, lv.getAdapter());
    }

    @Test
    public void detailsShowDriverSaveRatingThenOpenLocked() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        TestSupport.finishOrder(newOrder(user, "1", 0), "23.5");
        MyTripDetailsActivity details = openDetails();
        OrderList order = (OrderList) details.getIntent().getSerializableExtra("orderList");
        // The driver card is filled by a later request, so the test waits until the name appears.
        waitUntil("driver card", () -> text(details, R.id.pingjia_siji_name).length() > 0);
        // Request "307" with the driver id returns the driver's data under retData, which the
        // screen must mirror.
        JsonObject driver = backend("307", "did", order.getDriverid()).getAsJsonObject("retData");
        String plate = driver.get("carlicense").getAsString();
        assertEquals(driver.get("name").getAsString(), text(details, R.id.pingjia_siji_name));
        // The plate keeps its first character and everything from index 4 on. For example,
        // "ABCDEFG" shows as "A****EFG".
        assertEquals(plate.charAt(0) + "****" + plate.substring(4), text(details, R.id.pingjia_siji_chepai));
        assertEquals(driver.get("carinfo").getAsString(), text(details, R.id.pingjia_siji_car_yanse_pinpai));
        assertEquals(driver.get("ordersum").getAsInt() + "单", text(details, R.id.pingjia_siji_jiedan_sum));
        assertEquals("23.5", text(details, R.id.my_trip_jiage));

        assertEquals("提交评价", text(details, R.id.trip_details_pingjia));
        click(details.findViewById(R.id.taxi_taiduhao));
        click(details.findViewById(R.id.taxi_luxianshu));
        ((RatingBar) details.findViewById(R.id.my_trip_ratingBar)).setRating(4f);
        click(details.findViewById(R.id.trip_details_pingjia));
        waitUntil("rated", () -> "该订单已评价".equals(text(details, R.id.trip_details_pingjia)));
        JsonObject saved = orderRow(user, order.getId());
        assertEquals(4, saved.get("assess").getAsInt());
        assertEquals("1,3", saved.get("assesstag").getAsString());

        MyTripDetailsActivity rated = openDetails(); // the list's order now carries the rating
        RatingBar stars = (RatingBar) rated.findViewById(R.id.my_trip_ratingBar);
        assertEquals("该订单已评价", text(rated, R.id.trip_details_pingjia));
        assertEquals(4f, stars.getRating(), 0f);
        // A chosen tag shows white text and an unchosen one does not, so the stored tags are drawn
        // back onto the buttons.
        assertEquals(Color.WHITE, ((TextView) rated.findViewById(R.id.taxi_luxianshu)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) rated.findViewById(R.id.taxi_kuanchangshufu)).getCurrentTextColor());
        // Submitting a lower rating on a rated order must change nothing. The test waits a second
        // and runs pending main-thread tasks to give any request a chance, then reads the stored
        // rating again.
        stars.setRating(1f);
        click(rated.findViewById(R.id.trip_details_pingjia));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(4, orderRow(user, order.getId()).get("assess").getAsInt());
    }

    @Test
    public void favouritePopupStoresCheckedOrBothAddresses() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        TestSupport.finishOrder(newOrder(user, "1", 0), "40");
        MyTripDetailsActivity details = openDetails();
        DBManager db = new DBManager(details);

        click(details.findViewById(R.id.pingjia_taxi_shoucang_dizhi_img));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup shows the order's start and end addresses.
        assertEquals("北京西站", text(popup.findViewById(R.id.shoucang_start_address_txt)));
        assertEquals("天安门广场", text(popup.findViewById(R.id.shoucang_end_address_txt)));
        // With only the first radio button checked, just the start address is stored.
        click(popup.findViewById(R.id.shoucang_dizhi_radioButton1));
        click(popup.findViewById(R.id.shoucang_dizhi_ok));
        assertEquals(new HashSet<>(asList("北京西站")), names(db));
        assertEquals(details.getString(R.string.shoucangchenggong), ShadowToast.getTextOfLatestToast());

        // The favourites table is emptied so the second save can be told apart. With nothing
        // checked, both addresses are stored.
        db.deleteShouCangAllData();
        click(details.findViewById(R.id.pingjia_taxi_shoucang_dizhi_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shoucang_dizhi_ok));
        assertEquals(new HashSet<>(asList("北京西站", "天安门广场")), names(db));
    }

    @Test
    public void bespokeCancelReturns9001AndListShowsCancelled() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        Calendar at = Calendar.getInstance();
        // A fixed future minute with zero seconds, so the screen must show exactly "2030-05-01
        // 09:30".
        at.set(2030, Calendar.MAY, 1, 9, 30, 0);
        String oid = newOrder(user, "3", at.getTimeInMillis());
        try {
            MyTripActivity trips = openTrips(1);
            ListView lv = trips.mListView.getRefreshableView();
            tap(lv, 1);
            ShadowActivity.IntentForResult forResult = shadowOf(trips).getNextStartedActivityForResult();
            // A booked trip opens the reservation screen for a result with request code 9000.
            assertEquals(9000, forResult.requestCode);
            Intent started = forResult.intent;
            assertEquals(MyTripBespokeActivity.class.getName(), started.getComponent().getClassName());
            MyTripBespokeActivity bespoke = Robolectric.buildActivity(MyTripBespokeActivity.class, started).setup().get();
            assertEquals("2030-05-01 09:30", text(bespoke, R.id.trip_bespoke_reservation_time));
            String name = backend("307", "did", ((OrderList) started.getSerializableExtra("orderList")).getDriverid())
                    .getAsJsonObject("retData").get("name").getAsString();
            waitUntil("driver name", () -> name.equals(text(bespoke, R.id.pingjia_siji_name)));
            assertEquals(bespoke.getString(R.string.cancelyuyue), text(bespoke, R.id.trip_bespoke_cancel));

            click(bespoke.findViewById(R.id.trip_bespoke_cancel));
            // The confirm tap runs while the backend cannot be reached. The screen must show the
            // failure toast, keep its cancel button and stay open.
            TestSupport.offline(() -> click(ShadowDialog.getLatestDialog().findViewById(R.id.trip_bespoke_pop_confirm)),
                    "failure toast", () -> "取消预约失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(bespoke.getString(R.string.cancelyuyue), text(bespoke, R.id.trip_bespoke_cancel));
            assertFalse(bespoke.isFinishing());

            click(bespoke.findViewById(R.id.trip_bespoke_cancel));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.trip_bespoke_pop_confirm));
            waitUntil("bespoke closes", () -> bespoke.isFinishing());
            assertEquals("成功取消预约！", ShadowToast.getTextOfLatestToast());
            // Result code 9001 tells the list that the booking was cancelled.
            assertEquals(9001, shadowOf(bespoke).getResultCode());

            // Delivering the result by hand makes the list reload, after which the first row reads
            // cancelled.
            shadowOf(trips).receiveResult(started, 9001, null);
            waitUntil("reloaded list shows 已取消", () -> "已取消".equals(status(lv, 1)));
        } finally {
            cancel(user, oid);
        }
    }

    /** Sends an order as the app does and waits until the stub lists it with a driver. */
    private static String newOrder(UserInfo user, String type, long reservation) throws Exception {
        // Takes the current time, or one more than the last id if the clock has not moved on. For
        // example, last 1000 and now 1000 gives 1001.
        lastOid = Math.max(System.currentTimeMillis(), lastOid + 1);
        String oid = String.valueOf(lastOid);
        // An empty yid and the reservation time as a string are sent, and the reservation time is
        // 0 for orders that are not bookings.
        TaxiTools.setPushData(StaticInfos.strToJson(map("oid", oid, "uid", user.getId(), "tel", user.getTel(),
                "startloc", "北京西站", "endloc", "天安门广场", "type", type, "reservationtime", "" + reservation,
                "yid", "")));
        // The order counts as placed only once the stub's list shows it with a non-empty driverid.
        waitUntil("order " + oid + " with a driver", () -> {
            JsonObject row = orderRow(user, oid);
            return row != null && !row.get("driverid").getAsString().isEmpty();
        });
        return oid;
    }

    /** Opens the details screen as MyTripActivity starts it for the user's one (finished) order. */
    private static MyTripDetailsActivity openDetails() throws Exception {
        MyTripActivity trips = openTrips(1);
        tap(trips.mListView.getRefreshableView(), 1);
        Intent intent = shadowOf(trips).getNextStartedActivity();
        return Robolectric.buildActivity(MyTripDetailsActivity.class, intent).setup().get();
    }

    private static MyTripActivity openTrips(int rows) throws Exception {
        MyTripActivity trips = Robolectric.buildActivity(MyTripActivity.class).setup().get();
        waitUntil(rows + " trips listed", () -> {
            Adapter adapter = trips.mListView.getRefreshableView().getAdapter();
            return adapter != null && adapter.getCount() == rows + 2; // with the list's header and footer
        });
        return trips;
    }

    private static void tap(ListView lv, int position) {
        // The clicked row view is built fresh for the position. Idling the main looper then runs
        // the toasts and activity starts that the click posts.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    private static String status(ListView lv, int position) {
        return text(lv.getAdapter().getView(position, null, lv).findViewById(R.id.my_trip_txt5));
    }

    private static JsonObject orderRow(UserInfo user, String oid) throws Exception {
        // Searches only page "0" of request "102" and returns null when the order is not there.
        for (JsonElement e : backend("102", "uid", user.getId(), "page", "0").getAsJsonArray("retData")) {
            if (oid.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void cancel(UserInfo user, String oid) throws Exception {
        // Request "203" cancels the order with cancel type "1".
        backend("203", "uid", user.getId(), "oid", oid, "canceltype", "1", "cancelreason", "test");
    }

    private static Set<String> names(DBManager db) {
        // Favourite names are compared as a set, so neither their order nor any duplicates matter.
        return db.queryShouCangAllInfo().stream().map(MyAddressInfo::getScname).collect(Collectors.toSet());
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
