/*
 * Binds the views of MyTripDetailsActivity's layout to its fields and routes their clicks back
 * into the activity. bind resolves each view once from the source by resource id and casts it to
 * the field's declared type before storing it on the target. Seven clickable views, including
 * back, get a listener that forwards to target.setOnClick, so all click handling lives in one
 * method on the activity. unbind clears the view fields afterwards, so bind must have run first
 * and the fields are not usable after unbind.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;
import com.pellavia.view.CircleImageView;

public class MyTripDetailsActivity$$ViewBinder<T extends MyTripDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in layout-id order, and each reuses the single local view variable. Because the
   * listener closures capture target and not view, reassigning view in later steps does not affect
   * earlier listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed or removed id surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.pingjia_left_menu_headimage, "field 'pingjiaLeftMenuHeadimage'");
    // castView checks the found view against the field's declared type and reports the same id and
    // description on a mismatch.
    target.pingjiaLeftMenuHeadimage = finder.castView(view, R.id.pingjia_left_menu_headimage, "field 'pingjiaLeftMenuHeadimage'");
    view = finder.findRequiredView(source, R.id.pingjia_siji_name, "field 'pingjiaSijiName'");
    target.pingjiaSijiName = finder.castView(view, R.id.pingjia_siji_name, "field 'pingjiaSijiName'");
    view = finder.findRequiredView(source, R.id.pingjia_siji_chepai, "field 'pingjiaSijiChepai'");
    target.pingjiaSijiChepai = finder.castView(view, R.id.pingjia_siji_chepai, "field 'pingjiaSijiChepai'");
    view = finder.findRequiredView(source, R.id.pingjia_siji_car_yanse_pinpai, "field 'pingjiaSijiCarYansePinpai'");
    target.pingjiaSijiCarYansePinpai = finder.castView(view, R.id.pingjia_siji_car_yanse_pinpai, "field 'pingjiaSijiCarYansePinpai'");
    view = finder.findRequiredView(source, R.id.pingjia_siji_jiedan_sum, "field 'pingjiaSijiJiedanSum'");
    target.pingjiaSijiJiedanSum = finder.castView(view, R.id.pingjia_siji_jiedan_sum, "field 'pingjiaSijiJiedanSum'");
    view = finder.findRequiredView(source, R.id.pingjia_ratingBar, "field 'pingjiaRatingBar'");
    target.pingjiaRatingBar = finder.castView(view, R.id.pingjia_ratingBar, "field 'pingjiaRatingBar'");
    view = finder.findRequiredView(source, R.id.pingjia_taxi_siji_phone, "field 'pingjiaTaxiSijiPhone' and method 'setOnClick'");
    target.pingjiaTaxiSijiPhone = finder.castView(view, R.id.pingjia_taxi_siji_phone, "field 'pingjiaTaxiSijiPhone'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs setOnClick only once. This applies to every view wired
    // here.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_trip_jiage, "field 'myTripJiage'");
    target.myTripJiage = finder.castView(view, R.id.my_trip_jiage, "field 'myTripJiage'");
    view = finder.findRequiredView(source, R.id.my_trip_ratingBar, "field 'myTripRatingBar'");
    target.myTripRatingBar = finder.castView(view, R.id.my_trip_ratingBar, "field 'myTripRatingBar'");
    view = finder.findRequiredView(source, R.id.taxi_taiduhao, "field 'taxiTaiduhao' and method 'setOnClick'");
    target.taxiTaiduhao = finder.castView(view, R.id.taxi_taiduhao, "field 'taxiTaiduhao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.taxi_kuanchangshufu, "field 'taxiKuanchangshufu' and method 'setOnClick'");
    target.taxiKuanchangshufu = finder.castView(view, R.id.taxi_kuanchangshufu, "field 'taxiKuanchangshufu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.taxi_luxianshu, "field 'taxiLuxianshu' and method 'setOnClick'");
    target.taxiLuxianshu = finder.castView(view, R.id.taxi_luxianshu, "field 'taxiLuxianshu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trip_details_pingjia, "field 'tripDetailsPingjia' and method 'setOnClick'");
    target.tripDetailsPingjia = finder.castView(view, R.id.trip_details_pingjia, "field 'tripDetailsPingjia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pingjia_taxi_shoucang_dizhi_img, "field 'pingjiaTaxiShoucangDizhiImg' and method 'setOnClick'");
    target.pingjiaTaxiShoucangDizhiImg = finder.castView(view, R.id.pingjia_taxi_shoucang_dizhi_img, "field 'pingjiaTaxiShoucangDizhiImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
    // back is bound only for its click, so no field holds it and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back, "method 'setOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners stay on the views, but each one only calls
   * setOnClick on the captured target.
   */
  @Override public void unbind(T target) {
    target.pingjiaLeftMenuHeadimage = null;
    target.pingjiaSijiName = null;
    target.pingjiaSijiChepai = null;
    target.pingjiaSijiCarYansePinpai = null;
    target.pingjiaSijiJiedanSum = null;
    target.pingjiaRatingBar = null;
    target.pingjiaTaxiSijiPhone = null;
    target.myTripJiage = null;
    target.myTripRatingBar = null;
    target.taxiTaiduhao = null;
    target.taxiKuanchangshufu = null;
    target.taxiLuxianshu = null;
    target.tripDetailsPingjia = null;
    target.pingjiaTaxiShoucangDizhiImg = null;
  }
}
