/*
 * Shows a pull-to-refresh list of orders fetched with state "03". From each order the user can
 * confirm receipt, extend the receipt deadline, ask for a refund on one product, or open the
 * order's details. requestData sends a paged query whose reply goes to mhandler. On a pull from
 * the top, mhandler replaces the shared lists collection; on a pull from the bottom, it appends to
 * it, and the reported total decides whether bottom pulling stays on. The adapter holds that same
 * list object, so handler changes show after notifyDataSetChanged. A confirm reply goes to
 * xhandler, which clears and reloads everything, while a delay reply goes to a per-row handler
 * that only marks its own order.
 */
package com.dd.community.business.base.dd;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.mode.DdoverhanglistBean;
import com.dd.community.mode.Detaysubid;
import com.dd.community.mode.ProdlistMode;
import com.dd.community.mode.ShopconfirmreceiptBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdoverhangRequest;
import com.dd.community.web.request.NoDataResponse;
import com.dd.community.web.request.ShopconDelayRequest;
import com.dd.community.web.request.ShopconfirmreceiptRequest;
import com.dd.community.web.response.DdoverhanglistResponse;
import com.dd.community.utils.Constant;
import com.dingdong.loadimage.LoadImage;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;
import com.ralterix.dd.community.mycenter.RefundGoodsActivity;

import java.util.ArrayList;
import java.util.List;

public class DduponreceiptFragment extends BaseFragment {
    private TakeGoodsAdapternew adapter;
    private PullToRefreshListView mainframelist;
    private ArrayList<DdInfoBean> ddInfoBeans;
    /**
     * Total order count from the last non-empty top refresh. It is compared with lists.size() to
     * decide whether another bottom page exists; bottom pages never update it.
     */
    private int allNum;
    private TextView mTitle;
    private boolean isMore = false;
    /**
     * Starts at "-1". After each non-empty top refresh it holds the reply's newtime, which the
     * next top pull sends back. Bottom pulls always send "-1" instead.
     */
    private String newTime = "-1";
    /**
     * Offset for the next bottom page: the reply's droptime plus one. A reply of "4" makes the
     * next bottom pull send "5".
     */
    private int dropTime = 0;
    /**
     * Set before each request so mhandler knows whether to replace or append. mhandler reads the
     * value current when the reply arrives, not the one from when the request was sent.
     */
    private boolean isTop = true;
    private boolean isFirst = true;
    /**
     * The only list the adapter displays. It is handed to the adapter by reference, so the
     * handlers only mutate it and never reassign it.
     */
    ArrayList<DdoverhanglistBean> lists = new ArrayList<DdoverhanglistBean>();
    /**
     * Static, so every instance of this fragment shares it; onCreateView sets it back to 0.
     */
    public static int confirmCount = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.dd_dditemcheck_view, null);
        confirmCount = 0;
        mainframelist = (PullToRefreshListView) view
                .findViewById(R.id.mainframelist);

        ddInfoBeans = new ArrayList<DdInfoBean>();
        // The adapter receives this fragment's lists object itself, not a copy of its rows.
        adapter = new TakeGoodsAdapternew(getActivity(), lists);
        ListView actualListView = mainframelist.getRefreshableView();
        actualListView.setCacheColorHint(0);
        actualListView.setDividerHeight(20);
        actualListView.setAdapter(adapter);
        // One listener serves both pull directions; hasPullFromTop tells which end the gesture
        // started from.
        mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(mainframelist != null && mainframelist.hasPullFromTop()) {
                    isTop = true;
                    // A top pull asks for the first page again from offset "0", passing the last
                    // known newTime.
                    requestData(newTime, "0");
                }else{
                    isTop = false;


                    // With no further page known, the bottom gesture ends at once without a
                    // request, so the refresh indicator does not stay visible.
                    if (isMore) {
                        requestData("-1", dropTime + "");
                    } else {
                        if(mainframelist != null){
                            mainframelist.onRefreshComplete();
                        }
                    }
                }
            }
        });

        // Bottom pulling starts off because isMore is false. It turns on only after a reply shows
        // fewer rows loaded than the total.
        mainframelist.setPullFromBottom(isMore);
        mainframelist.setRefreshing();
        // Loads the first page; mhandler ends the refresh indicator started on the line above once
        // the reply is delivered.
        requestData("-1", "0");
        return view;
    }

    /**
     * Receives replies for requestData. Every message, success or error, first installs the
     * empty-list view, ends the refresh gesture and closes the loading dialog, so neither is left
     * open by any reply.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if(mainframelist != null){
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.emtry_view, null);
                mainframelist.setEmptyView(view);
                mainframelist.onRefreshComplete();
            }
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    DdoverhanglistResponse response = (DdoverhanglistResponse) msg.obj;
                    // In both branches a reply with an empty list changes nothing, so the rows
                    // already shown stay as they are.
                    if (isTop) {
                        if (response != null && response.getList().size() > 0) {
                            String allnum = response.getAllnum();
                            if (allnum != null)
                                allNum = Integer.parseInt(allnum);
                            if (response.getDroptime() != null)
                                dropTime = Integer.parseInt(response.getDroptime()) + 1;
                            newTime = response.getNewtime();
                            lists.clear();
                            lists.addAll(response.getList());
                            adapter.notifyDataSetChanged();
                            // Example: allnum "25" with 10 rows loaded gives isMore true and
                            // bottom pulling stays on. Once 25 rows are loaded it turns off.
                            if (lists.size() < allNum) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            mainframelist.setPullFromBottom(isMore);
                        }
                    } else {
                        // Appending branch: adds the page to the end and advances dropTime, while
                        // allNum keeps the value from the last top refresh.
                        if (response != null && response.getList().size() > 0) {
                            dropTime = Integer.parseInt(response.getDroptime()) + 1;
                            lists.addAll(response.getList());
                            adapter.notifyDataSetChanged();
                            if (lists.size() < allNum) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            mainframelist.setPullFromBottom(isMore);
                        }
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    // For this case the payload is the error text itself, shown as a toast; the
                    // list is left unchanged.
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The parameters shadow the fields of the same names, so callers pass the paging values
     * explicitly. Without a network nothing is sent, and only the refresh gesture is ended,
     * leaving the current rows untouched.
     */
    public void requestData(String newTime, String dropTime) {
        if (checkNet()) {
            // The loading dialog opened here is closed by mhandler when the reply is delivered.
            onLoading("加载中...");
            DdoverhangRequest dRequest = new DdoverhangRequest();
            dRequest.setCommcode(DataManager.getIntance(getActivity())
                    .getCommcode());
            dRequest.setNewtime(newTime);
            dRequest.setDroptime(dropTime);
            // Page size comes from Constant.MORE_DATA. The user's phone is sent as both userid and
            // phone.
            dRequest.setNumber(Constant.MORE_DATA);
            dRequest.setUserid(DataManager.getIntance(getActivity()).getPhone());
            dRequest.setPhone(DataManager.getIntance(getActivity()).getPhone());
            // The same value the adapter labels as status "03".
            dRequest.setState("03");
            // Only the first house's code is sent, and only when the house list exists.
            if (DataManager.getIntance(getActivity()).getLe().getHouses() != null)
                dRequest.setHousecode(DataManager.getIntance(getActivity()).getLe().getHouses().get(0).getHousecode());
            // The reply is handled by mhandler, which casts a MSG_OK_1 payload to
            // DdoverhanglistResponse.
            HttpConn.getIntance().ddoverhang(mhandler, dRequest);
        } else if (mainframelist != null) {
            mainframelist.onRefreshComplete();
        }
    }

    /**
     * 确认收货
     *
     */
    private Handler xhandler = new Handler() {
        // Handles confirm-receipt replies from the adapter's confirm button. On success it sets
        // GlobalData.orderType to "0" and empties the list at once, so the confirmed order
        // disappears. It then reloads the first page with isTop forced to true, so mhandler
        // replaces the rows rather than appending. Errors only show the message.
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case Constant.MSG_OK_1:
                    ToastUtil.showToast("请求成功！", getActivity());
                    GlobalData.orderType = "0";
                    lists.clear();
                    adapter.notifyDataSetChanged();
                    isTop = true;
                    requestData("-1", "0");
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds each order to a take_goods_layout row and builds one product sub-row per item. It also
     * wires the delay, confirm, refund and order-details buttons, each acting on the bean captured
     * for that position at bind time.
     */
    public class TakeGoodsAdapternew extends BaseAdapter {

        private Context context;
        private ArrayList<DdoverhanglistBean> lists = new ArrayList<DdoverhanglistBean>();
        LayoutInflater inflater;
        private LoadImage loadImage;

        public TakeGoodsAdapternew(Context context,
                                   ArrayList<DdoverhanglistBean> list) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Keeps the caller's list object itself, so getCount and getView see every change the
            // fragment makes to its lists field.
            lists = list;
            loadImage = LoadImage.getInstance();
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, so ids shift when rows are added or removed.
            return position;
        }

        /**
         * Caches a row's views so recycled rows skip findViewById. delayText and delayBackground
         * keep the delay button's look as inflated. A delayed order overwrites that text and
         * background, and a recycled row must be able to restore them.
         */
        class ViewHolder {
            TextView my_order_id;// 订单号id
            TextView my_order_state;// 订单状态
            TextView distribution_mode;// 配送方式
            TextView distribution_promise;// 承诺配送时长
            TextView remark_id;// 描述
            TextView time_id;// 下单时间
            TextView logistics_mode;// 物流方式
            TextView logistics_numbers;// 物流单号
            TextView confirm_take_goods;// 确认收货
            LinearLayout order_layout;// 多商品
            TextView storename;
            TextView wateTime;
            TextView delay; //延迟 按钮
            CharSequence delayText;
            Drawable.ConstantState delayBackground;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.take_goods_layout, null);
                viewHolder.delay = (TextView) convertView.findViewById(R.id.delay);
                // Read right after inflation, before any bind changes the button. Keeping the
                // ConstantState lets each restore create a fresh drawable rather than reuse one
                // instance.
                viewHolder.delayText = viewHolder.delay.getText();
                Drawable delayBg = viewHolder.delay.getBackground();
                viewHolder.delayBackground = delayBg == null ? null : delayBg.getConstantState();
                viewHolder.my_order_id = (TextView) convertView
                        .findViewById(R.id.my_order_id);
                viewHolder.my_order_state = (TextView) convertView
                        .findViewById(R.id.my_order_state);
                viewHolder.distribution_mode = (TextView) convertView
                        .findViewById(R.id.distribution_mode);
                viewHolder.distribution_promise = (TextView) convertView
                        .findViewById(R.id.distribution_promise);
                viewHolder.remark_id = (TextView) convertView
                        .findViewById(R.id.remark_id);
                viewHolder.time_id = (TextView) convertView
                        .findViewById(R.id.time_id);
                viewHolder.logistics_mode = (TextView) convertView
                        .findViewById(R.id.logistics_mode);
                viewHolder.logistics_numbers = (TextView) convertView
                        .findViewById(R.id.logistics_numbers);
                viewHolder.confirm_take_goods = (TextView) convertView
                        .findViewById(R.id.confirm_take_goods);
                viewHolder.order_layout = (LinearLayout) convertView
                        .findViewById(R.id.order_layout);
                viewHolder.storename = (TextView) convertView
                        .findViewById(R.id.storename);
                viewHolder.wateTime = (TextView) convertView
                        .findViewById(R.id.wate_time);
                convertView.setTag(viewHolder);
            } else {
                // A recycled row arrives with the views and delay defaults captured when it was
                // first inflated.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DdoverhanglistBean bean = lists.get(position);

            viewHolder.my_order_id.setText("订单号：" + bean.getOrderid());
            if (bean.getStatus() != null) {
                // Only status "02" and "03" get a label here.
                if (bean.getStatus().equals("02")) {
                    viewHolder.my_order_state.setText("待发货");
                } else if (bean.getStatus().equals("03")) {
                    viewHolder.my_order_state.setText("待收货");
                }
            }
            // 配送类型 0配送 1自取
            if (bean.getDistype() != null) {
                if (bean.getDistype().equals("0")) {
                    viewHolder.distribution_mode.setText("配送方式：卖家配送");
                    // Shown only for seller delivery, with the promised hours from the bean; self
                    // pickup hides it.
                    viewHolder.distribution_promise.setText("(卖家承诺" + bean.getPromisedevtime() + "小时配送)");
                    viewHolder.distribution_promise.setVisibility(View.VISIBLE);
                } else if (bean.getDistype().equals("1")) {
                    viewHolder.distribution_mode.setText("配送方式：买家自取");
                    viewHolder.distribution_promise.setVisibility(View.GONE);
                }
            }
            viewHolder.storename.setText(bean.getStorename());

            // TextUtils.isEmpty treats null and "" alike, so either hides the remark line.
            if (TextUtils.isEmpty(bean.getDesc())) {
                viewHolder.remark_id.setVisibility(View.GONE);
            } else {
                viewHolder.remark_id.setText(bean.getDesc());
                viewHolder.remark_id.setVisibility(View.VISIBLE);
            }

            // Both branches set visibility, text, background and enabled state, so a recycled row
            // does not keep the look of its previous order. Only "0" counts as not yet delayed;
            // null or any other value shows the disabled delayed state.
            if ("0".equals(bean.getIsdelay())) {
                viewHolder.delay.setVisibility(View.VISIBLE);
                viewHolder.delay.setText(viewHolder.delayText);
                viewHolder.delay.setBackgroundDrawable(viewHolder.delayBackground == null ? null
                        : viewHolder.delayBackground.newDrawable(getResources()));
                viewHolder.delay.setEnabled(true);
            } else {
                viewHolder.delay.setVisibility(View.VISIBLE);
                viewHolder.delay.setText("已延迟");
                viewHolder.delay.setBackgroundColor(getResources().getColor(R.color.gay_color));
                viewHolder.delay.setEnabled(false);
            }
            viewHolder.wateTime.setText(bean.getReceivetime());
            // A new listener is made on every bind, each with its own tempBean and handler. A
            // reply therefore updates the order that was clicked, even if the row has since been
            // reused for another position.
            viewHolder.delay.setOnClickListener(new View.OnClickListener() {  //延迟收货
                private DdoverhanglistBean tempBean;


                @Override
                public void onClick(View v) {
                    // Stored at click time so mshandler, which runs later, knows which bean to
                    // update.
                    tempBean = bean;
                    if (!CommunityUtil.checkNetwork(context)) {
                        CommunityUtil.setNetworkMethod(context);
                    } else {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(
                                context);
                        // The dialog shows the number of days from the bean's delaytime.
                        builder.setMessage("此订单将延迟" + bean.getDelaytime() + "天收货。");
                        builder.setTitle("延迟收货？");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Collects the subid of every product in the order. An
                                        // order with no products yields an empty list, and
                                        // requestdelayData then sends nothing.
                                        List<Detaysubid> subidlist = new ArrayList<Detaysubid>();
                                        if (bean.getProdlist() != null) {
                                            if (bean.getProdlist().size() != 0) {
                                                for (int i = 0; i < bean.getProdlist().size(); i++) {
                                                    Detaysubid mode = new Detaysubid();
                                                    ProdlistMode mode2 = bean.getProdlist().get(i);
                                                    mode.setSubid(mode2.getSubid());
                                                    subidlist.add(mode);

                                                }
                                            }
                                        }
                                        requestdelayData(subidlist);
                                        dialog.dismiss();
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                }

                /**
                 * 延迟收货
                 *
                 */
                private Handler mshandler = new Handler() {
                    // On success it marks the bean delayed and stores the reply's delaytime as the
                    // new receive time, then redraws. The redraw takes the else branch above,
                    // turning the button gray and disabled; the list is not reloaded.
                    public void handleMessage(android.os.Message msg) {

                        switch (msg.what) {
                            case Constant.MSG_OK_1:
                                ToastUtil.showToast("请求成功！", context);
                                NoDataResponse reponse = (NoDataResponse) msg.obj;
                                String receiveTime = reponse.getDelaytime().toString();
                                tempBean.setIsdelay("1");
                                tempBean.setReceivetime(receiveTime);
                                TakeGoodsAdapternew.this.notifyDataSetChanged();

                                break;
                            case Constant.MSG_OTHER_ERROR:
                                String errmsg = (String) msg.obj;
                                ToastUtil.showToast(errmsg, context);
                                break;
                            default:
                                break;
                        }

                    }
                };

                // The parameter shadows the adapter's lists field. An empty or null list returns
                // before any request; otherwise only the phone and the subids are sent, and the
                // reply goes to mshandler.
                private void requestdelayData(List<Detaysubid> lists) {
                    if (lists == null || lists.size() == 0) {
                        return;
                    }
                    ShopconDelayRequest request = new ShopconDelayRequest();
                    request.setPhone(DataManager.getIntance(context).getPhone());
                    request.setList(lists);
                    HttpConn.getIntance().shopcondelay(mshandler, request);

                }
            });
            viewHolder.time_id.setText(bean.getOrderdate());
            viewHolder.logistics_mode.setText("物流方式:" + bean.getDvyflow());
            viewHolder.logistics_numbers.setText("物流单号：" + bean.getDvyflowno());

            viewHolder.confirm_take_goods.setText("确定收货");
            // Clears the product sub-rows first, because a recycled row still holds those added
            // for its previous order; without this, products would pile up.
            viewHolder.order_layout.removeAllViews();
            if (bean.getProdlist() != null) {
                if (bean.getProdlist().size() != 0) {
                    viewHolder.order_layout.removeAllViews();
                    for (int i = 0; i < bean.getProdlist().size(); i++) {
                        // Final so the refund listener below can capture this item.
                        final ProdlistMode mode = bean.getProdlist().get(i);
                        View view = inflater
                                .inflate(R.layout.my_order_deliver_common,
                                        null);
                        ImageView image_shop_logo = (ImageView) view
                                .findViewById(R.id.image_shop_logo);
                        TextView text_prodname = (TextView) view
                                .findViewById(R.id.text_prodname);
                        TextView text_price = (TextView) view
                                .findViewById(R.id.text_price);
                        TextView text_number = (TextView) view
                                .findViewById(R.id.text_number);
                        TextView order_operation_refund = (TextView) view
                                .findViewById(R.id.order_operation_refund);
                        // Starts empty; if the catch below runs, the image request goes out with
                        // no file name appended.
                        String smallpath = "";
                        try {
                            // Inserts "_small" before the last dot, so "a.jpg" becomes
                            // "a_small.jpg". A name without a dot gets "_small" appended at the
                            // end.
                            String photo = mode.getProdpic();
                            int dot = photo.lastIndexOf('.');
                            smallpath = dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        // The same URL is set as the view's tag and queued for loading; doTask is
                        // called once per product.
                        image_shop_logo.setTag("http://images.example/image"
                                + smallpath);
                        loadImage.addTask("http://images.example/image"
                                + smallpath, image_shop_logo);
                        loadImage.doTask();
                        text_prodname.setText(mode.getProdname());
                        text_price.setText("￥" + mode.getProdprice());
                        text_number.setText("x" + mode.getProdnum());
                        order_operation_refund.setText("退款");
                        // Refund works per product: it opens RefundGoodsActivity with that item's
                        // quantity, price and subid, not the whole order.
                        order_operation_refund
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context,
                                                RefundGoodsActivity.class);
                                        intent.putExtra("prodnum",
                                                mode.getProdnum());
                                        intent.putExtra("prodprice",
                                                mode.getProdprice());
                                        intent.putExtra("subid", mode.getSubid());
                                        context.startActivity(intent);
                                    }
                                });
                        viewHolder.order_layout.addView(view);
                    }
                }
            }
            // A confirm is only sent after the user accepts the dialog, and only when a network is
            // available.
            viewHolder.confirm_take_goods // 确认收货点击事件
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!CommunityUtil.checkNetwork(context)) {
                                CommunityUtil.setNetworkMethod(context);
                            } else {

                                final AlertDialog.Builder builder = new AlertDialog.Builder(
                                        context);
                                builder.setMessage("确定收货？");
                                builder.setTitle("提示");
                                builder.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Gathers every product's subid so one request
                                                // confirms the whole order. With no products the
                                                // list is empty and nothing is sent.
                                                List<ShopconfirmreceiptBean> subidLists = new ArrayList<ShopconfirmreceiptBean>();
                                                if (bean.getProdlist() != null) {
                                                    if (bean.getProdlist().size() != 0) {
                                                        for (int i = 0; i < bean.getProdlist().size(); i++) {
                                                            ShopconfirmreceiptBean mode = new ShopconfirmreceiptBean();
                                                            ProdlistMode mode2 = bean.getProdlist().get(i);
                                                            mode.setSubid(mode2.getSubid());
                                                            subidLists.add(mode);

                                                        }
                                                    }
                                                }
                                                requestDatalist(subidLists);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        }

                        // Unlike the delay request, the reply goes to the fragment's xhandler, so
                        // success reloads the whole list instead of updating one row. The phone is
                        // sent as both phone and userid.
                        private void requestDatalist(
                                List<ShopconfirmreceiptBean> lists) {
                            if (lists == null || lists.size() == 0) {
                                return;
                            }
                            ShopconfirmreceiptRequest request = new ShopconfirmreceiptRequest();
                            request.setCommcode(DataManager.getIntance(context)
                                    .getCommcode());
                            request.setPhone(DataManager.getIntance(context)
                                    .getPhone());
                            request.setUserid(DataManager.getIntance(context).getPhone());
                            request.setList(lists);

                            HttpConn.getIntance().shopconfirmreceipt(xhandler,
                                    request);

                        }

                    });

            // Tapping the order number opens OrderDetailsActivity with the order id, buyorseller
            // set to "0" and an empty orid.
            viewHolder.my_order_id.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            OrderDetailsActivity.class);
                    intent.putExtra("order_id", bean.getOrderid());
                    intent.putExtra("buyorseller", "0");
                    intent.putExtra("orid", "");
                    context.startActivity(intent);
                }
            });
            // Every bind re-sets all listeners, so a recycled row acts only on the order at its
            // current position.
            return convertView;
        }

    }
}
