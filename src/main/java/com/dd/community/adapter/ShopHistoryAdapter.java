/*
 * Binds shop order history entries to rows with the order name, number, a cost shown either as
 * money or as points, a status image and a formatted order time. The type string given at
 * construction picks the cost form for every row: "0" shows the cost with a currency sign, and "1"
 * shows the points with a suffix. getView reuses rows through a ViewHolder tag and maps two-digit
 * status codes to drawables.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.ShopHistoryEntity;
import com.dd.community.utils.WeekTestUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ShopHistoryAdapter extends BaseMyAdapter {
	private String type;
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list. getCount treats a null list as empty, but getItem and
     * getView still index into it.
     */
    private List<ShopHistoryEntity> list = new ArrayList<ShopHistoryEntity>();
    
    public ShopHistoryAdapter(Context ct, List<ShopHistoryEntity> l,String type) {
    	this.type = type;
        mContext = ct;
        this.list = l;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
	public int getCount() {
		return list != null ? list.size():0;
	}

	@Override
	public ShopHistoryEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The entry is read before the view is prepared, so a position outside the list throws
		// before any inflation.
		final ShopHistoryEntity item = list.get(position);
		ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.shop_history_itme_view, null);
            holder.ordername = (TextView) convertView.findViewById(R.id.shop_ordername_txt);
            holder.ordertime = (TextView) convertView.findViewById(R.id.shop_ordertime_txt);
            holder.cost = (TextView) convertView.findViewById(R.id.shop_ordercost_txt);
            holder.ordernum = (TextView) convertView.findViewById(R.id.shop_ordernum_txt);
            holder.imageStatus = (ImageView) convertView.findViewById(R.id.shop_order_status_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ordername.setText(item.getOrdername());
        // The type must be non-null. A value other than "0" or "1" leaves the cost text from the
        // recycled row, though the red color below is always applied.
        if(type.equals("0")){
        	 holder.cost.setText("¥"+item.getCost());
        }else if(type.equals("1")){
        	holder.cost.setText(item.getPoints()+"积分");
        }
        holder.cost.setTextColor(mContext.getResources().getColor(R.color.red));
        holder.ordernum.setText(item.getOrdernum());
        // Codes "00" to "04" each select a status drawable. Any other code, null included, clears
        // the background with resource 0, so the alpha step below is skipped.
        if ("00".equals(item.getStatus())) {
            holder.imageStatus .setBackgroundResource(R.drawable.payment_order_state_no);
        } else if ("01".equals(item.getStatus())) {
            holder.imageStatus .setBackgroundResource(R.drawable.payment_order_state_handle);
        } else if ("02".equals(item.getStatus())) {
            holder.imageStatus .setBackgroundResource(R.drawable.payment_order_state_success);
        } else if ("03".equals(item.getStatus())) {
            holder.imageStatus .setBackgroundResource(R.drawable.payment_order_state_return);
        }else if("04".equals(item.getStatus())){
            holder.imageStatus .setBackgroundResource(R.drawable.payment_order_state_delete);
        } else {
            holder.imageStatus.setBackgroundResource(0);
        }
        // Alpha 100 out of 255 makes the status background about 39% opaque. It is applied only when
        // a background is set.
        if (holder.imageStatus.getBackground() != null) {
            holder.imageStatus.getBackground().setAlpha(100);
        }
        // On a ParseException the time view is cleared and the row is still returned.
        try {
			holder.ordertime.setText(WeekTestUtils.getTime(item.getOrdertime()));
		} catch (ParseException e) {
			holder.ordertime.setText("");
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches the five views found once per inflated row, so rebinding a reused row avoids repeated
	 * findViewById calls.
	 */
	private class ViewHolder {
        private TextView ordername;
        private TextView ordertime;
        private TextView cost;
        private TextView ordernum;
        private ImageView imageStatus;
    }
}
