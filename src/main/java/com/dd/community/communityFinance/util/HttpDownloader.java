/*
 * Fetches content over HTTP with HttpURLConnection. download reads a URL's whole body into one
 * string. downFile streams a URL into a file through FileUtils, or returns at once if a file with
 * that name already exists. getInputSteamFromUrl opens the connection and hands its stream to
 * downFile, which closes it.
 */
package com.dd.community.communityFinance.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {
    private static final String SWORD = "SWORD";

    /**
     * Reads the body line by line with readLine, which drops line breaks, so "a\nb" comes back as
     * "ab"; text is decoded in the platform default charset, an empty body gives "", and any
     * exception gives null.
     */
    public String download(String urlStr) {

            StringBuffer sb = new StringBuffer();
            String line = null;
            BufferedReader buffer = null;
            try {
                URL url = new URL(urlStr);
                HttpURLConnection urlConn = (HttpURLConnection) url
                        .openConnection();
                buffer = new BufferedReader(new InputStreamReader(
                        urlConn.getInputStream()));
                while ((line = buffer.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    // Closing the reader also closes the connection stream wrapped inside it.
                    if (buffer != null) {
                        buffer.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();

    }

    /**
     * Returns 1 if the file already exists, 0 after a successful write, and -1 if opening the
     * stream or writing fails; existence is checked with fileName alone, and path is used only for
     * the write.
     */
    public int downFile(String urlStr, String path, String fileName) {
        InputStream inputStream = null;
        FileUtils fileUtils = new FileUtils();

        int i = -1;
        if (fileUtils.isFileExist(fileName)) {// 当前文件已经存在
            return 1;

        } else {
            try {
                inputStream = getInputSteamFromUrl(urlStr);
            } catch (IOException e) {
                e.printStackTrace();
                return i;
            }
            File resultFile = fileUtils.write2SDFromInput(path, fileName,
                    inputStream);
            // A null result means the write failed; the stream is closed on both branches.
            if (resultFile == null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return i;
            } else {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                i = 0;
            }
        }
        return i;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    private InputStream getInputSteamFromUrl(String urlStr)
            throws MalformedURLException, IOException {
        HttpURLConnection urlConn;
        InputStream inputStream;
        URL url = new URL(urlStr);
        urlConn = (HttpURLConnection) url.openConnection();
        inputStream = urlConn.getInputStream();

        return inputStream;
    }
}
