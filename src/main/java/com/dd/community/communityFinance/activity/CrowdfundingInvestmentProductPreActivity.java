/*
 * Shows a reservation summary for a product that arrives as a BankFinancialEntity "bfe", together
 * with the "oderMoney" and "investmentTermVal" String extras. It computes the expected income and
 * the expected total from these. Pressing the appointment button sends the reservation through
 * HttpConn.InvestmentAppoint, whose reply reaches appointHandler. That handler logs an analytics
 * event and opens CrowdfundingInvestmentOrderSuccessActivity with the returned codes. The
 * RequestListener field opens the same screen from a JSON result, posting its work through
 * mHandler.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.BankFinancialEntity;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.communityFinance.response.InvestmentAppointResponse;
import com.dd.community.utils.DataManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财产品详情>>预约产品界面
 * @name com.dd.community.communityFinance.activity.CrowdfundingInvestmentProductPreActivity
 */
public class CrowdfundingInvestmentProductPreActivity extends BaseViewActivity implements View.OnClickListener {

	private ImageView       backhome, 
	                        massage;
	
	private Button          appointment_btn;
	
	private TextView        publishing_organization_val,           //发行机构
                            product_name_value, 		           //产品名称
                            investment_term_value, 				   //投资期限
                            order_money_value, 					   //预约金额
                            pre_income_value,                      //预计收益
                            zhiye_money_value,                     //直业券
                            zhiye_coin_value,                      //直业币
                            pre_total_value,                       //预计总收益
                            pre_year_val;                          //预计年收益率
	
	/**
	 * Filled from the "oderMoney" extra and parsed with Float.valueOf, so it must be numeric text.
	 * It is also sent as appointment_money.
	 */
	String oderMoney = "";
	BankFinancialEntity bfe;
	
	/**
	 * Its handleMessage does nothing; it exists so listener can post() a Runnable to the looper it
	 * was created on.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		}
	};
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_investment_product_pre);
		findUI();
		uiAction();
	}
	
	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		massage = (ImageView) findViewById(R.id.massage);
		
		appointment_btn = (Button) findViewById(R.id.appointment_btn);
		
		publishing_organization_val = (TextView) findViewById(R.id.publishing_organization_val);
		product_name_value = (TextView) findViewById(R.id.product_name_value);
		investment_term_value = (TextView) findViewById(R.id.investment_term_value);
		order_money_value = (TextView) findViewById(R.id.order_money_value);
		pre_income_value = (TextView) findViewById(R.id.pre_income_value);
		zhiye_money_value = (TextView) findViewById(R.id.zhiye_money_value);
		zhiye_coin_value = (TextView) findViewById(R.id.zhiye_coin_value);	
		pre_total_value = (TextView) findViewById(R.id.pre_total_value);
		pre_year_val = (TextView) findViewById(R.id.pre_year_val);
	}
	
	private void uiAction() {
		appointment_btn.setOnClickListener(this);
		backhome.setOnClickListener(this);
		massage.setOnClickListener(this);
		
		bfe = (BankFinancialEntity)getIntent().getSerializableExtra("bfe");
		
		if (bfe != null) {
			publishing_organization_val.setText(bfe.getPublishing_organization());
			
			product_name_value.setText(bfe.getProduct_name());
			if(bfe.getInvestment_term().equals("0")){
				// The number shown comes from the "investmentTermVal" extra; the entity's
				// investment_term only chooses between days ("0") and months.
				investment_term_value.setText((String)getIntent().getSerializableExtra("investmentTermVal")+"天");
			}else{
				investment_term_value.setText((String)getIntent().getSerializableExtra("investmentTermVal")+"个月");
			}
			zhiye_money_value.setText("￥"+bfe.getZhiye_money()+"元");                     //直业券
			zhiye_coin_value.setText("￥"+bfe.getZhiye_coin()+"元");                      //直业币
			
			oderMoney = (String)getIntent().getSerializableExtra("oderMoney");                    //预约金额
			order_money_value.setText("￥"+oderMoney+"元");
			
			// Uses the upper rate bound. Worked example: oderMoney "10000" and pre_income_up "5.5"
			// give 10000 × 5.5 / 100 = 550, shown as "￥550.00元".
			float price = Float.valueOf(oderMoney)*Float.valueOf(bfe.getPre_income_up())/100;
			// "0.00" forces two decimals and at least one integer digit, so 550 gives "550.00" and 0.5 gives
			// "0.50". Rounding is half-even.
			DecimalFormat decimalFormat=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
			String preIncome = decimalFormat.format(price);
			pre_income_value.setText("￥"+preIncome+"元");                  //预计收益
			
			// Adds the rounded income text rather than the raw float, so the total builds on the
			// two-decimal value shown. Locale.US symbols make the decimal separator ".", which
			// Float.valueOf can parse back. Example: 550.00 + 20 + 10 gives "580.00".
			String preTotal = decimalFormat.format((Float.valueOf(preIncome)
					                                     + Float.valueOf(bfe.getZhiye_money())
					                                     + Float.valueOf(bfe.getZhiye_coin())));
			pre_total_value.setText("￥"+preTotal+"元");
			
			// The bounds are compared as strings: "4.5" and "4.5" show "4.5%", while "4.5" and
			// "5.5" show "4.5% - 5.5%".
			if (bfe.getPre_income_down().equals(bfe.getPre_income_up())) {
				pre_year_val.setText(bfe.getPre_income_down()+"%");                                //预计年收益率
			} else {
				pre_year_val.setText(bfe.getPre_income_down()+"% - "+bfe.getPre_income_up()+"%");
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.backhome:
				finish();
				break;
			
			case R.id.massage:
				Intent intent3 = new Intent();
				intent3.setClass(CrowdfundingInvestmentProductPreActivity.this, CommunityFinanceMemberActivity.class);
				startActivity(intent3);
				break;
				
			case R.id.appointment_btn:
				// appctl and act name the server operation. investment_id, appointment_money and
				// investment_unit are sent only when bfe exists. user_id carries the phone number
				// stored in DataManager.
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("appctl", "appInvestment"));
				params.add(new BasicNameValuePair("act","investment_appointment"));
				
				if (bfe != null) {
					params.add(new BasicNameValuePair("investment_id",bfe.getId()));
					params.add(new BasicNameValuePair("appointment_money",oderMoney));
				}
				
				params.add(new BasicNameValuePair("user_id",DataManager.getIntance(CrowdfundingInvestmentProductPreActivity.this).getPhone()));
				
				params.add(new BasicNameValuePair("investment_term",(String)getIntent().getSerializableExtra("investmentTermVal")));

				if (bfe != null) {
					params.add(new BasicNameValuePair("investment_unit",bfe.getInvestment_term()));
				}
				
				// The call returns at once; the response arrives later as msg.obj in
				// appointHandler.
				HttpConn.getIntance().InvestmentAppoint(appointHandler, params);
			break;
		}
	}
	
	/**
	 * Expects msg.obj to be an InvestmentAppointResponse. A null obj does nothing. Otherwise the
	 * analytics event is logged whatever the response code is, and the code is passed on as
	 * "result_code" to the success screen.
	 */
	private Handler appointHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				InvestmentAppointResponse  nmr=(InvestmentAppointResponse) msg.obj;
				if(nmr!=null){
					MobclickAgent.onEvent(CrowdfundingInvestmentProductPreActivity.this, "FinanceOrderSuccess", "onclick");
					
					String rand_code = nmr.getRand_code();
					String consultant = nmr.getConsultant();
					String mobile = nmr.getMobile();
					String result_code = nmr.getCode();
					
					Intent intent = new Intent();
					intent.setClass(CrowdfundingInvestmentProductPreActivity.this, CrowdfundingInvestmentOrderSuccessActivity.class);
					
					intent.putExtra("rand_code", rand_code);
					intent.putExtra("consultant", consultant);
					intent.putExtra("mobile", mobile);
					intent.putExtra("result_code", result_code);
					if (bfe != null) {
						intent.putExtra("productType", bfe.getProduct_type());
					}
					startActivity(intent);
				}
			}
		}
		
	};
	
	/**
	 * Does the same navigation as appointHandler, but reads rand_code, consultant and mobile from
	 * the JSON in getResult_content. The Intent work is posted to mHandler so it runs on that
	 * handler's looper rather than the thread that calls onFinish.
	 */
	RequestListener listener = new RequestListener() {
		
		@Override
		public void onFinish(Object obj) {
			if (obj != null) {
				final UserInfo userInfo = (UserInfo) obj;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// getString throws JSONException when a key is missing; the exception
							// is only printed and no screen opens.
							JSONObject jsonObject=new JSONObject(userInfo.getResult_content());
							
							String rand_code = jsonObject.getString("rand_code");
							String consultant = jsonObject.getString("consultant");
							String mobile = jsonObject.getString("mobile");
							
							Intent intent = new Intent();
							
							intent.setClass(CrowdfundingInvestmentProductPreActivity.this, CrowdfundingInvestmentOrderSuccessActivity.class);
							
							intent.putExtra("rand_code", rand_code);
							intent.putExtra("consultant", consultant);
							intent.putExtra("mobile", mobile);
							intent.putExtra("result_code", userInfo.getResult_code());
							
							intent.putExtra("productType", bfe.getProduct_type());
							
							startActivity(intent);
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	};
	
	
}
