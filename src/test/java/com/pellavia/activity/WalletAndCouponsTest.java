/*
 * Exercises the wallet and coupon screens: withdrawing and cancelling, topping up through the pay
 * screen, and listing a new user's coupons. Each test logs in a new user through TestSupport and
 * opens the screen. It then waits for the pull-to-refresh list to fill from the backend and reads
 * rows through the list's adapter. rows leaves out the header and footer, so adapter position 1
 * holds the first record. Tests that need existing records seed them with TestSupport.backend.
 */
package com.pellavia.activity;

import static com.pellavia.TestSupport.click;
import static com.pellavia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellavia.TestSupport;
import com.pellavia.alipay.AliPayStub;
import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class WalletAndCouponsTest {

    @Test
    public void withdrawAddsPendingRecordThatCanBeCancelled() throws Exception {
        TestSupport.loginNewUser();
        MyMoneyYuEActivity wallet = openWallet().get();
        ListView lv = list(wallet, R.id.yu_e_listView);
        // A new user has no records, so the count settles at zero once the adapter is set. -1
        // would mean it has not loaded yet.
        waitUntil("records loaded", () -> rows(lv) == 0);

        click(wallet.findViewById(R.id.yu_e_tixian_txt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.tixianjine_txt);
        // The amount field keeps at most two decimals and drops the third digit typed, so "12.345"
        // reads back as "12.34".
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        click(dialog.findViewById(R.id.money_yu_e_tixian_ok));
        // Confirming sends the withdrawal, and the list reloads with one row.
        waitUntil("withdrawal listed", () -> rows(lv) == 1);
        // Position 1, because position 0 is the list's header.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("-12.34", text(row, R.id.yue_txt_money));
        assertEquals("申请中...", text(row, R.id.yue_txt_name));

        // Selects the row, then taps its cancel text. The reloaded row at position 1 should then
        // show the cancelled label.
        lv.performItemClick(row, 1, lv.getAdapter().getItemId(1));
        click(row.findViewById(R.id.yu_e_shenqing_txt));
        waitUntil("row cancelled", () -> "已取消".equals(text(lv.getAdapter().getView(1, null, lv), R.id.yue_txt_name)));
    }

    @Test
    public void reusedRecordRowShowsItsOwnRecordAndFailedLoadClosesProgress() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        // Seeds two records, fare 10 then fare 30, and cancels the first by its id, so two rows
        // are expected.
        String first = TestSupport.backend("503", "uid", user.getId(), "fare", "10", "ptype", "1")
                .getAsJsonObject("retData").get("id").getAsString();
        TestSupport.backend("503", "uid", user.getId(), "fare", "30", "ptype", "1");
        TestSupport.backend("505", "uid", user.getId(), "mid", first);
        MyMoneyYuEActivity wallet = openWallet().get();
        ListView lv = list(wallet, R.id.yu_e_listView);
        waitUntil("records loaded", () -> rows(lv) == 2);
        View row = lv.getAdapter().getView(1, null, lv);
        // The later record, fare 30, sits at position 1, and the fare-10 record at position 2.
        assertEquals("-30.0", text(row, R.id.yue_txt_money));
        row = lv.getAdapter().getView(2, row, lv); // the list reuses the row for the cancelled record
        // Passing the position-1 view back as convertView checks that each field is rewritten, so
        // no value from the other record lingers.
        assertEquals("-10.0", text(row, R.id.yue_txt_money));
        assertEquals("已取消", text(row, R.id.yue_txt_name));

        // Loads the wallet again inside TestSupport.offline and waits until the latest dialog, the
        // progress one, is no longer showing.
        TestSupport.offline(() -> openWallet(), "progress closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void topUpPaysAndReturnsToWalletWithNewTotal() throws Exception {
        TestSupport.loginNewUser();
        ActivityController<MyMoneyYuEActivity> controller = openWallet();
        MyMoneyYuEActivity wallet = controller.get();
        // The shown balance comes from openWallet's yuemount extra of 99, before any reload.
        assertEquals("99", text(wallet.findViewById(R.id.my_money_yu_e_txt)));
        click(wallet.findViewById(R.id.yu_e_chongzhi));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.chognzhi_txt)).setText("50");
        // Confirming a top-up of 50 starts PayCZDemoActivity with the amount as a string and a
        // non-empty mid.
        click(dialog.findViewById(R.id.money_yu_e_chongzhi_ok));
        waitUntil("pay screen started", () -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PayCZDemoActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("50", payIntent.getStringExtra("money"));
        assertTrue(payIntent.getStringExtra("mid").length() > 0);

        // Robolectric only records the started intent, so the pay screen is built from it by hand.
        PayCZDemoActivity pay = Robolectric.buildActivity(PayCZDemoActivity.class, payIntent).setup().get();
        click(pay.findViewById(R.id.pay_cz_zhifu_btn));
        // AliPayStub starts unpaid, so the tap only raises a toast and the screen stays open.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        AliPayStub.setPaidForTest(true);
        // The finally block resets the stub, so a failed assertion cannot leave later tests paying
        // automatically.
        try {
            click(pay.findViewById(R.id.pay_cz_zhifu_btn));
        } finally {
            AliPayStub.setPaidForTest(false);
        }
        assertTrue(pay.isFinishing());
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyMoneyYuEActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isTopup", false));
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking checks that both flags are set and ignores any other flags the intent carries.
        assertEquals(flags, back.getFlags() & flags);

        // Delivers the return intent to the existing wallet instance. The balance then reloads
        // from the backend and replaces the 99 extra with "0".
        controller.newIntent(back);
        waitUntil("total reloaded from 105", () -> "0".equals(text(wallet.findViewById(R.id.my_money_yu_e_txt))));
    }

    @Test
    public void couponsListShowsNewUsersUnusedCoupons() throws Exception {
        TestSupport.loginNewUser();
        MyMoneyYHQActivity coupons = Robolectric.buildActivity(MyMoneyYHQActivity.class).setup().get();
        ListView lv = list(coupons, R.id.my_money_yhq_weishiyong_listview);
        // A new user is expected to have exactly two unused coupons.
        waitUntil("coupons listed", () -> rows(lv) == 2);
        // A set is compared, so the test does not depend on the order of the two rows.
        HashSet<String> shown = new HashSet<String>();
        for (int i = 1; i <= 2; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            shown.add(text(row, R.id.my_yhq_tiaojian) + " " + text(row, R.id.yhq_jine));
        }
        assertEquals(new HashSet<>(Arrays.asList("新用户专享券 10", "打车立减券 5")), shown);
        // Once coupons load, the error text is gone and the coupon layout is visible.
        assertEquals(View.GONE, coupons.findViewById(R.id.my_money_yhq_error_txt).getVisibility());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.my_money_youhuiquan_all_lay).getVisibility());
    }

    /**
     * Returns the controller rather than the activity, so the top-up test can later deliver a new
     * intent to the same instance.
     */
    private static ActivityController<MyMoneyYuEActivity> openWallet() {
        Intent intent = new Intent().putExtra("yuemount", 99);
        return Robolectric.buildActivity(MyMoneyYuEActivity.class, intent).setup();
    }

    private static ListView list(Activity activity, int id) {
        // The screens use PullToRefreshListView. The ListView inside it holds the adapter and the
        // header and footer.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Rows of the screen's adapter (without the list's header and footer), or -1 before it sets one. */
    private static int rows(ListView lv) {
        // A count of 3, for instance, gives one record.
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - 2;
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View view) {
        // The cast is unchecked, so the id must name a TextView.
        return ((TextView) view).getText().toString();
    }
}
