/*
 * Shows one product: it loads the product's HTML detail from the server into a WebView and lets
 * the user choose a quantity, then buy at once or add to the server-side cart. The quantity num
 * starts at 1 and is capped by a limit from the purchase-quota extra, or from the stock extra when
 * the quota is empty, counting units the local CartData already holds for the same product. Buying
 * now passes a one-item list to GoodOrderActivity. Adding to the cart sends a request whose
 * success opens MyShopCart. The screen also closes itself when a "finish_shopdetail" broadcast
 * arrives.
 */
package com.dd.community.business.base.shopping;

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
import com.dd.community.business.base.dd.MyShopCart;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.Arith;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AddCardRequest;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 
 * @Description:商品详情界面
 * @name GoodsDetailActivity
 *
 */
public class GoodsDetailActivity extends BaseViewActivity implements View.OnClickListener {

	
	/**
	 * Chosen quantity; the minus button never lets it drop below 1.
	 */
	private int num=1;
	/**
	 * Unit price times num, recomputed on each quantity change.
	 */
	private String amt = "0";
	private WebView mGood;
	private Button mCartBtn,mPayBtn,mDelBtn,mAddBtn;
	private TextView mNumTxt,mNext;
	
	private ShopBean shopB;

	/**
	 * Upper limit on the total units of this product, including those already in CartData.
	 */
	private int quotas = 0;
	
	private String storeCount;	//商品库存
	private String shopQuotas; //商品限购数量
	
	CommunityApplication cApplication = null;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_goodsdetail_view);
		storeCount= getIntent().getStringExtra("shopStorCount");
		shopQuotas= getIntent().getStringExtra("shopQuotas");
		// Example: shopQuotas "5" gives quotas 5; shopQuotas "" with shopStorCount "20" gives 20.
		// A non-numeric value makes Integer.valueOf throw NumberFormatException.
		if(!"".equals(shopQuotas) && null != shopQuotas){
			quotas = Integer.valueOf(shopQuotas);
		}else{
			quotas = Integer.valueOf(getIntent().getSerializableExtra("shopStorCount").toString());
		}
		cApplication = new CommunityApplication();
		TextView mTitle=(TextView)findViewById(R.id.menu_title);
		mTitle.setText(R.string.shop_info);
		mNext=(TextView)findViewById(R.id.menu_next);
		mNext.setText(getResources().getString(R.string.shop_comments));
		mNext.setOnClickListener(this);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mCartBtn=(Button)findViewById(R.id.cart_btn);
		// Must be read before the request below, which needs the product uid.
		shopB = (ShopBean) getIntent().getSerializableExtra("sn");
		mPayBtn=(Button)findViewById(R.id.pay_btn);
		mDelBtn=(Button)findViewById(R.id.del_btn);
		mNumTxt=(TextView)findViewById(R.id.count_txt);
		mAddBtn=(Button)findViewById(R.id.add_btn);
		mGood=(WebView)findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);
		mGood.getSettings().setBuiltInZoomControls(true);//支持来放大
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列
		mGood.getSettings().setDefaultTextEncodingName("UTF-8");
		// Wide viewport together with overview mode scales the detail page to fit the screen
		// width.
		mGood.getSettings().setUseWideViewPort(true);
		mGood.getSettings().setLoadWithOverviewMode(true);
		mGood.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            	dismissDialog();
            }
		});

		mPayBtn.setOnClickListener(this);
		mDelBtn.setOnClickListener(this);
		mAddBtn.setOnClickListener(this);
		mCartBtn.setOnClickListener(this);
		mNumTxt.setText(String.valueOf(num));
		
		// The receiver must be in place for the finish broadcast to close this screen.
		registerBoradcastReceiver();
		
		// The loading dialog opened here is closed in onPageFinished, once the detail HTML has
		// rendered, or by the handler when the request fails.
		onLoading("");
		ShopRequest sr=new ShopRequest();
		sr.setCommcode(DataManager.getIntance(this).getCommcode());
		sr.setPhone(DataManager.getIntance(this).getPhone());
		sr.setUid(shopB.getUid());
		HttpConn.getIntance().shopview(handler, sr);
		
	 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;	
		case R.id.menu_next:
			Intent intent_next=new Intent(GoodsDetailActivity.this,ShopCommentListActivity.class);
			intent_next.putExtra("shopB", shopB);
			startActivity(intent_next);
			break;
		case R.id.del_btn:
			if (num>1){
				num--;
				mNumTxt.setText(String.valueOf(num));
				// Example: a price of "12.5" and num going from 3 to 2 sets amt to the Arith.mul
				// product of "12.5" and "2".
				amt = Arith.mul(shopB.getCurtprice(), String.valueOf(num));
			}	
			break;
		case R.id.add_btn:
			if(String.valueOf(quotas) != null){
				// Example: quotas 5, num 2 and 3 units already in the cart give totNum 5; 5 + 1 >
				// 5, so the toast shows and num stays 2. With no cart entry and num 4, num becomes
				// 5.
				int totNum = getAllnum(num);
				if(totNum+1 > quotas){
					ToastUtil.showToast("您已超出限购数量", this);
					break;
				}
				num++;
				amt = Arith.mul(shopB.getCurtprice(), String.valueOf(num));	
				mNumTxt.setText(String.valueOf(num));
				break;
			}else if(shopQuotas == null){
				num++;
				amt = Arith.mul(shopB.getCurtprice(), String.valueOf(num));	
				mNumTxt.setText(String.valueOf(num));
			}
			break;
		case R.id.pay_btn:
			// Writes the count into the shared shopB, so later screens that read this bean see the
			// chosen quantity.
			shopB.setCount(String.valueOf(num));
			ArrayList<ShopBean> sbs = new ArrayList<ShopBean>();
			sbs.add(shopB);
			Intent intent=new Intent(GoodsDetailActivity.this, GoodOrderActivity.class);
			intent.putExtra("nowbuy", "Yes");
			intent.putExtra("type", sbs);
			startActivity(intent);
			break;

		case R.id.cart_btn:	
			addcart();
			break;

		default:
			break;
		}
	}
	
	private void addcart(){
		AddCardRequest acr=new AddCardRequest();
		acr.setCommcode(DataManager.getIntance(this).getCommcode());
		acr.setPhone(DataManager.getIntance(this).getPhone());
		acr.setUid(shopB.getUid());
		// The quantity is read from the counter text, which every quantity change keeps equal to
		// num.
		acr.setNum(mNumTxt.getText().toString());
		HttpConn.getIntance().addshop(adhandler, acr);
	}
	
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ShopViewResponse ndb = (ShopViewResponse) msg.obj;
				// The detail HTML is rendered with a base URL so relative image paths resolve;
				// onPageFinished then closes the loading dialog.
				mGood.loadDataWithBaseURL("http://shop.example/image", ndb.getDetail(), "text/html", "UTF-8", null);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg=(String)msg.obj;	
				ToastUtil.showToast(errmsg,GoodsDetailActivity.this);
				dismissDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
private Handler adhandler=new Handler(){
		
		public void handleMessage(Message msg) {
			
			switch(msg.what){
				case Constant.MSG_OK_1:
					Intent intent1=new Intent(GoodsDetailActivity.this, MyShopCart.class);
					startActivity(intent1);
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg=(String)msg.obj;	
					ToastUtil.showToast(errmsg, GoodsDetailActivity.this);
					break;		
			}
			
			

			super.handleMessage(msg);
		}
	};
	
	/**
	 * Returns num plus the count of the first CartData entry with the same uid; with no match it
	 * returns num unchanged. Cart counts must be numeric strings for parseInt.
	 */
	private int getAllnum(int num){
		int result = num;
		for (int i=0;i<CartData.getIntance().getCount();i++){
			if (CartData.getIntance().getShopBeans().get(i).getUid().equals(shopB.getUid())){
				int oldCount=Integer.parseInt(CartData.getIntance().getShopBeans().get(i).getCount());
				result += oldCount;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Copies shopB into a new bean for the local cart, but takes stock and quota from this
	 * screen's intent extras rather than from shopB.
	 */
	private ShopBean addCar(String count) {
		ShopBean shop = new ShopBean();
		shop.setCmmtnum(shopB.getCmmtnum());
		shop.setCount(count);
		shop.setCurtprice(shopB.getCurtprice());
		shop.setDate(shopB.getDate());
		shop.setIscommend(shopB.getIscommend());
		shop.setIshot(shopB.getIshot());
		shop.setIsintegration(shopB.getIsintegration());
		shop.setMerchantid(shopB.getMerchantid());
		shop.setMerchantname(shopB.getMerchantname());
		shop.setName(shopB.getName());
		shop.setNorms(shopB.getNorms());
		shop.setOrigprice(shopB.getOrigprice());
		shop.setPotname(shopB.getPotname());
		shop.setProductarea(shopB.getProductarea());
		shop.setUid(shopB.getUid());
		shop.setStocks(storeCount);
		shop.setIsoffline(shopB.getIsoffline());
		shop.setQuotas(shopQuotas);
		return shop;
	}
	
	
	/**
	 * Merges num units into the local CartData. A matching uid has num added to its count and its
	 * stock refreshed; otherwise a copy from addCar is appended. Either way an update broadcast
	 * follows.
	 */
	private  void CombineGoodsCounts(ShopBean  goodsB,int num)
	{	
		boolean inCart = false;
		for(int i=0;i<CartData.getIntance().getCount();i++)
		{
			if(CartData.getIntance().getShopBeans().get(i).getUid().equals(goodsB.getUid()))
			{
				int oldCount=Integer.parseInt(CartData.getIntance().getShopBeans().get(i).getCount());
				CartData.getIntance().getShopBeans().get(i).setStocks(storeCount);
				CartData.getIntance().getShopBeans().get(i).setCount(String.valueOf(oldCount+ num));
				inCart = true;
				break;
			}
		}
		
		if(!inCart){
			CartData.getIntance().getShopBeans().add(addCar(String.valueOf(num)));
		}
		
		updateMainCard();
	}
	
	private void updateMainCard(){
		Intent intent = new Intent("com.dd.community.update.shop.card");
		sendBroadcast(intent);
	}
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.dd.community.finish_shopdetail")) {
				finish();
			}
		}
	};
			
	public  void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
}
