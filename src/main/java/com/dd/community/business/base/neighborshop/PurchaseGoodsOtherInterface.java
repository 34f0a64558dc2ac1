/*
 * Shows one shop item's detail page and lets the user pick a quantity, buy it at once, or add it
 * to the shared cart. Item data (price, name, stock, limit, id, merchant, logo) arrives as Intent
 * extras and is re-read from the Intent wherever it is needed. The HTML description is requested
 * through HttpConn and delivered to handler, which loads it into the WebView. The quantity num and
 * its total amt change only through the minus and plus buttons, and the plus button checks num
 * plus what the cart already holds against quotas. Cart changes go into the CartData singleton,
 * then a broadcast tells other screens to refresh, while two receivers let other components
 * refresh the badge or close this screen.
 */
package com.dd.community.business.base.neighborshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.shopping.CartData;
import com.dd.community.custom.view.BadgeView;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.Arith;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class PurchaseGoodsOtherInterface extends BaseViewActivity  implements View.OnClickListener{
	private WebView mGood;
	private Button mCartBtn;
	private Button mPayBtn;
	private Button mDelBtn;
	private Button mAddBtn;
	private TextView mNumTxt;
	private TextView vAmtTxt;
	private TextView shopCard;
	/**
	 * Chosen quantity; it starts at 1 and the minus button never takes it below 1.
	 */
	private int num=1;
	private String amt="0";
	private ShopBean shopB;
	/**
	 * Upper bound for this item's total quantity (this screen plus cart), taken from the limit
	 * extra or, when that is null or empty, from the stock extra.
	 */
	private int quotas = 0 ;
	private BadgeView badge;
	/**
	 * Raw limit extra; addCar copies it into cart entries unless it is an empty string.
	 */
	private String mQuotas;
	
	CommunityApplication cApplication = null;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_goodsdetail_view);
		((TextView)findViewById(R.id.menu_title)).setText(R.string.shop_info);
		cApplication = new CommunityApplication();
		vAmtTxt.setText(String.format(getString(R.string.pay_rmb), getIntent().getSerializableExtra("GoodsPir")));
		mQuotas = (String) getIntent().getSerializableExtra("GoodmQuotas");
		// The null test on the right still runs when mQuotas is null, since "".equals(null) is
		// false, so the stock extra is parsed then; a non-numeric extra throws
		// NumberFormatException.
		if("".equals(mQuotas) || mQuotas == null){
			quotas = Integer.valueOf(getIntent().getSerializableExtra("GoodsStork").toString());
		}else {
			if(!"".equals(mQuotas)){
				quotas = Integer.valueOf(mQuotas);
			}
		}
		findViewById(R.id.menu_back).setOnClickListener(this);
		mCartBtn = (Button)findViewById(R.id.cart_btn);
		shopCard =(TextView)findViewById(R.id.card);
		shopCard.setOnClickListener(this);
		mPayBtn = (Button)findViewById(R.id.pay_btn);
		mDelBtn = (Button)findViewById(R.id.del_btn);
		mNumTxt = (TextView)findViewById(R.id.count_txt);
		mAddBtn = (Button)findViewById(R.id.add_btn);
		mGood = (WebView)findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);
		mGood.getSettings().setBuiltInZoomControls(true);
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mGood.getSettings().setDefaultTextEncodingName("UTF-8");
		mGood.getSettings().setUseWideViewPort(true);
		mGood.getSettings().setLoadWithOverviewMode(true);
		// The loading dialog opened by onLoading below is dismissed only once the fetched HTML
		// finishes rendering, not when the response arrives.
		mGood.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url)
			{
				dismissDialog();
			}
		});
		mPayBtn.setOnClickListener(this);
		mDelBtn.setOnClickListener(this);
		mAddBtn.setOnClickListener(this);
		mCartBtn.setOnClickListener(this);
		mNumTxt.setText(String.valueOf(num));
		// Registered once here and removed in onDestroy, so the close broadcast can finish this
		// screen at any point in its lifetime.
		registerBoradcastReceiver() ;
		badge = new BadgeView(this,shopCard);
		showBage();
		onLoading("");
		// The reply arrives later through handler; the uid sent is the GoodsID extra.
		ShopRequest sr = new ShopRequest();
		sr.setCommcode(DataManager.getIntance(this).getCommcode());
		sr.setPhone(DataManager.getIntance(this).getPhone());
		sr.setUid(getIntent().getSerializableExtra("GoodsID").toString());
		HttpConn.getIntance().shopview(handler, sr);
	}

	/**
	 * Shows CartData's count, which the loops below use as the number of cart entries, and hides
	 * the badge when that count is 0.
	 */
	private void showBage(){
		int count =	CartData.getIntance().getCount();
		badge.setBadgePosition(2);
		badge.setText(Integer.toString(count));
		badge.setTextSize(10);
		 if(count>0){
			 badge.show();
         }else{
        	 badge.hide();
         }

	}
	/**
	 * On success the detail HTML is loaded with a base URL so relative image paths inside it
	 * resolve against that host; on error the server message is toasted.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case Constant.MSG_OK_1:
				ShopViewResponse ndb = (ShopViewResponse)msg.obj;
				mGood.loadDataWithBaseURL("http://shop.example/image", ndb.getDetail(), "text/html", "UTF-8", null);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String)msg.obj;
				ToastUtil.showToast(errmsg, PurchaseGoodsOtherInterface.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.menu_back:	
			finish();
			break;
			// Amount is recomputed as price times quantity through Arith.mul on strings, e.g.
			// price 2.5 with num dropping from 4 to 3 gives 2.5 × 3.
			case R.id.del_btn:
				if (num > 1) {
					num -= 1;
					mNumTxt.setText(String.valueOf(num));
					amt = Arith.mul(getIntent().getSerializableExtra("GoodsPir").toString(), String.valueOf(num));
					vAmtTxt.setText(String.format(getString(R.string.pay_rmb), amt));
				}
			break;
			case R.id.add_btn:
				if(String.valueOf(quotas) != null){
					// Example: quotas 5 with 3 already in the cart and num 2 gives totNum 5, and 5
					// + 1 > 5 refuses; with num 1, totNum is 4 and num rises to 2.
					int totNum = getAllnum(num);
					if(totNum + 1> quotas){
						ToastUtil.showToast("您已超出限购数量", this);
						return ;
					}else{
						num += 1;
						amt = Arith.mul(getIntent().getSerializableExtra("GoodsPir").toString(), String.valueOf(num));
						mNumTxt.setText(String.valueOf(num));
						vAmtTxt.setText(String.format(getString(R.string.pay_rmb), amt));
					}
				}else{
					if(mQuotas == null){
						num += 1;
						amt = Arith.mul(getIntent().getSerializableExtra("GoodsPir").toString(), String.valueOf(num));
						mNumTxt.setText(String.valueOf(num));
						vAmtTxt.setText(String.format(getString(R.string.pay_rmb), amt));
					}
				}
			break;
			// Buy-now path: the order screen gets a one-item list built from this screen's
			// quantity and extras, flagged with nowbuy "Yes", and the cart is left unchanged.
			case R.id.pay_btn:
				shopB = new ShopBean();
				shopB.setCount(String.valueOf(num));
				shopB.setCurtprice(getIntent().getSerializableExtra("GoodsPir").toString());
				shopB.setName(getIntent().getSerializableExtra("GoodsName").toString());
				shopB.setMerchantname(getIntent().getSerializableExtra("NICK").toString()); 
				shopB.setUid(getIntent().getSerializableExtra("GoodsID").toString());
				shopB.setStocks(getIntent().getSerializableExtra("GoodsStork").toString());
				ArrayList<ShopBean> sbs = new ArrayList<ShopBean>();
				sbs.add(shopB);
				Intent intent = new Intent(PurchaseGoodsOtherInterface.this,NeighborShopGoodOrderActivity.class);
				intent.putExtra("nowbuy", "Yes");
				intent.putExtra("type", sbs);
				startActivity(intent);
			break;
			case R.id.cart_btn:
					ToastUtil.showToast(R.string.cart_info, PurchaseGoodsOtherInterface.this);
					// The badge is refreshed after the merge so it reflects a newly added entry.
					CombineGoodsCounts(addCar(String.valueOf(num)), num);
					showBage();
			break;
			case R.id.card:
				Intent intent1 =new Intent(this,NeighborShoppingCartActivity.class);
				startActivity(intent1);
			break;
		}
	}


	/**
	 * 购物车总共购买数量
	 */
	private int getAllnum(int addNum) {
		// Starts from the quantity on this screen and adds the count of the first cart entry with
		// the same uid, or nothing if the item is not in the cart.
		int result = addNum;
		String goodsId = getIntent().getSerializableExtra("GoodsID").toString();
		for (int i = 0; i < CartData.getIntance().getCount(); i++) {
			if(CartData.getIntance().getShopBeans().get(i).getUid().equals(goodsId)){
				int oldCount = Integer.parseInt(CartData.getIntance().getShopBeans().get(i).getCount());
				result += oldCount;
				break;
			}
		}
		return result;
	}
	private ShopBean addCar(String count){
		// Builds a fresh cart entry from the Intent extras with the given count; a missing extra
		// throws NullPointerException on toString.
		ShopBean shopBean = new ShopBean();
		shopBean.setCount(count);
		shopBean.setCurtprice(getIntent().getSerializableExtra("GoodsPir").toString());
		shopBean.setMerchantname(getIntent().getSerializableExtra("NICK").toString());
		shopBean.setName(getIntent().getSerializableExtra("GoodsName").toString());
		shopBean.setPotname(getIntent().getSerializableExtra("GoodsLOGO").toString());
		shopBean.setUid(getIntent().getSerializableExtra("GoodsID").toString());
		shopBean.setStocks(getIntent().getSerializableExtra("GoodsStork").toString());
		// A null limit passes this test and is stored as null; only an empty string is skipped.
		if(!"".equals(mQuotas)){
			shopBean.setQuotas(mQuotas);
		}
		return shopBean;
	}
	/**
	 * Merges by uid: a matching entry gets num added to its count, e.g. 2 + 3 = 5, and its stock
	 * refreshed; otherwise addCar builds a new entry, so goodsB contributes only its uid.
	 */
	private void CombineGoodsCounts(ShopBean goodsB,int num){
		boolean inCart = false;
		for (int i = 0; i < CartData.getIntance().getCount(); i++) {
			if(CartData.getIntance().getShopBeans().get(i).getUid().equals(goodsB.getUid())){
				int oldCount = Integer.parseInt(CartData.getIntance().getShopBeans().get(i).getCount());
				CartData.getIntance().getShopBeans().get(i).setStocks(getIntent().getSerializableExtra("GoodsStork").toString());
				CartData.getIntance().getShopBeans().get(i).setCount(String.valueOf(oldCount + num));
				inCart=true;
				break;
			}
		}
		
		if(!inCart){
			CartData.getIntance().getShopBeans().add(addCar(String.valueOf(num)));
		}
		//更新主购物车信息
		updateMainCard();
	}
	 /**
     * 更新主购物车信息
     */
    private void updateMainCard(){
    	// Other screens listening for this action update their cart display; nothing here waits
    	// for them.
    	Intent intent = new Intent("com.dd.community.update.shop.card");
        sendBroadcast(intent);
    }
	  public void registerBoradcastReceiver() {  
	        IntentFilter myIntentFilter = new IntentFilter();  
	        myIntentFilter.addAction("com.dd.community.finish_shopdetail");  
	        //注册广播        
	        registerReceiver(mBroadcastReceiver, myIntentFilter);  
	    } 
	 
	  @Override
		protected void onResume() {
		  // A new count receiver is registered on each resume; exceptions are printed rather than
		  // stopping the resume.
		  try{
			  //注册自定义广播接收器
				receiver = new updateShopCountsReceiver();
			    IntentFilter myIntentFilter = new IntentFilter();
				myIntentFilter.addAction("ShoppingCartCounts");
				registerReceiver(receiver, myIntentFilter);
		  }catch(Exception e){
			  e.printStackTrace();
		  }
			super.onResume();
		}
		
	  updateShopCountsReceiver receiver;
		// 自定义广播接收器
		class updateShopCountsReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				String success  = intent.getStringExtra("success");
				// Only a "success" extra equal to "success" refreshes the badge; any other
				// broadcast on this action is ignored.
				if(success!=null&&success.equals("success")){
					showBage();
				}
			}
		}
		 
		@Override
		protected void onDestroy() {
			try{
				// Each unregister can throw if that receiver is not registered, and the shared
				// catch means a failure on the first skips the second.
				unregisterReceiver(receiver);
				unregisterReceiver(mBroadcastReceiver);
			}catch(Exception e){
				e.printStackTrace();
			}
			super.onDestroy();
		} 
	 private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {  
	        //action与接收器相同  
	        @Override  
	        public void onReceive(Context context, Intent intent) {  
	            // Closes this screen when another component broadcasts this action.
	            if (intent.getAction().equals("com.dd.community.finish_shopdetail")) {  
	                finish();  
	            }  
	        }  
	    }; 
}
