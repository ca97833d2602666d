/*
 * Robolectric tests of the address screens: choosing start or end addresses from history, home,
 * company or typed tips, managing favourites, and setting home and company. Each test builds
 * activities with setup() and drives them through their views. It then checks the result code and
 * extra a screen finishes with, or what TaxiTools and DBManager stored. Tip tests need the local
 * server on port 20085, and replies arrive on OkHttp threads, so they poll with waitUntil. Offline
 * cases set the proxy port to 1 so lookups fail.
 */
package com.pellavia.activity;

import static com.pellavia.TestSupport.click;
import static com.pellavia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellavia.TestSupport;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * History lists newest first: after writing 北京西站 then 天安门广场, row 0 shows 天安门广场, so row 1
     * returns 北京西站. The select screen finishes with 111 for startaddress and 112 for endaddress,
     * with the text in mAddressStr.
     */
    @Test
    public void selectScreenHistoryListsNewestFirstAndReturnsTappedEntry() {
        // With nothing written yet, the history list is empty and the hint text shows.
        MyAddressSelectActivity empty = select("startaddress");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.dizhi_xuanze_error_txt).getVisibility());
        TaxiTools.writeHistory("北京西站", app);
        TaxiTools.writeHistory("天安门广场", app);

        MyAddressSelectActivity start = select("startaddress");
        ListView list = start.findViewById(R.id.dizhi_xuanze_listview);
        assertEquals(View.GONE, start.findViewById(R.id.dizhi_xuanze_error_txt).getVisibility());
        assertEquals(Arrays.asList("天安门广场", "北京西站"), texts(list, R.id.dizhi_guanli_txt));
        tapRow(list, 1);
        assertResult(start, 111, "mAddressStr", "北京西站");

        MyAddressSelectActivity end = select("endaddress");
        tapRow((ListView) end.findViewById(R.id.dizhi_xuanze_listview), 0);
        assertResult(end, 112, "mAddressStr", "天安门广场");
    }

    /**
     * With no saved user, the home shortcut opens login. With a user but no home, it opens the
     * editor for a result, and the returned homeandcompany text appears on the screen. Once home
     * and company are saved, each shortcut finishes the screen directly with its address.
     */
    @Test
    public void homeAndCompanyShortcutsReturnAddressOrAskForLoginOrEditor() throws Exception {
        MyAddressSelectActivity noUser = select("endaddress");
        click(noUser.findViewById(R.id.dizhi_xuanze_home_dizhi_lay));
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(noUser).getNextStartedActivity().getComponent().getClassName());

        // Registers a user through the backend and saves it as the logged-in user in user_xml.
        TestSupport.loginNewUser();
        MyAddressSelectActivity loggedIn = select("endaddress");
        click(loggedIn.findViewById(R.id.dizhi_xuanze_home_dizhi_lay));
        Intent editor = shadowOf(loggedIn).getNextStartedActivityForResult().intent;
        assertEquals(MyAddressSelector_GLActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("home", editor.getStringExtra("hometxt"));
        // receiveResult delivers the result as if the editor had finished with code 454.
        shadowOf(loggedIn).receiveResult(editor, 454, new Intent().putExtra("homeandcompany", "朝阳公园"));
        assertEquals("朝阳公园", loggedIn.dizhiXuanzeHomeDizhiTxt.getText().toString());

        TaxiTools.writeHome("北京西站", app);
        TaxiTools.writeCompany("天安门广场", app);
        MyAddressSelectActivity start = select("startaddress");
        click(start.findViewById(R.id.dizhi_xuanze_home_dizhi_lay));
        assertResult(start, 111, "mAddressStr", "北京西站");
        MyAddressSelectActivity end = select("endaddress");
        click(end.findViewById(R.id.dizhi_xuanze_company_dizhi_lay));
        assertResult(end, 112, "mAddressStr", "天安门广场");
    }

    /**
     * The same three favourites are deleted one row at a time on the management menu, the selector
     * editor and the favourites screen. Each screen is checked down to its empty hint.
     */
    @Test
    public void favouriteIconDeletesItsOwnRowOnEachScreenUntilHintShows() {
        DBManager db = new DBManager(app);
        MyAddressGuanLiActivity menu = Robolectric.buildActivity(MyAddressGuanLiActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.dizhi_guanli_error_txt).getVisibility());
        // Rows inserted after the menu started appear only once it receives the 459 result.
        click(menu.findViewById(R.id.my_address_guanli_wode_shoucang_img));
        Intent favourites = shadowOf(menu).getNextStartedActivityForResult().intent;
        addFavourites(db);
        shadowOf(menu).receiveResult(favourites, 459, new Intent());
        deleteOneByOne(menu, R.id.my_address_guanli_shoucang_listview, R.id.dizhi_guanli_error_txt);

        addFavourites(db);
        deleteOneByOne(Robolectric.buildActivity(MyAddressSelector_GLActivity.class).setup().get(),
                R.id.my_address_guanli_shoucang_listview, R.id.dizhi_guanli_error_txt);

        addFavourites(db);
        MyShouCangActivity screen = Robolectric.buildActivity(MyShouCangActivity.class).setup().get();
        // The pull shows a progress dialog that closes after one second of looper time, which
        // idleMainLooper(1, SECONDS) advances.
        screen.onPullDownToRefresh(screen.findViewById(R.id.my_shoucang_listview));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(progress.isShowing());
        deleteOneByOne(screen, R.id.my_shoucang_listview, R.id.my_shoucang_erroe_txt);
        db.closeDB();
    }

    /**
     * The home picker returns 498 and the company picker 451, both carrying title. The menu stores
     * a returned home, so readHome sees it. On the selector editor, back returns 454 with the new
     * home in homeandcompany.
     */
    @Test
    public void homeOrCompanyPickedFromHistoryIsShownStoredAndReturned() {
        TaxiTools.writeHistory("北京西站", app);
        MyAddressGLJiaActivity jia = pick("jia");
        ListView history = jia.findViewById(R.id.dizhi_gunali_lishi_jilu_listView);
        assertEquals(Arrays.asList("北京西站"), texts(history, R.id.my_address_item_txt));
        tapRow(history, 0);
        assertResult(jia, 498, "title", "北京西站");
        MyAddressGLJiaActivity gongsi = pick("gongsi");
        tapRow((ListView) gongsi.findViewById(R.id.dizhi_gunali_lishi_jilu_listView), 0);
        assertResult(gongsi, 451, "title", "北京西站");

        MyAddressGuanLiActivity menu = Robolectric.buildActivity(MyAddressGuanLiActivity.class).setup().get();
        click(menu.myAddressGuanliJiaTxt);
        Intent started = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals("jia", started.getStringExtra("wanttodo"));
        shadowOf(menu).receiveResult(started, 498, new Intent().putExtra("title", "北京西站"));
        assertEquals("北京西站", menu.myAddressGuanliJiaTxt.getText().toString());
        assertEquals("北京西站", TaxiTools.readHome(app));

        // Clearing the preferences starts the editor without a home, so the value checked comes
        // only from this pick.
        TaxiTools.cleanSharedPreferenceData(app);
        MyAddressSelector_GLActivity gl = Robolectric.buildActivity(MyAddressSelector_GLActivity.class,
                new Intent(app, MyAddressSelector_GLActivity.class).putExtra("hometxt", "home")).setup().get();
        click(gl.myAddressGuanliJiaTxt);
        started = shadowOf(gl).getNextStartedActivityForResult().intent;
        shadowOf(gl).receiveResult(started, 498, new Intent().putExtra("title", "天安门广场"));
        assertEquals("天安门广场", TaxiTools.readHome(app));
        gl.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertResult(gl, 454, "homeandcompany", "天安门广场");
    }

    /**
     * Typing shows the tips list and hides the rest of the layout. A picked tip is returned with
     * 112 and also written to history.
     */
    @Test
    public void typingShowsTipsAndPickedTipIsReturnedAndRemembered() throws Exception {
        TestSupport.awaitStub();
        MyAddressSelectActivity screen = select("endaddress");
        ListView tips = typeAndAwaitTips(screen, R.id.dizhi_xuanze_auto_txt, R.id.dizhi_xuanze_sousuo_listview);
        assertEquals(View.GONE, screen.findViewById(R.id.dizhi_xuanze_all_lay).getVisibility());
        List<String> names = texts(tips, R.id.select_txt_name);
        // containsAll is used because the tips may hold more names than these two.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("朝阳公园", "世纪公园")));
        tapRow(tips, names.indexOf("世纪公园"));
        assertResult(screen, 112, "mAddressStr", "世纪公园");
        assertEquals(Arrays.asList("世纪公园"), TaxiTools.readHistory(app));
    }

    /**
     * On each of three screens, a lookup that fails while the network is unreachable still sets an
     * adapter, but with no rows.
     */
    @Test
    public void failedTipLookupShowsNoTipsOnEachScreen() throws Exception {
        offlineTips(select("endaddress"), R.id.dizhi_xuanze_auto_txt, R.id.dizhi_xuanze_sousuo_listview);
        offlineTips(pick("jia"), R.id.dizhi_gunali_add_jia_and_gongsi_ac_txt, R.id.dizhi_gunali_listView);
        offlineTips(Robolectric.buildActivity(MyAddressGuanLi_ShouCangActivity.class).setup().get(),
                R.id.dizhi_gunali_add_shoucang_txt, R.id.dizhi_gunali_shoucang_listView);
    }

    /**
     * Clearing history empties storage and shows the hint. Each tip's 收藏 button adds it to
     * favourites, whether or not the row was tapped first. The database returns favourites in the
     * order they were added.
     */
    @Test
    public void tipAddedToFavouritesAndHistoryCleared() throws Exception {
        TestSupport.awaitStub();
        TaxiTools.writeHistory("北京西站", app);
        MyAddressGuanLi_ShouCangActivity screen =
                Robolectric.buildActivity(MyAddressGuanLi_ShouCangActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.dizhiGunaliLishiJiluScrollViewLay.getVisibility());
        click(screen.dizhiGunaliLishiQingchuJilu);
        assertEquals(0, TaxiTools.readHistory(app).size());
        assertEquals(View.VISIBLE, screen.dizhiGunaliLishiErrorTxt.getVisibility());

        ListView tips = typeAndAwaitTips(screen, R.id.dizhi_gunali_add_shoucang_txt, R.id.dizhi_gunali_shoucang_listView);
        List<String> names = texts(tips, R.id.select_txt_name);
        View chaoyang = row(tips, names.indexOf("朝阳公园"));
        assertEquals(View.VISIBLE, chaoyang.findViewById(R.id.jiaru_shoucang_button).getVisibility());
        click(chaoyang.findViewById(R.id.jiaru_shoucang_button));
        View shiji = tapRow(tips, names.indexOf("世纪公园")); // a tap on the row first, then on 收藏
        click(shiji.findViewById(R.id.jiaru_shoucang_button));
        DBManager db = new DBManager(app);
        assertEquals(Arrays.asList("朝阳公园", "世纪公园"), names(db.queryShouCangAllInfo()));
        db.closeDB();
    }

    /**
     * Typing in the home picker hides the history block. The picked tip is returned with 498 and
     * also written to history.
     */
    @Test
    public void homePickedFromTipIsReturnedAndEntersHistory() throws Exception {
        TestSupport.awaitStub();
        MyAddressGLJiaActivity jia = pick("jia");
        ListView tips = typeAndAwaitTips(jia, R.id.dizhi_gunali_add_jia_and_gongsi_ac_txt, R.id.dizhi_gunali_listView);
        assertEquals(View.GONE, jia.dizhiGunaliLishiJiluListViewLay.getVisibility());
        tapRow(tips, texts(tips, R.id.select_txt_name).indexOf("朝阳公园"));
        assertResult(jia, 498, "title", "朝阳公园");
        assertEquals(Arrays.asList("朝阳公园"), TaxiTools.readHistory(app));
    }

    // ---- helpers ----

    private static void addFavourites(DBManager db) {
        // Inserted in the order that deleteOneByOne expects each list to show.
        for (String name : Arrays.asList("北京西站", "天安门广场", "世纪公园")) {
            db.insertShouCangInfo(name);
        }
    }

    /** Deletes the middle, then the last, then the only favourite, each by its row's icon alone. */
    private static void deleteOneByOne(Activity screen, int listId, int hintId) {
        View view = screen.findViewById(listId);
        // Some screens wrap the ListView in a PullToRefreshListView, whose inner list holds the
        // rows.
        ListView list = view instanceof PullToRefreshListView
                ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
        assertEquals(View.GONE, screen.findViewById(hintId).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(Arrays.asList("北京西站", "天安门广场", "世纪公园"), texts(list, R.id.dizhi_guanli_txt));
        // Deleting the middle row first shows that each icon removes its own row, not the first or
        // last one.
        deleteByIcon(list, "天安门广场");
        assertEquals(Arrays.asList("北京西站", "世纪公园"), texts(list, R.id.dizhi_guanli_txt));
        deleteByIcon(list, "世纪公园");
        assertEquals(Arrays.asList("北京西站"), texts(list, R.id.dizhi_guanli_txt));
        deleteByIcon(list, "北京西站");
        // After the last delete, the hint shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(hintId).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
    }

    private static void deleteByIcon(ListView list, String name) {
        // Clicks the icon of the first row showing the name and fails if no row does.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            TextView text = row.findViewById(R.id.dizhi_guanli_txt);
            if (text != null && name.equals(text.getText().toString())) {
                click(row.findViewById(R.id.dizhi_guanli_img));
                return;
            }
        }
        fail("no row shows " + name);
    }

    /** Types with AMap unreachable: the failed lookup leaves an empty tips list. */
    private static void offlineTips(Activity screen, int box, int listId) throws Exception {
        final ListView list = screen.findViewById(listId);
        // Any text starts a lookup, which fails while the proxy port is 1. offline restores the
        // port afterwards, so later lookups work.
        TestSupport.offline(() -> ((TextView) screen.findViewById(box)).setText("离线"), "empty tips",
                () -> list.getAdapter() != null && list.getAdapter().getCount() == 0);
    }

    private static MyAddressSelectActivity select(String which) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressSelectActivity.class)
                .putExtra("addressxuanze", which);
        return Robolectric.buildActivity(MyAddressSelectActivity.class, intent).setup().get();
    }

    private static MyAddressGLJiaActivity pick(String wanttodo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressGLJiaActivity.class)
                .putExtra("wanttodo", wanttodo);
        return Robolectric.buildActivity(MyAddressGLJiaActivity.class, intent).setup().get();
    }

    /** Types "公园" (no city sent) and waits until the tips list, now shown, has rows. */
    private static ListView typeAndAwaitTips(Activity screen, int box, int listId) throws Exception {
        final ListView list = screen.findViewById(listId);
        ((TextView) screen.findViewById(box)).setText("公园");
        ShadowLooper.idleMainLooper();
        waitUntil("tips", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    /**
     * Checks the result code, one string extra, and that the screen is finishing.
     */
    private static void assertResult(Activity screen, int code, String key, String value) {
        assertEquals(code, shadowOf(screen).getResultCode());
        assertEquals(value, shadowOf(screen).getResultIntent().getStringExtra(key));
        assertTrue(screen.isFinishing());
    }

    /** The row as the list shows it (laid-out child), or as its adapter builds it. */
    private static View row(ListView list, int position) {
        ShadowLooper.idleMainLooper();
        // Children are indexed from the first visible position: if row 5 is first, position 7 is
        // child 2. Rows that are not laid out are built fresh by the adapter.
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, list);
    }

    private static View tapRow(ListView list, int position) {
        View row = row(list, position);
        // performItemClick runs the list's item listener as a tap would, with the row's id taken
        // from the adapter.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
        return row;
    }

    /** The text of one view in each data row (header and footer rows skipped). */
    private static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<String>();
        // Walks the adapter positions and skips rows without the text view, such as headers and
        // footers.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = row(list, i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static List<String> names(List<MyAddressInfo> infos) {
        List<String> names = new ArrayList<String>();
        for (MyAddressInfo info : infos) {
            names.add(info.getScname());
        }
        return names;
    }
}
