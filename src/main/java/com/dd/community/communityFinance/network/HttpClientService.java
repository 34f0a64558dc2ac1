/*
 * Runs queued HTTP requests on background worker threads and reports each outcome through the
 * task's listener. addRequestTask appends to a shared list. Each worker takes the oldest task
 * under that list's lock and runs it through one shared HttpClientRequest. It reads the body on a
 * 200 response and calls the listener on the worker thread. getInstance creates the single
 * instance lazily.
 */
package com.dd.community.communityFinance.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class HttpClientService {
	private static final String TAG = "HttpClientService";
	private static HttpClientService instance;
    /**
     * Read once in the constructor, so changing it only affects an instance created afterwards.
     */
    public static int REQUEST_THREAD_NUM = 1;
    private List<HttpRequestTask> requestTasks;
    private RequestThread[] requestThreads;
    private HttpClientRequest clientRequest;
    /**
     * Pause in milliseconds after every loop pass, even one that ran a task. With one thread, at
     * least two seconds pass between starting the first and the third of three queued tasks.
     */
    private int time = 1000;
    private boolean isRun = true;
    
    private HttpClientService() {
       instance = this;
       requestTasks = new LinkedList<HttpRequestTask>();
       clientRequest = new HttpClientRequest();
       requestThreads = new RequestThread[REQUEST_THREAD_NUM];
       for(int i = 0; i < requestThreads.length; i++){
    	   requestThreads[i] = new RequestThread();
    	   requestThreads[i].start();
       }
    }
    
    public static HttpClientService getInstance() {
    	  
    	  if(instance == null)
    		  instance = new HttpClientService();
    	  return instance;
    }
    
    public void addRequestTask(HttpRequestTask task) {
    	if(task != null){
    		synchronized (requestTasks) {
    			requestTasks.add(task);
    		}
    	}
	}
    
    public void release() {
    	isRun = false;
    	instance = null;
	}
	
	private class RequestThread extends Thread{
		private HttpResult result;
		private HttpRequestTask task;
		@Override
		public void run() {
			// release only ends this loop at the next check, so a running task or an ongoing sleep
			// completes first.
			while(isRun){
				synchronized (requestTasks) {
					if(requestTasks.size() != 0)
						task = requestTasks.remove(0);
				}
				if(task != null){
					doTask(task);
					task = null;
				}
				try {
					Thread.sleep(time);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		private void doTask(HttpRequestTask task) {
			try {
				if(task.requestType == HttpRequestTask.REQUEST_TYPE_GET){
					result = clientRequest.httpGetRequest(task.url);
				}else if(task.requestType == HttpRequestTask.REQUEST_TYPE_POST_0){
					result = clientRequest.httpPostRequest(task.url,task.params);
				}else if(task.requestType == HttpRequestTask.REQUEST_TYPE_POST_1){
					result = clientRequest.httpPostRequest(task.url,task.strParams);
				}else{
					Log.i(TAG, "请求类型错误");
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				// Any exception from the request reaches the listener as status -1 with null data.
				if(task.listener != null)
	    			task.listener.onFinish(-1, null, task.tag);
				return;
			} catch (IOException e) {
				e.printStackTrace();
				if(task.listener != null)
	    			task.listener.onFinish(-1, null, task.tag);
				return;
			}
			byte[] requltData = null;
			// Only a 200 body is read; any other status, such as 204 or 404, reaches the listener
			// with that code and null data.
			if(result.statusCode == HttpStatusCode.HTTP_SSTATUS_CODE_200){
				try {
					requltData = readData(result.inputStream);
					String string = new String(requltData);
					
				} catch (IOException e) {
					e.printStackTrace();
					if(task.listener != null)
		    			task.listener.onFinish(-1, null, task.tag);
					return;
				}
			}
			if(task.listener != null)
    			task.listener.onFinish(result.statusCode, requltData, task.tag);
		}
		
		private byte[] readData(InputStream is) throws IOException{
			if(is != null){
				BufferedInputStream in = new BufferedInputStream(is); 
		    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
		    	// Reads up to 8192 bytes per call until end of stream, then closes the buffer and
		    	// the source stream; a null stream yields null.
		    	byte []inByte = new byte[1024 * 8];
		        byte []data = null;
		        int length = 0;
				while((length=in.read(inByte))!= -1){
					bout.write(inByte, 0, length);
				}
				data = bout.toByteArray();
				in.close();
				bout.close();
				is.close();
				return data;
			}
			return null;
		}
	}
}
