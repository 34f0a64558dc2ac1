/*
 * Shows a property-fee payment order and pays it through a points voucher, one of four external
 * channels, or both. setMyContentView reads the house code, tab type and bill ids from the intent
 * and asks HttpConn for the order, and handler passes the reply to fillUi, which fills the screen
 * and seeds the two BigDecimal amounts. onClick then keeps the "0"/"1" string flags,
 * externalchannel and shangpingjine in step, and the confirm dialog calls requestPayData.
 * payHandle sends the prepay reply on to Alipay, the bank page, the WeChat plugin or Bluetooth
 * plus the POS plugin, or queries order state directly; osHandler opens the success screen once a
 * state code comes back.
 */
package com.ralterix.dd.community.paymoney;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.PrepayMode;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.PropertyPayDetailsNEWRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.PayUid;
import com.dd.community.web.response.PropertyPayDetailsNEWResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.utils.Constant;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.activity.PayResult;
import com.switfpass.pay.bean.RequestMsg;
import com.ralterix.dd.community.estate.ActivityManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable row and button registers this activity as its listener, so onClick dispatches on
 * the view id; each network call answers on its own Handler on the main thread.
 */
public class PropertyPayDetailsNEWActivity extends BaseViewActivity implements View.OnClickListener {

    private TextView menuTitle;
    private TextView nextButton;
    private TextView mProdid;
    private TextView mName;
    private TextView mAdd;
    private TextView mPhone;
    private TextView mPayMoney;
    private TextView mHavePoint;
    private TextView mCost;
    private ImageView pay_type_zhifubao;
    private ImageView pay_type_icbc;
    private ImageView pay_type_weixin;
    private ImageView pay_type_pos;
    private ScrollView scrollView;
    private LinearLayout kongbai;
    private TextView mAmountVouchers;// 积分券金额
    private TextView mConsumptionIntegral;// 本次消费使用积分兑换
    private ImageView isVouchers;
    private TextView mAllIntegral;// 所有积分数量
    private LinearLayout jf_cark;
    private LinearLayout zhifubao_linear;
    private LinearLayout icbc_linear;
    private LinearLayout weixin_linear;
    private LinearLayout pos_linear;
    /**
     * Scratch object reused for each device-type entry built in pospayMethod; it holds no state
     * between calls.
     */
    private JSONObject jo;
    private TextView text_zhifubao_money;
    private TextView text_icbc_money;
    private TextView text_weixin_money;
    private TextView text_pos_money;
    /**
     * Package and activity of the external payment plugin; pospayMethod starts it for a result and
     * onActivityResult starts it again with operate type 3.
     */
    private static final String PLUGIN_PKGNAME = "cn.com.qdone.android.payment.xinefuplugin";
    private static final String PLUGIN_CLASSNAME = "cn.com.qdone.android.payment.xinefuplugin.activity.WebViewHostActivity";
    /**
     * Used as msg.what for the Alipay result, which alipayHandler matches in its case 1.
     */
    private static final int RQF_PAY = 1;

    /**
     * Set from the voucher code in fillUi and sent to the POS plugin as thirdOrderNo, so it is
     * empty until the order details have loaded.
     */
    private String prodid;// 订单编号
    private String houseCode;
    private prepayorderprocessResponse payResponse;
    /**
     * Holds "", "alipayclient", "icbcpay", "wxpay", "pospay" or "Vouchers"; the confirm text, the
     * request body and the routing in payHandle all branch on it, and "" means no external channel
     * is picked.
     */
    private String externalchannel = "";
    /**
     * Passed to the success screen under the "class" extra.
     */
    private String classStr = "com.ralterix.dd.community.paymoney.PayMoneyMainActivityNew";
    private PropertyPayDetailsNEWResponse response;
    /**
     * Each channel flag toggles between "0" and "1" through its *clicktype helper; any other value
     * would make those helpers and the branches in onClick do nothing.
     */
    String flangZFB = "0"; //判断阿里支付 0为不选中，未点击，1为选中，即点击
    String flangWX = "0";
    String flangPOS = "0";
    String flangICBC = "0";
    String flangDYQ = "0"; //判断抵用券（积分）0为不选中,未点击，1为选中，即点击

    ActivityManager activityManager;
    /**
     * Starts as the order cost in fillUi; when the voucher only partly covers the order it is
     * lowered by the voucher amount, and it goes back to the full cost when the voucher is
     * unticked. Example: cost 100.00 and voucher 30 give 70.00.
     */
    BigDecimal shangpingjine; //当前选择支付方式的金额
    /**
     * Voucher value from the order reply; it is compared with the cost to choose between paying
     * fully by voucher and splitting the payment.
     */
    BigDecimal diyongquanjine; //抵用券（积分）需要抵用的金额

    /**
     * "left" makes getData send a single uid; any other value, null included, sends Uidlist.
     */
    private String payType = "";
    private ArrayList<PayUid> Uidlist;

    /**
     * Ordering matters here: findView must run before getData, because the reply handler writes
     * into the views it finds.
     */
    @Override
    public void setMyContentView() {
        setContentView(R.layout.property_pay_money_new_view);
        houseCode = getIntent().getStringExtra("houseCode");
        System.out.println("houseCodehave" + houseCode);
        payType = getIntent().getStringExtra("paytype");
        Uidlist = (ArrayList<PayUid>) getIntent().getSerializableExtra("uidlist");
        findView();

        // Without a network no request is sent, so the order fields stay empty and the payment
        // buttons have no response to work with.
        if (!CommunityUtil.checkNetwork(PropertyPayDetailsNEWActivity.this)) {
            CommunityUtil.setNetworkMethod(PropertyPayDetailsNEWActivity.this);
        } else {
            getData();
        }
        activityManager = ActivityManager.getInstance();
        activityManager.pushActivity(this);
    }

    /**
     * Shows the loading dialog, which handler dismisses on any reply; the phone number fills both
     * the phone and the user id fields of the request.
     */
    private void getData() {
        onLoading("");
        PropertyPayDetailsNEWRequest pr = new PropertyPayDetailsNEWRequest();
        pr.setCommcode(DataManager.getIntance(PropertyPayDetailsNEWActivity.this)
                .getCommcode());
        pr.setHousecode(houseCode);
        pr.setPhone(DataManager.getIntance(PropertyPayDetailsNEWActivity.this)
                .getPhone());
        pr.setUserid(DataManager.getIntance(PropertyPayDetailsNEWActivity.this).getPhone());
        // The "left" tab passes one bill as "uid", the other tab a list as "uidlist".
        if ("left".equals(payType)) {
            pr.setUid(getIntent().getStringExtra("uid"));
        } else {
            pr.setList(Uidlist);
        }
        // The reply arrives on handler as MSG_OK_1 with a PropertyPayDetailsNEWResponse, or as
        // MSG_OTHER_ERROR with a message string.
        HttpConn.getIntance().shoporderpayproductnew(handler, pr);
    }

    /**
     * Binds the views and attaches this activity as the click listener to the four channel rows,
     * the back button and the confirm button; jf_cark only gets its listener later, in fillUi.
     */
    private void findView() {
        zhifubao_linear = (LinearLayout) findViewById(R.id.zhifubao_linear);
        zhifubao_linear.setOnClickListener(this);
        icbc_linear = (LinearLayout) findViewById(R.id.icbc_linear);
        icbc_linear.setOnClickListener(this);
        weixin_linear = (LinearLayout) findViewById(R.id.weixin_linear);
        weixin_linear.setOnClickListener(this);
        pos_linear = (LinearLayout) findViewById(R.id.pos_linear);
        pos_linear.setOnClickListener(this);
        text_zhifubao_money = (TextView) findViewById(R.id.text_zhifubao_money);
        text_icbc_money = (TextView) findViewById(R.id.text_icbc_money);
        text_weixin_money = (TextView) findViewById(R.id.text_weixin_money);
        text_pos_money = (TextView) findViewById(R.id.text_pos_money);
        mAmountVouchers = (TextView) findViewById(R.id.jifen_quan);//固定积分券
        mConsumptionIntegral = (TextView) findViewById(R.id.consumption_integral);// 消费积分
        isVouchers = (ImageView) findViewById(R.id.pay_ji);// 是否使用积分抵用券
        mAllIntegral = (TextView) findViewById(R.id.all_integral);// 积分卡积分
        jf_cark = (LinearLayout) findViewById(R.id.jf_cark);
        kongbai = (LinearLayout) findViewById(R.id.kongbai);
        mProdid = (TextView) findViewById(R.id.prodid);
        mName = (TextView) findViewById(R.id.name);
        mAdd = (TextView) findViewById(R.id.add);
        mPhone = (TextView) findViewById(R.id.phone);
        mPayMoney = (TextView) findViewById(R.id.paymoney_msg);
        mHavePoint = (TextView) findViewById(R.id.havePoint);
        mCost = (TextView) findViewById(R.id.cost);
        pay_type_zhifubao = (ImageView) findViewById(R.id.pay_type_zhifubao);
        pay_type_icbc = (ImageView) findViewById(R.id.pay_type_icbc);
        pay_type_weixin = (ImageView) findViewById(R.id.pay_type_weixin);
        pay_type_pos = (ImageView) findViewById(R.id.pay_type_pos);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        menuTitle = (TextView) findViewById(R.id.menu_title);
        menuTitle.setText("缴费订单");
        menuTitle.setTextColor(Color.WHITE);

        findViewById(R.id.menu_back).setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.ok);
        nextButton.setOnClickListener(this);
    }

    /**
     * Replies to getData; the loading dialog is dismissed first for every message type.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    response = (PropertyPayDetailsNEWResponse) msg.obj;
                    kongbai.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    // Empty costpoint and money become "0" so that fillUi's Integer and BigDecimal
                    // parsing of them does not throw; cost and mypoints are parsed as they arrive.
                    if ("".equals(response.getCostpoint())) {
                        response.setCostpoint("0");
                    }
                    if ("".equals(response.getMoney())) {
                        response.setMoney("0");
                    }
                    fillUi(response);
                    kongbai.setVisibility(View.GONE);
                    break;
                // Message 101 carries a URL string, which is opened in BankPayActivity.
                case 101:
                    Intent intent = new Intent(PropertyPayDetailsNEWActivity.this, BankPayActivity.class);
                    intent.putExtra("url", (String) msg.obj);
                    System.out.println(" 传递的值 == " + (String) msg.obj);
                    startActivity(intent);
                    break;
                // On error the order view is hidden and the blank placeholder shown instead.
                case Constant.MSG_OTHER_ERROR: // 错误
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, PropertyPayDetailsNEWActivity.this);
                    kongbai.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    kongbai.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Also resets the amount state on each call: shangpingjine becomes the full cost and
     * diyongquanjine the voucher value.
     */
    private void fillUi(PropertyPayDetailsNEWResponse response) {
        shangpingjine = new BigDecimal(response.getCost());  //商品金额
        diyongquanjine = new BigDecimal(response.getMoney());  //总抵用金额
        // Points totals are parsed as int, so a decimal or empty string here throws
        // NumberFormatException.
        int All_integral = Integer.valueOf(response.getMypoints()); // 所有积分数量
        int Con_integral = Integer.valueOf(response.getCostpoint()); // 消费积分

        // The voucher row only appears when pointrule is "Y". Example: 500 points held against 300
        // needed enables it; 200 held shows the disabled icon and a click only gives a toast, so
        // flangDYQ can never be turned on.
        if ("Y".equals(response.getPointrule())) {
            jf_cark.setVisibility(View.VISIBLE);
            if (All_integral >= Con_integral) {
                isVouchers.setBackgroundResource(R.drawable.pay_default);
                jf_cark.setOnClickListener(this);
            } else {
                isVouchers.setBackgroundResource(R.drawable.pay_enableno);
                jf_cark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast("您的积分不足，无法使用积分抵用券", PropertyPayDetailsNEWActivity.this);
                    }
                });
            }
        } else {
            jf_cark.setVisibility(View.GONE);
        }

        // The ICBC row is shown only when icbcchannel is exactly "icbcpay".
        if (response.getIcbcchannel().equals("icbcpay")) {   //是否使用工银支付
            icbc_linear.setVisibility(View.VISIBLE);
        } else {
            icbc_linear.setVisibility(View.GONE);
        }
        // Example: a money value of "29.5" rounds to 30 and "29.4" to 29; only the label is
        // rounded, while diyongquanjine keeps the exact value.
        mAmountVouchers.setText("" + Math.round(Double.valueOf(response.getMoney()))); // 积分券金额 四舍五入

        mConsumptionIntegral.setText("使用" + response.getCostpoint() + "积分兑换");
        mAllIntegral.setText(response.getMypoints());

        mProdid.setText("订单号：   " + response.getVouchercode());

        mName.setText("缴费人：   " + response.getReceivename());

        mPhone.setText(response.getReceivephone());

        mAdd.setText(response.getEstatename());

        mPayMoney.setText(response.getPropdesc());

        mHavePoint.setText("本次消费可获得" + response.getRewardpoint() + "个叮咚积分");
        mCost.setText("合计：￥" + response.getCost());

        // Kept for the POS plugin, which receives it as its order number.
        prodid = response.getVouchercode();
    }

    /**
     * Handles the back button, the confirm button, the voucher row and the four channel rows; the
     * channel rows behave as a radio group that can also be cleared by tapping the chosen row
     * again.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;

            case R.id.ok:
                System.out.println(" externalchannel == " + externalchannel);
                // With no external channel, confirming needs the voucher ticked and large enough.
                // Example: voucher 30 against cost 100 is refused with a toast; voucher 120
                // against 100 will already have set externalchannel to "Vouchers" and so skips
                // this check.
                if ("".equals(externalchannel)) {
                    if ("0".equals(flangDYQ)) {
                        ToastUtil.showToast("请选择支付方式", this);
                        break;
                    } else {
                        if ("".equals(externalchannel)) {
                            if (diyongquanjine.compareTo(new BigDecimal(response.getCost())) < 0) {
                                ToastUtil.showToast("抵用券不足以支付，请选择其他支付方式", this);
                                break;
                            }
                        }
                    }
                }
                // The message follows the chosen channel; only the positive button sends the
                // prepay request.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                if ("alipayclient".equals(externalchannel)) {
                    builder.setMessage("本次消费将从支付宝中扣除，是否确认支付");
                } else if ("Vouchers".equals(externalchannel)) {
                    builder.setMessage("本次消费将从积分中扣除，是否确认支付");
                } else if ("icbcpay".equals(externalchannel)) {
                    builder.setMessage("是否确定支付");
                } else if ("wxpay".equals(externalchannel)) {
                    builder.setMessage("本次消费将从微信中扣除，是否确认支付");
                } else if ("pospay".equals(externalchannel)) {
                    builder.setMessage("是否确认支付");
                }
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestPayData();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            // Ticking or unticking the voucher first clears every external channel, because the
            // amount each channel has to pay depends on the voucher state.
            case R.id.jf_cark: // 积分抵用券
                flangZFB = "0"; //判断阿里支付 0为不选中，未点击，1为选中，即点击
                flangICBC = "0";
                flangWX = "0";
                flangPOS = "0";
                externalchannel = "";
                //设置支付方式状态
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
                text_zhifubao_money.setText("");
                pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
                text_icbc_money.setText("");
                pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
                text_weixin_money.setText("");
                pay_type_pos.setBackgroundResource(R.drawable.pay_default);
                text_pos_money.setText("");

                // Flips flangDYQ before the branches below read it, so "0" there means the voucher
                // was just unticked.
                quanclicktype();

                // Unticking re-enables the channel rows that useVouchers disabled and restores the
                // full cost as the amount due.
                if ("0".equals(flangDYQ)) {
                    zhifubao_linear.setEnabled(true);
                    icbc_linear.setEnabled(true);
                    weixin_linear.setEnabled(true);
                    pos_linear.setEnabled(true);
                    isVouchers.setBackgroundResource(R.drawable.pay_default);
                    mCost.setText("合计：￥" + response.getCost());
                    shangpingjine = new BigDecimal(response.getCost());
                } else if ("1".equals(flangDYQ)) {
                    // Example: a voucher of 120 against an amount of 100 pays the whole order, so
                    // every channel is locked and externalchannel becomes "Vouchers"; a voucher of
                    // 30 leaves 70.00 to be paid through a channel.
                    if (diyongquanjine.compareTo(shangpingjine) >= 0) { //抵用券大于等于消费金额
                        useVouchers();
                        externalchannel = "Vouchers";
                    } else {
                        isVouchers.setBackgroundResource(R.drawable.pay_press);
                        // The remainder becomes the new shangpingjine, which haveMoney then shows
                        // on the channel picked next and requestPayData sends as outmoney.
                        String money = String.valueOf(shangpingjine.subtract(diyongquanjine));
                        mCost.setText("合计：￥" + money);
                        BigDecimal shangpingjinenew = shangpingjine.subtract(diyongquanjine);
                        shangpingjine = shangpingjinenew;
                    }
                }
                break;

            // Clears the other three channels' flags and labels before toggling this one, so at
            // most one channel flag is "1" after the click.
            case R.id.zhifubao_linear: // 支付宝
                pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
                pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
                pay_type_pos.setBackgroundResource(R.drawable.pay_default);
                text_icbc_money.setVisibility(View.GONE);
                text_weixin_money.setVisibility(View.GONE);
                text_pos_money.setVisibility(View.GONE);
                flangICBC = "0";
                flangWX = "0";
                flangPOS = "0";
                pnclicktype();
                if ("0".equals(flangZFB)) {
                    pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
                    externalchannel = "";
                    text_zhifubao_money.setVisibility(View.GONE);
                    text_zhifubao_money.setText("");
                } else if ("1".equals(flangZFB)) {
                    pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
                    externalchannel = "alipayclient";
                }
                // Shows the amount on the chosen channel's label; when the channel was just
                // cleared, externalchannel is "" and nothing is shown.
                haveMoney(shangpingjine);
                break;

            // Same radio logic as the Alipay row, for the WeChat channel.
            case R.id.weixin_linear: //微信支付
                pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
                pay_type_pos.setBackgroundResource(R.drawable.pay_default);
                text_icbc_money.setVisibility(View.GONE);
                text_zhifubao_money.setVisibility(View.GONE);
                text_pos_money.setVisibility(View.GONE);
                flangICBC = "0";
                flangZFB = "0";
                flangPOS = "0";
                wxclicktype();
                if ("0".equals(flangWX)) {
                    pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
                    externalchannel = "";
                    text_weixin_money.setVisibility(View.GONE);
                    text_weixin_money.setText("");
                } else if ("1".equals(flangWX)) {
                    pay_type_weixin.setBackgroundResource(R.drawable.pay_press);
                    externalchannel = "wxpay";
                }
                haveMoney(shangpingjine);
                break;

            // Same radio logic for the POS channel; the later payment also needs Bluetooth.
            case R.id.pos_linear: //pos支付
                pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
                pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
                text_icbc_money.setVisibility(View.GONE);
                text_zhifubao_money.setVisibility(View.GONE);
                text_weixin_money.setVisibility(View.GONE);
                flangICBC = "0";
                flangZFB = "0";
                flangWX = "0";
                posclicktype();
                if ("0".equals(flangPOS)) {
                    pay_type_pos.setBackgroundResource(R.drawable.pay_default);
                    externalchannel = "";
                    text_pos_money.setVisibility(View.GONE);
                    text_pos_money.setText("");
                } else if ("1".equals(flangPOS)) {
                    pay_type_pos.setBackgroundResource(R.drawable.pay_press);
                    externalchannel = "pospay";
                }
                haveMoney(shangpingjine);
                break;

            // Same radio logic for the ICBC channel, whose row is visible only when fillUi saw
            // icbcpay.
            case R.id.icbc_linear: // 工行支付
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
                pay_type_pos.setBackgroundResource(R.drawable.pay_default);
                pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
                text_zhifubao_money.setVisibility(View.GONE);
                text_pos_money.setVisibility(View.GONE);
                text_weixin_money.setVisibility(View.GONE);
                flangZFB = "0";
                flangWX = "0";
                flangPOS = "0";
                icbcClicktype();
                if ("0".equals(flangICBC)) {
                    pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
                    externalchannel = "";
                    text_icbc_money.setVisibility(View.GONE);
                    text_icbc_money.setText("");
                } else if ("1".equals(flangICBC)) {
                    pay_type_icbc.setBackgroundResource(R.drawable.pay_press);
                    externalchannel = "icbcpay";
                }
                haveMoney(shangpingjine);
                break;
        }
    }

    /**
     * Runs only when the voucher covers the whole amount: it disables every channel row and clears
     * all channel flags, so the voucher is the only way left to pay.
     */
    protected void useVouchers() {
        //积分抵用券被选中，则所有支付方式被禁用
        text_zhifubao_money.setText("");
        text_icbc_money.setText("");
        text_weixin_money.setText("");
        text_pos_money.setText("");
        pay_type_zhifubao.setBackgroundResource(R.drawable.pay_enableno);
        zhifubao_linear.setEnabled(false);
        pay_type_icbc.setBackgroundResource(R.drawable.pay_enableno);
        icbc_linear.setEnabled(false);
        pay_type_weixin.setBackgroundResource(R.drawable.pay_enableno);
        weixin_linear.setEnabled(false);
        pay_type_pos.setBackgroundResource(R.drawable.pay_enableno);
        pos_linear.setEnabled(false);

        isVouchers.setBackgroundResource(R.drawable.pay_press);
        // Example: 100.00 minus 120 gives -20, shown as 0.00; shangpingjine itself is left
        // unchanged.
        BigDecimal money = shangpingjine.subtract(diyongquanjine);
        if (money.compareTo(new BigDecimal("0.00")) <= 0) {
            money = new BigDecimal("0.00");
        }
        mCost.setText("合计：￥" + money);

        flangZFB = "0";
        flangICBC = "0";
        flangPOS = "0";
        flangWX = "0";
    }


    /**
     * Shows the amount only on the label of the current externalchannel and hides the other three.
     * Without the voucher it prints the raw cost string from the response; with it, the reduced
     * amount passed in.
     */
    private void haveMoney(BigDecimal shangpingjinenew) {
        if ("alipayclient".equals(externalchannel)) {
            text_zhifubao_money.setVisibility(View.VISIBLE);
            text_icbc_money.setVisibility(View.GONE);
            text_weixin_money.setVisibility(View.GONE);
            text_pos_money.setVisibility(View.GONE);

            if ("0".equals(flangDYQ)) {
                text_zhifubao_money.setText("￥" + response.getCost());
            } else {
                text_zhifubao_money.setText("￥" + shangpingjinenew);
            }
        } else if ("icbcpay".equals(externalchannel)) {
            text_icbc_money.setVisibility(View.VISIBLE);
            text_zhifubao_money.setVisibility(View.GONE);
            text_weixin_money.setVisibility(View.GONE);
            text_pos_money.setVisibility(View.GONE);

            if ("0".equals(flangDYQ)) {
                text_icbc_money.setText("￥" + response.getCost());
            } else {
                text_icbc_money.setText("￥" + shangpingjinenew);
            }
        } else if ("wxpay".equals(externalchannel)) {
            text_weixin_money.setVisibility(View.VISIBLE);
            text_zhifubao_money.setVisibility(View.GONE);
            text_icbc_money.setVisibility(View.GONE);
            text_pos_money.setVisibility(View.GONE);

            if ("0".equals(flangDYQ)) {
                text_weixin_money.setText("￥" + response.getCost());
            } else {
                text_weixin_money.setText("￥" + shangpingjinenew);
            }
        } else if ("pospay".equals(externalchannel)) {
            text_pos_money.setVisibility(View.VISIBLE);
            text_zhifubao_money.setVisibility(View.GONE);
            text_weixin_money.setVisibility(View.GONE);
            text_icbc_money.setVisibility(View.GONE);

            if ("0".equals(flangDYQ)) {
                text_pos_money.setText("￥" + response.getCost());
            } else {
                text_pos_money.setText("￥" + shangpingjinenew);
            }
        }
    }

    /**
     * Flips the Alipay flag between "0" and "1"; the other *clicktype helpers below do the same
     * for their own flags.
     */
    private void pnclicktype() {
        if ("0".equals(flangZFB)) {
            flangZFB = "1";
        } else if ("1".equals(flangZFB)) {
            flangZFB = "0";
        }
    }

    private void wxclicktype() {
        if ("0".equals(flangWX)) {
            flangWX = "1";
        } else if ("1".equals(flangWX)) {
            flangWX = "0";
        }
    }

    private void posclicktype() {
        if ("0".equals(flangPOS)) {
            flangPOS = "1";
        } else if ("1".equals(flangPOS)) {
            flangPOS = "0";
        }
    }

    private void quanclicktype() {
        if ("0".equals(flangDYQ)) {
            flangDYQ = "1";
        } else if ("1".equals(flangDYQ)) {
            flangDYQ = "0";
        }
    }

    private void icbcClicktype() {
        if ("0".equals(flangICBC)) {
            flangICBC = "1";
        } else if ("1".equals(flangICBC)) {
            flangICBC = "0";
        }
    }

    /**
     * Builds the prepay request from the loaded response and the current flags, so it needs fillUi
     * to have run; the reply goes to payHandle.
     */
    private void requestPayData() {
        onLoading("加载中...");
        System.out.println(" 111111externalchannel == " + externalchannel);
        prepayorderprocessRequest request = new prepayorderprocessRequest();
        request.setCommcode(DataManager.getIntance(PropertyPayDetailsNEWActivity.this).getCommcode());
        Log.i("test:", DataManager.getIntance(PropertyPayDetailsNEWActivity.this)
                .getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        Log.i("test:", DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        Log.i("test:", DataManager.getIntance(this).getPhone());
        request.setVoucherid(response.getVoucherid());
        Log.i("test:", response.getVoucherid());
        request.setVouchercode(response.getVouchercode());
        Log.i("test:", response.getVouchercode());
        request.setReceivename(response.getReceivename());
        Log.i("test:", response.getReceivename());
        request.setEstatecode(houseCode);
        Log.i("test:", houseCode);
        // The receive phone is read back from the label that fillUi filled from the response.
        request.setReceivephone(mPhone.getText().toString().trim());
        Log.i("test:", response.getReceivephone());
        request.setPaytype(response.getPaytype());
        Log.i("test:", response.getPaytype());
        request.setExternalchannel(externalchannel);
        Log.i("test:", externalchannel);

        // Without the voucher the full cost goes out as outmoney with type "20" and no points;
        // this overrides the pay type copied from the response above.
        if ("0".equals(flangDYQ)) {
            System.out.println(" 不用抵用券 ");
            request.setOutmoney(response.getCost());
            request.setInmoney("0");

            request.setPaytype("20");
            request.setRuleid("");
            request.setPointmoney("0");
            request.setCostpoint("0");
        } else if ("1".equals(flangDYQ)) {
            System.out.println(" 使用抵用券");
            // With the voucher, "Vouchers" sends zero outmoney with type "11"; a split payment
            // sends the remaining shangpingjine with type "40". Example: cost 100 and voucher 30
            // send outmoney 70.00.
            if ("Vouchers".equals(externalchannel)) {
                request.setPaytype("11");
                request.setInmoney("0");
                request.setOutmoney("0");
            } else {
                request.setOutmoney(String.valueOf(shangpingjine));
                request.setInmoney("0");
                request.setPaytype("40");
            }
            // Whenever the voucher is ticked, the rule id, voucher money and points cost from the
            // response go along, in both the full and the split case.
            request.setRuleid(response.getRuleid());
            request.setPointmoney(response.getMoney());
            request.setCostpoint(response.getCostpoint());
        }
        request.setUsetimes(response.getUsetimes());
        request.setIscart(GlobalData.iscart);
        // The request always carries a list with one entry whose store id and description are
        // empty.
        List<PrepayMode> list = new ArrayList<PrepayMode>();
        PrepayMode bean = new PrepayMode();
        bean.setStoreid("");
        bean.setDesc("");
        list.add(bean);
        request.setList(list);
        HttpConn.getIntance().prepayorderprocess(payHandle, request);
    }

    /**
     * On success the prepay reply is stored in payResponse, where the POS path reads the amount
     * later, and is routed on externalchannel.
     */
    Handler payHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    payResponse = (prepayorderprocessResponse) msg.obj;
                    System.out.println(" externalchannel == " + externalchannel);
                    if ("alipayclient".equals(externalchannel)) {
                        alipayMethod(payResponse.getAlipayclient());
                    } else if ("icbcpay".equals(externalchannel)) {
                        Intent intent = new Intent(PropertyPayDetailsNEWActivity.this, BankPayActivity.class);
                        intent.putExtra("url", payResponse.getIcbcpay());
                        startActivity(intent);
                    } else if ("wxpay".equals(externalchannel)) {
                        wxpayMethod(payResponse.getWxpay());
                    } else if ("pospay".equals(externalchannel)) {
                        // POS payment first makes sure Bluetooth is on; the plugin is started from
                        // openBluetooth or, after the user enables it, from onActivityResult.
                        openBluetooth();
                    } else {
                        // The "Vouchers" channel needs no outside payment, so the order state is
                        // queried straight away.
                        OrderStateSearchRequest prr = new OrderStateSearchRequest();
                        prr.setCommcode(DataManager.getIntance(
                                PropertyPayDetailsNEWActivity.this).getLe().getCommcode());
                        prr.setPhone(DataManager.getIntance(
                                PropertyPayDetailsNEWActivity.this).getPhone());
                        prr.setOrderid(response.getVouchercode());
                        prr.setUserid(DataManager.getIntance(
                                PropertyPayDetailsNEWActivity.this).getPhone());
                        HttpConn.getIntance().OrderStateSearch(osHandler, prr);// 订单状态查询接口
                    }
                    break;
                case Constant.MSG_OTHER_ERROR: // 错误
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, PropertyPayDetailsNEWActivity.this);
                    break;
            }
        }
    };

    /**
     * Receives the Alipay result string posted from the payment thread; only status "9000" goes on
     * to query the order state.
     */
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();

            switch (msg.what) {
                case 1:
                    // The raw result string is parsed by PayResult into status and info.
                    PayResult payResult = new PayResult((String) msg.obj);
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PropertyPayDetailsNEWActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        OrderStateSearchRequest prr = new OrderStateSearchRequest();
                        prr.setCommcode(DataManager.getIntance(PropertyPayDetailsNEWActivity.this).getLe().getCommcode());
                        prr.setPhone(DataManager.getIntance(PropertyPayDetailsNEWActivity.this).getPhone());
                        prr.setOrderid(response.getVouchercode());
                        prr.setUserid(DataManager.getIntance(PropertyPayDetailsNEWActivity.this).getPhone());
                        HttpConn.getIntance().OrderStateSearch(osHandler, prr);

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PropertyPayDetailsNEWActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(PropertyPayDetailsNEWActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs after the switch for every message, including ones this handler does not know.
            super.handleMessage(msg);
        }
    };

    /**
     * Handles every order-state query, whether it came from the voucher path, from Alipay, or from
     * onActivityResult.
     */
    private Handler osHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
                    // The success screen opens, and this activity finishes, only when a reply
                    // exists and its state code is non-empty; otherwise nothing happens.
                    if (prrResponse != null && prrResponse.getStatecode().length() > 0) {
                        Intent intent2 = new Intent(PropertyPayDetailsNEWActivity.this, PropertyPaySuccessActivity.class);
                        // The score is taken from the message's arg1, which the HttpConn layer
                        // sets.
                        intent2.putExtra("score", String.valueOf(msg.arg1));
                        intent2.putExtra("nowbuy", "NO");
                        intent2.putExtra("orderDetail", prrResponse);
                        intent2.putExtra("class", classStr);
                        startActivity(intent2);
                        finish();
                    }
                    break;
                case Constant.MSG_OTHER_ERROR: // 错误
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, PropertyPayDetailsNEWActivity.this);
                    kongbai.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and the result
     * reaches the main thread through alipayHandler.
     */
    private void alipayMethod(final String resultData) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PropertyPayDetailsNEWActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(resultData, true);

                // what is set to RQF_PAY, matching alipayHandler's case 1; any other value would
                // be dropped there.
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Hands the token from the prepay reply to the payment plugin; no result is handled here.
     */
    private void wxpayMethod(String resultData) {
        dismissDialog();
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(resultData);
        // The trade type comes from the plugin library's MainApplication constant.
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId("WX_APP_ID_PLACEHOLDER");
        PayPlugin.unifiedAppPay(PropertyPayDetailsNEWActivity.this, msg);
    }

    //--------------------------------------------------pos 支付 -----------------------------------------------------------
    private void openBluetooth() {
        // 获取本地蓝牙适配器，即蓝牙设备
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断设备不支持蓝牙
        if (mBluetoothAdapter == null) {
            // Without a Bluetooth adapter only a toast is shown and the POS plugin is never
            // started.
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();

        } else {
            // 判断藍牙是否开启
            if (!mBluetoothAdapter.isEnabled()) {
                // 请求打开 Bluetooth
                Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 5000 is matched in onActivityResult, which starts the POS plugin
                // once the user agrees.
                startActivityForResult(mIntent, 5000);
            } else {
                // payResponse was set by payHandle before this path runs, so the POS amount comes
                // from the prepay reply.
                pospayMethod(payResponse.getPosmoney());
            }
        }
    }

    /**
     * Starts the plugin for result with request code 11; onActivityResult handles its outcome.
     */
    private void pospayMethod(final String resultData) {
        dismissDialog();
        Intent intent = new Intent();
        intent.setClassName(PLUGIN_PKGNAME, PLUGIN_CLASSNAME);
        intent.putExtra("ENV", "1");
        intent.putExtra("pluginOperateType", 1);
        intent.putExtra("transMoney", resultData);    // 交易金额
        intent.putExtra("thirdOrderNo", prodid);    // 订单编号
        intent.putExtra("userRealName", "testuser");
        intent.putExtra("userPhone", "13800000000");
        intent.putExtra("userId", "USER_ID_PLACEHOLDER");
        intent.putExtra("merchantId", "MERCHANT_ID_PLACEHOLDER");
        intent.putExtra("mallId", "MALL_ID_PLACEHOLDER");
        // 交易业务类型
        JSONArray deviceTypeList = new JSONArray();
        // Four device-type objects go into the array in order; if put throws, the entries added
        // before the failure are still sent.
        try {
            jo = new JSONObject();
            jo.put("deviceType", "1004");
            deviceTypeList.put(jo);

            jo = new JSONObject();
            jo.put("deviceType", "1006");
            deviceTypeList.put(jo);

            jo = new JSONObject();
            jo.put("deviceType", "1007");
            deviceTypeList.put(jo);

            jo = new JSONObject();
            jo.put("deviceType", "1008");
            deviceTypeList.put(jo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The plugin receives the device-type list as a JSON string, not as an array extra.
        intent.putExtra("deviceTypeList", deviceTypeList.toString());
        intent.putExtra("channelType", "0002");    // 渠道号
        intent.putExtra("appCode", "1001");
        intent.putExtra("SERVICE_ID", "15082511112238200001");    // 服务ID
        intent.putExtra("SERVICE_NAME", "收付一体");    // 服务名称
        intent.putExtra("payType", "1");    // 支付业务类型
        startActivityForResult(intent, 11);
    }

    /**
     * Request 5000 is the Bluetooth prompt and 11 the POS plugin result; any other request code
     * triggers an order-state query whose reply goes to osHandler.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues to the POS plugin; a cancel just shows a toast.
        if (requestCode == 5000) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(PropertyPayDetailsNEWActivity.this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
                pospayMethod(payResponse.getPosmoney());
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(PropertyPayDetailsNEWActivity.this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 11) {
            // Result codes 21 and 22 show toasts; any other code shows nothing. In every case the
            // plugin is started again with operate type 3.
            dismissDialog();
            switch (resultCode) {
                case 21:
                    Toast.makeText(this, "交易成功", Toast.LENGTH_LONG).show();
                    break;
                case 22:
                    Toast.makeText(this, "交易失败", Toast.LENGTH_LONG).show();
                    break;
            }
            // 再次调用插件，操作类型为3
            Intent intent = new Intent();
            intent.setClassName(PLUGIN_PKGNAME, PLUGIN_CLASSNAME);
            intent.putExtra("pluginOperateType", 3);
            startActivity(intent);

        } else {
            // Needs response to be loaded, since the order id is its voucher code.
            OrderStateSearchRequest prr = new OrderStateSearchRequest();
            prr.setCommcode(DataManager.getIntance(
                    PropertyPayDetailsNEWActivity.this).getLe().getCommcode());
            prr.setPhone(DataManager.getIntance(
                    PropertyPayDetailsNEWActivity.this).getPhone());
            prr.setOrderid(response.getVouchercode());
            prr.setUserid(DataManager.getIntance(
                    PropertyPayDetailsNEWActivity.this).getPhone());
            HttpConn.getIntance().OrderStateSearch(osHandler, prr);// 订单状态查询接口
        }
    }

}
