/*
 * Binds investment order entities to rows of text: order code, time, product, term, expected
 * income, three amounts, payment status, consultant and mobile. Most values are copied straight
 * from the entity, with fixed unit text added around them. Two values are mapped from codes: the
 * term unit and the pay status. Row views are reused through a ViewHolder kept as the view's tag,
 * and every text field is set on each bind. That way a recycled row never shows the previous
 * order's data.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingMemberInvestmentOrderEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingMemberInvestmentOrderAdapter extends BaseMyAdapter {
	Context mContext;
	private List<CrowdfundingMemberInvestmentOrderEntity> list = new ArrayList<>();
	private LayoutInflater mInflater;
	private DisplayImageOptions options;

	public CrowdfundingMemberInvestmentOrderAdapter(Context context, List<CrowdfundingMemberInvestmentOrderEntity> list) {
		this.mContext = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(mContext);
		// 创建DisplayImageOptions
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)// 在ImageView加载过程中显示图片
				.showImageForEmptyUri(R.drawable.defult_image)// image连接地址为空时
				.cacheInMemory()// 加载图片时会在内存中加载缓存
				.cacheOnDisc()// 加载图片时会在磁盘中加载缓存
				.displayer(new RoundedBitmapDisplayer(0))// 设置用户加载图片task(这里是圆角图片显示)
				.build();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public CrowdfundingMemberInvestmentOrderEntity getItem(int position) {
		// No bounds check is done here, so an out-of-range position throws from the list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CrowdfundingMemberInvestmentOrderEntity item = list.get(position);			
		ViewHolder holder;
		// The eleven lookups run only when the row is first inflated; recycled rows reuse the
		// views found then.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.crowdfunding_member_investment_order, null);
			holder.order_code_val = (TextView) convertView.findViewById(R.id.order_code_val);
			holder.order_time_val = (TextView) convertView.findViewById(R.id.order_time_val);
			holder.product_name_value = (TextView) convertView.findViewById(R.id.product_name_value);
			holder.investment_term_value = (TextView) convertView.findViewById(R.id.investment_term_value);
			holder.pre_income_value = (TextView) convertView.findViewById(R.id.pre_income_value);
			holder.order_money_val = (TextView) convertView.findViewById(R.id.order_money_val);
			holder.zhiye_money_val = (TextView) convertView.findViewById(R.id.zhiye_money_val);
			holder.zhiye_coin_val = (TextView) convertView.findViewById(R.id.zhiye_coin_val);
			holder.order_status_val = (TextView) convertView.findViewById(R.id.order_status_val);
			holder.investment_consultant = (TextView) convertView.findViewById(R.id.investment_consultant);
			holder.investment_mobile = (TextView) convertView.findViewById(R.id.investment_mobile);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.order_code_val.setText(item.getAppointment_code());
		holder.order_time_val.setText(item.getCreate_time());
		holder.product_name_value.setText(item.getProduct_name());
		// investment_unit "0" means the term is in days (天), and any other value means months
		// (个月). For example, term "6" with unit "1" shows "6个月".
		if(item.getInvestment_unit().equals("0")){
			holder.investment_term_value.setText(item.getInvestment_term()+"天");
		}else{
			holder.investment_term_value.setText(item.getInvestment_term()+"个月");
		}		
		// The income is shown as given with a percent sign appended, so "5.5" shows "5.5%".
		holder.pre_income_value.setText(item.getPre_income_up()+"%");		
		// Each amount gets a ￥ prefix and a 元 suffix, so "1000" shows "￥1000元". The next two
		// amounts use the same format.
		holder.order_money_val.setText("￥"+item.getAppointment_money()+"元");
		holder.zhiye_money_val.setText("￥"+item.getZhiye_money()+"元");
		holder.zhiye_coin_val.setText("￥"+item.getZhiye_coin()+"元");
		// pay_status "0" shows 未支付 and any other value shows 已支付.
		if(item.getPay_status().equals("0")){
			holder.order_status_val.setText("未支付");
		}else{
			holder.order_status_val.setText("已支付");
		}		
		holder.investment_consultant.setText(item.getConsultant());
		holder.investment_mobile.setText(item.getMobile());


		return convertView;

	}

	/**
	 * Holder stored as the row view's tag, with one field per text view filled in getView.
	 */
	private class ViewHolder {
		private TextView order_code_val;
		private TextView order_time_val;
		private TextView product_name_value;
		private TextView investment_term_value;
		private TextView pre_income_value;
		private TextView order_money_val;
		private TextView zhiye_money_val;
		private TextView zhiye_coin_val;		
		private TextView order_status_val;
		private TextView investment_consultant;
		private TextView investment_mobile;
		
	}


}
