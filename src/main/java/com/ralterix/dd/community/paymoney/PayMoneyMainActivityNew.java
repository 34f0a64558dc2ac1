/*
 * Shows the fees owed for one of the signed-in user's houses and lets the user pick items before
 * opening PropertyPayDetailsNEWActivity. The left tab sends requstRefreshData, and ppayHandler
 * puts the reply in pmbs, which getView_YJ shows as one or two fixed rows where at most one row is
 * picked. The right tab sends requstRefreshData2, and newppayHandler fills Propertylist and
 * Parkinglist, which getView turns into inflated rows with a select-all control per group. Picks
 * are tracked in three places: each PayMentBean's tog ("is" when picked, "on" when not), the
 * putLists collection, and string flags such as isselectw_all, strTYPE and danxuanWYType.
 * onResume, a tab tap and a house change each reset all of this and request fresh data, so no pick
 * survives a reload.
 */
package com.ralterix.dd.community.paymoney;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.NewCustomDialogAdapter;
import com.dd.community.business.base.paymoney.PropertyPayHistoryActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.PayMentBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PpayrcvRequest;
import com.dd.community.web.request.PpayrcvRequestNEW;
import com.dd.community.web.response.NewPpayrcvResponse;
import com.dd.community.web.response.PayUid;
import com.dd.community.web.response.PpayrcvResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费
 */
public class PayMoneyMainActivityNew extends BaseViewActivity implements View.OnClickListener {

    private static final int SHOW_DIALOG = 1122305;
    private static int default_width = 160;
    private ImageView mBack;
    private ImageView mNext;

    private TextView mTitle;

    private RelativeLayout leftLayout; // 缴纳物业费
    private RelativeLayout rightLayout;// 缴纳停车费

    private TextView leftTextView;
    private TextView rightTextView;

    private TextView leftLine; // leftTextView下面的线
    private TextView rightLine;
    private TextView houseBuiness;
    private ScrollView mScll;
    private LinearLayout property_costs;
    private LinearLayout parking_fee;
    /**
     * Last reply from the left-tab request, kept by ppayHandler.
     */
    PpayrcvResponse pr;
    /**
     * Set to "wy" or "tc" by every tap on a right-tab row, including a tap that unpicks it. The
     * order button uses it to choose which list the picks are checked against.
     */
    private String payMoneyType;
    private ImageView wuye_all_img;
    private ImageView tingche_all_img;
    /**
     * "left" or "right". It decides which request onResume and a house change send, and how the
     * order button builds its intent.
     */
    private String payType = "left"; // 默认缴纳物业费

    private LinearLayout wuye_all;
    private LinearLayout tingche_all;
    private MyDialog cDialog = null;
    /**
     * Right-tab data. Child j of property_costs is built from Propertylist element j, and child j
     * of parking_fee from Parkinglist element j. selectWYAll and selectTCAll index the lists by
     * child position and depend on this.
     */
    private ArrayList<PayMentBean> Propertylist;
    private ArrayList<PayMentBean> Parkinglist;
    /**
     * Rebuilt on each right-tab order tap and sent as the "uidlist" extra.
     */
    private ArrayList<PayUid> Uidlist;

    /**
     * "all" while that group's select-all is on, otherwise "". storWType and storTType keep at
     * most one of the pair at "all".
     */
    String isselectw_all = "";
    String isselectt_all = "";

    /**
     * "" until the first single tap or select-all, then "wy" or "tc" for the group last chosen.
     */
    private String strTYPE = ""; // 用于标记缴纳物业费，还是停车费

    List<HouseEntity> houseList = null;
    /**
     * House display names, in the same order as houseList.
     */
    private String[] houseL;
    private TextView houseBuinessTxts = null;
    private ImageView showIcon = null;

    private Button orderBtn = null;
    /**
     * Items picked at the moment. Single taps append in tap order, and select-all replaces the
     * whole contents with one list.
     */
    private ArrayList<PayMentBean> putLists; // 点击获取的集合
    private String houseCode;
    /**
     * Left-tab data. getView_YJ shows only the first two entries.
     */
    private ArrayList<PayMentBean> pmbs;
    LinearLayout mllTC;
    LinearLayout mll_WY;
    ImageView mCheckTC;
    ImageView mCheckWY;
    TextView mNameTC;
    TextView mNameWY;
    TextView mPtimeTC;
    TextView mPtimeWY;
    TextView mPpayTC;
    TextView mPpayWY;
    private ScrollView msll_yj;
    /**
     * "" or "1", flipped by change1 and change2. Any non-empty value means that fixed row is
     * checked.
     */
    private String danxuanWYType = "";
    private String danxuanCTType = "";

    /**
     * Handles the reply to requstRefreshData2 on the thread whose looper the no-argument Handler
     * was bound to when the activity was constructed.
     */
    private Handler newppayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the loading dialog opened by onLoading, for success, error and unknown
            // messages alike.
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    NewPpayrcvResponse pr = (NewPpayrcvResponse) msg.obj;
                    // Both lists are cleared before the null check, so a null reply leaves them
                    // empty. getView only appends rows, so the callers remove the old row views
                    // before sending the request.
                    Parkinglist.clear();
                    Propertylist.clear();
                    if (pr != null) {

                        // With nothing to pay, the list area is hidden and the order button
                        // disabled. Any non-empty reply, of either tab, enables it again.
                        if (pr.getPropertylist().size() == 0 && pr.getParkinglist().size() == 0) {
                            mScll.setVisibility(View.GONE);
                            orderBtn.setEnabled(false);
                        } else {
                            mScll.setVisibility(View.VISIBLE);
                            orderBtn.setEnabled(true);
                            Propertylist.addAll(pr.getPropertylist());
                            Parkinglist.addAll(pr.getParkinglist());
                            getView(Propertylist, Parkinglist);
                        }

                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, PayMoneyMainActivityNew.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Handles the reply to requstRefreshData. pmbs is replaced by the response list, and the fixed
     * rows are filled and their area shown only when that list is non-empty.
     */
    private Handler ppayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    pr = (PpayrcvResponse) msg.obj;
                    pmbs.clear();
                    // Callers hide msll_yj before sending, so an empty or null reply leaves the
                    // fixed rows hidden.
                    if (pr != null && pr.getList().size() > 0) {
                        pmbs.addAll(pr.getList());
                        getView_YJ();
                        msll_yj.setVisibility(View.VISIBLE);
                        orderBtn.setEnabled(true);
                    }
                    // Hidden after any successful reply, because mScll holds the right tab's rows.
                    mScll.setVisibility(View.GONE);
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, PayMoneyMainActivityNew.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @SuppressLint("InflateParams")
    @Override
    public void setMyContentView() {
        setContentView(R.layout.paymoneymainactivity_new);
        Propertylist = new ArrayList<PayMentBean>();
        Parkinglist = new ArrayList<PayMentBean>();
        Uidlist = new ArrayList<PayUid>();
        pmbs = new ArrayList<PayMentBean>();
        findUI();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"InflateParams", "DefaultLocale"})
    protected void getView_YJ() {
        putLists.clear();
        if (pmbs.size() > 0) {
            int count = pmbs.size();
            // With exactly one entry only the first row is shown, and its tap flips tog between
            // "on" and "is". An "is" tap adds the entry to putLists, and an "on" tap empties
            // putLists.
            if (count == 1) {
                // 只有一项缴费

                mllTC.setVisibility(View.GONE);

                // 为第一个item赋初始值
                pmbs.get(0).setTog("on");
                mNameWY.setText(pmbs.get(0).getProjectname());
                mPtimeWY.setText(pmbs.get(0).getCostcycle());
                mPpayWY.setText("￥" + pmbs.get(0).getCost());
                mll_WY.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("is".equals(pmbs.get(0).getTog())) {
                            mCheckWY.setBackgroundResource(R.drawable.com_checkbox_normal);
                            pmbs.get(0).setTog("on");
                            putLists.clear();
                            pmbs.add(pmbs.get(0));
                        } else {
                            // 点击选中物业
                            mCheckWY.setBackgroundResource(R.drawable.com_checkbox_select);
                            pmbs.get(0).setTog("is");
                            putLists.add(pmbs.get(0));
                            pmbs.add(pmbs.get(0));
                        }

                    }
                });
            } else {
                // 物业费 + 停车费
                mllTC.setVisibility(View.VISIBLE);
                mNameWY.setText(pmbs.get(0).getProjectname());
                mPtimeWY.setText(pmbs.get(0).getCostcycle());
                mPpayWY.setText("￥" + pmbs.get(0).getCost());
                // 停车费

                mNameTC.setText(pmbs.get(1).getProjectname());
                mPtimeTC.setText(pmbs.get(1).getCostcycle());
                mPpayTC.setText("￥" + pmbs.get(1).getCost());
                // 物业费 点击选中事件
                mll_WY.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a WY tap sets danxuanWYType to "1" and putLists to [pmbs[0]]. A
                        // following TC tap clears putLists, sets danxuanCTType to "1", gives
                        // putLists [pmbs[1]] and resets danxuanWYType to "".
                        putLists.clear();
                        change1();
                        if ("".equals(danxuanWYType)) {
                            mCheckWY.setBackgroundResource(R.drawable.com_checkbox_normal);
                        } else {
                            mCheckWY.setBackgroundResource(R.drawable.com_checkbox_select);
                            putLists.add(pmbs.get(0));
                        }
                        mCheckTC.setBackgroundResource(R.drawable.com_checkbox_normal);
                        // The other row's flag is set directly, not flipped, so after this tap it
                        // is always off.
                        danxuanCTType = "";

                    }
                });
                // 停车费 点击选中事件
                mllTC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        putLists.clear();
                        change2();
                        if ("".equals(danxuanCTType)) {
                            mCheckTC.setBackgroundResource(R.drawable.com_checkbox_normal);
                        } else {
                            mCheckTC.setBackgroundResource(R.drawable.com_checkbox_select);
                            putLists.add(pmbs.get(1));
                        }
                        mCheckWY.setBackgroundResource(R.drawable.com_checkbox_normal);
                        danxuanWYType = "";
                    }
                });
            }
        }
    }

    /**
     * Flips danxuanCTType between "" and "1". The TC row listener reads the result straight after
     * calling it.
     */
    protected void change2() {
        if ("".equals(danxuanCTType)) {
            danxuanCTType = "1";
        } else {
            danxuanCTType = "";
        }
    }

    /**
     * Flips danxuanWYType between "" and "1", used in the same way by the WY row listener.
     */
    protected void change1() {
        if ("".equals(danxuanWYType)) {
            danxuanWYType = "1";
        } else {
            danxuanWYType = "";
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"InflateParams", "DefaultLocale"})
    protected void getView(ArrayList<PayMentBean> list1, ArrayList<PayMentBean> list2) {
        // 无论数据列表是什么都先把选中的项清空
        putLists.clear();

        // 物业费
        if (list1.size() > 0) {
            wuye_all.setVisibility(View.VISIBLE);
            property_costs.setVisibility(View.VISIBLE);
            int count = list1.size();
            for (int i = 0; i < count; i++) {
                final PayMentBean sb = list1.get(i);
                // Every row starts unpicked whatever the bean held before. Because of this, the
                // tog check below always takes the unchecked branch.
                sb.setTog("on");
                View view1 = LayoutInflater.from(this).inflate(R.layout.new_paymoney_pay_item_view, null);
                final LinearLayout mll = (LinearLayout) view1.findViewById(R.id.mll);
                final ImageView mCheck = (ImageView) view1.findViewById(R.id.check_box);
                TextView mPtime = (TextView) view1.findViewById(R.id.price_time);
                TextView mPpay = (TextView) view1.findViewById(R.id.price_pay);
                mPtime.setText(sb.getCostcycle());
                mPpay.setText("￥" + sb.getCost());
                view1.setTag(sb);
                mll.setTag(view1);

                if ("is".equals(sb.getTog())) {
                    mCheck.setBackgroundResource(R.drawable.com_checkbox_select);
                } else if ("on".equals(sb.getTog())) {
                    mCheck.setBackgroundResource(R.drawable.com_checkbox_normal);
                }

                mll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 已经选中再次点击，则不选中
                        if ("is".equals(sb.getTog())) {
                            mCheck.setBackgroundResource(R.drawable.com_checkbox_normal);
                            sb.setTog("on");
                            // Removes the bean by reference. Select-all is switched off because
                            // the group is no longer fully picked.
                            putLists.remove(sb);
                            isselectt_all = "";
                            wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                            isselectw_all = "";
                        }

                        // 未选中
                        else if ("on".equals(sb.getTog())) {
                            // Picks never mix groups. Example: with putLists [P1] from the parking
                            // group (strTYPE "tc"), tapping property row A clears putLists and
                            // gives [A].
                            if (!"".equals(strTYPE) && "tc".equals(strTYPE)) {
                                putLists.clear();
                            }
                            strTYPE = "wy";
                            mCheck.setBackgroundResource(R.drawable.com_checkbox_select);
                            sb.setTog("is");
                            putLists.add(sb);
                            isselectt_all = "";
                            wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                            isselectw_all = "";
                        }
                        // This is also set when the tap unpicks the row.
                        payMoneyType = "wy";

                        // Unchecks every parking checkbox on screen. selectWYAll(1) below does the
                        // same and also resets each Parkinglist tog to "on".
                        for (int i = 0; i < parking_fee.getChildCount(); i++) {
                            View childView = parking_fee.getChildAt(i);
                            ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                            checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                        }

                        // Passing 1 resets only the parking rows, so property picks and putLists
                        // are left as they are.
                        selectWYAll(1);
                        tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                        isselectt_all = "";
                        System.out.println("选择状态:" + sb.getTog());
                    }
                });
                // Rows are added in list order, which keeps child index j equal to list index j.
                property_costs.addView(view1);
            }
        } else {
            wuye_all.setVisibility(View.GONE);
            property_costs.setVisibility(View.GONE);
        }

        // 停车费
        if (list2.size() > 0) {
            tingche_all.setVisibility(View.VISIBLE);
            parking_fee.setVisibility(View.VISIBLE);
            int count = list2.size();
            for (int i = 0; i < count; i++) {
                // Parking rows mirror the property rows above, with the groups swapped.
                final PayMentBean sb2 = list2.get(i);
                sb2.setTog("on");
                View view2 = LayoutInflater.from(this).inflate(R.layout.new_paymoney_pay_item_view, null);
                final LinearLayout mll2 = (LinearLayout) view2.findViewById(R.id.mll);
                final ImageView mCheck2 = (ImageView) view2.findViewById(R.id.check_box);
                TextView mPtime = (TextView) view2.findViewById(R.id.price_time);
                TextView mPpay = (TextView) view2.findViewById(R.id.price_pay);
                mPtime.setText(sb2.getCostcycle());
                mPpay.setText("￥" + sb2.getCost());
                view2.setTag(sb2);
                mll2.setTag(view2);

                if ("is".equals(sb2.getTog())) {
                    mCheck2.setBackgroundResource(R.drawable.com_checkbox_select);
                } else if ("on".equals(sb2.getTog())) {
                    mCheck2.setBackgroundResource(R.drawable.com_checkbox_normal);
                }
                mll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if ("is".equals(sb2.getTog())) {
                            mCheck2.setBackgroundResource(R.drawable.com_checkbox_normal);
                            sb2.setTog("on");
                            putLists.remove(sb2);
                            isselectw_all = "";
                            tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                            isselectt_all = "";
                        }
                        // 未选中
                        else if ("on".equals(sb2.getTog())) {
                            // Example: with putLists [A] from the property group, tapping parking
                            // row P1 clears it and gives [P1].
                            if (!"".equals(strTYPE) && "wy".equals(strTYPE)) {
                                putLists.clear();
                            }
                            strTYPE = "tc";
                            mCheck2.setBackgroundResource(R.drawable.com_checkbox_select);
                            sb2.setTog("is");
                            putLists.add(sb2);
                            isselectw_all = "";
                            tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                            isselectt_all = "";
                        }
                        payMoneyType = "tc";
                        // Unchecks the property checkboxes. selectTCAll(1) below also resets each
                        // Propertylist tog.
                        for (int i = 0; i < property_costs.getChildCount(); i++) {
                            View childView = property_costs.getChildAt(i);
                            ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                            checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                        }
                        selectTCAll(1);
                        wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                        isselectw_all = "";
                        System.out.println("选择状态:" + sb2.getTog());
                    }
                });

                parking_fee.addView(view2);
            }
        } else {
            tingche_all.setVisibility(View.GONE);
            parking_fee.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the views and click listeners, creates putLists and sets the starting tab look. It
     * also takes the default house from DataManager.
     */
    private void findUI() {
        msll_yj = (ScrollView) findViewById(R.id.msll_yj);
        mllTC = (LinearLayout) findViewById(R.id.tc_line);
        mCheckTC = (ImageView) findViewById(R.id.check_box_tc);
        mNameTC = (TextView) findViewById(R.id.item_name_tc);
        mPtimeTC = (TextView) findViewById(R.id.price_time_tc);
        mPpayTC = (TextView) findViewById(R.id.price_pay_tc);
        mll_WY = (LinearLayout) findViewById(R.id.wy_line);
        mCheckWY = (ImageView) findViewById(R.id.check_box_wy);
        mNameWY = (TextView) findViewById(R.id.item_name_wy);
        mPtimeWY = (TextView) findViewById(R.id.price_time_wy);
        mPpayWY = (TextView) findViewById(R.id.price_pay_wy);
        wuye_all = (LinearLayout) findViewById(R.id.wuye_all);
        /*** 物业费全选功能 */
        wuye_all.setOnClickListener(this);
        wuye_all_img = (ImageView) findViewById(R.id.wuye_all_img);
        tingche_all = (LinearLayout) findViewById(R.id.tingche_all);
        /*** 停车费全选功能 */
        tingche_all.setOnClickListener(this);
        tingche_all_img = (ImageView) findViewById(R.id.tingche_all_img);

        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftLayout.setOnClickListener(this);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightLayout.setOnClickListener(this);

        leftTextView = (TextView) findViewById(R.id.left_text);
        leftLine = (TextView) findViewById(R.id.left_line);

        rightTextView = (TextView) findViewById(R.id.right_text);
        rightLine = (TextView) findViewById(R.id.right_line);

        mScll = (ScrollView) findViewById(R.id.msll);
        property_costs = (LinearLayout) findViewById(R.id.llt1);
        parking_fee = (LinearLayout) findViewById(R.id.llt2);

        mBack = (ImageView) findViewById(R.id.menu_back);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(R.string.property_pay_txt);
        mNext = (ImageView) findViewById(R.id.menu_next1);
        mNext.setImageResource(R.drawable.comment_tag);
        mNext.setOnClickListener(this);

        showIcon = (ImageView) findViewById(R.id.more_house);
        showIcon.setOnClickListener(this);
        houseBuinessTxts = (TextView) findViewById(R.id.house_buiness_edit);
        houseBuinessTxts.setOnClickListener(this);
        houseBuiness = (TextView) findViewById(R.id.house_buiness_txt);
        houseBuiness.setText("房     号:");

        putLists = new ArrayList<PayMentBean>();
        orderBtn = (Button) findViewById(R.id.order_btn);
        orderBtn.setOnClickListener(this);
        if ("left".equals(payType)) { // 缴纳物业费
            leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
            rightTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.INVISIBLE);
            mScll.setVisibility(View.GONE);
            msll_yj.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
            leftTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
            rightLine.setVisibility(View.VISIBLE);
            leftLine.setVisibility(View.INVISIBLE);
            mScll.setVisibility(View.VISIBLE);
            msll_yj.setVisibility(View.GONE);
        }

        // 用户有小区和房屋信息，才可以缴费
        if (DataManager.getIntance(this).getLe().getHouses() != null
                && DataManager.getIntance(this).getLe().getHouses().size() > 0) {
            houseList = DataManager.getIntance(this).getLe().getHouses();
            houseL = new String[houseList.size()];
            for (int i = 0; i < houseList.size(); i++) {
                houseL[i] = houseList.get(i).getHousename();
            }
            // The first house is the default until the picker changes it.
            houseBuinessTxts.setText(houseL[0]);
            houseCode = houseList.get(0).getHousecode();
            // Inside this branch the list has at least one entry, so the icon is always shown
            // here.
            if (houseList.size() > 0) {
                showIcon.setVisibility(View.VISIBLE);
            } else {
                showIcon.setVisibility(View.GONE);
            }
        } else {
            showIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the right-tab request from the community code, the chosen house and the phone held by
     * DataManager. The reply arrives through newppayHandler, which closes the loading dialog.
     */
    private void requstRefreshData2(String houseCode) {
        onLoading("");
        PpayrcvRequestNEW pr = new PpayrcvRequestNEW();
        pr.setCommcode(DataManager.getIntance(this).getCommcode());
        pr.setHousecode(houseCode);
        pr.setPhone(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().ppayrcvlistnew(newppayHandler, pr);
    }

    /**
     * Same as requstRefreshData2, but uses the other request type, and the reply goes to
     * ppayHandler for the left tab.
     */
    private void requstRefreshData(String houseCode) {
        onLoading("");
        PpayrcvRequest pr = new PpayrcvRequest();
        pr.setCommcode(DataManager.getIntance(this).getCommcode());
        pr.setHousecode(houseCode);
        pr.setPhone(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().ppayrcvlist(ppayHandler, pr);
    }

    @Override
    public void onLoading(String msg) {
        dismissDialog();
        cDialog = new MyDialog(this, 0);
        cDialog.isBottom = true; // 设置 从底部出现
        cDialog.setMessage(msg);
        cDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (cDialog != null) {
            cDialog.dismiss();
            cDialog = null;
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back: // 返回
                finish();
                break;
            case R.id.house_buiness_edit: // 更改所选房号
                // Does nothing when the user has no houses.
                if (houseList == null || houseList.size() <= 0) {
                    return;
                }
                String text = "请选择房号";
                showDialogLists(houseList, text);
                break;
            case R.id.more_house:
                if (houseList == null || houseList.size() <= 0) {
                    return;
                }
                showDialogLists(houseList, "请选择房号");
                break;
            // Both areas stay hidden until ppayHandler shows msll_yj. The fixed-row flags and
            // checkboxes are reset so that no stale pick reaches the order button.
            case R.id.left_layout: // 缴纳物业费
                mScll.setVisibility(View.GONE);
                msll_yj.setVisibility(View.GONE);
                leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
                rightTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
                payType = "left";
                putLists.clear();
                danxuanWYType = "";
                danxuanCTType = "";
                mCheckWY.setBackgroundResource(R.drawable.com_checkbox_normal);
                mCheckTC.setBackgroundResource(R.drawable.com_checkbox_normal);
                requstRefreshData(houseCode);
                break;
            // Rows and lists are removed before requesting, because getView appends to whatever is
            // there. Both select-all controls stay hidden until getView shows the non-empty
            // groups.
            case R.id.right_layout:// 缴纳停车费
                mScll.setVisibility(View.GONE);
                msll_yj.setVisibility(View.GONE);
                isselectw_all = "";
                isselectt_all = "";
                wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
                leftTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
                rightLine.setVisibility(View.VISIBLE);
                leftLine.setVisibility(View.INVISIBLE);
                payType = "right";

                Parkinglist.clear();
                Propertylist.clear();
                parking_fee.removeAllViews();
                property_costs.removeAllViews();
                wuye_all.setVisibility(View.GONE);
                tingche_all.setVisibility(View.GONE);

                requstRefreshData2(houseCode);

                break;
            case R.id.order_btn:
                // 清空Uidlist中的数据
                Uidlist.clear();
                // 缴纳物业费Button缴纳事件
                if ("left".equals(payType)) {
                    if (putLists.size() == 0) {
                        ToastUtil.showToast("请选择您的缴费项目", this);
                    } else {
                        Intent intent = new Intent(this, PropertyPayDetailsNEWActivity.class);
                        intent.putExtra("uid", putLists.get(0).getUid());
                        intent.putExtra("houseCode", houseCode);
                        intent.putExtra("paytype", payType);
                        System.out.println("houseCode" + houseCode);
                        startActivity(intent);
                    }
                } else {
                    // The loading dialog is shown before validation and is dismissed on every path
                    // that stops early.
                    onLoading("");
                    if (putLists.size() == 0) {
                        ToastUtil.showToast("请选择您的缴费项目", this);

                        dismissDialog();
                    } else if (putLists.size() > 0) {
                        // A select-all pick sends every uid in putLists and skips the order check
                        // below.
                        if ("all".equals(isselectw_all)) {
                            // 物业费的全选按钮
                            for (int i = 0; i < putLists.size(); i++) {
                                PayUid pud = new PayUid();
                                pud.setUid(putLists.get(i).getUid());
                                Uidlist.add(pud);
                            }
                        } else if ("all".equals(isselectt_all)) {
                            // 停车费的全选按钮
                            for (int i = 0; i < putLists.size(); i++) {
                                PayUid pud = new PayUid();
                                pud.setUid(putLists.get(i).getUid());
                                Uidlist.add(pud);
                            }
                        } else {
                            // The check requires the picked beans to be exactly the first k
                            // entries of the list. Example: list [A,B,C] with picks A and B,
                            // tapped in either order, compares "is" with "is" at indexes 0 and 1
                            // and passes. Picking only B compares B's "is" with A's "on" at index
                            // 0 and fails with the toast.
                            for (int i = 0; i < putLists.size(); i++) {
                                System.err.println("传送list" + putLists.get(i).getUid());
                                if ("wy".equals(payMoneyType)) {
                                    // 物业
                                    if (!putLists.get(i).getTog().equals(Propertylist.get(i).getTog())) {
                                        ToastUtil.showToast("请按顺序依次选择预交款项", this);
                                        dismissDialog();
                                        return;
                                    }
                                }

                                if ("tc".equals(payMoneyType)) {
                                    // 停车
                                    if (!putLists.get(i).getTog().equals(Parkinglist.get(i).getTog())) {
                                        ToastUtil.showToast("请按顺序依次选择预交款项", this);
                                        dismissDialog();
                                        return;
                                    }
                                }

                                // Both branches add the uid in the same way. Only the order check
                                // above depends on the group.
                                if ("wy".equals(payMoneyType)) {
                                    PayUid pud = new PayUid();
                                    pud.setUid(putLists.get(i).getUid());
                                    Uidlist.add(pud);

                                } else {
                                    PayUid pud = new PayUid();
                                    pud.setUid(putLists.get(i).getUid());
                                    Uidlist.add(pud);
                                }
                            }
                        }

                        // The intent carries the ArrayList of PayUid under "uidlist" together with
                        // the house and tab. putLists is emptied after the launch.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                dismissDialog();
                                System.out.println("Uidlist:" + Uidlist.size());
                                Intent intent = new Intent(PayMoneyMainActivityNew.this, PropertyPayDetailsNEWActivity.class);
                                intent.putExtra("uidlist", Uidlist);
                                intent.putExtra("houseCode", houseCode);
                                intent.putExtra("paytype", payType);
                                System.out.println("houseCode" + houseCode);
                                startActivity(intent);

                                putLists.clear();
                            }
                        }).start();

                    }
                }
                break;
            case R.id.menu_next1: // 缴费记录
                // Opens the payment history for the house chosen at the moment.
                Intent intent = new Intent(this, PropertyPayHistoryActivity.class);
                intent.putExtra("houseCode", houseCode);
                startActivity(intent);
                break;
            // storWType flips isselectw_all and clears the parking flag. selectWYAll(0) then
            // checks or unchecks all property rows to match, and resets the parking rows.
            case R.id.wuye_all:
                // 缴纳物业费，全选按钮事件
                storWType();
                // Marks the property group as the last one chosen, so a later single parking tap
                // clears putLists first.
                strTYPE = "wy";
                if ("all".equals(isselectw_all)) {
                    // 物业费 全选
                    wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_select);
                } else {
                    // 物业费 不全选
                    wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                }
                selectWYAll(0);

                tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                isselectt_all = "";
                break;
            // Mirror of the property select-all, with the groups swapped.
            case R.id.tingche_all:
                // 缴纳停车费，全选按钮事件
                storTType();
                strTYPE = "tc";
                if ("all".equals(isselectt_all)) {
                    // 停车费 全选
                    tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_select);
                } else {
                    // 停车费 不全选
                    tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                }
                selectTCAll(0);

                wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                isselectw_all = "";
                break;
            default:
                break;
        }

    }

    /**
     * @param i 1， 全不选。0，全选
     */

    private void selectTCAll(int i) {
        if (1 == i) {
            // 全不选
            for (int j = 0; j < property_costs.getChildCount(); j++) {
                View childView = property_costs.getChildAt(j);
                ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                // Indexes Propertylist by child position, so the list and the container must have
                // the same length.
                Propertylist.get(j).setTog("on");
            }
        } else {
            // 全 选
            for (int j = 0; j < parking_fee.getChildCount(); j++) {
                View childView = parking_fee.getChildAt(j);
                ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                if ("".equals(isselectt_all)) {
                    // 不全选
                    checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                    Parkinglist.get(j).setTog("on");
                    putLists.clear();
                } else {
                    // 全选
                    checkStatus.setBackgroundResource(R.drawable.com_checkbox_select);
                    Parkinglist.get(j).setTog("is");
                    // Clearing inside the loop still leaves exactly one copy of the list after the
                    // last pass.
                    putLists.clear();
                    putLists.addAll(Parkinglist);
                }
            }
            // 将物业费设置为"全不选"
            for (int j = 0; j < property_costs.getChildCount(); j++) {
                View childView = property_costs.getChildAt(j);
                ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                Propertylist.get(j).setTog("on");
            }
        }
    }

    /**
     * @param i 1， 全不选。0，全选
     */
    private void selectWYAll(int i) {
        if (1 == i) {
            // 全不选
            for (int j = 0; j < parking_fee.getChildCount(); j++) {
                View childView = parking_fee.getChildAt(j);
                ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                Parkinglist.get(j).setTog("on");
            }
        } else {
            // 全 选
            for (int j = 0; j < property_costs.getChildCount(); j++) {
                View childView = property_costs.getChildAt(j);
                ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                if ("".equals(isselectw_all)) {
                    // 不全选
                    checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                    Propertylist.get(j).setTog("on");
                    putLists.clear();
                } else {
                    // 全选
                    checkStatus.setBackgroundResource(R.drawable.com_checkbox_select);
                    Propertylist.get(j).setTog("is");
                    putLists.clear();
                    putLists.addAll(Propertylist);
                }
            }
            // 将停车费设置为"全不选"
            for (int j = 0; j < parking_fee.getChildCount(); j++) {
                View childView = parking_fee.getChildAt(j);
                ImageView checkStatus = (ImageView) childView.findViewById(R.id.check_box);
                checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                Parkinglist.get(j).setTog("on");
            }
        }
    }

    /**
     * Flips the parking select-all flag between "" and "all". It always turns the property flag
     * off, so the two groups are never both selected in full.
     */
    private void storTType() {

        if ("".equals(isselectt_all)) {
            isselectt_all = "all";// 全选停车费
        } else if ("all".equals(isselectt_all)) {
            isselectt_all = "";// 取消全选停车费
        }
        isselectw_all = "";// 取消全选物业费
    }

    /**
     * Flips the property select-all flag and always turns the parking flag off.
     */
    private void storWType() {
        if ("".equals(isselectw_all)) {
            isselectw_all = "all";// 全选物业费
        } else if ("all".equals(isselectw_all)) {
            isselectw_all = "";// 取消全选物业费
        }
        isselectt_all = "";// 取消全选停车费
    }

    @SuppressLint("NewApi")
    private void showDialogLists(List<HouseEntity> houseList, String title) {
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, default_width);
        dialog.setCanceledOnTouchOutside(true);
        View sudokulistView = LayoutInflater.from(this).inflate(R.layout.customdialog, null);
        TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
        ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);

        final NewCustomDialogAdapter cdAdapter = new NewCustomDialogAdapter(this, houseList);
        mTitle.setText(title);
        mlv.setAdapter(cdAdapter);
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                NewCustomDialogAdapter ad = (NewCustomDialogAdapter) parent.getAdapter();
                List<HouseEntity> flagLable = ad.getList();
                for (int i = 0; i < flagLable.size(); i++) {
                    HouseEntity entity = new HouseEntity();
                    // For the chosen row, houseCode and the label change. When the network check
                    // passes, the tab that is showing is reset and reloaded for the new house.
                    if (i == position) {
                        flagLable.get(i).setSelect(true);
                        houseList.get(i).setSelect(true);
                        entity.setHousecode(flagLable.get(i).getHousecode());
                        entity.setHousename(flagLable.get(i).getHousename());
                        entity.setSelect(true);
                        DataManager.getIntance(PayMoneyMainActivityNew.this).getLe().getHouses().set(i, entity);
                        houseBuinessTxts.setText(flagLable.get(i).getHousename());
                        houseCode = houseList.get(i).getHousecode();

                        // With no network, no request is sent and CommunityUtil.setNetworkMethod
                        // is called instead. The new houseCode is kept for the next reload.
                        if (!CommunityUtil.checkNetwork(PayMoneyMainActivityNew.this)) {
                            CommunityUtil.setNetworkMethod(PayMoneyMainActivityNew.this);
                        } else {
                            // 点更改房号的时候，获取这个房间的缴费项目的情况

                            if ("left".equals(payType)) {
                                // Left-tab state is reset before requesting, so the old house's
                                // fixed rows never stay on screen.
                                pmbs.clear();
                                danxuanWYType = "";
                                danxuanCTType = "";
                                mCheckWY.setBackgroundResource(R.drawable.com_checkbox_normal);
                                mCheckTC.setBackgroundResource(R.drawable.com_checkbox_normal);
                                msll_yj.setVisibility(View.GONE);
                                requstRefreshData(houseCode);
                            } else {
                                mScll.setVisibility(View.GONE);

                                // Old rows are removed because getView appends to the containers.
                                parking_fee.removeAllViews();
                                property_costs.removeAllViews();
                                isselectw_all = "";
                                isselectt_all = "";
                                /*** 改变房屋重置物业费全选功能 */
                                wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                                /*** 改变房屋重置停车费全选功能 */
                                tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);

                                requstRefreshData2(houseCode);
                            }
                        }
                    } else {
                        flagLable.get(i).setSelect(false);
                        houseList.get(i).setSelect(false);
                        entity.setHousecode(flagLable.get(i).getHousecode());
                        entity.setHousename(flagLable.get(i).getHousename());
                        entity.setSelect(false);
                        DataManager.getIntance(PayMoneyMainActivityNew.this).getLe().getHouses().set(i, entity);
                    }
                    // Both calls sit inside the loop, so they run once for each house entry.
                    cdAdapter.notifyDataSetChanged();
                    dialog.cancel();
                }
            }
        });
        dialog.setContentView(sudokulistView);
        dialog.show();
    }

    /**
     * A Dialog with a transparent window background, so only the inflated content view is drawn.
     * The third constructor argument is only stored.
     */
    public class CustomDialog extends Dialog {
        Context context;
        @SuppressWarnings("unused")
        int layoutRes;

        /** 构造方法 */
        public CustomDialog(Context context) {
            super(context);
            this.context = context;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        /** 构造方法 */
        public CustomDialog(Context context, int theme, int resLayout) {
            super(context, theme);
            this.context = context;
            layoutRes = resLayout;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println(" payType == " + payType);
        // With no network, neither tab is reset or reloaded.
        if (!CommunityUtil.checkNetwork(this)) {
            CommunityUtil.setNetworkMethod(this);
        } else {
            if ("left".equals(payType)) {
                danxuanWYType = "";
                danxuanCTType = "";
                leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
                rightTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
                mCheckWY.setBackgroundResource(R.drawable.com_checkbox_normal);
                mCheckTC.setBackgroundResource(R.drawable.com_checkbox_normal);
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
                mScll.setVisibility(View.GONE);
                msll_yj.setVisibility(View.GONE);
                // pmbs is also emptied, so the old fixed rows cannot be picked before the reply
                // arrives.
                putLists.clear();
                pmbs.clear();
                requstRefreshData(houseCode);
            } else if ("right".equals(payType)) {
                System.out.println(" right ??? ");
                rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
                leftTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
                wuye_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                tingche_all_img.setBackgroundResource(R.drawable.com_checkbox_normal);
                rightLine.setVisibility(View.VISIBLE);
                leftLine.setVisibility(View.INVISIBLE);
                mScll.setVisibility(View.GONE);
                msll_yj.setVisibility(View.GONE);
                putLists.clear();
                // Lists and row views are cleared before the request, for the same append reason
                // as in the right-tab click.
                Parkinglist.clear();
                Propertylist.clear();
                parking_fee.removeAllViews();
                property_costs.removeAllViews();
                isselectw_all = "";
                isselectt_all = "";
                requstRefreshData2(houseCode);
            }
        }
    }

}
