/*
 * Shows a friend list with an avatar, nickname and label for each MyFriendBean, loading each
 * avatar through the universal image loader from a fixed URL prefix joined to getPotname. Tapping
 * an avatar opens UserInfoActivity with a FriendCircleBean built from that row's friend.
 * updateListView swaps in a new list and refreshes the view; getCount, getItem and getView all
 * read whichever list is current.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.MyFriendBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class FindFriendAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<MyFriendBean> eList;
    private Context mcontext;
    private DisplayImageOptions options;

    public FindFriendAdapter(Context mContext,
                             ArrayList<MyFriendBean> eList) {
        this.mcontext = mContext;
        this.eList = eList;
        this.mInflater = LayoutInflater.from(mcontext);
        // R.drawable.person_deauft shows while an avatar loads and when its URI is empty; images
        // are cached in memory and on disk, and RoundedBitmapDisplayer(0) rounds with a corner
        // radius of 0.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.person_deauft)
                .showImageForEmptyUri(R.drawable.person_deauft)
                .cacheInMemory().cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(0)).build();
    }
    /**
     * The given list is stored by reference, not copied, and notifyDataSetChanged makes the list
     * view call getCount and getView again against it.
     */
    public void updateListView(ArrayList<MyFriendBean> saledGoodsBean){
        this.eList = saledGoodsBean;
        notifyDataSetChanged();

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
        // bean is final so the click listener below can capture the friend bound to this position.
        final MyFriendBean bean = eList.get(position);
        final ViewHolder mholder;
        if (convertView == null) {
            mholder = new ViewHolder();
            // A row is inflated only when no recycled view is offered; the name, label and avatar
            // views are found once and kept in the tag.
            convertView = mInflater.inflate(R.layout.my_friend_list_view,
                    null);
            mholder.nameView = (TextView) convertView.findViewById(R.id.name);
            mholder.imageView = (CircleImageView) convertView.findViewById(R.id.image);

            mholder.labView = (TextView) convertView.findViewById(R.id.lab);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }


        // The prefix and getPotname are joined with no separator, so a potname of "/a.png" gives
        // the prefix followed directly by "/a.png".
        ImageLoader.getInstance().displayImage(
                "http://community-images.example/image" + bean.getPotname(), mholder.imageView,
                options);

        mholder.nameView.setText(bean.getNickname());


        // A new listener is set on every bind and replaces the one from the recycled row, so a tap
        // always opens the friend now shown in that row.
        mholder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent( mcontext,UserInfoActivity.class);
                FriendCircleBean friendCircleBean = new FriendCircleBean();
                friendCircleBean.setPotname( bean.getPotname() );
                friendCircleBean.setNickname( bean.getNickname() );
                // The friend's otherid becomes the userid of the FriendCircleBean; the bean goes
                // in under the extra key "fb", which requires FriendCircleBean to be Serializable
                // or Parcelable.
                friendCircleBean.setUserid( bean.getOtherid() );
                intent.putExtra( "fb", friendCircleBean );
                mcontext.startActivity( intent );
            }
        });
        mholder.labView.setText(bean.getLabel());

        return convertView;
    }



    public class ViewHolder {

        TextView nameView;
        TextView labView;
       CircleImageView imageView;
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
        // An ideographic space (12288) becomes 32, and chars from 65281 to 65374 drop by 65248 to
        // ASCII 33 to 126; for example '！' (65281) becomes 33, '!'.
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

}
