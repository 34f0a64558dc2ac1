/*
 * Shows a QR code built from the "text" intent extra and lets the user share it as an image to a
 * WeChat chat or to QQ. setMyContentView reads the extra, creates the QQ client, binds the views,
 * then renders the code at 80% of screen width; if encoding fails, the share button is disabled.
 * The share button opens a dialog whose two rows lead to sendText (WeChat) or towardToQQ (QQ).
 * Both paths capture the ImageView's drawing cache as a bitmap: QQ gets a file path written to
 * external storage, while WeChat gets the bitmap plus a 150x150 thumbnail. Results come back as
 * toasts, through qqShareListener and onActivityResult for QQ and through onResp for WeChat.
 */
package com.dd.community.business.base.opendoor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.expressbox.EncodingHandler;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.google.zxing.WriterException;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 二维码界面
 *
 */
public class TwoDimensionalActivity extends BaseViewActivity implements IWXAPIEventHandler, View.OnClickListener{

    private ImageView mTwoDimensional;//二维码界面
    private Button mShare;//分享按钮
    private TextView centerTextView;//标题
    private ImageButton backButton;//返回按钮
    private LayoutInflater inflater;
    private DefineDialog shareDialog;//分享
    /**
     * QR payload, replaced in setMyContentView by the "text" extra and encoded by createImage.
     */
    private String text = "";//生成的字符串
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Edge in pixels of the square WeChat thumbnail; the source is scaled to 150x150 whatever its
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Assigned only when encoding succeeds; it stays null if createQRCode throws.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Passed to Tencent.createInstance to build mTencent.
     */
    private String APP_ID = "YOUR_QQ_APP_ID";//QQ appid
    /**
     * 首先创建IUiListener接口的实现子类，创建方式可以是匿名内部类
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            // The cancel toast is skipped only when shareType equals 5; shareType starts at 1 and
            // no code in this class reassigns it.
            if (shareType != 5) {
                Toast.makeText(TwoDimensionalActivity.this,"取消发送",Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onComplete(Object response) {
            Toast.makeText(TwoDimensionalActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(UiError e) {
            Toast.makeText(TwoDimensionalActivity.this,"发送失败: "+e.errorMessage,Toast.LENGTH_SHORT).show();
        }
    };
    private Tencent mTencent;
    /**
     * Read by the QQ cancel callback and by onActivityResult, which both compare it with 5.
     */
    private int shareType = 1;//分享模式

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_two_dimensional);
        // Must be read before createImage, which encodes this value.
        text = getIntent().getStringExtra("text");
        mTencent = Tencent.createInstance(APP_ID, getApplicationContext()); //QQ建立连接
        // Views must be bound before createImage, because it writes into mTwoDimensional and may
        // disable mShare.
        findUI();
        createImage();
    }

    /**
     * 生成二维码图片
     */
    private void createImage() {
        float screenWith = getResources().getDisplayMetrics().widthPixels;//获取屏幕水平像素
        // Example: on a 1080-px-wide screen the code is 0.8 * 1080 = 864 px square after the int
        // cast.
        float length = 0.8F * screenWith;//以屏幕水平像素80%作为图片宽度
        int codeWith = (int)length;
        try {
            qrCodeBitmap = EncodingHandler.createQRCode(text,codeWith);//生成二维码图片
            mTwoDimensional.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"二维码生成失败",Toast.LENGTH_SHORT).show();
            // Keeps the share dialog from opening when no code has been drawn.
            mShare.setEnabled(false);
        }
    }

    /**
     * 得到界面对象
     */
    private void findUI(){
        centerTextView = (TextView) findViewById(R.id.menu_title);//标题
        centerTextView.setText("二维码分享");
        backButton = (ImageButton) findViewById(R.id.menu_back);//返回按钮
        backButton.setOnClickListener(this);
        mTwoDimensional = (ImageView) findViewById(R.id.tow_dimensional_img);//二维码界面
        mShare = (Button) findViewById(R.id.ok_btn);//分享按钮
        mShare.setOnClickListener(this);
        // Used by showDialog to inflate the share chooser layout.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_back://返回
                finish();
                break;
            case R.id.ok_btn://分享
                this.showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示分享的dialog
     */
    private void showDialog() {
        final View view = inflater.inflate(R.layout.share_choose_layout,null);
        // Dialog width is the stored screen width minus 200 px, e.g. 1080 gives 880; height fills
        // the parent.
        int weight = (int) (GlobalData.widthPixels - 200.0F);
        final int height = LinearLayout.LayoutParams.FILL_PARENT;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(weight, height);
        // A new dialog is built on every tap, and shareDialog points at the latest one, so the row
        // handlers dismiss that instance.
        shareDialog = new DefineDialog(this);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(view,lp);
        //微信
        LinearLayout weixinLayout = (LinearLayout) view.findViewById(R.id.weixinLayout);
        //QQ
        LinearLayout weiboLayout = (LinearLayout) view.findViewById(R.id.weiboLayout);
        ImageView cancelImageView = (ImageView) view.findViewById(R.id.cancel);//取消
        ImageView weixinImage = (ImageView) view.findViewById(R.id.weixin_img);//微信图标
        TextView weixinText = (TextView) view.findViewById(R.id.weixin_text);//微信文字
        ImageView QQImage = (ImageView) view.findViewById(R.id.weibo_img);//QQ图标
        TextView QQText = (TextView) view.findViewById(R.id.weibo_text);//QQ文字
        // The QQ entry reuses the layout's weibo views and is relabelled here.
        weixinImage.setBackgroundResource(R.drawable.weixin);
        weixinText.setText("微信好友");
        QQImage.setBackgroundResource(R.drawable.qq);
        QQText.setText("QQ好友");
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat send runs synchronously before the dialog is dismissed.
                sendText();
                shareDialog.dismiss();
            }
        });
        weiboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                towardToQQ();
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }



    /**
     * 保存图片
     * @param bm
     */
    private void saveBitmap(Bitmap bm) {
        // Fixed name at the external storage root; an existing file is deleted first so each share
        // rewrites it.
        File f = new File(Environment.getExternalStorageDirectory(), "twodimensional.jpg");
        if(f.exists()) {
            f.delete();
        }
        FileOutputStream out  = null;
        try {
            out = new FileOutputStream(f);
            // I/O exceptions are only logged, so towardToQQ continues and reads the same path even
            // if this write failed.
            bm.compress(Bitmap.CompressFormat.PNG,90,out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void towardToQQ() {
        // Turning on the drawing cache renders the ImageView, so the bitmap reflects the QR image
        // at its displayed size.
        this.mTwoDimensional.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mTwoDimensional.getDrawingCache());
        this.mTwoDimensional.setDrawingCacheEnabled(false);
        saveBitmap(bitmap);
        // The orientation read from the saved file is passed with it to saveBitMapByUri, and the
        // returned path is what QQ receives.
        int degree = ImageTools.readPictureDegree(Environment.getExternalStorageDirectory() + "/twodimensional.jpg");
        String filepath = "";
        try {
            filepath = ImageUtil.saveBitMapByUri(degree,this, Environment.getExternalStorageDirectory()+"/twodimensional.jpg");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"图片保存失败",Toast.LENGTH_SHORT).show();
            // On failure nothing is sent to QQ.
            return;
        }
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", filepath);
        // Only the image path, app name and req_type 5 are placed in the bundle.
        params.putString("appName", "示例社区");
        // 5: 纯图片分享
        params.putInt("req_type", 5);
        doShareToQQ(params);
    }

    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // mTencent is created in setMyContentView; the check keeps the posted runnable
                // from calling through a null client.
                if (null != mTencent) {
                    mTencent.shareToQQ(TwoDimensionalActivity.this, params, qqShareListener);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the QQ client's resources when the activity goes away.
        if (null != mTencent)
            mTencent.releaseResource();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first handed to the QQ SDK together with the share listener, whatever
        // its request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        // For this request code with RESULT_OK, the result data is also passed to handleResultData
        // with the same listener.
        if (requestCode == 10103) {
            if (resultCode == RESULT_OK) {
                Tencent.handleResultData(data, qqShareListener);
            }
        } else {
            boolean last = false;
            if (resultCode == RESULT_OK && requestCode == 0) {
                if (data != null) {
                    if (data.getData() != null) {
                        data.getData();
                    }
                }
            }
            // last is never set to true here, so for any other request code this toast shows
            // whenever shareType is not 5.
            if (last == false && shareType != 5) {
                Toast.makeText(TwoDimensionalActivity.this,"请重新选择图片",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendText() {
        // The WeChat API object is created and registered on every send, then given the current
        // intent so responses route to this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
        api.handleIntent(getIntent(),this);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Without the client installed, the user only gets a toast and nothing is sent.
        if(!api.isWXAppInstalled())
            Toast.makeText(this,"您还未安装微信客户端",Toast.LENGTH_SHORT).show();
        else
        {
            //发送图片
            mTwoDimensional.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(mTwoDimensional.getDrawingCache());
            mTwoDimensional.setDrawingCacheEnabled(false);
            WXImageObject imgObj = new WXImageObject(bm);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.title = "示例社区";
            // The thumbnail is scaled before bm is recycled, since a recycled bitmap can no longer
            // be read.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, THUMB_SIZE,THUMB_SIZE,true);
            bm.recycle();
            // The thumbnail bytes become the message preview, and the full bitmap goes in
            // mediaObject.
            msg.thumbData = Util.bmpToByteArray(thumbBmp,true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Produces "img" followed by the current epoch milliseconds, giving each request its
            // own tag.
            req.transaction = buildTransaction("img");
            req.message = msg;
            // Session scene targets a one-to-one chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count as a string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Forwards the redelivered intent to the WeChat handler so its callbacks reach onReq and
        // onResp; api is assigned only in sendText.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String showmessage = "";
        // Maps the WeChat result code to a message; e.g. ERR_USER_CANCEL gives "取消", and any code
        // not listed gives "出现异常".
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                showmessage = "发送成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showmessage = "取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showmessage = "发送失败";
                break;
            default:
                showmessage = "出现异常";
                break;
        }
        // Both branches show the chosen message as a long toast.
        if(showmessage.equals("发送成功"))
        {
            Toast.makeText(TwoDimensionalActivity.this,showmessage,Toast.LENGTH_LONG).show();
        }else
        {
            Toast.makeText(TwoDimensionalActivity.this,showmessage,Toast.LENGTH_LONG).show();
        }
    }
} // end of class
