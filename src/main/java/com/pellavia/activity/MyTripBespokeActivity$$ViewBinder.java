/*
 * Wires the views of MyTripBespokeActivity's layout to its fields and click handler, using
 * ButterKnife's Finder to look each view up in the given source by resource id. bind must run
 * before the activity touches any of these fields, and unbind clears them again. The cancel
 * button, back view and driver-phone view all route clicks to the single target.setClick method.
 * DebouncingOnClickListener drops a click that arrives while an earlier one is still being
 * handled, so a double tap does not open two dialogs or start two calls.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;
import com.pellavia.view.CircleImageView;

public class MyTripBespokeActivity$$ViewBinder<T extends MyTripBespokeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent. That means every view
    // bound here must exist in the layout. The cancel button is the only view that is both stored
    // in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.trip_bespoke_cancel, "field 'tripBespokeCancel' and method 'setClick'");
    target.tripBespokeCancel = finder.castView(view, R.id.trip_bespoke_cancel, "field 'tripBespokeCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // These views are only stored, with no listeners; castView checks that each view matches the
    // declared field type.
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
    view = finder.findRequiredView(source, R.id.trip_bespoke_reservation_time, "field 'tripBespokeReservationTime'");
    target.tripBespokeReservationTime = finder.castView(view, R.id.trip_bespoke_reservation_time, "field 'tripBespokeReservationTime'");
    // Back and the phone view have no field, so only their listeners are attached; setClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.back, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trip_bespoke_taxi_siji_phone, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Only the eight fields are set to null. The click listeners stay on their views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.tripBespokeCancel = null;
    target.pingjiaLeftMenuHeadimage = null;
    target.pingjiaSijiName = null;
    target.pingjiaSijiChepai = null;
    target.pingjiaSijiCarYansePinpai = null;
    target.pingjiaSijiJiedanSum = null;
    target.pingjiaRatingBar = null;
    target.tripBespokeReservationTime = null;
  }
}
