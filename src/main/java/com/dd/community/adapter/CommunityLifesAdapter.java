/*
 * Shows PropertyBean items as list rows with title, description, formatted time, an image and, for
 * interactive items, comment and praise counts. getView inflates a row only when no recycled view
 * is offered, keeps its child views in a ViewHolder stored as the tag, and rebinds the row from
 * the bean at that position. The image options are built in the constructor and assigned to the
 * options field inherited from BaseMyAdapter.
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
import com.dd.community.mode.PropertyBean;
import com.dd.community.utils.WeekTestUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 物业生活 （物业服务适配器）
 *
 * @ClassName: CommunityLifesAdapter
 */
public class CommunityLifesAdapter extends BaseMyAdapter {

    private Context mcontext;
    /**
     * Held by reference; getCount reads its size without a null check, so it must not be null.
     */
    private ArrayList<PropertyBean> mlists;
    private LayoutInflater mInflater;

    public CommunityLifesAdapter(Context mContext,
                                 ArrayList<PropertyBean> strlists) {
        mcontext = mContext;
        mlists = strlists;
        mInflater = LayoutInflater.from(mcontext);
        // Same placeholder and caching as a square-cornered setup, but a corner radius of 20
        // rounds the image corners.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defult_image)
                .showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
    }

    @Override
    public int getCount() {
        return mlists.size();
    }

    @Override
    public Object getItem(int position) {
        return mlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mholder = null;
        if (convertView == null) {
            mholder = new ViewHolder();
            // With a null parent, the layout params of the item layout's root are not applied.
            convertView = mInflater.inflate(R.layout.news_main_listview_item,
                    null);
            mholder.mBtn = (ImageView) convertView.findViewById(R.id.imge_iv);
            mholder.mTitle = (TextView) convertView.findViewById(R.id.title_txt);
            mholder.mTime = (TextView) convertView.findViewById(R.id.time_txt);
            mholder.mComment = (TextView) convertView
                    .findViewById(R.id.comment_txt);
            mholder.mContent = (TextView) convertView.findViewById(R.id.content_txt);

            mholder.mPriase = (TextView) convertView.findViewById(R.id.priase_txt);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }

        PropertyBean pb = mlists.get(position);
        mholder.mTitle.setText(pb.getTitle());
        // Exactly "Y" shows both counts; null or any other value hides them.
        if ("Y".equals(pb.getInteractive())) {
            mholder.mComment.setVisibility(View.VISIBLE);
            mholder.mPriase.setVisibility(View.VISIBLE);
            mholder.mComment.setText(pb.getCmmtnum());
            // String.valueOf hands setText a text value; if praise were an int, setText(int) would
            // instead look up a string resource.
            mholder.mPriase.setText(String.valueOf(pb.getPraise()));
        } else {
            mholder.mComment.setVisibility(View.GONE);
            mholder.mPriase.setVisibility(View.GONE);
        }
        mholder.mContent.setText(pb.getDescpt());
        // A parse failure is printed and the time text is cleared.
        try {
            mholder.mTime.setText(WeekTestUtils.getTime(pb.getTime()));
        } catch (ParseException e) {
            mholder.mTime.setText("");
            e.printStackTrace();
        }
        final ImageView img = mholder.mBtn;
        // Runs for every row, so the praise text is also written when the view is hidden.
        mholder.mPriase.setText(String.valueOf(pb.getPraise()));
        // potname is appended to a fixed base address; the stub drawable shows until the
        // asynchronous load finishes.
        ImageLoader.getInstance().displayImage(
                "http://community.example/image" + pb.getPotname(), img, options);


        return convertView;
    }

    /**
     * Cached row views, stored as each row's tag.
     */
    public class ViewHolder {
        ImageView mBtn;
        TextView mTitle, mTime, mComment, mContent, mPriase;

    }
}
