/*
 * Drives the login and registration screens under Robolectric and checks their validation order,
 * the captcha dialog, and the backend's answers. Each test builds a fresh screen through start,
 * fills fields, clicks with TestSupport.click, and reads the latest toast or dialog that
 * Robolectric's shadows recorded. Local checks are asserted right after the click. Backend answers
 * arrive off the main thread, so those steps wait with waitUntil. The captcha holder and the
 * countdown timer are private fields, read by reflection.
 */
package com.pellavia.activity;

import static com.pellavia.TestSupport.click;
import static com.pellavia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellavia.TestSupport;
import com.pellavia.ddcar.R;
import com.pellavia.tools.RegisterCode;
import com.pellavia.tools.TaxiTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginRegisterTest {

    @Test
    public void sendCodeChecksPhoneThenCaptchaInAnyCaseStartsCount() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class);
        TextView send = login.findViewById(R.id.activity_login_phone_send_code);
        EditText phone = login.findViewById(R.id.activity_login_phone_edit);
        // The phone field is empty here, so the tap stops at the empty-phone check before any
        // format check.
        click(send);
        assertToast(login, R.string.phoneNotNull);
        // Five digits pass the empty check and fail the format check, which shows format is tested
        // second.
        phone.setText("12345");
        click(send);
        assertToast(login, R.string.pleaseInputTruePhone);
        phone.setText(TestSupport.newTel());
        click(send);
        // A valid number opens the captcha dialog instead of sending at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView code = dialog.findViewById(R.id.registercode_txt);
        ImageView img = dialog.findViewById(R.id.registercode_img);
        // Keeps the current bitmap so the test can check that a wrong entry redraws the picture.
        Object picture = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // Four symbols cannot match a generated code, so this submit must be refused.
        code.setText("!!!!");
        click(dialog.findViewById(R.id.register_code_wc));
        assertToast(login, R.string.codefalse);
        assertNotSame(picture, ((BitmapDrawable) img.getDrawable()).getBitmap());
        // swapCase only proves case-insensitive matching if the code holds a letter, because a
        // digit-only code is unchanged by it. Each tap on the image makes a new code, so this
        // keeps redrawing until one has a letter.
        while (!captcha(login).matches(".*[a-zA-Z].*")) {
            click(img); // a code of digits only has no other case
        }
        // The code is typed in the opposite case, for example "aB3x" as "Ab3X", and must still be
        // accepted, which closes the dialog.
        code.setText(swapCase(captcha(login)));
        click(dialog.findViewById(R.id.register_code_wc));
        assertFalse(dialog.isShowing());
        // Acceptance disables the send button and starts a countdown whose text is digits followed
        // by "s".
        assertFalse(send.isEnabled());
        // The label only changes on timer ticks, so this waits for it. The timer is then cancelled
        // through its private field so it stops ticking after the test.
        waitUntil("count text", () -> send.getText().toString().matches("\\d+s"));
        ((Timer) ReflectionHelpers.getField(login, "timer")).cancel();
    }

    @Test
    public void loginButtonChecksPhoneThenCode() {
        UserLoginActivity login = start(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_phone_edit)).setText("12345");
        click(login.findViewById(R.id.activity_login_btn));
        assertToast(login, R.string.pleaseInputTruePhone);
        ((EditText) login.findViewById(R.id.activity_login_phone_edit)).setText(TestSupport.newTel());
        // With a valid number and the code field still empty, the next check in line is the code.
        click(login.findViewById(R.id.activity_login_btn));
        assertToast(login, R.string.codeNotNull);
    }

    @Test
    public void registerButtonChecksPhoneThenCode() {
        UserRegisterActivity register = start(UserRegisterActivity.class);
        ((EditText) register.findViewById(R.id.activity_register_phone_edit)).setText("12345");
        // Same order on the register screen: phone format first.
        click(register.findViewById(R.id.activity_register_btn));
        assertToast(register, R.string.pleaseInputTruePhone);
        ((EditText) register.findViewById(R.id.activity_register_phone_edit)).setText(TestSupport.newTel());
        // The code field was never filled, so the code check fires next.
        click(register.findViewById(R.id.activity_register_btn));
        assertToast(register, R.string.codeNotNull);
    }

    @Test
    public void registerNewPhoneFinishesAndSamePhoneAgainIsRefused() throws Exception {
        TestSupport.awaitStub();
        // A fresh number, so the first registration is not refused as a repeat.
        String tel = TestSupport.newTel();
        final UserRegisterActivity first = register(tel);
        // The register tap shows a ProgressDialog, and its message later changes to the success
        // text this waits for.
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitUntil("success shown", () -> progress.isShowing() && "注册成功".equals(shadowOf(progress).getMessage()));
        waitUntil("register finishes", first::isFinishing);
        // Registering the same number again must raise the refusal toast and leave this screen
        // open.
        final UserRegisterActivity second = register(tel);
        waitUntil("refusal toast", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void loginSavesUserAndReturns330WrongPasswordIsRefused() throws Exception {
        String tel = TestSupport.newTel();
        // Puts tel with password 654321 on the backend first, so the two logins below differ only
        // in password.
        TestSupport.backend("100", "tel", tel, "pwd", "654321");
        final UserLoginActivity wrong = login(tel, "000000");
        waitUntil("refusal toast", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open.
        assertFalse(wrong.isFinishing());
        final UserLoginActivity login = login(tel, "654321");
        waitUntil("login finishes", login::isFinishing);
        // A good login finishes with result code 330 and stores the user, read back through
        // TaxiTools.readUserLogin.
        assertEquals(330, shadowOf(login).getResultCode());
        assertEquals(tel, TaxiTools.readUserLogin(RuntimeEnvironment.getApplication()).getTel());
    }

    /**
     * Runs the full create-start-resume setup, then lets the main looper run pending work before
     * returning the activity.
     */
    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        try {
            Thread.sleep(200); // the screen's Timer posts its first tick at once; let it run
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Runs what the timer posted to the main thread, so the screen reflects it before any
        // assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Fills the phone and the fixed code 123456, then taps register without waiting. Callers wait
     * for the backend's answer.
     */
    private static UserRegisterActivity register(String tel) {
        UserRegisterActivity register = start(UserRegisterActivity.class);
        ((EditText) register.findViewById(R.id.activity_register_phone_edit)).setText(tel);
        ((EditText) register.findViewById(R.id.activity_register_code_edit)).setText("123456");
        click(register.findViewById(R.id.activity_register_btn));
        return register;
    }

    /**
     * The code field carries the password on this screen. Callers wait for the outcome.
     */
    private static UserLoginActivity login(String tel, String pwd) {
        UserLoginActivity login = start(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_phone_edit)).setText(tel);
        ((EditText) login.findViewById(R.id.activity_login_code_edit)).setText(pwd);
        click(login.findViewById(R.id.activity_login_btn));
        return login;
    }

    private static String captcha(Activity activity) {
        // Reads the expected captcha from the private registerCode field so the test can type the
        // right answer.
        return ((RegisterCode) ReflectionHelpers.getField(activity, "registerCode")).getCode();
    }

    private static String swapCase(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            // Inverts the case of each letter. toUpperCase leaves digits and symbols unchanged, so
            // "aB3" becomes "Ab3".
            b.append(Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.toUpperCase(c));
        }
        return b.toString();
    }

    private static void assertToast(Activity activity, int stringId) {
        // Only the latest toast is compared, so each call checks the message raised by the click
        // just before it.
        assertEquals(activity.getString(stringId), ShadowToast.getTextOfLatestToast());
    }
}
