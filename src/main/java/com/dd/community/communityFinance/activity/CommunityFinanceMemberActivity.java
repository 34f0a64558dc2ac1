/*
 * Member page for the community finance section: it shows the nickname and avatar from the login
 * entity cached by DataManager, requests the account summary, and routes taps to the Crowdfunding
 * screens or a phone-number dialog. The summary reply arrives on mhandler, which keeps the
 * response in dr and writes formatted currency and points into mMoney and mJif. Changing the
 * avatar is a chain of steps: a photo result opens CropImageActivity, the crop result writes a
 * prepared file to uploadPath and decodes it into cameraBitmap, mHander Base64-encodes that file
 * and uploads it, and upLoadPhotohandler shows cameraBitmap once the server answers. Several
 * onActivityResult branches edit counters in dr, so they need a summary reply to have arrived
 * first.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CustomDialogAdapter;
import com.dd.community.business.base.deal.images.CropImageActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.UTDialogAnimation;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdavatarmesRequest;
import com.dd.community.web.request.DdmainmesRequest;
import com.dd.community.web.response.DDUploadPhotoResponse;
import com.dd.community.web.response.DdavatarmesResponse;
import com.dd.community.web.response.DdmainmesResponse;
import com.dd.community.communityFinance.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The activity is its own click listener, so one switch in onClick serves every registered view;
 * ids with no case there, such as the name and avatar, do nothing on tap.
 */
public class CommunityFinanceMemberActivity extends BaseViewActivity implements View.OnClickListener {
    private TextView mName;
    private TextView mMoney, new_money;
    private TextView mJif, mSys, mCredits_exchange, investment_order, appointment, my_loan, my_rebate;

    /**
     * Binds views and listeners, shows cached user data at once, then starts the summary request;
     * le has to be read before mName.setText uses it.
     */
    @Override
    public void setMyContentView() {
        setContentView(R.layout.crowdfunding_member_view);
        // While loading and for an empty URI the avatar shows regist_btn, and loaded images are
        // cached both in memory and on disc.
        optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.regist_btn)
                .showImageForEmptyUri(R.drawable.regist_btn).cacheOnDisc().cacheInMemory().build();
        lv_Image = (ImageView) findViewById(R.id.lv_img);
        // le holds the logged-in user's data already cached by DataManager, so the nickname and
        // avatar name need no network call.
        le = DataManager.getIntance(this).getLe();
        investment_order = (TextView) findViewById(R.id.investment_order);
        investment_order.setOnClickListener(this);
        mCredits_exchange = (TextView) findViewById(R.id.credits_exchange);
        mCredits_exchange.setOnClickListener(this);
        my_loan = (TextView) findViewById(R.id.my_loan);
        my_loan.setOnClickListener(this);
        my_rebate = (TextView) findViewById(R.id.my_rebate);
        my_rebate.setOnClickListener(this);
        mName = (TextView) findViewById(R.id.name);
        mName.setOnClickListener(this);

        mName.setText(le.getNickname());


        headerImg = (CircleImageView) findViewById(R.id.head_img);
        headerImg.setDrawingCacheEnabled(false);
        // The avatar URL is a fixed prefix joined with the stored photo name; of the four
        // callbacks only completion acts, by setting the loaded bitmap directly, while start,
        // failure and cancel are empty.
        ImageLoader.getInstance().displayImage(
                "http://app-host.example/image" + DataManager.getIntance(this).getLe().getPotname(), headerImg, optionsA,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted() {

                    }

                    @Override
                    public void onLoadingFailed(FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(Bitmap loadedImage) {
                        headerImg.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled() {

                    }
                });


        mMoney = (TextView) findViewById(R.id.money);

        mJif = (TextView) findViewById(R.id.jif);
        appointment = (TextView) findViewById(R.id.appointment);
        myOrd = (TextView) findViewById(R.id.my_order);
        mSys = (TextView) findViewById(R.id.dd_pay_txt);
        menuBack = (ImageButton) findViewById(R.id.menu_back);

        headerImg.setOnClickListener(this);
        mSys.setOnClickListener(this);
        myOrd.setOnClickListener(this);
        menuBack.setOnClickListener(this);

        new_money = (TextView) findViewById(R.id.new_money);
        new_money.setOnClickListener(this);

        // The summary request goes out last, after mMoney and mJif have been found, because
        // mhandler writes into them when the reply arrives.
        ddMain();
    }

    /**
     * Path returned by the photo picker, forwarded to CropImageActivity under the key "path".
     */
    public String picPath = null;

    /**
     * Without a network nothing happens; otherwise the loading dialog opens, to be closed by
     * mhandler on any reply, and the phone number is sent as both phone and userid together with
     * the community code.
     */
    private void ddMain() {
        if (checkNet()) {
            onLoading("");
            DdmainmesRequest dr = new DdmainmesRequest();
            dr.setPhone(DataManager.getIntance(this).getPhone());
            dr.setUserid(DataManager.getIntance(this).getPhone());
            dr.setCommcode(DataManager.getIntance(this).getCommcode());
            HttpConn.getIntance().ddmainmes(mhandler, dr);
        }
    }

    /**
     * Decoded from uploadPath after cropping; it is put into headerImg only when the upload reply
     * arrives with a response.
     */
    Bitmap cameraBitmap = null;
    /**
     * Filled from createBitMapByUri after cropping and read by mHander's SET_USER_PHOTO case.
     */
    String uploadPath = "";
    Bitmap showPhoto = null;
    private ImageView lv_Image;
    private CircleImageView headerImg;
    public DisplayImageOptions optionsA;
    /**
     * Latest summary response; it is null until the first successful reply, and the counter
     * branches of onActivityResult dereference it.
     */
    private DdmainmesResponse dr;
    private String ddMoney, ddIntegration;
    private String ddAllIntegration, ddBusnisee;
    private static final int SHOW_DIALOG = 1122305;
    private LoginReponseEntity le;
    /**
     * Request code used to start CropImageActivity; its result comes back through
     * onActivityResult.
     */
    private static final int FLAG_MODIFY_FINISH = 8;
    /**
     * Message code posted to mHander once the cropped file is ready for encoding.
     */
    private static final int SET_USER_PHOTO = 7;

    // 读取裁剪后的头像文件，Base64编码后上传
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_USER_PHOTO:
                    String data = "";
                    // uploadPath starts as an empty string, so this check is false only if it was
                    // set to null. On any open or read failure, data stays empty and nothing is
                    // uploaded.
                    if (uploadPath != null) {
                        File photoFile = new File(uploadPath);
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(photoFile);
                            // The buffer is exactly the file length. Reads repeat until it is
                            // full, and encode receives the whole array.
                            byte[] b = new byte[(int) photoFile.length()];

                            new DataInputStream(fis).readFully(b);

                            // Base64 turns the raw image bytes into text, which is what the
                            // request's photo field takes.
                            data = Base64Util.encode(b);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // fis stays null when opening failed, so close runs only on an opened
                            // stream; an error while closing is logged and ignored.
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (data.length() > 0) {
                        updatePhoto(data);
                    }
                    // Closes the loading dialog opened in onActivityResult before the upload
                    // reply; upLoadPhotohandler dismisses again when that reply comes.
                    dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };
    private TextView myOrd;
    private ImageButton menuBack;

    /**
     * Receives ddmainmes replies; the loading dialog is closed first, whatever the message type.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    // Kept so onActivityResult can adjust its counters and add recharged money to
                    // its currency.
                    dr = (DdmainmesResponse) msg.obj;
                    if (dr != null) {
                        ddBusnisee = dr.getStorestate();
                        // The same currency value is formatted twice: the dd_ddb text goes to the
                        // view, the dd_money_formal text is kept in ddMoney.
                        String money = String.format(getString(R.string.dd_ddb), dr.getCurrency());
                        String dd_money = String.format(getString(R.string.dd_money_formal), dr.getCurrency());
                        ddMoney = dd_money;

                        SpannableString msp = new SpannableString(money);
                        // The span covers the first getCurrency().length() characters, e.g. 0 to 5
                        // for a currency of "12.50"; it lands on the number only when dd_ddb
                        // begins with the value, and a scale of 1 leaves the size as it is.
                        msp.setSpan(new RelativeSizeSpan(1), 0, dr.getCurrency().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMoney.setText(msp);

                        // Points follow the same pattern as currency: one text for the view, one
                        // kept in ddIntegration, and a span over the value's length.
                        String jif = String.format(getString(R.string.dd_ddjf), dr.getIntegration());
                        String dd_jif = String.format(getString(R.string.dd_money_formal), dr.getIntegration());

                        ddIntegration = dd_jif;

                        SpannableString msp1 = new SpannableString(jif);
                        msp1.setSpan(new RelativeSizeSpan(1), 0, dr.getIntegration().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mJif.setText(msp1);
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    // The error text travels in msg.obj and is shown as it is.
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, CommunityFinanceMemberActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Every Crowdfunding case opens its screen with an explicit intent and no extras and expects
     * no result; back finishes the page, and new_money opens the phone dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.new_money:
                showCustomeDialog();
                break;
            case R.id.investment_order:
                Intent intent4 = new Intent();
                intent4.setClass(CommunityFinanceMemberActivity.this, CrowdfundingMemberInvestmentOrderActivity.class);
                startActivity(intent4);
                break;
            case R.id.credits_exchange:
                Intent intent3 = new Intent();
                intent3.setClass(CommunityFinanceMemberActivity.this, CrowdfundingBankAttentionActivity.class);
                startActivity(intent3);
                break;
            case R.id.my_loan:
                Intent intent5 = new Intent();
                intent5.setClass(CommunityFinanceMemberActivity.this, CrowdfundingMemberMyLoanActivity.class);
                startActivity(intent5);
                break;
            case R.id.dd_pay_txt:
                Intent intent2 = new Intent();
                intent2.setClass(CommunityFinanceMemberActivity.this, CrowdfundingAppointmentActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_order:
                Intent intent1 = new Intent();
                intent1.setClass(CommunityFinanceMemberActivity.this, CrowdfundingAttentionActivity.class);
                startActivity(intent1);
                break;
            case R.id.my_rebate:
                Intent intent6 = new Intent();
                intent6.setClass(CommunityFinanceMemberActivity.this, CrowdfundingMemberMyRebateActivity.class);
                startActivity(intent6);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the encoded photo with the phone number as both phone and userid; the reply goes to
     * upLoadPhotohandler, not mhandler, so the two replies are told apart by handler.
     */
    public void updatePhoto(String data) {
        DdavatarmesRequest dr = new DdavatarmesRequest();
        dr.setPhone(DataManager.getIntance(this).getPhone());
        dr.setUserid(DataManager.getIntance(this).getPhone());
        dr.setPhoto(data);
        HttpConn.getIntance().ddavatarmes(upLoadPhotohandler, dr);
    }

    /**
     * Builds a one-row number list, shows it in a UTDialogAnimation titled phone_list_title, and
     * passes the tapped row to callPhone.
     */
    private void showCustomeDialog() {
        View dialog_view = getLayoutInflater().inflate(R.layout.custom_dialog_view, null);
        ListView phoneListView = (ListView) dialog_view.findViewById(R.id.custom_dialog_listview);
        TextView cancle = (TextView) dialog_view.findViewById(R.id.cancle_control);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // customDialog is assigned further down, before the dialog is shown, so it is
                // already set by the time cancel can be tapped.
                customDialog.dismiss();
            }
        });
        List<String> phoneList = new ArrayList<String>();
        String phone = "000-00000000";
        phoneList.add(phone);
        CustomDialogAdapter cdAdapter = new CustomDialogAdapter(this, phoneList);
        phoneListView.setAdapter(cdAdapter);
        customDialog = new UTDialogAnimation(this);
        customDialog.showDialog(dialog_view, 0, 0, getResources().getString(R.string.phone_list_title));
        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text before the first colon is passed to callPhone; a row with no colon,
                // like the single entry here, gives a one-element array and is passed whole.
                String[] values = String.valueOf(parent.getItemAtPosition(position)).split(":");
                if (values.length > 0) {
                    callPhone(values[0]);
                }
                // The dialog closes after every row tap, whether or not a number was passed on.
                customDialog.dismiss();
            }
        });
    }

    /**
     * A new instance is made on each showCustomeDialog call; the cancel and row listeners close
     * whichever instance was created last, since they read this field.
     */
    UTDialogAnimation customDialog = null;

    /**
     * Handles ddavatarmes replies and closes the loading dialog first for every message type.
     */
    private Handler upLoadPhotohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    DDUploadPhotoResponse ddPhoto = (DDUploadPhotoResponse) msg.obj;
                    if (ddPhoto != null) {
                        // The locally decoded bitmap is shown instead of reloading from the
                        // server, and the returned name is stored in the cached login entity so
                        // later avatar URLs use it.
                        headerImg.setImageBitmap(cameraBitmap);
                        ToastUtil.showToast(getResources().getString(R.string.upload_photo_success), CommunityFinanceMemberActivity.this);
                        DataManager.getIntance(CommunityFinanceMemberActivity.this).getLe().setPotname(ddPhoto.getName());
                    } else {
                        // A null response in a success message counts as a failed upload; the
                        // avatar stays unchanged.
                        ToastUtil.showToast(getResources().getString(R.string.upload_photo_failed), CommunityFinanceMemberActivity.this);
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, CommunityFinanceMemberActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The three counter branches end without calling super; each subtracts the returned count from
     * a numeric string in dr, e.g. obligation "5" with deleteCount 2 becomes "3", and a
     * non-numeric value makes parseInt throw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3001 && data != null) {
            int deleteCount = data.getIntExtra("deleteCount", 0);
            if (deleteCount > 0) {
                if (StringUtils.isNotBlank(dr.getObligation())) {
                    int d_count = Integer.parseInt(dr.getObligation()) - deleteCount;
                    dr.setObligation(String.valueOf(d_count));
                }
            }
        } else if (requestCode == 3003 && data != null) {
            int confirmCount = data.getIntExtra("confirmCount", 0);
            if (confirmCount > 0) {
                if (StringUtils.isNotBlank(dr.getUponreceipt())) {
                    int d_count = Integer.parseInt(dr.getUponreceipt()) - confirmCount;
                    dr.setUponreceipt(String.valueOf(d_count));
                }
            }
        } else if (requestCode == 3004 && data != null) {
            int confirmCount = data.getIntExtra("confirmCount", 0);
            if (confirmCount > 0) {
                if (StringUtils.isNotBlank(dr.getUncomment())) {
                    int d_count = Integer.parseInt(dr.getUncomment()) - confirmCount;
                    dr.setUncomment(String.valueOf(d_count));
                }
            }
        } else {
            // Photo picker result: the chosen path is handed to CropImageActivity, whose result
            // returns under FLAG_MODIFY_FINISH.
            if (requestCode == Constant.START_PHOTO_ACTIVITY && data != null) {
                picPath = data.getStringExtra("photo_path");
                try {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", picPath);
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK) {// 裁剪图片返回
                // The loading dialog opened here is closed by mHander after encoding, or by the
                // catch below if the file cannot be prepared.
                if (data != null) {
                    onLoading("");
                    String path = data.getStringExtra("path");

                    // The degree read from the cropped file is passed with the path into
                    // createBitMapByUri, and the file that call returns is what gets decoded and
                    // uploaded.
                    int degree = ImageUtil.readPictureDegree(path);

                    try {
                        uploadPath = ImageUtil.createBitMapByUri(degree, this, path);

                        cameraBitmap = BitmapFactory.decodeFile(uploadPath);
                        // Posting to mHander moves reading and encoding into a later message,
                        // after this callback returns, still on the main thread where the handler
                        // was created.
                        Message msg = new Message();
                        msg.what = SET_USER_PHOTO;
                        mHander.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                }
            } else if (requestCode == 0 && resultCode == 0) {
                le = DataManager.getIntance(this).getLe();
                mName.setText(le.getNickname());
            } else if (requestCode == 0 && resultCode == 1) {
                DdavatarmesResponse dResponse = (DdavatarmesResponse) data.getSerializableExtra("dr");
                Double curr = Double.valueOf(dr.getCurrency());
                Double money = Double.valueOf(dResponse.getMoney());
                String moneyStr = String.format(getString(R.string.dd_ddb), curr + money);
                ddMoney = moneyStr;
                SpannableString msp = new SpannableString(moneyStr);
                msp.setSpan(new RelativeSizeSpan(1.5f), 0, dr.getCurrency().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMoney.setText(msp);
            } else if (requestCode == 100 && data != null) {
                Log.e("000000000", "11111111");
                ddMain();
            }
            // Only the branches inside this else reach super.onActivityResult.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Recycles showPhoto if it is still live, drops the reference, and requests a garbage
     * collection before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (showPhoto != null && !showPhoto.isRecycled()) {
            showPhoto.recycle();
            showPhoto = null;
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
