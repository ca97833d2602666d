/*
 * Checks the settings, about, feedback, message and profile-edit screens in Robolectric. Screens
 * that load from the backend are awaited by polling their list adapters, and tab screens are
 * switched through their public tabHost. The profile tests link two activities by hand. They
 * capture the intent LeftHeadActivity starts for a result and build NickNameActivity from it. They
 * then feed its result code and intent back into LeftHeadActivity, and finally poll the stored
 * login until the backend-confirmed value appears.
 */
package com.pellavia.activity;

import static com.pellavia.TestSupport.click;
import static com.pellavia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellavia.TestSupport;
import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.TaxiTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndInfosTest {

    @Test
    public void settingsShowVersionAndOpenFeedbackAndAbout() {
        MySheZhiActivity settings = Robolectric.buildActivity(MySheZhiActivity.class).setup().get();
        // The settings screen shows the bare version "1.0", while the about screen below shows it
        // as "V1.0".
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.my_shezhi_version_txt)).getText().toString());
        click(settings.findViewById(R.id.my_shezhi_help_fankui_line_lay));
        assertEquals(YongHuFanKuiActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.my_shezhi_guanyu_womne_line_lay));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(GuanYuWoMenActivity.class.getName(), about.getComponent().getClassName());
        // The about screen is built from the captured intent, as the system would launch it.
        GuanYuWoMenActivity guanyu = Robolectric.buildActivity(GuanYuWoMenActivity.class, about).setup().get();
        assertEquals("V1.0", ((TextView) guanyu.findViewById(R.id.guanyu_version_txt)).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyTextAndClearsAfterSubmit() {
        YongHuFanKuiActivity fankui = Robolectric.buildActivity(YongHuFanKuiActivity.class).setup().get();
        EditText text = fankui.findViewById(R.id.yonghu_fankui_yijian_txt);
        // The first submit is sent with the field still empty, to reach the empty-text refusal.
        click(fankui.findViewById(R.id.yonghu_fankui_niming_tijiao));
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        text.setText("司机很准时");
        click(fankui.findViewById(R.id.yonghu_fankui_niming_tijiao));
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        // A successful submit clears the field.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void messagesLoadPerTab() throws Exception {
        // TestSupport.awaitStub runs before any screen whose lists are filled from the backend.
        TestSupport.awaitStub();
        final MyInfosActivity infos = Robolectric.buildActivity(MyInfosActivity.class).setup().get();
        final ListView list1 = infos.findViewById(R.id.listview1);
        // The adapter stays null until the system messages arrive, so a non-null adapter marks the
        // load as done.
        waitUntil("system messages", () -> list1.getAdapter() != null);
        assertEquals(Arrays.asList("新版本上线", "系统维护通知", "欢迎使用ddcar"), titles(list1));
        // Each tab loads its own list only once shown, so every switch is followed by a wait on
        // that tab's list.
        infos.tabHost.setCurrentTab(1);
        final ListView list2 = infos.findViewById(R.id.listview2);
        waitUntil("offers", () -> list2.getAdapter() != null);
        assertEquals(Arrays.asList("早高峰立减5元", "周末打车八折"), titles(list2));
        infos.tabHost.setCurrentTab(2);
        final ListView list3 = infos.findViewById(R.id.listview3);
        waitUntil("feedback replies", () -> list3.getAdapter() != null);
        assertEquals(Arrays.asList("关于遗失物品的反馈", "关于司机绕路的反馈"), titles(list3));
    }

    @Test
    public void infoScreenKeepsLoadedMessagesAndFillsEachTab() throws Exception {
        TestSupport.awaitStub();
        final MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        PullToRefreshListView first = info.findViewById(R.id.listview1);
        // The pull-to-refresh view wraps a plain ListView, and the adapter is read from that inner
        // view.
        final ListView list1 = first.getRefreshableView();
        waitUntil("system messages", () -> list1.getAdapter() != null);
        assertEquals(Arrays.asList("新版本上线", "系统维护通知", "欢迎使用ddcar"), titles(list1));
        // Calling the refresh listener directly starts the next-page request, which shows a
        // progress dialog until the answer arrives.
        info.onPullUpToRefresh(first);
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("next page answered", () -> !progress.isShowing());
        // After the next page is answered, the three loaded messages are still listed in the same
        // order.
        assertEquals(Arrays.asList("新版本上线", "系统维护通知", "欢迎使用ddcar"), titles(list1));
        info.tabHost.setCurrentTab(1);
        final ListView list2 = ((PullToRefreshListView) info.findViewById(R.id.listview2)).getRefreshableView();
        waitUntil("offers", () -> list2.getAdapter() != null);
        assertEquals(Arrays.asList("早高峰立减5元", "周末打车八折"), titles(list2));
    }

    @Test
    public void nameChangedThroughNickNameScreenAndServer() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        LeftHeadActivity head = Robolectric.buildActivity(LeftHeadActivity.class).setup().get();
        final TextView name = head.findViewById(R.id.left_head_name_txt);
        assertEquals(user.getName(), name.getText().toString());
        assertEquals(user.getTel(), ((TextView) head.findViewById(R.id.left_head_phone_txt)).getText().toString());
        click(head.findViewById(R.id.left_head_name_lay));
        // The "name" extra tells NickNameActivity which field it edits: "nickname" here and
        // "phone" for the phone row.
        IntentForResult started = shadowOf(head).getNextStartedActivityForResult();
        assertEquals("nickname", started.intent.getStringExtra("name"));
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, started.intent).setup().get();
        ((EditText) nick.findViewById(R.id.xie_nickname)).setText("小王");
        click(nick.findViewById(R.id.xie_nickname_quxiao));
        // Result code 33 marks a changed name; the phone test below expects 44.
        assertEquals(33, shadowOf(nick).getResultCode());
        // Robolectric does not route results between separately built activities, so the result is
        // delivered to the head screen by hand.
        shadowOf(head).receiveResult(started.intent, 33, shadowOf(nick).getResultIntent());
        assertEquals("小王", name.getText().toString());
        // The stored login changes only after the server answers, so the test polls it rather than
        // reading it once.
        waitUntil("saved name", () -> "小王".equals(TaxiTools.readUserLogin(RuntimeEnvironment.getApplication()).getName()));
    }

    @Test
    public void phoneChangedThroughNickNameScreenWrongPhoneRefused() throws Exception {
        TestSupport.loginNewUser();
        LeftHeadActivity head = Robolectric.buildActivity(LeftHeadActivity.class).setup().get();
        click(head.findViewById(R.id.left_head_phone_lay));
        IntentForResult started = shadowOf(head).getNextStartedActivityForResult();
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, started.intent).setup().get();
        EditText field = nick.findViewById(R.id.xie_nickname);
        // Five digits is not a phone number, so the screen shows a toast, stays open and sets no
        // result.
        field.setText("12345");
        click(nick.findViewById(R.id.xie_nickname_quxiao));
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        assertNull(shadowOf(nick).getResultIntent());
        // A freshly made number is used so the server accepts the change.
        final String tel = TestSupport.newTel();
        field.setText(tel);
        click(nick.findViewById(R.id.xie_nickname_quxiao));
        assertEquals(44, shadowOf(nick).getResultCode());
        shadowOf(head).receiveResult(started.intent, 44, shadowOf(nick).getResultIntent());
        assertEquals(tel, ((TextView) head.findViewById(R.id.left_head_phone_txt)).getText().toString());
        waitUntil("saved tel", () -> tel.equals(TaxiTools.readUserLogin(RuntimeEnvironment.getApplication()).getTel()));
    }

    @Test
    public void refusedOrUnsentChangeIsToldAndNotSaved() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        String taken = TestSupport.newTel();
        // Request "100" with tel and pwd registers another account with this number, so changing
        // to it must be refused with the already-registered toast.
        TestSupport.backend("100", "tel", taken, "pwd", "123456");
        final NickNameActivity phone = nick("phone", taken);
        click(phone.findViewById(R.id.xie_nickname_quxiao));
        waitUntil("refusal toast", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refused number must not reach the stored login.
        assertEquals(user.getTel(), TaxiTools.readUserLogin(RuntimeEnvironment.getApplication()).getTel());

        final NickNameActivity name = nick("nickname", "小李");
        // The click runs while the backend cannot be reached, and the test then waits for the
        // failure toast. The stored name must stay as it was.
        TestSupport.offline(() -> click(name.findViewById(R.id.xie_nickname_quxiao)),
                "failure toast", () -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(user.getName(), TaxiTools.readUserLogin(RuntimeEnvironment.getApplication()).getName());
    }

    /**
     * Builds NickNameActivity for the given field and types text into it without submitting.
     */
    private static NickNameActivity nick(String which, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class).putExtra("name", which);
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
        ((EditText) nick.findViewById(R.id.xie_nickname)).setText(text);
        return nick;
    }

    /**
     * Collects each row's title by building a fresh row view (null convertView) for every adapter
     * position.
     */
    private static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = adapter.getView(i, null, list).findViewById(R.id.tab_txt_name);
            if (title != null) { // not a pull-to-refresh header or footer
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
