/*
 * Shows the user's account page: nickname, avatar, coin balance, points, grade progress and a set
 * of entries that open other screens. When the activity is created, ddMain asks the server for the
 * account summary, and mhandler fills the texts and animates a progress marker from the reply,
 * keeping the reply in dr. Tapping the avatar starts a chain through onActivityResult: the photo
 * screen, then the crop screen, then a SET_USER_PHOTO message to mHander, which Base64-encodes the
 * image file and uploads it, with upLoadPhotohandler showing the result. The nickname, recharge
 * and bind-card screens all use request code 0, and their result code picks the follow-up.
 */
package com.dd.community.new_business.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.dd.AccountrechargeActivity;
import com.dd.community.business.base.dd.DdBindCardActivity;
import com.dd.community.business.base.dd.InfoChangeActivity;
import com.dd.community.business.base.dd.LvShowActivity;
import com.dd.community.business.base.dd.MyCreditsExchangeActivity;
import com.dd.community.business.base.dd.MyGoodsCollect;
import com.dd.community.business.base.dd.MyOrderActivityMEW;
import com.dd.community.business.base.dd.MyShopCart;
import com.dd.community.business.base.deal.images.CropImageActivity;
import com.dd.community.business.base.regist.TakePhotoActivity;
import com.dd.community.business.base.setting.SettingActivity;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdavatarmesRequest;
import com.dd.community.web.request.DdmainmesRequest;
import com.dd.community.web.response.DDUploadPhotoResponse;
import com.dd.community.web.response.DdavatarmesResponse;
import com.dd.community.web.response.DdmainmesResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.HouseManagerActivity;
import com.ralterix.dd.community.JiFenAccountActivity;
import com.ralterix.dd.community.NewMyCircleActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;

public class MineFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView mCredits_exchange;
    /**
     * Display options for the avatar: the regist_btn drawable shows while loading and for an empty
     * URI, with disc and memory caching; built in upUI.
     */
    public DisplayImageOptions optionsA;

    /**
     * Request code for the crop screen; its RESULT_OK reply starts the upload.
     */
    private final static int FLAG_MODIFY_FINISH = 8;//修改头像返回
    /**
     * Message code on which mHander reads, encodes and uploads the cropped image.
     */
    private final static int SET_USER_PHOTO = 7;

    /**
     * Path returned by the photo screen, handed to the crop screen as its "path" extra.
     */
    public String picPath = null;
    /**
     * Login data from DataManager; read again when a screen returns with request and result code
     * 0, so the new nickname shows.
     */
    private LoginReponseEntity le;
    private TextView mLevel, mJif, mNotice;
    private TextView my_manager_house, my_account, my_circle;
    private TextView mTitle;
    private ImageView mNext;
    private Button mLineBtn;
    private CircleImageView headerImg;
    private RelativeLayout lvLayout;
    private String ddIntegration;//叮当积分
    private String ddAllIntegration;//叮当总积分
    private TextView mName;
    private String ddBusnisee;
    private String ddMoney;
    private TextView mDpay;
    /**
     * Bind-card prompt built by showDialog; a new one replaces it on each call.
     */
    Dialog dialog;
    /**
     * Last account summary from ddMain; the recharge branch of onActivityResult adds to its
     * currency and writes the sum back.
     */
    private DdmainmesResponse dr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's lifetime, so upUI binds views and listeners
        // only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_bus_mine_fragment, null);
            upUI(rootView);
        }
        // A kept view may still be attached to the container of an earlier creation; it is
        // detached first because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void upUI(View view) {
        optionsA = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.regist_btn)
                .showImageForEmptyUri(R.drawable.regist_btn)
                .cacheOnDisc().cacheInMemory().build();

        view.findViewById(R.id.menu_back).setVisibility(View.INVISIBLE);
        // le is read once here; the click checks below fetch the login data from DataManager again
        // each time.
        le = DataManager.getIntance(getActivity()).getLe();
        mTitle = (TextView) view.findViewById(R.id.menu_title);
        mNext = (ImageView) view.findViewById(R.id.menu_next1);
        mNext.setImageResource(R.drawable.setting_image);
        mNext.setOnClickListener(this);
        mTitle.setText(R.string.my_dd);
        mCredits_exchange = (TextView) view.findViewById(R.id.credits_exchange);
        mCredits_exchange.setOnClickListener(this);
        mLineBtn = (Button) view.findViewById(R.id.right_line);
        mDpay = (TextView) view.findViewById(R.id.d_pay);
        mDpay.setOnClickListener(this);
        mName = (TextView) view.findViewById(R.id.name);
        lvLayout = (RelativeLayout) view.findViewById(R.id.lv_layout);
        lvLayout.setOnClickListener(this);
        mName.setOnClickListener(this);// click to edit nickname
        mName.setText(le.getNickname());
        headerImg = (CircleImageView) view.findViewById(R.id.head_img);
        headerImg.setDrawingCacheEnabled(false);
        // The avatar address is the image host joined with the stored potname, which
        // upLoadPhotohandler replaces after an upload, so the next load shows the new picture.
        ImageLoader.getInstance().displayImage("http://app-host.example/image" + DataManager.getIntance(getActivity()).getLe().getPotname(),
                headerImg, optionsA, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted() {
                    }

                    @Override
                    public void onLoadingFailed(FailReason arg1) {
                    }

                    @Override
                    public void onLoadingComplete(Bitmap loadedImage) {
                        headerImg.setImageBitmap(loadedImage);
                    }


                    @Override
                    public void onLoadingCancelled() {
                    }
                });
        mJif = (TextView) view.findViewById(R.id.jif);
        mLevel = (TextView) view.findViewById(R.id.level_txt);
        mNotice = (TextView) view.findViewById(R.id.notice);

        view.findViewById(R.id.my_order).setOnClickListener(this);
        headerImg.setOnClickListener(this);
        view.findViewById(R.id.mycart).setOnClickListener(this);
        view.findViewById(R.id.mycollect).setOnClickListener(this);

        my_manager_house = (TextView) view.findViewById(R.id.my_manager_house);
        my_manager_house.setOnClickListener(this);
        my_account = (TextView) view.findViewById(R.id.my_account);
        my_account.setOnClickListener(this);
        my_circle = (TextView) view.findViewById(R.id.my_circle);
        my_circle.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The summary loads once the host activity exists, since the request and the loading
        // dialog both need getActivity().
        ddMain();
    }

    @Override
    public void onClick(View v) {
        // Every tap logs the same analytics event before the view id decides where to go.
        MobclickAgent.onEvent(getActivity(), "MyDdController", "onclick");
        Intent intent;
        int id = v.getId();
        switch (id) {
            case R.id.name://修改姓名
                intent = new Intent(getActivity(), InfoChangeActivity.class);
                // Nickname editing returns on request code 0; a result code of 0 refreshes the
                // shown name in onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.head_img:
                // camera
                if (!checkNet()) {
                    break;
                }
                intent = new Intent(getActivity(), TakePhotoActivity.class);
                intent.putExtra("currentSize", 0);
                // onActivityResult forwards the "photo_path" this screen returns to the crop
                // screen.
                startActivityForResult(intent, Constant.START_PHOTO_ACTIVITY);
                break;
            case R.id.d_pay:// 叮咚币充值，结果回到 requestCode 0、resultCode 1
                startActivityForResult(new Intent(getActivity(), AccountrechargeActivity.class), 0);
                break;
            case R.id.credits_exchange:// 积分兑换
                Intent creditsIntent = new Intent(getActivity(), MyCreditsExchangeActivity.class);
                startActivity(creditsIntent);
                break;
            case R.id.my_order:
                // An account whose isvalidator flag is "N" gets the bind-card prompt instead of
                // the screen; the same check gates the cart, collection, circle, points account
                // and property entries.
                if (DataManager.getIntance(getActivity()).getLe().getIsvalidator().equals("N")) {
                    showDialog();
                } else {
                    intent = new Intent(getActivity(), MyOrderActivityMEW.class);
                    startActivity(intent);
                }
                break;

            case R.id.lv_layout:
                Intent intentLv = new Intent(getActivity(), LvShowActivity.class);
                startActivity(intentLv);
                break;

            case R.id.menu_next1:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mycart:// 购物车
                if (DataManager.getIntance(getActivity()).getLe().getIsvalidator().equals("N")) {
                    showDialog();
                } else {
                    intent = new Intent(getActivity(), MyShopCart.class);
                    startActivity(intent);
                }
                break;
            case R.id.mycollect:// 收藏
                if (DataManager.getIntance(getActivity()).getLe().getIsvalidator().equals("N")) {
                    showDialog();
                } else {
                    intent = new Intent(getActivity(), MyGoodsCollect.class);
                    startActivity(intent);
                }
                break;

            case R.id.my_circle:
                if (DataManager.getIntance(getActivity()).getLe().getIsvalidator().equals("N")) {
                    showDialog();
                } else {
                    Intent intent_circle = new Intent(getActivity(), NewMyCircleActivity.class);
                    startActivity(intent_circle);
                }
                break;

            case R.id.my_account:// 积分账户
                if (DataManager.getIntance(getActivity()).getLe().getIsvalidator().equals("N")) {
                    showDialog();
                } else {
                    Intent intent_jifen = new Intent(getActivity(), JiFenAccountActivity.class);
                    startActivity(intent_jifen);
                }
                break;

            case R.id.my_manager_house:// 我的房产
                if (DataManager.getIntance(getActivity()).getLe().getIsvalidator().equals("N")) {
                    showDialog();
                } else {
                    Intent intent_house = new Intent(getActivity(), HouseManagerActivity.class);
                    startActivity(intent_house);
                }
                break;
        }
    }

    /**
     * Runs the upload step posted by onActivityResult, reading the file at uploadPath into a
     * Base64 string.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(Message msg) {
            String jsonString = "";
            switch (msg.what) {
                case SET_USER_PHOTO:
                    File file = null;
                    FileInputStream fis = null;
                    if (uploadPath != null) {
                        file = new File(uploadPath);
                        try {
                            fis = new FileInputStream(file);
                            // The buffer is sized to the file length; readFully fills it or
                            // throws, and on any failure jsonString stays "" and updatePhoto still
                            // sends it.
                            int len = (int) file.length();
                            byte[] pixels = new byte[len];
                            new DataInputStream(fis).readFully(pixels);
                            jsonString = Base64Util.encode(pixels);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The reply arrives at upLoadPhotohandler, which closes the loading dialog
                    // opened in onActivityResult.
                    updatePhoto(jsonString);
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * Sends the Base64 image text, with the stored phone number in both the phone and user id
     * fields; the reply goes to upLoadPhotohandler.
     */
    public void updatePhoto(String data) {
        DdavatarmesRequest dr = new DdavatarmesRequest();
        dr.setPhone(DataManager.getIntance(getActivity()).getPhone());
        dr.setUserid(DataManager.getIntance(getActivity()).getPhone());
        dr.setPhoto(data);
        HttpConn.getIntance().ddavatarmes(upLoadPhotohandler, dr);
    }

    /**
     * Path of the image file that ImageUtil.createBitMapByUri builds from the crop output; mHander
     * reads it.
     */
    String uploadPath = "";
    /**
     * Bitmap decoded straight from the crop output; it is shown in the header only after the
     * upload succeeds.
     */
    Bitmap cameraBitmap = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null reply from the photo screen is forwarded to crop, whatever its result code.
        if (requestCode == Constant.START_PHOTO_ACTIVITY && data != null) {
            picPath = data.getStringExtra("photo_path");
            try {
                Intent is = new Intent(getActivity(), CropImageActivity.class);
                is.putExtra("path", picPath);
                startActivityForResult(is, FLAG_MODIFY_FINISH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == FLAG_MODIFY_FINISH && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // This loading dialog stays up until upLoadPhotohandler closes it.
                onLoading("");
                String path = data.getStringExtra("path");// 剪切后图像地址
                // The rotation degree read from the cropped file is passed with it to
                // createBitMapByUri; if that throws, uploadPath keeps its earlier value.
                int degree = ImageUtil.readPictureDegree(path);
                try {
                    uploadPath = ImageUtil.createBitMapByUri(degree, getActivity(), path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cameraBitmap = BitmapFactory.decodeFile(path);
                // The upload is posted as SET_USER_PHOTO to mHander rather than called here, so it
                // runs on the handler's thread after this method returns.
                Message msg = new Message();
                msg.what = SET_USER_PHOTO;
                mHander.sendMessage(msg);
            }
        } else if (requestCode == 0 && resultCode == 0) {
            // 更改昵称后，需要重新获取一下数据
            le = DataManager.getIntance(getActivity()).getLe();
            mName.setText(le.getNickname());
        } else if (requestCode == 0 && resultCode == 1 && dr != null) {
            // Needs dr from a finished ddMain response, so it is skipped until one has come. Both
            // amounts go through Double.valueOf, which throws on null or non-numeric text.
            DdavatarmesResponse dResponse = (DdavatarmesResponse) data.getSerializableExtra("dr");
            Double curr = Double.valueOf(dr.getCurrency());
            Double money = Double.valueOf(dResponse.getMoney());
            // Example: currency "12.5" and money "10" give 22.5, stored back as "22.5" and used
            // for both the GlobalData string and the coin text.
            dr.setCurrency(String.valueOf(curr + money));
            GlobalData.ddMoney = String.format(getString(R.string.dd_money_formal), dr.getCurrency());
            String moneyStr = String.format(getString(R.string.dd_ddb), curr + money);
            ddMoney = moneyStr;
            SpannableString msp = new SpannableString(moneyStr);
            // The 1.5x span covers as many leading characters as the currency text has, 4 for
            // "22.5", so the number is enlarged when the format string starts with it.
            msp.setSpan(new RelativeSizeSpan(1.5f),
                    0, dr.getCurrency().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDpay.setText(msp);
        }
        // super runs after every branch, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests the account summary with the phone number as phone and user id plus the community
     * code, replying to mhandler; with no network nothing is sent and no dialog opens.
     */
    private void ddMain() {
        if (checkNet()) {
            onLoading("");
            DdmainmesRequest dr = new DdmainmesRequest();
            dr.setPhone(DataManager.getIntance(getActivity()).getPhone());
            dr.setUserid(DataManager.getIntance(getActivity()).getPhone());
            dr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
            HttpConn.getIntance().ddmainmes(mhandler, dr);
        }
    }

    MyDialog cDialog = null;

    /**
     * Closes any open loading dialog first, so cDialog refers to at most one; a blank message
     * falls back to the default loading text.
     */
    public void onLoading(String msg) {
        dismisswDialog();
        cDialog = new MyDialog(getActivity(), 0);
        cDialog.isBottom = true;
        String s = msg;
        if (StringUtils.isBlank(msg)) {
            s = "加载中...";
        }
        cDialog.setMessage(s);
        cDialog.show();
    }

    /**
     * Does nothing when no loading dialog is open; the field is cleared so a second call is a
     * no-op.
     */
    public void dismisswDialog() {
        if (cDialog != null) {
            cDialog.dismiss();
            cDialog = null;
        }
    }

    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The loading dialog closes before the isAdded check, so it is dismissed even if the
            // fragment was detached while the request ran; the check then keeps getString and view
            // updates away from a detached fragment.
            dismisswDialog();
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    // Keeping the reply in dr enables the recharge branch of onActivityResult.
                    dr = (DdmainmesResponse) msg.obj;
                    if (dr != null) {
                        // 获取商圈状态
                        ddBusnisee = dr.getStorestate();
                        // money is the on-screen text built with dd_ddb; dd_money uses
                        // dd_money_formal and is published through GlobalData.
                        String money = String.format(getString(R.string.dd_ddb), dr.getCurrency());
                        String dd_money = String.format(getString(R.string.dd_money_formal), dr.getCurrency());
                        ddMoney = dd_money;
                        GlobalData.ddMoney = ddMoney;
                        SpannableString msp = new SpannableString(money);
                        // A null currency leaves the text without a span.
                        if (dr.getCurrency() != null)
                            msp.setSpan(new RelativeSizeSpan(1f),
                                    0, dr.getCurrency().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDpay.setText(msp);
                        String jif = String.format(getString(R.string.dd_ddjf), dr.getIntegration());
                        String dd_jif = String.format(getString(R.string.dd_money_formal), dr.getIntegration());
                        ddIntegration = dd_jif;
                        GlobalData.ddIntegration = ddIntegration;
                        SpannableString msp1 = new SpannableString(jif);
                        msp1.setSpan(new RelativeSizeSpan(1f),
                                0, dr.getIntegration().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mJif.setText(msp1);
                        // Both totals are parsed as int; non-numeric text throws
                        // NumberFormatException here.
                        int allintegr = Integer.parseInt(dr.getAllintegration());
                        int nextinte = Integer.parseInt(dr.getNextintegration());
                        ddAllIntegration = String.valueOf(allintegr);
                        GlobalData.ddAllIntegration = ddAllIntegration;
                        mLevel.setText(dr.getCurgrade() + "   累计叮咚积分:" + allintegr);
                        // Points still needed for the next grade, e.g. next 600 and total 150 give
                        // 450.
                        mNotice.setText(String.format(getString(R.string.dd_dddj), (nextinte - allintegr)));
                        // Marker offset in pixels; multiplying before dividing keeps integer
                        // precision, e.g. width 300, total 150, next 600 gives 300*150/600 = 75,
                        // whereas 150/600 first would give 0.
                        int width = mLineBtn.getMeasuredWidth() * allintegr / nextinte;
                        final TranslateAnimation translateAnimation = new TranslateAnimation(
                                Animation.ABSOLUTE,
                                0, Animation.ABSOLUTE, width,
                                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                        // Slides from 0 to width over one second; fillAfter keeps the marker at
                        // its end position.
                        translateAnimation.setDuration(1000);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }
                        });

                        // The start is posted to the button's queue, so the animation begins on a
                        // later main-thread pass.
                        mLineBtn.post(new Runnable() {

                            @Override
                            public void run() {
                                mLineBtn.startAnimation(translateAnimation);
                            }
                        });
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    // The server's error text is shown as a toast.
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, getActivity());
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };
    /**
     * Handles the avatar upload reply; like mhandler, it closes the loading dialog before checking
     * isAdded.
     */
    private Handler upLoadPhotohandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            MineFragment.this.dismisswDialog();
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    DDUploadPhotoResponse ddPhoto = (DDUploadPhotoResponse) msg.obj;
                    if (ddPhoto != null) {
                        // On a non-null reply the header shows the locally decoded cameraBitmap
                        // and the stored potname becomes the server's name, so the avatar address
                        // built in upUI uses it; Bimp.drr is cleared on both outcomes.
                        headerImg.setImageBitmap(cameraBitmap);
                        ToastUtil.showToast(getResources().getString(R.string.upload_photo_success), getActivity());
                        DataManager.getIntance(getActivity()).getLe().setPotname(ddPhoto.getName());
                        Bimp.drr.clear();
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.upload_photo_failed), getActivity());
                        Bimp.drr.clear();
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    //服务器返回的异常
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, getActivity());
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    private void showDialog() {
        // Prompt for accounts flagged "N"; cancel only closes it.
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_dd_dialog, null);
        TextView mCancel = (TextView) view.findViewById(R.id.cancel_btn);
        TextView mOk = (TextView) view.findViewById(R.id.ok_btn);
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The bind-card screen uses request code 0, so its return goes through the same
                // result-code checks as nickname editing and recharge.
                Intent intent = new Intent(getActivity(), DdBindCardActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        // The prompt's content fills the dialog window.
        dialog.setContentView(view, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Returns true only when NetworkService.checkNetWork reports a connection; callers skip their
     * request or screen otherwise.
     */
    protected boolean checkNet() {
        NetworkService.getInstance(getActivity());
        if (!NetworkService.checkNetWork(getActivity())) {
            return false;
        }
        return true;
    }
}
