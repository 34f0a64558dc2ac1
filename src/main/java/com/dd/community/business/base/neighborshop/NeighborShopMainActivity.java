/*
 * Shows a neighbourhood shop list, with a horizontal bar of shop types above a pull-to-refresh
 * list, and sends taps to shop detail, own-shop or open-shop screens. setMyContentView inflates
 * the layout, findUI binds views and creates the lists the adapters share, and uiAction wires
 * listeners and starts two requests: the type list, answered on mHandler, and the first page of
 * shops, answered on nsHandler. The fields newtime, updatetime, isTop, isMore and prodtype carry
 * paging state from each response to the next request. isTop must be set before each list request
 * so nsHandler knows whether to replace or append. Top-load responses also fill the status fields
 * that onClick reads for the header button.
 */
package com.dd.community.business.base.neighborshop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShowShopAdapter;
import com.dd.community.adapter.TypesAdapter;
import com.dd.community.mode.NeighborShopMsgBean;
import com.dd.community.mode.NeighborShopTypesBean;
import com.dd.community.pulllib.PullToHorizontalListView;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NeigShopRequest;
import com.dd.community.web.request.NeighborShopMsgRequest;
import com.dd.community.web.response.MyShopBean;
import com.dd.community.web.response.NeigShopResponse;
import com.dd.community.web.response.NeighborGoodsTypesBean;
import com.dd.community.web.response.NeighborShopMsgResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.neighborshop.NeighborMyShopMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 邻里小店主页
 */
public class NeighborShopMainActivity extends BaseViewActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView ShopItem;
	private ImageView mBack;
	private ImageView mNext;
	NeighborShopMsgBean nb;
	/**
	 * True while the server reports more shops than are loaded; it enables the bottom pull, and
	 * onRefresh only pages further while it is set.
	 */
	private boolean isMore = false;
	/**
	 * Total shop count from the last top load, parsed from the response's allnum string; appends
	 * compare the loaded size against it.
	 */
	private int allNuml;
	/**
	 * Paging cursors sent to the server, both "-1" until a non-empty top load stores the
	 * response's newtime and updatetime; appends only advance updatetime.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	/**
	 * Chooses how nsHandler treats the next list response: true replaces the list and reads the
	 * shop status, false appends.
	 */
	private boolean isTop = true;
	/**
	 * Uid of the selected type, sent as the list type filter; "-1" is the initial value and
	 * matches the type entry mHandler preselects.
	 */
	private String prodtype = "-1";

	private PullToHorizontalListView lv;// 横向ListView

	ShowShopAdapter showShopAdapter;
	private TypesAdapter commodityTypesAdapter;
	private ArrayList<NeighborShopTypesBean> nstbs;// 类型集合
	private ArrayList<NeighborGoodsTypesBean> ngtbs;// 商品类型集合
	ArrayList<NeighborShopMsgBean> nsbs;
	/**
	 * 开店请求接口参数
	 */
	private String mPhone;
	private String mReason;
	/**
	 * Shop status string from the last top load; onClick acts only on "0" to "4".
	 */
	private String mSnum;
	private String mShopID;

	private PullToRefreshListView mlv;
	private final int msgCode = 101;

	@Override
	public void setMyContentView() {

		this.setContentView(R.layout.neighborshop_main);
		findUI();
		uiAction();

	}

	private void findUI() {
		mBack = (ImageView) findViewById(R.id.menu_back);
		mNext = (ImageView) findViewById(R.id.menu_next1);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		ShopItem = mlv.getRefreshableView();
		nsbs = new ArrayList<NeighborShopMsgBean>();
		showShopAdapter = new ShowShopAdapter(this, nsbs);

		lv = (PullToHorizontalListView) findViewById(R.id.myListView);// 横向ListView
		nstbs = new ArrayList<NeighborShopTypesBean>();// 类型集合
		ngtbs = new ArrayList<NeighborGoodsTypesBean>();// 商品类型集合
		commodityTypesAdapter = new TypesAdapter(this, nstbs);
	}

	@SuppressWarnings("unchecked")
	private void uiAction() {
		mBack.setOnClickListener(this);
		mNext.setOnClickListener(this);
		// A cache colour hint of 0 is transparent, so scrolling does not paint a solid background
		// behind the rows.
		ShopItem.setCacheColorHint(0);
		ShopItem.setAdapter(showShopAdapter);
		ShopItem.setOnItemClickListener(this);
		ShopItem.setDividerHeight(0);

		// A top pull asks for items newer than newtime; a bottom pull, only while isMore holds,
		// asks for the page after updatetime. Otherwise the spinner is just closed, since no
		// request will answer it.
		mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// 获取更新数据
				if (mlv != null && mlv.hasPullFromTop()) {
					isTop = true;
					requstRefreshData(newtime, "-1", prodtype);
				} else if (isMore) {
					isTop = false;
					requstRefreshData("-1", updatetime, prodtype);

				} else {
					if (mlv != null)
						mlv.onRefreshComplete();
				}

			}
		});
		// isMore is still false here, so the bottom pull stays off until a top load reports more
		// items than the first page.
		mlv.setPullFromBottom(isMore);
		mlv.setRefreshing();

		lv.setAdapter(commodityTypesAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			        final int position, long id) {
				// The tapped entry is marked selected and the others cleared; the shop list is
				// emptied first so old rows of another type do not show while the filtered top
				// load is pending.
				TypesAdapter adapter = (TypesAdapter) parent.getAdapter();
				List<NeighborShopTypesBean> flagLable = adapter.getList();
				nsbs.clear();
				showShopAdapter.notifyDataSetChanged();

				for (int j = 0; j < flagLable.size(); j++) {
					// 设置选择的位置为选择性
					if (position == j) {

						flagLable.get(j).setSelect(true);
						String newtype;
						newtype = flagLable.get(j).getUid();
						prodtype = newtype;
						isTop = true;
						// Both cursors are "-1" so the new type loads from scratch rather than
						// from the previous type's position.
						requstRefreshData("-1", "-1", newtype);
						Log.i("newtypenewtypenewtype", newtype);
					} else {
						flagLable.get(j).setSelect(false);// 其他设置为不可选
					}
					// This runs on the main thread after 100 ms and redraws the type bar.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							commodityTypesAdapter.notifyDataSetChanged();
						}
					}, 100);

				}

			}
		});
		// The type list goes to mHandler and the shop list to nsHandler, so the two responses can
		// arrive in either order without mixing.
		final NeigShopRequest nsrs = new NeigShopRequest();
		nsrs.setCommcode(DataManager.getIntance(this).getCommcode());
		nsrs.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().neishoptype(mHandler, nsrs);
		requstRefreshData(newtime, updatetime, prodtype);
	}

	// 打开小店详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		Intent it = new Intent();

		// A shop whose userid equals the stored phone is the user's own, and opens the own-shop
		// detail with both type lists; any other opens the plain detail with its uid as store id.
		nb = (NeighborShopMsgBean) parent.getItemAtPosition(position);
		Log.i("++++++++++", nb.getUserid() + "========"
		        + DataManager.getIntance(this).getPhone());
		if (!nb.getUserid().equals(DataManager.getIntance(this).getPhone())) {
			it.setClass(this, NeighborShopDatailActivity.class);// 去其他小店首页
			it.putExtra("storeid", nb.getUid());
			it.putExtra("shopMsg", nb);
			it.putExtra("UID", nb.getUid());
			it.putExtra("NICK", nb.getNickname());
		} else if (nb.getUserid().equals(
		        DataManager.getIntance(this).getPhone())) {
			it.setClass(this, NeighborMyShopDatailActivity.class);// 去我的小店首页
			it.putExtra("shopMsg", nb);
			it.putExtra("UID", nb.getUid());
			it.putExtra("NICK", nb.getNickname());
			it.putExtra("TypesBean", nstbs);
			it.putExtra("GoodsTypes", ngtbs);
			it.putExtra("mShopLOGO", nb.getStorephoto());
		}
		startActivity(it);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_back:// 返回首页
				finish();
				break;
			case R.id.menu_next1:
				// mSnum comes from the last top load and stays null until one arrives, so before
				// that the button does nothing. "2", "3" and "4" all open the resubmit form with
				// the rejection reason, passing types "1", "2" and "3".
				if ("0".equals(mSnum)) {// 去开店接口
					Intent it = new Intent(NeighborShopMainActivity.this,
					        OpenShopMainActivity.class);
					it.putExtra("TypesBean", nstbs);
					startActivity(it);

				} else if ("1".equals(mSnum)) {// 去我的小店
					Intent it = new Intent(NeighborShopMainActivity.this,
					        NeighborMyShopMainActivity.class);// 去我的小店首页
					it.putExtra("UID", mShopID);
					it.putExtra("TypesBean", nstbs);
					Log.i("UIDUIDUIDUIDUID", mShopID);
					it.putExtra("GoodsTypes", ngtbs);
					startActivity(it);

				} else if ("2".equals(mSnum)) {// 重新提交开店接口
					Intent it = new Intent(NeighborShopMainActivity.this,
					        OpenShopRefer.class);// 开店
					it.putExtra("phone", mPhone);
					it.putExtra("type", "1");
					it.putExtra("mReason", mReason);
					startActivity(it);

				} else if ("3".equals(mSnum)) {// 重新提交开店接口
					Intent it = new Intent(NeighborShopMainActivity.this,
					        OpenShopRefer.class);// 开店
					it.putExtra("phone", mPhone);
					it.putExtra("type", "2");
					it.putExtra("mReason", mReason);
					startActivity(it);
				} else if ("4".equals(mSnum)) {// 重新提交开店接口
					Intent it = new Intent(NeighborShopMainActivity.this,
					        OpenShopRefer.class);// 开店
					it.putExtra("phone", mPhone);
					it.putExtra("type", "3");
					it.putExtra("mReason", mReason);
					startActivity(it);

				}
				break;
			default:
				break;

		}

	}

	private void requstRefreshData(String newtime, String updatetime,
	        String prodtype) {

		NeighborShopMsgRequest ir = new NeighborShopMsgRequest();
		ir.setPhone(DataManager.getIntance(this).getPhone());
		ir.setNewtime(newtime);
		ir.setUpdatetime(updatetime);
		ir.setNumber(Constant.MORE_DATA);
		ir.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		ir.setType(prodtype);
		Log.i("222222222", newtime + "===" + updatetime + "===" + prodtype);

		HttpConn.getIntance().NeighborShopList(nsHandler, ir);
	}

	private Handler nsHandler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {

			// The spinner is closed before the switch, so it also stops on error and unknown
			// replies.
			if (mlv != null)
				mlv.onRefreshComplete();
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1 : {
					NeighborShopMsgResponse nsr = (NeighborShopMsgResponse) msg.obj;
					// 下拉刷新时替换列表，否则追加到列表后面
					if (isTop) {
						// Status fields are read only on top loads; appends leave them unchanged.
						mPhone = nsr.getErrtel();
						mReason = nsr.getBackcontent();
						mSnum = nsr.getSnum().toString();
						if (mSnum.equals("0")) {
						}
						if (mSnum.equals("1")) {// 有小店
							// Status "1" means the user has a shop: the button background is
							// removed and the uid of the first myshop entry is kept for the
							// my-shop screen.
							mNext.setBackgroundDrawable(null);
							ArrayList<MyShopBean> myBeans = new ArrayList<MyShopBean>();
							myBeans = nsr.getMyshop();
							mShopID = myBeans.get(0).getUid();
						}
						if ("2".equals(mSnum) || "3".equals(mSnum)
						        || "4".equals(mSnum)) {

							mNext.setBackgroundResource(R.drawable.tag_help_white);
						}
						ArrayList<NeighborShopMsgBean> nsBeans = nsr.getList();

						// An empty top response keeps the old rows and cursors. Otherwise, with
						// for example allnum "25", isMore becomes true only if Constant.DATA_INT
						// is below 25.
						if (nsBeans != null && nsBeans.size() > 0) {
							String allnum1 = nsr.getAllnum();
							allNuml = Integer.parseInt(allnum1);
							updatetime = nsr.getUpdatetime();
							newtime = nsr.getNewtime();
							// After a top load the selected type is kept in prodtype.
							nsbs.clear();
							nsbs.addAll(nsBeans);
							showShopAdapter.notifyDataSetChanged();

							if (Constant.DATA_INT < allNuml) {
								isMore = true;
							} else {
								isMore = false;
							}

							mlv.setPullFromBottom(isMore);
						}

					} else {
						ArrayList<NeighborShopMsgBean> nsBeans = nsr.getList();
						if (nsBeans != null && nsBeans.size() > 0) {
							updatetime = nsr.getUpdatetime();
							nsbs.addAll(nsBeans);
							showShopAdapter.notifyDataSetChanged();
							// With allNuml 25 and 20 rows loaded, an append of 5 brings the size
							// to 25, so isMore turns false and the bottom pull is switched off.
							if (nsbs.size() < allNuml) {
								isMore = true;
							} else {
								isMore = false;
							}
							mlv.setPullFromBottom(isMore);
						}
					}
				}
					break;
				case Constant.MSG_OTHER_ERROR : {
					// On error or timeout, msg.obj is expected to hold the message text, which is
					// shown as a toast.
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, NeighborShopMainActivity.this);

				}
					break;
				case Constant.MSG_OUT_TIME : {
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, NeighborShopMainActivity.this);
				}
					break;
				default :
					break;
			}

			super.handleMessage(msg);
		}

	};

	// 获取商品类型
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mlv != null) {
				mlv.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1 : {
					NeigShopResponse nsr = (NeigShopResponse) msg.obj;
					// Goods types come from getNsort, but only when the shop-type list is
					// non-empty; they are appended to ngtbs, which the my-shop screens receive.
					if (nsr.getList() != null && nsr.getList().size() != 0) {
						ArrayList<NeighborGoodsTypesBean> ngbs = nsr
						        .getNsort();
						ngtbs.addAll(ngbs);
					}

					if (nsr.getList() != null && nsr.getList().size() > 0) {
						nstbs.clear();
						nstbs.addAll(nsr.getList());

						if (nstbs != null) {
							for (int i = 0; i < nstbs.size(); i++) {
								// The entry with uid "-1" is marked selected to match the initial
								// prodtype of "-1" used by the first list request.
								if ("-1".equals(nstbs.get(i).getUid())) {

									nstbs.get(i).setSelect(true);
								}
							}
						}
						// Runnables posted to a Handler run through their own callback, not
						// handleMessage, so this redraw does not re-enter the switch above.
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								commodityTypesAdapter.notifyDataSetChanged();

							}
						});

					}

				}
					break;
				case Constant.MSG_OTHER_ERROR : {
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, NeighborShopMainActivity.this);
				}
					break;
				default :
					break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onRestart() {
		// Returning to this screen reloads from scratch, with no cursors and the selected type.
		isTop = true;
		requstRefreshData("-1", "-1", prodtype);

		super.onRestart();
	}
}
