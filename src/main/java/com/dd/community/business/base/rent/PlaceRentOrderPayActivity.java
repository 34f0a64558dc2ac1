/*
 * Drives the payment screen for a place booking: it reads the chosen order lines, the place and
 * its reservation slots from the Intent, lists the lines with a running total, and asks the server
 * for points-exchange rules, which arrive on iRHandler. The user may pick one rule, which sets
 * integrations, integrationCharges and ruleId and lowers the shown total, or clear it with the
 * checkbox image. The pay button sends a create-order request whose reply lands on payHandler and
 * is kept in orderResponse. From then on the pay button, the back button and the back key go
 * through showOrderDialog instead: confirming an order opens GoodPayActivity, and confirming a
 * deletion sends a delete request answered on deleteOrderHandler.
 */
package com.dd.community.business.base.rent;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PlaceOrderPayAdapter;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.shopping.GoodPayActivity;
import com.dd.community.mode.FormEntity;
import com.dd.community.mode.IntegrationRuleEntity;
import com.dd.community.mode.PlaceOrderPayEntity;
import com.dd.community.mode.PlaceRentEntity;
import com.dd.community.mode.PlaceRentOrderDataEntity;
import com.dd.community.utils.Arith;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.DeleteOrderRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.response.DeleteOrderResponse;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.web.response.PlaceRentPayResponse;
import com.dd.community.utils.Constant;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 场地预定下单
 */
public class PlaceRentOrderPayActivity extends BaseViewActivity implements
        View.OnClickListener {
    private ImageButton backBtn = null;// 返回按钮

    private TextView titleTxt = null;// title

    /**
     * Only its isintegration flag is read, to show or hide the points-exchange layout.
     */
    private PlaceRentEntity placeRE;

    PlaceRentPayResponse placeRR;

    /**
     * Replaced in findView by the "orderLists" extra, so it is null when the Intent lacks that
     * extra.
     */
    List<PlaceOrderPayEntity> payLists = new ArrayList<PlaceOrderPayEntity>();// 取得传入的值

    private PlaceOrderPayAdapter placeOPAdapter = null;

    private ListView orderListView = null;

    private TextView totalTxt = null;// 共计几件商品，总价多少

    private TextView orderName = null;// 下单人的姓名

    private TextView orderPhone = null;// 下单人的电话

    /**
     * Holds only the rules whose money does not exceed the order total, in the same order as the
     * labels in integrationList.
     */
    private List<IntegrationRuleEntity> integrationRLists = new ArrayList<IntegrationRuleEntity>();

    private TextView showIntegrationTxt = null;// 显示选择的积分text(eg:xx积分兑换xx元)

    private TextView integrationTxt = null;// 选择积分兑换标准

    private LinearLayout integrationLayout = null;// 积分兑换标准布局

    private ImageView selectImage = null;// 选择取消积分圈

    /**
     * Stays 0 while no rule is chosen, so the shown total and the money sent equal the full cost.
     */
    double integrationCharges = 0;// 积分中可兑换的金钱数

    /**
     * Sent as the order's integration field and appended to the total text when a rule is chosen.
     */
    String integrations = "0";// 积分中兑换的积分数

    /**
     * Reservation slots; only those flagged as ordered become lines of the create-order request.
     */
    List<PlaceRentOrderDataEntity> placeROLists;

    private Button payBtn = null;// 支付订单

    /**
     * "-1" marks that no rule is selected; the checkbox handler restores it when the choice is
     * cleared.
     */
    private String ruleId = "-1";

    CommunityApplication application = null;

    /**
     * Null until the create-order request succeeds; once set, back and pay open confirm dialogs
     * rather than finishing or ordering again.
     */
    OrderFormResponse orderResponse;

    /**
     * Labels for the rule picker; stays null until setDialogListData builds it.
     */
    String[] integrationList;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.place_rent_pay_money_view);
        findView();
        fillUi();
    }

    private void findView() {
        application = new CommunityApplication();
        // Unchecked casts of serialized extras; a missing extra yields null instead of an error.
        payLists = (List<PlaceOrderPayEntity>) getIntent().getSerializableExtra(
                "orderLists");
        placeRE = (PlaceRentEntity) getIntent().getSerializableExtra("placeRe");
        placeROLists = (List<PlaceRentOrderDataEntity>) getIntent()
                .getSerializableExtra("placeRentDetail");
        orderName = (TextView) findViewById(R.id.use_name);
        orderPhone = (TextView) findViewById(R.id.use_phone);
        orderListView = (ListView) findViewById(R.id.order_listview);
        backBtn = (ImageButton) findViewById(R.id.menu_back);
        backBtn.setOnClickListener(this);
        titleTxt = (TextView) findViewById(R.id.menu_title);
        totalTxt = (TextView) findViewById(R.id.total_txt);
        integrationLayout = (LinearLayout) findViewById(R.id.integration_layout);
        integrationTxt = (TextView) findViewById(R.id.integration_txt);
        integrationTxt.setOnClickListener(this);
        showIntegrationTxt = (TextView) findViewById(R.id.show_integration_txt);
        showIntegrationTxt.setOnClickListener(this);
        selectImage = (ImageView) findViewById(R.id.integration_charge_image);
        selectImage.setOnClickListener(this);
        payBtn = (Button) findViewById(R.id.goods_ok_btn);
        payBtn.setOnClickListener(this);
    }

    private void fillUi() {
        titleTxt
                .setText(getResources().getString(R.string.order_form_title));
        if (DataManager.getIntance(this).getLe().getNickname() != null) {
            orderName.setText(DataManager.getIntance(this).getLe().getNickname());
        }
        ;
        if (DataManager.getIntance(this).getPhone() != null) {
            orderPhone.setText(DataManager.getIntance(this).getPhone());
        }
        ;
        // Without order lines no adapter is set and the total text is never filled.
        if (payLists != null) {
            placeOPAdapter = new PlaceOrderPayAdapter(this, payLists);
            orderListView.setAdapter(placeOPAdapter);
            countTotalMoney();
        }
        if (placeRE != null) {
            if ("Y".equals(placeRE.getIsintegration())) {
                integrationLayout.setVisibility(View.VISIBLE);
            } else {
                integrationLayout.setVisibility(View.GONE);
            }
        }
        // The loading dialog opened here is dismissed in iRHandler when the rule reply arrives.
        onLoading(getResources().getString(R.string.loading_data));
        IntegrationRuleRequest irr = new IntegrationRuleRequest();
        irr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
        irr.setPhone(DataManager.getIntance(this).getPhone());
        // "place" asks for the exchange rules that apply to place bookings.
        irr.setRuletype("place");
        HttpConn.getIntance().getIntegrationRuleList(iRHandler,irr);
    }

    // 计算总金额
    private void countTotalMoney() {
        // Sums the line costs as doubles; with costs 30.5 and 20 and a chosen rule of 10 money for
        // 100 points, the text reads "共计:2件商品,40.50元100积分".
        double totalM = 0;
        for (int i = 0; i < payLists.size(); i++) {
            double cost = payLists.get(i).getPlaceCost();
            totalM += cost;
        }
        // With no lines the total text is left unchanged.
        if (payLists.size() > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // An empty selection label means no rule is chosen; the picker and the checkbox
            // handler set this label and integrationCharges together.
            if ("".equals(showIntegrationTxt.getText())) {
                totalTxt.setText("共计:" + payLists.size() + "件商品,"
                        + decimalFormat.format(totalM) + "元");
            } else {
                totalTxt.setText("共计:" + payLists.size() + "件商品,"
                        + decimalFormat.format(totalM - integrationCharges)
                        + "元" + integrations + "积分");
            }
        }
    }

    /**
     * Sums with BigDecimal so the cost sent and the rule cap do not collect double rounding
     * errors; 0.1 plus 0.2 gives exactly 0.3.
     */
    private double countMoney() {
        BigDecimal totalM = BigDecimal.ZERO;
        for (int i = 0; i < payLists.size(); i++) {
            double cost = payLists.get(i).getPlaceCost();
            totalM = totalM.add(BigDecimal.valueOf(cost));
        }
        return totalM.doubleValue();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.menu_back:
            // Once an order exists, leaving asks whether to delete it.
            if(orderResponse!=null){
                showOrderDialog(getResources().getString(R.string.delete_order_title), getResources().getString(R.string.delete_order_txt),
                        "delete",getResources().getString(R.string.sure_btn));
            }else{
                finish();
            }
            break;
        case R.id.integration_charge_image:
            // Clears any chosen rule and recomputes the total, whether or not a rule was chosen.
            selectImage.setBackgroundResource(R.drawable.com_checkbox_normal);
            showIntegrationTxt.setText("");
            integrations = "0";
            integrationCharges = 0;
            ruleId = "-1";
            countTotalMoney();
            break;
        case R.id.integration_txt:
            // Does nothing until at least one rule within the order total has arrived.
            if (integrationRLists.size() > 0) {
                showDialogLists();
            }
            break;
        case R.id.goods_ok_btn:
            //下单
            if(orderResponse!=null){
                showOrderDialog(getResources().getString(R.string.order_title), getResources().getString(R.string.order_txt),
                        "order",getResources().getString(R.string.order_ok_txt));
                break;
            }
            // The return leaves onClick at once, so no loading dialog or request starts while
            // offline.
            if(!CommunityUtil.checkNetwork(this)){
                ToastUtil.showToast(getResources().getString(R.string.net_error),this);
                return;
            }
            if (payLists != null && payLists.size() > 0) {
                onLoading("");
                CommunityCreateOrderFormRequest ccof = new CommunityCreateOrderFormRequest();
                ccof.setCommcode(DataManager.getIntance(this).getCommcode());
                // Cost is the full total before any points exchange.
                ccof.setCost(String.valueOf(String.valueOf(countMoney())));
                // Uses the first house of the logged-in user, so that house list needs at least
                // one entry.
                ccof.setHousecode(DataManager.getIntance(this).getLe()
                        .getHouses().get(0).getHousecode());
                ccof.setIntegration(integrations);
                ccof.setList(setPlacePayData(placeROLists));
                // Money due is the total minus the exchanged amount, using Arith.sub on the two
                // string values; 50.5 minus 10 gives 40.5.
                ccof.setMoney(String.valueOf(Arith.sub(String.valueOf(countMoney()), String.valueOf(integrationCharges))));
                ccof.setOrdertype("plc");
                ccof.setPhone(DataManager.getIntance(this).getPhone());
                ccof.setRuleid(ruleId);
                ccof.setUserid(DataManager.getIntance(this).getPhone());
                // The reply arrives on payHandler, which dismisses the loading dialog.
                HttpConn.getIntance().ddorderpayproduct(payHandler, ccof,this);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Turns each ordered slot into one form line with its reserve id, its cost and a quantity of
     * "1"; slots not flagged as ordered are skipped.
     */
    private List<FormEntity> setPlacePayData(
            List<PlaceRentOrderDataEntity> prD) {
        List<FormEntity> list = new ArrayList<FormEntity>();
        for (int i = 0; i < prD.size(); i++) {
            if (prD.get(i).isOrder()) {
                FormEntity ppe = new FormEntity();
                ppe.setProductid(prD.get(i).getReserveid());
                ppe.setProductcost(prD.get(i).getCost());
                ppe.setProductnum("1");
                list.add(ppe);
            }
        }
        return list;
    }

    private void showDialogLists() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.integration_title));
        // The tapped index also picks from integrationRLists, which works because both lists were
        // built in the same order.
        dialog.setItems(integrationList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showIntegrationTxt.setText(integrationList[which]);
                // The rule's money string is parsed here and is later subtracted from the total.
                integrationCharges = Double.parseDouble(integrationRLists.get(
                        which).getMoney());
                integrations = integrationRLists.get(which).getIntegration();
                ruleId = integrationRLists.get(which).getRuleid();
                selectImage
                                .setBackgroundResource(R.drawable.com_checkbox_select);
                countTotalMoney();
            }
        });
        dialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler iRHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
            case Constant.MSG_OK_1:
                IntegrationRuleResponse integrationRResponse = (IntegrationRuleResponse) msg.obj;
                // An empty rule list leaves integrationList null and the picker unreachable.
                if (integrationRResponse != null
                        && integrationRResponse.getList().size() > 0) {
                    setDialogListData(integrationRResponse);
                }
                break;
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                ToastUtil.showToast(errmsg, PlaceRentOrderPayActivity.this);
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Keeps each rule whose money fits within the current total, so with a total of 50.5 a rule
     * worth 60 is dropped and one worth 10 is kept; kept rules are appended to integrationRLists,
     * then labelled like "100积分兑换10元".
     */
    private void setDialogListData(IntegrationRuleResponse integrationRResponse) {
        for (int i = 0; i < integrationRResponse.getList().size(); i++) {
            if (Double.parseDouble(integrationRResponse.getList().get(i)
                    .getMoney()) <= countMoney()) {
                integrationRLists.add(integrationRResponse.getList().get(i));
            }

        }
        integrationList = new String[integrationRLists.size()];
        for (int i = 0; i < integrationRLists.size(); i++) {
            integrationList[i] = integrationRLists.get(i).getIntegration()
                    + "积分兑换"
                    + integrationRLists.get(i).getMoney() + "元";
        }

    };

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    // Storing the reply changes how the pay button, the back button and the back
                    // key behave.
                    orderResponse = (OrderFormResponse) msg.obj;
                    if(orderResponse!=null){
                        showOrderDialog(getResources().getString(R.string.order_title), getResources().getString(R.string.order_txt),
                                "order",getResources().getString(R.string.order_ok_txt));
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, PlaceRentOrderPayActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Handler deleteOrderHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    DeleteOrderResponse deleteOrderResponse = (DeleteOrderResponse) msg.obj;
                    // Success needs a non-empty order id; only then is the toast shown and the
                    // screen closed.
                    if(deleteOrderResponse!=null&&deleteOrderResponse.getOrderid().length()>0){
                        ToastUtil.showToast(getResources().getString(R.string.delete_order_success_txt),PlaceRentOrderPayActivity.this);
                        finish();
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, PlaceRentOrderPayActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only after an order exists; returning true stops
        // the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(orderResponse!=null){
                showOrderDialog(getResources().getString(R.string.delete_order_title), getResources().getString(R.string.delete_order_txt),
                        "delete",getResources().getString(R.string.sure_btn));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

//弹出下单或删除订单的dialog
    private void showOrderDialog(String title, String msg, final String type,String buttonTxt) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if("delete".equals(type)){
            dialog.setNegativeButton(getResources().getString(R.string.cancle_btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
        dialog.setPositiveButton(buttonTxt,
                new DialogInterface.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if("order".equals(type)){
                            dialog.dismiss();
                            Intent intent = new Intent(PlaceRentOrderPayActivity.this,GoodPayActivity.class);
                            // Passes the order reply under "type" and PlaceRentActivity's fully
                            // qualified name under "class".
                            intent.putExtra("type",orderResponse);
                            intent.putExtra("class","com.dd.community.business.base.rent.PlaceRentActivity");
                            startActivity(intent);
                        }else if("delete".equals(type)){
                            DeleteOrderRequest deleteOrder = new DeleteOrderRequest();
                            deleteOrder.setCommcode(DataManager.getIntance(
                                    PlaceRentOrderPayActivity.this).getCommcode());
                            deleteOrder.setOrderid(orderResponse.getOrderid());
                            deleteOrder.setPhone(DataManager.getIntance(
                                    PlaceRentOrderPayActivity.this).getPhone());
                            deleteOrder.setUserid(DataManager.getIntance(
                                    PlaceRentOrderPayActivity.this).getPhone());
                            HttpConn.getIntance().DeleteOrder(deleteOrderHandler,deleteOrder);
                            dialog.dismiss();
                        }
                    }
        });
        dialog.create().setCanceledOnTouchOutside(false);
        // A dialog that cannot be cancelled makes the user choose one of its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
