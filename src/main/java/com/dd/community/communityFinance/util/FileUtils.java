/*
 * Resolves names against the external storage root, which is captured once in the constructor with
 * a trailing slash. The root is used to check whether a file exists and to save an input stream to
 * disk.
 */
package com.dd.community.communityFinance.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 手机闪存（外部存储）上的文件，名字都相对于存储根目录，例如 "MyCommunityFinance/a.pdf"。
 */
public class FileUtils {
	private String SDPATH;

	public FileUtils() {
		SDPATH = Environment.getExternalStorageDirectory() + "/";
	}

	// 文件是否已经存在
	public boolean isFileExist(String fileName) {
		return new File(SDPATH + fileName).exists();
	}

	// 把输入流写到 path 文件夹（没有就建）下的 fileName，写失败回 null
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		// path is joined to fileName with no separator, so it must end with a slash, for example
		// "MyCommunityFinance/" plus "a.pdf".
		File file = new File(SDPATH + path + fileName);
		// The result of mkdirs is ignored. If the folder cannot be made, the open below throws and
		// null is returned.
		new File(SDPATH + path).mkdirs();
		// Try-with-resources closes the output even on failure. The input stream is left open for
		// the caller to close.
		try (OutputStream output = new FileOutputStream(file)) {
			byte[] buffer = new byte[4 * 1024];
			for (int len; (len = input.read(buffer)) != -1;) {
				output.write(buffer, 0, len);
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
