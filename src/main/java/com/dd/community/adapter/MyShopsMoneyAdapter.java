/*
 * Binds a list of MyShopMoneyBean refund records to rows of my_shop_orderlist_item_new. Each row
 * shows the order number, date, buyer avatar and nickname, refund state, amount and one product's
 * picture, name, price and quantity. Rows come from the constructor or setDeviceList, getView
 * reads them by position, and clearDeviceList empties whatever list is held. Each row wires four
 * taps: the order number opens OrderDetailsActivity, another user's avatar opens UserInfoActivity,
 * the product picture opens NewNeighborShopDetail and the action label opens
 * MyShopMoneyDetailActivityNew with the whole bean.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.dd.MyShopMoneyDetailActivityNew;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.MyShopMoneyBean;
import com.dd.community.utils.DataManager;
import com.dingdong.loadimage.LoadImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;

import java.util.ArrayList;

public class MyShopsMoneyAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	private Context mcontext;
	private ArrayList<MyShopMoneyBean> msbs;
	LoadImage loadImage;
	private DisplayImageOptions options;

	/**
	 * Stores the caller's list itself, not a copy; a null list gives zero rows.
	 */
	public MyShopsMoneyAdapter(Context context,ArrayList<MyShopMoneyBean> msb)
	{
		this.msbs = msb;
		this.mInflater = LayoutInflater.from(context);
		this.mcontext = context;
		loadImage = LoadImage.getInstance();
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft) // 设置图片Uri为空或是错误的时候显示的图片
		.cacheInMemory() // 设置下载的图片是否缓存在内存中
		.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
		.displayer(new RoundedBitmapDisplayer(0)) //圆角图显示
		.build();
	}
	/**
	 * A null argument is ignored and the old rows stay. Otherwise a shallow clone is kept, so
	 * later changes to the caller's list don't reach the rows, though the beans themselves are
	 * shared.
	 */
	public void setDeviceList(ArrayList<MyShopMoneyBean> msb) {
		if(msb!=null){
			//设备数据
			this.msbs= (ArrayList<MyShopMoneyBean>) msb.clone();
			//更新视图
			notifyDataSetChanged();
		}
	}
	/**
	 * Clears the held list in place, which also empties the caller's own list while it is still
	 * the one given to the constructor.
	 */
	public void clearDeviceList(){
		if(msbs!=null){
			//清除数据
			msbs.clear();
		}
		//更新视图
		notifyDataSetChanged();
	}
	@Override
	public int getCount()
	{
		// getItem and getView skip the null check and rely on this count of 0 when no list is
		// held.
		return (msbs == null) ? 0 : msbs.size();
	}

	@Override
	public Object getItem(int position)
	{
		return msbs.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		ViewHolder mHolder;
		// A recycled row reuses the holder in its tag, so every view and listener below is set
		// again on each call; otherwise the row would keep the previous item's content.
		if (convertView == null)
		{
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_shop_orderlist_item_new, null);
			mHolder.mOrderid = (TextView) convertView.findViewById(R.id.orderid);
			mHolder.mDate = (TextView) convertView.findViewById(R.id.orderdate);
			mHolder.mCost = (TextView) convertView.findViewById(R.id.orderp);
			mHolder.mImage = (CircleImageView) convertView.findViewById(R.id.userPhoto);
			mHolder.mName = (TextView) convertView.findViewById(R.id.payName);
			mHolder.mAction = (TextView) convertView.findViewById(R.id.action);
			mHolder.mOriderp = (TextView) convertView.findViewById(R.id.prodcost);
			mHolder.imageView = (ImageView) convertView.findViewById(R.id.goodspic);
			mHolder.desTextView = (TextView) convertView.findViewById(R.id.goodsname);
			mHolder.priceTextView = (TextView) convertView.findViewById(R.id.goodsp);
			mHolder.numberTextView = (TextView) convertView.findViewById(R.id.goodsnum);
			convertView.setTag(mHolder);
		} else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}
		final MyShopMoneyBean mb = msbs.get(position);
		mHolder.mOrderid.setText("订单号:" + mb.getOrderid());
		//跳转订单详情
		mHolder.mOrderid.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mcontext, OrderDetailsActivity.class);
				intent.putExtra("order_id", mb.getOrderid());
				intent.putExtra("buyorseller", "1");
				intent.putExtra("orid", "");
				mcontext.startActivity(intent);
			}
		});
		mHolder.mDate.setText(mb.getOrderdate());
		final ImageView image = mHolder.mImage;
		ImageLoader.getInstance().displayImage("http://img.example/image" + mb.getPotname(), mHolder.mImage,options);
		// Nothing happens for the user's own avatar: the bean's userid is compared with the phone
		// from DataManager, and only other users open UserInfoActivity with a FriendCircleBean
		// carrying userid, photo and nickname.
		image.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String fromid = DataManager.getIntance(mcontext).getPhone();
				if (!fromid.equals(mb.getUserid()))
				{
					FriendCircleBean fb = new FriendCircleBean();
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
		// Only state "00" is a pending refund with the action shown; any other value, null
		// included, reads as refunded and hides the action.
		if ("00".equals(msbs.get(position).getState()))
		{
			mHolder.mCost.setText("退款申请");
			mHolder.mAction.setVisibility(View.VISIBLE);
			mHolder.mAction.setText("确认申请");
		} else
		{
			mHolder.mCost.setText("已退款");
			mHolder.mAction.setVisibility(View.GONE);
		}
		
		mHolder.mOriderp.setText("￥"+mb.getAmount());
		
		// Inserts "_small" before the extension: "a/p.jpg" becomes "a/p_small.jpg". The split is at
		// the last dot, so "p.x.jpg" becomes "p.x_small.jpg". A name with no dot
		// leaves smallpath "", and the bare prefix is loaded.
		String smallpath = "";
		try{
			smallpath= msbs.get(position).getProdpic().split("\\.(?=[^.]*$)")[0] + "_small." +
					msbs.get(position).getProdpic().split("\\.(?=[^.]*$)")[1];
		}catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		
		final ImageView images = mHolder.imageView;
		// The URL tag goes on the product ImageView, not on convertView, so the ViewHolder tag is
		// untouched.
		images.setTag("http://img.example/image"+smallpath);
		loadImage.addTask("http://img.example/image"+smallpath, images);
		System.out.println("smallpath" + smallpath);
		loadImage.doTask();
		 // This handler reads msbs at tap time rather than the captured mb, so after setDeviceList
		 // it opens the product now at this position.
		 images.setOnClickListener(new View.OnClickListener(){
			 
			 
			 @Override
			 public void onClick(View v) {
				// 点击图片查看详情
				Intent it = new Intent(mcontext,
				 NewNeighborShopDetail.class);
				 it.putExtra("prodid", msbs.get(position).getProdid());
				 it.putExtra("type", "0");
				 mcontext.startActivity(it);
			 }
		 
		});
		 
		mHolder.mAction.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent it = new Intent(mcontext, MyShopMoneyDetailActivityNew.class);
				// The whole bean travels as an extra, so MyShopMoneyBean must be Serializable or
				// Parcelable for this putExtra call to compile.
				it.putExtra("mmb", mb);
				mcontext.startActivity(it);
			}
		});
		mHolder.desTextView.setText(msbs.get(position).getProdname());
		mHolder.priceTextView.setText("￥"+msbs.get(position).getProdprice());
		// The count gets an "x" prefix, so a count of 3 shows as "x3".
		mHolder.numberTextView.setText("x"+msbs.get(position).getProdnum());
		return convertView;
	}

	
	class ViewHolder
	{
		TextView mOrderid;
		TextView mDate;
		TextView mCost;
		TextView mName;
		CircleImageView mImage;
		TextView mAction;
		TextView mOriderp;
		ImageView imageView;
		TextView desTextView;
		TextView priceTextView;
		TextView numberTextView;
	}

}
