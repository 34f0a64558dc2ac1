/*
 * Builds the community home screen: a header with message and phone icons and a community-name
 * title, an auto-rotating banner pager, a fixed eight-item module grid and an embedded web page
 * for the current community. onCreateView inflates and initializes the view only once and caches
 * it; later calls reuse it, restart the banner timer and refresh the unread badge. Tapping the
 * title opens a popup of communities sorted by pinyin initial. Picking a different community sends
 * a change request, and the reply on mhandler updates the shared login state, web page, phone
 * list, title and banners. A Timer advances the banner every four seconds by posting to the pager,
 * and onDestroy cancels it.
 */
package com.dd.community.new_business.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.dd.community.business.base.dd.DdBindCardActivity;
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
 * The fragment is its own click listener, and onClick routes the message icon, phone icon and
 * title by view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private ViewPager viewPager;
    private IconPageIndicator mIndicator;
    private ArrayList<View> pageViews;// 头部广告条视图
    private ArrayList<ModuleBean> mibs;// 模块
    private ArrayList<CommBean> cbs;// 社区
    private ArrayList<CommBeanMy> cbsm;// 社区
    /**
     * Both the swipe listener and the timer's posted runnable write this on the main thread, so
     * auto-rotation carries on from wherever the user last swiped.
     */
    private int selectIndex = 0;// 广告条位置
    /**
     * Set by initPagerView. It is the wrap bound in updatesImage and the condition for restarting
     * the timer when the cached view is reused.
     */
    private int imageCount = 0;// 头部广告条数量
    private final int HOME_PAGE_TIME = 4000;// 定时器时间
    /**
     * With zero delay the first tick runs at once, so with three banners the pager jumps from page
     * 0 to page 1 right after the banners load.
     */
    private final int HOME_PAGE_DELAY_TIME = 0;// 定时器延时

    /**
     * Timer and task are null together to mean "not running". startImageTimer only creates them
     * when both are null, and onDestroy nulls both.
     */
    private Timer imageTimer = null;// 定时器
    private TimerTask imageTask = null;// 定时器任务

    private HomePageAdapter hpAdapter;// 广告条适配器
    private NoScrollGridView mGv;
    private MainMenuAdapter mmAdapter;
    public DisplayImageOptions imageOptions;
    private TextView mTitle;
    private ImageView mHome, mPhone;

    private PopupWindow mPopupWindow;
    /**
     * Replaced by changeCb only after the server accepts a community change, so until then it
     * still names the previous community.
     */
    private CommBean cb;// 默认社区
    private CommBean changeCb;
    /**
     * Static, so every instance shares it. mhandler updates its fields in place and
     * onActivityResult reloads it from DataManager.
     */
    public static LoginReponseEntity loginReponseEntity;
    private WebView mWebView;

    /**
     * Each entry is either "label:number" or a bare number, taken from the community's
     * comma-separated telphone field.
     */
    public List<String> phoneList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before upUI, because upUI reads cb, loginReponseEntity and the
        // adapters that initData creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_bus_home, null);
            initData();
            upUI(rootView);
        } else if (imageCount > 0) {
            startImageTimer();// 切回首页时重新启动onDestroy停掉的广告条
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every call, whether the view was just built or reused, so the message badge is
        // checked each time the tab is shown.
        refresh();
        return rootView;
    }

    /**
     * Binds views, attaches the web view client, sets up banner image options and builds the
     * community popup. When a default community exists, it also fills the title, phone list, web
     * page and banners.
     */
    @SuppressLint("ResourceType")
    public void upUI(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        mIndicator = (IconPageIndicator) view.findViewById(R.id.indicator);
        mGv = (NoScrollGridView) view.findViewById(R.id.menu_grid);
        mGv.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置点击GridView的Item不显示任何颜色
        mWebView = (WebView) view.findViewById(R.id.menu_web);
        // JavaScript and a chrome client are set before the custom client is attached, so they are
        // in place before loadUrlWithWeb first loads a page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        WVJBWebViewClient mWebViewClient = new MyWebViewClient(mWebView, getActivity());
        mWebViewClient.enableLogging();
        mWebView.setWebViewClient(mWebViewClient);
        // Used by initPagerView for every banner image, with the same placeholder shown while
        // loading and for empty URIs.
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.defult_image) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
                .build();
        // Built here so a title tap always has a popup to show; it depends on cbs having been
        // filled by initData.
        getPopupWindow();
        mHome = (ImageView) view.findViewById(R.id.menu_back);
        mHome.setImageResource(R.drawable.ic_home_msg);
        mPhone = (ImageView) view.findViewById(R.id.menu_next1);
        mPhone.setImageResource(R.drawable.ic_home_phone);
        mTitle = (TextView) view.findViewById(R.id.menu_title);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,  // 左上右下
                getResources().getDrawable(R.drawable.ic_home_xq), null);
        mHome.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        // With no default community, the title, phones, web page and banners stay empty until the
        // user picks one from the popup.
        if (cb != null) {
            if (cb.getCommname() != null) {
                mTitle.setText(cb.getCommname());
                initPhoneList(cb);
            }
            // This runs even when the community name is null; only the title and phone list depend
            // on the name check above.
            loadUrlWithWeb(cb.getCommcode(), loginReponseEntity.getIsvalidator(), DataManager.getIntance(getActivity()).getPhone());
        }
        mGv.setAdapter(mmAdapter);
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network the tap opens nothing and hands off to
                // CommunityUtil.setNetworkMethod instead.
                if (!CommunityUtil.checkNetwork(getActivity())) {
                    CommunityUtil.setNetworkMethod(getActivity());
                    return;
                }
                // Per initMenu's order, positions 0, 6 and 7 are notices, neighbour help and good
                // deeds. Tapping any other module while unbound shows the bind-property prompt.
                if ("N".equals(loginReponseEntity.getIsvalidator())) {
                    // 未绑定房产时只开放部分模块
                    if (position == 0 || position == 6 || position == 7) {
                        ModuleBean mb = (mibs.get(position));
                        // The action is the module's classname, and "code" carries its target.
                        // That target is null for the first six modules, while the last two share
                        // the communityCircle action and differ only by "neighbourhelp" versus
                        // "6".
                        Intent intent = new Intent();
                        intent.setAction(mb.getClassname());
                        intent.putExtra("code", mb.getTarget());
                        startActivity(intent);

                    } else {
                        showFanDialog();
                    }
                } else {
                    // Any isvalidator value other than "N", including null, opens every module.
                    ModuleBean mb = (mibs.get(position));
                    Intent intent = new Intent();
                    intent.setAction(mb.getClassname());
                    intent.putExtra("code", mb.getTarget());
                    startActivity(intent);
                }
            }

        });

        // pageViews backs this adapter and initPagerView refills it in place, so the same adapter
        // stays attached across community changes.
        viewPager.setAdapter(hpAdapter);
        mIndicator.setViewPager(viewPager);
        // Fills mibs after the grid adapter is set; initMenu's notifyDataSetChanged makes the grid
        // pick up the items.
        initMenu();
        if (cb != null) {
            initPagerView(cb);// 处理滚动广告条
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Keeps the timer's index in step with manual swipes.
                selectIndex = position;

                mIndicator.setCurrentItem(selectIndex);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private CharacterParser characterParser;
    /**
     * Sorted copies of the community list shown in the popup, built by filledData.
     */
    private List<CommBean> SourceDateList;

    PinyinComparator pinyinComparator = null;

    /**
     * Loads the default community, the login entity and the community list from DataManager, and
     * creates the module and banner lists with adapters bound to them.
     */
    private void initData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        cb = DataManager.getIntance(getActivity()).getCb();
        loginReponseEntity = DataManager.getIntance(getActivity()).getLe();
        mibs = new ArrayList<ModuleBean>();
        mmAdapter = new MainMenuAdapter(getActivity(), mibs);
        cbs = new ArrayList<CommBean>();
        cbs.addAll(DataManager.getIntance(getActivity()).getCbs());
        cbsm = new ArrayList<>();
        // Kept so mhandler can put this binding list back on the login entity after a community
        // change.
        cbsm = DataManager.getIntance(getActivity()).getLe().getBindinglist();

        pageViews = new ArrayList<View>();
        hpAdapter = new HomePageAdapter(getActivity(), pageViews);
    }

    @SuppressLint("ResourceAsColor")
    public void getPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_community_assor_two, null);
        TextView binded = (TextView) view.findViewById(R.id.text_binded);
        TextView bindeaTXT = (TextView) view.findViewById(R.id.binded);

        if (GlobalData.houses.size() == 0) {
            binded.setText("当前社区下没有房产");
        } else {
            // The builder only ever holds the label. House names go newline-separated into
            // bindeaTXT with no trailing newline, so houses A, B and C read "A\nB\nC".
            StringBuilder builder = new StringBuilder();
            if (GlobalData.houses.size() != 0) builder.append("已绑定房产：");
            for (int i = 0; i < GlobalData.houses.size(); i++) {
                HouseEntity entity = GlobalData.houses.get(i);
                bindeaTXT.append(entity.getHousename());
                if (GlobalData.houses.size() > 1 && i != GlobalData.houses.size() - 1) {
                    bindeaTXT.append("\n");
                }
                System.out.println("房产信息：" + bindeaTXT.getText().toString());
            }
            binded.setText(builder.toString());
        }
        ListView sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
        SideBar sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        TextView dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = Alladapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

                // The phone list switches to the picked community at once, before any server reply
                // and even if the pick is the current community.
                changeCb = (CommBean) Alladapter.getItem(position);
                initPhoneList(changeCb);

                // The request is only sent when there is no current community or the code differs,
                // so re-picking the current one goes no further. Houses are cleared first and the
                // successful reply refills them.
                if (cb == null || !cb.getCommcode().equals(changeCb.getCommcode())) {
                    GlobalData.houses.clear();
                    BasecommchangeRequest br = new BasecommchangeRequest();
                    br.setPhone(DataManager.getIntance(getActivity()).getPhone());
                    br.setCommcode(changeCb.getCommcode());
                    br.setPassword(SharedPreferencesUtil.getInstance(getActivity()).getStringValue("passWord"));
                    // The reply arrives on mhandler, which commits changeCb as cb on success.
                    HttpConn.getIntance().basecommchange(mhandler, br);
                }

            }
        });

        // The listeners above read Alladapter only when touched, by which time it has been
        // assigned here.
        SourceDateList = filledData(cbs);
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        Alladapter = new SortAdapter(getActivity(), SourceDateList);
        sortListView.setAdapter(Alladapter);

        // Full width and content height. A background drawable, even an empty one, together with
        // focusable and outside-touchable settings lets a tap outside the popup dismiss it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    private SortAdapter Alladapter;

    /**
     * Copies each community into a new bean and sets its sort letter from the first pinyin letter
     * of the name. A name whose pinyin starts with "w" gets "W", and one starting with anything
     * that is not A–Z gets "#".
     */
    private List<CommBean> filledData(ArrayList<CommBean> cbs) {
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
            //汉字转换成拼音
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
     * Rebuilds the banner pages from the comma-separated photoname field. An entry "p&t" shows
     * path p and tags the page "t" when t is not blank, and "p&x&y" tags it "x,y". Any other entry
     * is shown whole minus its last character, so a five-character entry loses its fifth.
     */
    private void initPagerView(CommBean cb) {
        /** 清除轮播图视图 **/
        pageViews.clear();
        /** 画轮播视图组 **/
        String[] photos = cb.getPhotoname().split(",");
        int count = photos.length;
        // An empty photoname still splits into one empty entry, so it yields one page with an
        // empty path and imageCount 1.
        imageCount = count;
        for (int i = 0; i < count; i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.main_home_pager_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imge);
            String phonePath = photos[i];
            if (photos[i].split("&").length == 2) {
                phonePath = photos[i].split("&")[0];
                if (StringUtils.isNotBlank(photos[i].split("&")[1]))
                    view.setTag(photos[i].split("&")[1]);
            } else if (photos[i].split("&").length == 3) {
                phonePath = photos[i].split("&")[0];
                view.setTag(photos[i].split("&")[1] + "," + photos[i].split("&")[2]);
            } else {
                if (StringUtils.isNotBlank(phonePath))
                    phonePath = phonePath.substring(0, phonePath.length() - 1);
            }

            // The parsed path is appended to a fixed image-host prefix and loaded with the shared
            // imageOptions.
            ImageLoader.getInstance().displayImage("http://portal.example/image" + phonePath,
                    iv, imageOptions);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(lp);
            pageViews.add(view);
        }
        // Both adapter and indicator must be told about the new pages. The timer call does nothing
        // if rotation is already running, so the existing timer keeps going and wraps at the new
        // count on its next tick.
        hpAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
        startImageTimer();
    }

    /** 启动首页广告条 */
    private void startImageTimer() {
        // This guard prevents a second timer from driving the pager alongside the first.
        if (null == imageTimer && null == imageTask) {
            imageTimer = new Timer();
            imageTask = new TimerTask() {
                public void run() {
                    updatesImage();
                }
            };
            // 定时启动
            imageTimer.schedule(imageTask, HOME_PAGE_DELAY_TIME, HOME_PAGE_TIME);
        }
    }


    /**
     * The fixed order matters: the grid click handler picks positions 0, 6 and 7 as the only
     * modules open to users without a bound property.
     */
    private void initMenu() {
        mibs.clear();
        ModuleBean mb = new ModuleBean();
        mb.setClassname("communityNews");
        mb.setPhotoName(R.drawable.home_notice);
        mb.setModulename("通知公告");
        mibs.add(mb);

        ModuleBean mb1 = new ModuleBean();
        mb1.setClassname("communityActivity");
        mb1.setPhotoName(R.drawable.home_action);
        mb1.setModulename("社区活动");
        mibs.add(mb1);

        ModuleBean mb2 = new ModuleBean();
        mb2.setClassname("communityShop");
        mb2.setPhotoName(R.drawable.home_shop);
        mb2.setModulename("社区周边");
        mibs.add(mb2);

        ModuleBean mb3 = new ModuleBean();
        mb3.setClassname("communityPointMall");
        mb3.setPhotoName(R.drawable.home_scroe);
        mb3.setModulename("积分兑换");
        mibs.add(mb3);

        ModuleBean mb4 = new ModuleBean();
        mb4.setClassname("communityLottery");
        mb4.setPhotoName(R.drawable.home_chouj);
        mb4.setModulename("积分抽奖");
        mibs.add(mb4);

        ModuleBean mb5 = new ModuleBean();
        mb5.setClassname("communityCustomer");
        mb5.setPhotoName(R.drawable.home_in);
        mb5.setModulename("访客通行");
        mibs.add(mb5);

        ModuleBean mb6 = new ModuleBean();
        mb6.setClassname("communityCircle");
        mb6.setPhotoName(R.drawable.home_help);
        mb6.setTarget("neighbourhelp");
        mb6.setModulename("邻里互助");
        mibs.add(mb6);

        ModuleBean mb7 = new ModuleBean();
        mb7.setClassname("communityCircle");
        mb7.setPhotoName(R.drawable.home_peo);
        mb7.setModulename("好人好事");
        mb7.setTarget("6");
        mibs.add(mb7);

        mmAdapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    public void refresh() {
        if (checkNet()) {
            SystemnumberRequest sr = new SystemnumberRequest();
            sr.setPhone(DataManager.getIntance(getActivity()).getPhone());
            HttpConn.getIntance().systemnumber(msyshandler, sr);
        }

    }

    private Handler msyshandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case Constant.MSG_OK_1:// 成功
                    SystemnumberResponse sr = (SystemnumberResponse) msg.obj;
                    if (sr != null) {
                        int num = EMChatManager.getInstance().getUnreadMsgsCount();

                        // The plain icon shows only when the server count string is "0" and there
                        // are no unread chat messages. Server "0" with two unread chats still
                        // shows the highlighted icon.
                        if ("0".equals(sr.getNum()) && num == 0) {
                            mHome.setImageResource(R.drawable.ic_home_msg);
                        } else {
                            mHome.setImageResource(R.drawable.ic_home_msg_h);
                        }

                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * On success, merges the reply into the shared login entity and keeps the saved binding list.
     * It then reloads the web page, rebuilds menu items, replaces the house list, rebuilds the
     * popup, saves the entity, and finally commits the picked community. On error, it shows the
     * server message as a toast.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case Constant.MSG_OK_1:// 成功
                    LoginReponseEntity lr = (LoginReponseEntity) msg.obj;

                    if (lr != null) {
                        loginReponseEntity.setCommcode(lr.getCommcode());
                        loginReponseEntity.setIsvalidator(lr.getIsvalidator());
                        loginReponseEntity.setHouses(lr.getHouses());
                        loginReponseEntity.setBindinglist(cbsm);
                        loginReponseEntity.setIshaslifestaff(lr.getIshaslifestaff());
                        loadUrlWithWeb(lr.getCommcode(), lr.getIsvalidator(), DataManager.getIntance(getActivity()).getPhone());
                        DataManager.getIntance(getActivity()).getMenuItem(loginReponseEntity);
                        GlobalData.houses = lr.getHouses();
                        // This must follow the GlobalData.houses assignment, since the popup's
                        // house summary reads that list.
                        getPopupWindow();
                        DDUtil.writeFileData(getActivity(), loginReponseEntity);
                        // Only now does the picked community become current; title and banners
                        // below are driven from it.
                        cb = changeCb;

                        initPhoneList(cb);
                        mTitle.setText(cb.getCommname());
                        initPagerView(cb);

                    }

                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, getActivity());
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }

    };

    /**
     * Handles the three header views registered in upUI.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                if (checkNet()) {
                    // Opens the chat history screen with the communityFriend action and jump set
                    // to "1".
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
                // With no phone numbers for the community, a toast is shown instead of the dialog.
                if (phoneList.size() > 0) {
                    showCustomeDialog();
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.phone_null_totast), getActivity());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the bind-card screen opened by showFanDialog returns with these codes, the login
        // entity is reloaded so the isvalidator gating reflects any new binding.
        if (requestCode == 0 && resultCode == 0) {
            loginReponseEntity = DataManager.getIntance(getActivity()).getLe();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancelling and nulling both fields lets startImageTimer create a fresh timer when
        // onCreateView reuses the cached view.
        if (imageTimer != null) {
            imageTimer.cancel();
        }
        imageTimer = null;
        imageTask = null;
        super.onDestroy();
    }

    /**
     * Called on the timer thread; the posted runnable advances and wraps the index on the main
     * thread, so three banners cycle 0, 1, 2, 0.
     */
    private void updatesImage() {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                selectIndex++;
                if (selectIndex >= imageCount) {
                    selectIndex = 0;
                }

                viewPager.setCurrentItem(selectIndex);
                mIndicator.setCurrentItem(selectIndex);
            }
        });
    }

    UTDialogAnimation customDialog = null;

    /**
     * Builds a new dialog on each call listing phoneList. A picked entry is split on ":" and the
     * piece after the first colon, or the whole entry, goes to callPhone, so "Office:12345" dials
     * "12345".
     */
    private void showCustomeDialog() {
        final View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_view, null);
        final ListView phoneListView = (ListView) dialog_view.findViewById(R.id.custom_dialog_listview);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String[] values = String.valueOf(parent.getItemAtPosition(position)).split(":");
                    if (values.length > 0) {
                        callPhone(values.length > 1 ? values[1] : values[0]);
                    }
                } catch (ArrayIndexOutOfBoundsException AOUB) {
                    AOUB.printStackTrace();
                }
                // The dialog closes after any pick, even if splitting threw.
                customDialog.dismiss();
            }
        });
    }

    /**
     * Prompts an unbound user to bind a property. OK starts DdBindCardActivity with request code
     * 0, which onActivityResult handles.
     */
    public void showFanDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_dd_dialog, null);
        TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
        TextView mOk = (TextView) view.findViewById(R.id.ok_btn);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(getActivity(), DdBindCardActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * 对电话号码字符串进行处理
     */
    private void initPhoneList(CommBean cmb) {
        // Always cleared first, so an empty telphone leaves the list empty. DataManager's stored
        // phones are only replaced when there is at least one entry.
        phoneList.clear();
        if (cmb.getTelphone().length() > 0) {
            String[] phones = cmb.getTelphone().split(",");
            for (int i = 0; i < phones.length; i++) {
                phoneList.add(phones[i]);
            }
            DataManager.getIntance(getActivity()).setPhones(phoneList);
        }
    }

    /**
     * Clears the WebView cache, then loads the admin page with commcode, a fixed type of 1, phone
     * and isbound in the query. The arguments are passed in query order, not in this method's
     * parameter order.
     */
    private void loadUrlWithWeb(String communityId, String isbound, String phone) {
        mWebView.clearCache(true);
        String paramStr = String.format("?commcode=%s&type=1&phone=%s&isbound=%s", communityId, phone, isbound);
        String url = HttpPostManager.host("http://portal.example") + "/ddadmin/dd_admin/htmlPost/ddHtml" + paramStr;
        mWebView.loadUrl(url);
    }

}
