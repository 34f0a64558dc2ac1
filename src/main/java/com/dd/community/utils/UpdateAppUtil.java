/*
 * Downloads an APK from a URL into an "AppUpdateDownload" folder on external storage while a
 * progress dialog is shown, then opens the package installer on the result. getInstance must be
 * called first: it stores the context, URL and caller's handler in static fields and clears the
 * folder, and showUpdateProgress then builds the dialog and starts the worker thread. The worker
 * only writes cProgress and posts DOWNLOADING, DOWNLOADFINISH or DOWNLOADFAIL to cHandler, which
 * touches views, installs or cleans up on the handler's own thread. Cancel, failure and install
 * paths each send an empty message 0 to the caller's handler so it can react to the update ending.
 */
package com.dd.community.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppUtil {

	private ProgressBar cProgressBarUpdate;

	/**
	 * Caller-supplied handler, replaced on every getInstance call; receives what == 0 when the
	 * update ends.
	 */
	static Handler cancleH;

	private Dialog cDialogUpdateProgress;
	/**
	 * Written by the cancel button on the UI thread and read by the worker's read loop after each
	 * chunk, hence volatile.
	 */
	private volatile boolean isCancelUpdate;
	// 通知进度
	private int cProgress;
	// apk下载地址
	private static String downU;

	// saveApk路径
	private static String cSaveApkPath;

	private TextView nowProgressNTxt;
	private TextView totalProgressNTxt;

	private static Context mContext;

	/**
	 * Created once and reused; later getInstance calls keep this object but overwrite the static
	 * context, URL and handler it reads.
	 */
	static UpdateAppUtil uAu;

	private TextView showProgress;

	/**
	 * Message codes posted by the worker thread and dispatched in cHandler.
	 */
	private final int DOWNLOADING = 1;
	private final int DOWNLOADFINISH = 2;
	private final int DOWNLOADFAIL = 3;
	private downloadApkThread downLoadThread;

	public UpdateAppUtil() {
	}

	/**
	 * Deleting the folder here removes any APK left by an earlier run before a new download
	 * starts.
	 */
	public static UpdateAppUtil getInstance(Context c, String downUrl, Handler handler) {
		mContext = c;
		downU = downUrl;
		cancleH = handler;
		if (uAu == null) {
			uAu = new UpdateAppUtil();
		}
		deleteApk();
		return uAu;
	}

	public void showUpdateProgress() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("正在更新...");
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.update_progress, null);
		cProgressBarUpdate = (ProgressBar) v.findViewById(R.id.pb_update);
		showProgress = (TextView) v.findViewById(R.id.show_progress);
		nowProgressNTxt = (TextView) v.findViewById(R.id.show_progress_txt);
		totalProgressNTxt = (TextView) v.findViewById(R.id.show_progress_total_txt);

		builder.setView(v);

		// downLoadThread is assigned by downloadAPK later in this same method, before any click
		// can be handled, so it is not null here. Setting both flags ends the inner read loop and
		// the outer loop, and the folder is deleted because the worker only deletes the file
		// itself.
		builder.setPositiveButton("取消更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				isCancelUpdate = true;
				downLoadThread.stop = true;
				deleteApk();
				cancleH.sendEmptyMessage(0);
				cDialogUpdateProgress.cancel();
			}
		});
		cDialogUpdateProgress = builder.create();
		cDialogUpdateProgress.setCanceledOnTouchOutside(false);
		// The dialog can then be closed only by the cancel button or by the worker's finally
		// block.
		cDialogUpdateProgress.setCancelable(false);
		cDialogUpdateProgress.show();
		// 下载文件
		downloadAPK();

	}

	/**
	 * Also sets cSaveApkPath, which installAPK relies on; when storage is not mounted neither the
	 * path nor the files change.
	 */
	private static void deleteApk() {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// 获得存储卡的路径
			String sdpath = Environment.getExternalStorageDirectory() + "/";
			cSaveApkPath = sdpath + "AppUpdateDownload";
			CommunityUtil.delAllFile(cSaveApkPath);
		}

	}

	/**
	 * 开启线程从网络下载apk文件
	 */
	private void downloadAPK() {
		// Reset so a cancel from an earlier download does not end this one at its first chunk.
		isCancelUpdate = false;
		downLoadThread = new downloadApkThread();
		downLoadThread.start();
	}

	@SuppressLint("HandlerLeak")
	// 放匿名内部类时必备
	private Handler cHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case DOWNLOADING:
				// 设置进度条
				if (cProgress > 0) {
					showProgress.setText(cProgress + "%");
				}
				cProgressBarUpdate.setProgress(cProgress);
				break;
			case DOWNLOADFINISH:
				// 安装文件
				try {
					installAPK();
				} catch (Exception e) {
					// Any exception from starting the installer is shown as a toast, and the
					// caller is still told the update is over.
					e.printStackTrace();
					Toast.makeText(mContext, "安装失败", Toast.LENGTH_SHORT).show();
					cancleH.sendEmptyMessage(0);
				}

				break;
			case DOWNLOADFAIL:
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				downLoadThread.stop = true;
				deleteApk();
				cancleH.sendEmptyMessage(0);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 下载apk的线程
	 */

	private class downloadApkThread extends Thread {

		HttpURLConnection conn;
		InputStream is;
		FileOutputStream fos;

		/**
		 * Set by the cancel button, by the DOWNLOADFAIL case, or by this thread at end of stream;
		 * until then the outer loop in run repeats the whole download.
		 */
		public volatile boolean stop = false;;

		private void closeQuietly(Closeable c) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void run() {
			try {
				while (!stop) {
					// 判断sdcard是否存在
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// 获得存储卡的路径
						String sdpath = Environment.getExternalStorageDirectory() + "/";
						cSaveApkPath = sdpath + "AppUpdateDownload";

						URL url = new URL(downU);
						// 创建链接
						conn = (HttpURLConnection) url.openConnection();
						conn.connect();
						// 获取文件长读
						int length = conn.getContentLength();
						is = conn.getInputStream();

						File file = new File(cSaveApkPath);
						// 判断文件目录是否存在
						if (!file.exists()) {
							file.mkdir();
						}
						// 保存文件名
						File apkFile = new File(cSaveApkPath, "DDCommunity.apk");
						fos = new FileOutputStream(apkFile);
						// 保存当前已经下载了多少
						int count = 0;
						// 先把长读转为float类型再乘以100转int类型除以总长度就获得下载百分比
						byte[] buf = new byte[1024];// 定义缓存空间
						// 当前读取的字节数
						int numRead = -1;
						do {
							numRead = is.read(buf);
							count += numRead;
							// For example, 51200 bytes read of 102400 gives (0.5 * 100) = 50
							// percent.
							cProgress = (int) (((float) count / length) * 100);
							// 通知handler更新
							cHandler.sendEmptyMessage(DOWNLOADING);
							// If we read-1,that's the end
							if (numRead <= 0) {
								stop = true;
								// down load done
								cHandler.sendEmptyMessage(DOWNLOADFINISH);
								break;
							}
							fos.write(buf, 0, numRead);
						} while (!isCancelUpdate);// 取消下载跳出循环
						fos.close();
						is.close();
						if (isCancelUpdate) {
							// delete downloading file
							apkFile.delete();
						}
					} else {
						// With no mounted storage there is nowhere to write, so the thread reports
						// failure and leaves the loop.
						cHandler.sendEmptyMessage(DOWNLOADFAIL);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, from the URL, the connection or the file writes, is reported the
				// same way as a missing card.
				cHandler.sendEmptyMessage(DOWNLOADFAIL);
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				// Runs on every exit path, so the dialog closes after success, cancel or failure
				// alike.
				cDialogUpdateProgress.cancel();
				if (conn != null) {
					conn.disconnect();
				}
			}

		}
	};

	/**
	 * 安装下载
	 */
	private void installAPK() {
		// Rebuilds the path that the worker wrote to; if the file is gone, the folder is cleared
		// and the caller is notified instead.
		File apkFile = new File(cSaveApkPath, "DDCommunity.apk");
		// 文件不存在
		if (!apkFile.exists()) {
			deleteApk();
			cancleH.sendEmptyMessage(0);
			return;
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			mContext.startActivity(intent);
			cancleH.sendEmptyMessage(0);
		}

	}

	// 提供精确的加法运算。
	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

}
