/*
 * Fragment for a community home screen. On first creation it reads the current community, login
 * entity and community list from DataManager, then builds a header, a fixed four-item grid menu,
 * an auto-rotating banner pager and a WebView page. Picking another community in the popup list
 * sends a change request; mhandler applies the reply by updating the login entity, the houses, the
 * web page, the popup, the phone list, the title and the banner. refresh asks the server for a
 * message count, and msyshandler sets the message icon from it. cb is the confirmed community and
 * changeCb the pending choice; selectIndex and imageCount drive the timer-based banner rotation.
 */
package com.dd.community.new_business.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.CustomDialogAdapter;
import com.dd.community.adapter.HomePageAdapter;
import com.dd.community.adapter.MainMenuAdapter;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.custom.view.UTDialogAnimation;
import com.dd.community.im.activity.ChatAllHistoryActivity;
import com.dd.community.mode.CommBean;
import com.dd.community.mode.CommBeanMy;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.ModuleBean;
import com.dd.community.new_business.web.MyWebViewClient;
import com.dd.community.new_business.web.WVJBWebViewClient;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.viewpagerindicator.IconPageIndicator;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.BasecommchangeRequest;
import com.dd.community.web.request.SystemnumberRequest;
import com.dd.community.web.response.SystemnumberResponse;
import com.dd.community.utils.Constant;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.widght.sidebar.CharacterParser;
import com.ralterix.dd.community.widght.sidebar.PinyinComparator;
import com.ralterix.dd.community.widght.sidebar.SideBar;
import com.ralterix.dd.community.widght.sidebar.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * The inflated view and its data are kept in fields, so they survive the view being destroyed and
 * recreated; only the banner timer is stopped and restarted around that cycle.
 */
public class LifeHomeFragment extends BaseFragment implements View.OnClickListener {
    /** viewPager的选择下标 */
    private int selectIndex = 0;
    private ViewPager viewPager;
    private IconPageIndicator mIndicator;
    /** viewpager适配器 */
    private HomePageAdapter hpAdapter;
    /** viewpager页面集合 */
    private ArrayList<View> pageViews;
    /**
     * Page count set by initPagerView; updatesImage wraps selectIndex back to 0 when it reaches
     * this value, and onCreateView restarts the timer only when it is above zero.
     */
    private int imageCount = 0;
    /** 信息传输对象 */
    private CommBean cb;
    /**
     * Community picked in the popup but not yet confirmed; mhandler copies it into cb only after a
     * successful change reply, so a failed request leaves cb unchanged.
     */
    private CommBean changeCb;// 切换社区对象
    /**
     * Static, so every instance shares it. initData and onActivityResult reload it from
     * DataManager, and mhandler edits this same object in place when the community changes.
     */
    public static LoginReponseEntity loginReponseEntity;// 登录实体类
    /**
     * Backing list of mmAdapter; the grid click handler indexes it by position, so its order must
     * match what the adapter shows.
     */
    private ArrayList<ModuleBean> mibs;
    private MainMenuAdapter mmAdapter;
    private NoScrollGridView mGv;
    public DisplayImageOptions imageOptions;
    /** 定时切换的时间间隔 */
    private final int HOME_PAGE_TIME = 4000;
    /** 定时延迟切换MSG的时间 */
    private final int HOME_PAGE_DELAY_TIME = 0;
    /** 定时器 */
    private Timer imageTimer = null;
    /** 更新图片的TimeTask */
    private TimerTask imageTask = null;
    /**
     * Own copy of every community from DataManager; filledData turns it into the sorted popup
     * list.
     */
    private ArrayList<CommBean> cbs;
    /**
     * Binding list taken from the login entity; mhandler writes it back into the entity after a
     * community change.
     */
    private ArrayList<CommBeanMy> cbsm;

    private TextView mTitle;
    private ImageView mHome;
    /**
     * Filled by initPhoneList; entries may have the form label:number, and the dialog click
     * handler keeps the part after the colon.
     */
    public List<String> phoneList = new ArrayList<String>();
    UTDialogAnimation customDialog = null;
    private ImageView mPhone;
    private WebView mWebView;
    /** popup弹出窗口 */
    private PopupWindow mPopupWindow;
    /**
     * Cached so that later onCreateView calls reuse the same view tree and skip initialization.
     */
    private View rootView;

    /** 汉字转换成拼音的类 */
    private CharacterParser characterParser;
    /**
     * Copies of the communities with sort letters added, sorted by pinyin; this same list backs
     * Alladapter.
     */
    private List<CommBean> SourceDateList;

    /** 根据拼音来排列ListView里面的数据类 */
    PinyinComparator pinyinComparator = null;

    /**
     * Rebuilt on every getPopupWindow call; the side bar and the list click handler both read
     * positions from it.
     */
    private SortAdapter Alladapter;

    /**
     * The first call inflates the layout and runs initData before upUI, since upUI reads the data
     * it prepares. Later calls reuse rootView and only restart the banner timer that onDestroy
     * cancelled.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_bus_home, null);
            initData();
            upUI(rootView);
        } else if (imageCount > 0) {
            startImageTimer();// 切回首页时重新启动onDestroy停掉的广告条
        }

        // A reused rootView may still be attached to its previous container, and returning a view
        // that already has a parent makes the framework throw when it adds it again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every creation, so the message icon state is fetched again each time the screen
        // returns.
        refresh();
        return rootView;
    }

    /**
     * Order matters: getPopupWindow needs cbs from initData, and initPagerView runs after the
     * pager and indicator are wired, because it notifies both and starts the timer.
     */
    public void upUI(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        mIndicator = (IconPageIndicator) view.findViewById(R.id.indicator);
        mGv = (NoScrollGridView) view.findViewById(R.id.menu_grid);
        // A colour of 0 is fully transparent, which hides the grid's default press highlight.
        mGv.setSelector(new ColorDrawable(0));
        mWebView = (WebView) view.findViewById(R.id.menu_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        // The bridge client is built around this WebView and the host activity, with logging
        // turned on before it is attached.
        WVJBWebViewClient mWebViewClient = new MyWebViewClient(mWebView, getActivity());
        mWebViewClient.enableLogging();
        mWebView.setWebViewClient(mWebViewClient);

        // While an image loads, or when its URI is empty, the default drawable is shown; loaded
        // images are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image).showImageForEmptyUri(R.drawable.defult_image).cacheInMemory().cacheOnDisc()
                .build();
        getPopupWindow();
        mHome = (ImageView) view.findViewById(R.id.menu_back);
        mHome.setImageResource(R.drawable.ic_home_msg);
        mPhone = (ImageView) view.findViewById(R.id.menu_next1);
        mPhone.setImageResource(R.drawable.ic_home_phone);
        mTitle = (TextView) view.findViewById(R.id.menu_title);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_home_xq), null);
        mHome.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mTitle.setOnClickListener(this);

        // When DataManager has no current community, the title, phone list and web page are all
        // skipped. The web page still loads when the community name alone is null.
        if (cb != null) {
            if (cb.getCommname() != null) {
                mTitle.setText(cb.getCommname());
                /** 初始化电话号码列表 */
                initPhoneList(cb);
            }
            loadUrlWithWeb(cb.getCommcode(), loginReponseEntity.getIsvalidator(), DataManager.getIntance(getActivity()).getPhone());
        }
        mGv.setAdapter(mmAdapter);
        // 九宫格点击事件
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no network, only the network settings prompt is shown and nothing is
                // launched.
                if (!CommunityUtil.checkNetwork(getActivity())) {
                    CommunityUtil.setNetworkMethod(getActivity());
                } else {
                    // The branches below only record an analytics event named after the entry; the
                    // launch after them is shared by every entry.
                    ModuleBean mb = mibs.get(position);
                    String className = mb.getClassname();
                    /** 用户行为统计 */
                    if ("communityShop".equals(className)) {
                        // 週邊商城
                        MobclickAgent.onEvent(getActivity(), "ShopingViewController", "onclick");
                    } else if ("communityFriend".equals(className)) {
                        // 我的好友
                        MobclickAgent.onEvent(getActivity(), "MyFriendSearchViewController", "onclick");
                    } else if ("communityCircle".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "CommunityCircleViewController", "onclick");
                    } else if ("communityActivity".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "CommunityActivityViewController", "onclick");
                    } else if ("communityNews".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "CommunityInfoViewController", "onclick");
                    } else if ("communityLottery".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "LotteryViewController", "onclick");
                    } else if ("communityExpress".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "ExpressViewController", "onclick");
                    } else if ("communityPointMall".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "IntergralMallViewController", "onclick");
                    } else if ("communityCustomer".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "VisitorViewController", "onclick");
                    } else if ("communityHelp".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "HelpVicinageViewController", "onclick");
                    } else if ("communityStore".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "NeighborShopViewController", "onclick");
                    } else if ("communityOriginal".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "NeighborShopDetailViewController", "onclick");
                        // 物业收费
                    } else if ("communityPropFee".equals(className)) {
                        MobclickAgent.onEvent(getActivity(), "PropertyManagerViewController", "onclick");
                    } else if ("communityFinance".equals(className)) {
                        // 波点金融
                        MobclickAgent.onEvent(getActivity(), "FinanceMainViewController", "onclick");
                    } else if ("communityWarComp".equals(className)) {
                        // 圖文保修ComplaintDetailViewController
                        MobclickAgent.onEvent(getActivity(), "ComplaintDetailViewController", "onclick");
                    } else if ("communityExchangeGoods".equals(className)) {
                        // 物品置换
                        MobclickAgent.onEvent(getActivity(), "CommenExchangeViewController", "onclick");
                    } else if ("communityEservice ".equals(className)) {
                        // 快捷服务
                        MobclickAgent.onEvent(getActivity(), "communityEservice", "onclick");
                    } else if ("communityGuard".equals(className)) {
                        // 门禁判断
                        if (DataManager.getIntance(getActivity()).getLe().getSdkurl() == null || "".equals(DataManager.getIntance(getActivity()).getLe().getSdkurl())) {
                            // An empty or null SDK URL in the login entity stops here, so no
                            // activity is started for the access control entry.
                            ToastUtil.showToast("门禁连接失败，请重新登录", getActivity());
                            return;
                        }
                        // 智能门禁
                        MobclickAgent.onEvent(getActivity(), "communityGuard", "onclick");
                    } else if ("communityBeautiful".equals(className)) {
                        // 眉舞空间
                        MobclickAgent.onEvent(getActivity(), "communityBeautiful", "onclick");
                    }
                    // The intent carries only an action, the module class name, so the system
                    // resolves the target activity by intent filter. The target goes in as the
                    // code extra; for example the 好人好事 entry sends action communityCircle with
                    // code "6", and entries without a target send null.
                    Intent intent = new Intent();
                    // 傳入 Action_name
                    intent.setAction(mb.getClassname());
                    intent.putExtra("code", mb.getTarget());
                    startActivity(intent);
                }

            }
        });
        // The adapter and indicator must be set before initPagerView fills pageViews and calls
        // notifyDataSetChanged on both.
        viewPager.setAdapter(hpAdapter);
        mIndicator.setViewPager(viewPager);
        initMenu();
        if (cb != null) {
            initPagerView(cb);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the rotation index in step with manual swipes, so the next timer tick
                // moves on from the page the user chose.
                selectIndex = position;
                mIndicator.setCurrentItem(selectIndex);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * @Description: 初始化
     * 
     */
    private void initData() {
        // The parser and comparator must exist before getPopupWindow, which uses them through
        // filledData and the sort.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // 切換的時候用這個cb
        cb = DataManager.getIntance(getActivity()).getCb();
        // The same entity read here is the one mhandler later edits and writes to file.
        loginReponseEntity = DataManager.getIntance(getActivity()).getLe();
        mibs = new ArrayList<ModuleBean>();
        mmAdapter = new MainMenuAdapter(getActivity(), mibs);
        cbs = new ArrayList<CommBean>();
        // 登录后的所有社区信息
        cbs.addAll(DataManager.getIntance(getActivity()).getCbs());
        cbsm = new ArrayList<CommBeanMy>();
        // This replaces the empty list created on the line above, so cbsm refers to the login
        // entity's own binding list.
        cbsm = DataManager.getIntance(getActivity()).getLe().getBindinglist();
        // pageViews is handed to hpAdapter by reference; initPagerView clears and refills it, then
        // notifies the adapter.
        pageViews = new ArrayList<View>();
        hpAdapter = new HomePageAdapter(getActivity(), pageViews);
    }

    /**
     * @Description: 社区列表
     */
    public void getPopupWindow() {

        // A new layout is inflated on each call, so after a community switch the popup, its house
        // text and its adapter are all built fresh.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_community_assor_two, null);

        // 切换
        TextView binded = (TextView) view.findViewById(R.id.text_binded);
        TextView bindeaTXT = (TextView) view.findViewById(R.id.binded);
        // With no houses it shows a fixed message. Otherwise each house name is appended to
        // bindeaTXT, with a newline after every name but the last; houses A, B and C give
        // "A\nB\nC". Since the view is new, the text starts empty.
        if (GlobalData.houses.size() == 0) {
            binded.setText("当前社区下没有房产");
        } else {
            StringBuilder builder = new StringBuilder();
            if (GlobalData.houses.size() != 0) {
                builder.append("已绑定房产：");

                for (int i = 0; i < GlobalData.houses.size(); i++) {
                    HouseEntity entity = GlobalData.houses.get(i);
                    bindeaTXT.append(entity.getHousename());
                    if (GlobalData.houses.size() > 1) {
                        if (i == GlobalData.houses.size() - 1)
                            continue;
                        else
                            bindeaTXT.append("\n");
                    }
                    System.out.println("房产信息：" + bindeaTXT.getText().toString());
                }
            }
            // binded receives only the heading; the house names themselves are in bindeaTXT.
            binded.setText(builder.toString());
        }

        // The side bar shows the touched letter in the dialog TextView and scrolls the list to the
        // first community under that letter.
        ListView sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
        SideBar sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        TextView dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = Alladapter.getPositionForSection(s.charAt(0));
                // -1 means no community starts with the touched letter, so the list stays where it
                // is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the choice is handled.
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
                // 这里要利用adapter.getItem(position)来获取当前position所对应的对象
                changeCb = (CommBean) Alladapter.getItem(position);
                /** 提取电话号码 */
                initPhoneList(changeCb);
                // A change request goes out only when there is no current community or the code
                // differs; picking the same community again just rebuilds the phone list. Houses
                // are cleared before the request, the password comes from shared preferences under
                // the key passWord, and the reply arrives in mhandler.
                if (cb == null || !cb.getCommcode().equals(changeCb.getCommcode())) {
                    GlobalData.houses.clear();
                    BasecommchangeRequest br = new BasecommchangeRequest();
                    br.setPhone(DataManager.getIntance(getActivity()).getPhone());
                    br.setCommcode(changeCb.getCommcode());
                    br.setPassword(SharedPreferencesUtil.getInstance(getActivity()).getStringValue("passWord"));
                    HttpConn.getIntance().basecommchange(mhandler, br);
                }
            }
        });

        // filledData adds the sort letters, PinyinComparator orders the copies, and the adapter
        // gets that sorted list, so positions from the side bar and from clicks refer to it.
        SourceDateList = filledData(cbs);
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        Alladapter = new SortAdapter(getActivity(), SourceDateList);
        sortListView.setAdapter(Alladapter);

        // Full width, height fitted to content, with a background drawable wrapping a null bitmap.
        // Focusable plus outside touchable lets a tap outside the popup close it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置可以获取焦点
        mPopupWindow.setFocusable(true);
        // 设置可以点击外部消失弹出窗口
        mPopupWindow.setOutsideTouchable(true);

    }

    /**
     * 为ListView填充数据
     * 
     * @param cbs
     */
    private List<CommBean> filledData(ArrayList<CommBean> cbs) {
        // Builds new CommBean copies rather than changing the objects in cbs, and adds a sort
        // letter to each. The letter is the upper-cased first character of the name's pinyin when
        // it is A to Z, and "#" otherwise; a pinyin starting with "y" gives "Y", one starting with
        // a digit gives "#".
        List<CommBean> mSortList = new ArrayList<CommBean>();

        for (int i = 0; i < cbs.size(); i++) {
            CommBean commBean = new CommBean();
            commBean.setCommname(cbs.get(i).getCommname());
            commBean.setCommphoto(cbs.get(i).getCommphoto());
            commBean.setCommcode(cbs.get(i).getCommcode());
            commBean.setModuleidlist(cbs.get(i).getModuleidlist());
            commBean.setOrder(cbs.get(i).isOrder());
            commBean.setPhotoname(cbs.get(i).getPhotoname());
            commBean.setTelphone(cbs.get(i).getTelphone());

            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(cbs.get(i).getCommname());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                commBean.setSortLetters(sortString.toUpperCase());
            } else {
                commBean.setSortLetters("#");
            }

            mSortList.add(commBean);
        }
        return mSortList;

    }

    /**
     * Each comma-separated entry of photoname becomes one banner page. Splitting an entry on "&":
     * with two parts, the first is the image path and a non-blank second part becomes the view
     * tag; with three parts the tag is "second,third", so "/a.jpg&42&7" gives path "/a.jpg" and
     * tag "42,7"; otherwise the whole entry is the path, with its last character dropped when it
     * is not blank.
     */
    private void initPagerView(CommBean cb) {
        pageViews.clear();
        String[] photos = cb.getPhotoname().split(",");
        int count = photos.length;
        // Java's split returns one empty element for an empty string, so an empty photoname still
        // gives one page, with an empty path.
        imageCount = count;
        for (int i = 0; i < count; i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.main_home_pager_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imge);

            String phonePath = photos[i];
            if (photos[i].split("&").length == 2) {
                phonePath = photos[i].split("&")[0];
                if (StringUtils.isNotBlank(photos[i].split("&")[1])) {
                    view.setTag(photos[i].split("&")[1]);
                }

            } else if (photos[i].split("&").length == 3) {
                phonePath = photos[i].split("&")[0];
                view.setTag(photos[i].split("&")[1] + "," + photos[i].split("&")[2]);
            } else {
                if (StringUtils.isNotBlank(phonePath)) {
                    phonePath = phonePath.substring(0, phonePath.length() - 1);
                }
            }
            // The image URL is a fixed base string with the path appended directly, with no
            // separator added.
            ImageLoader.getInstance().displayImage("http://community.example/image" + phonePath, iv, imageOptions);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.add(view);
        }
        hpAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
        // Does nothing if a timer is already running, so calling this again after a community
        // switch keeps the current rotation going.
        startImageTimer();
    }

    private void startImageTimer() {
        // Both fields must be null, so only one timer runs at a time; onDestroy nulls them to
        // allow a restart. With a 0 ms delay and a 4000 ms period, the first tick fires at once
        // and moves from page 0 to page 1.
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
     * Four fixed entries. Two share the class name communityCircle and differ only by target, "6"
     * or "exchangegoods", which reaches the launched activity as the code extra. Each mb is a new
     * instance, so the list entries are distinct objects.
     */
    private void initMenu() {
        mibs.clear();
        ModuleBean mb = new ModuleBean();
        mb.setClassname("communityNews");
        mb.setPhotoName(R.drawable.home_notice);
        mb.setModulename("通知公告");
        mibs.add(mb);

        mb = new ModuleBean();
        mb.setClassname("communityActivity");
        mb.setPhotoName(R.drawable.home_action);
        mb.setModulename("社区活动");
        mibs.add(mb);

        mb = new ModuleBean();
        mb.setClassname("communityCircle");
        mb.setPhotoName(R.drawable.home_peo);
        mb.setModulename("好人好事");
        mb.setTarget("6");
        mibs.add(mb);

        mb = new ModuleBean();
        mb.setClassname("communityCircle");
        mb.setPhotoName(R.drawable.home_help);
        mb.setTarget("exchangegoods");
        mb.setModulename("物品置换");
        mibs.add(mb);
        mmAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only when checkNet allows; the server's reply goes to msyshandler, which sets the
     * message icon.
     */
    public void refresh() {
        if (checkNet()) {
            SystemnumberRequest sr = new SystemnumberRequest();
            sr.setPhone(DataManager.getIntance(getActivity()).getPhone());
            HttpConn.getIntance().systemnumber(msyshandler, sr);
        }

    }

    @Override
    public void onClick(View v) {
        // menu_back opens the chat history with action communityFriend and jump "1"; menu_title
        // drops the community popup below the title; menu_next1 opens the phone dialog, or shows a
        // toast when phoneList is empty.
        switch (v.getId()) {
        case R.id.menu_back:
            if (checkNet()) {
                Intent intent = new Intent(getActivity(), ChatAllHistoryActivity.class);
                intent.setAction("communityFriend");
                intent.putExtra("jump", "1");
                startActivity(intent);
            }
            break;
        case R.id.menu_title:
            if (mPopupWindow != null) {
                mPopupWindow.showAsDropDown(mTitle);
            }
            break;
        case R.id.menu_next1:
            if (phoneList.size() > 0) {
                showCustomeDialog();
            } else {
                ToastUtil.showToast(getResources().getString(R.string.phone_null_totast), getActivity());
            }

            break;

        }

    }

    @Override
    public void onDestroy() {
        // Both fields are nulled along with the cancel, so startImageTimer's guard lets
        // onCreateView start a new timer when the cached view comes back.
        if (imageTimer != null) {
            imageTimer.cancel();
            imageTimer = null;
            imageTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with result code 0 reloads the login entity; other results leave it
        // as is.
        if (requestCode == 0 && resultCode == 0) {
            loginReponseEntity = DataManager.getIntance(getActivity()).getLe();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Description: 更新所展示的图片
     * 
     */
    private void updatesImage() {
        // TimerTask runs on the timer's own thread, so the page change is posted to the view's UI
        // thread. With imageCount 3 the index goes 0, 1, 2, 0 and so on.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                selectIndex++;
                if (selectIndex >= imageCount) {// 最后一张向第一张循环
                    selectIndex = 0;
                }
                viewPager.setCurrentItem(selectIndex);
                mIndicator.setCurrentItem(selectIndex);
            }
        });
    }

    /** 弹出号码选择列表 */
    private void showCustomeDialog() {
        // A new dialog is built on each call and stored in customDialog, which the cancel button
        // and the item click both dismiss.
        View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_view, null);
        ListView phoneListView = (ListView) dialog_view.findViewById(R.id.custom_dialog_listview);
        TextView cancle = (TextView) dialog_view.findViewById(R.id.cancle_control);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        CustomDialogAdapter cdAdapter = new CustomDialogAdapter(getActivity(), phoneList);
        phoneListView.setAdapter(cdAdapter);
        customDialog = new UTDialogAnimation(getActivity());
        customDialog.showDialog(dialog_view, 0, 0, getResources().getString(R.string.phone_list_title));
        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                try {
                    // An item is split on ":"; "物业:12345" dials "12345", and an item with no colon
                    // dials the whole string. The dialog closes after the call even when the split
                    // throws.
                    String itemValue = String.valueOf(arg0.getItemAtPosition(position));
                    String[] values = itemValue.split(":");
                    if (values.length > 0) {
                        String phone = values.length > 1 ? values[1] : values[0];
                        callPhone(phone);
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
                customDialog.dismiss();
            }
        });
    }

    /** 电话号码初始化 */
    private void initPhoneList(CommBean cbm) {
        // phoneList is cleared first, so a community with an empty phone string leaves it empty,
        // and DataManager then keeps its previous list. Otherwise the comma-separated numbers are
        // added in order and the same list is handed to DataManager.
        phoneList.clear();
        if (cbm.getTelphone().length() > 0) {
            String[] phones = cbm.getTelphone().split(",");
            for (int i = 0; i < phones.length; i++) {
                phoneList.add(phones[i]);
            }
            DataManager.getIntance(getActivity()).setPhones(phoneList);
        }
    }

    private void loadUrlWithWeb(String communityId, String isbound, String phone) {
        // clearCache(true) also removes cached files on disk, so the page is fetched again. The
        // query has the fields commcode, type=3, phone and isbound; community C01, phone P and
        // bound flag 1 give "?commcode=C01&type=3&phone=P&isbound=1".
        mWebView.clearCache(true);
        String paramStr = String.format("?commcode=%s&type=3&phone=%s&isbound=%s", communityId, phone, isbound);
        mWebView.loadUrl(HttpPostManager.host("http://community.example") + "/ddadmin/dd_admin/htmlPost/ddHtml" + paramStr);
    }

    /**
     * Handles the message count reply. The icon shows its plain state only when the server count
     * is the string "0" and the local chat unread count is 0; any other reply highlights it. Other
     * message codes are ignored.
     */
    private Handler msyshandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case Constant.MSG_OK_1:
                SystemnumberResponse sr = (SystemnumberResponse) msg.obj;
                if (sr != null) {
                    int num = EMChatManager.getInstance().getUnreadMsgsCount();
                    if ("0".equals(sr.getNum()) && num == 0) {
                        mHome.setImageResource(R.drawable.ic_home_msg);
                    } else {
                        mHome.setImageResource(R.drawable.ic_home_msg_h);
                    }

                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    // 设置Handler
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            case Constant.MSG_OK_1:
                // 新的改变社区
                LoginReponseEntity lr = (LoginReponseEntity) msg.obj;
                if (lr != null) {
                    loginReponseEntity.setCommcode(lr.getCommcode());
                    loginReponseEntity.setIsvalidator(lr.getIsvalidator());
                    loginReponseEntity.setHouses(lr.getHouses());
                    loginReponseEntity.setBindinglist(cbsm);
                    DataManager.getIntance(getActivity()).getMenuItem(loginReponseEntity);
                    // 切换社区后，将新增的房产存储到全局程序中
                    GlobalData.houses = lr.getHouses();
                    // 告诉WebView角标受影响
                    loadUrlWithWeb(lr.getCommcode(), lr.getIsvalidator(), DataManager.getIntance(getActivity()).getPhone());
                    // Runs after GlobalData.houses is replaced, so the rebuilt popup lists the new
                    // community's houses; the entity is then saved to file.
                    getPopupWindow();
                    DDUtil.writeFileData(getActivity(), loginReponseEntity);
                    // Only now does the pending choice become the current community, followed by
                    // its phone list, title and banner pages.
                    cb = changeCb;
                    /** 提取电话号码 */
                    initPhoneList(cb);
                    mTitle.setText(cb.getCommname());
                    initPagerView(cb);
                }
                break;
            // For an error, msg.obj is the message text from the server layer, shown as a toast;
            // cb and changeCb stay as they were.
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                ToastUtil.showToast(errmsg, getActivity());
                break;

            }
            super.handleMessage(msg);
        }
    };
}
