/*
 * Lists the phone numbers bound for parcel pickup and gives each a hint chosen by comparing it
 * with the phone that DataManager returns. The row whose number matches that phone gets
 * R.string.bind_tel_msg_no_modify, and every other row gets R.string.bind_tel_msg_modify. getView
 * reads the list by position, so after the list changes notifyDataSetChanged must be called before
 * the view is redrawn.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.expressbox.ExpressBindListBean;
import com.dd.community.utils.DataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ExpressBoxBindTelAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<ExpressBindListBean> eList;
    private Context mcontext;
    private DisplayImageOptions options;

    public ExpressBoxBindTelAdapter(Context mContext,
                                    ArrayList<ExpressBindListBean> eList) {
        this.mcontext = mContext;
        this.eList = eList;
        this.mInflater = LayoutInflater.from(mcontext);
        // Image options: R.drawable.defult_image shows while an image loads and when the URI is
        // empty, images are cached in memory and on disk, and corners are rounded with a radius of
        // 20.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defult_image)
                .showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
                .build();

    }

    @Override
    public int getCount() {
        return eList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return eList.get(arg0);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressBindListBean pb = eList.get(position);
        final ViewHolder mholder;
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.express_box_bind_tel_list_view, null);
            mholder.telView = (TextView) convertView.findViewById(R.id.tel);
            mholder.msgView = (TextView) convertView.findViewById(R.id.msg);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }
        // The phone to compare against is fetched from DataManager on each bind, so a change to it
        // shows the next time a row is bound.
        String phone = DataManager.getIntance(mcontext).getPhone();
        // equals is called on getExphone, so that value must not be null; a null phone from
        // DataManager simply counts as no match.
        if (pb.getExphone().equals(phone)) {
            mholder.msgView.setText(mcontext.getResources().getString(
                    R.string.bind_tel_msg_no_modify));
        } else {
            mholder.msgView.setText(mcontext.getResources().getString(
                    R.string.bind_tel_msg_modify));
        }
        // The number is set on every bind, and the hint above is also set in both branches, so a
        // recycled row never keeps text from its previous position.
        mholder.telView.setText(pb.getExphone());

        return convertView;
    }

    /**
     * 全角转半角
     *
     * @param input
     *            String.
     *
     * @return 半角字符串.
     */
    public static String ToDBC(String input) {
        // An ideographic space (12288) becomes an ASCII space (32), and each char from 65281 to
        // 65374 drops by 65248 onto ASCII 33 to 126; for example the full-width '１' (65297)
        // becomes 49, '1'. Other chars are copied unchanged.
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

    public class ViewHolder {

        TextView telView;
        TextView msgView;
    }

}
