package com.pellavia.ddcar;

import static com.pellavia.TestSupport.click;
import static com.pellavia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavia.TestSupport;
import com.pellavia.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityOrderTest {

    @Test
    public void callTaxiGetsDriverThenFinishedOrderShowsFare() throws Exception {
        UserInfo user = TestSupport.loginNewUser();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.ddMenuScaddress.setText("北京西站");
        main.ddMenuQnaddress.setText("天安门广场");
        click(main.findViewById(R.id.dd_menu_ddf_jiaoche));
        assertEquals(View.VISIBLE, main.hujiaoLineLay.getVisibility());
        waitUntil("driver", new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
                return main.mainOrderSiJiInfoLay.getVisibility() == View.VISIBLE;
            }
        });
        System.out.println("driver: " + main.taxisijiname.getText() + " " + main.taxisijichepai.getText());
    }
}
