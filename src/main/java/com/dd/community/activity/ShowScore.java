/*
 * Shows a short-lived "+score" popup for any caller, then signals the caller once it is gone.
 * getInstance returns one shared ShowScore and overwrites a static context on each call.
 * showScoreDialog stores the anchor, score, context and a callback handler, and posts START_POP
 * after 500 ms. popupHandler shows the popup, then posts STOP_POP 1500 ms later with that
 * PopupWindow as the message object. canclePupHandler dismisses that same window and then sends an
 * empty message with what 0 to the caller's handler.
 */
package com.dd.community.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;

public class ShowScore {


    private PopupWindow popupWindow = null;
    String score;
    View view;
    private Handler finishHandler = null;
    private static final int START_POP = 0;
    private static final int STOP_POP = 1;
    private static final int START_POP_TIME = 500;
    private static final int STOP_POP_TIME = 1500;
    /**
     * Static, so it is shared by every caller; the last getInstance or showScoreDialog call
     * decides which context inflates the next popup.
     */
    static Context mContext;
    static ShowScore sScore;

    public static ShowScore getInstance(Context c) {
        mContext = c;
        if (sScore == null) {
            sScore = new ShowScore();
        }
        return sScore;
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance. That call therefore has to run on a thread with a Looper, normally the main
     * thread.
     */
    private Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_POP:
                    try {
                        popupwindowDialog(view, score, mContext);
                        // Passing the window in the message ties each dismissal to the popup it
                        // belongs to, even after a later call replaces the popupWindow field.
                        canclePupHandler.sendMessageDelayed(canclePupHandler
                                .obtainMessage(STOP_POP, popupWindow), STOP_POP_TIME);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private Handler canclePupHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_POP:
                    try {

                        PopupWindow popup = (PopupWindow) msg.obj;
                        popup
                                .setAnimationStyle(R.style.dissmiss_pop_anim);
                        if (popup != null) {
                            popup.dismiss();
                        }
                        // Sent only after the dismiss, so the caller learns the popup has gone.
                        finishHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * dialog显示
     */
    private void popupwindowDialog(View view, String score, Context mContext) {
        View contentView = View.inflate(mContext,
                R.layout.acount_score_show_view, null);
        /** 宽高 */
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.show_pop_anim);

        TextView scoreTxt = (TextView) contentView
                .findViewById(R.id.show_score_txt);

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        scoreTxt.setText("+" + score);

        /** 位置 */
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);

    }


    /**
     * finishH receives an empty message with what 0 about 2.0 s after this call, once the popup is
     * dismissed.
     */
    public void showScoreDialog(View view, String score, Context mContext,
                                Handler finishH) {
        this.view = view;
        this.score = score;
        this.finishHandler = finishH;
        ShowScore.mContext = mContext;
        popupHandler.sendEmptyMessageDelayed(START_POP, START_POP_TIME);
    }
}
