/*
 * Shows a checkout screen for a shop order, collects the receiver and a payment channel, submits
 * the payment request, and on success opens an order-success screen. setMyContentView reads intent
 * extras, binds the views and calls init, which sends one of two summary requests; the reply
 * reaches handler, which stores it in response and fills the screen through uplateUI. The next
 * button validates the receiver fields and asks for confirmation before requestPayData sends the
 * payment request, whose reply goes to payHandle. For the Alipay channel, the SDK payment runs on
 * a worker thread and alipayHandler checks its result; otherwise the order-state query is sent at
 * once. osHandler then starts the success activity, and every step reads the shared response,
 * adapter, houseCode and externalchannel fields.
 */
package com.dd.community.communityFinance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.HouseMode;
import com.dd.community.mode.OrderParentMode;
import com.dd.community.mode.PrepayMode;
import com.dd.community.mode.ShoporderpayRequestMode;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.Result;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.ShoporderpayproductRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.communityFinance.util.Constant;
import com.ralterix.dd.community.adapter.ChooseHouseAdapter;
import com.ralterix.dd.community.adapter.ExpandAdapter;
import com.ralterix.dd.community.adapter.StoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for every clickable view, and onClick dispatches on the view
 * id.
 */
public class CrowdfundingNewGoodPayActivity extends BaseViewActivity implements View.OnClickListener {
    private TextView consigneeTextView;
    private EditText textPhone;
    private TextView orderTextView;
    private Button nextButton;
    private TextView menuTitle;
    private ImageButton back;
    private MyListView listView;
    private ImageView pay_type_zhifubao;
    private ImageView pay_type_two;
    ShoporderpayRequestMode shoporderpayRequestMode;
    private List<ShoporderpayRequestMode> list;
    private String productid;
    private String productnum;
    ShoporderpayproductResponse response;
    private TextView awardTextView;
    private EditText nameView;
    ExpandAdapter expandAdapter;
    private static final int RQF_PAY = 1;
    /**
     * "-1" means no channel has been chosen yet. The click cases replace it with "alipayclient" or
     * "offlinepay", and requestPayData refuses "-1" unless the order's paytype is "10".
     */
    private String externalchannel = "-1";
    private TextView totalTextView;
    private TextView dingdongBalanceTextView;
    private TextView remainTextView;
    private StoreAdapter adapter;
    private TextView hdfkView;
    private TextView zfbDescView;
    /**
     * Passed to the success activity as the "class" extra.
     */
    private String classStr = "com.ralterix.dd.community.neighborshop.NewNeighborShopActivity";
    private String orderId;
    private TextView textAddress;
    private String iscart = "0";
    private ImageView moreHouse;
    private TextView addressTextView;
    /**
     * Stays null until the first summary arrives, which is why the more_house click checks for
     * null and empty before opening the picker.
     */
    List<HouseMode> listModes;
    private ScrollView scrollView;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.crowdfunding_shopping_goodpay_view);
        // GlobalData.orderCreate "0" selects the new-order path, which reads product extras; any
        // other value reads an existing orderId. The extras of the other path stay null.
        if (GlobalData.orderCreate.equals("0")) {
            productid = getIntent().getStringExtra("prodid");
            productnum = getIntent().getStringExtra("productnum");
        } else {
            orderId = getIntent().getStringExtra("orderId");
        }
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        shoporderpayRequestMode = new ShoporderpayRequestMode();
        // On the orderId path, productid and productnum are null here.
        shoporderpayRequestMode.setProductid(productid);
        shoporderpayRequestMode.setProductnum(productnum);
        consigneeTextView = (TextView) findViewById(R.id.text_consignee);
        textPhone = (EditText) findViewById(R.id.text_phone);
        orderTextView = (TextView) findViewById(R.id.text_order);
        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        menuTitle = (TextView) findViewById(R.id.menu_title);
        menuTitle.setText("订单详情");
        menuTitle.setTextColor(0xffffffff);
        listView = (MyListView) findViewById(R.id.my_listview);
        awardTextView = (TextView) findViewById(R.id.text_award);
        nameView = (EditText) findViewById(R.id.text_consignee_name);
        totalTextView = (TextView) findViewById(R.id.text_total);
        dingdongBalanceTextView = (TextView) findViewById(R.id.text_dingdong_balance);
        remainTextView = (TextView) findViewById(R.id.text_remain);
        pay_type_zhifubao = (ImageView) findViewById(R.id.pay_type_zhifubao);
        pay_type_two = (ImageView) findViewById(R.id.pay_type_two);
        hdfkView = (TextView) findViewById(R.id.hdfk);
        hdfkView.setOnClickListener(this);
        zfbDescView = (TextView) findViewById(R.id.alipay_desc);
        zfbDescView.setOnClickListener(this);
        pay_type_zhifubao.setOnClickListener(this);
        pay_type_two.setOnClickListener(this);
        findViewById(R.id.menu_back).setOnClickListener(this);
        list = new ArrayList<ShoporderpayRequestMode>();
        // The field now refers to the shared GlobalData.shoppinList itself, so the items sent by
        // requestData(List) are whatever that global list holds at this moment.
        list = GlobalData.shoppinList;
        // Must run after every view above is bound, because the summary reply writes into those
        // views.
        init();
    }

    /**
     * Width handed to DefineDialog when the house picker is built.
     */
    private static int default_width = 160;
    private List<OrderParentMode> listData;
    /**
     * Receives the order-summary reply from HttpConn. Every message first dismisses the loading
     * dialog. On success the response is kept in a field that requestPayData and the order-state
     * queries read later. On error the scroll view is hidden, so the form cannot be used.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    response = (ShoporderpayproductResponse) msg.obj;
                    uplateUI(response);
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, CrowdfundingNewGoodPayActivity.this);
                    scrollView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    };

    private void init() {
        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        moreHouse = (ImageView) findViewById(R.id.more_house);
        moreHouse.setOnClickListener(this);
        addressTextView = (TextView) findViewById(R.id.text_address);
        // Chooses the same path as setMyContentView, so the request matches the extras that were
        // read.
        if (GlobalData.orderCreate.equals("0")) {
            requestData(list);
        } else {
            requestData(orderId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.more_house:
                // No houses are known before the summary loads or when the summary had no estates,
                // so there is nothing to pick.
                if (listModes == null || listModes.size() == 0) {
                    return;
                }
                showDialogLists(listModes, "选择房号");
                break;
            // The icon and its text label select the same channel. Each case highlights one icon,
            // resets the other, and sets externalchannel.
            case R.id.pay_type_zhifubao:
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
                pay_type_two.setBackgroundResource(R.drawable.pay_default);
                externalchannel = "alipayclient";
                break;
            case R.id.alipay_desc:
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
                pay_type_two.setBackgroundResource(R.drawable.pay_default);
                externalchannel = "alipayclient";
                break;
            case R.id.pay_type_two:
                pay_type_two.setBackgroundResource(R.drawable.pay_press);
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
                externalchannel = "offlinepay";
                break;
            case R.id.hdfk:
                pay_type_two.setBackgroundResource(R.drawable.pay_press);
                pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
                externalchannel = "offlinepay";
                break;
            case R.id.next_button:
                // Checks run in this order: name empty, phone empty, then phone length. Only the
                // character count is tested, so a 10-character entry such as "1380013800" fails
                // here.
                if (TextUtils.isEmpty(nameView.getText().toString())) {
                    ToastUtil.showToast("收货人姓名不能为空！", this);
                    return;
                }
                if (TextUtils.isEmpty(textPhone.getText().toString())) {
                    ToastUtil.showToast("收货人手机号不能为空！", this);
                    return;
                }
                if (textPhone.getText().length() != 11) {
                    ToastUtil.showToast("请输入正确的手机号码！", this);
                    return;
                }
                // Payment is sent only after the user confirms in this dialog. Cancel just closes
                // it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要支付吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestPayData();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * Asks for the checkout summary of the given cart items. The userid field is filled with the
     * phone number, and the reply goes to handler.
     */
    private void requestData(List<ShoporderpayRequestMode> list) {
        onLoading("加载中...");
        ShoporderpayproductRequest request = new ShoporderpayproductRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        request.setList(list);
        HttpConn.getIntance().shoporderpayproduct(handler, request);
    }

    /**
     * Same request as the list overload, but it identifies an existing order by its id instead of
     * sending items.
     */
    private void requestData(String orderId) {
        onLoading("加载中...");
        ShoporderpayproductRequest request = new ShoporderpayproductRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        request.setOrderid(orderId);
        HttpConn.getIntance().shoporderpayproduct(handler, request);
    }

    /**
     * Handles the payment-request reply. With the Alipay channel, the returned Alipay string is
     * passed to the SDK. Any other channel value, including "-1" when paytype "10" skipped the
     * channel check, goes straight to the order-state query. That query uses the summary's voucher
     * code as the order id.
     */
    Handler payHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    payResponse = (prepayorderprocessResponse) msg.obj;
                    if ("alipayclient".equals(externalchannel)) {
                        alipayMethod(payResponse.getAlipayclient());
                    } else {
                        OrderStateSearchRequest prr = new OrderStateSearchRequest();
                        // Here the community code comes from getLe().getCommcode(), whereas the
                        // other requests use getCommcode() directly.
                        prr.setCommcode(DataManager.getIntance(CrowdfundingNewGoodPayActivity.this).getLe().getCommcode());
                        prr.setPhone(DataManager.getIntance(CrowdfundingNewGoodPayActivity.this).getPhone());
                        prr.setOrderid(response.getVouchercode());
                        prr.setUserid(DataManager.getIntance(CrowdfundingNewGoodPayActivity.this).getPhone());
                        HttpConn.getIntance().OrderStateSearch(osHandler, prr);
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, CrowdfundingNewGoodPayActivity.this);
                    break;
                default:
                    break;
            }
        }
    };
    private prepayorderprocessResponse payResponse;

    /**
     * Relies on response and adapter having been set by the summary handler and uplateUI.
     */
    private void requestPayData() {
        // Paytype "10" has its channel views disabled by uplateUI, so no channel can be chosen and
        // the check is skipped.
        if (!"10".equals(response.getPaytype())) {
            if ("-1".equals(externalchannel)) {
                ToastUtil.showToast("请先选择支付方式", CrowdfundingNewGoodPayActivity.this);
                return;
            }
        }
        onLoading("加载中...");
        prepayorderprocessRequest request = new prepayorderprocessRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        request.setVoucherid(response.getVoucherid());
        request.setVouchercode(response.getVouchercode());
        request.setReceivename(nameView.getText().toString().trim());
        // Holds the first estate by default, the picked one after the dialog, or null if the
        // summary listed no estates.
        request.setEstatecode(houseCode);
        request.setReceivephone(textPhone.getText().toString().trim());
        request.setPaytype(response.getPaytype());
        request.setExternalchannel(externalchannel);
        // The amounts the server returned in the summary are sent back unchanged as inmoney and
        // outmoney.
        request.setInmoney(response.getEnoughamt());
        request.setOutmoney(response.getNotenoughamt());
        // The cart flag comes from GlobalData.iscart, not from the activity's own iscart field.
        request.setIscart(GlobalData.iscart);
        List<PrepayMode> list = new ArrayList<PrepayMode>();
        System.out.println(" adapter.getLists() == " + adapter.getLists());
        // Builds one PrepayMode per store row in the adapter. A blank distype becomes "0" and a
        // blank desc becomes "", so neither field is sent empty or null.
        if (adapter.getLists() != null && adapter.getLists().size() != 0) {
            for (int i = 0; i < adapter.getLists().size(); i++) {
                PrepayMode bean = new PrepayMode();
                bean.setStoreid(adapter.getLists().get(i).getStoreid());
                if (TextUtils.isEmpty(adapter.getLists().get(i).getDistype())) {
                    bean.setDistype("0");
                } else {
                    bean.setDistype(adapter.getLists().get(i).getDistype());
                }
                if (TextUtils.isEmpty(adapter.getLists().get(i).getDesc())) {
                    bean.setDesc("");
                } else {
                    bean.setDesc(adapter.getLists().get(i).getDesc());
                }
                list.add(bean);
            }
        }
        request.setList(list);
        HttpConn.getIntance().prepayorderprocess(payHandle, request);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The raw result
     * string is posted with what 1 to alipayHandler, which runs on the main thread.
     */
    private void alipayMethod(final String resultData) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(CrowdfundingNewGoodPayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(resultData, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Parses the SDK result with Result. Only the deal code "9000" leads to the order-state query;
     * any other code shows the payment-failed string. A parse exception is printed and the screen
     * stays as it is.
     */
    private Handler alipayHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1:
                    String err = (String) msg.obj;
                    try {
                        Result result = new Result(err);
                        String resultCode = result.getCode().getDealCode();
                        if ("9000".equals(resultCode)) {
                            OrderStateSearchRequest prr = new OrderStateSearchRequest();
                            prr.setCommcode(DataManager.getIntance(CrowdfundingNewGoodPayActivity.this).getLe().getCommcode());
                            prr.setPhone(DataManager.getIntance(CrowdfundingNewGoodPayActivity.this).getPhone());
                            prr.setOrderid(response.getVouchercode());
                            prr.setUserid(DataManager.getIntance(CrowdfundingNewGoodPayActivity.this).getPhone());
                            HttpConn.getIntance().OrderStateSearch(osHandler, prr);
                        } else {
                            ToastUtil.showToast(getResources().getString(R.string.pay_faile_txts),
                                    CrowdfundingNewGoodPayActivity.this);
                            // Returning here skips the super.handleMessage call at the end.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Receives the order-state reply from both the offline and the Alipay paths.
     */
    private Handler osHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
                    System.out.println(" prrResponse == " + prrResponse);
                    // A missing reply or an empty state code ends the flow silently, and the user
                    // stays on this screen.
                    if (prrResponse == null || prrResponse.getStatecode().length() <= 0) {
                        return;
                    }

                    Intent intent = new Intent(CrowdfundingNewGoodPayActivity.this, CrowdfundingPackageOrderSuccessActivity.class);
                    // The score extra is msg.arg1 as set by the order-state request, turned into a
                    // string.
                    intent.putExtra("score", String.valueOf(msg.arg1));
                    intent.putExtra("nowbuy", "NO");
                    intent.putExtra("orderDetail", prrResponse);
                    intent.putExtra("class", classStr);
                    CrowdfundingNewGoodPayActivity.this.startActivity(intent);
                    // Finishing removes the pay screen, so going back from the success screen does
                    // not return to it.
                    finish();
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, CrowdfundingNewGoodPayActivity.this);
                    scrollView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the houses in a custom dialog. A tap writes the estate name to the address view and
     * the estate code to houseCode, which is sent as estatecode.
     */
    private void showDialogLists(final List<HouseMode> houseList, String title) {
        final Dialog dialog = new DefineDialog(this, R.style.customDialog, default_width);
        LayoutInflater mInflater = LayoutInflater.from(this);// 调用LayoutInflater的from方法来返回LayoutInflater对象
        View sudokulistView = mInflater.inflate(R.layout.customdialog, null);
        TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
        ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
        final ChooseHouseAdapter cdAdapter = new ChooseHouseAdapter(this, houseList);
        mTitle.setText(title);
        mlv.setAdapter(cdAdapter);
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                addressTextView.setText(houseList.get(position).getEstatename());
                houseCode = houseList.get(position).getEstatecode();
                dialog.cancel();
                ChooseHouseAdapter adapter = (ChooseHouseAdapter) parent.getAdapter();
                List<HouseMode> flagLable = adapter.getList();
                // Marks only the tapped row as selected and clears the flag on every other row
                // before the list is redrawn.
                for (int i = 0; i < flagLable.size(); i++) {
                    if (i == position) {
                        flagLable.get(i).setSelect(true);
                    } else {
                        flagLable.get(i).setSelect(false);
                    }
                }
                cdAdapter.notifyDataSetChanged();
                dialog.cancel();
            }
        });
        dialog.setContentView(sudokulistView);
        dialog.show();
    }

    /**
     * Set by uplateUI to the first estate and replaced by the picker, then read by requestPayData.
     */
    private String houseCode;

    /**
     * Rebuilds listModes from the reply's estates and preselects the first one. It then fills the
     * receiver, order and points text and builds the StoreAdapter whose rows requestPayData turns
     * into the per-store request list.
     */
    private void uplateUI(ShoporderpayproductResponse response) {
        listModes = new ArrayList<HouseMode>();
        if (response.getEstates() != null && response.getEstates().size() != 0) {
            for (int i = 0; i < response.getEstates().size(); i++) {
                HouseMode mode = new HouseMode();
                mode.setEstatecode(response.getEstates().get(i).getEstatecode());
                mode.setEstatename(response.getEstates().get(i).getEstatename());
                listModes.add(mode);
            }
            houseCode = response.getEstates().get(0).getEstatecode();
            addressTextView.setText(listModes.get(0).getEstatename());
        }
        nameView.setText(response.getReceivename());
        textPhone.setText(response.getReceivephone());
        orderTextView.setText("订单号：" + response.getVouchercode());
        awardTextView.setText("本次消费可获取" + response.getRewardpoint() + "个叮咚积分");
        listData = response.getList();
        adapter = new StoreAdapter(this, listData);
        listView.setAdapter(adapter);
        // For example, prodallnum 3 and cost 59.00 give "共3件商品  合计金额：￥59.00".
        totalTextView.setText("共" + response.getProdallnum() + "件商品" + "  合计金额：￥" + response.getCost());
        dingdongBalanceTextView.setText("叮咚币余额" + response.getUserusableamt());
        System.out.println(" 支付订单 == " + response);
        // Paytype "10" disables both channel icons and labels, so externalchannel stays "-1" and
        // the screen says the amount comes from the balance. "20" and "30" leave the channels
        // active and show notenoughamt as the sum still to pay. Any other value leaves these views
        // as the layout set them.
        if (response.getPaytype().equals("10")) {
            pay_type_zhifubao.setImageResource(R.drawable.pay_enableno);
            pay_type_two.setImageResource(R.drawable.pay_enableno);
            pay_type_zhifubao.setEnabled(false);
            pay_type_two.setEnabled(false);
            remainTextView.setText("本次消费将从叮咚币余额中扣除");
            zfbDescView.setTextColor(getResources().getColor(R.color.gray_color));
            hdfkView.setTextColor(getResources().getColor(R.color.gray_color));
            zfbDescView.setEnabled(false);
            hdfkView.setEnabled(false);
        } else if (response.getPaytype().equals("20")) {
            pay_type_zhifubao.setImageResource(R.drawable.pay_default);
            pay_type_two.setImageResource(R.drawable.pay_default);
            remainTextView.setText("还需付款    " + response.getNotenoughamt() + "元");
        } else if (response.getPaytype().equals("30")) {
            pay_type_zhifubao.setImageResource(R.drawable.pay_default);
            pay_type_two.setImageResource(R.drawable.pay_default);
            remainTextView.setText("还需付款    " + response.getNotenoughamt() + "元");
        }
    }

}
