/*
 * Shows the favorite addresses saved in the local database as a list, or an error text when there
 * are none, and lets a row's delete icon remove its entry. initView queries the database, fills
 * the adapter and installs the delete handler. That handler deletes by the entry's name and calls
 * initView again to rebuild the list. The database helper is opened in onCreate and closed in
 * onDestroy, and every query and delete runs between the two. Pulls in either direction show the
 * dialog for refreshTime milliseconds and then end the refresh; they do not reload the list.
 */
package com.pellavia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.adapter.MyAddressGLAdapter;
import com.pellavia.bean.MyAddressInfo;
import com.pellavia.db.DBManager;
import com.pellavia.ddcar.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MyShouCangActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.my_shoucang_listview)
    PullToRefreshListView myShoucangListview;
    private MyAddressGLAdapter myAddressGLAdapter;
    @Bind(R.id.my_shoucang_erroe_txt)
    TextView myShoucangErroeTxt;

    private ProgressDialog mDialog;
    /**
     * Delay in milliseconds before a pull refresh is ended and the dialog dismissed.
     */
    private int refreshTime = 1000;
    private DBManager dbManager;

    private int page = 0;
    private int messagetype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shoucang_lay);
        ButterKnife.bind(this);
        dbManager = new DBManager(this);
        // BOTH allows pulls from the top and from the bottom, which call onPullDownToRefresh and
        // onPullUpToRefresh.
        myShoucangListview.setMode(PullToRefreshBase.Mode.BOTH);
        myShoucangListview.setOnRefreshListener(this);
        initView();
    }

    private void initView() {
        // A new dialog is made on each call, including each rebuild after a delete.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载中...");
        mDialog.show();
        // An empty result shows the error text instead of the list. The delete handler is
        // installed only when there is data.
        final List<MyAddressInfo> myAddressInfoList = dbManager.queryShouCangAllInfo();
        if (myAddressInfoList.size() == 0) {
            // The query runs on the calling thread, so the dialog is dismissed in the same call
            // that showed it.
            mDialog.dismiss();
            myShoucangErroeTxt.setVisibility(View.VISIBLE);
            myShoucangListview.setVisibility(View.GONE);
        } else {
            mDialog.dismiss();
            myShoucangErroeTxt.setVisibility(View.GONE);
            myShoucangListview.setVisibility(View.VISIBLE);
            myAddressGLAdapter = new MyAddressGLAdapter(this, myAddressInfoList, R.layout.my_address_gl_layout_1_item, 0);
            myShoucangListview.setAdapter(myAddressGLAdapter);
            // Each row's delete icon is bound with the entry the row shows.
            myAddressGLAdapter.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the MyAddressInfo of the row whose icon was tapped, and its
                    // scname is the key passed to the delete.
                    String name = ((MyAddressInfo) v.getTag()).getScname();
                    dbManager.deleteShouCangOneData(name);
                    // Re-query after deleting, so the list matches the database, or the error
                    // text shows once it is empty.
                    initView();
                }
            });
        }
    }

    @OnClick(R.id.back)
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        mDialog.setMessage("正在加载...");
        mDialog.show();
        // The Runnable runs on the UI thread once refreshTime has passed and ends the pull header
        // whether or not anything changed.
        myShoucangListview.postDelayed(new Runnable() {
            @Override
            public void run() {
                myShoucangListview.onRefreshComplete();
                mDialog.dismiss();
            }
        }, refreshTime);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        mDialog.setMessage("正在加载...");
        mDialog.show();
        myShoucangListview.postDelayed(new Runnable() {
            @Override
            public void run() {
                myShoucangListview.onRefreshComplete();
                mDialog.dismiss();
            }
        }, refreshTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper opened in onCreate is closed when the screen is destroyed.
        dbManager.closeDB();
    }
}
