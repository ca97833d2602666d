/*
 * Robolectric tests that drive MainActivity only through its views and check what it shows, which
 * toasts it raises and which screens it starts. Each test builds a fresh activity with start(),
 * clicks views and reads the started intents from the activity's shadow. Where a screen is started
 * for a result, clickForResult checks it, and the test then hands a reply back with receiveResult
 * under the same request code. Login state lives in the "user_xml" preferences under "user".
 * saveUser writes it, and the test then either builds a new activity or delivers the login result
 * before it expects the logged-in screen.
 */
package com.pellavia.ddcar;

import static com.pellavia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.pellavia.activity.LeftHeadActivity;
import com.pellavia.activity.MyAddressGuanLiActivity;
import com.pellavia.activity.MyAddressSelectActivity;
import com.pellavia.activity.MyAddressSelector_GLActivity;
import com.pellavia.activity.MyInfosActivity;
import com.pellavia.activity.MyMoneyYHQActivity;
import com.pellavia.activity.MyMoneyYuEActivity;
import com.pellavia.activity.MySheZhiActivity;
import com.pellavia.activity.MyTripActivity;
import com.pellavia.activity.UserLoginActivity;
import com.pellavia.bean.UserInfo;
import com.pellavia.tools.TaxiTools;
import com.pellavia.utils.SharedPrefrenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views are laid out and accept clicks before the test touches them.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Saves a user the way the login screen does. */
    private static UserInfo saveUser(String name, String tel, int totalfee) {
        // The id is built from the phone number, so "13900000001" gives "u-13900000001"; no test
        // here uses the returned user.
        UserInfo user = new UserInfo();
        user.setId("u-" + tel);
        user.setName(name);
        user.setTel(tel);
        user.setTotalfee(totalfee);
        // Every caller runs this before building a new activity or before delivering a login
        // result, which are the two points where it then expects the logged-in screen.
        new SharedPrefrenceUtils(RuntimeEnvironment.getApplication(), "user_xml").setObject("user", user);
        return user;
    }

    /**
     * The view is cast, so an id whose view is not a TextView throws ClassCastException instead of
     * failing an assertion.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks and returns the screen started for a result, checking its class and request code. */
    private static Intent clickForResult(MainActivity main, int id, Class<?> screen, int requestCode) {
        click(main.findViewById(id));
        // Robolectric keeps starts made for a result in a queue of their own, and this pops the
        // oldest one. If the click started nothing for a result, it returns null and the next line
        // throws.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Draining the plain list keeps later checks on it, such as
        // assertNull(getNextStartedActivity()), from seeing this start.
        shadowOf(main).getNextStartedActivity(); // the same intent is also in the plain list
        // The intent is returned so callers can check its extras and pass it to receiveResult as
        // the request being answered.
        return started.intent;
    }

    /** Job 2: both menu buttons open the left menu with its dim layer; the dim layer closes it. */
    @Test
    public void leftMenuOpensFromBothButtonsAndClosesOnDimLayer() {
        MainActivity main = start();
        View menu = main.findViewById(R.id.left_menu_personal);
        View dim = main.findViewById(R.id.taxi_touigndu);
        // Each pass ends by closing the menu with the dim layer, so the second button is also
        // tested from the closed state.
        for (int button : new int[] {R.id.home, R.id.homeone}) {
            click(main.findViewById(button));
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertEquals(View.VISIBLE, dim.getVisibility());
            click(dim);
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(View.GONE, dim.getVisibility());
        }
    }

    /** Job 3: the address screen is asked for a start or a destination and its result fills that field. */
    @Test
    public void addressScreenResultsFillStartAndDestination() {
        MainActivity main = start();
        // Request code 111 with "addressxuanze" set to "startaddress" asks for the start, and 112
        // with "endaddress" asks for the destination; the reply carries the place under
        // "mAddressStr".
        Intent startAsk = clickForResult(main, R.id.dd_menu_scdz, MyAddressSelectActivity.class, 111);
        assertEquals("startaddress", startAsk.getStringExtra("addressxuanze"));
        shadowOf(main).receiveResult(startAsk, 111, new Intent().putExtra("mAddressStr", "北京西站"));

        // The destination is asked for by clicking the destination text view itself, while the
        // start is asked for through dd_menu_scdz and read back from dd_menu_scaddress.
        Intent endAsk = clickForResult(main, R.id.dd_menu_qnaddress, MyAddressSelectActivity.class, 112);
        assertEquals("endaddress", endAsk.getStringExtra("addressxuanze"));
        shadowOf(main).receiveResult(endAsk, 112, new Intent().putExtra("mAddressStr", "天安门广场"));

        // Both fields are checked only after both replies, so the second reply must not overwrite
        // the start.
        assertEquals("北京西站", text(main, R.id.dd_menu_scaddress));
        assertEquals("天安门广场", text(main, R.id.dd_menu_qnaddress));
    }

    /** Job 3: the home/company shortcuts use the saved address, else log in, else ask for the address. */
    @Test
    public void homeAndCompanyShortcutsSetTheDestination() {
        MainActivity main = start();
        // When logged out, the home shortcut asks for login with request code 330 instead of for
        // an address.
        clickForResult(main, R.id.dd_menu_qnaddress_home, UserLoginActivity.class, 330);

        saveUser("小王", "13900000001", 0);
        // A new activity is built after the user is saved, so this one starts logged in.
        main = start();
        // With a user but no saved home, the shortcut opens the picker with request code 454 and
        // "hometxt" set to "home"; the "homeandcompany" value in the reply becomes the
        // destination.
        Intent ask = clickForResult(main, R.id.dd_menu_qnaddress_home, MyAddressSelector_GLActivity.class, 454);
        assertEquals("home", ask.getStringExtra("hometxt"));
        shadowOf(main).receiveResult(ask, 454, new Intent().putExtra("homeandcompany", "朝阳公园"));
        assertEquals("朝阳公园", text(main, R.id.dd_menu_qnaddress));

        // Home and company are saved after the activity was built, so the shortcuts must read them
        // at click time.
        TaxiTools.writeHome("北京西站", main);
        TaxiTools.writeCompany("天安门广场", main);
        click(main.findViewById(R.id.dd_menu_qnaddress_home));
        assertEquals("北京西站", text(main, R.id.dd_menu_qnaddress));
        click(main.findViewById(R.id.dd_menu_qnaddress_company));
        assertEquals("天安门广场", text(main, R.id.dd_menu_qnaddress));
        // The earlier picker start was already drained by clickForResult, so null here shows that
        // neither shortcut started a screen once the addresses were saved.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 4: the carpool choice moves the check mark between 拼车 and 不拼车. */
    @Test
    public void carpoolChoiceMovesTheMark() {
        MainActivity main = start();
        View pinche = main.findViewById(R.id.pinche_img);
        View bupinche = main.findViewById(R.id.bupinche_img);
        click(main.findViewById(R.id.main_pinche_fra_lay));
        assertEquals(View.VISIBLE, pinche.getVisibility());
        assertEquals(View.GONE, bupinche.getVisibility());
        click(main.findViewById(R.id.main_bupinche_fra_lay));
        assertEquals(View.GONE, pinche.getVisibility());
        assertEquals(View.VISIBLE, bupinche.getVisibility());
    }

    /** Job 5: 叫车 asks for login, then for a start, then for a destination, and stays idle. */
    @Test
    public void callTaxiWithoutLoginStartOrDestinationStaysIdle() {
        MainActivity main = start();
        // The user is saved before the login result is delivered, so the next press passes the
        // login check and reaches the address checks.
        Intent login = clickForResult(main, R.id.dd_menu_ddf_jiaoche, UserLoginActivity.class, 330);
        saveUser("小王", "13900000001", 0);
        shadowOf(main).receiveResult(login, 330, new Intent());

        click(main.findViewById(R.id.dd_menu_ddf_jiaoche));
        assertEquals("请选择上车地址", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.dd_menu_scaddress)).setText("北京西站");
        // The start is filled by setting the text directly, which leaves only the missing
        // destination to report.
        click(main.findViewById(R.id.dd_menu_ddf_jiaoche));
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

        // Staying idle means the top bar is still shown, hujiao_line_lay is still hidden and no
        // screen was started.
        assertEquals(View.VISIBLE, main.findViewById(R.id.taxi_top).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.hujiao_line_lay).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 6: the head logs in when logged out, shows the user after login, and log out clears it. */
    @Test
    public void headLogsInShowsUserAndLogOutClearsIt() {
        MainActivity main = start();
        assertEquals("未登录", text(main, R.id.left_menu_headnickname));
        // When logged out, the head image asks for login with request code 330.
        Intent login = clickForResult(main, R.id.left_menu_headimage, UserLoginActivity.class, 330);

        saveUser("小王", "13900000001", 0);
        shadowOf(main).receiveResult(login, 330, new Intent());
        assertEquals("小王", text(main, R.id.left_menu_headnickname));
        assertEquals("13900000001", text(main, R.id.left_menu_headphone));
        // When logged in, the head row opens LeftHeadActivity with a plain start instead of asking
        // for login.
        click(main.findViewById(R.id.left_menu_head));
        assertEquals(LeftHeadActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging out removes the saved user and resets the head: the nickname goes back to the
        // default, the phone is empty and the head row asks for login again.
        click(main.findViewById(R.id.geren_tuichu_zhanghao));
        assertNull(TaxiTools.readUserLogin(main));
        assertEquals("未登录", text(main, R.id.left_menu_headnickname));
        assertEquals("", text(main, R.id.left_menu_headphone));
        clickForResult(main, R.id.left_menu_head, UserLoginActivity.class, 330);
    }

    /** Job 7: the menu rows open their screens, the user's ones only after login; the wallet result is saved. */
    @Test
    public void leftMenuRowsOpenTheirScreens() {
        // The three arrays are parallel, so ids[i] must open loggedOut[i] before login and
        // loggedIn[i] after it. The first three rows need login; the last three open the same
        // screen either way.
        int[] ids = {R.id.left_menu_xingcheng, R.id.left_menu_qianbao, R.id.left_menu_youhuiquan,
                R.id.left_menu_xiaoxi, R.id.left_menu_dizhi, R.id.left_menu_shezhi};
        Class<?>[] loggedOut = {UserLoginActivity.class, UserLoginActivity.class, UserLoginActivity.class,
                MyInfosActivity.class, MyAddressGuanLiActivity.class, MySheZhiActivity.class};
        Class<?>[] loggedIn = {MyTripActivity.class, MyMoneyYuEActivity.class, MyMoneyYHQActivity.class,
                MyInfosActivity.class, MyAddressGuanLiActivity.class, MySheZhiActivity.class};
        MainActivity main = start();
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            // Each start is popped from the plain list, so a row that starts nothing fails with a
            // NullPointerException instead of matching an older intent.
            assertEquals(loggedOut[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The user is saved with a balance of 25, and a new activity is built so that the rows see
        // a logged-in user.
        saveUser("小王", "13900000001", 25);
        main = start();
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(loggedIn[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        Intent wallet = clickForResult(main, R.id.left_menu_qianbao, MyMoneyYuEActivity.class, 433);
        // The wallet must receive the balance under "yuemount"; the default of -1 makes a missing
        // extra fail the check.
        assertEquals(25, wallet.getIntExtra("yuemount", -1));
        // The reply's "yueCount" of 75 must replace the stored 25 in the saved user, not only on
        // screen.
        shadowOf(main).receiveResult(wallet, 433, new Intent().putExtra("yueCount", 75));
        assertEquals(75, TaxiTools.readUserLogin(main).getTotalfee());
    }

    /** Job 8: a reservation time already past today is booked for tomorrow, a later one for today. */
    @Test
    public void reservationTimeBeforeNowMeansTomorrow() {
        MainActivity main = start();
        // The time field must read in this pattern, so its date part shows whether today or
        // tomorrow was chosen.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        // The hour and minute are zeroed and a day is added, giving 00:00 tomorrow; seconds are
        // left as they are but the format does not show them.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        // If five minutes from now crosses midnight, this date is already tomorrow and the
        // expected text follows it.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 5);

        // 00:00 is earlier than the current time on any run not made exactly at midnight, so the
        // expected date is tomorrow. For example, at 14:30 it reads tomorrow's date with 00:00,
        // while picking 14:35 keeps today's date.
        pickTime(main, 0, 0);
        assertEquals(format.format(midnight.getTime()), text(main, R.id.dd_xzcfsj_txt));
        pickTime(main, later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        assertEquals(format.format(later.getTime()), text(main, R.id.dd_xzcfsj_txt));
    }

    /**
     * Opens the reservation picker, sets the hour and minute and confirms with the positive
     * button, which runs the dialog's time-set callback as a user's tap would.
     */
    private static void pickTime(MainActivity main, int hour, int minute) {
        click(main.findViewById(R.id.dd_add_yysj));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A click that shows no dialog, or a dialog of another kind, fails here before the cast.
        assertTrue(dialog instanceof TimePickerDialog);
        ((TimePickerDialog) dialog).updateTime(hour, minute);
        ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Job 9: the locate button says so without a location, and moves the map to the last known one. */
    @Test
    public void locateButtonMovesMapToLastKnownLocation() {
        // The location permissions are granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start();
        click(main.findViewById(R.id.taxi_dingwei_img));
        // No position is known yet, so the locate button only raises a toast.
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        // simulateLocation makes this fix the GPS provider's last known location in the shadow
        // LocationManager, where the second click finds it.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        click(main.findViewById(R.id.taxi_dingwei_img));
        // The camera target is read through the activity's mapView field; the 1e-4 tolerance
        // allows for small floating-point differences.
        LatLng target = main.mapView.getMap().getCameraPosition().target;
        assertEquals(31.2, target.latitude, 1e-4);
        assertEquals(121.5, target.longitude, 1e-4);
    }
}
