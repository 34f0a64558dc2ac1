/*
 * Two-tab house management screen: the left tab shows UserByHouseFragment and the right tab shows
 * DdBindCardFragment. init wires the back button and both tabs, then opens the left tab.
 * jumpToPage recolours the tab labels, shows the underline under the chosen tab and replaces the
 * fragment in R.id.content.
 */
package com.ralterix.dd.community;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.business.base.dd.DdBindCardFragment;
import com.dd.community.business.base.dd.UserByHouseFragment;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;

public class HouseManagerActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Dialog id passed to showDialog when the left tab is opened by a user who is not validated.
	 */
	private static final int SHOW_DIALOG = 1122305;
	private TextView centerTextView;
	//左边按钮
	private RelativeLayout leftLayout;
	private TextView leftTextView;
	private TextView leftLine;
	//右边按钮
	private RelativeLayout rightLayout;
	private TextView rightTextView;
	private TextView rightLine;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.layout_house_manager);
		init();

	}

	private void init() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText(R.string.my_manager_house);
		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		leftLayout.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightLayout.setOnClickListener(this);
		leftTextView = (TextView) findViewById(R.id.left_text);
		leftLine = (TextView) findViewById(R.id.left_line);
		rightTextView = (TextView) findViewById(R.id.right_text);
		rightLine = (TextView) findViewById(R.id.right_line);
		// The left tab is the default, so the validation check runs each time this screen opens.
		jumpToPage(1);
	}
	
	private void jumpToPage(int postion){
		switch (postion) {
		case 1:
			leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.INVISIBLE);
			String validator = DataManager.getIntance(this).getLe().getIsvalidator();
			// Only a flag equal to exactly "Y" shows the user list. Any other value, including
			// null, shows the dialog and leaves the current fragment in place, though the tab
			// colours still change.
			if ("Y".equals(validator)) {
				getSupportFragmentManager().beginTransaction().replace(R.id.content, new UserByHouseFragment()).commit();
			}else {
				showDialog(SHOW_DIALOG);
			}
			break;
		case 2:
			// Set before the right tab's fragment is built, and nothing in this class sets it
			// back.
			GlobalData.houseManager = "1";
			rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.VISIBLE);
			leftLine.setVisibility(View.INVISIBLE);
			DdBindCardFragment ddBindCardFragment = new DdBindCardFragment();
			Bundle bundle = new Bundle();
			// The bind card fragment is opened with type 1.
			bundle.putInt("type", 1);
			ddBindCardFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, ddBindCardFragment).commit();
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
		default:
			break;
		}
		
	}
}
