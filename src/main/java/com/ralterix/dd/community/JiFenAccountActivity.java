/*
 * Three-tab account screen. The left tab shows InterRankingFragment, the right tab
 * InterShowFragment, and the centre tab a DdintegrationFragment filled with point totals from
 * GlobalData. init wires the back button and all three tabs, then opens the left one. jumpToPage
 * highlights the chosen label and underline, greys the other two, and replaces R.id.content with a
 * new fragment instance each time.
 */
package com.ralterix.dd.community;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.business.base.dd.DdintegrationFragment;
import com.dd.community.business.base.dd.InterRankingFragment;
import com.dd.community.business.base.dd.InterShowFragment;
import com.dd.community.utils.GlobalData;

public class JiFenAccountActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView centerTextView;
	//左边按钮
	private RelativeLayout leftLayout;
	private TextView leftTextView;
	private TextView leftLine;
	//右边按钮
	private RelativeLayout rightLayout;
	private TextView rightTextView;
	private TextView rightLine;
	
	//中间按钮
	private RelativeLayout centerLayout;
	private TextView centerView;
	private TextView centerLine;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.layout_jifen_account);
		init();
	}

	private void init() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText(R.string.my_account);
		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		leftLayout.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightLayout.setOnClickListener(this);
		leftTextView = (TextView) findViewById(R.id.left_text);
		leftLine = (TextView) findViewById(R.id.left_line);
		rightTextView = (TextView) findViewById(R.id.right_text);
		rightLine = (TextView) findViewById(R.id.right_line);
		
		// The centre views must be looked up before jumpToPage(1), which greys them.
		centerLayout = (RelativeLayout) findViewById(R.id.center_layout);
		centerLayout.setOnClickListener(this);
		centerView = (TextView) findViewById(R.id.center_text);
		centerLine = (TextView) findViewById(R.id.center_line);
		jumpToPage(1);
	}

	/**
	 * Each case sets all three labels and underlines, so no order of taps leaves two tabs
	 * highlighted; an unknown position changes nothing.
	 */
	private void jumpToPage(int postion) {
		switch (postion) {
		case 1:
			leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.INVISIBLE);
			
			centerView.setTextColor(getResources().getColor(R.color.black));
			centerLine.setVisibility(View.INVISIBLE);
			
			// A new fragment on every tap, so no tab keeps its state across switches.
			getSupportFragmentManager().beginTransaction().replace(R.id.content, new InterRankingFragment()).commit();
			break;
		case 2:
			rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.VISIBLE);
			leftLine.setVisibility(View.INVISIBLE);
			
			centerView.setTextColor(getResources().getColor(R.color.black));
			centerLine.setVisibility(View.INVISIBLE);
			
			getSupportFragmentManager().beginTransaction().replace(R.id.content, new InterShowFragment()).commit();
			break;
		case 3:
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			leftLine.setVisibility(View.INVISIBLE);
			
			centerView.setTextColor(getResources().getColor(R.color.orage_color));
			centerLine.setVisibility(View.VISIBLE);
			
			DdintegrationFragment ddintegrationFragment = new DdintegrationFragment();
			Bundle intent = new Bundle();
			// The totals are read from GlobalData at tap time, so the fragment gets the values
			// current at that moment, together with type "point" and the title string id.
			intent.putString("dd_type", "dd_integration");
			intent.putString("ddMoney", GlobalData.ddIntegration);
			intent.putString("ddAllIntegration", GlobalData.ddAllIntegration);
			intent.putString("type", "point");
			intent.putInt("name", R.string.my_dd_jf_mx);
			ddintegrationFragment.setArguments(intent);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, ddintegrationFragment).commit();
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.left_layout:
			jumpToPage(1);
			break;
		case R.id.right_layout:
			jumpToPage(2);
			break;
		case R.id.center_layout:
			jumpToPage(3);
			break;
		default:
			break;
		}
	}
}
