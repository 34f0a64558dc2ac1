/*
 * Binds a list of BankFinancialEntity items to list rows using a view holder. getView inflates a
 * row only when no recycled view is given, then sets a sale-state badge, the product name, an
 * optional gift total, the starting amount, the term in days or months, and the expected yield.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.BankFinancialEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class BankFinancialAdapter extends BaseMyAdapter {
	Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The constructor replaces this list with its argument; a null argument makes getCount return
	 * 0.
	 */
	private List<BankFinancialEntity> list = new ArrayList<BankFinancialEntity>();
	private DisplayImageOptions options;

	public BankFinancialAdapter(Context ct, List<BankFinancialEntity> l) {
		super();
		this.mContext = ct;
		list = l;
		mInflater = LayoutInflater.from(mContext);
		// Display options: default_image as the placeholder and for empty URIs, memory and disk
		// caching, and a rounded displayer with radius 0.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public BankFinancialEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is just its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		BankFinancialEntity item = list.get(position);
		// Children are looked up once per inflated row and kept in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.crowdfunding_project_investment_list_item_view,
					null);
			holder.activityImage = (ImageView) convertView
					.findViewById(R.id.activity_image);
			holder.showMoney = (TextView) convertView
					.findViewById(R.id.show_money);
			holder.give_money_value = (TextView) convertView
					.findViewById(R.id.give_money_value);
			holder.mortgageSlaveRight = (TextView) convertView
					.findViewById(R.id.mortgage_slave_right);
			holder.leftMoneyValue = (TextView) convertView
					.findViewById(R.id.left_money_value);
			holder.preYearValue = (TextView) convertView
					.findViewById(R.id.pre_year_value);
			holder.icon_give_image=(ImageView)convertView.findViewById(R.id.icon_give_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each branch sets visibility, because a recycled row may carry the previous item's state.
		// State "1" sets the hot badge but hides it, "2" shows sold-out, and any other value shows
		// the special badge.
		if(item.getSale_state().equals("1")){
			holder.activityImage.setBackgroundResource(R.drawable.crowdfunding_sell_hot);
			holder.activityImage.setVisibility(View.GONE);
		}else if(item.getSale_state().equals("2")){
			holder.activityImage.setBackgroundResource(R.drawable.crowdfunding_sell_out);
			holder.activityImage.setVisibility(View.VISIBLE);
		}else{
			holder.activityImage.setBackgroundResource(R.drawable.crowdfunding_sell_special);
			holder.activityImage.setVisibility(View.VISIBLE);
		}
		holder.showMoney.setText(item.getProduct_name());
		// The gift appears only when zhiye_money is non-empty. It is the integer sum of
		// zhiye_money and zhiye_coin, e.g. "100" and "50" give "150元". Both must parse as int, or
		// Integer.valueOf throws NumberFormatException.
		if(item.getZhiye_money()==null||item.getZhiye_money().equals("")){
			holder.give_money_value.setVisibility(View.GONE);
			holder.icon_give_image.setVisibility(View.GONE);
		}else{
			holder.give_money_value.setVisibility(View.VISIBLE);
			holder.icon_give_image.setVisibility(View.VISIBLE);
			int allTotal=Integer.valueOf(item.getZhiye_money())+Integer.valueOf(item.getZhiye_coin());
			holder.give_money_value.setText(String.valueOf(allTotal)+"元");
		}
		
		// The starting amount is shown as given, in units of 万元.
		holder.mortgageSlaveRight.setText(item.getStart_buy_price() + "万元");
		// A lowest_term of "0" shows day_limit plus "天". Any other value shows month_limit plus
		// "个月", e.g. month_limit "6" gives "6个月".
		if(item.getLowest_term().equals("0")){
			holder.leftMoneyValue.setText(item.getDay_limit() + "天");
		}else{
			holder.leftMoneyValue.setText(item.getMonth_limit() + "个月");
		}
		holder.preYearValue.setText(item.getPre_income_up()+"%");
		return convertView;
	}

	private class ViewHolder {
		private ImageView activityImage;
		private TextView showMoney, give_money_value, mortgageSlaveRight,
				leftMoneyValue, preYearValue;
		private ImageView icon_give_image;

	}
}
