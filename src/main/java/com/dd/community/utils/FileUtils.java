/*
 * Creates files and folders under Constant.MP3_PATH and copies an input stream into a file there.
 * Every name is appended to that base with no separator added, so a name such as "/a.mp3" lands
 * inside the folder.
 */
package com.dd.community.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	private String SDPath;

	public FileUtils() {
		SDPath = Constant.MP3_PATH;
	}

	public File createSDFile(String fileName) {
		File file = new File(SDPath + fileName);
		try {
			// createNewFile returns false when the file already exists. That result is ignored and
			// an IOException is only printed, so a File object is returned in every case.
			file.createNewFile();
		} catch (IOException e) {
			
			e.printStackTrace();

		}
		return file;
	}

	public File createSDDir(String dirName) {
		File dir = new File(SDPath + dirName);
		// mkdir creates only the last level, so the parent must already exist; the outcome is not
		// checked.
		dir.mkdir();
		return dir;
	}

	public boolean isFileExist(String fileName) {
		File file = new File(SDPath + fileName);
		return file.exists();
	}

	public File writeToSDfromInput(String path, String fileName,
			InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			// path is relative to MP3_PATH. The input stream is not closed here, and on a write
			// error null is returned.
			file = createSDFile(path + fileName);
			output = new FileOutputStream(file);
			// Copies in 4 KB chunks until read returns -1 at end of stream.
			byte buffer[] = new byte[4 * 1024];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			file = null;
		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
