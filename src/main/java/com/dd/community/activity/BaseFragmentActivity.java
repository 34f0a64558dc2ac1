/*
 * Base activity that builds shared image-loading options and records the screen size on create,
 * then leaves the layout to subclasses through setMyContentView. It also shows a delayed score
 * popup. showScoreDialog stores the anchor view, score and context in fields and posts START_POP
 * after 500 ms. popupHandler then shows a PopupWindow and posts STOP_POP 1500 ms later to
 * canclePupHandler, which dismisses it. A key press or onDestroy dismisses any popup that is
 * showing. onDestroy also clears both handlers' queues so that no show or dismiss runs after the
 * activity ends.
 */
package com.dd.community.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.application.CommunityApplication;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.interfaces.ShowScoreDialogInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public abstract class BaseFragmentActivity extends FragmentActivity implements
        ShowScoreDialogInterface {
    private CommunityApplication cApplication;

    public DisplayImageOptions options;
    public int mDisplayHeight;
    public int mDisplayWidth;
    View view;
    private PopupWindow popupWindow = null;
    private static final int START_POP = 0;
    private static final int STOP_POP = 1;
    /**
     * With these delays the popup appears about 0.5 s after showScoreDialog and is dismissed about
     * 1.5 s later, roughly 2.0 s after the call.
     */
    private static final int START_POP_TIME = 500;
    private static final int STOP_POP_TIME = 1500;
    /**
     * score, view and mContext keep the arguments of the last showScoreDialog call. A second call
     * made before START_POP fires overwrites them, so the popup shows the latest values.
     */
    String score;
    Context mContext;

    private Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_POP:
                    try {
                        popupwindowDialog(view, score, mContext);
                        // The dismissal is scheduled only after the popup was shown; if
                        // popupwindowDialog throws, no STOP_POP is posted.
                        canclePupHandler.sendEmptyMessageDelayed(STOP_POP,
                                STOP_POP_TIME);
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
                        // The dismiss animation is set before dismissing so that the exit uses it
                        // instead of the show animation.
                        popupWindow
                                .setAnimationStyle(R.style.dissmiss_pop_anim);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        }
    };
    NetworkService networkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("BaseFragmentActivity", "BaseFragmentActivity");
        super.onCreate(savedInstanceState);

        // Both the placeholder and the empty-URI image use the default drawable. Images are cached
        // in memory and on disk and drawn with 20-pixel rounded corners.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defult_image)
                .showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
                .build();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDisplayHeight = dm.heightPixels;
        mDisplayWidth = dm.widthPixels;

        cApplication = (CommunityApplication) getApplication();

        // Called last, after options, the display size and cApplication are set, so subclass
        // layout code can use them.
        setMyContentView();
    }

    public abstract void setMyContentView();


    /**
     * dialog显示
     */
    private void popupwindowDialog(View view, String score, Context mContext) {
        View contentView = View.inflate(this,
                R.layout.acount_score_show_view, null);
        /** 宽高 */
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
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
     * Any key press dismisses a showing popup, then passes the event on unchanged.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void onDestroy() {
        // Passing null removes every pending START_POP and STOP_POP, so neither handler touches a
        // window after destruction.
        popupHandler.removeCallbacksAndMessages(null);
        canclePupHandler.removeCallbacksAndMessages(null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        System.gc();
        System.runFinalization();
    }

    @Override
    public void showScoreDialog(View view, String score, Context mContext) {
        this.view = view;
        this.score = score;
        this.mContext = mContext;
        // Returns at once; the popup appears later, on the handler's thread.
        popupHandler.sendEmptyMessageDelayed(START_POP, START_POP_TIME);
    }
}
