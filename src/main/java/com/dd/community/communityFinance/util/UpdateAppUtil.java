/*
 * Shows a progress dialog that cannot be dismissed and downloads a URL into external storage on a
 * background thread. getInstance stores the context, URL and caller handler in static fields and
 * returns one shared instance, so it must run before showUpdateProgress, and each call replaces
 * the values the shared instance uses. showUpdateProgress builds the dialog and then starts the
 * thread. The cancel button sets both stop flags, sends message 0 to the caller's handler and
 * closes the dialog. The thread writes 1024-byte chunks, updates cProgress, posts status codes to
 * cHandler, and closes the dialog in its finally block on every exit.
 */
package com.dd.community.communityFinance.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dd.community.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APP升级工具类
 */
public class UpdateAppUtil {

    private static Context mContext;
    static Handler cancleH;

    private int cProgress;
    private Dialog cDialogUpdateProgress;
    /**
     * volatile because the cancel button writes it on the UI thread while the download thread
     * reads it in its loop.
     */
    private volatile boolean isCancelUpdate;
    private static String cSaveApkPath;

    /**
     * The what values the download thread posts to cHandler.
     */
    private final int DOWNLOADING = 1;
    private final int DOWNLOADFINISH = 2;
    private final int DOWNLOADFAIL = 3;
    private static String downU;
    private ProgressBar cProgressBarUpdate;
    private TextView showProgress;
    private downloadApkThread downLoadThread;
    private TextView totalProgressNTxt;
    private TextView nowProgressNTxt;
    static UpdateAppUtil uAu;

    public UpdateAppUtil() {

    }

    /**
     * Creates the instance only on the first call; later calls reuse it but still overwrite the
     * static context, URL and handler.
     */
    public static UpdateAppUtil getInstance(Context c, String downUrl, Handler h) {
        mContext = c;
        downU = downUrl;
        cancleH = h;
        if (uAu == null) {
            uAu = new UpdateAppUtil();
        }
        return uAu;
    }

    /**
     * Builds and shows a dialog, so it is called from the UI thread; with back and outside touch
     * disabled, the dialog closes only through the button or the thread's finally block.
     */
    public void showUpdateProgress() {


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新...");
        View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress,null);
        cProgressBarUpdate = (ProgressBar) v.findViewById(R.id.pb_update);
        showProgress = (TextView) v.findViewById(R.id.show_progress);
        nowProgressNTxt = (TextView)v.findViewById(R.id.show_progress_txt);
        totalProgressNTxt =(TextView)v.findViewById(R.id.show_progress_total_txt);
        builder.setView(v);
        builder.setPositiveButton("取消更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both flags are set before notifying the caller, so the inner write loop and the
                // outer retry loop both stop.
                isCancelUpdate = true;
                // downLoadThread is assigned in downloadAPK right after show(), so it is set by
                // the time the button can be pressed.
                downLoadThread.stop = true;
                cancleH.sendEmptyMessage(0);
                cDialogUpdateProgress.cancel();
            }
        });
        cDialogUpdateProgress = builder.create();
        cDialogUpdateProgress.setCanceledOnTouchOutside(false);
        cDialogUpdateProgress.setCancelable(false);
        cDialogUpdateProgress.show();
        downloadAPK();
    }

    private void downloadAPK() {
        // Reset because the shared instance keeps its flag from any earlier cancelled run.
        isCancelUpdate = false;
        downLoadThread = new downloadApkThread();
        downLoadThread.start();
    }

    /**
     * Bound to the Looper of the thread that creates this object; every posted code reaches the
     * default branch only.
     */
    private Handler cHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    /**
     * Double.toString gives the shortest decimal form, so BigDecimal adds exact decimals: add(0.1,
     * 0.2) returns 0.3 rather than 0.30000000000000004.
     */
    public static double add(double dTmp1,double dTmp2){
        BigDecimal dBig1 = new BigDecimal(Double.toString(dTmp1));
        BigDecimal dBig2 = new BigDecimal(Double.toString(dTmp2));
        return dBig1.add(dBig2).doubleValue();
    }

    private class downloadApkThread extends Thread {
        HttpURLConnection conn;

        public volatile boolean stop = false;

        @Override
        public void run() {
            try {
                // The outer loop ends only after stop is set, either by the end-of-stream branch
                // or by the cancel button.
                while(!stop) {
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        String sdpath = Environment.getExternalStorageDirectory()
                                + "/";
                        cSaveApkPath = sdpath + "AppUpdateDownload";
                        URL url = new URL(downU);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        // The percentage below is count/length×100, e.g. 512,000 of 1,024,000
                        // bytes gives 50.
                        int length = conn.getContentLength();
                        InputStream is = conn.getInputStream();
                        FileOutputStream fos = null;
                        File file = new File(cSaveApkPath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // A fixed name inside the AppUpdateDownload folder, so each run overwrites
                        // the previous file.
                        File apkFile = new File(cSaveApkPath,"新建文本文档.txt");
                        try {
                            fos = new FileOutputStream(apkFile);
                            int count = 0;
                            byte buf[] = new byte[1024];
                            do {
                                int numRead = is.read(buf);
                                count += numRead;
                                cProgress = (int) (((float) count / length) * 100);
                                // 发送进度消息
                                cHandler.sendEmptyMessage(DOWNLOADING);
                                // read returns -1 at end of stream; setting stop here also ends
                                // the outer loop, so the file is downloaded once.
                                if (numRead <= 0) {
                                    // 下载完成
                                    stop = true;
                                    cHandler.sendEmptyMessage(DOWNLOADFINISH);
                                    break;
                                }
                                fos.write(buf, 0, numRead);
                            } while (!isCancelUpdate);
                        } finally {
                            if (fos != null) {
                                fos.close();
                            }
                            is.close();
                        }
                        // A cancelled run leaves a partial file, so it is deleted.
                        if (isCancelUpdate) {
                            apkFile.delete();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a bad URL or a connection error, posts the failure code.
                cHandler.sendEmptyMessage(DOWNLOADFAIL);

            }finally{
                // Runs on every exit from run, whether the download finished, was cancelled or
                // failed, so the dialog never stays open after the thread ends.
                cDialogUpdateProgress.cancel();
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
