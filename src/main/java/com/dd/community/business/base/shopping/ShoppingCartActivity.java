/*
 * Shows the cart held by CartData as one inflated row per ShopBean inside the vertical layout llt,
 * and lets the user toggle rows, change quantities, delete items and check out. Selection lives on
 * each bean as its tag, either "select" or empty. After every change, countTotalMoney rereads all
 * beans and sums price times count over the selected ones. selectAll pairs each llt child with the
 * bean at the same list index, so rows and CartData's list must stay in the same order. Deleting a
 * row removes both view and bean, broadcasts "ShoppingCartCounts" and posts a delete request whose
 * reply reaches adhandler.
 */
package com.dd.community.business.base.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DelCardRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ShoppingCartActivity extends BaseViewActivity implements OnClickListener {
	private TextView mTitle;
	private ImageButton mBackBtn;
	private Button mOkBtn;
	private LinearLayout llt;
	private TextView totalTxt = null;
	private TextView selectAlltxt;
	private ImageView selectAllView;
	private DisplayImageOptions optionsA;
	/**
	 * "0" means the next select-all action selects every row, and "1" means it clears them. The
	 * field is static, so it is shared by every instance, and setMyContentView resets it on each
	 * creation.
	 */
	private static String SELECT_ALL_FLAG = "0";//默认是没选中
	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_cart_view);
		// imageloader
		optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image).showImageForEmptyUri(R.drawable.defult_image)
				.cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.my_shop_c);
		mBackBtn = (ImageButton) findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);
		mOkBtn = (Button) findViewById(R.id.l_pay);
		mOkBtn.setOnClickListener(this);
		selectAlltxt = (TextView) findViewById(R.id.select_all_txt);
		selectAlltxt.setOnClickListener(this);
		llt = (LinearLayout) this.findViewById(R.id.llt);
		totalTxt = (TextView) findViewById(R.id.total_txt);
		selectAllView = (ImageView) findViewById(R.id.order_select_all);
		selectAllView.setOnClickListener(this);
		// Rows are built before countTotalMoney runs, because the total is read from the bean tags
		// that getView sets.
		this.getView(CartData.getIntance().getShopBeans());
		// getView starts every row selected, so the next select-all action clears them.
		SELECT_ALL_FLAG = "1";
		selectAllView.setBackgroundResource(R.drawable.com_checkbox_select);
		countTotalMoney();	
		
	}
	/**
	 * Inflates one row per bean in list order and marks each bean selected. The anonymous
	 * listeners capture that iteration's sb, orderStatusView and mImag, so each row acts only on
	 * its own bean.
	 */
	private void getView(ArrayList<ShopBean> shopBeans){
		int count = shopBeans.size();
		for (int i = 0; i < count; i++) {
			ShopBean sb = shopBeans.get(i);
			/* 默认初始化设为选择状态 */
			sb.setTag("select");
			View view = LayoutInflater.from(this).inflate(R.layout.shopping_cart_item, null);
			TextView mName = (TextView) view.findViewById(R.id.name_txt);
			final ImageView orderStatusView = (ImageView) view.findViewById(R.id.order_state);
			/********************************************** 选择 ***********************************************/
			orderStatusView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips this bean between selected and unselected, swaps the checkbox image to
					// match, then recomputes the total.
					if ("select".equals(sb.getTag())) {
						orderStatusView.setBackgroundResource(R.drawable.com_checkbox_normal);
						sb.setTag("");
					} else {
						orderStatusView.setBackgroundResource(R.drawable.com_checkbox_select);
						sb.setTag("select");
					}
					countTotalMoney();
				}
			});
			final RelativeLayout deleteShop= (RelativeLayout) view.findViewById(R.id.shop_infos);
			ImageView mImag = (ImageView) view.findViewById(R.id.img);
			/******************************************* 点击图片跳转详情 *********************************************/
			ViewGroup.LayoutParams p = mImag.getLayoutParams();
			// 计算自适应宽度
			int size = 157;
			if (mDisplayWidth < 540 && mDisplayWidth > 400) {
				size = 130;
			} else if (mDisplayWidth < 400) {
				size = 100;
			}
			p.width = size;
			mImag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent tent=new Intent(ShoppingCartActivity.this, ProductDetailActivity.class);
					tent.putExtra("productid", sb.getUid());
					tent.putExtra("productname", sb.getName());
					ShoppingCartActivity.this.startActivity(tent);
					
				}
			});
			TextView sellName = (TextView) view.findViewById(R.id.sell_name_txt);
			TextView mCount = (TextView) view.findViewById(R.id.count_txt);
			TextView formalTxt = (TextView) view.findViewById(R.id.formal_txt);
			TextView store = (TextView) view.findViewById(R.id.store_txt);
			TextView olderPrice = (TextView) view.findViewById(R.id.old_price_txt);
			Button addBtn = (Button) view.findViewById(R.id.add_btn);
			Button delBtn = (Button) view.findViewById(R.id.del_btn);
			TextView mFormalTitle = (TextView) view.findViewById(R.id.formal_title);
			TextView mFromalName = (TextView) view.findViewById(R.id.sell_name_title);
			mFromalName.setTextColor(0xFFFFFFFF);
			mFormalTitle.setTextColor(0xFFFFFFFF);
			// Tags form lookup chains: add/del button to count TextView to bean, and info area or
			// image to row view to bean. The click handlers below resolve their targets through
			// these chains.
			mCount.setTag(sb);
			sellName.setTextColor(0xffffffff);
			formalTxt.setTextColor(0xffffffff);
			olderPrice.setTag(sb);
			store.setTag(sb);
			addBtn.setTag(mCount);
			delBtn.setTag(mCount);
			view.setTag(sb);
			mImag.setTag(view);
			deleteShop.setTag(view);
			// A tap on the info area toggles selection exactly like the checkbox, through the same
			// captured bean and image.
			deleteShop.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("select".equals(sb.getTag())) {
						orderStatusView.setBackgroundResource(R.drawable.com_checkbox_normal);
						sb.setTag("");
					} else {
						orderStatusView.setBackgroundResource(R.drawable.com_checkbox_select);
						sb.setTag("select");
					}
					countTotalMoney();
				}
			});
			// Returning true consumes the long press, so the plain click toggle does not also
			// fire.
			deleteShop.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(ShoppingCartActivity.this);
					dialog.setTitle(R.string.regist_dialog_title);
					dialog.setMessage(R.string.is_delete_product);
					dialog.setNegativeButton(getResources().getString(R.string.cancle_btn), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					dialog.setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The dialog resolves the row and bean through the tag chain on the
							// long-pressed info area, not through the loop variables.
							View view=(View)v.getTag();
							ShopBean sb=(ShopBean) view.getTag();
							// The local row and bean are removed before the total is recomputed,
							// so deleting the last item makes countTotalMoney close the screen.
							llt.removeView(view);
							CartData.getIntance().removeShopBean(sb);
							ShoppingCartActivity.this.countTotalMoney();
							Intent intent = new Intent();
							intent.setAction("ShoppingCartCounts");
							intent.putExtra("success", "success");
							sendBroadcast(intent);
							//删除商品post
							DelCardRequest dcr =new DelCardRequest();
							dcr.setCommcode(DataManager.getIntance(ShoppingCartActivity.this).getCommcode());
							dcr.setPhone(DataManager.getIntance(ShoppingCartActivity.this).getPhone());
							dcr.setUid(sb.getUid());	
							HttpConn.getIntance().delshop(adhandler, dcr);						
							
							
						}
					});
					dialog.show();
					return true;
				}
			});
			addBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView mcount = (TextView) v.getTag();
					ShopBean sbBean = (ShopBean) mcount.getTag();
					// Count, quota and stock are numeric strings, and Integer.valueOf throws
					// NumberFormatException if one is not.
					int num = Integer.valueOf(sbBean.getCount()).intValue();
					// A non-blank quota caps the count; otherwise stock does. With count 3 and
					// quota 3, the sum 4 exceeds 3, so a toast shows and nothing changes.
					if(StringUtils.isNotBlank(sbBean.getQuotas())){
						int quotas= Integer.valueOf(sbBean.getQuotas()).intValue();
						if (num + 1 > quotas) {
							ToastUtil.showToast("您已超出限购数量", ShoppingCartActivity.this);
							return;
						}
					}else{
						int quotas= Integer.valueOf(sbBean.getStocks()).intValue();
						if (num + 1 > quotas) {
							ToastUtil.showToast("您已超出库存数量", ShoppingCartActivity.this);
							return;
						}
					}					
					// The bean and the visible count are updated together, so the total, which
					// reads only the bean, matches the screen.
					num++;
					mcount.setText(String.valueOf(num));
					sbBean.setCount(String.valueOf(num));
					countTotalMoney();
				}
			});
			delBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView mcount = (TextView) v.getTag();
					ShopBean sbBean = (ShopBean) mcount.getTag();
					int num = Integer.valueOf(sbBean.getCount()).intValue();
					// The count never drops below 1, so removing an item takes the long-press
					// delete. The total is recomputed even when nothing changed.
					if (num > 1) {
						num--;
						mcount.setText(String.valueOf(num));
						sbBean.setCount(String.valueOf(num));
					}					
					countTotalMoney();
				}
			});
			mName.setText(sb.getName());
			olderPrice.setText(sb.getCurtprice());
			formalTxt.setText(sb.getNorms());
			store.setText(sb.getStocks());
			sellName.setText(sb.getMerchantname());
			mCount.setText(sb.getCount());
			// The image path is appended to a fixed base URL. On failure the default image is set
			// as the background; on success the bitmap replaces the stub.
			ImageLoader.getInstance().displayImage("http://shop.example/image" + sb.getPotname(), mImag, optionsA,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted() {

						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
							Drawable drawable = getResources().getDrawable(R.drawable.defult_image);
							mImag.setBackgroundDrawable(drawable);
						}

						@Override
						public void onLoadingComplete(Bitmap loadedImage) {

							mImag.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled() {

						}
					});
			llt.addView(view);
		}
	}
	
	/**
	 * Counts and prices come from the bean strings through parseInt and parseDouble. For example,
	 * selected rows of "12.5"×2 and "3"×1 give 28.0, shown as "共:28.00元". An empty cart shows a
	 * toast and closes the screen instead, including on first display.
	 */
	private void countTotalMoney() {
		double totalM = 0;
		int goodsCount = 0;
			for (int i = 0; i < CartData.getIntance().getCount(); i++) {
				if ("select".equals(CartData.getIntance().getShopBeans().get(i).getTag())) {
					int gC=Integer.parseInt(CartData.getIntance().getShopBeans().get(i).getCount());
					goodsCount += gC;
					double price = Double.parseDouble(CartData.getIntance().getShopBeans().get(i).getCurtprice());
					totalM += price * gC;
				}
			}
	    if(CartData.getIntance().getCount()>0){
			DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数，不足的补0
			totalTxt.setText("共:" + decimalFormat.format(totalM) + "元");
	    }
	    else if(CartData.getIntance().getCount()==0){
	    	ToastUtil.showToast("购物车里还没宝贝", ShoppingCartActivity.this);
	    	this.finish();
	    	
	    }
	}

	// 全选
	private void selectAll() {
		ArrayList<ShopBean> shopBeans =CartData.getIntance().getShopBeans();
		for (int i = 0; i < llt.getChildCount(); i++) {
			ImageView checkStatus = (ImageView) llt.getChildAt(i).findViewById(R.id.order_state);
			if ("0".equals(SELECT_ALL_FLAG)) {
				checkStatus.setBackgroundResource(R.drawable.com_checkbox_select);
				shopBeans.get(i).setTag("select");
			} else {
				checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
				shopBeans.get(i).setTag("");
			}
		}
		/*
		 * 全选枷锁判断flag转换（0：1）
		 */
		if ("0".equals(SELECT_ALL_FLAG)) {
			SELECT_ALL_FLAG = "1";
			selectAllView.setBackgroundResource(R.drawable.com_checkbox_select);
		} else {
			SELECT_ALL_FLAG = "0";
			selectAllView.setBackgroundResource(R.drawable.com_checkbox_normal);
		}

		countTotalMoney();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back: {
			finish();
		}
			break;
		case R.id.order_select_all: {
			selectAll();
		}
			break;
		case R.id.select_all_txt: {
			selectAll();
		}
			break;
		// Gathers the selected beans in cart order. If none are selected, it shows a toast and
		// stays here. Otherwise it sends the list as the "type" extra, with "nowbuy" set to "No",
		// to GoodOrderActivity and closes the cart.
		case R.id.l_pay: {
			ArrayList<ShopBean> shopBeans =CartData.getIntance().getShopBeans();
			ArrayList<ShopBean> shopBeansSelect =new ArrayList<ShopBean> ();
			Intent intent = new Intent(this, GoodOrderActivity.class);
			for(int j=0;j<shopBeans.size();j++){
				ShopBean sBean=shopBeans.get(j);
				if ("select".equals(sBean.getTag())) {
					shopBeansSelect.add(sBean);
				}					
			  }
			 if(shopBeansSelect.size()==0){
				 ToastUtil.showToast(R.string.min_select_only_one, this);
				 return;
			 }			
			intent.putExtra("nowbuy", "No");
			intent.putExtra("type", shopBeansSelect);
			startActivity(intent);
			finish();
		}
			break;
		default:
			break;
		}
	}
	/* 回调handler */
	private Handler adhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("商品已删除", ShoppingCartActivity.this);
				break;
			case Constant.MSG_OTHER_ERROR:
				// For MSG_OTHER_ERROR, msg.obj is expected to hold the error text as a String.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ShoppingCartActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * The hardware back key sends the same "ShoppingCartCounts" broadcast as a deletion so
	 * listeners refresh, then default handling closes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.setAction("ShoppingCartCounts");
			intent.putExtra("success", "success");
			sendBroadcast(intent);	    
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}



}
