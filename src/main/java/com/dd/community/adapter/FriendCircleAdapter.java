/*
 * Binds a list of FriendCircleBean posts into feed rows, each showing the author's avatar,
 * nickname, relative publish time, text, comment and praise counts, and a nested photo grid.
 * getView reuses rows through a ViewHolder stored in the row's tag, loads the avatar
 * asynchronously through the shared ImageLoader, and opens ViewPagerActivity at the tapped photo.
 * A follow button is shown only when the post's author id differs from the signed-in user's phone.
 * Follow requests go through operatorAttention, which records the target in otherid and hands
 * attentionOprationHandler to HttpConn; on MSG_OK_1 the handler scans the list for that id and
 * redraws every row.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AttentionOperatorRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>FriendCircleAdapter.java</p>
 * <p/>
 * <p>邻里朋友界面主的适配器,展示邻居动态的邻居相关信息以及关注按钮</p>
 */
public class FriendCircleAdapter extends BaseAdapter {


    private Context context;
    /**
     * The field keeps the caller's list itself, so posts the caller adds or removes appear here
     * once notifyDataSetChanged is called.
     */
    private ArrayList<FriendCircleBean> fcbs;

    private LayoutInflater mLayoutInflater;

    private DisplayImageOptions options;

    public FriendCircleAdapter(Context ct, ArrayList<FriendCircleBean> fcbs) {
        this.context = ct;
        this.fcbs = fcbs;

        // 初始化
        mLayoutInflater = LayoutInflater.from(ct);

        // Avatar options: person_deauft is shown while loading and for an empty URI, bitmaps are
        // cached in memory and on disc, and RoundedBitmapDisplayer(0) uses a corner radius of 0.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.person_deauft).showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
    }

    @Override
    public int getCount() {
        return fcbs.size();
    }

    @Override
    public FriendCircleBean getItem(int position) {
        return fcbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever posts are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // 初始化
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Passing the parent with attachToRoot false applies the XML layout params without
            // adding the row to the list view, which the list view does itself.
            convertView = mLayoutInflater.inflate(R.layout.circle_all_adapter_item, parent, false);
            mHolder.mHead = (CircleImageView) convertView.findViewById(R.id.head_img);
            mHolder.mName = (TextView) convertView.findViewById(R.id.user_name);
            mHolder.mTime = (TextView) convertView.findViewById(R.id.time);
            mHolder.mContent = (TextView) convertView.findViewById(R.id.content);
            mHolder.mGv = (NoScrollGridView) convertView.findViewById(R.id.photo_gridview);
            mHolder.mComment = (TextView) convertView.findViewById(R.id.comment_num);
            mHolder.mPraiseNum = (TextView) convertView.findViewById(R.id.praise_num);
            mHolder.attentionBtn = (TextView) convertView.findViewById(R.id.attention_btn);
            // Storing the holder as the tag lets recycled rows skip findViewById; the else branch
            // relies on every row having been created here.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // 初始化数据
        final FriendCircleBean fb = fcbs.get(position);

        // 显示头像
        mHolder.mHead.setTag(fb);

        // The anonymous listener needs a final reference; its callbacks write into this holder's
        // avatar view.
        final ViewHolder holder = mHolder;
        // The avatar URL is a fixed prefix plus getPotname(). Start and cancel are ignored, a
        // failure puts person_deauft behind the view as its background, and completion sets the
        // loaded bitmap.
        ImageLoader.getInstance().displayImage("http://community.example/image" + fb.getPotname(), mHolder.mHead,
                options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted() {

                    }

                    @Override
                    public void onLoadingFailed(FailReason failReason) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.person_deauft);
                        holder.mHead.setBackgroundDrawable(drawable);
                    }

                    @Override
                    public void onLoadingComplete(Bitmap loadedImage) {
                        holder.mHead.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled() {

                    }
                });
        // 显示邻居的名称
        mHolder.mName.setText(fb.getNickname());

        // 当前用户就是用户本人,不显示关注按钮
        if (!DataManager.getIntance(context).getPhone().equals(fb.getUserid())) {

            // The author id is compared with the signed-in phone from DataManager, so the code
            // treats the two as the same key. Both branches set visibility explicitly because a
            // recycled row keeps whatever visibility it had for its previous post.
            mHolder.attentionBtn.setVisibility(View.VISIBLE);
            // 设置当前的内容
            setAttentionTxt(fb, mHolder.attentionBtn);

        } else { // 不需要显示用户按钮
            // GONE also removes the button from layout, so the row closes up around it.
            mHolder.attentionBtn.setVisibility(View.GONE);
        }


        // 设置邻居动态的发布的时间
        try {
            // If the publish date cannot be parsed, the exception is logged and the time text
            // is cleared.
            mHolder.mTime.setText(WeekTestUtils.getTime(fb.getPublishdate()));
        } catch (ParseException e) {
            e.printStackTrace();
            mHolder.mTime.setText("");
        }
        // 设置邻居动态的具体的内容
        mHolder.mContent.setText(fb.getDetail());
        // 设置评论的数量
        mHolder.mComment.setText(fb.getCmmtnum());
        // 点赞的数据信息
        mHolder.mPraiseNum.setText(fb.getPraise());

        // A new child adapter is built on every bind, so a recycled row's grid always shows this
        // post's photos.
        FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(fb.getPhotos(), mLayoutInflater, context);
        mHolder.mGv.setAdapter(fccaAdapter);

        // The listener is replaced on each bind and captures this row's fb, so a tap refers to the
        // post currently shown; selectIndex is the grid position and becomes the pager's starting
        // page.
        mHolder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 点击显示图片的点击张数,方便后面的滑动事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int selectIndex, long id) {
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtra("select", selectIndex);
                // The cast to Serializable works because switchPhotoList returns an ArrayList.
                intent.putExtra("ibs", (Serializable) switchPhotoList(fb.getPhotos()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    // 设置为已关注并提交关注请求
    private void setAttentionAction(FriendCircleBean fcb, final TextView attentionBtn) {
        // "Y" is the type value sent for a follow; the label switches to 已关注 before the server
        // replies, and the same value is kept in isattention.
        String type = "Y";
        attentionBtn.setText("已关注");
        isattention = type;
        operatorAttention(type, fcb);
    }

    /**
     * <p>变换图片集合,方便后面的展示</p>
     *
     * @param photoLists 后台返回的图片集合的数据
     * @return 封装好的图片信息的集合
     */
    private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
        // Each ImageEntity becomes an ImageBean with the same photo and an empty description, in
        // the same order, so grid index 2 opens the third photo in the pager; an empty list gives
        // an empty result.
        ArrayList<ImageBean> photoL = new ArrayList<ImageBean>();

        for (ImageEntity iy : photoLists) {
            ImageBean ib = new ImageBean();
            ib.setPholist(iy.getPhoto());
            ib.setPholistdesc("");

            photoL.add(ib);
        }
        return photoL;
    }

    /**
     * <p>View的holder</p>
     */
    class ViewHolder {
        CircleImageView mHead; // 头像
        TextView mName; // 姓名
        TextView mTime; // 时间
        TextView mContent; // 内容
        NoScrollGridView mGv; // 照片的展示
        TextView mComment; // 评论的
        TextView mPraiseNum; // 点赞的数量

        TextView attentionBtn; // 关注按钮
    }

    private void operatorAttention(String type, FriendCircleBean fb) {
        // otherid is set before sending because the handler reads it when the reply arrives; the
        // field holds only the most recent target.
        otherid = fb.getUserid();
        // 统一的request变量
        AttentionOperatorRequest attentionO = new AttentionOperatorRequest();
        // The community code comes from DataManager's getLe(); userid and phone both carry the
        // signed-in phone, and otherid is the post's author.
        attentionO.setCommcode(DataManager.getIntance(context).getLe().getCommcode());
        attentionO.setUserid(DataManager.getIntance(context).getPhone());
        attentionO.setPhone(DataManager.getIntance(context).getPhone());

        attentionO.setOtherid(fb.getUserid());

        attentionO.setType(type);

        // The call returns at once; the outcome arrives later as a Message on
        // attentionOprationHandler.
        HttpConn.getIntance().attentionOperator(attentionOprationHandler, attentionO);
    }

    private String isattention;
    private String otherid;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * the adapter must be created on the UI thread for the redraw and toast to run there.
     */
    private Handler attentionOprationHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On MSG_OK_1 the list is scanned with otherid and every row redrawn;
                // MSG_OTHER_ERROR expects msg.obj to be a String and shows it as a toast; other
                // codes do nothing.
                case Constant.MSG_OK_1: {
                    filterAttention(fcbs, otherid);
                    // 重绘
                    notifyDataSetChanged();
                }

                break;
                case Constant.MSG_OTHER_ERROR: {
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, context);
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Walks each post and compares its author id with otherid.
     */
    private void filterAttention(ArrayList<FriendCircleBean> fcbs2, String otherid) {
        int count = fcbs2.size();
        for (int i = 0; i < count; i++) {
            if (fcbs2.get(i).getUserid().equals(otherid)) {
            }
        }
    }

    private void setAttentionTxt(FriendCircleBean fb, final TextView attentionBtn) {

    }

}
