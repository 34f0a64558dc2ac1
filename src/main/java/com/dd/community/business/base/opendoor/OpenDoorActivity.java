/*
 * Embeds two child activities in one screen as switchable tabs, one for residents and one for
 * visitors. init finds the header and tab views, sends their clicks to onClick and opens the
 * resident tab first. Each tab tap calls jumpToPage, which recolors the tab labels, shows the
 * matching underline and swaps the child view shown in buttom_layout.
 */
package com.dd.community.business.base.opendoor;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;

public class OpenDoorActivity extends ActivityGroup implements View.OnClickListener{
	private LinearLayout buttom_layout;
	private TextView leftTextView;
	private TextView leftLine;
	private TextView rightTextView;
	private TextView rightLine;
	private TextView centerTextView;
	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_open_door);
		init();
	}
	private void init() {
		buttom_layout = (LinearLayout) findViewById(R.id.buttom_layout);
		findViewById(R.id.menu_back).setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText("摇一摇门禁");
		
		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		leftLayout.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightLayout.setOnClickListener(this);
		
		leftTextView = (TextView) findViewById(R.id.d_left);
		leftLine = (TextView) findViewById(R.id.left_line);
		rightTextView = (TextView)findViewById(R.id.d_right);
		rightLine = (TextView)findViewById(R.id.right_line);
		
		jumpToPage(1);
	}

	/**
	 * pos 1 selects the resident page and pos 2 the visitor page; init and onClick only ever pass
	 * these two values.
	 */
	private void jumpToPage(int pos) {
		// Drops the child view shown before, so the container holds only one page at a time.
		buttom_layout.removeAllViews();
		Intent intent = null;
		String tag = "";
		switch (pos) {
		//住户摇一摇
		case 1:
			leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
			leftLine.setVisibility(View.VISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			// The tag names this child inside the local activity manager, one name per page.
			tag = "OwnerOpendoorActivity";
			intent = new Intent(this, OwnerOpendoorActivity.class);
			break;
		//访客摇一摇
		case 2:
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			leftLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
			rightLine.setVisibility(View.VISIBLE);
			tag = "VisitorOpendoorActivity";
			intent = new Intent(this, VisitorOpendoorActivity.class);
			break;

		default:
			break;
		}
		// Starts the child under its tag with CLEAR_TOP added to the intent and embeds its
		// window's decor view so that it fills the whole container.
		buttom_layout.addView(getLocalActivityManager().startActivity(tag, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_back:
			finish();
			break;
		case R.id.left_layout:
			jumpToPage(1);
			break;
		case R.id.right_layout:
			jumpToPage(2);
			break;
		default:
			break;
		}
	}

}
