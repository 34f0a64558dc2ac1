/*
 * Shows the sign-up completion screen. If the intent carries a non-blank "score" that is a
 * positive integer, it also opens a score dialog with a freshly inflated copy of the layout.
 * Tapping either the back button or the image closes the screen.
 */
package com.dd.community.business.base.community;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

import org.apache.commons.lang.StringUtils;

public class OnlineActivityShowResultActivity extends BaseViewActivity implements View.OnClickListener
{

	View view;
	
	@Override
	public void setMyContentView()
	{
		setContentView(R.layout.activityonline_showresult_view);

		String score = getIntent().getStringExtra("score");
        if (StringUtils.isNotBlank(score))  // 数据为空，不显示报名成功dialog
        {
            view = LayoutInflater.from(this).inflate(R.layout.activityonline_showresult_view, null);
            // The score string is parsed as an integer; for example, "10" opens the dialog and "0"
            // does not.
            if (score != null && Integer.parseInt(score) > 0)
            {
                showScoreDialog(view, score, this);
            }
        }
        ImageView imageView = (ImageView) findViewById(R.id.imge);
		TextView titleTxt = (TextView) findViewById(R.id.menu_title);
		titleTxt.setText(R.string.sign_up_finish);
		ImageButton menu_back = (ImageButton) findViewById(R.id.menu_back);
		menu_back.setOnClickListener(this);
		
		imageView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		// The back button and the image share this listener, so no id check is needed.
		OnlineActivityShowResultActivity.this.finish() ; 
	}
	
	 
	private Handler crHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
}
