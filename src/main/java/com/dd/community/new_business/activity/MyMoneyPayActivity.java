/*
 * Shows the signed-in user's property-fee summary: a percentage in two progress widgets, a total
 * amount, counts of unpaid and overdue items, and a list of detail rows. setMyContentView binds
 * the views and starts one request through HttpConn. The reply arrives on mHandler, which stores
 * it in myMoneyPayResponse and calls dataBindView to fill the screen. Tapping the unpaid or
 * overdue block opens MyMoneyPayListActivity with the "type" extra set to "left" or "right", and
 * that extra picks the tab the list screen opens on.
 */
package com.dd.community.new_business.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.custom.view.ProgressView;
import com.dd.community.mode.MyMoneyPayBean;
import com.dd.community.new_business.adapter.MyMoneyPayAdapter;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyMoneyPayRequest;
import com.dd.community.web.response.MyMoneyPayResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class MyMoneyPayActivity extends BaseViewActivity implements View.OnClickListener {
    private ProgressView mProgressView;
    private ProgressBar mTopBar;
    private TextView mTopNum;
    private TextView mAllMoney;
    private LinearLayout mNoPayment;
    private TextView mNoPaymentNum;
    private LinearLayout mArrears;
    private TextView mArrearsNum;
    private ListView mDetailDataList;

    private ArrayList<MyMoneyPayBean> payBeanArrayList = new ArrayList<>();
    private MyMoneyPayAdapter mAdapter;
    /**
     * Set only by mHandler on a successful reply; dataBindView reads it and assumes it is
     * non-null.
     */
    private MyMoneyPayResponse myMoneyPayResponse;

    /**
     * Receives the result of GMoneyPayAll. dismissDialog runs first for every message, so the
     * spinner opened by onLoading in getData closes on success and failure alike.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1://成功
                    myMoneyPayResponse = (MyMoneyPayResponse) msg.obj;
                    dataBindView();
                    break;
                case Constant.MSG_OTHER_ERROR://失败
                    // On failure msg.obj carries the error text rather than a response object.
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, MyMoneyPayActivity.this);
                    break;
            }

        }

    };

    private void findUI() {
        mProgressView = (ProgressView) findViewById(R.id.progress);
        mAllMoney = (TextView) findViewById(R.id.all_money);
        mNoPayment = (LinearLayout) findViewById(R.id.no_payment);
        mNoPaymentNum = (TextView) findViewById(R.id.no_payment_num);
        mArrears = (LinearLayout) findViewById(R.id.arrears);
        mArrearsNum = (TextView) findViewById(R.id.arrears_num);
        mDetailDataList = (ListView) findViewById(R.id.detail_data_list);
        mTopBar = (ProgressBar) findViewById(R.id.progressBar_top);
        mTopNum = (TextView) findViewById(R.id.progress_num);
        mNoPayment.setOnClickListener(this);
        mArrears.setOnClickListener(this);
    }


    /**
     * Both phone and userid are filled with the stored phone number; the result comes back
     * asynchronously to mHandler, not as a return value.
     */
    public void getData() {
        onLoading("");
        MyMoneyPayRequest request = new MyMoneyPayRequest();
        request.setPhone(DataManager.getIntance(MyMoneyPayActivity.this).getPhone());
        request.setUserid(DataManager.getIntance(MyMoneyPayActivity.this).getPhone());
        HttpConn.getIntance().GMoneyPayAll(mHandler, request);
    }


    /**
     * The ProgressView scale is set to 100 so totalpercent maps straight onto it, e.g. "45" fills
     * 45 of 100.
     */
    private void dataBindView() {
        mProgressView.setMax(100);
        mProgressView.setProgress(Float.parseFloat(myMoneyPayResponse.getTotalpercent()));
        // The top bar needs totalpercent as a whole-number string: Integer.valueOf("45") gives 45,
        // while "45.5" throws NumberFormatException even though Float.parseFloat above accepts it.
        mTopBar.setProgress(Integer.valueOf(myMoneyPayResponse.getTotalpercent()));
        mTopNum.setText(myMoneyPayResponse.getTotalpercent().concat("%"));
        mAllMoney.setText("￥".concat(myMoneyPayResponse.getTotalmoney()));
        mNoPaymentNum.setText(myMoneyPayResponse.getNotpaynum());
        mArrearsNum.setText(myMoneyPayResponse.getPastnotpaynum());
        // A null or empty list leaves the ListView without an adapter. Rows are appended to
        // payBeanArrayList, so a second successful reply would add its rows after the first set.
        if (myMoneyPayResponse.getList() != null && myMoneyPayResponse.getList().size() > 0) {
            payBeanArrayList.addAll(myMoneyPayResponse.getList());
            mAdapter = new MyMoneyPayAdapter(this, payBeanArrayList);
            mDetailDataList.setAdapter(mAdapter);
        }
    }


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_my_money_pay);
        ((TextView) findViewById(R.id.menu_title)).setText("物业缴费");
        findViewById(R.id.menu_back).setOnClickListener(this);
        findUI();
        // findUI must run before getData so that dataBindView, reached through the handler, finds
        // its views assigned.
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back://返回
                finish();
                break;
            case R.id.no_payment://未缴列表
                Intent intent = new Intent(MyMoneyPayActivity.this, MyMoneyPayListActivity.class);
                intent.putExtra("type", "left");
                startActivity(intent);
                break;

            case R.id.arrears://欠缴列表
                Intent intent1 = new Intent(MyMoneyPayActivity.this, MyMoneyPayListActivity.class);
                intent1.putExtra("type", "right");
                startActivity(intent1);
                break;
        }
    }
}
