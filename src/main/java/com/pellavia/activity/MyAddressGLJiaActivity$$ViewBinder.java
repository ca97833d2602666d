/*
 * Connects a MyAddressGLJiaActivity's layout to the activity. The search box, both lists, the
 * empty-state text and the history container are looked up by id and cast into its fields. The
 * cancel text and the clear-history control are routed to its setClick. Every lookup is required,
 * so bind must follow setContentView with a layout that holds all of these ids, or it fails at the
 * first one that is missing.
 */
package com.pellavia.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellavia.ddcar.R;

public class MyAddressGLJiaActivity$$ViewBinder<T extends com.pellavia.activity.MyAddressGLJiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dizhi_gunali_add_jia_and_gongsi_ac_txt, "field 'dizhiGunaliAddJiaAndGongsiAcTxt'");
    // The cast takes its type from the field, here an AutoCompleteTextView; a view of another type
    // fails with the quoted description.
    target.dizhiGunaliAddJiaAndGongsiAcTxt = finder.castView(view, R.id.dizhi_gunali_add_jia_and_gongsi_ac_txt, "field 'dizhiGunaliAddJiaAndGongsiAcTxt'");
    // This view is both stored in a field and given a click listener, so the lookup description
    // names both uses.
    view = finder.findRequiredView(source, R.id.dizhi_gunali_quxiao_txt, "field 'dizhiGunaliQuxiaoTxt' and method 'setClick'");
    target.dizhiGunaliQuxiaoTxt = finder.castView(view, R.id.dizhi_gunali_quxiao_txt, "field 'dizhiGunaliQuxiaoTxt'");
    // The debouncing listener collapses rapid repeat taps, so setClick runs once for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dizhi_gunali_listView, "field 'dizhiGunaliListView'");
    target.dizhiGunaliListView = finder.castView(view, R.id.dizhi_gunali_listView, "field 'dizhiGunaliListView'");
    view = finder.findRequiredView(source, R.id.dizhi_gunali_lishi_jilu_listView, "field 'dizhiGunaliLishiJiluListView'");
    target.dizhiGunaliLishiJiluListView = finder.castView(view, R.id.dizhi_gunali_lishi_jilu_listView, "field 'dizhiGunaliLishiJiluListView'");
    view = finder.findRequiredView(source, R.id.dizhi_gunali_shibai_txt, "field 'dizhiGunaliShibaiTxt'");
    target.dizhiGunaliShibaiTxt = finder.castView(view, R.id.dizhi_gunali_shibai_txt, "field 'dizhiGunaliShibaiTxt'");
    view = finder.findRequiredView(source, R.id.dizhi_gunali_lishi_jilu_scrollView_lay, "field 'dizhiGunaliLishiJiluListViewLay'");
    target.dizhiGunaliLishiJiluListViewLay = finder.castView(view, R.id.dizhi_gunali_lishi_jilu_scrollView_lay, "field 'dizhiGunaliLishiJiluListViewLay'");
    // The clear-history control is only wired for clicks and is kept in no field, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.dizhi_gunali_lishi_qingchu_jilu, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.dizhiGunaliAddJiaAndGongsiAcTxt = null;
    target.dizhiGunaliQuxiaoTxt = null;
    target.dizhiGunaliListView = null;
    target.dizhiGunaliLishiJiluListView = null;
    target.dizhiGunaliShibaiTxt = null;
    target.dizhiGunaliLishiJiluListViewLay = null;
  }
}
