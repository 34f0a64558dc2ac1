/*
 * Android screen that lists neighbourhood shops or goods in a pull-to-refresh list and lets the
 * user open an item, search, or go to the cart. Switchtype picks the mode ("0" shops, "1" goods);
 * it and boutique are read from activity-private preferences before init and written back in
 * onDestroy. requestData and requestSearchDatanew send paged requests through HttpConn, and
 * handler and goodshandler either replace or append to the matching list depending on isTop. After
 * each page the handlers advance a droptime cursor and set isMore by comparing the list size with
 * the server total. The refresh listener reads isMore to decide whether a bottom pull loads
 * another page.
 */
package com.ralterix.dd.community.neighborshop;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.dd.DdBindCardActivity;
import com.dd.community.business.base.dd.MyShopCart;
import com.dd.community.business.base.neighborshop.NeighborShopDatailActivity;
import com.dd.community.mode.CommunitiesBean;
import com.dd.community.mode.GoodsEntity;
import com.dd.community.mode.NewNeighborShopMsgBean;
import com.dd.community.mode.TypesBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ListconditionRequest;
import com.dd.community.web.request.NewNeighborShopRequest;
import com.dd.community.web.request.SearchGoodsRequest;
import com.dd.community.web.response.ListconditionResponse;
import com.dd.community.web.response.NewNeighborShopMsgResponse;
import com.dd.community.web.response.SearchGoodsResponse;
import com.dd.community.utils.Constant;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.adapter.NeighborHomeAdapter;
import com.ralterix.dd.community.adapter.SearchGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区周边
 */
public class NewNeighborShopActivity extends BaseViewActivity implements
		View.OnClickListener {

	/**
	 * Dialog id that onCreateDialog turns into the bind-card prompt; other ids fall through to the
	 * superclass.
	 */
	private static final int SHOW_DIALOG = 1122305;

	private ImageView searchImageView;
	private TextView cartTextView;
	private ListView helpMassage;
	private NeighborHomeAdapter adapter;
	/**
	 * Both lists are replaced wholesale by chooseHandler with the filter options from the
	 * list-condition response.
	 */
	List<TypesBean> typesLists;
	List<CommunitiesBean> communitiesLists;// 可选的小区

	private List<String> typeStrs;
	private List<String> communityStrs;

	private PullToRefreshListView mainframelist;
	private ListView listView;

	/**
	 * Sent as the sort field of goods requests and forwarded to SearchGoodsActivity; starts as
	 * "-1".
	 */
	private String sortingtype = "-1";
	/**
	 * Set from the response on a replacing load; a pull-down sends it back, while load-more always
	 * sends "-1" instead.
	 */
	private String newtime = "-1";
	/**
	 * Next-page cursor for shops: the response droptime plus one, so a reply with droptime "11"
	 * makes the next load-more send "12".
	 */
	private int droptime = 0;
	/**
	 * Sent as the type of shop requests and forwarded to SearchShopsActivity as findshoptype.
	 */
	private String shopType = "-1";// 商铺类型
	private String commcode = "";
	/**
	 * Sent as communityid in shop requests; initial load uses "-1".
	 */
	private String communityid = "-1";// 小区id

	/**
	 * Passed into the communityid parameter of requestSearchDatanew, which puts it into the
	 * request's type field.
	 */
	private String goodscommunityid = "-1";// 小区id
	private SearchGoodsAdapter goodsadapter;

	/**
	 * Assigned only in setMyContentView, so the adapter and request path chosen in init stay fixed
	 * for this activity instance.
	 */
	private String Switchtype = "";// 0是商铺,1是商品;

	/**
	 * Sort labels paired by index with _ids, e.g. index 0 pairs 价格从低到高 with "1".
	 */
	String[] Names = { "价格从低到高", "价格从高到低", "销量最高", "最新上架" };
	String[] _ids = { "1", "2", "3", "4" };
	/**
	 * True while fewer items are loaded than allNum; gates load-more and enables the bottom pull.
	 * Starts false, so bottom pull is off until a page arrives.
	 */
	private boolean isMore = false;
	/**
	 * True for the initial load and pull-down, so a response replaces the list; set false before
	 * load-more so the response is appended.
	 */
	private boolean isTop = true;
	/**
	 * Server total, updated only by replacing loads, so appended pages are compared against the
	 * total from the last top refresh.
	 */
	private int allNum;

	/**
	 * 判断是否是精品街 1是精品
	 */
	private String boutique = "";

	/**
	 * Preferences are read before init because init uses Switchtype to choose the adapter and the
	 * first request; empty stored values default to shops mode and boutique "1".
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.new_neighborshop);

		// getPreferences uses a file private to this activity; onDestroy writes the same two keys.
		SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
		Switchtype = sharedPref.getString("SwitchtypeNUM", Switchtype);
		boutique = sharedPref.getString("boutiqueNUM", boutique);
		if ("".equals(Switchtype)) {
			Switchtype = "0";
		}
		if ("".equals(boutique)) {
			boutique = "1";
		}

		init();
	}

	/**
	 * Wires the title bar, cart and search buttons, the refresh and item-click listeners and both
	 * adapters, then starts the first page and the filter-options request.
	 */
	private void init() {

		((TextView) findViewById(R.id.menu_title)).setText("社区周边");
		ImageView backimg = ((ImageView) findViewById(R.id.menu_back));
		backimg.setOnClickListener(this);

		searchImageView = (ImageView) findViewById(R.id.menu_next1);
		searchImageView.setImageResource(R.drawable.small_search);
		searchImageView.setOnClickListener(this);

		findViewById(R.id.posting).setOnClickListener(this);

		typesLists = new ArrayList<TypesBean>();
		communitiesLists = new ArrayList<CommunitiesBean>();

		typeStrs = new ArrayList<String>();
		communityStrs = new ArrayList<String>();

		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		mainframelist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {

						// A pull from the top reloads the first page with droptime "0"; any other
						// pull is treated as load-more.
						if (mainframelist != null
								&& mainframelist.hasPullFromTop()) {
							// 下拉刷新
							isTop = true;
							if (!CommunityUtil
									.checkNetwork(NewNeighborShopActivity.this)) {
								// 设置网络方法
								CommunityUtil
										.setNetworkMethod(NewNeighborShopActivity.this);
								// Ends the refresh spinner right away, since no request will be
								// sent to end it.
								mainframelist.onRefreshComplete();
							} else {
								if ("0".equals(Switchtype)) {
									requestData(boutique, newtime, "0",
											shopType, communityid, "");
								} else {
									requestSearchDatanew(boutique, newtime,
											"0", goodscommunityid,
											sortingtype, "");
								}
							}
						} else {
							// Without more data nothing is requested, so the toast branch must
							// call onRefreshComplete itself.
							if (isMore) {
								if (!CommunityUtil
										.checkNetwork(NewNeighborShopActivity.this)) {
									// 设置网络方法
									CommunityUtil
											.setNetworkMethod(NewNeighborShopActivity.this);
									mainframelist.onRefreshComplete();
								} else {
									isTop = false;
									// 上拉加载更多
									if ("0".equals(Switchtype)) {
										// Shops keep the cursor as an int and convert it here;
										// goods keep theirs as the string goodsdroptime.
										requestData(boutique, "-1", droptime
												+ "", shopType, communityid, "");
									} else if ("1".equals(Switchtype)) {
										requestSearchDatanew(boutique, "-1",
												goodsdroptime, goodscommunityid,
												sortingtype, "");
									}
								}
							} else {
								if (mainframelist != null) {
									ToastUtil.showToast("已加载全部数据",
											NewNeighborShopActivity.this);
									mainframelist.onRefreshComplete();
								}
							}
						}
					}
				});
		helpMassage = mainframelist.getRefreshableView();
		helpMassage.setCacheColorHint(0);
		// isMore is still false here, so pulling from the bottom starts disabled.
		mainframelist.setPullFromBottom(isMore);

		mainframelist.setRefreshing();

		// Each adapter holds the list object passed in; the handlers clear and add into these same
		// lists and call notifyDataSetChanged, so the fields must not be reassigned.
		goodsadapter = new SearchGoodsAdapter(NewNeighborShopActivity.this,
				goodslists);

		adapter = new NeighborHomeAdapter(NewNeighborShopActivity.this, lists);
		listView = mainframelist.getRefreshableView();
		listView.setCacheColorHint(0);
		if ("0".equals(Switchtype)) {
			listView.setAdapter(adapter);
		} else {
			listView.setAdapter(goodsadapter);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes the list that backs the adapter chosen in init for the current
				// mode.
				if ("0".equals(Switchtype)) {
					MobclickAgent.onEvent(NewNeighborShopActivity.this,
							"NeightborShopRootViewController", "onclick");

					// Store id and sort id are passed as extras for the shop detail screen.
					String storeid = lists.get(position).getStoreid();
					String sortid = lists.get(position).getSortid();
					Intent intent = new Intent(NewNeighborShopActivity.this,
							NeighborShopDatailActivity.class);

					intent.putExtra("storeid", storeid);
					intent.putExtra("sortid", sortid);
					startActivity(intent);
				} else {
					Intent intent = new Intent(NewNeighborShopActivity.this,
							NewNeighborShopDetail.class);
					// Goods open NewNeighborShopDetail with the product id and product type.
					intent.putExtra("prodid", goodslists.get(position)
							.getProdid());
					intent.putExtra("type", goodslists.get(position)
							.getProdtype());

					startActivity(intent);
				}
			}

		});

		// First load uses default filters ("-1") and droptime "0"; isTop is true by default, so
		// the reply replaces the list.
		if (!CommunityUtil.checkNetwork(NewNeighborShopActivity.this)) {
			// 设置网络方法
			CommunityUtil.setNetworkMethod(NewNeighborShopActivity.this);
			mainframelist.onRefreshComplete();
		} else {
			if ("0".equals(Switchtype)) {
				requestData(boutique, "-1", "0", "-1", "-1", "");
			} else {
				requestSearchDatanew(boutique, "-1", "0", "-1", "-1", "");
			}

			// 请求筛选数据
			requestDataType(DataManager.getIntance(NewNeighborShopActivity.this)
					.getLe().getCommcode());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next1:

			// The search screen receives the current filters and boutique flag of the active mode.
			if ("1".equals(Switchtype)) {
				Intent intent = new Intent(NewNeighborShopActivity.this,
						SearchGoodsActivity.class);
				intent.putExtra("findcomm", goodscommunityid);
				intent.putExtra("findsorting", sortingtype);
				intent.putExtra("boutique", boutique);
				startActivity(intent);
			} else {
				Intent intent = new Intent(NewNeighborShopActivity.this,
						SearchShopsActivity.class);
				intent.putExtra("findcomm", communityid);
				intent.putExtra("findshoptype", shopType);
				intent.putExtra("boutique", boutique);
				startActivity(intent);
			}

			break;

		case R.id.posting:
			// The cart opens even offline; without a connection the network prompt is shown first.
			if (!CommunityUtil.checkNetwork(NewNeighborShopActivity.this)) {
				// 设置网络方法
				CommunityUtil.setNetworkMethod(NewNeighborShopActivity.this);
			}
			Intent intent1 = new Intent(NewNeighborShopActivity.this,
					MyShopCart.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}

	/**
	 * Shop rows backing NeighborHomeAdapter; filled by handler.
	 */
	ArrayList<NewNeighborShopMsgBean> lists = new ArrayList<NewNeighborShopMsgBean>();

	/**
	 * Sends one page of shops, 12 per page, with prodname as storename; the reply arrives on
	 * handler. Nothing is sent when checkNet fails.
	 */
	private void requestData(String boutique, String newTime, String droptime,
							 String type, String communityid, String prodname) {
		if (checkNet()) {
			onLoading("");
			NewNeighborShopRequest request = new NewNeighborShopRequest();
			request.setPhone(DataManager.getIntance(NewNeighborShopActivity.this)
					.getPhone());
			request.setCommcode(DataManager.getIntance(NewNeighborShopActivity.this)
					.getLe().getCommcode());
			// With allnum 30, pages give 12, 24, then 30 items; isMore stays true until the third
			// page makes it false.
			request.setNumber("12");
			request.setNewtime(newTime);
			request.setDroptime(droptime);
			request.setType(type);
			request.setCommunityid(communityid);
			request.setBoutique(boutique);
			request.setStorename(prodname);

			HttpConn.getIntance().newNeighborShopList(handler, request);
		}

	}

	/**
	 * Ends the refresh spinner and loading dialog first, so both success and error replies stop
	 * the indicators.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}

			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:

				NewNeighborShopMsgResponse response = (NewNeighborShopMsgResponse) msg.obj;
				// On a parse error the try block leaves allNum or droptime at the values from
				// before.
				if (isTop) {
					System.out.println("  isTop  " + isTop);
					if (response.getList() != null
							&& response.getList().size() > 0) {

						String allnum = response.getAllnum();
						try {
							allNum = Integer.parseInt(allnum);
							droptime = Integer.parseInt(response.getDroptime())+1;
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

						newtime = response.getNewtime();

						lists.clear();
						// Empty or null lists in a replacing reply leave the current rows and
						// isMore untouched.
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						System.out.println("list长度:"+lists.size() + "allNum:"+allNum);
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}

						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					if (response != null && response.getList().size() > 0) {
						// Appending advances the cursor but keeps allNum from the last replacing
						// load.
						droptime = Integer.parseInt(response.getDroptime())+1;
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						System.out.println("list长度:" + lists.size() + "allNum:" + allNum);
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}

				break;

			// Server error text arrives as the message object and is shown as a toast.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NewNeighborShopActivity.this);
				break;

			default:
				break;
			}
		}
	};

	// 商品

	private List<GoodsEntity> goodslists = new ArrayList<GoodsEntity>();
	/**
	 * Goods next-page cursor, kept as a string; first load sends "0".
	 */
	private String goodsdroptime = "0";

	/**
	 * The argument named communityid becomes the request's type, and the one named type becomes
	 * its sort.
	 */
	private void requestSearchDatanew(String boutique, String newTime,
			String droptime, String communityid, String type, String prodname) {
		if (checkNet()) {
			onLoading("");
			SearchGoodsRequest request = new SearchGoodsRequest();
			request.setPhone(DataManager.getIntance(NewNeighborShopActivity.this)
					.getPhone());
			request.setCommcode(DataManager.getIntance(NewNeighborShopActivity.this)
					.getLe().getCommcode());
			request.setProdname(prodname);
			request.setNewtime(newTime);
			request.setDroptime(droptime);
			request.setNumber("12");
			request.setType(communityid);// 商品分类
			request.setSort(type);// 排序
			request.setBoutique(boutique);

			HttpConn.getIntance().searchGoods(goodshandler, request);
		}

	}

	/**
	 * Goods counterpart of handler: same replace-or-append rule on goodslists, cursor kept in
	 * goodsdroptime.
	 */
	private Handler goodshandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}

			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:

				SearchGoodsResponse response = (SearchGoodsResponse) msg.obj;

				if (isTop) {
					if (response != null && response.getList().size() > 0) {

						String allnum = response.getAllnum();
						try {
							allNum = Integer.parseInt(allnum);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

						// Cursor is derived like droptime: a reply droptime of "7" stores "8".
						goodsdroptime = (Integer.parseInt(response.getDroptime())+1)+"";
						newtime = response.getNewtime();

						goodslists.clear();
						goodslists.addAll(response.getList());
						goodsadapter.notifyDataSetChanged();
						System.out.println("goodslists长度:"+goodslists.size() + "allNum:"
								+ allNum + "goodsdroptime:" + goodsdroptime);

						if (goodslists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}

						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					if (response != null && response.getList().size() > 0) {
						goodsdroptime = (Integer.parseInt(response.getDroptime())+1)+"";
						goodslists.addAll(response.getList());
						goodsadapter.notifyDataSetChanged();
						System.out.println("goodslists长度:"+goodslists.size() + "allNum:"
								+ allNum + "goodsdroptime:" + goodsdroptime);
						if (goodslists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}

				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NewNeighborShopActivity.this);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Fetches shop types and selectable communities for the given commcode; the reply goes to
	 * chooseHandler.
	 */
	private void requestDataType(String commcode) {
		onLoading("");
		ListconditionRequest request = new ListconditionRequest();
		request.setCommcode(commcode);
		request.setPhone(DataManager.getIntance(NewNeighborShopActivity.this)
				.getPhone());
		HttpConn.getIntance().getListcondition(chooseHandler, request);

	}

	/**
	 * Only the success case is handled; other message codes just close the dialog. The refresh
	 * spinner is left alone.
	 */
	private Handler chooseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				ListconditionResponse response = (ListconditionResponse) msg.obj;
				typesLists = response.getTypes();
				communitiesLists = response.getCommunities();

				break;

			default:
				break;
			}

		}
	};

	/**
	 * Unlike handler, it clears lists on any non-null response in both branches, so an empty reply
	 * empties the list and a non-empty one replaces it; allNum, droptime and newtime are taken
	 * from every non-empty reply.
	 */
	private Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:

				NewNeighborShopMsgResponse response = (NewNeighborShopMsgResponse) msg.obj;

				if (isTop) {
					if (response != null) {
						lists.clear();
					}

					if (response != null && response.getList().size() > 0) {

						String allnum = response.getAllnum();
						// No try block here, so a non-numeric allnum throws from this handler.
						allNum = Integer.parseInt(allnum);
						droptime = Integer.parseInt(response.getDroptime())+1;
						newtime = response.getNewtime();

						lists.clear();
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						System.out.println("list长度:"+lists.size() + "allNum:"+allNum);
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					if (response != null) {
						lists.clear();
					}
					if (response != null && response.getList().size() > 0) {
						String allnum = response.getAllnum();
						allNum = Integer.parseInt(allnum);
						droptime = Integer.parseInt(response.getDroptime())+1;
						newtime = response.getNewtime();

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

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * For SHOW_DIALOG builds a full-size dialog whose cancel button closes it and whose ok button
	 * closes it and opens DdBindCardActivity for a result with request code 0.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SHOW_DIALOG:

			dialog = new Dialog(this, R.style.MyDialog);

			final LayoutInflater mInflater = LayoutInflater.from(this);
			View view = mInflater.inflate(R.layout.main_dd_dialog, null);
			TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
			TextView mOk = (TextView) view.findViewById(R.id.ok_btn);
			// Final reference so the anonymous click listeners below can close this dialog.
			final Dialog dialog1 = dialog;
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

					Intent intent = new Intent(NewNeighborShopActivity.this,
							DdBindCardActivity.class);
					startActivityForResult(intent, 0);
					// Uses a slide animation for the move to the card-binding screen.
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);

				}

			});
			dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));

			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Saves the current mode and boutique flag so the next launch reopens in the same mode.
	 */
	@Override
	protected void onDestroy() {
		SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		editor.putString("SwitchtypeNUM", Switchtype);
		editor.putString("boutiqueNUM", boutique);

		// commit writes synchronously before the activity is torn down.
		editor.commit();

		super.onDestroy();
	}

}
