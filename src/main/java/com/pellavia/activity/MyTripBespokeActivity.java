/*
 * Shows one reserved (bespoke) trip and lets the user cancel it or call its driver. onCreate reads
 * an OrderList from the intent extra "orderList", shows its reservation time, and posts the driver
 * id through StaticInfos.setPOST with sign 307. Replies come back through the ApiOrderInterFace
 * callbacks success and fail, which branch on that sign and push view updates through
 * runOnUiThread. Cancelling goes through the cancel button, then a confirmation dialog, then a
 * POST with sign 2033. On success the activity sets result 9001 and finishes.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.InterFaces.ApiOrderInterFace;
import com.pellavia.bean.OrderList;
import com.pellavia.bean.SiJiInfo;
import com.pellavia.bean.UserInfo;
import com.pellavia.ddcar.R;
import com.pellavia.tools.StaticInfos;
import com.pellavia.tools.TaxiTools;
import com.pellavia.view.CircleImageView;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyTripBespokeActivity extends Activity implements ApiOrderInterFace {
    @Bind(R.id.trip_bespoke_cancel)
    Button tripBespokeCancel;
    @Bind(R.id.pingjia_left_menu_headimage)
    CircleImageView pingjiaLeftMenuHeadimage;
    @Bind(R.id.pingjia_siji_name)
    TextView pingjiaSijiName;
    @Bind(R.id.pingjia_siji_chepai)
    TextView pingjiaSijiChepai;
    @Bind(R.id.pingjia_siji_car_yanse_pinpai)
    TextView pingjiaSijiCarYansePinpai;
    @Bind(R.id.pingjia_siji_jiedan_sum)
    TextView pingjiaSijiJiedanSum;
    @Bind(R.id.pingjia_ratingBar)
    RatingBar pingjiaRatingBar;
    @Bind(R.id.trip_bespoke_reservation_time)
    TextView tripBespokeReservationTime;
    /**
     * Set once in onCreate and read by initView, setClick and the cancel dialog, so the starting
     * intent must carry a Serializable OrderList under "orderList".
     */
    private OrderList order;
    private Gson gson;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_bespoke);
        // Binding has to come before initView, which writes straight into
        // tripBespokeReservationTime.
        ButterKnife.bind(this);
        order = (OrderList) getIntent().getSerializableExtra("orderList");
        initView();
    }

    private void initView() {
        gson = new Gson();
        // Date(long) reads the value as epoch milliseconds in the device time zone; a value of 0
        // in a UTC zone would show as "1970-01-01 00:00".
        long reservationTime = order.getReservationtime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String receiveTimeStr = format.format(new Date(reservationTime));
        tripBespokeReservationTime.setText(receiveTimeStr);
        String did = order.getDriverid();
        // The map becomes the JSON body. Sign 307 decides which branch of success or fail receives
        // the reply, and SiJiInfo is the type that success casts retObject to.
        Map<String, String> map307 = new HashMap<String, String>();
        map307.put("did", did);
        String json = StaticInfos.strToJson(map307);
        String url = "http://203.0.113.10:20085/307";
        StaticInfos.setPOST(MyTripBespokeActivity.this, url, json, 307, SiJiInfo.class);
    }


    private void setPOST102(String url, String json) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody reqBody = RequestBody.create(StaticInfos.NETJSONFORMAT, json);
        Request request = new Request.Builder().url(url).post(reqBody).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException e) {
                mDialog.dismiss();
                System.out.println("----------MyTripActivity---fail-------->");
            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                mDialog.dismiss();
                // string() reads the whole body on OkHttp's worker thread and can be called only
                // once per response.
                String returnJson = response.body().string();
                System.out.println("--------------------订单列表获取数据成功-------->"
                        + returnJson);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

        });
    }


    /**
     * One handler for three views, matched by id. The generated ViewBinder attaches it through
     * debounced listeners.
     */
    @OnClick({R.id.back, R.id.trip_bespoke_cancel, R.id.trip_bespoke_taxi_siji_phone})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                // Called after finish so the closing screen slides out to the right, the same
                // transition the back key uses.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.trip_bespoke_taxi_siji_phone:
                String phong = order.getDrivertel();
                // ACTION_CALL places the call directly rather than opening the dialer, which
                // Android allows only with the CALL_PHONE permission. The number is used exactly
                // as stored on the order.
                startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phong)));
                break;
            case R.id.trip_bespoke_cancel:
                // only offer cancellation while the button still shows the cancel label
                if (tripBespokeCancel.getText().toString().equals(getResources().getString(R.string.cancelyuyue))) {
                    cancelPopupwindow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void success(final Object retObject, Object otherObject, int sign, int successRes, String msg) {
        switch (sign) {
            case 307:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SiJiInfo item = (SiJiInfo) retObject;
                        pingjiaSijiName.setText(item.getName());
                        // The licence string passes through TaxiTools.jieQuChePai before it is
                        // shown, rather than being shown raw.
                        pingjiaSijiChepai.setText(TaxiTools.jieQuChePai(item.getCarlicense()));
                        pingjiaSijiCarYansePinpai.setText(item.getCarinfo());
                        // The order count gets a fixed suffix, so an ordersum of 12 shows as
                        // "12单".
                        pingjiaSijiJiedanSum.setText(item.getOrdersum() + "单");
                        pingjiaRatingBar.setRating(item.getStars());
                    }
                });
                break;
            case 2033:
                System.out.println("----------取消预约订单    成功     -------->");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tripBespokeCancel.setText("已取消预约");
                        tripBespokeCancel.setTextColor(Color.WHITE);
                        Toast.makeText(MyTripBespokeActivity.this, "成功取消预约！", Toast.LENGTH_SHORT).show();
                    }
                });
                // The result code reaches whichever activity started this one for a result. finish
                // is requested here, outside the posted runnable.
                setResult(9001);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The confirmation dialog is built from a custom layout and cannot be closed by touching
     * outside it, so the user must press one of its two buttons.
     */
    private void cancelPopupwindow() {
        LayoutInflater inflaterDl = getLayoutInflater();
        View v = inflaterDl.inflate(R.layout.my_trip_bespoke_popwindow,
                (ViewGroup) findViewById(R.id.my_trip_bespoke_popwindow_lay_dialog));
        final Dialog dialog = new AlertDialog.Builder(MyTripBespokeActivity.this).setView(v).show();
        dialog.setCanceledOnTouchOutside(false);
        TextView shoucang_start_address_txt = (TextView) v.findViewById(R.id.shoucang_start_address_txt);
        TextView shoucang_end_address_txt = (TextView) v.findViewById(R.id.shoucang_end_address_txt);
        TextView cancelBespoke = (TextView) v.findViewById(R.id.trip_bespoke_pop_cancel);
        TextView confirmBespoke = (TextView) v.findViewById(R.id.trip_bespoke_pop_confirm);
        cancelBespoke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBespoke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The label, colour and toast change once the server has cancelled; a failed or
                // refused request leaves the button to try again.
                Map<String, String> map203 = new HashMap<String, String>();
                // The cancelling user's id comes from the stored login, the order id from the
                // intent's OrderList, and sign 2033 routes the reply to the cancellation branches
                // of success and fail.
                UserInfo userInfo = TaxiTools.readUserLogin(MyTripBespokeActivity.this);
                map203.put("uid", userInfo.getId());// 发起人ID
                map203.put("oid", order.getId());
                map203.put("canceltype", "1");
                map203.put("cancelreason", "取消预约");
                String canceljsons = StaticInfos.strToJson(map203);
                System.out.println("----------------取消订单----203------------->" + canceljsons);
                StaticInfos.setPOST(MyTripBespokeActivity.this, "http://203.0.113.10:20085/203", canceljsons,
                        2033, OrderList.class);
            }
        });
    }

    /**
     * Only a failed cancellation (2033) is shown to the user as a toast; failures for 211 and 307
     * are just printed.
     */
    @Override
    public void fail(int sign) {
        switch (sign) {
            case 211:
                System.out.println("----------211   成功    失败-------->");
                break;
            case 307:
                System.out.println("----------307--------获取 司机信息 以及 车辆信息   失败-------->");
                break;
            case 2033:
                System.out.println("----------307--------获取 司机信息 以及 车辆信息   失败-------->");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyTripBespokeActivity.this, "取消预约失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_BACK event (repeat count 0) closes the screen with the slide
        // transition and is consumed. Auto-repeats from a held key and all other keys go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
