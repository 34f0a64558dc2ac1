/*
 * Runs the points mall screen: a pull-to-refresh list of goods fetched page by page, filtered by a
 * two-level category popup and a sort popup, with a cart badge and buttons for the cart and
 * exchange records. Every list request goes through httpconn and its reply lands in infoHandler.
 * That handler replaces the list when isTop is set and appends otherwise, then records the paging
 * cursors and the loaded goods in maps keyed by puid. Picking a child category restores that
 * cached state, so returning to a category shows its earlier list without a request. The category
 * and sort choices come from one type request whose reply sotrhandler copies into the popup
 * adapters, and three broadcast receivers close the screen or refresh the badge.
 */
package com.dd.community.business.base.integralmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CircumCommodityChildAdapter;
import com.dd.community.adapter.CircumCommodityTypesAdapter;
import com.dd.community.adapter.ProductSortAdapter;
import com.dd.community.adapter.ShoppingMainAdapter;
import com.dd.community.business.base.dd.LvShowActivity;
import com.dd.community.business.base.dd.MyShopCart;
import com.dd.community.custom.view.BadgeView;
import com.dd.community.mode.CommodityChildTypesBean;
import com.dd.community.mode.CommodityTypesBean;
import com.dd.community.mode.CommodityorderSortBean;
import com.dd.community.mode.ShopBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PointShoptypeRequest;
import com.dd.community.web.request.ShoplistRequest;
import com.dd.community.web.response.AreatypeResponse;
import com.dd.community.web.response.ShoplistResponse;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;

import java.util.ArrayList;
import java.util.HashMap;

public class IntegraMallMainActivity extends BaseViewActivity implements View.OnClickListener {
    private PullToRefreshListView mainframelist;
    private ShoppingMainAdapter mAdapter;
    /**
     * Backing list of mAdapter, which holds this same reference, so it is changed in place with
     * clear and addAll and never reassigned.
     */
    private ArrayList<ShopBean> sb;
    private PopupWindow mSPopupWindow;// 排序選择框
    private PopupWindow mCPopupWindow;// 商品选择框
    private CircumCommodityTypesAdapter commodityTypesAdapter;
    private CircumCommodityChildAdapter commodityChildAdapter;
    private ProductSortAdapter sortAdapter;
    /**
     * All parent categories from the type reply; cctb holds only the children of the currently
     * chosen parent and is what the child list in the popup shows.
     */
    private ArrayList<CommodityTypesBean> ctbs;
    private ArrayList<CommodityChildTypesBean> cctb;
    private ArrayList<CommodityorderSortBean> orderSorts;
    private ImageView mWu;
    private int selectParentItem = 0;
    private TextView mCommodity;
    private TextView mSort;
    private int arrowHeight;
    private String mMyPoints;
    private TextView myPoints;
    private String type;
    private TextView mToast;

    /**
     * initData must run before initView, because initView attaches the adapters and lists that
     * initData creates. Both run after setContentView because they look up views. The two
     * receivers registered here are unregistered in onDestroy.
     */
    @Override
    public void setMyContentView() {
        setContentView(R.layout.shopping_main_view);
        ((TextView) findViewById(R.id.menu_title)).setText("积分商城");
        findViewById(R.id.menu_back).setOnClickListener(this);

        initData();
        initView();
        registerBoradcastReceiver();
        registerupdateCardBoradcastReceiver();
    }

    /**
     * Per-category paging state, each keyed by puid, so a category keeps its own cursors, total
     * count, more-flag and loaded goods.
     */
    private HashMap<String, Boolean> isMoreMap;
    private HashMap<String, String> newTimeMap;
    private HashMap<String, String> updateTimeMap;
    private HashMap<String, Integer> allNumMap;
    private HashMap<String, ArrayList<ShopBean>> shopHashMap;
    private TextView shopCard;
    private BadgeView badge;

    private void initData() {
        isMoreMap = new HashMap<String, Boolean>();
        newTimeMap = new HashMap<String, String>();
        updateTimeMap = new HashMap<String, String>();
        allNumMap = new HashMap<String, Integer>();
        shopHashMap = new HashMap<String, ArrayList<ShopBean>>();
        sb = new ArrayList<ShopBean>();
        type = "1";
        mAdapter = new ShoppingMainAdapter(this, sb, type);
        ctbs = new ArrayList<CommodityTypesBean>();
        cctb = new ArrayList<CommodityChildTypesBean>();
        orderSorts = new ArrayList<CommodityorderSortBean>();
        sortAdapter = new ProductSortAdapter(this, orderSorts);
        commodityTypesAdapter = new CircumCommodityTypesAdapter(this, ctbs, 0);
        commodityChildAdapter = new CircumCommodityChildAdapter(this, cctb, 0);

        // The badge wraps the cart button, so it must exist before showBage reads it.
        shopCard = (TextView) findViewById(R.id.card);
        shopCard.setOnClickListener(this);
        badge = new BadgeView(IntegraMallMainActivity.this, shopCard);
        showBage();
    }

    private void initView() {
        mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
        mWu = (ImageView) findViewById(R.id.wu);
        ListView actualListView = mainframelist.getRefreshableView();

        actualListView.setCacheColorHint(0);// 去背景
        actualListView.setAdapter(mAdapter);
        actualListView.setDividerHeight(0);
        mCommodity = (TextView) findViewById(R.id.comtype_txt);
        mSort = (TextView) findViewById(R.id.sortype_txt);
        myPoints = (TextView) findViewById(R.id.mypoints);
        mToast = (TextView) findViewById(R.id.toast);
        mToast.setOnClickListener(this);

        mCommodity.setOnClickListener(this);
        mSort.setOnClickListener(this);
        getCPopupWindow();
        getSPopupWindow();

        // Shows the refresh indicator while the first type and list requests below are in flight;
        // either reply ends it with onRefreshComplete.
        mainframelist.setRefreshing();
        mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A top pull reloads the first page from newtime with droptime "0" and sid "-1". A
                // bottom pull continues from droptime with newtime "-1" and keeps the chosen sort
                // id. isTop is set first because infoHandler reads it when the reply arrives.
                if (mainframelist != null && mainframelist.hasPullFromTop()) {
                    isTop = true;
                    httpconn(newtime, "0", pid, uid, "-1");
                } else if (isMore) {
                    isTop = false;
                    httpconn("-1", droptime, pid, uid, sortSid);
                } else {
                    if (mainframelist != null) {
                        mainframelist.onRefreshComplete();
                        ToastUtil.showToast("已加载全部数据", IntegraMallMainActivity.this);
                    }

                }

            }
        });
        // isMore starts false, so bottom pulls stay off until a reply reports more goods than one
        // page.
        mainframelist.setPullFromBottom(isMore);

        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopBean sn = sb.get(position);
                // Marks the points-mall flow for the detail screen; onDestroy clears it again.
                Constant.ISJIFEN = true;
                MobclickAgent.onEvent(IntegraMallMainActivity.this, "IntergralMallViewController", "onclick");

                Intent intent = new Intent(IntegraMallMainActivity.this, NewNeighborShopDetail.class);
                intent.putExtra("prodid", sn.getUid());
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        // Fetches the category tree and sort options, handled by sotrhandler; type "1" matches the
        // type sent with every list request.
        PointShoptypeRequest shoptypeRequest = new PointShoptypeRequest();
        shoptypeRequest.setCommcode(DataManager.getIntance(this).getCommcode());
        shoptypeRequest.setPhone(DataManager.getIntance(this).getPhone());
        shoptypeRequest.setType("1");
        HttpConn.getIntance().pointshoptype(sotrhandler, shoptypeRequest);
        httpconn(newtime, droptime, pid, uid, "-1");
    }

    /**
     * Reads the cart count from MallCartData and shows the badge only for a count above zero, so
     * an empty cart shows no badge.
     */
    private void showBage() {
        int count = MallCartData.getIntance().getCount();

        badge.setBadgePosition(2);
        badge.setText(Integer.toString(count));
        badge.setTextSize(10);
        if (count > 0) {
            badge.show();
        } else
            badge.hide();
    }

    /**
     * Builds one list request from the current community and phone; the page size is
     * Constant.MORE_DATA and type is always "1". The reply goes to infoHandler, which decides
     * between replace and append from isTop at that moment.
     */
    private void httpconn(String newtime, String droptime, String pid, String uid, String sid) {
        ShoplistRequest sqr = new ShoplistRequest();
        sqr.setCommcode(DataManager.getIntance(this).getCommcode());
        sqr.setPhone(DataManager.getIntance(this).getPhone());
        sqr.setNewtime(newtime);
        sqr.setDroptime(droptime);
        sqr.setNumber(Constant.MORE_DATA);
        sqr.setPid(pid);
        sqr.setUid(uid);
        sqr.setSid(sid);
        sqr.setType("1");
        HttpConn.getIntance().shoplist(infoHandler, sqr);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Every action except back checks the network first; without it the user is sent to the
        // network settings prompt and nothing else happens.
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.comtype_txt:
                // 选择商品类型
                if (!CommunityUtil.checkNetwork(IntegraMallMainActivity.this)) {
                    CommunityUtil.setNetworkMethod(IntegraMallMainActivity.this);
                    return;
                }
                if (mCPopupWindow != null) {

                    mCPopupWindow.showAsDropDown(mCommodity, 0, -arrowHeight);
                }
                break;
            case R.id.sortype_txt:
                // 选择排序类型
                if (!CommunityUtil.checkNetwork(IntegraMallMainActivity.this)) {
                    CommunityUtil.setNetworkMethod(IntegraMallMainActivity.this);
                    return;
                }
                if (mSPopupWindow != null) {
                    mSPopupWindow.showAsDropDown(mSort, 0, -arrowHeight);

                }
                break;
            case R.id.card:
                // 购物车
                if (!CommunityUtil.checkNetwork(IntegraMallMainActivity.this)) {
                    CommunityUtil.setNetworkMethod(IntegraMallMainActivity.this);
                    return;
                }
                intent = new Intent(this, MyShopCart.class);
                startActivity(intent);
                break;
            case R.id.toast:
                // 兑换记录
                if (!CommunityUtil.checkNetwork(IntegraMallMainActivity.this)) {
                    CommunityUtil.setNetworkMethod(IntegraMallMainActivity.this);
                    return;
                }
                intent = new Intent(IntegraMallMainActivity.this, LvShowActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * receiver is created and registered only while it is null, so repeated resumes never register
     * a second copy; it stays registered until onDestroy.
     */
    @Override
    protected void onResume() {
        try {
            if (receiver == null) {
                receiver = new updateShopCountsReceiver();

                IntentFilter myIntentFilter = new IntentFilter();
                myIntentFilter.addAction("ShoppingCartCounts");
                registerReceiver(receiver, myIntentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first resume only sets resumedOnce and sends no list request, so the screen is not
        // loaded twice on entry.
        if (!CommunityUtil.checkNetwork(IntegraMallMainActivity.this)) {
            CommunityUtil.setNetworkMethod(IntegraMallMainActivity.this);
        } else if (resumedOnce) {
            // Each later resume with network reloads the current category's first page, like a
            // top pull, and replaces the list.
            isTop = true;
            httpconn(newtime, "0", pid, uid, sortSid);
        }
        resumedOnce = true;
        super.onResume();

    }

    /**
     * "-1" means no category chosen. The starting cache key is "-1", while a chosen child builds
     * pid + uid, e.g. pid "3" and uid "7" give "37".
     */
    private String pid = "-1";
    private String uid = "-1";
    private String puid = "-1";

    /**
     * Builds the two-column category popup. A parent tap only swaps the child column, and a child
     * tap switches the goods list to that category.
     */
    public void getCPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.circum_circummain_commodity_pop, null);
        ListView mComList = (ListView) view.findViewById(R.id.com_list);
        ListView mDityList = (ListView) view.findViewById(R.id.dity_list);
        mComList.setAdapter(commodityTypesAdapter);
        mDityList.setAdapter(commodityChildAdapter);
        mComList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a parent sends no request; it refills cctb with that parent's children
                // and tells the child adapter which parent it belongs to.
                selectParentItem = position;
                commodityTypesAdapter.setSelectItem(position);
                commodityTypesAdapter.notifyDataSetInvalidated();
                cctb.clear();
                cctb.addAll(ctbs.get(position).getList());
                commodityChildAdapter.setParentItem(position);
                commodityChildAdapter.notifyDataSetChanged();
                // 显示对应的二级类型
            }
        });
        mDityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Restores the chosen category's cursors from the maps, falling back to newtime
                // "-1", droptime "0", allNum 0 and no more pages. Bottom pulls are then enabled or
                // disabled to match.
                commodityChildAdapter.setSelectItem(position);
                pid = cctb.get(position).getPid();
                uid = cctb.get(position).getUid();
                puid = pid + uid;
                if (newTimeMap.get(puid) != null) {
                    newtime = newTimeMap.get(puid);
                } else {
                    newtime = "-1";
                }
                if (updateTimeMap.get(puid) != null) {
                    droptime = updateTimeMap.get(puid);
                    // The cached value was already incremented when the response arrived, so it is
                    // used as is. A response droptime of 40 is cached as "41" and sent as "41".
                } else {
                    droptime = "0";
                }
                if (allNumMap.get(puid) != null) {
                    allNum = allNumMap.get(puid);
                } else {
                    allNum = 0;
                }
                if (isMoreMap.get(puid) != null) {
                    isMore = isMoreMap.get(puid);
                } else {
                    isMore = false;
                }
                mainframelist.setPullFromBottom(isMore);
                // Cache hit: the stored goods are shown and no request is made. Cache miss: the
                // list is emptied and a first-page request is sent with isTop set so the reply
                // replaces it.
                if (shopHashMap.get(puid) != null) {
                    Log.e("---", "1");
                    sb.clear();
                    sb.addAll(shopHashMap.get(puid));
                    mAdapter.notifyDataSetChanged();
                } else {
                    sb.clear();
                    mAdapter.notifyDataSetChanged();
                    mainframelist.setRefreshing();
                    isTop = true;
                    httpconn(newtime, droptime, pid, uid, "-1");
                }

                // 链接数据展示新数据
                commodityChildAdapter.notifyDataSetInvalidated();
                if (mCPopupWindow != null && mCPopupWindow.isShowing()) {
                    mCPopupWindow.dismiss();
                }
            }
        });
        mCPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The popup gets a background drawable so that, being focusable and outside-touchable, a
        // tap outside it closes it.
        mCPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mCPopupWindow.setFocusable(true);
        mCPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Builds the sort popup; a choice reloads the first page of the current category with that
     * sort id.
     */
    public void getSPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.circum_circummain_sort_pop, null);
        ListView mSort = (ListView) view.findViewById(R.id.sort_list);
        mSort.setAdapter(sortAdapter);
        mSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setSelectItem(position);
                sortAdapter.notifyDataSetInvalidated();
                CommodityorderSortBean bean = orderSorts.get(position);

                // The sort restarts from newtime "-1" and droptime "0" and replaces the list. The
                // cache key is still puid and carries no sort id, so the sorted page overwrites
                // that category's cached entry.
                isTop = true;
                sortSid = bean.getSid();
                httpconn("-1", "0", pid, uid, bean.getSid());
                // 链接数据展示新数据

                if (mSPopupWindow != null && mSPopupWindow.isShowing()) {
                    mSPopupWindow.dismiss();
                }

            }
        });
        mSPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mSPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mSPopupWindow.setFocusable(true);
        mSPopupWindow.setOutsideTouchable(true);
    }

    private int allNum;
    /**
     * Cursor sent on top pulls; "-1" until the first reply supplies one.
     */
    private String newtime = "-1";
    /**
     * Cursor sent on bottom pulls; after each reply it holds the reply's droptime plus one.
     */
    private String droptime = "0";
    /**
     * true makes the next reply replace the list; false makes it append.
     */
    private boolean isTop = true;
    private boolean isMore = false;
    private String sortSid = "-1";
    /**
     * Lets onResume skip the reload on the first resume only.
     */
    private boolean resumedOnce = false;
    updateShopCountsReceiver receiver;

    /**
     * Every reply ends the refresh indicator and dialog first, and sets mWu as the empty view so
     * an empty list shows it.
     */
    private Handler infoHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mainframelist != null) {
                mainframelist.setEmptyView(mWu);
                mainframelist.onRefreshComplete();
            }
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    ShoplistResponse ndb = (ShoplistResponse) msg.obj;
                    // 获取我的积分
                    mMyPoints = ndb.getMypoints().toString();
                    Log.i("============", mMyPoints);
                    myPoints.setText(mMyPoints + "分");
                    Log.i("============", mMyPoints);
                    if (isTop) {
                        ArrayList<ShopBean> shopBeans = ndb.getList();
                        // An empty or missing first page leaves the shown list, cursors and cache
                        // unchanged.
                        if (shopBeans != null && shopBeans.size() > 0) {
                            String allnum = ndb.getAllnum();
                            // allnum must be numeric; a non-numeric value throws
                            // NumberFormatException here.
                            allNum = Integer.parseInt(allnum);
                            droptime = ndb.getDroptime();
                            // The next bottom pull continues after the last received item: a reply
                            // droptime of "40" becomes "41".
                            droptime = (Integer.parseInt(droptime) + 1) + "";
                            newtime = ndb.getNewtime();
                            sb.clear();
                            sb.addAll(shopBeans);
                            mAdapter.notifyDataSetChanged();
                            // On a first page, more pages exist only when the total exceeds
                            // Constant.DATA_INT.
                            if (Constant.DATA_INT < allNum) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            isMoreMap.put(puid, isMore);
                            newTimeMap.put(puid, newtime);
                            updateTimeMap.put(puid, droptime);
                            allNumMap.put(puid, allNum);
                            // The cache stores the reply's own list, not sb, so the append branch
                            // below adds the next pages to it directly.
                            shopHashMap.put(puid, shopBeans);
                            mainframelist.setPullFromBottom(isMore);
                        }
                    } else {
                        ArrayList<ShopBean> shopBeans = ndb.getList();
                        if (shopBeans != null && shopBeans.size() > 0) {
                            droptime = ndb.getDroptime();
                            droptime = (Integer.parseInt(droptime) + 1) + "";
                            sb.addAll(ndb.getList());
                            mAdapter.notifyDataSetChanged();
                            // With 20 goods shown and allnum 25 isMore stays true; once 25 are
                            // shown it turns false and bottom pulls are disabled.
                            if (sb.size() < allNum) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            isMoreMap.put(puid, isMore);
                            updateTimeMap.put(puid, droptime);
                            // Appends to the list cached for puid, so the cached category keeps
                            // every page loaded so far.
                            shopHashMap.get(puid).addAll(shopBeans);
                            mainframelist.setPullFromBottom(isMore);
                        }
                    }

                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, IntegraMallMainActivity.this);
                    break;

            }
            ;
            super.handleMessage(msg);
        }

    };

    /**
     * Fills the popups from the type reply. It runs only when at least one parent type exists, and
     * the child column starts with the first parent's children.
     */
    private Handler sotrhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mainframelist != null) {
                mainframelist.onRefreshComplete();
            }
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    AreatypeResponse ar = (AreatypeResponse) msg.obj;
                    if (ar.getType().size() > 0) {
                        // A null sort list keeps the previous sort options.
                        if (ar.getOrdersort() != null) {
                            orderSorts.clear();
                            orderSorts.addAll(ar.getOrdersort());
                        }
                        ctbs.clear();
                        ctbs.addAll(ar.getType());
                        cctb.clear();
                        cctb.addAll(ctbs.get(0).getList());
                        commodityTypesAdapter.notifyDataSetChanged();
                        commodityChildAdapter.notifyDataSetChanged();
                        sortAdapter.notifyDataSetChanged();
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, IntegraMallMainActivity.this);
                    break;

            }
            ;
            super.handleMessage(msg);
        }

    };

    /**
     * Unregisters all three receivers registered by this screen and clears the points-mall flag
     * set when a product was opened.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(this.mBroadcastReceiver);
        unregisterReceiver(this.updateCardBroadcastReceiver);
        // receiver is the instance created by the first onResume.
        unregisterReceiver(receiver);

        Constant.ISJIFEN = false;

        super.onDestroy();
    }

    /**
     * Closes this screen when a detail screen broadcasts the finish action.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dd.community.finish_shopdetail"))
                IntegraMallMainActivity.this.finish();
        }
    };
    /**
     * Refreshes the cart badge whenever the cart-update action is broadcast.
     */
    private BroadcastReceiver updateCardBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dd.community.update.shop.card")) {
                showBage();
            }
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.dd.community.finish_shopdetail");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    public void registerupdateCardBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.dd.community.update.shop.card");
        registerReceiver(updateCardBroadcastReceiver, myIntentFilter);
    }

    /**
     * Repeats showBage so the badge matches the cart after returning from another screen.
     */
    @Override
    protected void onRestart() {
        int count = MallCartData.getIntance().getCount();

        badge.setBadgePosition(2);
        badge.setText(Integer.toString(count));
        badge.setTextSize(10);
        if (count > 0) {
            badge.show();
        } else
            badge.hide();
        super.onRestart();
    }

    /**
     * Receiver for "ShoppingCartCounts"; it refreshes the badge only when the "success" extra
     * equals "success".
     */
    class updateShopCountsReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String success = intent.getStringExtra("success");
			// The null check comes first so a broadcast without the extra is ignored rather than
			// failing.
			if (null != success && success.equals("success"))
			{
				showBage();
			}

		}
	}
}
