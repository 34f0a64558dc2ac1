/*
 * Shows the participant entries of one sign-up record, passed in under "hdetail", and lets the
 * user edit them or pay for them. findView loads the record and requests the entries, and
 * cRHandler fills the contact fields and the list. Tapping a row opens an edit screen only for
 * modifiable "sport" records with status "05". The edited person is copied back into the row saved
 * in currentIndex. The top-right button depends on status: "00" converts the entries into a shop
 * order and opens GoodOrderActivity, and "01" requests the payment view through infoHandler and
 * opens DdobligationviewActivity.
 */
package com.dd.community.business.base.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ApplyHistoryDetailAdapter;
import com.dd.community.business.base.dd.DdobligationviewActivity;
import com.dd.community.business.base.shopping.GoodOrderActivity;
import com.dd.community.mode.ApplyHistoryEntity;
import com.dd.community.mode.ApplySubmitEntity;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ApplyHistoryDetailRequest;
import com.dd.community.web.request.DdobligationviewRequest;
import com.dd.community.web.response.ApplyHistoryDetailResponse;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名详情
 */
public class ApplyHistoryDetail extends BaseViewActivity implements View.OnClickListener {
    private TextView titleTxt = null;
    private TextView linkName;
    private TextView linkPhone;
    private ImageView saveBtn;
    /**
     * Read from the intent extra "hdetail" and dereferenced at once, so the launching intent must
     * carry it.
     */
    ApplyHistoryEntity details = null;
    /**
     * Adapter backing list, cleared and refilled on each detail response that has entries.
     */
    List<ApplySubmitEntity> detailLists = new ArrayList<ApplySubmitEntity>();
    ApplyHistoryDetailAdapter dApater;
    /**
     * Latest detail response. buildOrder needs its enrollid, so the "00" button opens nothing
     * until the response has arrived.
     */
    ApplyHistoryDetailResponse adResponse;
    ListView detailListview;
    private DdInfoBean ddBean;
    /**
     * Filled by buildOrder and sent as the "type" extra to GoodOrderActivity.
     */
    private ArrayList<ShopBean> sBeanList = new ArrayList<ShopBean>();
    /**
     * Position of the row sent for editing, used in onActivityResult to find which entry to
     * update.
     */
    private int currentIndex = 0;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.apply_history_detail_listview_view);
        findView();
        fillUi();
    }

    private void findView() {
        details = (ApplyHistoryEntity) getIntent().getSerializableExtra("hdetail");
        findViewById(R.id.menu_back).setOnClickListener(this);
        linkName = (TextView) findViewById(R.id.activity_contact_edit);
        linkPhone = (TextView) findViewById(R.id.activity_contact_phone_edit);
        titleTxt = (TextView) findViewById(R.id.menu_title);
        saveBtn = (ImageView) findViewById(R.id.menu_next1);
        if ("00".equals(details.getStatus())) {
        } else if ("01".equals(details.getStatus())) {
        }
        saveBtn.setOnClickListener(this);
        detailListview = (ListView) findViewById(R.id.mainframelist);
        // The request uses the record uid and the first house of the logged-in user, so that house
        // list must not be empty.
        requesHistoryData(details.getUid(), DataManager.getIntance(this).getLe().getHouses().get(0).getHousecode());
    }

    private void fillUi() {
        titleTxt.setText(details.getTitle());
        dApater = new ApplyHistoryDetailAdapter(this, detailLists);
        detailListview.setAdapter(dApater);
        detailListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int selectIndex, long arg3) {
                ApplySubmitEntity entity = (ApplySubmitEntity) arg0.getItemAtPosition(selectIndex);
                String type = details.getType();
                String status = details.getStatus();
                // All three conditions must hold. For example, type "sport", status "05" and
                // ismodify "1" open the editor, while status "06" only shows a toast.
                if ("sport".equals(type) && "05".equals(status) && "1".equals(details.getIsmodify())) {
                    currentIndex = selectIndex;
                    Intent intent = new Intent(ApplyHistoryDetail.this, CommunityActivityOnlineModifyActivity.class);
                    intent.putExtra("entity", entity);
                    // Request code 1001 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1001);
                } else {
                    ToastUtil.showToast("暂不支持修改!", ApplyHistoryDetail.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Returning without result data gives null data, which skips
        // the update.
        if (requestCode == 1001 && data != null) {
            ApplySubmitEntity result = (ApplySubmitEntity) data.getSerializableExtra("entity");
            // Only the person field of the stored entry is replaced; the rest of the row keeps its
            // loaded values.
            ApplySubmitEntity entity = detailLists.get(currentIndex);
            entity.setPerson(result.getPerson());
            dApater.notifyDataSetChanged();
            ToastUtil.showToast("修改成功!", ApplyHistoryDetail.this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requesHistoryData(String uid, String houseCode) {
        onLoading("");
        ApplyHistoryDetailRequest vh = new ApplyHistoryDetailRequest();
        // The commcode here comes straight from DataManager, while the list screen reads it
        // through getLe().
        vh.setCommcode(DataManager.getIntance(this).getCommcode());
        vh.setPhone(DataManager.getIntance(this).getPhone());
        vh.setUid(uid);
        vh.setHousecode(houseCode);
        HttpConn.getIntance().ApplyHistoryDetailList(cRHandler, vh);
    }

    /**
     * Builds the DdInfoBean from the record first, because infoHandler forwards ddBean together
     * with the payment response.
     */
    private void onLinenPay() {
        ddBean = new DdInfoBean();
        ddBean.setOrderid(details.getOrderid());
        ddBean.setOrdername(details.getTitle());
        ddBean.setIntegration(details.getIntegration());
        ddBean.setCost(details.getCost());
        ddBean.setMoney(details.getMoney());
        ddBean.setOrderdate(details.getOrdertime());
        onLoading("");
        DdobligationviewRequest dr = new DdobligationviewRequest();
        dr.setCommcode(DataManager.getIntance(this).getCommcode());
        // This request sends "-1" as housecode instead of a real house code.
        dr.setHousecode("-1");
        dr.setPhone(DataManager.getIntance(this).getPhone());
        dr.setUserid(DataManager.getIntance(this).getPhone());
        dr.setOrderid(details.getOrderid());
        HttpConn.getIntance().ddobligationview(infoHandler, dr);
    }

    /**
     * Turns every entry into a ShopBean with count "1", price from costmoney, and integration flag
     * "Y".
     */
    private void buildOrder() {
        for (int i = 0; i < detailLists.size(); i++) {
            ApplySubmitEntity bean = detailLists.get(i);
            ShopBean sBean = new ShopBean();
            sBean.setIsintegration("Y");
            sBean.setUid("1");
            sBean.setCurtprice(bean.getCostmoney());
            sBean.setCount("1");
            sBean.setName(bean.getName());
            sBean.setPotname(bean.getCodename());
            sBeanList.add(sBean);
            Log.i("bean.getCostmoney()", "" + bean.getCostmoney());
            Log.i("bean.getCostName()", "" + bean.getCodename());
            Log.i("bean.getName()", "" + bean.getName());
        }
        // Navigation happens only after a detail response with a non-empty enrollid. Otherwise the
        // beans are built but nothing opens.
        if (adResponse != null && !adResponse.getEnrollid().equals("")) {
            Intent intent = new Intent(ApplyHistoryDetail.this,
                    GoodOrderActivity.class);
            //判断是否购物车提交订单
            intent.putExtra("nowbuy", "Yes");
            intent.putExtra("enrollid", adResponse.getEnrollid());
            intent.putExtra("type", sBeanList);
            intent.putExtra("ordertype", "acty");
            startActivity(intent);
            // This screen is closed, so backing out of the order screen does not return here.
            finish();
        }
    }

    private Handler cRHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    adResponse = (ApplyHistoryDetailResponse) msg.obj;
                    // A response with no entries leaves the previous rows and contact fields
                    // unchanged.
                    if (adResponse != null && adResponse.getList().size() > 0) {
                        // Clearing before adding keeps repeated loads from duplicating rows.
                        detailLists.clear();
                        linkName.setText(adResponse.getLinkname());
                        linkPhone.setText(adResponse.getLinktel());
                        detailLists.addAll(adResponse.getList());
                        dApater.notifyDataSetChanged();
                    }
                    break;

                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, ApplyHistoryDetail.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Handler infoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    DdobligationviewResponse ddresponse = (DdobligationviewResponse) msg.obj;
                    if (ddresponse != null) {
                        Intent intent = new Intent(ApplyHistoryDetail.this, DdobligationviewActivity.class);
                        intent.putExtra("type", ddresponse);
                        intent.putExtra("name", ddBean);
                        // The list activity's class name is passed as a plain string extra to the
                        // payment screen.
                        intent.putExtra("class", "com.dd.community.business.base.community.ApplyHistoryActivity");
                        startActivityForResult(intent, 0);
                    }
                    break;

                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, ApplyHistoryDetail.this);
                    break;
                // Only the payment request reports a timeout toast; cRHandler ignores
                // MSG_OUT_TIME.
                case Constant.MSG_OUT_TIME:
                    String nonet = (String) msg.obj;
                    ToastUtil.showToast(nonet, ApplyHistoryDetail.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.menu_next1:
                // Statuses other than "00" and "01" make the button do nothing.
                String activityStatus = details.getStatus();
                if ("00".equals(activityStatus)) {//补交款
                    buildOrder();
                } else if ("01".equals(activityStatus)) {//在线支付
                    onLinenPay();
                }
                break;
            default:
                break;
        }
    }


}
