/*
 * Shows a row of order-status tabs above the R.id.content container and puts a different fragment
 * in that container for each tab. setMyContentView inflates the layout and calls init. init looks
 * up each tab's touch area, label and underline, registers this activity as their click listener
 * and opens page 1. onClick turns the id of the tapped view into a page number, and jumpToPage
 * repaints every tab and swaps the fragment. No field records the current page: which tab is
 * selected exists only in the label colours and the underline visibilities.
 */
package com.dd.community.business.base.dd;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.ralterix.dd.community.neighborshop.MyOrderFragment;

public class MyOrderActivityMEW extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Each tab is a RelativeLayout that takes the tap. Its matching TextViews are a label, which
	 * turns orange when the tab is selected, and a line, which is made visible only under the
	 * selected tab.
	 */
	private RelativeLayout all_layout, leftLayout, rightLayout,
			leftcenterLayout, rightcenterLayout, centerLayout;
	private TextView leftTextView, leftLine, rightTextView, rightLine,
			leftcenterTextView, leftcenterLine, rightcenterTextView,
			rightcenterLine, centerView, centerTextView,centerLine, allTextView,
			allLineTextView;

	/**
	 * init has to run after setContentView, because findViewById only finds views in the inflated
	 * layout. Called earlier, the lookups would return null and the first setOnClickListener would
	 * throw.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.layout_myorder_account);
		init();
	}

	/**
	 * The view ids do not follow the field names. rightcenterLayout is right1_layout and
	 * rightLayout is right2_layout, while leftLayout is left1_layout and leftcenterLayout is
	 * left2_layout. Check these pairs against onClick before moving a tab.
	 */
	private void init() {
	
		// The back button reaches the same onClick as the tabs, which finishes the activity.
		findViewById(R.id.menu_back).setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText(R.string.wode_order);//设置标题
		
		leftLayout = (RelativeLayout) findViewById(R.id.left1_layout);
		leftLayout.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.right2_layout);
		rightLayout.setOnClickListener(this);
		leftcenterLayout = (RelativeLayout) findViewById(R.id.left2_layout);
		leftcenterLayout.setOnClickListener(this);
		rightcenterLayout = (RelativeLayout) findViewById(R.id.right1_layout);
		rightcenterLayout.setOnClickListener(this);
		
		leftTextView = (TextView) findViewById(R.id.d_pay);//待付款
		leftLine = (TextView) findViewById(R.id.left1_line);
		rightTextView=(TextView) findViewById(R.id.tk);
		rightLine=(TextView) findViewById(R.id.right2_line);
		leftcenterTextView =(TextView) findViewById(R.id.d_fh);//待发货
		leftcenterLine =(TextView) findViewById(R.id.left2_line);
		rightcenterTextView =(TextView) findViewById(R.id.d_d_evaluate);//待评价
		rightcenterLine =(TextView) findViewById(R.id.right1_line);
		
		centerLayout= (RelativeLayout) findViewById(R.id.center_layout);//待收货
		centerLayout.setOnClickListener(this);
		centerView=(TextView) findViewById(R.id.d_sh);
		centerLine=(TextView) findViewById(R.id.center_line);
		all_layout =(RelativeLayout) findViewById(R.id.all_layout);//全部订单
		all_layout.setOnClickListener(this);
		allTextView =(TextView) findViewById(R.id.d_all);
		allLineTextView =(TextView) findViewById(R.id.all_line);
		
		// Opening page 1 here highlights the all-orders tab and fills R.id.content on first
		// display. Without this call the container stays empty until the first tap.
		jumpToPage(1);
	}

	/**
	 * pager takes a value from 1 to 5. Each case paints its own label orange and shows its line,
	 * sets every other label to black and hides every other line, then puts its fragment in place.
	 * Any other value reaches default and changes nothing. For example, tapping left2_layout gives
	 * 2: leftcenterTextView turns orange, left2_line shows, and DdoverhangFragment replaces the
	 * current fragment. A new tab must be reset in every case, or it stays highlighted after
	 * another tab is chosen.
	 */
	private void jumpToPage(int pager) {
		switch (pager) {
		case 1:// 全部
			allTextView.setTextColor(getResources().getColor(R.color.orage_color));
			allLineTextView.setVisibility(View.VISIBLE);	
			leftLine.setVisibility(View.INVISIBLE);
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			leftcenterTextView.setTextColor(getResources().getColor(R.color.black));
			leftcenterLine.setVisibility(View.INVISIBLE);
			centerView.setTextColor(getResources().getColor(R.color.black));
			centerLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			rightcenterTextView.setTextColor(getResources().getColor(R.color.black));
			rightcenterLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			// replace removes whatever fragment R.id.content holds and adds a new instance.
			// Tapping the selected tab again therefore builds a fresh fragment. commit schedules
			// the change rather than applying it at once.
			getSupportFragmentManager().beginTransaction().replace(R.id.content, new MyOrderFragment()).commit();
			break;
			
		case 2:// 待发货
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			leftLine.setVisibility(View.INVISIBLE);
			leftcenterTextView.setTextColor(getResources().getColor(R.color.orage_color));
			leftcenterLine.setVisibility(View.VISIBLE);
			centerView.setTextColor(getResources().getColor(R.color.black));
			centerLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			rightcenterTextView.setTextColor(getResources().getColor(R.color.black));
			rightcenterLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			allTextView.setTextColor(getResources().getColor(R.color.black));
			allLineTextView.setVisibility(View.INVISIBLE);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, new DdoverhangFragment()).commit();
			break;
			
		case 3://待收货
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			leftLine.setVisibility(View.INVISIBLE);
			leftcenterTextView.setTextColor(getResources().getColor(R.color.black));
			leftcenterLine.setVisibility(View.INVISIBLE);
			centerView.setTextColor(getResources().getColor(R.color.orage_color));
			centerLine.setVisibility(View.VISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			rightcenterTextView.setTextColor(getResources().getColor(R.color.black));
			rightcenterLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			allTextView.setTextColor(getResources().getColor(R.color.black));
			allLineTextView.setVisibility(View.INVISIBLE);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, new DduponreceiptFragment()).commit();
			break;
			
		case 4://待评价
			leftTextView.setTextColor(getResources().getColor(R.color.black));
			leftLine.setVisibility(View.INVISIBLE);
			leftcenterTextView.setTextColor(getResources().getColor(R.color.black));
			leftcenterLine.setVisibility(View.INVISIBLE);
			centerView.setTextColor(getResources().getColor(R.color.black));
			centerLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			rightcenterTextView.setTextColor(getResources().getColor(R.color.orage_color));
			rightcenterLine.setVisibility(View.VISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			allTextView.setTextColor(getResources().getColor(R.color.black));
			allLineTextView.setVisibility(View.INVISIBLE);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, new DEvaluateFragment()).commit();
			break;
			
		case 5:// 待付款
			leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
			leftLine.setVisibility(View.VISIBLE);
			allTextView.setTextColor(getResources().getColor(R.color.black));
			allLineTextView.setVisibility(View.INVISIBLE);
			leftcenterTextView.setTextColor(getResources().getColor(R.color.black));
			leftcenterLine.setVisibility(View.INVISIBLE);
			centerView.setTextColor(getResources().getColor(R.color.black));
			centerLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			rightcenterTextView.setTextColor(getResources().getColor(R.color.black));
			rightcenterLine.setVisibility(View.INVISIBLE);
			rightTextView.setTextColor(getResources().getColor(R.color.black));
			rightLine.setVisibility(View.INVISIBLE);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, new DdobligationFragment()).commit();
			break;

		default:
			break;
		}
	}

	/**
	 * Sends each registered id to a page. An id that is not listed falls through the switch and
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
			
		case R.id.center_layout://待收货
            jumpToPage(3);	
			break;
			
		case R.id.all_layout://全部订单
			jumpToPage(1);
			break;
			
		// The page numbers do not follow the order of the tabs on screen. left1 opens page 5 and
		// left2 opens page 2, so keep this table and the cases in jumpToPage in step.
		case R.id.left1_layout:
			jumpToPage(5);
			break;
			
		case R.id.left2_layout:
			jumpToPage(2);
			break;
			
		case R.id.right1_layout:// 待评价
			jumpToPage(4);
			break;
		}
	}
}
