/*
 * Shows one complaint or service request together with its comment thread, and lets the user
 * comment on it or reply to a comment. Start-up first requests the comment list. The detail
 * request is made only after that list comes back non-null, and its handler fills the header and
 * stores the poster's id, name and avatar for the avatar tap. Both comment dialogs send through
 * sendMsg. When the send succeeds, sendCommentHandler builds a local CommentBean from myDetail or
 * mCommentStr and puts it at the top of commentBeanLists. Every network reply comes back through
 * one of three Handlers, which first close the loading dialog.
 */
package com.ralterix.dd.community.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.FriendCircleChildAdapter;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.ComplistRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.web.response.CompviewResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.adapter.ComplainAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ComplainServiceActivity extends BaseViewActivity implements View.OnClickListener {

    ComplainAdapter adapter;
    LayoutInflater inflater;
    private ImageView content_type;
    private CircleImageView head_img;
    private TextView centerTextView, nameTextView, timeTextView, contentTextView, stateTextView;
    private ImageButton backButton;
    private MyListView listView;
    private NoScrollGridView photo_gridview;
    private DisplayImageOptions headOptions;
    private TextView comment_num;
    private View two_view_id;

    private MyListView mainframelist;
    private TextView p_l;
    private ArrayList<CommentBean> commentBeanLists;
    private TextView commentNumTextView;
    private ScrollView scrollView;
    View view;
    /**
     * Filled from the "mUid" extra and only printed to standard output; the requests key the
     * complaint by otherId instead.
     */
    String CMid = "";
    CommReponse crReponse;
    private boolean isFirstCommentLoading = true;
    private CommunityDetailEntity detailEntity = null;
    CopyDialogAnimation dialog;
    private String myDetail = "";

    /**
     * A new empty bean that is not reassigned here, so fillUi and sendCommentHandler read their
     * comment count from a freshly built FriendCircleBean.
     */
    private FriendCircleBean cricleB = new FriendCircleBean();
    /**
     * Set to the fid of the comment being replied to in showDetailComment; sendMsg is given the
     * fid directly and does not read this field.
     */
    private String fid = "-1";
    /**
     * The poster's id, copied from the detail response by handler; it stays null until that
     * response arrives, which keeps the head_img tap inert until then.
     */
    private String otherID;
    private String otherName;
    private String otherPic;
    /**
     * The complaint's uid from the "otherId" extra; it is sent as the uid in the comment list,
     * detail and send requests.
     */
    private String otherId;
    private int allNum;
    private ScrollView mScroll;

    @Override
    public void setMyContentView() {
        // The layout is set before init so that findViewById can resolve the views. The separately
        // inflated copy is kept in view and later passed to showScoreDialog.
        setContentView(R.layout.complain_service_activity);
        view = LayoutInflater.from(this).inflate(R.layout.complain_service_activity, null);

        // Both extras must be read before init, because init may start requestComment, which sends
        // otherId.
        otherId = getIntent().getStringExtra("otherId");
        CMid = getIntent().getStringExtra("mUid");
        System.out.println(" CMid == " + CMid);
        init();
        fillUi();
    }

    /**
     * Binds the views, builds the avatar display options and, only when a network is present,
     * starts the chain by requesting comments; without a network it calls
     * CommunityUtil.setNetworkMethod and sends no request.
     */
    private void init() {
        mScroll = (ScrollView) findViewById(R.id.scrollView);
        mScroll.smoothScrollTo(0, 0);
        centerTextView = (TextView) findViewById(R.id.menu_title);
        centerTextView.setText("帖子详情");
        findViewById(R.id.menu_back).setOnClickListener(this);

        listView = (MyListView) findViewById(R.id.listview_id);
        nameTextView = (TextView) findViewById(R.id.user_name);
        timeTextView = (TextView) findViewById(R.id.time);
        contentTextView = (TextView) findViewById(R.id.content);
        stateTextView = (TextView) findViewById(R.id.state);
        photo_gridview = (NoScrollGridView) findViewById(R.id.photo_gridview);
        head_img = (CircleImageView) findViewById(R.id.head_img);
        head_img.setOnClickListener(this);
        content_type = (ImageView) findViewById(R.id.content_type_id);
        two_view_id = findViewById(R.id.two_view_id);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        comment_num = (TextView) findViewById(R.id.comment_num);
        comment_num.setOnClickListener(this);
        mainframelist = (MyListView) findViewById(R.id.mainframelist);
        p_l = (TextView) findViewById(R.id.p_l);
        commentBeanLists = new ArrayList<>();
        headOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.person_deauft).showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(
                0)).build();

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without a network neither the comment list nor the detail is ever requested, because
        // requestData is reached only from the comment handler.
        if (!CommunityUtil.checkNetwork(ComplainServiceActivity.this)) {
            CommunityUtil.setNetworkMethod(ComplainServiceActivity.this);
        } else {
            requestComment("-1", "-1");
        }
    }

    /**
     * Prepares detailEntity with an empty comment list so that sendCommentHandler can insert
     * posted comments at index 0 without a null check.
     */
    private void fillUi() {
        detailEntity = new CommunityDetailEntity();
        ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
        detailEntity.setcList(cbs);
        detailEntity.setCommnum(cricleB.getCmmtnum());

    }

    /**
     * An empty list leaves the existing adapter and header text alone. Otherwise a new
     * CommentAdapter is built on each call, and the header count is the list size, for example 3
     * items give "评论(3)".
     */
    private void uplateComment(ArrayList<CommentBean> list) {
        if (list.size() != 0) {
            p_l.setText("评论(" + list.size() + ")");
            CommentAdapter adapter = new CommentAdapter(ComplainServiceActivity.this, list);
            mainframelist.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                ComplainServiceActivity.this.finish();
                break;
            case R.id.head_img:
                if (checkNet()) {
                    String other = DataManager.getIntance(this).getPhone();

                    // The profile opens only when the current user's phone does not end with
                    // otherID, so tapping one's own avatar stays on this screen, as does a tap
                    // before the detail has arrived.
                    if (otherID != null && !other.endsWith(otherID)) {
                        FriendCircleBean fb = new FriendCircleBean();
                        fb.setUserid(otherID);
                        fb.setNickname(otherName);
                        fb.setPotname(otherPic);
                        Intent intent = new Intent(ComplainServiceActivity.this, UserInfoActivity.class);
                        intent.putExtra("fb", fb);
                        startActivity(intent);

                    }
                }
                break;
            case R.id.comment_num:
                replyTwo(this);
                break;
        }
    }

    /**
     * Called from the comment handler once the comment list has arrived. Its reply goes to
     * handler, which calls uplateUI.
     */
    private void requestData() {
        onLoading("加载中...");
        ComplistRequest request = new ComplistRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        request.setUid(otherId);
        HttpConn.getIntance().complist(handler, request);

    }

    /**
     * flag is true only when the response's service user equals the current user's phone; it is
     * passed to ComplainAdapter with the response list.
     */
    private void uplateUI(final CompviewResponse response) {
        boolean flag;
        if (response.getServiceUser().equals(DataManager.getIntance(ComplainServiceActivity.this).getPhone())) {
            flag = true;
        } else {
            flag = false;
        }
        // A null list or an empty list hides both the divider and the list, keeping their space in
        // the layout (INVISIBLE, not GONE).
        if (response.getList() != null) {
            adapter = new ComplainAdapter(ComplainServiceActivity.this, response.getList(), flag);
            listView.setAdapter(adapter);
            if (response.getList().size() == 0) {
                two_view_id.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
        } else {
            two_view_id.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }

        // An empty status hides the label. Codes 0 to 4 each set a fixed label, and any other
        // value leaves the label's text unchanged.
        if (response.getServiceStatus().equals("")) {
            stateTextView.setVisibility(View.INVISIBLE);
        } else if (response.getServiceStatus().equals("0")) {
            stateTextView.setText("已登记");
        } else if (response.getServiceStatus().equals("1")) {
            stateTextView.setText("已处理");
        } else if (response.getServiceStatus().equals("2")) {
            stateTextView.setText("已派工");
        } else if (response.getServiceStatus().equals("3")) {
            stateTextView.setText("处理中");
        } else if (response.getServiceStatus().equals("4")) {
            stateTextView.setText("已完工");
        }
        contentTextView.setText(response.getServiceContent());
        timeTextView.setText(response.getServiceSubtime());
        List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
        if (response.getPhotos() != null) {
            for (int i = 0; i < response.getPhotos().size(); i++) {
                ImageEntity imageBean = response.getPhotos().get(i);
                ImageEntity imageSmall = new ImageEntity();
                // Thumbnail name: "_small" goes before the last dot, or at the end of a name
                // without a dot. Example: "abc.jpg" becomes "abc_small.jpg".
                String photo = imageBean.getPhoto();
                int dot = photo.lastIndexOf('.');
                imageSmall.setPhoto(dot < 0 ? photo + "_small" :
                        photo.substring(0, dot) + "_small" + photo.substring(dot));
                photosSmall.add(imageSmall);
            }
        }

        FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall, inflater, this);
        photo_gridview.setAdapter(fccaAdapter);
        // The grid shows the "_small" thumbnails, but a tap passes the full photo names from the
        // response, with the tapped index as "select", so the pager opens the full-size images.
        photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int selectIndex, long id) {

                Intent intent = new Intent(ComplainServiceActivity.this, ViewPagerActivity.class);
                intent.putExtra("select", selectIndex);
                intent.putExtra("ibs", (Serializable) switchPhotoList(response.getPhotos()));
                startActivity(intent);
            }
        });

        // Avatar and tag image paths are relative and appended to a fixed image host; an empty
        // path skips loading and keeps the layout default.
        if (!TextUtils.isEmpty(response.getPotname())) {
            ImageLoader.getInstance().displayImage("http://images.example/image" + response.getPotname(), head_img, headOptions);
        }
        if (!TextUtils.isEmpty(response.getTagphoto())) {
            ImageLoader.getInstance().displayImage("http://images.example/image" + response.getTagphoto(), content_type);
        }

        nameTextView.setText(response.getNickname());
    }

    /**
     * 转换图片数据
     */
    private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
        // Maps each photo name into an ImageBean with an empty description, keeping the order so
        // the "select" index still points to the tapped photo.
        List<ImageBean> photoL = new ArrayList<>();
        for (ImageEntity iy : photoLists) {
            ImageBean ib = new ImageBean();
            ib.setPholist(iy.getPhoto());
            ib.setPholistdesc("");
            photoL.add(ib);
        }
        return photoL;
    }


    //评论
    private void requestComment(String newTime, String updateTime) {
        // Asks for MORE_DATA comments of type "complant" for this uid; init passes "-1" for both
        // time values. Nothing is sent when checkNet fails.
        if (checkNet()) {
            CommtRequest cr = new CommtRequest();
            cr.setCommcode(DataManager.getIntance(ComplainServiceActivity.this).getLe().getCommcode());
            cr.setUid(otherId);
            cr.setType("complant");
            cr.setNewtime(newTime);
            cr.setUpdatetime(updateTime);
            cr.setNumber(Constant.MORE_DATA);
            cr.setPhone(DataManager.getIntance(ComplainServiceActivity.this).getPhone());
            HttpConn.getIntance().cmmtlist(mCommentHandler, cr);

        }
    }

    /**
     * On success with a non-null list, it replaces commentBeanLists in place, refreshes the list
     * and only then requests the detail. A null list stops the chain, so the header stays empty.
     */
    private Handler mCommentHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    crReponse = (CommReponse) msg.obj;
                    System.out.println(" 评论数据 == " + crReponse);
                    if (crReponse.getList() != null) {
                        commentBeanLists.clear();
                        commentBeanLists.addAll(crReponse.getList());
                        uplateComment(commentBeanLists);
                        requestData();

                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg1 = (String) msg.obj;
                    ToastUtil.showToast(errmsg1, ComplainServiceActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Renders each comment with its floor number, avatar, name and time, any quoted earlier
     * floors, and the current text. A tap on the text, the quoted floors or the row opens reply
     * for that comment.
     */
    public class CommentAdapter extends BaseAdapter {

        private Context context;

        ArrayList<CommentBean> list;

        FriendCircleBean cricleB;
        CommunityDetailEntity entity;
        LayoutInflater inflater;

        public CommentAdapter(Context context, ArrayList<CommentBean> list) {

            this.context = context;
            this.list = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.person_deauft).showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory().cacheOnDisc().displayer(
                    new RoundedBitmapDisplayer(100)).build();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.community_details_listview_item, null);
                viewHolder.mContentTxt = (TextView) view.findViewById(R.id.content_txt);
                viewHolder.mHeaderImage = (ImageView) view.findViewById(R.id.header_imge);
                viewHolder.mNameTxt = (TextView) view.findViewById(R.id.name_txt);
                viewHolder.mTimeTxt = (TextView) view.findViewById(R.id.time_txt);
                viewHolder.rLayout = (RelativeLayout) view.findViewById(R.id.detail_comment);
                viewHolder.mDetailComment = (TextView) view.findViewById(R.id.detailcomment);
                viewHolder.commentNumTxt = (TextView) view.findViewById(R.id.floors_txt);
                viewHolder.rll = (RelativeLayout) view.findViewById(R.id.rllt1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final CommentBean commentBean = list.get(position);

            // Floor numbers come from the list position, so position 0 shows "#1". A comment
            // posted here is inserted at index 0 and shows as "#1", moving each older one down by
            // one.
            viewHolder.commentNumTxt.setText("#" + (position + 1));
            viewHolder.mNameTxt.setText(commentBean.getName());
            viewHolder.mTimeTxt.setText(commentBean.getTime());
            final ImageView image = viewHolder.mHeaderImage;
            ImageLoader.getInstance().displayImage("http://images.example/image" + commentBean.getPname(),
                    image, optionsA,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted() {
                        }

                        @Override
                        public void onLoadingFailed(FailReason failReason) {
                            // On a failed load the default avatar is set as the background, while
                            // the stub or empty-URI image from optionsA stays as the foreground.
                            Drawable drawable = context.getResources().getDrawable(R.drawable.person_deauft);
                            image.setBackgroundDrawable(drawable);
                        }

                        @Override
                        public void onLoadingComplete(Bitmap bitmap) {
                            image.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled() {
                        }

                    });
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 判断网络
                    if (checkNet()) {
                        // This local otherId holds the current user's phone and hides the activity
                        // field of the same name; a row whose phone is a suffix of it does not
                        // open a profile.
                        String otherId = DataManager.getIntance(context).getPhone();
                        // 判断点击自己头像,不跳转
                        if (!otherId.endsWith(commentBean.getPhone())) {
                            FriendCircleBean fb = new FriendCircleBean();
                            // 跳转到用户主页
                            fb.setUserid(commentBean.getPhone());
                            fb.setNickname(commentBean.getName());
                            fb.setPotname(commentBean.getPname());
                            Intent intent = new Intent(context, UserInfoActivity.class);
                            intent.putExtra("fb", fb);
                            context.startActivity(intent);
                        }
                    }

                }
            });

            // detail is split on "||". Every segment but the last is a quoted floor in the form
            // "name&&text", and the last segment is the current comment. Example:
            // "A&&hi||B&&yo||ok" gives "1楼 A\n  hi\n2楼 B\n  yo" in the floor view and "ok" as the
            // content. Floors are joined with "\n", and the one at length-2 gets none, so the
            // floor text does not end with a blank line.
            if (commentBean.getDetail().split("\\|\\|").length > 1) {
                StringBuffer detailComment = new StringBuffer();
                String currentComment = "";
                for (int i = 0; i < commentBean.getDetail().split("\\|\\|").length; i++) {
                    if (i == commentBean.getDetail().split("\\|\\|").length - 1) {
                        currentComment = commentBean.getDetail().split("\\|\\|")[i];
                    } else {
                        try {
                            // A segment without "&&" has no data[1] and throws; the catch drops
                            // only that floor, and the remaining floors and the current text still
                            // show.
                            String[] data = commentBean.getDetail().split("\\|\\|")[i].split("&&");
                            if (i == commentBean.getDetail().split("\\|\\|").length - 2) {
                                detailComment.append((i + 1) + "楼 " + data[0] + "\n" + "  " + data[1]);
                            } else {
                                detailComment.append((i + 1) + "楼 " + data[0] + "\n" + "  " + data[1] + "\n");
                            }

                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                    }
                }
                viewHolder.mDetailComment.setText(detailComment.toString());
                viewHolder.mDetailComment.setVisibility(View.VISIBLE);
                viewHolder.mContentTxt.setText(currentComment);

            } else {
                viewHolder.mContentTxt.setText(commentBean.getDetail());
                viewHolder.mDetailComment.setVisibility(View.GONE);
            }
            // Returning false leaves the long press unconsumed, so the click listener set below,
            // which opens the reply dialog, may also run after the copy.
            viewHolder.mContentTxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CopyTxtUtil u = new CopyTxtUtil(context);
                    u.copyContext(v);
                    return false;
                }
            });
            viewHolder.mDetailComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CopyTxtUtil u = new CopyTxtUtil(context);
                    u.copyContext(v);
                    return false;
                }
            });
            viewHolder.mContentTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹出软键盘
                    reply(commentBean);

                }
            });
            viewHolder.rll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reply(commentBean);
                }
            });
            viewHolder.mDetailComment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    reply(commentBean);
                }
            });
            return view;
        }

        private DisplayImageOptions optionsA;

        public class ViewHolder {
            TextView mNameTxt, mTimeTxt, mContentTxt;
            ImageView mHeaderImage;
            TextView mDetailComment;
            TextView commentNumTxt;
            RelativeLayout rll;
            RelativeLayout rLayout;
        }

    }

    /**
     * Opens the input dialog for a top-level comment on the complaint. The send button posts with
     * fid "-1", and the clear icon empties the text, or closes the dialog when it is already
     * empty.
     */
    private void replyTwo(Context context) {
        final View dialog_view = getLayoutInflater().inflate(R.layout.detail_comment_dialog_view, null);
        final EditText commentView = (EditText) dialog_view.findViewById(R.id._comment);
        TextView targetTextView = (TextView) dialog_view.findViewById(R.id.target_name_id);
        ImageView deteleImageView = (ImageView) dialog_view.findViewById(R.id.comment_detele_id);
        Button sendBt = (Button) dialog_view.findViewById(R.id.send_btn);
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Clearing myDetail here makes sendCommentHandler show the plain text, instead of
                // a reply chain left over from an earlier reply.
                myDetail = "";
                mCommentStr = commentView.getText().toString().trim();
                sendMsg("-1", mCommentStr);
            }
        });
        targetTextView.setText("评论");
        deteleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentView.getText().toString().equals("")) {
                    dialog.dismiss();
                } else {
                    commentView.setText("");
                }
            }
        });
        // The dialog is stored in the shared field, so the send and clear listeners always close
        // the dialog opened most recently.
        dialog = new CopyDialogAnimation(context, R.style.dialog, "1");
        dialog.showDialog(dialog_view, 0, 105 , "");
        commentView.requestFocus();
        showKeyboard(commentView);
    }

    private String mCommentStr;

    // 点击评论按钮发送评论
    private void sendMsg(String fid, String commentContents) {
        // Text that is empty after trimming shows a toast and sends nothing. Only the fid and the
        // typed text reach the server, while the quoted chain stays local.
        if (commentContents.length() > 0) {
            if (checkNet()) {
                onLoading("");
                SendCommentsRequest sc = new SendCommentsRequest();
                sc.setCommcode(DataManager.getIntance(ComplainServiceActivity.this).getLe().getCommcode());
                sc.setUid(otherId);
                sc.setType("complant");
                sc.setFid(fid);
                sc.setDetail(commentContents);
                sc.setPhone(DataManager.getIntance(ComplainServiceActivity.this).getPhone());
                HttpConn.getIntance().sendCommentForCir(sendCommentHandler, sc);
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.send_comment_toast), ComplainServiceActivity.this);
        }
    }

    /**
     * On success it echoes the sent comment locally, using the user's stored phone, nickname,
     * avatar and the current date, and the fid returned by the server; the list is not fetched
     * again.
     */
    private Handler sendCommentHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    MobclickAgent.onEvent(ComplainServiceActivity.this, "CommunityCircleRepliesController", "onclick");
                    SendCommentResponse repsonse = (SendCommentResponse) msg.obj;
                    CommentBean comments = new CommentBean();
                    // A reply uses the chain built by getdetailComment, so the echoed row shows
                    // the quoted floors; a top-level comment has a blank myDetail and uses the
                    // typed text.
                    if (StringUtils.isNotBlank(myDetail)) {
                        comments.setDetail(myDetail);
                    } else {
                        comments.setDetail(mCommentStr);
                    }
                    comments.setPhone(DataManager.getIntance(ComplainServiceActivity.this).getPhone());
                    comments.setName(DataManager.getIntance(ComplainServiceActivity.this).getLe().getNickname());
                    comments.setPname(DataManager.getIntance(ComplainServiceActivity.this).getLe().getPotname());
                    comments.setTime(WeekTestUtils.getNowDate());
                    comments.setFid(repsonse.getFid());
                    // The new comment goes into both detailEntity's list and commentBeanLists,
                    // each at index 0; only commentBeanLists drives the list on screen.
                    detailEntity.getcList().add(0, comments);
                    detailEntity.setCommnum(cricleB.getCmmtnum());
                    allNum += 1;
                    commentBeanLists.add(0, comments);
                    uplateComment(commentBeanLists);
                    // arg1 carries a score. Any value above zero opens the score dialog over the
                    // separately inflated view, and zero or a negative value opens nothing.
                    String score = String.valueOf(msg.arg1);
                    Log.i("score::",":"+score);
                    if (score != null && Integer.parseInt(score) > 0) {
                        showScoreDialog(view, score, ComplainServiceActivity.this);
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg2 = (String) msg.obj;
                    ToastUtil.showToast(errmsg2, ComplainServiceActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 打开软键盘
     */
    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 设置成功获取焦点，再执行show的方法就会处于显示状态
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Makes the dialog's EditText focusable, focuses it and records the replied comment's fid
     * before forcing the keyboard open. The userName argument is not read.
     */
    private void showDetailComment(EditText _view, final String userName, String _fid) {
        _view.setFocusable(true);
        _view.setFocusableInTouchMode(true);
        _view.requestFocus();
        fid = _fid;
        showKeyboard(_view);
    }

    /**
     * Same dialog as replyTwo, but titled with the target's name when it has one. Sending stores
     * the reply chain in myDetail and posts under the comment's own fid.
     */
    private void reply(final CommentBean cb) {
        final View dialog_view = getLayoutInflater().inflate(R.layout.detail_comment_dialog_view, null);
        final EditText commentView = (EditText) dialog_view.findViewById(R.id._comment);
        TextView targetTextView = (TextView) dialog_view.findViewById(R.id.target_name_id);
        ImageView deteleImageView = (ImageView) dialog_view.findViewById(R.id.comment_detele_id);
        Button sendBt = (Button) dialog_view.findViewById(R.id.send_btn);
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                String msg = commentView.getText().toString().trim();
                String name = cb.getName();
                // Built from the replied comment's stored detail, which includes its earlier
                // quoted floors, so a reply to a reply keeps the whole chain.
                myDetail = getdetailComment(cb.getDetail(), name, msg);
                mCommentStr = commentView.getText().toString().trim();
                sendMsg(cb.getFid(), msg);
            }
        });
        if (!TextUtils.isEmpty(cb.getName())) {
            targetTextView.setText("回复" + cb.getName());
        } else {
            targetTextView.setText("回复");
        }

        deteleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentView.getText().toString().equals("")) {
                    dialog.dismiss();
                } else {
                    commentView.setText("");
                }
            }
        });
        dialog = new CopyDialogAnimation(this, R.style.dialog, "1");
        dialog.showDialog(dialog_view, 0, 105, "");
        showDetailComment(commentView, cb.getName(), cb.getFid());
    }

    // 拼接楼层回复内容：原内容中最后一段前加上被回复人名称，再追加新回复
    private String getdetailComment(String detail, String name, String msg) {
        // Example: detail "A&&hi||yo", name "B", msg "ok" gives "A&&hi||B&&yo||ok". A detail with
        // no "||", such as "yo", gives "B&&yo||ok". Java's split drops trailing empty strings, so
        // a detail ending in "||" counts its last non-empty part as the current text.
        String commentStr = "";
        if (detail.split("\\|\\|").length > 1) {
            int length = detail.split("\\|\\|").length;
            for (int i = 0; i < length - 1; i++) {
                commentStr += detail.split("\\|\\|")[i] + "||";
            }
            String cMsg = detail.split("\\|\\|")[length - 1];
            commentStr += name + "&&" + cMsg;
        } else {
            commentStr += name + "&&" + detail;
        }

        commentStr += "||" + msg;
        return commentStr;
    }

    /**
     * Receives the detail reply requested by requestData. The poster fields are copied after
     * uplateUI, so head_img taps work only once the detail has loaded.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    CompviewResponse response = (CompviewResponse) msg.obj;

                    uplateUI(response);
                    // The service user is kept as otherID and compared by suffix against the
                    // current user's phone in onClick, to decide whether the profile opens.
                    otherID = response.getServiceUser();
                    otherName = response.getNickname();
                    otherPic = response.getPotname();
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;

                    ToastUtil.showToast(errmsg, ComplainServiceActivity.this);
                    break;
            }
        }
    };


}
