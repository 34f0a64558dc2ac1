/*
 * Binds rebate records to list rows, each showing the product name and creation time twice and two
 * amounts with fixed currency suffixes. The constructor keeps the caller's list by reference, so
 * after the list changes and the view refreshes, the rows show the new contents. getView inflates
 * a row only when no recycled view is offered and keeps its text views in a ViewHolder set as the
 * view's tag, so later binds only rewrite text.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingMemberMyRebateEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingMemberMyRebateAdapter extends BaseMyAdapter{
	private List<CrowdfundingMemberMyRebateEntity> list = new ArrayList<CrowdfundingMemberMyRebateEntity>();
	Context mContext;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	public CrowdfundingMemberMyRebateAdapter(Context c,List<CrowdfundingMemberMyRebateEntity> list){
		this.mContext = c;
		this.list = list;
		mInflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows; getItem and getView still
		// assume a non-null list.
		return (list != null) ? list.size() : 0;
	}

	@Override
	public CrowdfundingMemberMyRebateEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the record, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CrowdfundingMemberMyRebateEntity item = list.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			// With a null parent, the row's root layout parameters from the XML are not taken from
			// the list view.
			convertView = mInflater.inflate(R.layout.crowdfunding_member_rebate_list_item_view, null);
			holder.investment_name_one = (TextView) convertView.findViewById(R.id.investment_name_one);
			holder.investment_name_two = (TextView) convertView.findViewById(R.id.investment_name_two);
			holder.buy_time_one = (TextView) convertView.findViewById(R.id.buy_time_one);
			holder.buy_time_two = (TextView) convertView.findViewById(R.id.buy_time_two);
			holder.zhiye_money = (TextView) convertView.findViewById(R.id.zhiye_money);
			holder.zhiye_coin = (TextView) convertView.findViewById(R.id.zhiye_coin);
			convertView.setTag(holder);	
		}else{
			// A recycled view carries the holder set above, so the cast holds as long as this
			// method creates every row.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.investment_name_one.setText(item.getProduct_name());
		holder.investment_name_two.setText(item.getProduct_name());
		holder.buy_time_one.setText(item.getCreate_time());
		holder.buy_time_two.setText(item.getCreate_time());
		// Every field is rewritten on each bind, so a recycled row never keeps the previous
		// record's values.
		holder.zhiye_money.setText(item.getZhiye_money()+"元（购房券）");
		holder.zhiye_coin.setText(item.getZhiye_coin()+"元（物业费）");
		return convertView;
	}
	
	private class ViewHolder{
		private TextView investment_name_one,investment_name_two,buy_time_one,buy_time_two,zhiye_money,zhiye_coin;
	}

}
