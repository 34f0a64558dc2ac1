/*
 * Inflates a pull-to-refresh footer into this FrameLayout and switches its text, arrow image and
 * progress bar as a pull moves through its states. Mode 2 only inflates the views, with no
 * animations and empty labels; other modes build two half-turn rotations and format the time text
 * at once. The state methods change views only when viewType is 0 and mode is not 2, so the null
 * animations of mode 2 are never used.
 */
package com.dd.community.pulllib.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.utils.DDUtil;

/**
 * 自动加载
 * 
 */
public class MoreLoadingLayout extends FrameLayout {

    /**
     * Length in milliseconds of each rotation, used by both animations.
     */
    static final int DEFAULT_ROTATION_ANIMATION_DURATION = 150;


    private final ImageView headerImage;
    private final ProgressBar headerProgress;

    private final TextView headerText;
    private final TextView timeText;

    private String pullLabel = "";
    private String refreshingLabel = "";
    private String releaseLabel = "";
    private String timeLabel = "";

    /**
     * Null in mode 2; otherwise the forward and backward half-turns of the arrow image.
     */
    private final Animation rotateAnimation, resetRotateAnimation;
    /**
     * 0 lets the state methods update views; any other value turns them into no-ops.
     */
    private int viewType;
    private String time = "";
    private int selectIndex = 0;
    /**
     * Mode passed to the constructor; 2 skips the animations and the label setup.
     */
    private int currentMode;

    /**
     * @param context
     * @param vtype
     *            0 普通 1 网格类型
     */
    public MoreLoadingLayout(Context context, int mode, String releaseLabel,
                             String pullLabel, String refreshingLabel, String timeLabel, int vtype) {
        super(context);

        currentMode = mode;
        viewType = vtype;

        // Both branches inflate the same layout; only the non-2 branch creates animations and
        // keeps the labels.
        if (mode == 2) {
            // 自动加载
            ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_footer, this);
            headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
            timeText = (TextView) header.findViewById(R.id.time_refresh_text);
            headerImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
            headerProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
            rotateAnimation = resetRotateAnimation = null;
        } else {
            /**
             * 手动加载
             */
            ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_footer, this);
            headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
            timeText = (TextView) header.findViewById(R.id.time_refresh_text);
            headerImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
            headerProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

            final Interpolator interpolator = new LinearInterpolator();
            rotateAnimation = new RotateAnimation(0, -180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
            // Keeps the image at its end angle after the animation stops, so the two animations
            // can hand off between -180 and 0.
            rotateAnimation.setFillAfter(true);

            resetRotateAnimation = new RotateAnimation(-180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            resetRotateAnimation.setInterpolator(interpolator);
            resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
            resetRotateAnimation.setFillAfter(true);

            this.releaseLabel = releaseLabel;
            this.pullLabel = pullLabel;
            this.refreshingLabel = refreshingLabel;
            this.timeLabel = timeLabel;
            // timeLabel is used as a format pattern; the time goes where its specifier is, and is
            // dropped if it has none.
            time = DDUtil.getCustomDateAndTime();
            timeText.setText(String.format(timeLabel, time));
        }
    }

    public void reset() {
        // Refreshes the stored time, then shows the image and hides the progress bar, undoing
        // refreshing().
        if (viewType == 0 && currentMode != 2) {
            time = DDUtil.getCustomDateAndTime();
            timeText.setText(String.format(timeLabel, time));
            headerText.setText(pullLabel);
            headerImage.setVisibility(View.VISIBLE);
            headerProgress.setVisibility(View.GONE);
        }
    }

    public void releaseToRefresh() {
        if (viewType == 0 && currentMode != 2) {
            headerText.setText(releaseLabel);
            headerImage.clearAnimation();
            // clearAnimation first so a running reverse rotation does not carry on; the image then
            // turns to -180 and stays there.
            headerImage.startAnimation(rotateAnimation);
        }
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void refreshing() {
        if (viewType == 0 && currentMode != 2) {

            headerText.setText(refreshingLabel);
            headerImage.clearAnimation();
            // INVISIBLE keeps the image's space in the layout, unlike GONE.
            headerImage.setVisibility(View.INVISIBLE);
            headerProgress.setVisibility(View.VISIBLE);
        }
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void pullToRefresh() {
        if (viewType == 0 && currentMode != 2) {
            // Reuses the time stored at construction or by the last reset, so the shown time does
            // not move on while pulling.
            timeText.setText(String.format(timeLabel, time));
            headerText.setText(pullLabel);

            headerImage.clearAnimation();
            headerImage.startAnimation(resetRotateAnimation);
        }
    }

    /**
     * Writes the time text directly; the next reset or pullToRefresh replaces it with the
     * formatted timeLabel.
     */
    public void setLastUpdatedLabel(CharSequence label) {
        timeText.setText(label);
    }

    public void setTextColor(int color) {
        headerText.setTextColor(color);
    }

    /**
     * Ignores viewType and mode, so it also works for mode 2 footers; the image is left as it is.
     */
    public void setVisiableView(boolean isShow) {
        if (isShow) {
            if (headerText != null) {
                headerText.setVisibility(View.VISIBLE);
            }
            if (headerProgress != null) {
                headerProgress.setVisibility(View.VISIBLE);
            }
        } else {
            if (headerText != null) {
                headerText.setVisibility(View.INVISIBLE);
            }
            if (headerProgress != null) {
                headerProgress.setVisibility(View.INVISIBLE);
            }
        }
    }
}
