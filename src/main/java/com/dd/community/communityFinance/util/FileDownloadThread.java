/*
 * Downloads one byte range of a URL on its own thread and writes it at the same offset of a file,
 * so several such threads can fill one file side by side. The owner polls getDownloadSize and
 * isFinished while the thread runs. Both fields are volatile, so reads from the polling thread see
 * the latest values.
 */
package com.dd.community.communityFinance.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * 分块下载的一个线程：按 Range 取 [startPosition, endPosition] 字节写进文件的同一位置
 */
public class FileDownloadThread extends Thread {
	private URL url;
	private File file;
	private int startPosition;
	private int endPosition;
	private volatile int downloadSize = 0;
	private volatile boolean finished = false;

	public FileDownloadThread(URL url, File file, int startPosition, int endPosition) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
	}

	@Override
	public void run() {
		BufferedInputStream bis = null;
		RandomAccessFile raf = null;
		try {
			URLConnection conn = url.openConnection();
			// Range bounds are inclusive, so bytes=0-1023 asks for exactly 1024 bytes.
			conn.setRequestProperty("Range", "bytes=" + startPosition + "-" + endPosition);
			bis = new BufferedInputStream(conn.getInputStream());
			// Mode rw opens the file without truncating it, so ranges that other threads have
			// already written stay in place.
			raf = new RandomAccessFile(file, "rw");
			raf.seek(startPosition);
			byte[] buf = new byte[1024];
			int len;
			// The loop stops at end of stream or once the written count passes endPosition. With
			// start 0 and end 1023, after 1024 bytes 0+1024 > 1023 ends the loop.
			while (startPosition + downloadSize <= endPosition && (len = bis.read(buf)) != -1) {
				raf.write(buf, 0, len);
				downloadSize += len;
			}
		} catch (Exception e) {
			// Failures are only printed and finished still becomes true, so a caller must compare
			// getDownloadSize with the range length to spot an incomplete part.
			e.printStackTrace();
		} finally {
			// Set in finally so that a thread which threw still reports itself finished to the
			// poller.
			finished = true;
			try {
				if (bis != null) {
					bis.close();
				}
				if (raf != null) {
					raf.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public int getDownloadSize() {
		return downloadSize;
	}
}
