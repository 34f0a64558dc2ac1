/*
 * Lists PayMentBean payment items, each row showing the project name, billing cycle and amount
 * next to a check-box image. The constructor fills flagMap with a true entry for every item index,
 * and getView reuses rows through a ViewHolder kept in the row's tag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PayMentBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>FuturePayAdapter.java</p>
 * <p/>
 * <p>缴费的adapter的展示</p>
 */
public class FuturePayAdapter extends BaseAdapter {


    /**
     * Keyed by list position; entries exist only for positions present at construction, so get on
     * a position added later returns null.
     */
    private HashMap<Integer, Boolean> flagMap = new HashMap<Integer, Boolean>();

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<PayMentBean> pmbs;

    public FuturePayAdapter(Context ct, ArrayList<PayMentBean> pmbs) {
        super();
        this.context = ct;
        // 初始化
        mInflater = LayoutInflater.from(ct);
        this.pmbs = pmbs;

        // For example, three items give entries 0, 1 and 2, all true.
        int size = pmbs.size();
        for (int i = 0; i < size; i++) {
            flagMap.put(i, true);
        }
    }

    @Override
    public int getCount() {

        return pmbs.size();
    }

    @Override
    public Object getItem(int position) {

        return pmbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        //初始化
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Inflating with a null root drops the layout params of the XML root element, so the
            // list view gives the row default params.
            convertView = mInflater.inflate(R.layout.paymoney_pay_item_view, null);
            mHolder.mCheck = (ImageView) convertView.findViewById(R.id.check_box);

            mHolder.mName = (TextView) convertView.findViewById(R.id.item_name);
            mHolder.mTime = (TextView) convertView.findViewById(R.id.item_time);
            mHolder.mPtime = (TextView) convertView.findViewById(R.id.price_time);
            mHolder.mPpay = (TextView) convertView.findViewById(R.id.price_pay);

            // The holder is stored as the tag so recycled rows skip the lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // 初始化数据
        PayMentBean pb = pmbs.get(position);
        mHolder.mName.setText(pb.getProjectname());
        // The billing cycle goes into mPtime and the amount into mPpay, both as the bean returns
        // them.
        mHolder.mPtime.setText(pb.getCostcycle());
        mHolder.mPpay.setText(pb.getCost());

        mHolder.mCheck.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.com_checkbox_normal));

        mHolder.mCheck.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.com_checkbox_select));

        return convertView;
    }

    class ViewHolder {
        ImageView mCheck;
        TextView mName; // 缴费项目名称
        TextView mTime; // 缴费时间
        TextView mPtime; // 缴费周期
        TextView mPpay; // 缴费金额

    }

}
