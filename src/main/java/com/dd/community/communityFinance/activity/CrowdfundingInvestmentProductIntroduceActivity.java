/*
 * Shows the product description screen for one financial product passed in the launching Intent as
 * a BankFinancialDetailEntity under the "bfde" extra. setMyContentView inflates the layout, then
 * findUI binds every view and uiAction reads the extras and fills those views. An optional
 * "productType" extra equal to "3" hides a group of rows. The comma-separated check-file strings
 * become two lists that feed SeriesFragmentDataIntroduceAdapter, and
 * setListViewHeightBasedOnChildren then gives the ListView a fixed height that fits every row. The
 * two static string helpers work on their own, and only stringFilter is applied here, to the
 * financing party text.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.SeriesFragmentDataIntroduceAdapter;
import com.dd.community.communityFinance.entity.BankFinancialDetailEntity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 产品说明界面
 * @name com.dd.community.communityFinance.activity.CrowdfundingInvestmentProductIntroduceActivity
 */
public class CrowdfundingInvestmentProductIntroduceActivity extends BaseViewActivity implements View.OnClickListener {
	
	/**
	 * Both header buttons are handled in onClick: backhome finishes this screen and massage opens
	 * CommunityFinanceMemberActivity.
	 */
	private ImageView       backhome, 
	                        massage;
	
	private TextView        product_class_value,                  //产品类别
							money_toward_class_value, 	          //资金流向类别
							pay_interest_period_value,            //支付利息期限
							custodian_bank_value,                 //托管及资金使用行
			                risk_level_value,                     //风险等级
			                suitable_customer_value,              //适合客户
					        product_name_value,                   //产品名称
					        investment_term_value,                //投资期限
					        buy_start_line_value,                 //认购起点
					        publishing_scale_value,               //发行规模
					        publishing_organization_value,        //发行机构
					        pre_income_value,                     //业绩比较基准
					        income_distribution_value,            //收益分配方式
					        product_comment,                      //产品简评
					        money_toward,                         //资金流向
					        repayment_source,                     //还款来源
					        risk_control,                         //风险控制
					        financing_party,                      //融资方
					        assurance_provider;                   //担保方

	/**
	 * Filled from numberList and numberList1, then given a fixed height computed from its rows.
	 */
	private ListView        buy_start_gridview;                     //核查文件列表
	
	/**
	 * These rows, together with need_line, are hidden as a group when productType is "3".
	 */
	private LinearLayout    custBankLay,
	                        about_info, 
	                        product_type, 
	                        pay_term;

	private View            need_line;

	/**
	 * numberList and numberList1 hold the comma-split entries of check_file and check_file1 for
	 * the adapter. lineList holds the split subscription thresholds used to build the
	 * starting-amount text.
	 */
	private ArrayList<String> numberList = new ArrayList<String>(),
	                          numberList1 = new ArrayList<String>(),
	                          lineList = new ArrayList<String>();
	
	/**
	 * Stays "" when the extra is absent, and then every row remains visible.
	 */
	private String          productType = "";
	
	/**
	 * Null when the Intent carries no "bfde" extra; every text view then keeps its layout default
	 * and the list gets no adapter.
	 */
	BankFinancialDetailEntity    bfde;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_investment_product_introduce);
		// findUI has to run first because uiAction dereferences the views it binds.
		findUI();
		uiAction();
	}
	
	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		massage = (ImageView) findViewById(R.id.massage);
		
		product_class_value = (TextView) findViewById(R.id.product_class_value);
		money_toward_class_value = (TextView) findViewById(R.id.money_toward_class_value);
		pay_interest_period_value = (TextView) findViewById(R.id.pay_interest_period_value);
		custodian_bank_value = (TextView) findViewById(R.id.custodian_bank_value);
		risk_level_value = (TextView) findViewById(R.id.risk_level_value);
		suitable_customer_value = (TextView) findViewById(R.id.suitable_customer_value);
		product_name_value = (TextView) findViewById(R.id.product_name_value);
		investment_term_value = (TextView) findViewById(R.id.investment_term_value);
		buy_start_line_value = (TextView) findViewById(R.id.buy_start_line_value);
		publishing_scale_value = (TextView) findViewById(R.id.publishing_scale_value);
		publishing_organization_value = (TextView) findViewById(R.id.publishing_organization_value);
		pre_income_value = (TextView) findViewById(R.id.pre_income_value);
		income_distribution_value = (TextView) findViewById(R.id.income_distribution_value);
		product_comment = (TextView) findViewById(R.id.product_comment);
		money_toward = (TextView) findViewById(R.id.money_toward);
		repayment_source = (TextView) findViewById(R.id.repayment_source);
		risk_control = (TextView) findViewById(R.id.risk_control);
		financing_party = (TextView) findViewById(R.id.financing_party);
		assurance_provider = (TextView) findViewById(R.id.assurance_provider);
		
		buy_start_gridview = (ListView) findViewById(R.id.buy_start_gridview);
		
		custBankLay = (LinearLayout) findViewById(R.id.custBankLay);
		about_info = (LinearLayout) findViewById(R.id.about_info);
		product_type = (LinearLayout) findViewById(R.id.product_type);
		pay_term = (LinearLayout) findViewById(R.id.pay_term);
		need_line = findViewById(R.id.need_line);
	}
	
	private void uiAction() {
		backhome.setOnClickListener(this);
		massage.setOnClickListener(this);
		
		// The extra is cast to String, so a value of any other type throws ClassCastException.
		if (getIntent().getSerializableExtra("productType") != null) {
			productType = (String) getIntent().getSerializableExtra("productType");
			if (productType.equals("3")) {
				custBankLay.setVisibility(View.GONE);	
				about_info.setVisibility(View.GONE);
				product_type.setVisibility(View.GONE);
				pay_term.setVisibility(View.GONE);
				need_line.setVisibility(View.GONE);
			}
		}
		
		bfde = (BankFinancialDetailEntity)getIntent().getSerializableExtra("bfde");
		
		if (bfde != null) {			
			// "1" and "2" each get their own label; any other value, including "", falls through
			// to the third label. getProduct_class must not return null.
			if (bfde.getProduct_class().equals("1")) {
				product_class_value.setText("贷款类");
			} else if (bfde.getProduct_class().equals("2")) {
				product_class_value.setText("权益类");
			} else {
				product_class_value.setText("政府信用");
			}
			money_toward_class_value.setText(bfde.getMoney_toward_class());
			pay_interest_period_value.setText(bfde.getPay_interest_period());
			custodian_bank_value.setText(bfde.getCustodian_bank());
			risk_level_value.setText(bfde.getRisk_level());
			suitable_customer_value.setText(bfde.getSuitable_customer());
			product_name_value.setText(bfde.getProduct_name());
			// "0" means the term is counted in days, so day_num is shown with 天; any other value
			// uses month_num with 个月.
			if(bfde.getInvestment_term().equals("0")){
				investment_term_value.setText(bfde.getDay_num()+"天");
			}else{
				investment_term_value.setText(bfde.getMonth_num()+"个月");
			}
			// Worked example: "5,10" gives lineList [5, 10], and the loop below produces
			// "5万元，10万元起". Only the last entry gets the 起 suffix. An empty string splits into one
			// empty entry, so the text is just "万元起".
			String[] startArr = bfde.getBuy_start_line().split(",");	
			for (int i = 0; i < startArr.length; i++) {
				lineList.add(startArr[i]);
			}
			String lineValue = "";
			for (int i = 0; i < lineList.size(); i++) {
				if (i == lineList.size()-1) {
					lineValue = lineValue + lineList.get(i)+"万元起";
				} else {
					lineValue = lineValue + lineList.get(i)+"万元，";
				}				
			}
			buy_start_line_value.setText(lineValue);
			publishing_scale_value.setText(bfde.getPublishing_scale());
			publishing_organization_value.setText(bfde.getPublishing_organization());
			pre_income_value.setText(bfde.getPre_income());
			income_distribution_value.setText(bfde.getIncome_distribution());
			product_comment.setText(bfde.getProduct_comment());
			money_toward.setText(bfde.getMoney_toward());
			repayment_source.setText(bfde.getRepayment_source());
			risk_control.setText(bfde.getRisk_control());
			financing_party.setText(stringFilter(bfde.getFinancing_party()));
			assurance_provider.setText(bfde.getAssurance_provider());
			
			String[] lineArr = bfde.getCheck_file().split(","); 
			
			// The check is needed because "".split(",") returns one empty string, which would
			// otherwise add a blank row to the adapter.
			if (!bfde.getCheck_file().equals("")) {
				for (int i = 0; i < lineArr.length; i++) {
					numberList.add(lineArr[i]);
				}
			}
			
			String[] lineArr1 = bfde.getCheck_file1().split(",");
			
			if (!bfde.getCheck_file1().equals("")) {		
				for (int i = 0; i < lineArr1.length; i++) {
					numberList1.add(lineArr1[i]);
				}
			}
			
			// The item click listener uses the adapter, so it is declared final. A click calls
			// clearSelection(position) and then notifyDataSetChanged so the rows redraw.
			final SeriesFragmentDataIntroduceAdapter seriesAdapter = new SeriesFragmentDataIntroduceAdapter(CrowdfundingInvestmentProductIntroduceActivity.this, numberList, numberList1);
			
			buy_start_gridview.setAdapter(seriesAdapter);
			
			// The divider is set to 0 before the height is computed, so the divider term in
			// setListViewHeightBasedOnChildren adds nothing.
			buy_start_gridview.setDividerHeight(0);

			buy_start_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					seriesAdapter.clearSelection(position);
					seriesAdapter.notifyDataSetChanged();
				}
			});
			
			// This has to follow setAdapter, because with no adapter the helper returns without
			// changing anything.
			setListViewHeightBasedOnChildren(buy_start_gridview);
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
				intent3.setClass(CrowdfundingInvestmentProductIntroduceActivity.this, CommunityFinanceMemberActivity.class);
				startActivity(intent3);
				break;
		}
	}
	
	/**
	 * Description : 根据item动态设置listview的高度
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) { 
        // Builds each row through the adapter, adds up their measured heights plus the dividers
        // between them, and writes the total into the list's layout params. Null lists and lists
        // without an adapter are left untouched.
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter 
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) { 
            return; 
        } 
        int totalHeight = 0; 
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, listView); 
            // measure(0, 0) passes an unspecified spec for width and height, so each row reports
            // its natural size and not a size limited by the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高 
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
        } 
     
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        // Worked example: 3 rows of 40px with a 2px divider give 120 + 2 × 2 = 124. With the
        // divider at 0, as set in uiAction, the height is 120.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        // listView.getDividerHeight()获取子项间分隔符占用的高度 
        // params.height最后得到整个ListView完整显示需要的高度 
        listView.setLayoutParams(params); 
    }
	
	/** 全角字符转半角字符 */
	public static String ToDBC(String input) {
		// Works on a copy of the characters and returns a new String. 12288 becomes 32, and any
		// character strictly between 65280 and 65375 is lowered by 65248 (65281 becomes 33). All
		// other characters are kept. A null input throws NullPointerException.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {				
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
			c[i] = (char) (c[i] - 65248);
			}
		return new String(c);
	}
	
	/** 中文标点替换为英文标点，并去掉『』 */
	public static String stringFilter(String str) {
		
	        // Worked example: "【A】：B，『C』 " becomes "[A]:B,C " after the replacements, then the
	        // regex strips 『 and 』 and trim gives "[A]:B,C". A null input throws
	        // NullPointerException.
	        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！","!").replaceAll("：",":").replaceAll("，",",");
	        String regEx = "[『』]";
	        Pattern p = Pattern.compile(regEx);
	        Matcher m = p.matcher(str);
	        return m.replaceAll("").trim();
	    }
}
