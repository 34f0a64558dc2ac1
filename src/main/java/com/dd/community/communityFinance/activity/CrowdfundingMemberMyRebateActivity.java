/*
 * Shows a crowdfunding member's rebate list with two summary totals. setMyContentView binds the
 * views, attaches an adapter to the shared cpe list, and sends one "my_repaid" request through
 * HttpConn with mHandler as the callback. The handler formats the two totals in units of ten
 * thousand, then either replaces the list rows (isTop) or appends them, and switches
 * pull-from-bottom loading on or off depending on whether more rows remain. A null response shows
 * a network-error toast instead.
 */
package com.dd.community.communityFinance.activity;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingMemberMyRebateAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingMemberMyRebateEntity;
import com.dd.community.communityFinance.response.CrowdfundingMemberMyRebateResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 众筹我的返利列表
 *
 */
public class CrowdfundingMemberMyRebateActivity extends BaseViewActivity implements View.OnClickListener{
    //业主奖励币合计
    private  TextView zhiye_coin_total;
    //业主奖励现金合计
    private TextView zhiye_money_total;


    private boolean isMore = false;
    private int allNum;
    private boolean isTop = true;
    private ImageView ivBack = null;
    private PullToRefreshListView mlv = null;
    private ListView helpMassage = null;
    ArrayList<CrowdfundingMemberMyRebateEntity> cpe;
    CrowdfundingMemberMyRebateAdapter crowdfundingMemberMyRebateAdapter = null;
    private ImageView backhome;
    private TextView menu_title;
    String myPoints;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the UI
     * thread, so the view updates below run there. msg.obj must be a response object or null, or
     * the cast fails.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            CrowdfundingMemberMyRebateResponse nmr = (CrowdfundingMemberMyRebateResponse) msg.obj;
            if (nmr != null) {

                    // "0.0" keeps one decimal place with DecimalFormat's default half-even
                    // rounding, e.g. "125000" / 10000 = 12.5 shows "12.5" and "12345" shows "1.2".
                    // Float.valueOf throws on a null or non-numeric total.
                    DecimalFormat df = new DecimalFormat("0.0");
                    //业主现金合计(万)
                    float chudd_point = Float.valueOf(nmr.getZhiye_money_total())/10000;
                    //业主奖励币合计(万)
                    float countPoints = Float.valueOf(nmr.getZhiye_coin_total())/10000;
                    zhiye_money_total.setText(df.format(chudd_point));
                    zhiye_coin_total.setText(df.format(countPoints));

                    // In this branch the fetched page replaces the current rows, and an empty or
                    // null page leaves the old rows and isMore as they were.
                    if (isTop) {
                        ArrayList<CrowdfundingMemberMyRebateEntity> nmBeans = nmr.getRepaid_list();
                        if (nmBeans != null && nmBeans.size() > 0) {

                            // The list is cleared and refilled in place because the adapter holds
                            // this same ArrayList, so assigning a new list would leave the adapter
                            // showing stale data.
                            cpe.clear();
                            cpe.addAll(nmBeans);

                            // 如果拿到第几页数据,进行显示
                            crowdfundingMemberMyRebateAdapter.notifyDataSetChanged();
                            // For example, with allNum 45 isMore becomes true and pulling up loads
                            // more, while with allNum 30 or less it stays off.
                            if (30 < allNum) {
                                isMore = true;
                            }else {
                                isMore = false;
                            }
                            mlv.setPullFromBottom(isMore);
                        }

                    }else {

                        ArrayList<CrowdfundingMemberMyRebateEntity> nmBeans = nmr.getRepaid_list();
                        if (nmBeans != null && nmBeans.size() > 0) {
                            // Later pages are appended to the rows already shown.
                            cpe.addAll(nmBeans);

                            // 如果拿到第二页数据,进行显示
                            crowdfundingMemberMyRebateAdapter.notifyDataSetChanged();
                            // Loading stays enabled until the rows gathered reach allNum, e.g. 60
                            // of 75 rows keeps it on and 75 of 75 turns it off.
                            if (cpe.size() < allNum) {
                                isMore = true;
                            }else {
                                isMore = false;
                            }
                            mlv.setPullFromBottom(isMore);
                        }

                    }

            }else {
                String errmsg = "网络开小差了,请稍后重试!";
                ToastUtil.showToast(errmsg, CrowdfundingMemberMyRebateActivity.this);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void setMyContentView() {
        // findUI must run before uiAction, which uses the views and adapter it creates and then
        // sends the request whose handler writes to them.
        setContentView(R.layout.crowdfunding_member_my_rebate);
        findUI();
        uiAction();
    }

    private void findUI() {
        // ivBack and backhome both look up R.id.backhome, so they refer to the same view.
        ivBack = (ImageView) findViewById(R.id.backhome);
        mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
        // The inner ListView holds the rows, and cache hint 0 keeps its background transparent
        // while scrolling.
        helpMassage = mlv.getRefreshableView();
        helpMassage.setCacheColorHint(0);
        helpMassage.setDividerHeight(0);
        // cpe must exist before the adapter, which keeps this list instance.
        cpe = new ArrayList<CrowdfundingMemberMyRebateEntity>();
        crowdfundingMemberMyRebateAdapter = new CrowdfundingMemberMyRebateAdapter(CrowdfundingMemberMyRebateActivity.this, cpe);
        backhome = (ImageView) findViewById(R.id.backhome);
        menu_title = (TextView) findViewById(R.id.menu_title);
        //业主现金余额
        zhiye_money_total = (TextView) findViewById(R.id.zhiye_money_total);
        zhiye_coin_total = (TextView) findViewById(R.id.zhiye_coin_total);
    }

    private void uiAction() {
        ivBack.setOnClickListener(this);
        helpMassage.setAdapter(crowdfundingMemberMyRebateAdapter);
        helpMassage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch event unconsumed, so the list still scrolls and
                // handles it normally.
                return false;
            }
        });
        // isMore is still false here, so bottom loading stays off until a response arrives.
        mlv.setPullFromBottom(isMore);

        backhome.setOnClickListener(this);
        ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
        nvp.add(new BasicNameValuePair("appctl","appLoan"));
        nvp.add(new BasicNameValuePair("act","my_repaid"));
        // The user_id parameter is filled with the stored phone number.
        nvp.add(new BasicNameValuePair("user_id",DataManager.getIntance(CrowdfundingMemberMyRebateActivity.this).getPhone()));
        requstRefreshData(nvp);
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backhome:
                //返回上一界面
                finish();
                break;
            default:
                break;
        }
    }

    private void requstRefreshData(ArrayList<NameValuePair> nvps) {
        // The result arrives later on mHandler, not as a return value.
        HttpConn.getIntance().MyRebateList(mHandler, nvps);
    }

}
