/*
 * Binds loan records to rows. Loan status and loan purpose arrive as numeric string codes starting
 * at 1, and each is mapped through its own string array. Status "6" switches the row to show the
 * first failure reason in place of the bank and result rows. Every visibility is set in both
 * branches, so a recycled row never keeps the layout of the loan it showed before. Views are
 * reused through a ViewHolder stored as the row's tag.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingMemberMyLoanEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingMemberMyLoanAdapter extends BaseMyAdapter {
	Context mContext;
	private List<CrowdfundingMemberMyLoanEntity> list = new ArrayList<>();
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	/**
	 * Indexed by loan_use_for minus one, so codes "1" to "4" are valid.
	 */
	String[] reasonValue = { "房屋按揭贷款", "消费类贷款(装修/买车/车库/旅游等)", "个人经营贷款", "其它贷款" };
	/**
	 * Indexed by loan_status minus one, so codes "1" to "11" are valid. Codes 1 and 2 share the
	 * same text, and so do 6 and 7. For example, "3" maps to index 2, 银行受理通过.
	 */
	String[] loanStatus = { "银行受理中", "银行受理中", "银行受理通过", "等待银行联系", "银行终审通过", "银行受理未通过", "银行受理未通过", "银行未响应", "用户未响应", "银行终审未通过", "已补充下款结果" };

	public CrowdfundingMemberMyLoanAdapter(Context context, List<CrowdfundingMemberMyLoanEntity> list) {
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
	public CrowdfundingMemberMyLoanEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CrowdfundingMemberMyLoanEntity item = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.crowdfunding_member_my_loan, null);

			holder.loan_status_value = (TextView) convertView.findViewById(R.id.loan_status_value);
			holder.loan_time_value = (TextView) convertView.findViewById(R.id.loan_time_value);
			holder.loan_money_value = (TextView) convertView.findViewById(R.id.loan_money_value);
			holder.loan_useFor_value = (TextView) convertView.findViewById(R.id.loan_useFor_value);
			holder.accept_bank_value = (TextView) convertView.findViewById(R.id.accept_bank_value);
			holder.actual_result_value = (TextView) convertView.findViewById(R.id.actual_result_value);
			holder.actual_money_value = (TextView) convertView.findViewById(R.id.actual_money_value);
			holder.actual_time_value = (TextView) convertView.findViewById(R.id.actual_time_value);

			holder.accpet_out = (LinearLayout) convertView.findViewById(R.id.accpet_out);
			holder.result_out = (LinearLayout) convertView.findViewById(R.id.result_out);
			holder.money_out = (LinearLayout) convertView.findViewById(R.id.money_out);
			holder.time_out = (LinearLayout) convertView.findViewById(R.id.time_out);
			holder.reason_out = (LinearLayout) convertView.findViewById(R.id.reason_out);
			holder.reason_out_value = (LinearLayout) convertView.findViewById(R.id.reason_out_value);

			holder.not_pass_reason = (TextView) convertView.findViewById(R.id.not_pass_reason);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A non-numeric code throws NumberFormatException, and a code outside 1 to 11 throws
		// ArrayIndexOutOfBoundsException.
		holder.loan_status_value.setText(loanStatus[Integer.valueOf(item.getLoan_status()) - 1]);
		holder.loan_time_value.setText(item.getLoan_time());
		// The loan price gets a ￥ prefix and a 万元 suffix, so "20" shows "￥20万元".
		holder.loan_money_value.setText("￥" + item.getLoan_price() + "万元");
		// A purpose code outside 1 to 4 throws ArrayIndexOutOfBoundsException.
		holder.loan_useFor_value.setText(reasonValue[Integer.valueOf(item.getLoan_use_for()) - 1]);
		holder.accept_bank_value.setText(item.getBank_name());
		holder.actual_result_value.setText(item.getActual_bank_result());

		// The placeholder 待响应 is shown as is; any other value is formatted like the loan price.
		if (item.getActual_bank_price().equals("待响应")) {
			holder.actual_money_value.setText(item.getActual_bank_price());
		} else {
			holder.actual_money_value.setText("￥" + item.getActual_bank_price() + "万元");
		}

		holder.actual_time_value.setText(item.getActual_bank_time());

		// Only code "6" takes this branch. Code "7", although it shows the same status text, falls
		// through to the normal layout.
		if (item.getLoan_status().equals("6")) {

			// Bank, result, money and time rows are hidden; only the failure reason rows remain.
			holder.accpet_out.setVisibility(View.GONE);
			holder.result_out.setVisibility(View.GONE);
			holder.money_out.setVisibility(View.GONE);
			holder.time_out.setVisibility(View.GONE);

			holder.reason_out.setVisibility(View.VISIBLE);
			holder.reason_out_value.setVisibility(View.VISIBLE);
			holder.not_pass_reason.setText(item.getFirst_failed_reason());

		} else {
			// Bank and result rows are shown, while money and time stay hidden here as in the
			// other branch.
			holder.accpet_out.setVisibility(View.VISIBLE);
			holder.result_out.setVisibility(View.VISIBLE);
			holder.money_out.setVisibility(View.GONE);
			holder.time_out.setVisibility(View.GONE);

			holder.reason_out.setVisibility(View.GONE);
			holder.reason_out_value.setVisibility(View.GONE);
		}

		return convertView;

	}

	/**
	 * Holder kept as the row view's tag, holding both text fields and the layouts toggled per
	 * status.
	 */
	private class ViewHolder {
		private TextView loan_status_value;
		private TextView loan_time_value;
		private TextView loan_money_value;
		private TextView loan_useFor_value;
		private TextView accept_bank_value;
		private TextView actual_result_value;
		private TextView actual_money_value;
		private TextView actual_time_value;

		private LinearLayout accpet_out;
		private LinearLayout result_out;
		private LinearLayout money_out;
		private LinearLayout time_out;

		private LinearLayout reason_out;
		private LinearLayout reason_out_value;
		private TextView not_pass_reason;

	}

}
