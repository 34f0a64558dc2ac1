/*
 * Shows one product's detail page and lets the user buy it, add it to the cart or collect it. Each
 * resume requests the product info again, and the reply fills the texts, the rating, a spec list
 * and an auto-rotating photo pager. Buy checks the quantity against the stock and purchase limit
 * from the last reply, then opens a payment or points-order screen through intent extras and
 * shared GlobalData fields. Cart and collect requests answer on their own Handlers. The collect
 * flag flage is shared by the click path, those handlers and uplateUI, and a Timer turns the pager
 * until onDestroy cancels it.
 */
package com.ralterix.dd.community.neighborshop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.HomePageAdapter;
import com.dd.community.business.base.dd.DdBindCardActivity;
import com.dd.community.business.base.dd.MyShopCart;
import com.dd.community.business.base.integralmall.IntegraMallGoodOrderActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.DelGoodsBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.ShopBean;
import com.dd.community.mode.ShoporderpayRequestMode;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.viewpagerindicator.PageIndicator;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AddCardRequest;
import com.dd.community.web.request.DelCollectRequest;
import com.dd.community.web.request.GoodsCollcetRequest;
import com.dd.community.web.request.ProdinfoRequest;
import com.dd.community.web.response.ProdinfoResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the click listener for every view registered in init, and onClick dispatches on the
 * view id; the selected quantity lives only as the text of countTextView.
 */
public class NewNeighborShopDetail extends BaseViewActivity implements View.OnClickListener {
    private CircleImageView headImageView;
    private MyListView myListView;
    private ImageButton backButton;
    private ImageView nextTextView, collectImageView;
    private LinearLayout mLL;
    private TextView desTextView, priceTextView, purchaseNumberTextView, collectNumberTextView,
            addressTextView, goodsIntroduceTextView, evaluateNumberTextView,
            textNameTextView, evaluateDesTextView, textTime;
    private RatingBar ratingbar_score;

    /**
     * Copied from each product reply in uplateUI and read by the chat button to build the chat
     * user id and display name.
     */
    private String keeperid, nickname;

    private RelativeLayout layout, buttomLayout;
    private Button payButton, cartButton;
    /**
     * Last product reply received by handler.
     */
    private ProdinfoResponse res;
    private String prodid;
    /**
     * Collect state as text, "0" for not collected and "1" for collected; it starts empty, so
     * collectGoods does nothing until a reply sets it.
     */
    private String flage = "";
    private Button addButton, delButton;
    private TextView countTextView;
    /**
     * Scratch value parsed from countTextView by the plus and minus buttons; the label itself
     * holds the real quantity.
     */
    private int count;
    GoodsIntruduceAdapter adapter;
    private HomePageAdapter homeAdapter;
    private PageIndicator mIndicator;
    private ArrayList<View> pageViews;
    private ViewPager viewPager;
    /**
     * Built in uplateUI from each reply and handed to the points-order screen; null until the
     * first reply arrives.
     */
    private ShopBean shopBean;
    /**
     * Intent extra compared with GlobalData.jifenGoods and GlobalData.commonGoods to choose the
     * button text, the price display and the checkout screen.
     */
    private String type;
    public DisplayImageOptions imageOptions;
    /**
     * Main-thread handler used only to post mScrollToBottom from init.
     */
    private final Handler mHandler = new Handler();
    private ScrollView mScroll;
    private LinearLayout mLinear;
    private TextView lookMoreEvaluate, lookDetail;
    private TextView shopcart;
    /**
     * Dialog id handled in onCreateDialog.
     */
    private static final int SHOW_DIALOG = 1122305;

    private int selectIndex = 0;// 当前图片索引
    private int imageCount = 0;// 图片数量
    /**
     * Timer and task are created together once in initPagerView and cleared together in onDestroy,
     * so their null checks always agree.
     */
    private Timer imageTimer = null;
    private TimerTask imageTask = null;
    /**
     * Pager period in milliseconds; with the zero delay below, the first tick fires at once and
     * moves from page 0 to page 1.
     */
    private final int HOME_PAGE_TIME = 4000;
    private final int HOME_PAGE_DELAY_TIME = 0;
    //库存，限购数量
    private String stocksNum;
    /**
     * Both are refreshed from every reply as the server's strings and parsed to integers only when
     * buy is pressed.
     */
    private String quotasNum;

    /**
     * Read from the intent and passed unchanged to both checkout screens.
     */
    private boolean isoriginal = false;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.new_shopping_goodsdetails);
        isoriginal = getIntent().getBooleanExtra("isoriginal", false);
        init();
    }

    /**
     * Binds the views and listeners and wires the pager to the empty pageViews list that
     * initPagerView fills later. It also builds the photo image options and reads the prodid and
     * type extras that every request and checkout path uses.
     */
    private void init() {
        mScroll = (ScrollView) findViewById(R.id.scroll);
        mLinear = (LinearLayout) findViewById(R.id.myLL);
        // 在Scroll布局结束之后，调用其中的Runnable对象，改变scroll的值。
        mHandler.post(mScrollToBottom);

        lookMoreEvaluate = (TextView) findViewById(R.id.look_more_evaluate);
        lookMoreEvaluate.setOnClickListener(this);
        lookDetail = (TextView) findViewById(R.id.look_detail);

        nextTextView = (ImageView) findViewById(R.id.menu_next1);
        nextTextView.setImageResource(R.drawable.ic_scr);
        nextTextView.setOnClickListener(this);

        ((TextView) findViewById(R.id.menu_title)).setText("宝贝详情");
        buttomLayout = (RelativeLayout) findViewById(R.id.bottominfo);
        mLL = (LinearLayout) findViewById(R.id.collect_layout);
        mLL.setOnClickListener(this);
        desTextView = (TextView) findViewById(R.id.text_des);
        collectImageView = (ImageView) findViewById(R.id.image_collect);
        collectImageView.setOnClickListener(this);
        priceTextView = (TextView) findViewById(R.id.text_price);
        purchaseNumberTextView = (TextView) findViewById(R.id.purchase_number);
        collectNumberTextView = (TextView) findViewById(R.id.collect_number);
        addressTextView = (TextView) findViewById(R.id.address);
        goodsIntroduceTextView = (TextView) findViewById(R.id.text_goods_introduce);
        evaluateNumberTextView = (TextView) findViewById(R.id.evaluate_number);

        headImageView = (CircleImageView) findViewById(R.id.headImage);
        headImageView.setOnClickListener(this);

        textNameTextView = (TextView) findViewById(R.id.text_name);
        evaluateDesTextView = (TextView) findViewById(R.id.evaluate_des);
        textTime = (TextView) findViewById(R.id.text_time);
        layout = (RelativeLayout) findViewById(R.id.evaluateLayout);
        payButton = (Button) findViewById(R.id.pay_btn);
        payButton.setOnClickListener(this);
        cartButton = (Button) findViewById(R.id.cart_btn);
        cartButton.setOnClickListener(this);
        ratingbar_score = (RatingBar) findViewById(R.id.ratingbar_score);
        // Disabled so the rating bar only displays the reply's score.
        ratingbar_score.setEnabled(false);

        findViewById(R.id.menu_back).setOnClickListener(this);

        myListView = (MyListView) findViewById(R.id.norms_listView);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The same list instance is shared with HomePageAdapter; initPagerView clears and refills
        // it in place and then notifies, so it must not be replaced.
        pageViews = new ArrayList<View>();
        homeAdapter = new HomePageAdapter(this, pageViews);
        viewPager.setAdapter(homeAdapter);
        mIndicator = (PageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);

        addButton = (Button) findViewById(R.id.add_btn);
        delButton = (Button) findViewById(R.id.del_btn);
        countTextView = (TextView) findViewById(R.id.count_txt);
        addButton.setOnClickListener(this);
        delButton.setOnClickListener(this);

        findViewById(R.id.shopcart).setOnClickListener(this);

        // Shows the default image while loading or for an empty URI and caches in memory and on
        // disc; used for the pager photos.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defult_image)
                .showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
                .cacheOnDisc().build();
        prodid = getIntent().getStringExtra("prodid");
        type = getIntent().getStringExtra("type");
        // 支付按钮文字
        if (type.equals(GlobalData.jifenGoods)) {
            payButton.setText("立即兑换");
        } else {
            payButton.setText("立即购买");
        }
    }

    /**
     * Smooth-scrolls the ScrollView to its top (0,0) once the post from init runs, then logs both
     * measured heights to stdout.
     */
    private final Runnable mScrollToBottom = new Runnable() {
        @Override
        public void run() {
            mScroll.smoothScrollTo(0, 0);

            System.out.println("Scroll高度：" + mScroll.getHeight() + "Linear高度" + mLinear.getMeasuredHeight());
        }
    };

    @Override
    protected void onResume() {
        if (!CommunityUtil.checkNetwork(this)) {
            CommunityUtil.setNetworkMethod(this);
        } else {
            requestData();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            // 增减数量
            case R.id.del_btn:
                // The lower bound is 1: "3" becomes "2", while "1" stays "1". The label must stay
                // numeric text for this parse to work.
                count = Integer.parseInt(countTextView.getText().toString()
                        .trim());
                if (count != 1) {
                    countTextView.setText((count - 1) + "");
                }
                break;
            case R.id.add_btn:
                count = Integer.parseInt(countTextView.getText().toString()
                        .trim());
                // No upper bound here; stock and purchase limit are checked only when buy is
                // pressed.
                countTextView.setText((count + 1) + "");
                break;
            case R.id.pay_btn:
                if (!CommunityUtil.checkNetwork(this)) {
                    CommunityUtil.setNetworkMethod(this);
                    break;
                }
                //判断库存
                if (TextUtils.isEmpty(stocksNum) || stocksNum.equals("0")) {
                    ToastUtil.showToast("商品库存不足！", this);
                    break;
                }
                if (stocksNum != null && Integer.parseInt(stocksNum) < Integer.parseInt(countTextView.getText().toString())) {
                    ToastUtil.showToast("您购买的商品数量超过了商品库存！", this);
                    break;
                }
                //判断库存限购
                if (quotasNum != null && !quotasNum.equals("")) {
                    if (Integer.parseInt(quotasNum) < Integer.parseInt(countTextView.getText().toString())) {
                        ToastUtil.showToast("您购买的商品数量超过了商品限购数！", this);
                        break;
                    }

                }
                // Ordinary goods: sets orderCreate and iscart to "0" and replaces
                // GlobalData.shoppinList with a one-item list of prodid and quantity. The payment
                // screen also gets prodid and productnum as extras. A type matching neither branch
                // does nothing.
                if (type.equals(GlobalData.commonGoods)) {
                    GlobalData.orderCreate = "0";
                    intent = new Intent(this, NewGoodPayActivity.class);
                    intent.putExtra("isoriginal", isoriginal);
                    intent.putExtra("prodid", prodid);
                    intent.putExtra("productnum", countTextView.getText().toString());
                    // 填充订单表
                    List<ShoporderpayRequestMode> shoppinList = new ArrayList<>();
                    GlobalData.shoppinList.clear();
                    ShoporderpayRequestMode mode = new ShoporderpayRequestMode();
                    mode.setProductid(prodid);
                    mode.setProductnum(countTextView.getText().toString());
                    shoppinList.add(mode);
                    GlobalData.shoppinList.clear();
                    GlobalData.shoppinList = shoppinList;
                    GlobalData.iscart = "0";
                    startActivity(intent);
                } else if (type.equals(GlobalData.jifenGoods)) {
                    // Points goods: copies the current quantity into shopBean and sends it as a
                    // one-element list under the "type" extra, with "nowbuy" set to "No".
                    shopBean.setNum(countTextView.getText().toString());
                    ArrayList<ShopBean> list = new ArrayList<>();
                    if (shopBean != null)
                        list.add(shopBean);
                    intent = new Intent(this, IntegraMallGoodOrderActivity.class);
                    intent.putExtra("isoriginal", isoriginal);
                    intent.putExtra("nowbuy", "No");
                    intent.putExtra("type", list);
                    GlobalData.iscart = "0";
                    startActivity(intent);
                }
                break;
            case R.id.cart_btn:
                if (!CommunityUtil.checkNetwork(this)) {
                    CommunityUtil.setNetworkMethod(this);
                    break;
                }
                // The reply only shows a toast in adhandler; no state on this screen changes.
                addcart();
                break;
            case R.id.menu_next1:
                // Chat id is keeperid with a fixed prefix, lowercased; the display name is the
                // keeper nickname from the last reply.
                String userName = "x90" + keeperid;
                userName = userName.toLowerCase();
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", userName);
                intent.putExtra("userName", nickname);
                startActivity(intent);
                break;
            case R.id.image_collect:
                if (!CommunityUtil.checkNetwork(this)) {
                    CommunityUtil.setNetworkMethod(this);
                    break;
                }
                // collectGoods flips flage before the server answers, so the icon is switched to
                // the new state right away. The reply handlers adjust the collect count text, or
                // restore the flag and icon when the request fails.
                collectGoods();
                if (flage == "0")
                    collectImageView.setBackgroundResource(R.drawable.community_finance_star);
                else if (flage == "1")
                    collectImageView.setBackgroundResource(R.drawable.community_finance_select_star);
                break;
            case R.id.look_more_evaluate://查看更多评论
                // The evaluation list screen gets only the product id.
                Intent intentEvalute = new Intent(NewNeighborShopDetail.this, EvaluateActivity.class);
                intentEvalute.putExtra("prodid", prodid);
                startActivity(intentEvalute);
                break;
            case R.id.shopcart://跳到购物车
                if (!CommunityUtil.checkNetwork(this)) {
                    CommunityUtil.setNetworkMethod(this);
                    break;
                }
                // Opens the cart screen; it is guarded by the same network check as the other
                // server actions.
                intent = new Intent(this, MyShopCart.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a removal request whose list holds one entry with this prodid, plus the user's
     * commcode and phone; delhandler receives the answer.
     */
    private void DelGoodsCollcet() {
        ArrayList<DelGoodsBean> list = new ArrayList<DelGoodsBean>();
        String _id = prodid;
        DelGoodsBean db = new DelGoodsBean();
        db.setProdid(_id);
        list.add(db);
        DelCollectRequest dcr = new DelCollectRequest();
        dcr.setCommcode(DataManager.getIntance(this).getCommcode());
        dcr.setPhone(DataManager.getIntance(this).getPhone());
        try {
            dcr.setList(list);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        HttpConn.getIntance().delcollect(delhandler, dcr);
    }

    /**
     * Toggles flage and sends the matching request: "0" becomes "1" and sends an add, "1" becomes
     * "0" and sends a removal. Any other value, such as the initial empty string, sends nothing.
     */
    private void collectGoods() {
        if ("0".equals(flage)) {
            flage = "1";
            GoodsCollcet();
        } else if ("1".equals(flage)) {
            flage = "0";
            DelGoodsCollcet();
        }
    }

    // 加入购物车
    private void addcart() {
        // Sends prodid as the uid and the current quantity text as the number.
        AddCardRequest acr = new AddCardRequest();
        acr.setCommcode(DataManager.getIntance(this).getCommcode());
        acr.setPhone(DataManager.getIntance(this).getPhone());
        acr.setUid(prodid);
        acr.setNum(countTextView.getText().toString());
        HttpConn.getIntance().addshop(adhandler, acr);
    }

    // 收藏商品
    private void GoodsCollcet() {
        // Add-to-collection request; clhandler receives the answer.
        GoodsCollcetRequest gr = new GoodsCollcetRequest();
        gr.setCommcode(DataManager.getIntance(this).getCommcode());
        gr.setPhone(DataManager.getIntance(this).getPhone());
        gr.setProdid(prodid);
        HttpConn.getIntance().GoodsCollcet(clhandler, gr);
    }

    private void requestData() {
        // The loading dialog shown here is dismissed by handler for every reply message. The
        // user's phone is sent both as phone and as userid.
        this.onLoading("正在加载...");
        ProdinfoRequest request = new ProdinfoRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        request.setProdid(prodid);
        HttpConn.getIntance().prodinfo(handler, request);
    }

    // 更新前台
    private void uplateUI(ProdinfoResponse response) {
        // Copies the reply into the views and fields. The bottom buy bar and chat button are
        // hidden when the keeper id equals the user's phone, so a user sees neither on their own
        // product.
        System.out.println(" ProdinfoResponse == " + response);
        keeperid = response.getKeeperid();
        nickname = response.getKeepernickname();
        desTextView.setText(response.getProdname());

        if (response.getKeeperid().equals(DataManager.getIntance(this).getPhone())) {
            buttomLayout.setVisibility(View.GONE);

            nextTextView.setVisibility(View.GONE);
        } else {
            buttomLayout.setVisibility(View.VISIBLE);
            nextTextView.setVisibility(View.VISIBLE);
        }
        // Each reply overwrites flage, replacing any toggle the user made before the reload.
        flage = response.getIscollect();
        if (response.getIscollect().equals("0")) {
            collectImageView.setBackgroundResource(R.drawable.community_finance_star);
        } else if (response.getIscollect().equals("1")) {
            collectImageView.setBackgroundResource(R.drawable.community_finance_select_star);
        }

        // The price is set here, then set again below by type: points goods show expoint followed
        // by "积分", and other goods show the price after a fixed currency character.
        priceTextView.setText("\uffe5" + response.getPrice());

        // 积分商品显示积分，普通商品显示价格
        if (type.equals(GlobalData.jifenGoods)) {
            priceTextView.setText(response.getExpoint() + "积分");
        } else {
            priceTextView.setText("\uffe5" + response.getPrice());
        }

        purchaseNumberTextView.setText(response.getBuys() + "件商品被购买");
        collectNumberTextView.setText(response.getCollects() + "人已收藏");
        addressTextView.setText(response.getCommunityname());
        goodsIntroduceTextView.setText(response.getBrief());
        // Collects up to six non-empty spec parameters in order; for example, only parameters 1
        // and 3 set gives a two-item list. With none, the list view keeps whatever adapter it had.
        List<String> parameter = new ArrayList<String>();
        if (!TextUtils.isEmpty(response.getParamter1())) {
            parameter.add(response.getParamter1());
        }
        if (!TextUtils.isEmpty(response.getParamter2())) {
            parameter.add(response.getParamter2());
        }
        if (!TextUtils.isEmpty(response.getParamter3())) {
            parameter.add(response.getParamter3());
        }
        if (!TextUtils.isEmpty(response.getParamter4())) {
            parameter.add(response.getParamter4());
        }
        if (!TextUtils.isEmpty(response.getParamter5())) {
            parameter.add(response.getParamter5());
        }
        if (!TextUtils.isEmpty(response.getParamter6())) {
            parameter.add(response.getParamter6());
        }

        if (parameter.size() != 0) {
            adapter = new GoodsIntruduceAdapter(this, parameter);
            myListView.setAdapter(adapter);
        }

        // A comment count of "0" hides the time and rating. Otherwise the latest comment is shown
        // and its score is parsed as a float, with an empty score shown as 0.
        if (response.getComments().equals("0")) {
            evaluateDesTextView.setText("该宝贝暂无任何评价");
            textTime.setVisibility(View.GONE);
            ratingbar_score.setVisibility(View.GONE);
        } else {
            evaluateDesTextView.setText(response.getCommcontent());
            if (TextUtils.isEmpty(response.getScore())) {
                ratingbar_score.setRating(0);
            } else {
                ratingbar_score.setRating(Float.parseFloat(response.getScore()));
            }

        }
        evaluateNumberTextView.setText("宝贝评价(" + response.getComments() + ")");
        // Reviewer avatar: the photo path is appended to a fixed image base address.
        ImageLoader.getInstance().displayImage(
                "http://images.example/image" + response.getCommuserphoto(),
                headImageView, options);
        textNameTextView.setText(response.getCommusernickname());
        textTime.setText(response.getCommtime());

        // Rebuilt on every reply with the original price and the quantity at that moment; the
        // points checkout overwrites the quantity again when buy is pressed.
        shopBean = new ShopBean();
        shopBean.setProdname(response.getProdname());
        shopBean.setPrice(response.getOrigprice());
        shopBean.setProdtype(response.getProdtype());
        shopBean.setPic(response.getLogophoto());
        shopBean.setNum(countTextView.getText().toString());
        shopBean.setUid(response.getProdid());
        shopBean.setPoints(response.getExpoint());

        shopBean.setStocks(response.getStocks());
        shopBean.setTag("select");//添加选中状态
        shopBean.setQuotas(response.getQuotas());

        // Kept for the stock and limit checks in the buy handler.
        quotasNum = response.getQuotas();
        stocksNum = response.getStocks();
        initPagerView(response);
    }

    /**
     * Dismisses the loading dialog for any message, but updates the screen only on MSG_OK_1; other
     * codes leave the previous data shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();

            switch (msg.what) {
                case Constant.MSG_OK_1:
                    res = (ProdinfoResponse) msg.obj;
                    uplateUI(res);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * On success it parses the count before "人" and adds one: "12人已收藏" becomes "13人已收藏". Any other
     * code restores flage "0" and the empty star set optimistically in onClick.
     */
    private Handler clhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    ToastUtil.showToast("已加入收藏夹", NewNeighborShopDetail.this);
                    int temp = Integer.parseInt(collectNumberTextView.getText()
                            .toString().split("人")[0]);
                    ++temp;
                    collectNumberTextView.setText(temp + "人已收藏");
                    break;
                default:
                    flage = "0";
                    collectImageView.setBackgroundResource(R.drawable.community_finance_star);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Toasts success, or the server's message carried in msg.obj for MSG_OTHER_ERROR; other codes
     * are ignored.
     */
    private Handler adhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    ToastUtil.showToast("成功加入购物车！", NewNeighborShopDetail.this);
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, NewNeighborShopDetail.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * On success it subtracts one from the collect count, as clhandler adds one. Any failure
     * restores flage "1" and the filled star, and MSG_OTHER_ERROR also toasts the server message.
     */
    private Handler delhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    ToastUtil.showToast("已取消收藏", NewNeighborShopDetail.this);
                    int temp = Integer.parseInt(collectNumberTextView.getText()
                            .toString().split("人")[0]);
                    --temp;
                    collectNumberTextView.setText(temp + "人已收藏");
                    break;
                case Constant.MSG_OTHER_ERROR:
                    flage = "1";
                    collectImageView.setBackgroundResource(R.drawable.community_finance_select_star);
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, NewNeighborShopDetail.this);
                    break;
                default:
                    flage = "1";
                    collectImageView.setBackgroundResource(R.drawable.community_finance_select_star);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Rebuilds one page per comma-separated photo path: "a.jpg,b.jpg" gives two pages and
     * imageCount 2. The selection resets to page 0 on every reply.
     */
    private void initPagerView(ProdinfoResponse res) {
        pageViews.clear();
        selectIndex = 0;
        String[] photos = res.getProdphotos().split(",");
        int count = photos.length;
        imageCount = count;
        final ArrayList<ImageEntity> photoLists = new ArrayList<ImageEntity>();
        for (int i = 0; i < count; i++) {
            ImageEntity photos1 = new ImageEntity();
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.main_home_pager_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imge);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            String phonePath = photos[i];
            ImageLoader.getInstance().displayImage(
                    "http://images.example/image" + phonePath, iv,
                    imageOptions);
            photos1.setPhoto(phonePath);
            photoLists.add(photos1);
            // The page index stored as the tag lets the click open the full-screen viewer at that
            // photo, with all photos of this reply converted to ImageBean.
            iv.setTag(i);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewNeighborShopDetail.this,
                            ViewPagerActivity.class);
                    intent.putExtra("select",
                            Integer.parseInt(String.valueOf(v.getTag())));
                    intent.putExtra("ibs",
                            (Serializable) switchPhotoList(photoLists));
                    startActivity(intent);
                }
            });
            pageViews.add(view);
        }
        // Both the adapter and the indicator must be notified after the shared list changes, or
        // they keep showing the old page count.
        homeAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();

        // init timer
        if (imageTimer == null && imageTask == null) {
            imageTimer = new Timer();
            imageTask = new TimerTask() {

                @Override
                public void run() {
                    updatesImage();
                }
            };
            imageTimer.schedule(imageTask, HOME_PAGE_DELAY_TIME, HOME_PAGE_TIME);
        }

    }

    /**
     * Copies each photo path, in order, into an ImageBean with an empty description for
     * ViewPagerActivity.
     */
    private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
        List<ImageBean> photoL = new ArrayList<ImageBean>();
        for (ImageEntity iy : photoLists) {
            ImageBean ib = new ImageBean();
            ib.setPholist(iy.getPhoto());
            ib.setPholistdesc("");
            photoL.add(ib);
        }
        return photoL;
    }

    /**
     * Called on the Timer thread, so the UI work is posted to the main thread. The index wraps to
     * 0 at imageCount: with 3 photos it goes 0, 1, 2, 0.
     */
    private void updatesImage() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                selectIndex++;
                if (selectIndex >= imageCount)
                    selectIndex = 0;
                viewPager.setCurrentItem(selectIndex);
                mIndicator.setCurrentItem(selectIndex);
                Animation animation = AnimationUtils.loadAnimation(
                        NewNeighborShopDetail.this, R.anim.home_anim);
                viewPager.startAnimation(animation);
                mIndicator.notifyDataSetChanged();
                homeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (imageTimer != null) {
            imageTimer.cancel();
            imageTimer = null;
            imageTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case SHOW_DIALOG:
                final Dialog dialog1 = new Dialog(this, R.style.MyDialog);
                View view = LayoutInflater.from(this).inflate(
                        R.layout.main_dd_dialog, null);
                TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
                TextView mOk = (TextView) view.findViewById(R.id.ok_btn);
                mCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog1.cancel();
                    }
                });
                mOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog1.cancel();
                        Intent intent = new Intent(NewNeighborShopDetail.this,
                                DdBindCardActivity.class);
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.push_right_in,
                                R.anim.push_right_out);
                    }
                });
                dialog1.setContentView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                dialog = dialog1;
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

}
