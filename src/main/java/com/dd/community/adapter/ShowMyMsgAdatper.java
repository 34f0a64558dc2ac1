/*
 * Binds a list of NeighborsMyMassageBean posts into rows of the neighbors_main_list layout. Row
 * views are reused through a ViewHolder kept in each view's tag. Each row loads the poster's
 * avatar through the shared ImageLoader, fills the text fields, and picks the surplus-date text
 * from the post state. It also nests a FriendCircleChildAdapter in a grid for the post's photos.
 * Tapping another user's avatar opens UserInfoActivity, and tapping a photo opens
 * ViewPagerActivity with the photo list converted to ImageBean; onLoading and dismissDialog manage
 * one bottom loading dialog held in cDialog.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.NeighborsMyMassageBean;
import com.dd.community.utils.DataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ShowMyMsgAdatper extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions options;
    /**
     * Holds the caller's list by reference, so later changes to it appear once the caller calls
     * notifyDataSetChanged.
     */
    private ArrayList<NeighborsMyMassageBean> nmmbs;
    private Context context;

    public ShowMyMsgAdatper(Context context, ArrayList<NeighborsMyMassageBean> nmmbs) {
        this.context = context;
        this.nmmbs = nmmbs;

        mLayoutInflater = LayoutInflater.from(context);

        // The avatar options use person_deauft both while loading and for an empty URI, cache in
        // memory and on disc, and use a rounded displayer with radius 0.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.person_deauft)
                .showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
    }
    /** 自定义加载弹窗 */
    private MyDialog cDialog = null;

    /**
     * Any dialog already shown is dismissed first, so cDialog holds at most one; a null or blank
     * msg falls back to the default loading text.
     */
    public void onLoading(String msg) {
        dismissDialog();
        cDialog = new MyDialog(context, 0);
        cDialog.isBottom = true;
        msg = StringUtils.isBlank(msg) ? "加载中..." : msg;
        cDialog.setMessage(msg);
        cDialog.show();
    }

    /**
     * Does nothing when no dialog is held; clearing the field lets the next onLoading start fresh.
     */
    public void dismissDialog() {
        if (cDialog != null) {
            cDialog.dismiss();
            cDialog = null;
        }
    }

    @Override
    public int getCount() {
        return nmmbs.size();
    }

    @Override
    public NeighborsMyMassageBean getItem(int position) {
        return nmmbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A new row inflates the layout against parent without attaching it and caches every child
        // view in a ViewHolder tag; a recycled row reuses that holder and skips the lookups.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(
                    R.layout.neighbors_main_list, parent, false);
            mHolder.mImage = (CircleImageView) convertView
                    .findViewById(R.id.userPhoto);
            mHolder.mName = (TextView) convertView.findViewById(R.id.userName);
            mHolder.mIntegralNum = (TextView) convertView
                    .findViewById(R.id.integralNum);
            mHolder.mPublishDate = (TextView) convertView
                    .findViewById(R.id.publishDate);
            mHolder.mPublishNum = (TextView) convertView
                    .findViewById(R.id.publishNum);
            mHolder.mUserMsg = (TextView) convertView
                    .findViewById(R.id.userMsg);
            mHolder.mGv = (NoScrollGridView) convertView
                    .findViewById(R.id.myGridView);
            mHolder.mSurplusDate = (TextView) convertView
                    .findViewById(R.id.surplusDate);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the avatar and grid click listeners below act on this row's post.
        final NeighborsMyMassageBean nb = nmmbs.get(position);
        mHolder.mImage.setTag(nb);
        // A final copy of the holder lets the anonymous image listener reach the row's avatar
        // view.
        final ViewHolder holder = mHolder;
        // The avatar URL is a fixed prefix joined directly with getPotname, with no separator
        // added.
        ImageLoader
                .getInstance()
                .displayImage("http://images.example/image"+nb.getPotname(), mHolder.mImage,
                        this.options, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted() {

                            }

                            @Override
                            public void onLoadingFailed(FailReason failReason) {
                                // On failure the placeholder is set as the view's background, not
                                // as its image.
                                Drawable drawable = context.getResources().getDrawable(R.drawable.person_deauft);
                                holder.mImage.setBackgroundDrawable(drawable);
                            }

                            @Override
                            public void onLoadingComplete(Bitmap loadedImage) {
                                holder.mImage.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled() {

                            }
                        });
        mHolder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged-in phone from DataManager is compared with the post's user id, so
                // tapping your own avatar does nothing; the post bean is passed whole under the
                // key "fb".
                String otherId = DataManager.getIntance(context).getPhone();
                if (!otherId.equals(nb.getUserid())) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("fb", nb);
                    context.startActivity(intent);
                }
            }
        });
        mHolder.mName.setText(nb.getNickname());
        mHolder.mIntegralNum.setText(nb.getIntegrationreward());
        mHolder.mPublishDate.setText(nb.getPublishdate());
        mHolder.mPublishNum.setText(nb.getCmmtnum());
        mHolder.mUserMsg.setText(nb.getDetail());
        // State "0" shows the remaining days, "1" shows the resolved label and any other state
        // clears the text.
        if (nb.getState().toString().equals("0")) {
            mHolder.mSurplusDate.setText(nb.getSurplusday());
        } else if (nb.getState().toString().equals("1")) {
            mHolder.mSurplusDate.setText("救助已解决");
        } else {
            mHolder.mSurplusDate.setText("");
        }
        // A fresh child adapter is built on every bind, so a recycled row's grid always shows the
        // current post's photos.
        FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(
                nb.getPhotos(), mLayoutInflater, context);
        mHolder.mGv.setAdapter(fccaAdapter);
        mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // This position is the tapped photo's index in the grid, not the row's; tapping the
            // third photo sends "select" as 2.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtra("select", position);
                // switchPhotoList returns an ArrayList, which satisfies the Serializable cast
                // needed by putExtra.
                intent.putExtra("ibs", (Serializable) switchPhotoList(nb
                        .getPhotos()));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /** 切换List集合 */
    private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
        // Each ImageEntity becomes one ImageBean with the same photo and an empty description, in
        // the same order; three photos give three beans, and an empty list gives an empty result.
        List<ImageBean> photoL = new ArrayList<ImageBean>();
        for (ImageEntity iy : photoLists) {
            ImageBean ib = new ImageBean();
            ib.setPholist(iy.getPhoto());
            ib.setPholistdesc("");
            photoL.add(ib);
        }
        return photoL;
    }

    /**
     * Caches the row's child views so getView looks them up only once per inflated row.
     */
    class ViewHolder {
        CircleImageView mImage;
        TextView mName;
        TextView mIntegralNum;
        TextView mPublishDate;
        TextView mPublishNum;
        TextView mUserMsg;
        NoScrollGridView mGv;
        TextView mSurplusDate;
    }
}
