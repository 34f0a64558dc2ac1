/*
 * Draws a pointer bitmap turned by an angle that a background thread keeps advancing. While
 * stopRoter is false, the thread adds 10 or 15 degrees every 50 ms and asks for a repaint, and
 * onDraw reads the same volatile angle. setStopPlace turns a sector number into an absolute stop
 * angle. When the thread reaches that angle it sets stopRoter back to true, clears the target and
 * posts a message, so the listener's finish runs on the handler's thread. A spin can end only
 * after a stop place has been set.
 */
package com.dd.community.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.interfaces.OnRoterListener;
import com.dd.community.utils.DDUtil;

/**
 * 
 * @ClassName: Circleview
 * @Description:自定义画图控件
 *
 */
public class Circleview extends ImageView implements Runnable{
	private boolean bInitComplete = false;
	/**
	 * Starts as true, so the thread does not turn the pointer until setStopRoter(false) is called.
	 */
	private volatile boolean stopRoter = true;
	private  Bitmap mHourBitmap;
	/**
	 * Grows across spins without wrapping; getCurrentRoter reduces it to a position within one
	 * turn.
	 */
	volatile float Angel = 0;
	private Matrix matx = new Matrix();
	/**
	 * Absolute angle at which the spin stops; 0 means no target has been set.
	 */
	private volatile float maxAngel = 0;
	private Thread mThread;
	private int screnWidth = 0;
	private OnRoterListener onroterlistener;
	public void setRoterListener(OnRoterListener onroterlistener){
		this.onroterlistener = onroterlistener;
	}
	public Circleview(Context context,int screnWidth) {
		super(context);
		this.screnWidth = screnWidth;
		init();
		// onAttachedToWindow starts another thread only after onDetachedFromWindow has interrupted
		// and cleared this one.
		mThread = new Thread(this);
		mThread.start();
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mThread == null) {
			mThread = new Thread(this);
			mThread.start();
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		super.onDetachedFromWindow();
	}
	public void init() {
		mHourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_lottery_pointer);
		bInitComplete = true;
	}
	public void setRotate_degree(float degree) {
		this.Angel = degree;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		matx.reset();
		canvas.drawColor(Color.TRANSPARENT);
		if (bInitComplete) {
			Paint localPaint = new Paint();
			localPaint.setAntiAlias(true);
			localPaint.setFilterBitmap(true);
			// Centres the bitmap horizontally and places it from a 300dp area plus 20dp. For
			// example, with a 1080 px screen width, a 100x200 px bitmap, 300dp = 900 px and 20dp =
			// 60 px, the translation is (490, 310).
			matx.setTranslate(screnWidth/2-mHourBitmap.getWidth()/2, ((DDUtil.dip2px(getContext(), 300))/ 2 - mHourBitmap.getHeight())+DDUtil.dip2px(getContext(), 20));
			// Pivots at the horizontal centre and four fifths of the height, so the pointer turns
			// about a point near its lower end.
			matx.preRotate(Angel, mHourBitmap.getWidth() / 2,mHourBitmap.getHeight()*4/5);
			canvas.drawBitmap(mHourBitmap, matx, localPaint);
		}
	}
	@Override
	public void run() {
		try {
			while(!Thread.currentThread().isInterrupted()){
				if(!isStopRoter()){
					// Checked before each step, so the spin stops at the first angle at or past
					// the target. It can overshoot by up to 9 degrees when the remaining gap is
					// not a multiple of 10.
					if(maxAngel != 0 && Angel >= maxAngel){
						setStopRoter(true);
						maxAngel = 0;
						handler.sendEmptyMessage(1);
						continue;
					}
					// Within the last full turn before the target the step drops from 15 to 10
					// degrees, which slows the pointer down.
					if(maxAngel - Angel < 360){
						setRotate_degree(Angel += 10);
					}else{
						setRotate_degree(Angel += 15);
					}
					// Uses postInvalidate because this loop runs off the UI thread.
					postInvalidate();
					Thread.sleep(50);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public void setStopPlace(int stopPlace){
		getRoterByPlace(stopPlace);
	}
	void getRoterByPlace(int stopRoter){
		float roterPlace = getRoteCenter(stopRoter);
		float cur = getCurrentRoter();
		float x = cur - roterPlace;
		
		// Picks an absolute angle that lands on the sector centre after extra turns. Example:
		// Angel 370, place 3 gives cur 10 and x = 10 - 120 = -110, so maxAngel = 370 + 1080 + 110
		// = 1560, and 1560 mod 360 = 120.
		maxAngel = Angel + 720 + 360 - x; 
		
	}
	
	/**
	 * Places 1 to 6 map to sector centres 60 degrees apart; any other value maps to 0, the same as
	 * place 1.
	 */
	float getRoteCenter(int roterPlace){
		float roter = 0;
		switch (roterPlace) {
		case 1:
			roter = 0;
			break;
		case 2:
			roter = 60;
			break;
		case 3:
			roter = 120;
			break;
		case 4:
			roter = 180;
			break;
		case 5:
			roter = 240;
			break;
		case 6:
			roter = 300;
			break;
		default:
			break;
		}
		return roter;
	}
	
	float getCurrentRoter(){
		// The cast truncates before dividing, so for a non-negative angle this gives the position
		// within one turn: 725 gives current 2 and a result of 5.
		int current = (int) Angel / 360;
		if(current == 0){
			return Angel;
		}else{
			return Angel - current * 360;
		}		
	}
	/**
	 * Tied to the Looper of the thread that builds the view, so finish runs there and not on the
	 * spin thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				if(onroterlistener != null)onroterlistener.finish();
				break;
			 default:
				 break;
			}
			super.handleMessage(msg);
		}
	};
	public boolean isStopRoter() {
		return stopRoter;
	}
	public void setStopRoter(boolean stopRoter) {
		this.stopRoter = stopRoter;
	}
}
