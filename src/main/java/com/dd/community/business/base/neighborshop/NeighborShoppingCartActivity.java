/*
 * Shows the shared cart held by the CartData singleton as one inflated row per ShopBean, lets the
 * user tick rows, change quantities and delete items, and passes the ticked items to the order
 * screen. Selection lives in each bean's tag: "select" means ticked and any other value means not
 * ticked. Every handler that changes a tag or a count ends by calling countTotalMoney, which
 * re-sums the ticked items from CartData. Rows are added to llt in list order, and a deletion
 * removes the row and the bean together, so llt child i matches bean i. Deleting an item or
 * pressing back sends a "ShoppingCartCounts" broadcast.
 */
package com.dd.community.business.base.neighborshop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.dd.community.business.base.shopping.CartData;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 购物车页面
 */

public class NeighborShoppingCartActivity extends BaseViewActivity implements
		android.view.View.OnClickListener{
    private LinearLayout llt;
    private ImageButton mBackBtn;
    private TextView mTitle;
    private Button mOkBtn;
    private TextView totalTxt = null;
    private TextView selectAlltxt;
    private ImageView selectAllView;
    private DisplayImageOptions optionsA;
    /**
     * Tracks whether the next select-all tap ticks ("0") or unticks ("1") every row. Being static,
     * it keeps its value for as long as the class is loaded, not per screen instance.
     */
    private static String SELECT_ALL_FLAG="0";


    @Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_cart_view);
        // Item images show the default picture while loading and when the address is empty, are
        // cached in memory and on disk, and are drawn with corners rounded by 20.
        optionsA = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defult_image)
                .showImageForEmptyUri(R.drawable.defult_image)
                .cacheInMemory().cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(20)).build();
        initView();
	}

	private void initView() {
		mTitle = (TextView)findViewById(R.id.menu_title);
		mTitle.setText(R.string.my_shop_c);

		mBackBtn = (ImageButton)findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);
		
		mOkBtn = (Button)findViewById(R.id.l_pay);
		mOkBtn.setOnClickListener(this);
		selectAlltxt=(TextView)findViewById(R.id.select_all_txt);
        selectAlltxt.setOnClickListener(this);

        llt = (LinearLayout)findViewById(R.id.llt);
        totalTxt = (TextView)findViewById(R.id.total_txt);

        selectAllView=(ImageView)findViewById(R.id.order_select_all);
        selectAllView.setOnClickListener(this);
        // Rows must be built before the total is computed, because getView resets every bean's tag
        // to "select". The first total therefore covers the whole cart.
        getView(CartData.getIntance().getShopBeans());
        countTotalMoney();
	}

    /**
     * Builds one row per bean and wires its listeners. Each listener finds its data through view
     * tags rather than indexes, so it stays correct after other rows are deleted.
     */
    private void getView(ArrayList<ShopBean> shopBeans) {

        int count = shopBeans.size();

        for(int i=0;i<count;i++){
            final ShopBean sb = shopBeans.get(i);
            // Every item starts ticked each time the screen opens, whatever tag it had before.
            sb.setTag("select");//"select"表示商品默认选中
            View  view = LayoutInflater.from(this).inflate(R.layout.shopping_cart_item, null);
            TextView mName = (TextView)view.findViewById(R.id.name_txt);
            final ImageView  orderStatusView =(ImageView)view.findViewById(R.id.order_state);
            orderStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the bean's tag and swaps the checkbox image to match. The row body's
                    // click listener below does the same, so tapping either the box or the body
                    // flips the selection.
                    if("select".equals(sb.getTag())){
                        orderStatusView.setBackgroundResource(R.drawable.com_checkbox_normal);
                        sb.setTag("");
                    }else{
                        orderStatusView.setBackgroundResource(R.drawable.com_checkbox_select);
                        sb.setTag("select");
                    }
                    countTotalMoney();
                }
            });
            final RelativeLayout deleteShop  = (RelativeLayout)view.findViewById(R.id.shop_infos);
            final ImageView mImag = (ImageView)view.findViewById(R.id.img);
            ViewGroup.LayoutParams params = mImag.getLayoutParams();
            // Picks the image width from mDisplayWidth. A width of 540 or more keeps 157, 401–539
            // gives 130, and below 400 gives 100. Exactly 400 matches neither branch and keeps
            // 157.
            int size = 157;
            if(mDisplayWidth<540 && mDisplayWidth>400){
                size = 130;
            }else if(mDisplayWidth<400){
                size = 100;
            }
            params.width = size;
            TextView sellName = (TextView)view.findViewById(R.id.sell_name_txt);
            TextView mCount = (TextView)view.findViewById(R.id.count_txt);
            TextView formalTxt = (TextView)view.findViewById(R.id.formal_txt);
            TextView store = (TextView)view.findViewById(R.id.store_txt);
            TextView olderPrice = (TextView)view.findViewById(R.id.old_price_txt);

            Button addBtn = (Button)view.findViewById(R.id.add_btn);
            Button delBtn = (Button)view.findViewById(R.id.del_btn);
            TextView mFormalTitle = (TextView)view.findViewById(R.id.formal_title);
            TextView mFromalName = (TextView)view.findViewById(R.id.sell_name_title);


            mFromalName.setTextColor(Color.WHITE);
            mFormalTitle.setTextColor(Color.WHITE);
            // Tag chains used by the listeners: add/del button → count TextView → ShopBean, and
            // row body → row view → ShopBean.
            mCount.setTag(sb);
            sellName.setTextColor(Color.WHITE);
            formalTxt.setTextColor(Color.WHITE);
            olderPrice.setTag(sb);
            store.setTag(sb);

            addBtn.setTag(mCount);
            delBtn.setTag(mCount);
            view.setTag(sb);
            mImag.setTag(view);
            deleteShop.setTag(view);
            //订单的选项
            deleteShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("select".equals(sb.getTag())){
                        orderStatusView.setBackgroundResource(R.drawable.com_checkbox_normal);
                        sb.setTag("");
                    }else{
                        orderStatusView.setBackgroundResource(R.drawable.com_checkbox_select);
                        sb.setTag("select");
                    }
                    countTotalMoney();
                }
            });
            //移除项目
            deleteShop.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(NeighborShoppingCartActivity.this);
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
                            // Resolves the row and its bean through the tag chain on the
                            // long-pressed view. It then removes both the view and the bean, which
                            // keeps llt children aligned with the CartData list for selectAll.
                            View view = (View) v.getTag();
                            ShopBean sb = (ShopBean)view.getTag();
                            llt.removeView(view);
                            CartData.getIntance().removeShopBean(sb);
                            // If this was the last item, countTotalMoney sees an empty cart and
                            // finishes the activity.
                            countTotalMoney();
                            Intent intent = new Intent();
                            intent.setAction("ShoppingCartCounts");
                            intent.putExtra("success", "success");
                            sendBroadcast(intent);
                        }
                    });

                    dialog.show();
                    // Returning true consumes the long press, so the click listener on the same
                    // view does not run when the finger lifts.
                    return true;
                }
            });

            //   添加数量需要判断库存
            addBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						TextView mcount = (TextView)v.getTag();
						ShopBean sbBean =  (ShopBean) mcount.getTag();
						// The limit is the purchase quota when one is set, otherwise the stock.
						// Example: count "3" with quota "3" gives 3 + 1 > 3, so a toast is shown
						// and nothing changes. Count "2" with stock "5" rises to 3.
						int num = Integer.valueOf(sbBean.getCount());
                        if(sbBean.getQuotas()!=null){
                            int quotas = Integer.valueOf(sbBean.getQuotas());
                            if (num + 1 > quotas) {
                                ToastUtil.showToast("您已超出限购数量",NeighborShoppingCartActivity.this);
                                return;
                            }
                        }else{
                            int quotas = Integer.valueOf(sbBean.getStocks());
                            if (num + 1 > quotas) {
                                ToastUtil.showToast("您已超出库存数量",NeighborShoppingCartActivity.this);
                                return ;
                            }
                        }
						// The TextView and the bean are both updated so that the display and the
						// total agree.
						num++;
						mcount.setText(String.valueOf(num));
						sbBean.setCount(String.valueOf(num));
						countTotalMoney();
					}
			});
            //减少数量不需要判断库存
            delBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TextView mcount = (TextView) v.getTag();
                    ShopBean sbBean = (ShopBean) mcount.getTag();
                    int num = Integer.valueOf(sbBean.getCount());
                    // The count never goes below 1; removing an item needs the long-press delete.
                    // The total is recomputed even when nothing changed.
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
            // The image address is the fixed prefix followed by getPotname(). On failure, the
            // default picture is set as the background, and the loaded bitmap is set as the image
            // content.
            ImageLoader.getInstance().displayImage("http://shop-images.example/image"+sb.getPotname(),mImag,optionsA, new ImageLoadingListener() {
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

    @Override
	public void onClick(View v) {
	
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		// Gathers the ticked beans in cart order. If none are ticked, it only shows a toast.
		// Otherwise it sends them under "type" with "nowbuy" = "No" to the order screen and closes
		// the cart.
		case R.id.l_pay://去支付

            Intent intent = new Intent(NeighborShoppingCartActivity.this,NeighborShopGoodOrderActivity.class);
            ArrayList<ShopBean> shopBeans = CartData.getIntance().getShopBeans();
            ArrayList<ShopBean> shopBeansSelect = new ArrayList<ShopBean>();
            for (int i = 0; i < shopBeans.size(); i++) {
                ShopBean sBean = shopBeans.get(i);
                if ("select".equals(sBean.getTag())) {
                    shopBeansSelect.add(sBean);
                }
            }
            if (shopBeansSelect.size() == 0) {
                ToastUtil.showToast(R.string.min_select_only_one, this);
            }else{
                intent.putExtra("nowbuy", "No");
                intent.putExtra("type", shopBeansSelect);
                startActivity(intent);
                finish();
            }
			break;
		case R.id.select_all_txt:
            selectAll();
            break;
        case R.id.order_select_all:
            selectAll();
            break;
		default:
			break;
		}
	}



    /**
     * Sums count × current price over ticked beans only, and shows the result to two decimals.
     * Example: ticked items of 2 × "3.5" and 1 × "10" display "共:17.00元". Counts and prices are
     * parsed as numbers, so each must hold a numeric string. An empty cart shows a toast and
     * closes the screen instead.
     */
    private void countTotalMoney() {
        double totalM=0.0;
        int goodsCount=0;
        for (int i = 0; i < CartData.getIntance().getCount(); i++) {
            if ("select".equals(CartData.getIntance().getShopBeans().get(i).getTag())) {
                int gC = Integer.parseInt(CartData.getIntance().getShopBeans().get(i).getCount());
                goodsCount += gC;
                double price = Double.parseDouble(CartData.getIntance().getShopBeans().get(i).getCurtprice());
                totalM += gC * price;
            }
        }
        if(CartData.getIntance().getCount()>0){
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            totalTxt.setText("共:"+decimalFormat.format(totalM)+"元");
        }else if(CartData.getIntance().getCount()==0){
            ToastUtil.showToast("购物车里还没宝贝",this);
            finish();
        }

    }

    /**
     * Sets every row to the state chosen by SELECT_ALL_FLAG, flips the flag, and updates the
     * select-all box. It relies on llt child i matching bean i. Example: with the flag at "0",
     * every row is ticked and the flag becomes "1", so the next tap unticks all rows.
     */
    private void selectAll(){
        ArrayList<ShopBean> shopBeans = CartData.getIntance().getShopBeans();
        for(int i=0;i<llt.getChildCount();i++){
            ImageView  checkStatus =(ImageView)llt.getChildAt(i).findViewById(R.id.order_state);
            if("0".equals(SELECT_ALL_FLAG)){
                checkStatus.setBackgroundResource(R.drawable.com_checkbox_select);
                shopBeans.get(i).setTag("select");
            }else{
                checkStatus.setBackgroundResource(R.drawable.com_checkbox_normal);
                shopBeans.get(i).setTag("");
            }
        }
        if("0".equals(SELECT_ALL_FLAG)){
            SELECT_ALL_FLAG ="1";
            selectAllView.setBackgroundResource(R.drawable.com_checkbox_select);
        }else{
            SELECT_ALL_FLAG="0";
            selectAllView.setBackgroundResource(R.drawable.com_checkbox_normal);
        }
        countTotalMoney();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the cart-count broadcast before the default handling closes the
        // activity. The title-bar back button calls finish() without sending it.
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
