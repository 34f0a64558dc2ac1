// Stand-in for the loadimage library: queued (url, ImageView) tasks are downloaded on a worker
// thread from the host of the community.url setting (as the app's other fetches), kept in memory,
// and shown if the view's tag still names that url.
package com.dingdong.loadimage;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.dd.community.web.HttpPostManager;

public class LoadImage {
	private static LoadImage instance;
	private final List<Object[]> tasks = new ArrayList<Object[]>();
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized LoadImage getInstance() {
		if (instance == null) {
			instance = new LoadImage();
		}
		return instance;
	}

	public synchronized void addTask(String url, ImageView view) {
		tasks.add(new Object[] { url, view });
	}

	public synchronized void doTask() {
		for (Object[] task : tasks) {
			final String url = (String) task[0];
			final ImageView view = (ImageView) task[1];
			worker.execute(new Runnable() {
				public void run() {
					final Bitmap bitmap = load(url);
					if (bitmap != null) {
						main.post(new Runnable() {
							public void run() {
								if (url.equals(view.getTag())) {
									view.setImageBitmap(bitmap);
								}
							}
						});
					}
				}
			});
		}
		tasks.clear();
	}

	private Bitmap load(String url) {
		Bitmap bitmap = cache.get(url);
		if (bitmap == null) {
			try {
				InputStream in = new URL(HttpPostManager.address(url)).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				return null;
			}
			if (bitmap != null) {
				cache.put(url, bitmap);
			}
		}
		return bitmap;
	}
}
