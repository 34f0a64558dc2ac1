/*
 * Shows one exchange post with its comments. The user can praise it, reply with up to six photos,
 * pick a best reply or close the trade, and on exit the screen hands updated counts back to its
 * caller. setMyContentView reads the post id from the intent, sends the first comment-page request
 * and then the detail request. Their handlers fill cricleB and detailEntity, which the inner
 * BarterDetailAdapter reads by reference to draw one header row plus one row per comment. Photo
 * picks flow through the static Bimp.drr path list, bimpCount and uploadImageLists, which must
 * stay aligned by index; all three are cleared after a send, on back and on destroy. mHandler,
 * mCommentHandler, praiseHandler and sendCommentHandler call dismissDialog before reading a
 * network reply.
 */
package com.dd.community.business.base.circle;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.FriendCircleChildAdapter;
import com.dd.community.adapter.HolderAdapter;
import com.dd.community.adapter.NEWFriendCircleChildAdapter;
import com.dd.community.adapter.SuggestImageAdapter;
import com.dd.community.business.base.dd.DdBindCardActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.business.picimage.MainPicActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.CopyDialogAnimation;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.CommunityDetailEntity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.ImageBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.SupportEntity;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.CopyTxtUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.FontSizeSet;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageCompressUtil;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.viewpagerindicator.PageIndicator;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.BarterDetailsRequest;
import com.dd.community.web.request.CommtRequest;
import com.dd.community.web.request.GoodsBastRequest;
import com.dd.community.web.request.GoodsClosedMassageRequest;
import com.dd.community.web.request.PraiseSendRequest;
import com.dd.community.web.request.SendCommentResponse;
import com.dd.community.web.request.SendCommentsRequest;
import com.dd.community.web.request.SupportResponse;
import com.dd.community.web.response.BarterCircleResponse;
import com.dd.community.web.response.CommReponse;
import com.dd.community.weibo.WBAuthActivity;
import com.dd.community.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.widght.listview.HorizontalListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Implements OnScrollListener only for comment paging. The listener is attached to the list only
 * after a comment page reports a total above Constant.DATA_INT, so smaller threads never trigger
 * scroll callbacks here.
 */
public class BarterActivity extends BaseViewActivity implements OnScrollListener, OnClickListener {
    /**
     * Screen size in pixels, read in findView and passed to the adapter constructor together with
     * the shared entities.
     */
    public int mDisplayWidth;
    public int mDisplayHeight;
    
    LayoutInflater inflater;
    private String mCommentStr;
    private String code;
    private ListView mainframelist;
    private EditText mCommentEdt;
    private ImageView mBackBtn;
    private TextView mTitle;
    private List<SupportEntity> supportList;
    private LinearLayout sendcommentLayout;
    private TextView supportNumTextView;
    private TextView commentNumTextView;
    private IWXAPI api;
    /**
     * Cap checked before opening the gallery picker or the camera. With six entries already in
     * uploadImageLists, both buttons show a toast and launch nothing.
     */
    private static final int IMAGE_MAX_NUMBER = 6;
    private HolderAdapter holderAdapter;
    /**
     * Paths from Bimp.drr that already have a matching entry in uploadImageLists. onActivityResult
     * converts only the drr entries past this list's size, so the two lists must grow together or
     * photos are added twice or skipped.
     */
    private List<String> bimpCount=new ArrayList<String>();
    /**
     * Static list of photos attached to the reply being written. The dialog's SuggestImageAdapter
     * is built over this same list object, so after any add or remove a notify on that adapter is
     * enough to redraw the grid.
     */
    public static List<UploadImageEntity> uploadImageLists;
    SuggestImageAdapter uploadImageAdapter=null;
    /**
     * onScroll sets this when the last row is visible, and onScrollStateChanged sets isScrolling
     * when a drag or fling starts. A new page is requested only when both are true at the moment
     * scrolling settles, and both are reset before the request.
     */
    private boolean isPagination = false;
    private boolean isScrolling = false;
    /**
     * Total comment count taken from the first non-empty comment page, then raised by one for each
     * comment sent from here. It decides whether more pages exist, gives each comment its floor
     * number and is returned as the comment count on exit.
     */
    private int allNum;
    /**
     * Preferred over mCommentStr as the text of the locally built comment after a send. The send
     * button resets it to empty whenever dialog is non-null, so in practice the typed text is
     * used.
     */
    private String myDetail ="";
    /**
     * Raw extra string taken from the intent and passed back unchanged in the result intent.
     */
    private String  FriendCircleBean;
    /**
     * Never reassigned: mHandler copies each reply field into this object, so the adapter's cce,
     * which is the same reference, sees every later update without being rebuilt.
     */
    private FriendCircleBean cricleB =new FriendCircleBean();//朋友圈返回内容
    /**
     * Latest comment-page response. Its update time is the cursor sent with the next page request.
     */
    CommReponse crReponse;
    /**
     * Holds the comment list and count shared by reference with BarterDetailAdapter. It is created
     * in fillUi, which runs before any response handler can run.
     */
    private CommunityDetailEntity detailEntity = null;
    private BarterDetailAdapter ccAdapter;
    CopyDialogAnimation dialog;
    private CopyDialogAnimation dialogMsg = null;
    /**
     * True until the first non-empty comment page sets allNum. Later pages do not overwrite the
     * total.
     */
    private boolean isFirstCommentLoading = true;
    private String fid = "-1";
    /**
     * Post type from the intent. "1" enables the close-trade action and the best-reply buttons
     * while the post is open.
     */
    private String BarterTypecode ="";
    /**
     * Exchange post id from the intent, sent with the detail, comment, praise, reply, best-reply
     * and close requests.
     */
    String CMid = "";
    /**
     * When "pl", the reply dialog or the bind-card prompt opens as soon as the detail reply has
     * been shown.
     */
    private String opPLtype ="";
    /**
     * Dialog id for the bind-card prompt built in onCreateDialog.
     */
    private static final int SHOW_DIALOG = 1122305;
    DefineDialog shareDialog;
    /**
     * Photos of the post, rebuilt on each header bind and read by the WeChat and Weibo share
     * helpers for the first picture and the image list.
     */
    ArrayList<ImageEntity> photosList;
    /**
     * A second inflation of the same layout that is never attached to the window. It is only
     * passed to showScoreDialog after a successful reply.
     */
    View view;
    @Override
    public void setMyContentView() {
        setContentView(R.layout.circle_details_view);
        view = LayoutInflater.from(BarterActivity.this)
                .inflate(R.layout.circle_details_view, null);
        CMid = getIntent().getStringExtra("mUid");
       
        Log.i("========+++++======",getIntent().getStringExtra("mUid"));
        opPLtype =  getIntent().getStringExtra("opPL");
        FriendCircleBean = getIntent().getStringExtra("FriendCircleBean");
        BarterTypecode = getIntent().getStringExtra("CircleType");
        findView();
        getData();
        fillUi();
    }

    /**
     * requestComment runs here with "-1" for both times, which asks for the first page.
     * mainframelist is assigned after that call, but the reply is handled later on the main
     * thread, so the list exists by then.
     */
    private void findView() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        mDisplayHeight = dm.heightPixels;
        mDisplayWidth = dm.widthPixels;
        supportList = new ArrayList<SupportEntity>();
        requestComment("-1", "-1");
        mainframelist =(ListView) findViewById(R.id.mainframelist);
        mCommentEdt = (EditText)findViewById(R.id.comment);
        mBackBtn = (ImageView)findViewById(R.id.menu_back);
        mBackBtn.setOnClickListener(this);
        mTitle = (TextView)findViewById(R.id.menu_title);
        mTitle.setText(R.string.circle_dt_detail);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Replaces the static list with a fresh empty one for this screen, dropping whatever a
        // previous instance left in the field.
        uploadImageLists=new ArrayList<UploadImageEntity>();
    }
    /**
     * Opens the loading dialog and asks for the exchange detail. The reply goes to mHandler, which
     * copies it into cricleB and then calls showMsg.
     */
    private void getData() {
        onLoading("");
        BarterDetailsRequest cr = new BarterDetailsRequest();
        cr.setCommcode(DataManager.getIntance(this).getCommcode());
        cr.setExchangeid(CMid); 
        cr.setPhone(DataManager.getIntance(this).getPhone());
        HttpConn.getIntance().BarterDetails(mHandler, cr);
      
    }

    /**
     * Builds a new adapter over detailEntity and cricleB on every detail reply, so the header
     * shows the fresh fields and any comments already appended. With opPL "pl", a validated user
     * ("Y") goes straight to the reply dialog, and anyone else sees the bind-card prompt.
     */
    private void showMsg() {
        if(cricleB != null){
        ccAdapter = new BarterDetailAdapter(this,detailEntity, mDisplayWidth,
                mDisplayHeight,cricleB);
        mainframelist.setAdapter(ccAdapter);
        }
        if("pl".equals(opPLtype)){
            String validator = DataManager.getIntance(this).getLe().getIsvalidator();
            if("Y".equals(validator)){
                replyTwo(this, cricleB.getNickname());
            }else{
                showDialog(SHOW_DIALOG);
            }
             
        }
      
    }

    /**
     * Forces the soft keyboard open for the reply box, since requesting focus alone may not show
     * it.
     */
    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);  
    }

    /**
     * Fetches one page of up to Constant.MORE_DATA comments of type "exchange" for CMid, with the
     * reply going to mCommentHandler. Nothing is sent when checkNet fails. The loading dialog is
     * not opened here, so callers that want it call onLoading first, as onScrollStateChanged does.
     */
    private void requestComment(String newTime, String updateTime) {
        if (super.checkNet()) {
            CommtRequest cr = new CommtRequest();
            cr.setCommcode(DataManager.getIntance(this).getLe()
                    .getCommcode());
            cr.setUid(CMid);
            cr.setType("exchange");
            cr.setNewtime(newTime);
            cr.setUpdatetime(updateTime);
            cr.setNumber(Constant.MORE_DATA);
            cr.setPhone(DataManager.getIntance(this).getPhone());
            HttpConn.getIntance().cmmtlist(mCommentHandler, cr);
        }
    }

    /**
     * Gives detailEntity an empty comment list so the adapter and the handlers can add to it. Its
     * count is set again by each comment page and each sent comment.
     */
    private void fillUi() {
        sendcommentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        detailEntity = new CommunityDetailEntity();
        ArrayList<CommentBean> cbs = new ArrayList<CommentBean>();
        detailEntity.setcList(cbs);
        detailEntity.setCommnum(cricleB.getCmmtnum());
    }

    /**
     * Loads the next page when scrolling comes to rest after a drag or fling while the last row is
     * visible. For example, with allNum 25 and 20 comments loaded, it requests again using the
     * last response's update time. With all 25 loaded, it only shows a toast.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (isScrolling && isPagination) {
                isScrolling = false;
                isPagination = false;// 开启分页加载
                if (allNum > detailEntity.getcList().size()) {
                    onLoading("");
                    // crReponse is set at this point, because the scroll listener is only attached
                    // from mCommentHandler after a non-empty response.
                    requestComment("-1", crReponse.getUpdatetime());
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), this);
                }
            }
        } else if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
            isScrolling = true;
        }
    }
    /**
     * Tracks whether the last row is on screen. For example, first 15, visible 6 and total 21
     * gives 21 == 21 and marks the end of the list, while first 10 with the same counts clears the
     * flag.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
       
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            isPagination = true;
        } else {
            isPagination = false;
        }
    }
    /**
     * Refreshes the praise and comment labels from cricleB. Both views are captured during the
     * header bind, so the header must have been drawn before message 0x65 arrives.
     */
    private Handler uIHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0x65:
                supportNumTextView.setText("赞TA(" + cricleB.getPraise() + ")");
                commentNumTextView.setText("评论(" + cricleB.getCmmtnum()
                        + ")");
                break;

            default:
                break;
            }
        };
    };
    /**
     * Notifies the reply dialog's photo grid. Messages posted from the worker thread in
     * onActivityResult are handled here on the main thread, where this handler was created with
     * the default looper.
     */
    private Handler notifyImageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            uploadImageAdapter.notifyDataSetChanged();
        };
    };
    /**
     * Handles the detail reply. Each field is copied into the existing cricleB rather than
     * replacing it, so the adapter's reference to the post stays valid.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
            case Constant.MSG_OK_1:
                BarterCircleResponse fb = (BarterCircleResponse) msg.obj;
                cricleB.setCmmtnum(fb.getCmmtnum());
                cricleB.setDetail(fb.getDetail());
                cricleB.setHeads(fb.getHeads());
                cricleB.setState(fb.getState());
                cricleB.setNickname(fb.getNickname());
                cricleB.setPhotos(fb.getPhotos());
                cricleB.setPotname(fb.getPotname());
                cricleB.setPraise(fb.getPraise());
                cricleB.setPublishdate(fb.getPublishdate());
                cricleB.setTagphoto(fb.getTagphoto());
                cricleB.setTopstate(fb.getTopstate());
                cricleB.setUserid(fb.getUserid());
                // supportList keeps its earlier list when the reply has no heads, so the praise
                // row is not handed a null list from here.
                if(cricleB.getHeads()!=null){
                supportList = cricleB.getHeads();
                }
                // The post state drives the header label and the best-reply buttons. The adapter
                // shows a different label for "0", "1" and "2", and only "0" allows closing or
                // choosing.
                code = cricleB.getState();
                showMsg();
                break;
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                ToastUtil.showToast(errmsg, BarterActivity.this);
                break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Appends each non-empty page. An empty or missing list changes nothing, so the total and the
     * scroll listener stay as they were.
     */
    private Handler mCommentHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
            case Constant.MSG_OK_1:
                crReponse = (CommReponse) msg.obj;
                
                MobclickAgent.onEvent(BarterActivity.this, "CommunityCircleRepliesController", "onclick");
               
                if (crReponse != null
                        && crReponse.getList() != null) {
                    if (crReponse.getList().size() > 0) {
                        if (isFirstCommentLoading) {
                            // getAllnum must hold a decimal integer, or parseInt throws inside the
                            // handler.
                            allNum = Integer.parseInt(crReponse.getAllnum());
                            isFirstCommentLoading = false;
                        }
                        // Paging is wired up only when the total exceeds Constant.DATA_INT.
                        // Otherwise no further pages are ever requested from this screen.
                        if (allNum > Constant.DATA_INT) {
                            mainframelist.setOnScrollListener(BarterActivity.this);
                        }
                        // The received page is appended to the comment list held by detailEntity.
                        // The adapter reads that same entity, so a notify is enough.
                        detailEntity.getcList().addAll(crReponse.getList());
                        detailEntity.setCommnum(cricleB.getCmmtnum());
                        // ccAdapter stays null until the detail reply arrives. Rows appended
                        // before then appear when showMsg builds the adapter over the same entity.
                        if(ccAdapter != null){
                            ccAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
               
                ToastUtil.showToast(errmsg, BarterActivity.this);
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * On success, puts the current user's praise entry first in supportList and raises the praise
     * count by one, for example "7" to "8". holderAdapter and ccAdapter come from the header bind
     * and the detail reply, so both must exist by now, and getPraise must hold a decimal integer.
     */
    private Handler praiseHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
            case Constant.MSG_OK_1:
                MobclickAgent.onEvent(BarterActivity.this, "CommunityCirclePraiseController", "onclick");
                SupportResponse response = (SupportResponse) msg.obj;
                SupportEntity entity = new SupportEntity();
                entity.setPnickname(response.getNickname());
                entity.setPpotname(response.getHead());
                entity.setPuserid(DataManager.getIntance(BarterActivity.this).getPhone());
                supportList.add(0, entity);
                holderAdapter.notifyDataSetChanged();
                int priaseCount = Integer.parseInt(cricleB.getPraise());
                cricleB.setPraise(String.valueOf(priaseCount + 1));
                ccAdapter.notifyDataSetChanged();
                // The header labels are updated through uIHandler, which refreshes them from the
                // incremented count.
                uIHandler.sendEmptyMessage(0x65);
                break;
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                
                ToastUtil.showToast(errmsg, BarterActivity.this);
                break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * After a successful send, empties all three photo lists so the next reply starts with no
     * photos. It then builds the new comment locally instead of reloading the page, using the
     * server's fid and photo list.
     */
    private Handler sendCommentHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
            case Constant.MSG_OK_1:
                if(Bimp.drr != null){
                    Bimp.drr.clear();
                }
               
                if(bimpCount != null){
                    bimpCount.clear();
                }
                if(uploadImageLists != null){
                    uploadImageLists.clear();
                }
                
                SendCommentResponse repsonse = (SendCommentResponse) msg.obj;
                CommentBean comments = new CommentBean();
                // Text is taken from myDetail when it is not blank, otherwise from the trimmed
                // text that was sent.
                if(StringUtils.isNotBlank(myDetail)){
                    comments.setDetail(myDetail);
                }else{
                    comments.setDetail(mCommentStr);
                }
                comments.setPhone(DataManager.getIntance(BarterActivity.this)
                        .getPhone());
                comments.setName(DataManager.getIntance(BarterActivity.this).getLe().getNickname());
                comments.setPname(DataManager.getIntance(BarterActivity.this).getLe().getPotname());
                comments.setTime(WeekTestUtils.getNowDate());
                comments.setFid(repsonse.getFid());
                comments.setPhotos(repsonse.getPhotos());
                comments.setIschoose("0");
                // A chosen best reply (ischoose "1") stays at index 0, and the new comment goes
                // right below it. Otherwise the new comment becomes the first entry.
                if (detailEntity.getcList().size() > 0) {
                    if("1".equals(detailEntity.getcList().get(0).getIschoose())){
                        detailEntity.getcList().add(1, comments);
                    }else{
                        detailEntity.getcList().add(0, comments);
                    }
                } else {
                    detailEntity.getcList().add(0, comments);
                }
                // For example, cmmtnum "4" becomes "5", and allNum grows by one so floor numbers
                // and the returned count include the new comment. cmmtnum must hold a decimal
                // integer.
                int commentCounts = Integer.parseInt(cricleB.getCmmtnum());
                cricleB.setCmmtnum(String.valueOf(commentCounts + 1));
                detailEntity.setCommnum(cricleB.getCmmtnum());
                allNum =  allNum + 1;
                ccAdapter.notifyDataSetChanged();
                // Row 1 is the first comment, since row 0 is the post header.
                mainframelist.setSelection(1);
                mCommentEdt.setText("");
                // msg.arg1 is read as a score, and showScoreDialog runs only when it is above
                // zero. The unattached view field serves as its anchor.
                String score = String.valueOf(msg.arg1);
                if(score != null && Integer.parseInt(score)>0){
                    showScoreDialog(view, score,BarterActivity.this);
                }
                break;
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                
                ToastUtil.showToast(errmsg, BarterActivity.this);
                break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Rejects a reply with blank text and no photos. Otherwise both branches send the same request
     * fields and differ only in the HttpConn call: sendCommentForCirImage when uploadImageLists
     * has entries, sendCommentForCir when it is empty. It dismisses dialog, so it must only run
     * after replyTwo has created that dialog. With no network it does nothing and the dialog stays
     * open.
     */
    private void sendMsg(String fid,String commentContents) {
        if ((StringUtils.isBlank(commentContents)) && uploadImageLists.size()==0) {
            ToastUtil.showToast(getResources().getString(R.string.message_allnull_toast), this);
        }else{
            if(uploadImageLists.size()==0){
                if (super.checkNet()) {
                    dialog.dismiss();
                    onLoading("");
                    SendCommentsRequest sc = new SendCommentsRequest();
                    sc.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
                    sc.setUid(CMid);
                    sc.setType("exchange");
                    // With no photos, imageListStr returns an empty list here.
                    sc.setPhotos(imageListStr());
                    sc.setFid(fid);
                    sc.setDetail(commentContents);
                    sc.setPhone(DataManager.getIntance(this).getPhone());
                    HttpConn.getIntance().sendCommentForCir(sendCommentHandler, sc); 
                }
                
            }else{
                if (super.checkNet()) {
                    dialog.dismiss();
                    onLoading("");
                    SendCommentsRequest sc = new SendCommentsRequest();
                    sc.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
                    sc.setUid(CMid);
                    sc.setType("exchange");
                    sc.setPhotos(imageListStr());
                    sc.setFid(fid);
                    sc.setDetail(commentContents);
                    sc.setPhone(DataManager.getIntance(this).getPhone());
                    HttpConn.getIntance().sendCommentForCirImage(sendCommentHandler, sc); 
                }
                
            }
        }
    }
    
    /**
     * Turns each upload entry into an ImageEntity holding the compressed image bytes in Base64. An
     * entry that throws is logged and skipped, so the result can be shorter than uploadImageLists.
     * With no entries it returns an empty list.
     */
    private List<ImageEntity> imageListStr() {
        List<ImageEntity> images = new ArrayList<ImageEntity>();
        for(int i = 0; i < uploadImageLists.size(); i++){
            try {
                Log.i("33333", "12121212");
                byte[] byteData = ImageCompressUtil.bitmapToString(uploadImageLists.get(i).getImageBitmap());
                String data = Base64Util.encode(byteData);
                ImageEntity ie = new ImageEntity();
                ie.setPhoto(data);
                images.add(ie);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return images;
    }
    /**
     * Back arrow: clears the shared photo lists, then returns the post state, praise count, allNum
     * as the comment count and the original extra to the caller before finishing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.menu_back:
            Bimp.drr.clear();
            uploadImageLists.clear();
            Intent intent = new Intent();
            intent.putExtra("code", code);
            intent.putExtra("retsuporNum", cricleB.getPraise());
            intent.putExtra("retcommentNum", String.valueOf(allNum));
            intent.putExtra("FriendCircleBean", FriendCircleBean);
            setResult(RESULT_OK, intent);
            finish();
            break;
                    
        default:
            break;
        }
    }

    /**
     * Builds the reply dialog over the static photo list. A long press on a thumbnail asks to
     * delete it, the gallery and camera buttons respect the six-photo cap, and send passes the
     * trimmed text to sendMsg with fid "-1". The dialog field is assigned near the end, before any
     * button can be pressed, and focus plus the forced keyboard are applied last.
     */
    private void replyTwo(Context context,String targetName) {
        View dialog_view = getLayoutInflater().inflate(
                R.layout.barterdetail_comment_dialog_view, null);
        final EditText commentView = (EditText) dialog_view
                .findViewById(R.id._comment);
        TextView targetTextView = (TextView)dialog_view.findViewById(R.id.target_name_id);
        ImageView deteleImageView = (ImageView)dialog_view.findViewById(R.id.comment_detele_id);
        ImageView Selectphoto = (ImageView)dialog_view.findViewById(R.id.select_photo);
        ImageView Takephoto = (ImageView)dialog_view.findViewById(R.id.take_photo);
        NoScrollGridView mNGV = (NoScrollGridView) dialog_view.findViewById(R.id.photo_gridview);
        Button sendBt = (Button)dialog_view.findViewById(R.id.send_btn);
        // A new grid adapter is built for each dialog but always over the same static list, so
        // photos picked earlier in this screen are still shown.
        uploadImageAdapter=new SuggestImageAdapter(BarterActivity.this,uploadImageLists);
        mNGV.setAdapter(uploadImageAdapter); 
        
        mNGV.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View view, int position,
                    long id) {
                showDialogs(position);
                return false; 
            }
        });
      
        Selectphoto.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The gallery returns to onActivityResult with Constant.SELECT_PIC_BY_PICK_PHOTO,
                // and the picked paths are read from Bimp.drr there.
                if(uploadImageLists.size() < IMAGE_MAX_NUMBER){
                    Intent getImage = new Intent(BarterActivity.this, MainPicActivity.class);
                    startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);
                }else{
                    ToastUtil.showToast(getResources().getString(R.string.max_image_size), BarterActivity.this);
                }
            }
        });
       
        Takephoto.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(uploadImageLists.size() < IMAGE_MAX_NUMBER){
                    // Deletes any earlier capture file before launching the camera. The camera
                    // writes to image.jpg on external storage and returns with request code 1,
                    // which onActivityResult handles separately from gallery results.
                    File imageF = new File(Constant.TAKE_PHOTO_PATH);
                    if(imageF.exists()){
                        imageF.delete();
                    }
                    
                    Intent openCameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            "image.jpg"));
                    openCameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(openCameraIntent, 1);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_up_out);
                }else{
                    ToastUtil.showToast(getResources().getString(R.string.max_image_size), BarterActivity.this);
                }
                
            }
        });
        
        sendBt.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // When the dialog exists, myDetail is cleared so the local comment built after the
                // send uses mCommentStr.
                if(dialog != null){
                    myDetail = "";
                }
                mCommentStr = commentView.getText().toString().trim();
                sendMsg("-1", mCommentStr);
            }
        });
        if (!TextUtils.isEmpty(targetName)) {
            targetTextView.setText("评论" + targetName);
        } else {
            targetTextView.setText("评论");
        }
        // The first tap on the delete icon clears the text. A tap on an already empty box closes
        // the dialog.
        deteleImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(commentView.getText().toString().equals("")){
                    dialog.dismiss();
                }else{
                    commentView.setText("");
                }
            }
        });
        // The dialog is kept in a field so sendMsg and the delete icon can dismiss it.
        dialog = new CopyDialogAnimation(context, R.style.dialog, "1");
        dialog.showDialog(dialog_view, 0, 105,"");
        commentView.requestFocus();
        showKeyboard(commentView);
    }
    /**
     * Confirms and then removes the photo at the tapped position from Bimp.drr, bimpCount and
     * uploadImageLists. This relies on the three lists holding the same paths in the same order.
     * An out-of-range position is caught and logged, and the grid is refreshed anyway.
     */
    protected void showDialogs(final int position) { 
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getResources().getString(R.string.delete_images));

        dialog.setTitle(getResources().getString(R.string.images_manger));
        dialog.setNegativeButton(getResources().getString(R.string.cancle_btn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.setPositiveButton(getResources().getString(R.string.sure_btn), new DialogInterface.OnClickListener() {//sure
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String tempPicPath = Bimp.drr.get(position);
                    // Removing by value drops the first matching path from each path list, while
                    // uploadImageLists is trimmed by index.
                    Bimp.drr.remove(tempPicPath);
                    bimpCount.remove(tempPicPath);
                    uploadImageLists.remove(position);

                    System.out.println(" tempPicPath == " + tempPicPath);

                    System.out.println(" picPath == " + picPath);

                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                uploadImageAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
    /**
     * Path of the last photo added, kept for logging.
     */
    private String picPath ;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ddd:",bimpCount.size()+":::");
        Log.i("ddd1:",Bimp.drr.size()+":::");
        if (Bimp.drr.size() > bimpCount.size() && requestCode != 1) {
            for (int i = bimpCount.size(); i < Bimp.drr.size(); i++) {
                String fileNames = Bimp.drr
                        .get(i)
                        .substring(
                                Bimp.drr.get(i).lastIndexOf("/") + 1,
                                Bimp.drr.get(i).lastIndexOf("."));
                try {
                    picPath = Bimp.drr.get(i); 
                    System.out.println(" 从相册中添加图片== "+picPath);
                    try {
                        UploadImageEntity uploadIE = new UploadImageEntity();
                        uploadIE.setImageName(fileNames);
                        uploadIE.setImageBitmap(picPath);
                        uploadImageLists.add(uploadIE);
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Recording the path here keeps bimpCount level with Bimp.drr, so the same photo
                // is not added again on the next result.
                bimpCount.add(Bimp.drr.get(i));
            }
                // The grid refresh goes through notifyImageHandler, which handles it on the main
                // thread.
                new Thread(new Runnable() {
                    public void run() {
                        notifyImageHandler.sendMessage(new Message());
                    }
                }).start();
        } else if (requestCode == 1) {
            int angle = ImageTools.readPictureDegree(Environment.getExternalStorageDirectory()
                    + "/image.jpg");
            try {
                picPath = ImageUtil.saveBitMapByUri(angle,this,Environment.getExternalStorageDirectory() + "/image.jpg");
                bimpCount.add(picPath);
                Bimp.drr.add(picPath);
                
               
                int degree = ImageUtil.readPictureDegree(picPath);
                int index = picPath.lastIndexOf("/");
                String fileNames = picPath.substring(index+1, picPath.length());
                
                ImageUtil.getBitMapByUri(degree,this, picPath);
                
                UploadImageEntity uploadIE = new UploadImageEntity();
                uploadIE.setImageName(fileNames);
                uploadIE.setImageBitmap(picPath);
                uploadImageLists.add(uploadIE);
                
               // The adapter is notified directly, since this branch already runs on the main
               // thread.
               uploadImageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps a webpage object whose address ends with posId into a share request for the timeline
     * scene, with the bitmap as its thumbnail. The transaction string is made unique by the
     * current time, and the result of sendReq is only logged.
     */
    public void sendWx(IWXAPI api,String title, String content, Bitmap bitmap,String posId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://community.example/ddweb/dd_admin/htmlPost/postDetail?postId="+posId;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        msg.thumbData = Util.bmpToByteArray(bitmap, true);
 
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        boolean result = api.sendReq(req);
        Log.i("qqqqqqqqqqqq", "uuuuuuuuuuuuuuuuuuuuu111u" + result);
    }
    
    //发送图文微信
    private void sendText() {
        // Text longer than 140 characters is cut to its first 135 plus "...", so 200 characters
        // become 138. Exactly 140 characters pass unchanged, and blank text becomes a fixed
        // fallback. The first photo, if any, is added as a picture address, and the text is also
        // stored in GlobalData.weixinContent.
        String content = cricleB.getDetail();
        if(StringUtils.isNotBlank(content) && content.length()>140){
            content = content.substring(0, 135)+"...";
        }else if(StringUtils.isBlank(content)){
            content = "邻里圈";
        }
        
        Intent intent = new Intent(BarterActivity.this,WXEntryActivity.class);
        intent.putExtra("id", CMid);
        intent.putExtra("content", content);
        intent.putExtra("flag", "1");
        if(photosList != null && photosList.size()>0){
            intent.putExtra("picUrl", "http://community.example/image" + photosList.get(0).getPhoto());
        }
        GlobalData.weixinContent = content;
        startActivity(intent);
    }

    /**
     * Cuts the text at 120 characters and adds "...", so 200 characters become 123, with the same
     * blank fallback as the WeChat path. The full photo list and share type 1 are passed along
     * with the post id.
     */
    private void towardToWeibo(){
        Intent intent = new Intent(BarterActivity.this, WBAuthActivity.class);
        
        String content = cricleB.getDetail();
        if(StringUtils.isNotBlank(content) && content.length()>120){
            content = content.substring(0, 120)+"...";
        }else if(StringUtils.isBlank(content)){
            content = "邻里圈";
        }
        
        intent.putExtra("content", content);
        intent.putExtra("id", CMid);
        if(photosList != null && photosList.size()>0){
            intent.putExtra("picUrl", "http://community.example/image" + photosList.get(0).getPhoto());
        }
        intent.putExtra("imageList", photosList);
        intent.putExtra("key_share_type", 1);
        startActivity(intent);
    }
    /**
     * Dialog width is the screen width less 200 pixels, so 1080 becomes 880. Each share choice
     * launches its helper and then closes the dialog, and a tap outside also cancels it.
     */
    @SuppressLint("NewApi")
    private void  showShareDialog(){
        View view = inflater.inflate(R.layout.share_choose_layout, null);
        int width = (int) (GlobalData.widthPixels - 200);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        shareDialog = new DefineDialog(BarterActivity.this);
        shareDialog.setCanceledOnTouchOutside(true); 
        shareDialog.setContentView(view, params);
        
        LinearLayout weixinLayout = (LinearLayout)view.findViewById(R.id.weixinLayout);
        LinearLayout weiboLayout = (LinearLayout)view.findViewById(R.id.weiboLayout);
        ImageView cancelImageView = (ImageView)view.findViewById(R.id.cancel);
        cancelImageView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
       
        weixinLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 sendText();
                 shareDialog.dismiss();
            }
        });
        
        weiboLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                towardToWeibo();
                shareDialog.dismiss();
            }
        });

        shareDialog.show();
    }
    /**
     * Builds the bind-card prompt for SHOW_DIALOG. OK cancels it and opens DdBindCardActivity with
     * request code 0, whose result later reaches onActivityResult. Other ids go to the default
     * implementation.
     */
    @Override
    @SuppressLint("NewApi")
    protected Dialog onCreateDialog(int id) {
        
        Dialog dialog;
        switch (id) {
        case SHOW_DIALOG:
            dialog = new Dialog(this,R.style.MyDialog);
            View   view = LayoutInflater.from(this).inflate(R.layout.main_dd_dialog, null);
            TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
            TextView mOk = (TextView) view.findViewById(R.id.ok_btn);
            // bindDialog is a final copy so the click listeners can cancel this dialog.
            final Dialog bindDialog = dialog;
            mCancel.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    bindDialog.cancel();
                }
            });
            mOk.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    bindDialog.cancel();
                    
                    Intent intent = new Intent(BarterActivity.this,DdBindCardActivity.class);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_right_out);
                }
            });
            dialog.setContentView(view, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    /**
     * Bimp.drr and uploadImageLists are static, so they are cleared here to keep picks from
     * carrying over into the next screen that uses them.
     */
    @Override
    public void onDestroy() {
        if(Bimp.drr != null){
            Bimp.drr.clear();
        }
        
        if(bimpCount != null){
            bimpCount.clear();
        }
        if(uploadImageLists != null){
            uploadImageLists.clear();
        }
        super.onDestroy();
    }
    /**
     * Runs for any key code. It clears the photo lists and sets the same result as the back arrow,
     * then defers to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Bimp.drr.clear();
        bimpCount.clear();
        uploadImageLists.clear();
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("retsuporNum", cricleB.getPraise());
        intent.putExtra("retcommentNum", String.valueOf(allNum));
        intent.putExtra("FriendCircleBean", FriendCircleBean);
        setResult(RESULT_OK, intent);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draws row 0 as the post header from cce and each later row as one comment from ndb's list.
     * It reads activity fields such as code, BarterTypecode, CMid, allNum and supportList
     * directly. Because ndb and cce are shared references, notifyDataSetChanged shows changes made
     * by the activity's handlers.
     */
    public class BarterDetailAdapter extends BaseMyAdapter{

        final int TYPE_C = 2;
        final int TYPE_0 = 0;
        final int TYPE_1 = 1;
        private CommunityDetailEntity ndb;
        private Context mContext;
        private LayoutInflater layoutInflater;
        FriendCircleBean cce;
        private DisplayImageOptions optionsA;
        public BarterDetailAdapter(Context context, CommunityDetailEntity ndb, int width, int height,FriendCircleBean ccEntity) {
            this.ndb = ndb;
            mContext = context;

            layoutInflater = LayoutInflater.from(mContext);
            cce = ccEntity;
            // Avatar options: a default picture while loading and for empty addresses, memory and
            // disk caching, and rounded display.
            optionsA = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.person_deauft)
                    .showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory().cacheOnDisc()
                    .displayer(new RoundedBitmapDisplayer(100)).build();
        }

        /**
         * One extra row for the header, so with no comments the list shows only the post.
         */
        @Override
        public int getCount() {
            return ndb.getcList().size() + 1;
        }

        /**
         * Row 0 has no bean and returns 0, while row n returns comment n - 1.
         */
        @Override
        public Object getItem(int arg0) {
            return arg0 == 0 ? 0 : ndb.getcList().get(arg0 - 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_0 : TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Reuses convertView through its tag holder. The two view types ensure a header view is
         * only reused for row 0 and a comment view only for comment rows, so the casts below
         * match.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder0 mHolder = null;
            ViewHolder1 vholder1 = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                if (type == TYPE_0) {
                    mHolder = new ViewHolder0();
                    convertView = layoutInflater.inflate(R.layout.circle_detail_listview_item,
                            parent, false);
                    mHolder.mHead = (CircleImageView)convertView.findViewById(R.id.head_img);
                    mHolder.mName = (TextView)convertView.findViewById(R.id.user_name);
                    mHolder.mTime = (TextView)convertView.findViewById(R.id.time);
                    mHolder.mContent = (TextView)convertView.findViewById(R.id.content);
                    mHolder.mGv = (NoScrollGridView)convertView.findViewById(R.id.photo_gridview);
                    
                    mHolder.mComment = (TextView)convertView.findViewById(R.id.comment_num);
                    mHolder.mNumTxt = (TextView)convertView.findViewById(R.id.praise_num_txt);
                    
                    mHolder.commentNumTxt = (TextView)convertView.findViewById(R.id.comment_num_txt);
                    mHolder.commentLayout = (RelativeLayout)convertView.findViewById(R.id.comment_layout);
                    mHolder.mType = (ImageView)convertView.findViewById(R.id.content_type_id);
                    mHolder.horizontalListView = (HorizontalListView)convertView.findViewById(R.id.horizontalListViewId);
                    mHolder.supportNum = (TextView)convertView.findViewById(R.id.praise_num_txt_right);
                    mHolder.newCommenTextView = (TextView)convertView.findViewById(R.id.new_comment_num);
                    mHolder.supportIcon = (ImageView)convertView.findViewById(R.id.support_icon_id);
                    mHolder.close = (TextView)convertView.findViewById(R.id.closed_tv);
                    mHolder.shareTextView =(TextView) convertView.findViewById(R.id.share_id);
                    mHolder.share =(TextView)convertView.findViewById(R.id.share);
                    convertView.setTag(mHolder);
                } else if (type == TYPE_1) {
                    vholder1 = new ViewHolder1();
                    convertView = layoutInflater.inflate(
                            R.layout.barter_massage_details_listview_item, parent, false);
                    vholder1.mContentTxt = (TextView)convertView.findViewById(R.id.content_txt);
                    vholder1.mHeaderImage = (ImageView)convertView.findViewById(R.id.header_imge);
                    vholder1.mNameTxt = (TextView)convertView.findViewById(R.id.name_txt);
                    vholder1.mTimeTxt = (TextView)convertView.findViewById(R.id.time_txt);
                    vholder1.rLayout =(RelativeLayout)convertView.findViewById(R.id.detail_comment);
                 vholder1.mDetailComment = (TextView)convertView.findViewById(R.id.detailcomment);
                    vholder1.mBast= (Button)convertView.findViewById(R.id.bastmsg);
                    vholder1.mBeat_answer = (ImageView)convertView.findViewById(R.id.best_answer);
                    vholder1.mFloors = (TextView)convertView.findViewById(R.id.floors_txt);
                    vholder1.mGv = (NoScrollGridView)convertView.findViewById(R.id.photo_gridview);
                    convertView.setTag(vholder1);
                }
            }else{
                if (type == TYPE_0) {
                    mHolder = (ViewHolder0)convertView.getTag();
                }else if(type == TYPE_1){
                    vholder1 = (ViewHolder1)convertView.getTag();
                }
            }
            // Header: the close label depends on code. Only an open post ("0") of type "1" gets a
            // click that sends the close request to cHandler. Other open posts just show a label,
            // and states "1" and "2" show a disabled label.
            if (type == TYPE_0) {
                if("0".equals(code)){
                    mHolder.close.setVisibility(View.VISIBLE);
                    if("1".equals(BarterTypecode)){
                        mHolder.close.setText("关闭交易");
                    mHolder.close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsClosedMassageRequest cr = new GoodsClosedMassageRequest();
                            cr.setPhone(DataManager.getIntance(mContext).getPhone());
                            cr.setExchangepostid(CMid);
                            cr.setUserid(DataManager.getIntance(mContext).getPhone());
                            cr.setCommcode(DataManager.getIntance(mContext).getLe().getCommcode());
                            
                            HttpConn.getIntance().BastExchangeGoodsClosed(cHandler, cr);
                        }
                    }); 
                    }else{
                        mHolder.close.setText("未成交");
                    }
                    
                }else if("1".equals(code)){
                    mHolder.close.setVisibility(View.VISIBLE);
                    mHolder.close.setText("已成交");
                    mHolder.close.setEnabled(false);
                }else if("2".equals(code)){
                    mHolder.close.setVisibility(View.VISIBLE);
                    mHolder.close.setText("已关闭");
                    mHolder.close.setEnabled(false);
                }
                // On failure the default avatar becomes the background, and on success the loaded
                // bitmap is set directly.
                final ImageView image = mHolder.mHead;
                ImageLoader.getInstance().displayImage("http://community.example/image" + cce.getPotname(), image, optionsA,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted() {
                            }

                            @Override
                            public void onLoadingFailed(FailReason failReason) {
                                Drawable drawable= mContext.getResources().getDrawable(R.drawable.person_deauft);
                                image.setBackgroundDrawable(drawable);
                            }

                            @Override
                            public void onLoadingComplete(Bitmap loadedImage) {
                                image.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled() {
                            }
                        });
                // Opens the poster's profile unless a field is missing or the user's phone ends
                // with the poster's id.
                image.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String otherId = DataManager.getIntance(mContext).getPhone();
                        if (cce.getUserid() != null && cce.getNickname() != null
                                && cce.getPotname() != null
                                && !otherId.endsWith(cce.getUserid())) {
                            FriendCircleBean fb = new FriendCircleBean();
                            fb.setUserid(cce.getUserid());
                            fb.setNickname(cce.getNickname());
                            fb.setPotname(cce.getPotname());
                            Intent intent = new Intent(mContext, UserInfoActivity.class);
                            intent.putExtra("fb", fb);
                            mContext.startActivity(intent);
                        }

                    }
                });
                ImageLoader.getInstance().displayImage("http://community.example/image" + cce.getTagphoto(),mHolder.mType, options);
                mHolder.mName.setText(cce.getNickname());
                try {
                    mHolder.mTime.setText(cce.getPublishdate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Body text size follows the user's font setting, and a long press copies the
                // text.
                FontSizeSet fSize = new FontSizeSet(mContext);
                mHolder.mContent.setTextSize(fSize.getFontSize());
                mHolder.mContent.setText(cce.getDetail());
                mHolder.mContent.setOnLongClickListener(new OnLongClickListener() {
                    
                    @Override
                    public boolean onLongClick(View v) {
                        CopyTxtUtil u = new CopyTxtUtil(mContext);
                        u.copyContext(v);
                        return false;
                    }
                });
                photosList = new ArrayList<ImageEntity>();
                // photosList feeds the share helpers and stays empty when the post has no photos.
                if (cce.getPhotos() != null) {
                    photosList.addAll(cce.getPhotos()) ;
                }
                List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
                if (cce.getPhotos() == null || cce.getPhotos().size() == 0){
                    
                }else{
                    int length = cce.getPhotos().size();
                    for (int i = 0; i < length; i++) {
                        ImageEntity imageBean = cce.getPhotos().get(i);
                        ImageEntity imageSmall = new ImageEntity();
                        // The thumbnail name inserts "_small" before the last dot. For example,
                        // "a/b.jpg" becomes "a/b_small.jpg". A name without a dot gets "_small"
                        // appended at the end.
                        String photo = imageBean.getPhoto();
                        int dot = photo.lastIndexOf('.');
                        imageSmall.setPhoto(dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot));
                        photosSmall.add(imageSmall);
                    }
                }
                // Thumbnails feed the grid, while a tap opens ViewPagerActivity at that index with
                // the full-size list built by switchPhotoList.
                mHolder.mComment.setText(cce.getCmmtnum());
                FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall,
                        layoutInflater,mContext);
                mHolder.mGv.setAdapter(fccaAdapter);
                mHolder.mGv.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int selectIndex,
                            long arg3) { 
                        Intent intent = new Intent(mContext,ViewPagerActivity.class);
                        intent.putExtra("select", selectIndex);
                        intent.putExtra("ibs", (Serializable)switchPhotoList(cce.getPhotos()));
                        mContext.startActivity(intent);
                      
                    }
                });
                // supportNumTextView and commentNumTextView are captured from the header so that
                // uIHandler can update them after a praise.
                final TextView praiseCount = mHolder.mNumTxt;
               
                supportNumTextView = mHolder.supportNum;//点赞
                supportNumTextView.setText("赞TA(" + cricleB.getPraise() + ")");
                commentNumTextView = mHolder.newCommenTextView;//评论
               
                commentNumTextView.setText("评论(" + cricleB.getCmmtnum()
                        + ")");
                mHolder.supportNum.setOnClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Both share views are hidden, so their click listener only runs if they are shown
                // again.
                mHolder.shareTextView.setVisibility(View.GONE);
                mHolder.share.setVisibility(View.GONE);
                mHolder.shareTextView.setOnClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                       
                        showShareDialog();
                        
                        
                    }
                });
                
               
                final TextView commentNum = mHolder.commentNumTxt;
               
                RelativeLayout commentL = mHolder.commentLayout;
                commentL.setVisibility(View.VISIBLE);
                // The praise icon shows only when supportList has entries. A fresh HolderAdapter
                // is built on each header bind and stored in holderAdapter, where praiseHandler
                // finds it.
                if(supportList == null || supportList.size() == 0){
                    mHolder.supportIcon.setVisibility(View.GONE);
                }
                holderAdapter = new HolderAdapter(BarterActivity.this,supportList);
                mHolder.horizontalListView.setAdapter(holderAdapter);
                if(supportList != null && supportList.size() != 0){
                    mHolder.supportIcon.setVisibility(View.VISIBLE);
                }
                // A praise tap sends a request for CMid with type "exchange". The count changes
                // only when praiseHandler gets success.
                praiseCount.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (checkNet()) {
                            onLoading("");
                            PraiseSendRequest psR = new PraiseSendRequest();
                            psR.setCommcode(DataManager.getIntance(mContext).getLe()
                                    .getCommcode());
                            psR.setUid(CMid);
                            psR.setType("exchange");
                            psR.setPhone(DataManager.getIntance(mContext).getPhone());
                            HttpConn.getIntance().sendPraise(praiseHandler, psR);
                        }
                    }
                });
                // A comment tap opens the reply dialog for validated users ("Y") and the bind-card
                // prompt for others, the same choice showMsg makes.
                commentNum.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String validator = DataManager.getIntance(mContext).getLe().getIsvalidator();
                        if("Y".equals(validator)){
                            replyTwo(BarterActivity.this,cce.getNickname());
                        }else{
                            showDialog(SHOW_DIALOG);
                        }
                        
                    }
                });
            } else if (type == TYPE_1) {
                // Comment row: position 1 maps to list index 0.
                if (ndb.getcList().size() > 0) {
                    final CommentBean cb = ndb.getcList().get(position - 1);
                    final ImageView img = vholder1.mHeaderImage;
                    ImageLoader.getInstance().displayImage("http://community.example/image" + cb.getPname(), img, optionsA,
                            new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted() {
                                }

                                @Override
                                public void onLoadingFailed(FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(Bitmap loadedImage) {
                                    img.setImageBitmap(CommunityUtil.toRoundBitmap(
                                            ThumbnailUtils.extractThumbnail(loadedImage, 60, 60),
                                            loadedImage.getWidth(), loadedImage.getHeight()));
                                }

                                @Override
                                public void onLoadingCancelled() {
                                }
                            });
                  // Opens the commenter's profile unless a field is missing or the commenter is
                  // the current user, here compared by exact phone.
                  img.setOnClickListener(new OnClickListener() {
                      
                      @Override
                      public void onClick(View v) {
                          String otherId = DataManager.getIntance(mContext).getPhone();
                          Log.i("otherId:", otherId+"::");
                          Log.i("cb:", cb.getPhone()+"::");
                          if (cb.getPhone() != null && cb.getName() != null
                                  && cb.getPname() != null
                                  && !otherId.equals(cb.getPhone())) {
                              FriendCircleBean fb = new FriendCircleBean();
                              fb.setUserid(cb.getPhone());
                              fb.setNickname(cb.getName());
                              fb.setPotname(cb.getPname());
                              Intent intent = new Intent(mContext, UserInfoActivity.class);
                              intent.putExtra("fb", fb);
                              mContext.startActivity(intent);
                          }
                      }
                  });
                    // Floors count down from the top. With allNum 10, position 1 shows #10 and
                    // position 10 shows #1.
                    vholder1.mFloors.setText("#" +( allNum -position+1));
                    vholder1.mNameTxt.setText(cb.getName());
                    vholder1.mTimeTxt.setText(cb.getTime());
                    // A detail holding "||" is a quoted thread. Every segment but the last is
                    // "name&&text" for an earlier floor, and the last segment is this reply. For
                    // example, "A&&hi||B&&yo||ok" shows "1楼 A\n  hi\n2楼 B\n yo" in the quote box
                    // and "ok" as the content. A quoted segment without "&&" shows its floor with
                    // empty quoted text.
                    // getDetail() must be non-null.
                    if(cb.getDetail().split("\\|\\|").length >1){
                        StringBuffer detailComment = new StringBuffer();
                        String currentComment="";
                        for (int i = 0; i < cb.getDetail().split("\\|\\|").length; i++) {
                                if(i == cb.getDetail().split("\\|\\|").length -1){
                                    currentComment = cb.getDetail().split("\\|\\|")[i];
                                }else{
                                    String comment = cb.getDetail().split("\\|\\|")[i];
                                    String[] data = comment.split("&&");
                                    String quoted = data.length > 1 ? data[1] : "";
                                if( i == cb.getDetail().split("\\|\\|").length -2){
                                    detailComment.append((i +1)+ "楼 " + data[0]+ "\n "+quoted);
                                }else{
                                    detailComment.append((i +1)+ "楼 " + data[0]+ "\n  "+quoted + "\n");
                                }
                            }
                        }
                        vholder1.mDetailComment.setText(detailComment.toString());
                        vholder1.mDetailComment.setVisibility(View.VISIBLE);
                        vholder1.mContentTxt.setText(currentComment);
                    }else{
                        // A detail without "||" hides the content text when empty and always hides
                        // the quote box.
                        if("".equals(cb.getDetail())){
                            vholder1.mContentTxt.setVisibility(View.GONE);
                        }else{
                            vholder1.mContentTxt.setVisibility(View.VISIBLE);
                            vholder1.mContentTxt.setText(cb.getDetail());
                        }
                        vholder1.mDetailComment.setVisibility(View.GONE);
                    }
                    vholder1.mContentTxt.setOnLongClickListener(new OnLongClickListener() {
    
                        @Override
                        public boolean onLongClick(View v) {
                            CopyTxtUtil u = new CopyTxtUtil(mContext);
                            u.copyContext(v);
                            return false;
                        }
                    });
                    vholder1.mDetailComment.setOnLongClickListener(new OnLongClickListener() {
                        
                        @Override
                        public boolean onLongClick(View v) {
                            CopyTxtUtil u = new CopyTxtUtil(mContext);
                            u.copyContext(v);
                            return false;
                        }
                    });
                    // Bast and bast_image are adapter fields overwritten on each bind. The
                    // listeners use the row's own cb and position instead.
                    Bast = vholder1.mBast;
                    bast_image = vholder1.mBeat_answer;
                    // Any ischoose other than "0" marks the best reply with its icon and a
                    // different text color.
                    if("0".equals(cb.getIschoose())){
                        bast_image.setVisibility(View.GONE);
                        vholder1.mContentTxt.setTextColor(getResources().getColor(R.color.black_1));
                    }else{
                        bast_image.setVisibility(View.VISIBLE);
                        vholder1.mContentTxt.setTextColor(getResources().getColor(R.color.best_textcolor));
                    }
                    // Best-reply buttons show only while an open post of type "1" is displayed,
                    // and are hidden on comments whose phone equals the poster's id. cb.getPhone()
                    // must be non-null here.
                    if("0".equals(code) && "1".equals(BarterTypecode)){
                        fatPhone = cb.getPhone();
                        myPhone = cce.getUserid();
                        Log.i("11111111", fatPhone+"---------"+myPhone);
                        if(fatPhone.equals(myPhone)){
                            Bast.setVisibility(View.GONE);
                        }else{
                            Bast.setVisibility(View.VISIBLE);
                        }
                        Bast.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // currentIndex records the row so bastHandler can move it. A tap on
                            // one's own comment sends nothing.
                            currentIndex = position;
                            
                            String fid = cb.getFid();
                            String otherId = DataManager.getIntance(mContext).getPhone();
                            if (otherId.equals(cb.getPhone())) {
                            } else {
                                GoodsBastRequest br = new GoodsBastRequest();
                                br.setPhone(DataManager.getIntance(BarterActivity.this).getPhone());
                                br.setExchangepostid(CMid);
                                br.setUserid(DataManager.getIntance(BarterActivity.this).getPhone());
                                Log.i("fidfidP",fid+"fff"+CMid);
                                br.setFid(fid);
                                br.setCommcode(DataManager.getIntance(BarterActivity.this).getLe()
                                    .getCommcode());
                                
                                HttpConn.getIntance().BastExchangeGoods(bastHandler, br);
                            }
                        }
                    });
                    }else{
                        Bast.setVisibility(View.GONE);
                    }
                    
                    // Same thumbnail naming as the header photos, but drawn with
                    // NEWFriendCircleChildAdapter.
                    List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
                    if (cb.getPhotos() == null || cb.getPhotos().size() == 0){
                        
                    }else{
                        int length = cb.getPhotos().size();
                        for (int i = 0; i < length; i++) {
                            ImageEntity imageBean = cb.getPhotos().get(i);
                            ImageEntity imageSmall = new ImageEntity();
                            String photo = imageBean.getPhoto();
                            int dot = photo.lastIndexOf('.');
                            imageSmall.setPhoto(dot < 0 ? photo + "_small" : photo.substring(0, dot) + "_small" + photo.substring(dot));
                            photosSmall.add(imageSmall);
                        }
                    }
                    NEWFriendCircleChildAdapter fccaAdapter = new NEWFriendCircleChildAdapter(photosSmall,
                            layoutInflater,mContext);
                    vholder1.mGv.setAdapter(fccaAdapter);
                    vholder1.mGv.setOnItemClickListener(new OnItemClickListener() {
    
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int selectIndex,
                                long arg3) { 
                            Intent intent = new Intent(mContext,ViewPagerActivity.class);
                            intent.putExtra("select", selectIndex);
                            intent.putExtra("ibs", (Serializable)switchPhotoList(cb.getPhotos()));
                            mContext.startActivity(intent);
                          
                        }
                    });
                }
            }

            return convertView;
        }
        /**
         * Position of the last best-reply tap, read by bastHandler when the reply arrives.
         */
        int currentIndex;
        /**
         * On success the post becomes traded ("1") and the chosen comment moves to index 0 with
         * ischoose "1". For example, a tap on position 3 moves list index 2 to the front.
         * Redrawing then hides every best-reply button, because they need code "0".
         */
        private Handler bastHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                case Constant.MSG_OK_1:
                    code = "1";
                    CommentBean bean = ndb.getcList().get(currentIndex-1);
                    ndb.getcList().remove(currentIndex-1);
                    bean.setIschoose("1");
                    ndb.getcList().add(0, bean);
                    notifyDataSetChanged();
                    
                    
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, BarterActivity.this);
                    break;
                default:
                    break;
                }
                super.handleMessage(msg); 
            }
        };
        /**
         * On success sets code to "2", so the header redraws with a disabled label and the
         * best-reply buttons hide on the next bind.
         */
        private Handler cHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                case Constant.MSG_OK_1:
                    code = "2";
                    notifyDataSetChanged();
                    ToastUtil.showToast("此交换已关闭", BarterActivity.this);
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, BarterActivity.this);
                    break;
                default:
                    break;
                }
                super.handleMessage(msg);
            }
        };
        /**
         * Commenter phone and poster id from the latest comment bind, compared to decide whether
         * that row shows the best-reply button.
         */
        String fatPhone ;
        String myPhone ;
        /**
         * Holder for the header row's views, stored as the view's tag.
         */
        class ViewHolder0 {
           CircleImageView mHead;
           TextView mNumTxt;
           TextView mTime;
           PageIndicator mIndicator;
           ViewPager viewPager;
           NoScrollGridView mGv;
           TextView mComment;
           TextView mName;
           TextView mcontent;
           GridView supportGridView;
           TextView mContent;
           TextView commentNumTxt;
           RelativeLayout commentLayout;
           ImageView mType;
           HorizontalListView horizontalListView;
           TextView supportNum;
           TextView newCommenTextView;
           ImageView supportIcon;
           TextView close;
           TextView shareTextView;
           TextView share;
        }
        /**
         * Holder for a comment row's views, stored as the view's tag.
         */
        public class ViewHolder1 {
            ImageView mHeaderImage;
            TextView mContentTxt;
            TextView mNameTxt;
            RelativeLayout rLayout;
            TextView mDetailComment;
            Button mBast;
            ImageView mBeat_answer;
            TextView mTimeTxt;
            TextView mFloors;
            NoScrollGridView mGv;
        }
        Button Bast;
        ImageView bast_image;
        /**
         * Converts entities into the viewer's ImageBean list, copying each photo path and leaving
         * every description empty. The input list must be non-null.
         */
        private List<ImageBean> switchPhotoList(List<ImageEntity> photoLists) {
            ArrayList<ImageBean> photoL = new ArrayList<ImageBean>();
            for (ImageEntity iy : photoLists) {
                ImageBean ib = new ImageBean();
                ib.setPholist(iy.getPhoto());
                ib.setPholistdesc("");
                photoL.add(ib);
            }
            return photoL;
        }
        
        
    }

    
}
