/*
 * Shows the points-mall cart held by the MallCartData singleton, with one inflated row per
 * ShopBean in the llt container. A bean is selected when its tag is the string "select". Each
 * checkbox, row tap, quantity button, delete and select-all changes that tag or the bean's count,
 * then calls countTotalMoney to redraw the points total. A long-press delete removes the row and
 * the bean locally, broadcasts "ShoppingCartCounts", and sends a DelCardRequest whose reply
 * reaches adhandler. The exchange button gathers the selected beans and hands them to
 * IntegraMallGoodOrderActivity.
 */
package com.dd.community.business.base.integralmall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.shopping.ProductDetailActivity;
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

/**
 * 我的购物车
 * 
 */
public class IntegraMallCartActivity extends BaseViewActivity implements
		OnClickListener {
	private LinearLayout llt;
	private DisplayImageOptions optionsA;
	private TextView totalTxt = null;
	private Button mOkBtn;
	private ImageButton mBackBtn;
	private ImageView selectAllView;
	private TextView mTitle, selectAlltxt;

	/**
	 * Static, so its value is shared by every instance of this screen. "1" means the select-all
	 * box shows checked and "0" means unchecked; setMyContentView sets "1" because getView marks
	 * every bean selected.
	 */
	private static String SELECT_ALL_FLAG = "0";

	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.shopping_cart_view);
		// Placeholder for both loading and empty URIs, memory and disk caching, and a rounded
		// displayer with radius 0.
		optionsA = new DisplayImageOptions.Builder().showStubImage(
				R.drawable.defult_image).showImageForEmptyUri(
				R.drawable.defult_image).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.my_shop_c);

		mBackBtn = (ImageButton) findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);

		mOkBtn = (Button) findViewById(R.id.l_pay);
		mOkBtn.setText("立即兑换");
		mOkBtn.setOnClickListener(this);

		selectAlltxt = (TextView) findViewById(R.id.select_all_txt);
		selectAlltxt.setOnClickListener(this);

		llt = (LinearLayout) findViewById(R.id.llt);
		totalTxt = (TextView) findViewById(R.id.total_txt);
		selectAllView = (ImageView) findViewById(R.id.order_select_all);
		selectAllView.setOnClickListener(this);

		// getView must run before countTotalMoney because it tags every bean "select"; the total
		// then counts the whole cart. If the cart is empty, countTotalMoney shows a toast and
		// finishes the screen.
		getView(MallCartData.getIntance().getShopBeans());
		SELECT_ALL_FLAG = "1";
		selectAllView.setBackgroundResource(R.drawable.com_checkbox_select);
		countTotalMoney();
	}

	/**
	 * Adds rows in list order, so child i of llt matches bean i of MallCartData; selectAll pairs
	 * them by that index. Every bean is re-tagged "select" here, whatever its earlier state.
	 */
	private void getView(ArrayList<ShopBean> shopBeans) {
		int count = shopBeans.size();
		for (int i = 0; i < count; i++) {
			ShopBean sb = shopBeans.get(i);
			// 默认为选中状态
			sb.setTag("select");
			View view = LayoutInflater.from(this).inflate(
					R.layout.shopping_cart_item, null);
			TextView mIntegra = (TextView) view.findViewById(R.id.old_price_str);
			
			TextView mName = (TextView) view.findViewById(R.id.name_txt);
			TextView mShopbox = (TextView) view
					.findViewById(R.id.sell_name_title);
			TextView mFormalTitle = (TextView) view.findViewById(R.id.formal_title);
			mFormalTitle.setTextColor(Color.WHITE);
			mShopbox.setTextColor(Color.WHITE);
			mIntegra.setText("积分:");

			final ImageView orderStatusView = (ImageView) view
					.findViewById(R.id.order_state);
			// Any tag other than "select", including null or "", counts as unselected, and a click
			// turns it into "select".
			orderStatusView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("select".equals(sb.getTag())) {
						orderStatusView
								.setBackgroundResource(R.drawable.com_checkbox_normal);
						sb.setTag("");
					} else {
						orderStatusView
								.setBackgroundResource(R.drawable.com_checkbox_select);
						sb.setTag("select");
					}
					countTotalMoney();
				}
			});
			RelativeLayout deleteShop = (RelativeLayout) view
					.findViewById(R.id.shop_infos);
			ImageView mImag = (ImageView) view.findViewById(R.id.img);
			android.view.ViewGroup.LayoutParams p = mImag.getLayoutParams();
			// Thumbnail width depends on display width: 157 at 540 or more, 130 between 401 and
			// 539, and 100 below 400. For example, 480 gives 130. Exactly 400 matches neither
			// branch and keeps 157. Only the width is set.
			int size = 157;
			if (mDisplayWidth < 540 && mDisplayWidth > 400) {
				size = 130;
			} else if (mDisplayWidth < 400) {
				size = 100;
			}

			p.width = size;
			// 点击商品图片跳转到商品详情界面
			mImag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(IntegraMallCartActivity.this,
							ProductDetailActivity.class);
					intent.putExtra("productid", sb.getUid());
					intent.putExtra("productname", sb.getName());
					startActivity(intent);
				}
			});
			TextView sellName = (TextView) view.findViewById(R.id.sell_name_txt);
			TextView mCount = (TextView) view.findViewById(R.id.count_txt);
			TextView formalTxt = (TextView) view.findViewById(R.id.formal_txt);
			TextView store = (TextView) view.findViewById(R.id.store_txt);
			TextView olderPrice = (TextView) view
					.findViewById(R.id.old_price_txt);
			Button addBtn = (Button) view.findViewById(R.id.add_btn);
			Button delBtn = (Button) view.findViewById(R.id.del_btn);

			// Tags form a chain that the handlers walk. The plus and minus buttons point to the
			// count TextView, which points to the bean. The image and the shop_infos area point to
			// the row view, which points to the bean.
			mCount.setTag(sb);
			sellName.setTag(sb);
			formalTxt.setTag(sb);
			olderPrice.setTag(sb);
			store.setTag(sb);

			addBtn.setTag(mCount);
			delBtn.setTag(mCount);
			view.setTag(sb);
			mImag.setTag(view);
			deleteShop.setTag(view);


			// A tap on the item area toggles selection exactly like the checkbox.
			deleteShop.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果选中，则状态变为未选中
					if ("select".equals(sb.getTag())) {
						orderStatusView
								.setBackgroundResource(R.drawable.com_checkbox_normal);
						sb.setTag("");
					} else {
						orderStatusView
								.setBackgroundResource(R.drawable.com_checkbox_select);
						sb.setTag("select");
					}

					countTotalMoney();
				}
			});

			// Returning true consumes the long-press, so the click listener on the same area does
			// not also toggle selection.
			deleteShop.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(final View v2) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							IntegraMallCartActivity.this);
					dialog.setTitle(R.string.regist_dialog_title);
					dialog.setMessage(R.string.is_delete_product);
					dialog.setNegativeButton(IntegraMallCartActivity.this
							.getResources().getString(R.string.cancle_btn),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					dialog.setPositiveButton(R.string.sure_btn,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The row and bean are found through the tag chain. The row
									// and bean are removed and the total is recomputed before the
									// server is contacted, so the screen updates without waiting
									// for the reply. If this empties the cart, countTotalMoney
									// finishes the activity, but the broadcast and request below
									// still run.
									View view = (View) v2.getTag();
									ShopBean sb = (ShopBean) view.getTag();
									llt.removeView(view);
									MallCartData.getIntance().removeShopBean(sb);
									countTotalMoney();

									Intent intent = new Intent();
									intent.setAction("ShoppingCartCounts");
									intent.putExtra("success", "success");
									sendBroadcast(intent);

									// The server identifies the item by the user's community code
									// and phone from DataManager plus the product uid.
									DelCardRequest dcr = new DelCardRequest();
									dcr.setCommcode(DataManager
											.getIntance(
													IntegraMallCartActivity.this)
											.getCommcode());
									dcr.setPhone(DataManager.getIntance(
											IntegraMallCartActivity.this)
											.getPhone());

									dcr.setUid(sb.getUid());
									HttpConn.getIntance().delshop(adhandler,
											dcr);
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
					// Count and quota are strings parsed here; a non-numeric value throws
					// NumberFormatException. For example, with count 2 and quota 3, the first tap
					// gives 3 and the next shows the limit toast.
					int num = Integer.valueOf(sbBean.getCount());
					int quotas = Integer.valueOf(sbBean.getQuotas());
					if (num + 1 > quotas) {
						ToastUtil.showToast("您已超出限购数量",
								IntegraMallCartActivity.this);
					} else {
						num++;
						mcount.setText(String.valueOf(num));
						sbBean.setCount(String.valueOf(num));
						countTotalMoney();
					}
				}
			});

			delBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView mcount = (TextView) v.getTag();
					ShopBean sbBean = (ShopBean) mcount.getTag();
					// The count never drops below 1; to take an item out, the user long-presses to
					// delete it.
					int num = Integer.valueOf(sbBean.getCount());
					if (num > 1) {
						num--;
						mcount.setText(String.valueOf(num));
						sbBean.setCount(String.valueOf(num));
					}

					countTotalMoney();
				}
			});

			mName.setText(sb.getName());
			// The per-item points value is shown in the old-price field.
			olderPrice.setText(sb.getPoints());
			store.setText(sb.getStocks());
			mCount.setText(sb.getCount());

			// The image URL is a fixed prefix joined with potname. If loading fails, the default
			// drawable is set as the background.
			ImageLoader.getInstance().displayImage(
					"http://community.example/image" + sb.getPotname(), mImag, optionsA,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
							Drawable drawble = getResources().getDrawable(
									R.drawable.defult_image);
							mImag.setBackgroundDrawable(drawble);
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
	 * Sums count × points over selected beans, reading the singleton's list afresh each pass. For
	 * example, selected items 2 × 50 and 1 × 30 give 130. DecimalFormat("0") prints no decimals,
	 * rounding any fraction.
	 */
	private void countTotalMoney() {
		double totalM = 0;
		int goodsCount = 0;
		for (int i = 0; i < MallCartData.getIntance().getCount(); i++) {
			if ("select".equals(MallCartData.getIntance().getShopBeans().get(i)
					.getTag())) {
				int gC = Integer.parseInt(MallCartData.getIntance()
						.getShopBeans().get(i).getCount());
				goodsCount = goodsCount + gC;
				double price = Double.parseDouble(MallCartData.getIntance()
						.getShopBeans().get(i).getPoints());
				totalM = totalM + gC * price;
			}
		}
		// A non-empty cart with nothing selected shows a total of 0; an empty cart shows a toast
		// and closes.
		if (MallCartData.getIntance().getCount()>0) {
			DecimalFormat decimalFormat = new DecimalFormat("0");
			totalTxt.setText("共：" + decimalFormat.format(totalM) + "积分");
		} else if (MallCartData.getIntance().getCount() == 0) {
			ToastUtil.showToast("购物车里还没宝贝", this);
			finish();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.order_select_all:
			selectAll();
			break;
		case R.id.select_all_txt:
			selectAll();
			break;
		case R.id.l_pay:
			// The selected beans go to the order screen as the "type" extra, with "nowbuy" set to
			// "No", and the cart closes. If none are selected, a toast appears and the screen
			// stays.
			Intent intent = new Intent(IntegraMallCartActivity.this,IntegraMallGoodOrderActivity.class);
			ArrayList<ShopBean> shopBeans = MallCartData.getIntance()
					.getShopBeans();
			ArrayList<ShopBean> shopBeansSelect = new ArrayList<ShopBean>();

			for (int i = 0; i < shopBeans.size(); i++) {
				ShopBean sBean = shopBeans.get(i);
				if ("select".equals(sBean.getTag())) {
					shopBeansSelect.add(sBean);
				}
			}
			if (shopBeansSelect.size() == 0) {
				ToastUtil.showToast(R.string.min_select_only_one,
						IntegraMallCartActivity.this);
			} else {
				intent.putExtra("nowbuy", "No");
				intent.putExtra("type", shopBeansSelect);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	/**
	 * Flips every row according to SELECT_ALL_FLAG alone, not each row's own state. If the flag is
	 * "1" and the user has unchecked one row, pressing select-all clears all rows rather than
	 * checking the missing one.
	 */
	private void selectAll() {
		ArrayList<ShopBean> shopBeans = MallCartData.getIntance()
				.getShopBeans();

		for (int i = 0; i < llt.getChildCount(); i++) {
			ImageView checkStatus = (ImageView) llt.getChildAt(i).findViewById(
					R.id.order_state);
			// 0表示当前为非选中状态 更改为选中状态
			if ("0".equals(SELECT_ALL_FLAG)) {
				checkStatus.setBackgroundResource(R.drawable.com_checkbox_select);
				shopBeans.get(i).setTag("select");
			}
			// 1表示当前为选中状态 更改为非选中状态
			else {
				checkStatus
						.setBackgroundResource(R.drawable.com_checkbox_normal);
				shopBeans.get(i).setTag("");
			}
		}

		if ("0".equals(SELECT_ALL_FLAG)) {
			SELECT_ALL_FLAG = "1";
			selectAllView.setBackgroundResource(R.drawable.com_checkbox_select);
		} else {
			SELECT_ALL_FLAG = "0";
			selectAllView
					.setBackgroundResource(R.drawable.com_checkbox_normal);
		}

		countTotalMoney();
	}

	/**
	 * Handles only the delete reply. The row is already gone, so success just shows a toast;
	 * MSG_OTHER_ERROR shows the message string carried in obj.
	 */
	private Handler adhandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("商品已删除", IntegraMallCartActivity.this);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, IntegraMallCartActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The hardware back key sends the same "ShoppingCartCounts" broadcast as a delete, so
	 * listeners can refresh their cart count. The title-bar back button in onClick only finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
