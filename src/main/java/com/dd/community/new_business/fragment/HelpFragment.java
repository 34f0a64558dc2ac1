/*
 * Shows a swipeable pager of staff members from the life-adviser request, a web page for the
 * selected one, and a grid of menu entries built from the same reply. onResume calls requestData,
 * and its reply arrives in mHandler. The handler refills mLifeStaffs, which the pager adapter
 * shares, picks the staff at postion, loads that staff's page through loadUrlWithWeb and rebuilds
 * the menu list through initMenu. Swiping the pager updates lf, postion and helpUrl, which the
 * chat and phone buttons and the grid click handler then read.
 */
package com.dd.community.new_business.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.HelpMenuAdapter;
import com.dd.community.business.base.main.WebViewActivity;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.mode.LifeModule;
import com.dd.community.mode.LifeStaff;
import com.dd.community.new_business.web.MyWebViewClient;
import com.dd.community.new_business.web.WVJBWebViewClient;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.viewpagerindicator.IconPageIndicator;
import com.dd.community.viewpagerindicator.IconPagerAdapter;
import com.dd.community.web.HttpPostManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MylifeadviserRequest;
import com.dd.community.web.response.MylifeadviserResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Inflated once and reused, so the views and adapters wired by upUi survive when the
	 * fragment's view is recreated.
	 */
	private View rootView;
	private ViewPagerFramgentAdapter mAdapter;
	private ViewPager mViewPager;
	private WebView mWebView;
	private IconPageIndicator mIndicator;
	private HelpMenuAdapter mHelpMenuAdapter;
	private NoScrollGridView mGridView;
	/**
	 * The same list instance is handed to HelpMenuAdapter, so it is cleared and refilled in place
	 * rather than reassigned.
	 */
	private ArrayList<LifeModule> mibs;
	/**
	 * Shared by reference with the pager adapter, where it is held as mStrings, so changes here
	 * change the pages after a notify.
	 */
	private ArrayList<LifeStaff> mLifeStaffs;// 管家
	/**
	 * The currently selected staff member; it stays null until the first reply or page change, and
	 * onClick ignores taps until then.
	 */
	private LifeStaff lf;
	/**
	 * The store URL of the selected staff member, read only by the "lifeshopping" menu entry.
	 */
	private String helpUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.new_bus_help, null);
			upUi(rootView);
		}
		// A view can have only one parent, and adding the cached view to a new container while it
		// is still attached to the old one would throw, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads staff and menu on every resume; the reply is handled by mHandler.
		requestData();
	}

	@Override
	public void onClick(View v) {
		if (lf == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.menu_next:
			// Builds the chat id by prefixing the user id and lowercasing it, e.g. userid "AB12"
			// becomes "x90ab12".
			String userName = "x90" + lf.getUserid();
			userName = userName.toLowerCase();
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("userId", userName);
			intent.putExtra("userName", lf.getName());
			startActivity(intent);
			break;
		case R.id.menu_next1:
			callPhone(lf.getTel());
			break;
		}
	}

	/**
	 * Wires the header buttons, the pager with its indicator, the WebView and the menu grid, each
	 * backed by an empty list until the first reply arrives.
	 */
	private void upUi(View view) {
		ImageView phone = (ImageView) view.findViewById(R.id.menu_next1);
		phone.setImageResource(R.drawable.ic_phone);
		phone.setOnClickListener(this);
		ImageView scr = (ImageView) view.findViewById(R.id.menu_next);
		scr.setImageResource(R.drawable.ic_scr);
		scr.setOnClickListener(this);
		view.findViewById(R.id.menu_back).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.menu_title)).setText("生活顾问");
		mIndicator = (IconPageIndicator) view.findViewById(R.id.indicator);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mLifeStaffs = new ArrayList<LifeStaff>();
		mAdapter = new ViewPagerFramgentAdapter(getChildFragmentManager(),
				mLifeStaffs);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager);
		mGridView = (NoScrollGridView) view.findViewById(R.id.menu);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mWebView = (WebView) view.findViewById(R.id.webView);
		// Pages loaded by loadUrlWithWeb run JavaScript, and MyWebViewClient handles their
		// navigation with logging turned on.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient());
		WVJBWebViewClient mWebViewClient = new MyWebViewClient(mWebView,
				getActivity());
		mWebViewClient.enableLogging();
		mWebView.setWebViewClient(mWebViewClient);
		mibs = new ArrayList<LifeModule>();
		mHelpMenuAdapter = new HelpMenuAdapter(getActivity(), mibs);
		mGridView.setAdapter(mHelpMenuAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView,
					int position, long id) {
				// Type "app" starts an implicit intent whose action is the module's classname, and
				// type "url" opens WebViewActivity. The two checks are separate ifs, and any other
				// type does nothing.
				LifeModule lifeModule = mibs.get(position);
				if (lifeModule.getType().equals("app")) {
					Intent intent = new Intent();
					intent.setAction(mibs.get(position).getClassname());
					startActivity(intent);
				}
				if (lifeModule.getType().equals("url")) {
					// Without a store URL, "lifeshopping" fails this test and also the "homework"
					// test, so it falls to the last branch and opens the module's own url.
					if (lifeModule.getClassname().equals("lifeshopping")
							&& !TextUtils.isEmpty(helpUrl)) {
						Intent intent = new Intent(getActivity(),
								WebViewActivity.class);
						intent.putExtra("name", lifeModule.getModulename());
						intent.putExtra("html", helpUrl);
						startActivity(intent);
					} else if (lifeModule.getClassname().equals("homework")) {
						Intent intent = new Intent(getActivity(),
								WebViewActivity.class);
						intent.putExtra("name", lifeModule.getModulename());
						// Replaces the placeholder with the stored phone, e.g. "a?p=#phone#" with
						// phone "555" becomes "a?p=555".
						intent.putExtra(
								"html",
								lifeModule.getUrl().replace(
										"#phone#",
										DataManager.getIntance(getActivity())
												.getPhone()));
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								WebViewActivity.class);
						intent.putExtra("name", lifeModule.getModulename());
						intent.putExtra("html", lifeModule.getUrl());
						startActivity(intent);
					}
				}
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {
				mIndicator.setCurrentItem(page);
				// Keeps lf, postion and helpUrl in step with the visible page so the buttons, the
				// menu and the web page all refer to the same staff member.
				lf = mLifeStaffs.get(page);
				postion = page;
				helpUrl = mLifeStaffs.get(page).getStoreurl();
				loadUrlWithWeb(lf.getPid());
			}

			@Override
			public void onPageScrolled(int page, float offset, int offsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 加载指定管家的页面
	 */
	private void loadUrlWithWeb(String pid) {
		// Clears the cache so the page for a newly selected staff member is fetched fresh. The
		// query fixes type to "2", so pid "7" yields "?commcode=C&type=2&phone=P&pid=7" appended
		// to the page path.
		mWebView.clearCache(true);
		String paramStr = String.format("?commcode=%s&type=%s&phone=%s&pid=%s",
				DataManager.getIntance(getActivity()).getCommcode(), "2",
				DataManager.getIntance(getActivity()).getPhone(), pid);
		mWebView.loadUrl(HttpPostManager.host("http://community.example") + "/ddadmin/dd_admin/htmlPost/ddHtml" + paramStr);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies can arrive after the fragment is detached; returning early avoids touching
			// getActivity or the views then.
			if (!isAdded()) {
				return;
			}
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MylifeadviserResponse mr = (MylifeadviserResponse) msg.obj;
				// A missing or empty staff list leaves the previous staff, page and menu
				// unchanged, because the menu is also rebuilt only inside this branch.
				if (mr.getPropertystaffs() != null
						&& mr.getPropertystaffs().size() > 0) {
					// 管家
					mLifeStaffs.clear();
					mLifeStaffs.addAll(mr.getPropertystaffs());
					// Keeps the selected index across refreshes; if the new list is shorter, lf
					// keeps its previous value and no page is loaded.
					if (postion < mLifeStaffs.size()) {
						lf = mLifeStaffs.get(postion);
						loadUrlWithWeb(lf.getPid());
					}
					if (null != mLifeStaffs && mLifeStaffs.size() > 0) {
						helpUrl = lf.getStoreurl();
					}
					// Because getItemPosition returns POSITION_NONE, this notify makes the pager
					// rebuild every page from the new list.
					mAdapter.notifyDataSetChanged();
					mIndicator.notifyDataSetChanged();
					// 菜单
					initMenu(mr.getModulelist());
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			}
		}
	};

	/**
	 * 获取数据
	 */
	private void requestData() {
		// Sends nothing unless the network is available and the account's validator flag is "Y",
		// so the screen keeps its last data otherwise.
		if (checkNet()) {
			if (DataManager.getIntance(getActivity()).getLe().getIsvalidator()
					.equals("Y")) {
				MylifeadviserRequest request = new MylifeadviserRequest();
				request.setPhone(DataManager.getIntance(getActivity())
						.getPhone());
				request.setUserid(DataManager.getIntance(getActivity())
						.getPhone());
				request.setCommcode(DataManager.getIntance(getActivity())
						.getLe().getCommcode());
				HttpConn.getIntance().mylifeadviser(mHandler, request);
			}
		}
	}

	/**
	 * Keeps only modules whose classname equals one of entries 0 to 29 of local_menu_items, gives
	 * each one the icon for its matching index and drops the rest, keeping the server's order. A
	 * module that matches no entry is compared with menus[29], so the array must hold at least 30
	 * entries.
	 */
	private void initMenu(List<LifeModule> list) {
		int count = list.size();
		mibs.clear();
		String[] menus = getResources().getStringArray(
				R.array.local_menu_items);
		for (int i = 0; i < count; i++) {
			LifeModule lifeModule = list.get(i);
			if (menus[0].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_news_1_press);
				mibs.add(lifeModule);
			} else if (menus[1].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[2].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[3].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_myhome_press);
				mibs.add(lifeModule);
			} else if (menus[4].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_lifr_jf);
				mibs.add(lifeModule);
			} else if (menus[5].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_help_jy);
				mibs.add(lifeModule);
			} else if (menus[6].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[7].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[8].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[9].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[10].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[11].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[12].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[13].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[14].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_friend1);
				mibs.add(lifeModule);
			} else if (menus[15].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[16].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_finance_press);
				mibs.add(lifeModule);
			} else if (menus[17].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[18].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[19].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[20].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[21].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_help_wx);
				mibs.add(lifeModule);
			} else if (menus[22].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_help_yy);
				mibs.add(lifeModule);
			} else if (menus[23].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[24].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.icon_menu_actions_press);
				mibs.add(lifeModule);
			} else if (menus[25].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_help_gw);
				mibs.add(lifeModule);
			} else if (menus[26].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_help_xc);
				mibs.add(lifeModule);
			} else if (menus[27].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_help_xy);
				mibs.add(lifeModule);
			} else if (menus[28].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_help_bm);
				mibs.add(lifeModule);
			} else if (menus[29].equals(lifeModule.getClassname())) {
				lifeModule.setPhotoname(R.drawable.ic_question);
				mibs.add(lifeModule);
			}
		}
		mHelpMenuAdapter.notifyDataSetChanged();
	}

	/**
	 * The index of the selected pager page, written by the page listener and read by mHandler; it
	 * starts at the first page.
	 */
	int postion = 0;

	/**
	 * Builds one AdvserFragment per staff member from the shared list, and gives every indicator
	 * tab the same icon.
	 */
	class ViewPagerFramgentAdapter extends FragmentStatePagerAdapter implements
			IconPagerAdapter {
		private ArrayList<LifeStaff> mStrings;

		public ViewPagerFramgentAdapter(FragmentManager fm,
				ArrayList<LifeStaff> strs) {
			super(fm);
			mStrings = strs;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Treats every existing page as gone, so notifyDataSetChanged recreates all pages
			// rather than keeping stale ones.
			return POSITION_NONE;
		}

		@Override
		public int getIconResId(int index) {
			return R.drawable.perm_group_location;
		}

		@Override
		public Fragment getItem(int position) {
			AdvserFragment advserFragment = new AdvserFragment();
			Bundle bundle = new Bundle();
			// The staff member is passed to the page under "key", so LifeStaff must be
			// Serializable.
			bundle.putSerializable("key", mStrings.get(position));
			advserFragment.setArguments(bundle);
			return advserFragment;
		}

		@Override
		public Parcelable saveState() {
			// Saves no adapter state, so pages are rebuilt from the list rather than restored.
			return null;
		}

		@Override
		public int getCount() {
			return mStrings.size();
		}
	}

}
