/*
 * Lists a seller's point-exchange orders and lets the seller confirm delivery of one. getView
 * fills each row from a MyShopJifBean, including its point-priced products and receiver details. A
 * tap on the action stores the row position in Index and opens a confirm dialog. On confirm, a
 * PointdeliveRequset is built with the user's phone and every sub-id of the order at Index. It is
 * sent through HttpConn. A success reply sets that order's state to "02" and pRHandler refreshes
 * the list, so the row is redrawn as shipped with its action hidden.
 */
package com.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.JFGoddsSubids;
import com.dd.community.mode.JFGoodsBean;
import com.dd.community.mode.MyShopJifBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PointdeliveRequset;
import com.dd.community.utils.Constant;
import com.dingdong.loadimage.LoadImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;

import java.util.ArrayList;
import java.util.List;

public class MyShopsJIFAdapter extends BaseAdapter {
	/**
	 * Row data. It starts as the caller's own list and is replaced by a shallow copy in
	 * setDeviceList.
	 */
	private ArrayList<MyShopJifBean> msbs;
	private LayoutInflater mInflater;
	private Context mcontext;
	LoadImage loadImage;
	private DisplayImageOptions options;
	/**
	 * Overwritten at the start of each getView with that row's products.
	 */
	private ArrayList<JFGoodsBean> mList;
	/**
	 * Set by the action tap just before confirmDelivery. Both confirmDelivery and GoodsSubids read
	 * the order through it.
	 */
	private int Index;

	public MyShopsJIFAdapter(Context context, ArrayList<MyShopJifBean> msbs) {
		super();
		this.msbs = msbs;
		this.mInflater = LayoutInflater.from(context);
		this.mcontext = context;
		loadImage = LoadImage.getInstance();
		// Used by the avatar ImageLoader call in getView. A missing or empty URI shows
		// person_deauft.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	/**
	 * 积分发货
	 */
	private void confirmDelivery() {
		// Precondition: Index must already hold the tapped row. The bean is captured now, so the
		// success reply updates this order.
		final MyShopJifBean bean = msbs.get(Index);
		AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage("是否确认发货?");
		dialog.setNegativeButton(mcontext.getResources().getString(
				R.string.cancle_btn), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The request is built only on confirm. Cancel just dismisses and sends nothing.
		dialog.setPositiveButton(R.string.sure_btn,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// 发货请求
						PointdeliveRequset pr = new PointdeliveRequset();
						pr.setPhone(DataManager.getIntance(mcontext)
								.getPhone());
						// GoodsSubids reads Index when the confirm button is pressed.
						pr.setList(GoodsSubids());
						// The reply is handed on to pRHandler. The row of this request is kept
						// here, so a later change of Index does not move the update.
						HttpConn.getIntance().agreeFH(new Handler() {
							@Override
							public void handleMessage(Message msg) {
								if (msg.what == Constant.MSG_OK_1) {
									// Only the local bean changes here. The list is redrawn when
									// pRHandler calls notifyDataSetChanged.
									bean.setState("02");
								}
								pRHandler.handleMessage(msg);
							}
						}, pr);
					}
				});
		dialog.show();
	}
	/**
	 * Builds one JFGoddsSubids per product of the order at Index. An order with three products
	 * gives three sub-ids.
	 */
	private List<JFGoddsSubids> GoodsSubids() {
		List<JFGoddsSubids> mLists = new ArrayList<JFGoddsSubids>();
		mLists.clear();
		for (int i = 0; i < msbs.get(Index).getProds().size(); i++) {
			String subids = msbs.get(Index).getProds().get(i).getSubid();
			JFGoddsSubids js=new JFGoddsSubids();
			js.setSubid(subids);
			System.out.println("subidssubidssubidssubids"+subids);
			mLists.add(js);
		}
		return mLists;
	}
	/**
	 * Created with the adapter, so as a no-argument Handler it runs on the Looper of the thread
	 * that built the adapter.
	 */
	private Handler pRHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("处理成功!", mcontext);
				// Redraws the rows, so the order just set to "02" shows "积分兑换 已发货" and hides its
				// action.
				notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				// The error reply carries its text in msg.obj as a String. Other message codes
				// produce no toast.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, mcontext);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * A null list is ignored. A non-null list is shallow-copied and shown.
	 */
	public void setDeviceList(ArrayList<MyShopJifBean> list) {
		if (list != null) {
			msbs = (ArrayList<MyShopJifBean>) list.clone();
			notifyDataSetChanged();
		}
	}

	
	/**
	 * Clears the list in place, so before any setDeviceList this empties the caller's list.
	 */
	public void clearDeviceList() {
		if (msbs != null)
			msbs.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return msbs == null ? 0 : msbs.size();
	}

	@Override
	public Object getItem(int position) {
		return msbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getProds is assumed non-null, since its size is read in the loop below.
		mList=msbs.get(position).getProds();
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_shop_orderlist_item,
					null);
			mHolder.mOrderid = (TextView) convertView.findViewById(R.id.orderid);
			mHolder.mDate = (TextView) convertView.findViewById(R.id.orderdate);
			mHolder.mCost = (TextView) convertView.findViewById(R.id.orderp);
			mHolder.mImage = (CircleImageView) convertView.findViewById(R.id.userPhoto);
			mHolder.mName = (TextView) convertView.findViewById(R.id.payName);
			mHolder.mGoods = (LinearLayout) convertView.findViewById(R.id.Goods);
			mHolder.mAction = (TextView) convertView.findViewById(R.id.action);
			mHolder.mOriderp = (TextView) convertView.findViewById(R.id.prodcost);
			mHolder.mReceivename=(TextView) convertView.findViewById(R.id.receivename);
			mHolder.mReceivephone=(TextView) convertView.findViewById(R.id.receivephone);
			mHolder.mReceiveaddr=(TextView) convertView.findViewById(R.id.receiveaddr);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final MyShopJifBean mb = msbs.get(position);
		if (msbs.size() != 0) {
			// Removes the previous order's product views left in a recycled row.
			mHolder.mGoods.removeAllViews();
			for (int i = 0; i < mList.size(); i++) {
				View view = mInflater.inflate(R.layout.my_shop_dateil_item_new,
						null);
				final ImageView imageView = (ImageView) view
						.findViewById(R.id.goodspic);
				TextView desTextView = (TextView) view
						.findViewById(R.id.goodsname);
				TextView priceTextView = (TextView) view
						.findViewById(R.id.goodsp);
				TextView numberTextView = (TextView) view
						.findViewById(R.id.goodsnum);
				final String prodid = mList.get(i).getProdid();
				String smallpath = "";
				try {
					// As in MyShopsAdapter, "abc.jpg" becomes "abc_small.jpg". A name with no dot
					// gets "_small" appended at the end.
					String photo = mList.get(i).getProdpic();
					int dot = photo.lastIndexOf('.');
					// Same thumbnail naming as the cash-order adapter, so "a.b.png" becomes
					// "a.b_small.png".
					smallpath = dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot);
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				imageView.setTag("http://images.example/image" + smallpath);
				loadImage.addTask("http://images.example/image" + smallpath,imageView);
				System.out.println("smallpath:"+smallpath);
				loadImage.doTask();
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent(mcontext,NewNeighborShopDetail.class);
						it.putExtra("prodid", prodid);
						it.putExtra("type", "1");
						mcontext.startActivity(it);
					}
				});
				desTextView.setText(mList.get(i).getProdname());
				// Point goods show a point cost, so a prodpoint of 200 reads "200积分".
				priceTextView.setText(mList.get(i).getProdpoint() + "积分");
				numberTextView.setText("X" + mList.get(i).getProdnum());
				mHolder.mGoods.addView(view);
			}

		}
		mHolder.mOrderid.setText("订单号:" + mb.getOrderid());
		mHolder.mDate.setText(mb.getOrderdate());
		final ImageView image = mHolder.mImage;
		// The avatar goes through ImageLoader with the options from the constructor, not through
		// the LoadImage queue.
		ImageLoader.getInstance().displayImage(
				"http://images.example/image" + mb.getPotname(), image,options);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String otherId = DataManager.getIntance(mcontext).getPhone();
				if (!otherId.equals(mb.getUserid())) {
					FriendCircleBean fb =new FriendCircleBean();
					fb.setUserid(mb.getUserid());
					fb.setPotname(mb.getPotname());
					fb.setNickname(mb.getNickname());
					Intent intent = new Intent(mcontext, UserInfoActivity.class);
					intent.putExtra("fb", fb);
					mcontext.startActivity(intent);
				}

			}
		});
		// The receiver lines are made visible on every bind, because the shared row layout is also
		// used by the cash-order adapter.
		mHolder.mReceivename.setVisibility(View.VISIBLE);
		mHolder.mReceivephone.setVisibility(View.VISIBLE);
		mHolder.mReceiveaddr.setVisibility(View.VISIBLE);
		mHolder.mReceivename.setText("联系人:"+mb.getReceivename());
		mHolder.mReceivephone.setText("联系电话:"+mb.getReceivephone());
		mHolder.mReceiveaddr.setText("收货地址:"+mb.getReceiveaddr());
		mHolder.mName.setText(mb.getNickname());
		// "01" means exchanged and offers "确认发货", while "02" means shipped and hides the action.
		if ("01".equals(mb.getState())) {
			mHolder.mCost.setText("积分兑换 已兑换");
			mHolder.mAction.setVisibility(View.VISIBLE);
			mHolder.mAction.setText("确认发货");
		} else if ("02".equals(mb.getState())) {
			mHolder.mCost.setText("积分兑换 已发货");
			mHolder.mAction.setVisibility(View.GONE);
		}
		
		mHolder.mAction.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Index is the only link between this tap and the dialog, so it must be
						// set before confirmDelivery runs.
						Index=position;
						confirmDelivery();
					}
				});

		// The order total is shown in points.
		mHolder.mOriderp.setText(mb.getAllpoint()+"积分");

		return convertView;
	}

	class ViewHolder {
		TextView mOrderid;
		TextView mDate;
		TextView mCost;
		CircleImageView mImage;
		TextView mName;
		LinearLayout mGoods;
		TextView mAction;
		TextView mOriderp;
		TextView mReceivename;
		TextView mReceivephone;
		TextView mReceiveaddr;
	}

}
