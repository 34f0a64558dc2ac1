package com.dd.community.business.base.suggestion;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.LogUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.ToastUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts recording from the microphone to a temp .amr file as soon as the screen opens. A long
 * press on the layout or Back stops recording and returns the path as "voicePath". If recording
 * can't start, the screen closes at once and returns nothing.
 */
public class RecoderVoiceActivity extends BaseViewActivity implements View.OnClickListener, View.OnLongClickListener{

	RelativeLayout cancelRecodeLayout;
	ImageView dialogImage;
	
	int imageId = 0;
	
	Timer timer = null;
	TimerTask timerTask = null;
	private MediaRecorder mediaRecorder = null;
	private File audioFile;
	private TextView cancleRecode;
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void setMyContentView() {
		setContentView(R.layout.recode_voice_view);
		cancelRecodeLayout = (RelativeLayout)findViewById(R.id.cancel_recode_layout);
		dialogImage = (ImageView)findViewById(R.id.show_dialog);
		cancleRecode = (TextView)findViewById(R.id.cancle_recode);
		
		cancelRecodeLayout.setOnLongClickListener(this);
		
		timer = new Timer();
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				upDateImage();
			}
		};
		
		// Fires every 1000 ms on the timer thread. upDateImage moves the drawable change onto the
		// UI thread.
		timer.schedule(timerTask, 0, 1000);
		
		recodeVoices();
		
	}
 
	@Override
	protected void onDestroy() {
		timer.cancel();
		timerTask.cancel();
		// Stops a recording still running (the screen went without a long press or Back) and
		// frees the microphone.
		mediaRecorder.release();
		
		super.onDestroy();
	}

	@Override
	public boolean onLongClick(View v) {

		switch(v.getId()) {
		
		case R.id.cancel_recode_layout:
			
			timer.cancel();
			timerTask.cancel();
			mediaRecorder.stop();
			Intent intent = new Intent();

			intent.putExtra("voicePath", audioFile.getAbsolutePath());

			LogUtil.e("----voicePath----"+audioFile.getAbsolutePath());
			
			// The result code 291 equals the request code. ApplyFixFragment checks only the
			// request code and that data is non-null.
			setResult(Constant.RECODE_VOICE, intent);
			this.finish();
			break;
		
		default:
			break;

		
		}
		
		return true;
	}
	
	private void upDateImage() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// Alternates the two frames 0, 1, 0, 1 and wraps at 2.
				switch(imageId) {
				case 0:
					dialogImage.setBackgroundResource(R.drawable.com_record_bg1);
					break;
				case 1:
					dialogImage.setBackgroundResource(R.drawable.com_record_bg2);
					break;
				default:
				}
				
				imageId ++;
				if(imageId == 2) {
					imageId  = 0;
				}
			}
		});
	}

	private void recodeVoices() {
		
		try {
			//初始化mediaRecorder
			mediaRecorder = new MediaRecorder();
			//设置音源，为麦克风
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			//设置输出格式
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			//设置编码格式
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			//设置输出目录
			audioFile = File.createTempFile("record_apply_fix", ".amr");
			// createTempFile places the file in the system temp directory with a generated unique
			// name.
			mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
			//准备
			mediaRecorder.prepare();
			//启动
			mediaRecorder.start();
		}catch (Exception e) {
			e.printStackTrace();
			// Nothing is recorded (e.g. no microphone permission): the screen closes with no
			// voice path instead of waiting for a stop that would fail.
			ToastUtil.showToast("录音失败", this);
			finish();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			timer.cancel();
			timerTask.cancel();
			mediaRecorder.stop();
			Intent intent = new Intent();

			intent.putExtra("voicePath", audioFile.getAbsolutePath());

			LogUtil.e("----voicePath----"+audioFile.getAbsolutePath());
			
			setResult(Constant.RECODE_VOICE, intent);
			this.finish();
		} 
		// The Back event still goes to super after finish().
		return super.onKeyDown(keyCode, event);
	}
	
}
