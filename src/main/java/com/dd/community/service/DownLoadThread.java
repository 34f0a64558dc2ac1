/*
 * Downloads a task's URL to its file path on a separate thread, reporting to the task's handler.
 * run calls connect to open an HTTP connection to the address HttpPostManager builds, then
 * readData if a connection object exists. readData copies the body in 10 KB chunks, sending code 0
 * when the length is known, 1 with a percent after each read, 2 on finish and 3 on error.
 */
package com.dd.community.service;

import android.util.Log;

import com.dd.community.web.HttpPostManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread extends Thread {
    private Task task;
    private HttpURLConnection conn;

    public DownLoadThread(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        super.run();

        connect();
        if (conn != null) {
            readData();
        }
    }

    private void readData() {
        String name;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            Log.d("DownLoad", "readData ");
            name = task.getFilePath();
            in = conn.getInputStream();
            // -1 when the server sends no length; then no code 0 or code 1 messages are sent.
            long total = conn.getContentLength();

            if (total>0) {
                task.getHandler().obtainMessage(0, "loding...").sendToTarget();
            }

            long leng = 0;
            File f = new File(task.getFilePath());
            if (!f.exists())
                f.mkdirs();


            File file = new File(name);
            if (file.exists()) {
                file.delete();
            }
            // Any old file was deleted just above, so appending starts from an empty file.
            out = new FileOutputStream(file, true);
            byte[] b = new byte[1024 * 10];
            int len;
            // progress is also reported once after the end of the stream
            do {
                len = in.read(b);
                if (len != -1) {
                    out.write(b, 0, len);
                    out.flush();
                    leng += len;
                }

                if (total > 0) {
                    // E.g. total 20480 with 10240 bytes read gives 0.5, sent as "50%".
                    double per = leng * 1.0 / total;
                    task.getHandler().obtainMessage(1, (int) (per * 100) + "%")
                            .sendToTarget();
                }

            } while (len != -1);

            task.getHandler().obtainMessage(2, "loding finish").sendToTarget();


        } catch (IOException e) {
            e.printStackTrace();
            task.getHandler().obtainMessage(3, "error").sendToTarget();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void connect() {
        try {
            Log.d("Download", "connect " + task.getUrl());
            // Code 3 carries both this start notice and the failures, so only the text tells them
            // apart.
            task.getHandler().obtainMessage(3, "start").sendToTarget();

            URL url = new URL(HttpPostManager.address(task.getUrl()));
            // conn is set before connect(), so if connect() throws, run still sees a connection
            // and goes on to readData.
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.connect();
        } catch (IOException e) {
            e.printStackTrace();
            task.getHandler().obtainMessage(3, "network error")
                    .sendToTarget();
        }
    }
}
