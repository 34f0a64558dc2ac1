/*
 * Two-tab screen showing MyBbsFragment on the left and MyCommentFragment on the right, switched by
 * tapping the tab areas. Unlike the other tab screens here, it keeps each fragment in a field,
 * creates it on first use and reuses it afterwards. jumpToPage recolours the labels, moves the
 * underline and replaces R.id.content with the kept instance.
 */
package com.ralterix.dd.community;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.business.base.circle.MyBbsFragment;
import com.dd.community.business.base.circle.MyCommentFragment;

public class NewMyCircleActivity extends BaseFragmentActivity implements View.OnClickListener {

	private TextView centerTextView;
	// 左边按钮
	private RelativeLayout leftLayout;
	private TextView leftTextView;
	private TextView leftLine;
	// 右边按钮
	private RelativeLayout rightLayout;
	private TextView rightTextView;
	private TextView rightLine;
	
	//碎片管理
	private FragmentManager fragmentManager; 
	private MyBbsFragment myDynamic;
	private MyCommentFragment myComment;

	@SuppressWarnings("deprecation")
	@Override
	public void setMyContentView() {
		setContentView(R.layout.my_circle);
		init();
	}
	@SuppressLint("NewApi")
	private void init() {
		// Must be set before jumpToPage(1) below, which uses it.
		fragmentManager=getSupportFragmentManager();
		findViewById(R.id.menu_back).setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText(R.string.my_circle);
		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		leftLayout.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightLayout.setOnClickListener(this);
		leftTextView = (TextView) findViewById(R.id.left_text);
		leftLine = (TextView) findViewById(R.id.left_line);
		rightTextView = (TextView) findViewById(R.id.right_text);
		rightLine = (TextView) findViewById(R.id.right_line);
		jumpToPage(1);
	}

	@SuppressLint("NewApi")
	private void jumpToPage(int postion) {
		Fragment f ; 
		switch (postion) {
		case 1:
			leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
			rightTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.INVISIBLE);
			// Created only on the first tap and reused after that, so each later tap re-attaches
			// the same object.
			if(myDynamic==null)
				myDynamic=new MyBbsFragment();
			f=myDynamic;
			// Added with the tag myDynamic; the right tab's fragment is added without a tag.
			fragmentManager.beginTransaction().replace(R.id.content, f,"myDynamic").commit();
			
			break;
		case 2:
			rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
			leftTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
			rightLine.setVisibility(View.VISIBLE);
			leftLine.setVisibility(View.INVISIBLE);
			if(myComment==null)
				myComment=new MyCommentFragment();
			f=myComment;
			fragmentManager.beginTransaction().replace(R.id.content, f).commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Ids that match no case are ignored.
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
			
		}
		
	}
}
