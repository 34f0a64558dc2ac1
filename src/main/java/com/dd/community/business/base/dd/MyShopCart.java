/*
 * Shows the user's cart as two tabs, ordinary goods (mode "0", priced in money) and points goods
 * (mode "1", priced in points), both filled from one server request into generalGoods and
 * giffenGoods. On start the mode comes from the "type" extra, getMSG sends the cart request, and
 * mhandler fills both lists and has getView build rows for the active tab into llt. A ShopBean
 * whose tag is "select" counts as chosen. Row checkboxes, quantity buttons and select-all all
 * change the beans and then call countTotalMoney, which rebuilds the total label from the active
 * list. The pay button sends the chosen beans to a payment or points-order screen. A long press
 * deletes a row locally and on the server, after which adhandler rebuilds the rows.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.integralmall.IntegraMallGoodOrderActivity;
import com.dd.community.business.base.shopping.CartData;
import com.dd.community.mode.ShopBean;
import com.dd.community.mode.ShoporderpayRequestMode;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DelCardRequest;
import com.dd.community.web.request.MyCartRequest;
import com.dd.community.web.response.MyCartResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralterix.dd.community.neighborshop.NewGoodPayActivity;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyShopCart extends BaseViewActivity implements View.OnClickListener{
	private TextView mTitle,selectAlltxt ;
	private ImageButton mBackBtn;
	private Button mOkBtn;
	private ImageView  selectAllView;
	/**
	 * Select-all toggle state: "0" means the next press checks every row, "1" means it unchecks
	 * them. Being static it is shared by all instances, so setMyContentView resets it to "0".
	 */
	private static String SELECT_ALL_FLAG="0";
	private LinearLayout llt;
	private TextView mGEL,mGEL_line,mGIF,mGIF_line;
	private RelativeLayout general,giffen;
	private DisplayImageOptions optionsA;
	private TextView totalTxt=null;
	ArrayList<ShopBean> generalGoods;
	ArrayList<ShopBean> giffenGoods;
	/**
	 * Sent unchanged as the cart request's update time; nothing in this class assigns it again.
	 */
	String updatatime="-1";
	String flag ="0";//0为普通商品；1为积分商品
	private int num=1,position=0;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int SHOW_DIALOG = 1122305;
	@Override
	public void setMyContentView() {
		// Order matters: the lists must exist before the request can be answered, and findUI must
		// run before uiAction and getView touch the views.
		setContentView(R.layout.dd_mycart_main);
		generalGoods = new ArrayList<ShopBean>();
		giffenGoods = new ArrayList<ShopBean>();
		// A missing or empty extra falls back to "0". Any value other than "0" or "1" leaves
		// getView's tab styling unset and makes countTotalMoney do nothing.
		flag = getIntent().getStringExtra("type");
		if(flag==null||flag.equals("")){
			flag="0";
		}
		SELECT_ALL_FLAG="0";
		findUI();
		getMSG(updatatime);
		uiAction();
	}
	
	private void findUI(){
		// Rows show a default image while loading or when the URI is empty, and cache images in
		// memory and on disk. The rounded displayer uses a radius of 0.
		optionsA = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
		.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
		.build();
		mTitle=(TextView)findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mOkBtn = (Button) findViewById(R.id.l_pay1);
		selectAlltxt = (TextView) findViewById(R.id.select_all_txt);
		llt=(LinearLayout)findViewById(R.id.llt1);
		totalTxt = (TextView) findViewById(R.id.total_txt);
		selectAllView = (ImageView)findViewById(R.id.order_select_all);
		mGEL=(TextView)findViewById(R.id.general_goods);
		mGEL_line=(TextView)findViewById(R.id.general_goods_line);
		mGIF=(TextView)findViewById(R.id.giffen_goods);
		mGIF_line=(TextView)findViewById(R.id.giffen_goods_line);
		general=(RelativeLayout)findViewById(R.id.general);
		giffen=(RelativeLayout)findViewById(R.id.giffen);
	}
	
	private void uiAction(){
		mTitle.setText(R.string.shop_c);
		mOkBtn.setOnClickListener(this);
		selectAlltxt.setOnClickListener(this);
		selectAllView.setOnClickListener(this);
		general.setOnClickListener(this);
		giffen.setOnClickListener(this);
		mGEL.setTextColor(getResources().getColor(R.color.orage_color));
		mGEL_line.setVisibility(View.VISIBLE);
		mGIF_line.setVisibility(View.GONE);
		// The response reaches mhandler through the message queue, so the list is normally still
		// empty here and this call only styles the tab and sets the zero total.
		getView(generalGoods, flag);
	}
	
	private void getMSG(String updatatime){
		// Without a network nothing is sent and no loading indicator appears. When a request is
		// sent, the indicator shown by onLoading is dismissed in mhandler.
		if(checkNet()){
			onLoading("");
			MyCartRequest mcr=new MyCartRequest();
			mcr.setCommcode(DataManager.getIntance(this).getCommcode());
			mcr.setPhone(DataManager.getIntance(this).getPhone());
			mcr.setUpdatatime(updatatime);
			HttpConn.getIntance().mycart(mhandler, mcr);
		}
	}
	/**
	 * 构建购物车列表。
	 * 
	 */
	private void getView(ArrayList<ShopBean> shopBeans, String flag){
		// Rows are only appended and llt is never cleared here, so callers that rebuild the list
		// must call removeAllViews first.
		if(flag.equals("0")){
			mGEL.setTextColor(getResources().getColor(R.color.orage_color));
			mGIF.setTextColor(getResources().getColor(R.color.black));
			mGEL_line.setVisibility(View.VISIBLE);
			mGIF_line.setVisibility(View.GONE);
			totalTxt.setText("合计:0.00元");
			mOkBtn.setText("立即购买");
		}else if(flag.equals("1")){
			mGIF.setTextColor(getResources().getColor(R.color.orage_color));
			mGEL.setTextColor(getResources().getColor(R.color.black));
			mGEL_line.setVisibility(View.GONE);
			mGIF_line.setVisibility(View.VISIBLE);
			totalTxt.setText("合计:0积分");
			mOkBtn.setText("立即兑换");
		}
		int count=shopBeans.size();
		for (int i = 0; i< count; i++) {
			// The position in the list when the row is built. The delete, add and minus handlers
			// look the bean up in generalGoods or giffenGoods instead of using it.
			final int index=i;
			final ShopBean sb=shopBeans.get(i);
			// Every build marks each bean selected, so switching tabs or rebuilding after a delete
			// reselects all rows, whatever was chosen before.
			sb.setTag("select");
			View view=LayoutInflater.from(this).inflate(R.layout.shopping_cart_item_new, null);
			TextView mName=(TextView)view.findViewById(R.id.name_txt);
			final ImageView orderStatusView = (ImageView) view.findViewById(R.id.order_state);
			// Toggles the bean between "select" and "", swaps the checkbox image, then recomputes
			// the total. The row body click below does the same.
			orderStatusView.setOnClickListener(new android.view.View.OnClickListener() {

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
			RelativeLayout deleteShop=(RelativeLayout)view.findViewById(R.id.shop_infos);
			ImageView mImag=(ImageView)view.findViewById(R.id.img);
			ViewGroup.LayoutParams p=mImag.getLayoutParams();
			// Image width in pixels by display width: 540 or more gives 157, 401 to 539 gives 130,
			// and below 400 gives 100. Exactly 400 matches neither branch and keeps 157.
			int size = 157;
			if (mDisplayWidth < 540 && mDisplayWidth > 400) {
				size = 130;
			} else if (mDisplayWidth < 400) {
				size = 100;
			}
			p.width=size;
			// Opens the product detail screen with the bean's uid and product type.
			mImag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flag.equals("1")) {
						String commonGoods = GlobalData.commonGoods;
					}
					else{
						String jifenGoods = GlobalData.jifenGoods;
					}
					Intent intent = new Intent(MyShopCart.this,NewNeighborShopDetail.class);
					intent.putExtra("prodid", sb.getUid());
					intent.putExtra("type", sb.getProdtype());
					startActivity(intent);
				}
			});
			TextView mCount=(TextView)view.findViewById(R.id.count_txt);
			TextView store=(TextView)view.findViewById(R.id.store_title);
			TextView olderPrice=(TextView)view.findViewById(R.id.old_price_txt);
			Button addBtn=(Button)view.findViewById(R.id.add_btn);
			Button delBtn=(Button)view.findViewById(R.id.del_btn);
			// Tag wiring lets shared handlers find their data: each button holds the count
			// TextView, which holds the bean, and deleteShop holds the row view, whose tag is the
			// bean.
			mCount.setTag(sb);
			mCount.setText(sb.getNum());
			olderPrice.setTag(sb);
			store.setTag(sb);
			addBtn.setTag(mCount);
			delBtn.setTag(mCount);
			view.setTag(sb);
			mImag.setTag(view);
			deleteShop.setTag(view);
			deleteShop.setOnClickListener(new android.view.View.OnClickListener() {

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
			// On confirm with a network, the row, its CartData entry and its bean in the active
			// list are removed first. Then the count broadcast is sent and the delete request goes
			// out by uid, with adhandler rebuilding the list on success.
			deleteShop.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(final View v) {
					AlertDialog.Builder dialog=new AlertDialog.Builder(MyShopCart.this);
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
							if(checkNet()){
								// The row and bean are read back through the long-pressed view's
								// tags rather than from the loop variables.
								View view=(View) v.getTag();
								ShopBean sb=(ShopBean)view.getTag();
								llt.removeView(view);
								CartData.getIntance().removeShopBean(sb);
								try{
									if(flag.equals("0")){
										generalGoods.remove(sb);
									}else if(flag.equals("1")){
										giffenGoods.remove(sb);
									}
								}catch(IndexOutOfBoundsException e){
									e.printStackTrace();
								}
								// Same "ShoppingCartCounts" broadcast with a "success" extra that
								// onKeyDown sends on back.
								Intent intent=new Intent();
								intent.setAction("ShoppingCartCounts");
								intent.putExtra("success", "success");
								sendBroadcast(intent);
								DelCardRequest dcr=new DelCardRequest();
								dcr.setCommcode(DataManager.getIntance(MyShopCart.this).getCommcode());
								dcr.setPhone(DataManager.getIntance(MyShopCart.this).getPhone());
								dcr.setUid(sb.getUid());
								HttpConn.getIntance().delshop(adhandler, dcr);
							}
						}
					});
					dialog.show();				
					// Returning true consumes the long press, so the row's click listener
					// does not also toggle its selection.
					return true;
				}
			});
			addBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TextView mcount=(TextView) v.getTag();
					ShopBean sbBean=(ShopBean) mcount.getTag();
					// The current quantity is read from the displayed text, not from the bean.
					int count = Integer.parseInt(mcount.getText().toString());
					int newCount = count + 1;
					// A non-blank quota takes precedence over stock. Example: quota "3" and count
					// 3 give newCount 4 > 3, so a toast is shown and nothing changes. Both are parsed
					// with Integer.valueOf, so a non-numeric value throws.
					if(StringUtils.isNotBlank(sbBean.getQuotas())){
						int quotas = Integer.valueOf(sbBean.getQuotas());
						if (newCount > quotas) {
							ToastUtil.showToast("您已超出限购数量",MyShopCart.this);
							return ;
						}
					}else {
						int quotas = Integer.valueOf(sbBean.getStocks());
						if (newCount > quotas) {
							ToastUtil.showToast("您已超出库存数量",MyShopCart.this);
							return ;
						}
					}
					// Display and bean are updated together. The set(indexOf) writes the same
					// object back in place; if the bean is not in the list, indexOf gives -1 and
					// the resulting IndexOutOfBoundsException is caught.
					mcount.setText(String.valueOf(newCount));
					sbBean.setNum(String.valueOf(newCount));
					try{
						if(flag.equals("0")){
							generalGoods.set(generalGoods.indexOf(sbBean), sbBean);
						}else if(flag.equals("1")){
							giffenGoods.set(giffenGoods.indexOf(sbBean), sbBean);
						}
					}catch(IndexOutOfBoundsException e){
						e.printStackTrace();
					}
					countTotalMoney();
				}
			});
			delBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TextView mcount=(TextView) v.getTag();
					ShopBean sbBean=(ShopBean) mcount.getTag();
					int count = Integer.parseInt(mcount.getText().toString());
					int newCount = count - 1;
					// Quantity never drops below 1: at count 1, newCount 0 leaves the text and
					// bean unchanged, yet the total is still recomputed.
					if (newCount<1) {
					}else{
						mcount.setText(String.valueOf(newCount));
						sbBean.setNum(String.valueOf(newCount));
					}
					try{
						if(flag.equals("0")){
							generalGoods.set(generalGoods.indexOf(sbBean), sbBean);
						}else if(flag.equals("1")){
							giffenGoods.set(giffenGoods.indexOf(sbBean), sbBean);
						}
					}catch(IndexOutOfBoundsException e){
						e.printStackTrace();
					}
					countTotalMoney();
				}
			});
			// Shows money with a ￥ prefix in mode "0" and points in mode "1"; the stock label
			// shows in both modes.
			mName.setText(sb.getStorename()+":"+sb.getProdname());
			if("0".equals(flag)){
				olderPrice.setText("￥"+sb.getPrice());
			}else if("1".equals(flag)){
				olderPrice.setText("积分:"+sb.getPoints());
			}
			store.setText("库存:"+sb.getStocks());
			mCount.setText(sb.getNum());
			// The image address is a fixed prefix joined with getPic(). On failure the default
			// image is set as the background; on success the bitmap replaces it.
			ImageLoader.getInstance().displayImage("http://shop.example/image"+sb.getPic(),
					mImag, optionsA, new ImageLoadingListener() {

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
			// Children are added in list order, which selectAll relies on when it matches child i
			// to bean i.
			llt.addView(view);
		}
	}
	
	/**
	 * 计算购物车总金额
	 */
	private void countTotalMoney(){
		// Sums quantity times unit price over the selected beans of the active list only. Example:
		// selected beans with num "2", price "3.50" and num "1", price "10" give 7.0 + 10.0 =
		// 17.0, shown as "合计:17.00元".
		double totalM = 0 ;
		int goodsCount =0;
		if("0".equals(flag)){
			for (int i = 0; i < generalGoods.size(); i++) {
				if ("select".equals(generalGoods.get(i).getTag())) {
					int gC = 1;
					try{
						// An unparsable quantity counts as 1 in this branch, but an unparsable
						// price throws.
						gC = Integer.parseInt(generalGoods.get(i).getNum());
					}catch(NumberFormatException e){
						e.printStackTrace();
					}
					goodsCount += gC;
					double price = Double.parseDouble(generalGoods.get(i).getPrice());
					totalM += gC * price;
				}
			}
			// The label changes only when the active list has items. If both lists are empty a
			// toast is shown; if only the active one is empty, the label keeps the zero text set
			// by getView.
			if(generalGoods.size()>0){
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				totalTxt.setText("合计:"+ decimalFormat.format(totalM) + "元");
			}else if(generalGoods.size()==0&&giffenGoods.size()==0){
				ToastUtil.showToast("购物车里还没宝贝", MyShopCart.this);
			}
		}else if("1".equals(flag)){
			for (int i = 0; i < giffenGoods.size(); i++) {
				if ("select".equals(giffenGoods.get(i).getTag())) {
					// Unlike the money branch, quantity here is not guarded, so a non-numeric num
					// throws.
					int gC = Integer.parseInt(giffenGoods.get(i).getNum());
					goodsCount += gC;
					double price = Double.parseDouble(giffenGoods.get(i).getPoints());
					totalM += gC * price;
				}
			}
			if(giffenGoods.size()>0){
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				// Points also use two decimals: 3 of an item worth 100 points show "合计:300.00积分".
				totalTxt.setText("合计:"+ decimalFormat.format(totalM) + "积分");
			}else if(giffenGoods.size()==0&&generalGoods.size()==0){
				ToastUtil.showToast("购物车里还没宝贝", MyShopCart.this);
			}
		}
	}
	
	/**
	 * 全选
	 */
	private void selectAll() {
		if("0".equals(flag)){
			// Child i is matched to list item i, so llt's rows must stay in the same order as the
			// active list. Delete removes both together; a list shorter than the row count would
			// throw.
			for (int i = 0; i < llt.getChildCount(); i++) {
				View childView=llt.getChildAt(i);
				ImageView checkStatus=(ImageView) childView.findViewById(R.id.order_state);
				if ("0".equals(SELECT_ALL_FLAG)) {
					checkStatus.setBackgroundResource(R.drawable.com_checkbox_select);
					generalGoods.get(i).setTag("select");
				} else {
					checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
					generalGoods.get(i).setTag("");
				}
			}

			// The state flips only after the loop, so the first press after a reset checks all
			// rows and the next one clears them.
			if ("0".equals(SELECT_ALL_FLAG)) {
				SELECT_ALL_FLAG = "1";
				selectAllView.setBackgroundResource(R.drawable.com_checkbox_select);
			} else {
				SELECT_ALL_FLAG = "0";
				selectAllView.setBackgroundResource(R.drawable.com_checkbox_normal);
			}
			countTotalMoney();
		}else if("1".equals(flag)){
			for (int i = 0; i < llt.getChildCount(); i++) {
				View childView=llt.getChildAt(i);
				ImageView checkStatus=(ImageView) childView.findViewById(R.id.order_state);
				if ("0".equals(SELECT_ALL_FLAG)) {
					checkStatus.setBackgroundResource(R.drawable.com_checkbox_select);
					giffenGoods.get(i).setTag("select");
				} else {
					checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
					giffenGoods.get(i).setTag("");
				}
			}

			if ("0".equals(SELECT_ALL_FLAG)) {
				SELECT_ALL_FLAG = "1";
				selectAllView.setBackgroundResource(R.drawable.com_checkbox_select);
			} else {
				SELECT_ALL_FLAG = "0";
				selectAllView.setBackgroundResource(R.drawable.com_checkbox_normal);
			}
			countTotalMoney();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_back:
			finish();
			break;
		case R.id.general:
			// Switching tabs clears and rebuilds the rows, which also reselects every bean of the
			// new tab, then refreshes the total.
			flag="0";
			llt.removeAllViews();
			getView(generalGoods, flag);
			countTotalMoney();
			break;
		case R.id.giffen:
			flag="1";
			llt.removeAllViews();
			getView(giffenGoods, flag);
			countTotalMoney();
			break;
		case R.id.l_pay1:
			if(checkNet()){
				String validator= DataManager.getIntance(MyShopCart.this)
						.getLe().getIsvalidator();
				// Checkout needs the validator flag "Y"; any other value shows the SHOW_DIALOG
				// prompt instead.
				if("Y".equals(validator)){
					GlobalData.orderCreate="0";
					if("0".equals(flag)){
						ArrayList<ShopBean> shopBeansSelect= new ArrayList<ShopBean>();
						List<ShoporderpayRequestMode> list =new ArrayList<ShoporderpayRequestMode>();
						// The shared list is emptied up front and replaced only after the checks
						// below pass, so an early return leaves it empty.
						GlobalData.shoppinList.clear();
						Intent intent=new Intent(this, NewGoodPayActivity.class);
						for (int j=0 ; j<generalGoods.size();j++) {
							ShopBean sBean=generalGoods.get(j);
							// A mode object is created for every bean but only filled and added
							// for selected ones.
							ShoporderpayRequestMode mode = new ShoporderpayRequestMode();
							if("select".equals(sBean.getTag())){
								shopBeansSelect.add(sBean);
								mode.setProductid(sBean.getUid());
								mode.setProductnum(sBean.getNum());
								list.add(mode);
							}
						}
						if(shopBeansSelect.size()==0){
							ToastUtil.showToast(R.string.min_select_only_one, MyShopCart.this);
							return;
						}else if(shopBeansSelect.size()>0){
							// Every selected item must share the first one's store id. Example:
							// store ids A, A, B stop at the third with a toast, and no screen is
							// started.
							String id = shopBeansSelect.get(0).getStoreid();
							for(int i = 0;i < shopBeansSelect.size();i++){
								if(!id.equals(shopBeansSelect.get(i).getStoreid())){
									ToastUtil.showToast("请选择同一店铺的商品合并支付", MyShopCart.this);
									return;
								}
							}
						}
						GlobalData.shoppinList = list;
						GlobalData.iscart = "1";
						// Finishing after starting the payment screen keeps this cart off the back
						// stack.
						startActivity(intent);
						MyShopCart.this.finish();
					}else if("1".equals(flag)){
						ArrayList<ShopBean> shopBeansSelect= new ArrayList<ShopBean>();
						Intent intent=new Intent(MyShopCart.this, IntegraMallGoodOrderActivity.class);
						for (int j=0 ; j<giffenGoods.size();j++) {
							ShopBean sBean=giffenGoods.get(j);
							if("select".equals(sBean.getTag())){
								shopBeansSelect.add(sBean);
							}
						}
						if(shopBeansSelect.size()==0){
							ToastUtil.showToast(R.string.min_select_only_one, MyShopCart.this);
							return;
						}
						intent.putExtra("nowbuy", "No");
						// The selected beans go as one extra under the key "type", so ShopBean
						// must be serializable at runtime. No same-store check applies to points
						// goods.
						intent.putExtra("type", shopBeansSelect);
						GlobalData.iscart = "1";
						startActivity(intent);
						MyShopCart.this.finish();
					}
				}else{
					showDialog(SHOW_DIALOG);
				}
			}
			break;
		case R.id.order_select_all:
			selectAll();
			break;
		case R.id.select_all_txt:
			selectAll();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the hardware back key sends the count broadcast; the title bar's back button calls
		// finish without it.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent=new Intent();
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
	/**
	 * Handles the cart response: it appends both returned lists rather than replacing them, builds
	 * rows for the active tab and computes the initial total. On MSG_OTHER_ERROR, msg.obj is shown
	 * as the message.
	 */
	private Handler mhandler = new Handler(){
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MyCartResponse mr=(MyCartResponse)msg.obj;
				generalGoods.addAll(mr.getList());
				giffenGoods.addAll(mr.getListpoint());
				if ("0".equals(flag)) {
					getView(generalGoods, flag);
				}else if("1".equals(flag)){
					getView(giffenGoods, flag);
				}
				countTotalMoney();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyShopCart.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * After a server delete succeeds it rebuilds the active tab from the lists already edited
	 * locally, which marks every remaining row selected again. No loading indicator was shown for
	 * the delete, so none is dismissed.
	 */
	private Handler adhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Constant.MSG_OK_1:
					ToastUtil.showToast("商品已删除", MyShopCart.this);
					llt.removeAllViews();
					if ("0".equals(flag)) {
						getView(generalGoods, flag);
					}else if("1".equals(flag)){
						getView(giffenGoods, flag);
					}
					countTotalMoney();
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, MyShopCart.this);
					break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case SHOW_DIALOG:
				dialog = new Dialog(this, R.style.MyDialog);	//新建自定义Style的Dialog
				View view = LayoutInflater.from(this).inflate(R.layout.main_dd_dialog, null);
				TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
				TextView mOk = (TextView) view.findViewById(R.id.ok_btn);
				final Dialog currentDialog = dialog;
				mCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						currentDialog.cancel();
					}
				});
				mOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						currentDialog.cancel();
						Intent intent = new Intent(MyShopCart.this, DdBindCardActivity.class);
						startActivityForResult(intent, 0);
						overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					}
				});

				// The dialog's content view is sized to fill the dialog window.
				dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}
}
