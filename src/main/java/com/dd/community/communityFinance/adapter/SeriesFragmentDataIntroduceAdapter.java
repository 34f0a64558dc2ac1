/*
 * Lists downloadable documents by display name, each row with an underlined link that downloads
 * the stored file name at the same index in the second list. A click starts a background thread
 * that URL-encodes the stored name, fetches it through HttpDownloader into a MyCommunityFinance
 * folder under the display name, and shows a completion dialog on the UI thread when the result is
 * 0. downloadTask splits a file into five byte ranges fetched in parallel and reports progress
 * through the handler. The task and the handler share the downloadedSize and fileSize fields.
 */
package com.dd.community.communityFinance.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.communityFinance.activity.CrowdfundingInvestmentProductIntroduceActivity;
import com.dd.community.communityFinance.util.FileDownloadThread;
import com.dd.community.communityFinance.util.HttpDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SeriesFragmentDataIntroduceAdapter extends BaseAdapter {
	private ArrayList<String> numberList = new ArrayList<String>();// 适配器绑定的集合数据
	/**
	 * Parallel to numberList: index i holds the stored file name for display name i, so it needs
	 * at least as many entries.
	 */
	private ArrayList<String> numberList1 = new ArrayList<String>();// 适配器绑定的集合数据
	private LayoutInflater inflater;// 用来加载布局的对象
	private int selectedPosition = 0; // 要让那个item显示焦点
	CrowdfundingInvestmentProductIntroduceActivity context;
	private int downloadedSize = 0;
	private int fileSize = 0;

	/**
	 * With this constructor both lists stay empty, so getCount is 0 and no row is built; the
	 * inflater that getView needs stays unset.
	 */
	public SeriesFragmentDataIntroduceAdapter(
			CrowdfundingInvestmentProductIntroduceActivity context) {
		this.context = context;
	}

	// 构造函数，将activity传过来的集合参数给adapter
	public SeriesFragmentDataIntroduceAdapter(
			CrowdfundingInvestmentProductIntroduceActivity context,
			ArrayList<String> numberList, ArrayList<String> numberList1) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.numberList = numberList;
		this.numberList1 = numberList1;
	}

	@Override
	public int getCount() {
		// The row count comes only from the display-name list.
		return numberList.size();
	}

	@Override
	public Object getItem(int position) {
		return numberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 改变显示的状态
	 */
	public void clearSelection(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.crowdfunding_global_introduce_series_item, null);
			holder.textview = (TextView) convertView
					.findViewById(R.id.video_detail_series_item_text);
			holder.click_download = (TextView) convertView
					.findViewById(R.id.click_download);
			// setFlags replaces all of the paint's flags with the underline flag, so the next line
			// turns antialiasing back on.
			holder.click_download.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			holder.click_download.getPaint().setAntiAlias(true);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		// An empty name skips setText, so the row keeps whatever text the view last held.
		if (numberList.get(position).length() > 0) {
			holder.textview.setText(numberList.get(position));
		}

		// A new listener is set on every bind so that the captured position matches the row the
		// view now shows.
		holder.click_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				download(numberList1.get(position), numberList.get(position));

			}

		});
		return convertView;

	}

	// The file is fetched on its own thread; the result is shown on the UI thread.
	private void download(final String fileName, final String realName) {
		new Thread() {
			@Override
			public void run() {
				HttpDownloader httpDownloader1 = new HttpDownloader();
				// The one-argument encode uses the platform's default charset and turns spaces
				// into +.
				String downloadName = URLEncoder.encode(fileName);
				final int result = httpDownloader1.downFile(
						HttpPostManager.host("http://203.0.113.20") + "/zhongchou/Uploads/" + downloadName,
						"MyCommunityFinance/", realName);

				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only a result of 0 shows the completion dialog. Any other result returns without a
						// message, as does a screen the user has left meanwhile.
						if (result == 0 && !context.isFinishing()) {
							Dialog mdialog = new AlertDialog.Builder(context)
									.setTitle("提示信息")
									.setMessage("下载完成，请到手机闪存MyCommunityFinance文件夹中查看")
									.setNegativeButton("确定",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											}).create();
							mdialog.show();
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Opens an HTTP connection and returns its input stream. It returns null if the URL is
	 * malformed or the connection fails, and the caller must close the stream.
	 */
	public InputStream getInputStreamFormUrl(String urlstr) {
		URL url;
		InputStream inputStream = null;
		try {
			url = new URL(urlstr);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			inputStream = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	public class ViewHolder {
		public TextView textview;
		private TextView click_download;

	}

	/**
	 * Splits one download across threadNum FileDownloadThreads writing into one file, then polls
	 * them every second until all report finished.
	 */
	public class downloadTask extends Thread {

		String urlStr;
		String fileName;
		String threadNo;
		private int blockSize, downloadSizeMore;
		/**
		 * Sets both the number of byte ranges and the size of the thread array.
		 */
		private int threadNum = 5;

		public downloadTask(String urlStr, String fileName) {
			this.urlStr = urlStr;
			this.fileName = fileName;
		}

		public void run() {
			FileDownloadThread[] fds = new FileDownloadThread[threadNum];
			try {
				URL url = new URL(urlStr);

				URLConnection conn = url.openConnection();
				// Opening the input stream sends the request so the content length can be read;
				// getContentLength returns -1 when the server gives no length.
				conn.getInputStream();
				fileSize = conn.getContentLength();
				Log.i("bb", "======================fileSize:" + fileSize);

				// For a fileSize of 1003, blockSize is 200 and the remainder is 3. Thread i
				// requests bytes 200*i to 200*(i+1)-1, and the last thread also the remainder,
				// which covers 0 to 1002.
				blockSize = fileSize / threadNum;
				downloadSizeMore = (fileSize % threadNum);

				File file = new File(fileName);

				for (int i = 0; i < threadNum; i++) {
					Log.i("bb", "======================i:" + i);
					FileDownloadThread fdt = new FileDownloadThread(url, file,
							blockSize * i, (i + 1) * blockSize - 1 + (i == threadNum - 1 ? downloadSizeMore : 0));
					fdt.setName("Thread" + i);
					fdt.start();
					fds[i] = fdt;

				}
				boolean finished = false;
				while (!finished) {

					// Each pass re-adds every thread's count, so the total reaches fileSize once all
					// blocks finish.
					downloadedSize = 0;
					finished = true;
					for (int i = 0; i < fds.length; i++) {
						downloadedSize += fds[i].getDownloadSize();
						if (!fds[i].isFinished()) {
							finished = false;
						}

					}
					// The handler was created with the adapter, so each message recomputes the
					// percentage on that thread's looper; the loop then waits a second before
					// polling again.
					handler.sendEmptyMessage(0);
					sleep(1000);
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// intValue truncates, so 1002 of 1003 bytes gives 99 and only a complete download
			// reaches 100. A fileSize of 0 gives NaN, whose intValue is 0.
			Double percent = 1.0 * downloadedSize / fileSize * 100;
			int progress = percent.intValue();
			if (progress == 100) {
				Dialog mdialog = new AlertDialog.Builder(context)
						.setTitle("提示信息")
						.setMessage("下载完成，请到手机闪存MyCommunityFinance文件夹中查看")
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create();
				mdialog.show();
			}

		}
	};
}
