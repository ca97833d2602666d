/*
 * Connects MyAddressSelectActivity to its inflated layout. bind looks up seven views by resource
 * id and stores them in the activity's fields, then attaches click listeners to four more views,
 * all of which forward to the activity's setClick. unbind clears the seven fields again. bind
 * needs the layout already in place because every lookup is required, so the activity calls it
 * through ButterKnife.bind right after setContentView.
 */
package com.pellavia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyAddressSelectActivity$$ViewBinder<T extends com.pellavia.activity.MyAddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted text names the
   * field or method in that error. castView then casts to the declared field type, so a layout
   * widget of another class fails here at bind time instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_auto_txt, "field 'dizhiXuanzeAutoTxt'");
    target.dizhiXuanzeAutoTxt = finder.castView(view, R.id.dizhi_xuanze_auto_txt, "field 'dizhiXuanzeAutoTxt'");
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_listview, "field 'dizhiXuanzeListview'");
    target.dizhiXuanzeListview = finder.castView(view, R.id.dizhi_xuanze_listview, "field 'dizhiXuanzeListview'");
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_all_lay, "field 'dizhiXuanzeAllLay'");
    target.dizhiXuanzeAllLay = finder.castView(view, R.id.dizhi_xuanze_all_lay, "field 'dizhiXuanzeAllLay'");
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_sousuo_listview, "field 'dizhiXuanzeSousuoListview'");
    target.dizhiXuanzeSousuoListview = finder.castView(view, R.id.dizhi_xuanze_sousuo_listview, "field 'dizhiXuanzeSousuoListview'");
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_home_dizhi_txt, "field 'dizhiXuanzeHomeDizhiTxt'");
    target.dizhiXuanzeHomeDizhiTxt = finder.castView(view, R.id.dizhi_xuanze_home_dizhi_txt, "field 'dizhiXuanzeHomeDizhiTxt'");
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_company_dizhi_txt, "field 'dizhiXuanzeCompanyDizhiTxt'");
    target.dizhiXuanzeCompanyDizhiTxt = finder.castView(view, R.id.dizhi_xuanze_company_dizhi_txt, "field 'dizhiXuanzeCompanyDizhiTxt'");
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_error_txt, "field 'dizhiXuanzeErrorTxt'");
    target.dizhiXuanzeErrorTxt = finder.castView(view, R.id.dizhi_xuanze_error_txt, "field 'dizhiXuanzeErrorTxt'");
    // The four click targets share one handler, and setClick tells them apart by the clicked
    // view's id. DebouncingOnClickListener ignores further clicks until the main thread has run
    // the re-enable step it posts after each click, so a quick double tap cannot finish the screen
    // or start an activity twice.
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_quxiao_txt, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_company_dizhi_lay, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_home_dizhi_lay, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dizhi_xuanze_wode_shoucang_img, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Only the seven view fields are cleared here; the four click listeners set in bind are not
   * removed from their views.
   */
  @Override public void unbind(T target) {
    target.dizhiXuanzeAutoTxt = null;
    target.dizhiXuanzeListview = null;
    target.dizhiXuanzeAllLay = null;
    target.dizhiXuanzeSousuoListview = null;
    target.dizhiXuanzeHomeDizhiTxt = null;
    target.dizhiXuanzeCompanyDizhiTxt = null;
    target.dizhiXuanzeErrorTxt = null;
  }
}
