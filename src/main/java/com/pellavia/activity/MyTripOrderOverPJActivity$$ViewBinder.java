/*
 * Connects the trip-rating screen's views to the activity's fields and to its click handler. bind
 * looks up each view by id in the source, casts it to the field's declared type and stores it on
 * the target. unbind clears those same fields. Every clickable view forwards to the single
 * target.setOnClick method, which tells the views apart by id. This includes the back control,
 * which has no field. bind must run before the activity reads any of these fields.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyTripOrderOverPJActivity$$ViewBinder<T extends MyTripOrderOverPJActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the quoted field or method when the id is
   * missing from the inflated layout, so every id listed here must exist there. The one local view
   * variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pingjia_left_menu_headimage, "field 'pingjiaLeftMenuHeadimage'");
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
    // The driver phone icon is both stored as a field and made clickable, so its description names
    // the field and the method. A missing view then points at both uses.
    view = finder.findRequiredView(source, R.id.pingjia_taxi_siji_phone, "field 'pingjiaTaxiSijiPhone' and method 'setOnClick'");
    target.pingjiaTaxiSijiPhone = finder.castView(view, R.id.pingjia_taxi_siji_phone, "field 'pingjiaTaxiSijiPhone'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // reaches setOnClick once. The anonymous listener captures target, which is why the bind
    // parameters are final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_trip_jiage, "field 'myTripJiage'");
    target.myTripJiage = finder.castView(view, R.id.my_trip_jiage, "field 'myTripJiage'");
    view = finder.findRequiredView(source, R.id.my_trip_ratingBar, "field 'myTripRatingBar'");
    target.myTripRatingBar = finder.castView(view, R.id.my_trip_ratingBar, "field 'myTripRatingBar'");
    // The three tag labels and the submit button below follow the same pattern: each is stored as
    // a field and given a listener that forwards to setOnClick.
    view = finder.findRequiredView(source, R.id.taxi_taiduhao, "field 'taxiTaiduhao' and method 'setOnClick'");
    target.taxiTaiduhao = finder.castView(view, R.id.taxi_taiduhao, "field 'taxiTaiduhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taxi_kuanchangshufu, "field 'taxiKuanchangshufu' and method 'setOnClick'");
    target.taxiKuanchangshufu = finder.castView(view, R.id.taxi_kuanchangshufu, "field 'taxiKuanchangshufu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taxi_luxianshu, "field 'taxiLuxianshu' and method 'setOnClick'");
    target.taxiLuxianshu = finder.castView(view, R.id.taxi_luxianshu, "field 'taxiLuxianshu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trip_details_pingjia, "field 'tripDetailsPingjia' and method 'setOnClick'");
    target.tripDetailsPingjia = finder.castView(view, R.id.trip_details_pingjia, "field 'tripDetailsPingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // The back control is looked up only to attach its listener. It has no field, so unbind does
    // not touch it.
    view = finder.findRequiredView(source, R.id.back, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  /**
   * Nulls the thirteen view fields so the activity stops holding them after unbinding. The click
   * listeners attached in bind stay on the views.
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
  }
}
