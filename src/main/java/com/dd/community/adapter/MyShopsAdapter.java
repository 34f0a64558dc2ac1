/*
 * Shows a seller's cash orders as list rows and opens other screens from taps on those rows.
 * getView reads one MyShopsBean by position. It fills a recycled row through its ViewHolder and
 * rebuilds the row's product sub-views from that order's products. It then picks labels and panels
 * from the order's status code. Taps start activities for the product, the order details, the
 * buyer's profile and the delivery form. The delivery form gets the order's sub-ids, gathered into
 * the shared idlist at tap time. The adapter keeps the list passed to the constructor until
 * setDeviceList replaces it with a shallow copy.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.dd.DeliverGoodsMsgActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.LogisticsStatusBean;
import com.dd.community.mode.MyGoodsBean;
import com.dd.community.mode.MyShopsBean;
import com.dd.community.mode.OrderIDBean;
import com.dd.community.utils.DataManager;
import com.dingdong.loadimage.LoadImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;

import java.util.ArrayList;

public class MyShopsAdapter extends BaseAdapter {
	/**
	 * Row data. The constructor keeps the caller's own list, so until setDeviceList runs,
	 * clearDeviceList empties the caller's list too.
	 */
	private ArrayList<MyShopsBean> msbs;
	private LayoutInflater mInflater;
	private Context mcontext;
	LoadImage loadImage;
	private DisplayImageOptions options;
	/**
	 * One shared list, cleared and refilled on every action tap, whichever row is tapped, then
	 * sent to the delivery screen.
	 */
	private ArrayList<OrderIDBean> idlist=new ArrayList<OrderIDBean>();
	/**
	 * Overwritten at the start of each getView with that row's products and only meaningful during
	 * that call.
	 */
	private ArrayList<MyGoodsBean> mLists;
	/**
	 * Handed unchanged to the delivery screen on every action tap.
	 */
	private ArrayList<LogisticsStatusBean> lsBeans;
	
	public MyShopsAdapter(Context context, ArrayList<MyShopsBean> msbs,ArrayList<LogisticsStatusBean> lsBeans) {
		super();
		this.msbs = msbs;
		this.mInflater = LayoutInflater.from(context);
		this.mcontext = context;
		this.lsBeans = lsBeans;
		loadImage = LoadImage.getInstance();
		// Stub and empty-URI images both fall back to person_deauft, with memory and disk caching
		// and a corner radius of 0.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	/**
	 * A null list is ignored. Otherwise the adapter takes a shallow copy, so later adds or removes
	 * on the caller's list do not change the rows until this is called again.
	 */
	public void setDeviceList(ArrayList<MyShopsBean> list) {
		if (list != null) {
			msbs = (ArrayList<MyShopsBean>) list.clone();
			notifyDataSetChanged();
		}
	}

	
	/**
	 * Clears the list in place, so with a null list the view still refreshes to zero rows.
	 */
	public void clearDeviceList() {
		if (msbs != null)
			msbs.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws nothing instead of failing.
		return msbs == null ? 0 : msbs.size();
	}

	@Override
	public Object getItem(int position) {
		return msbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when rows are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// getProds is assumed non-null here, since mLists.size() is called below.
		mLists=msbs.get(position).getProds();
		// Views are inflated and looked up once per recycled row, then reused through the tag.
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
			mHolder.mPsongll = (LinearLayout) convertView.findViewById(R.id.psong);
			mHolder.mPsType = (TextView) convertView.findViewById(R.id.psType);
			mHolder.mPsTime = (TextView) convertView.findViewById(R.id.psTime);
			mHolder.mPsMsg = (TextView) convertView.findViewById(R.id.psMsg);
			mHolder.mWliull = (LinearLayout) convertView.findViewById(R.id.wliu);
			mHolder.mWliuType = (TextView) convertView.findViewById(R.id.wlType);
			mHolder.mWliuID = (TextView) convertView.findViewById(R.id.wlID);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final MyShopsBean mb = msbs.get(position);
		// A recycled row still holds the previous order's product views, so they are removed
		// before this order's products are added.
		mHolder.mGoods.removeAllViews();
		if (mLists.size() != 0) {
			// Inflates one sub-view per product. An order with two products gets two stacked
			// entries in mGoods.
			for (int i = 0; i < mLists.size(); i++) {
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
				final String prodid=mLists.get(i).getProdid();
				String smallpath = "";
				// The thumbnail name puts "_small" before the last dot, so "abc.jpg" becomes
				// "abc_small.jpg" and "a.b.png" becomes "a.b_small.png". A name with no dot gets
				// "_small" appended at the end.
				try {
					
					String photo = mLists.get(i).getProdpic();
					int dot = photo.lastIndexOf('.');
					smallpath = dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot);
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				// The tag holds the same URL that is queued, so the view is marked with the image
				// it is meant to show.
				imageView.setTag("http://images.example/image" + smallpath);
				loadImage.addTask("http://images.example/image" + smallpath,imageView);
				System.out.println("smallpath"+smallpath);
				loadImage.doTask();
				// Product detail opens with type "0". The JIF adapter uses "1" for point goods.
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it=new Intent(mcontext,NewNeighborShopDetail.class);
						it.putExtra("prodid", prodid);
						it.putExtra("type", "0");
						mcontext.startActivity(it);
					}
				});
				desTextView.setText(mLists.get(i).getProdname());
				// Price is shown with a yuan sign, so a price of "12.5" shows as "￥12.5".
				priceTextView.setText("￥"+ mLists.get(i).getProdprice());
				numberTextView.setText("X"+ mLists.get(i).getProdnum());
				mHolder.mGoods.addView(view);
			}

		}
		mHolder.mOrderid.setText("订单号:" + mb.getOrderid());
		// Opens order details for this order with buyorseller "1" and an empty orid.
		mHolder.mOrderid.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mcontext,OrderDetailsActivity.class);
	            intent.putExtra("order_id", mb.getOrderid());
	            intent.putExtra("buyorseller", "1");
	            intent.putExtra("orid","");
	            mcontext.startActivity(intent);
			}
		});
		mHolder.mDate.setText("订单时间:" + mb.getOrderdate());
		final ImageView image = mHolder.mImage;
		// The buyer avatar goes through the same LoadImage queue, keyed by the image prefix plus
		// the potname.
		image.setTag("http://images.example/image"+ mb.getPotname());
		loadImage.addTask("http://images.example/image" + mb.getPotname(), image);
		loadImage.doTask();
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The logged-in phone is compared with the buyer's userid, so tapping your own
				// avatar does nothing.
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
		mHolder.mName.setText(mb.getNickname());
		// Status codes pick the label, the action button and which panels show. For example, "02"
		// shows "待发货", an action labelled "发货" and the delivery panel, with the logistics panel
		// hidden.
		if ("00".equals(mb.getStatus())) {
			// 待付款
			mHolder.mCost.setText("待付款");
			mHolder.mAction.setVisibility(View.GONE);
			mHolder.mPsongll.setVisibility(View.GONE);
			mHolder.mWliull.setVisibility(View.GONE);
		} else if ("02".equals(mb.getStatus())) {
			// 待发货
			mHolder.mCost.setText("待发货");
			mHolder.mAction.setVisibility(View.VISIBLE);
			mHolder.mAction.setText("发货");
			mHolder.mPsongll.setVisibility(View.VISIBLE);
			mHolder.mWliull.setVisibility(View.GONE);
		} else if ("03".equals(mb.getStatus())) {
			// 待收货
			mHolder.mCost.setText("待收货");
			mHolder.mAction.setVisibility(View.GONE);
			mHolder.mPsongll.setVisibility(View.VISIBLE);
			mHolder.mWliull.setVisibility(View.VISIBLE);
		} else if ("06".equals(mb.getStatus())) {
			// 已完成
			mHolder.mCost.setText("已完成");
			mHolder.mAction.setVisibility(View.GONE);
			mHolder.mPsongll.setVisibility(View.GONE);
			mHolder.mWliull.setVisibility(View.GONE);
		} else if ("07".equals(mb.getStatus())) {
			// 退款申请
			mHolder.mCost.setText("退款申请");
			mHolder.mAction.setVisibility(View.VISIBLE);
			mHolder.mAction.setText("确认申请");
			mHolder.mPsongll.setVisibility(View.GONE);
			mHolder.mWliull.setVisibility(View.GONE);
		} else if ("08".equals(mb.getStatus())) {
			// 货到付款
			mHolder.mCost.setText("货到付款");
			mHolder.mAction.setVisibility(View.GONE);
			mHolder.mPsongll.setVisibility(View.VISIBLE);
			mHolder.mWliull.setVisibility(View.GONE);
		} else if ("09".equals(mb.getStatus())) {
			// 积分兑换 已兑换
			mHolder.mCost.setText("积分兑换 已兑换");
			mHolder.mAction.setVisibility(View.VISIBLE);
			mHolder.mAction.setText("确认发货");
			mHolder.mPsongll.setVisibility(View.GONE);
			mHolder.mWliull.setVisibility(View.GONE);
		} else if ("10".equals(mb.getStatus())) {
			// 积分兑换 已发货
			mHolder.mCost.setText("积分兑换 已发货");
			mHolder.mAction.setVisibility(View.GONE);
		}

		mHolder.mOriderp.setText("￥"+mb.getAllcost());
		// Distype "1" means buyer pickup and "0" means seller delivery. Any other value leaves the
		// row's earlier text in place.
		if ("1".equals(mb.getDistype())) {
			// 自取
			mHolder.mPsType.setText("配送方式：买家自取");
		} else if ("0".equals(mb.getDistype())) {
			// 卖家配送
			mHolder.mPsType.setText("配送方式：卖家配送");
		}
		// These texts are filled for every status. Only the panel visibility set above decides
		// whether they are seen.
		mHolder.mPsTime.setText(mb.getPromisedevtime());
		mHolder.mPsMsg.setText("备注：" + mb.getRemark());
		mHolder.mWliuType.setText("物流方式：" + mb.getDvyflow());
		mHolder.mWliuID.setText("物流单号：" + mb.getDvyflowno());
		// Set on every bind, whether or not the action is visible, so a recycled row always points
		// at its current position.
		mHolder.mAction.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sub-ids are read from msbs at tap time through the captured position,
						// not from the mLists field.
						if (msbs != null && msbs.size() != 0) {
							idlist.clear();
							for (int i = 0; i < (msbs.get(position).getProds().size()); i++) {
								try {
									OrderIDBean ob=new OrderIDBean();
									ob.setSid(msbs.get(position).getProds().get(i).getSubid());
									System.out.println("ID"+msbs.get(position).getProds().get(i).getSubid());
									idlist.add(ob);
								} catch (IndexOutOfBoundsException e) {
									e.printStackTrace();
								}
							}
						}
						Intent it = new Intent(mcontext, DeliverGoodsMsgActivity.class);
						// Both ArrayLists are sent as Serializable extras. idlist holds one
						// OrderIDBean per product of the tapped order.
						it.putExtra("LogisticsStatus", lsBeans);
						it.putExtra("idlist", idlist);
						mcontext.startActivity(it);
					}
				});

		return convertView;
	}

	/**
	 * Caches one row's child views so getView skips findViewById on recycled rows.
	 */
	class ViewHolder {
		TextView mOrderid;
		TextView mDate;
		TextView mCost;
		CircleImageView mImage;
		TextView mName;
		LinearLayout mGoods;
		TextView mAction;
		TextView mOriderp;
		LinearLayout mPsongll;
		TextView mPsType;
		TextView mPsTime;
		TextView mPsMsg;
		LinearLayout mWliull;
		TextView mWliuType;
		TextView mWliuID;
	}

}
