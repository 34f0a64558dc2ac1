/*
 * Shows a two-tab screen listing unpaid ("left") and overdue ("right") fees, each tab backed by
 * its own fragment placed in R.id.frame_layout. setMyContentView reads the "type" extra before
 * calling findUI, because findUI ends by passing it to jumpToPage to pick the starting tab. Later
 * tab taps call jumpToPage directly. A "支付" menu item is created hidden and, when clicked, opens
 * TestActivity.
 */
package com.dd.community.new_business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.new_business.fragment.LeftPayListFragment;
import com.dd.community.new_business.fragment.RightPayListFragment;
import com.ralterix.dd.community.paymoney.TestActivity;

public class MyMoneyPayListActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RelativeLayout mLeftLayout;
    private TextView mLeftText;
    private TextView mLeftLine;
    private RelativeLayout mRightLayout;
    private TextView mRightText;
    private TextView mRightLine;
    /**
     * The "type" extra from the caller; it is null when absent, which jumpToPage treats as the
     * overdue tab.
     */
    private String mType;
    private FragmentManager fragmentManager;
    /**
     * Both fragments are created lazily on first selection and reused afterward, so a tab's
     * fragment instance survives switching away and back.
     */
    private LeftPayListFragment leftPayListFragment;
    private RightPayListFragment rightPayListFragment;

    @SuppressLint("NewApi")
    private void findUI() {
        fragmentManager = getSupportFragmentManager();
        mLeftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        mLeftText = (TextView) findViewById(R.id.left_text);
        mLeftLine = (TextView) findViewById(R.id.left_line);
        mRightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        mRightText = (TextView) findViewById(R.id.right_text);
        mRightLine = (TextView) findViewById(R.id.right_line);
        mLeftLayout.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
        jumpToPage(mType);
    }


    /**
     * Only the exact string "left" selects the unpaid tab; "right", null or any other value
     * selects the overdue tab. The active tab shows its underline and uses text colour 0xffff8156,
     * while the other tab is drawn in 0xff666666 with its underline hidden.
     */
    private void jumpToPage(String id) {
        int typeId = 0;
        if ("left".equals(id)) {//未缴列表
            typeId = 1;
        } else {//欠缴列表
            typeId = 2;
        }

        switch (typeId) {
            case 1://未缴列表
                mLeftLine.setVisibility(View.VISIBLE);
                mRightLine.setVisibility(View.GONE);
                if (leftPayListFragment == null) {
                    leftPayListFragment = new LeftPayListFragment();
                }
                mLeftText.setTextColor(0xffff8156);
                mRightText.setTextColor(0xff666666);
                Fragment fragment = leftPayListFragment;
                // The isAdded check skips a redundant replace when the tab already shown is tapped
                // again. After a switch to the other tab this fragment has been replaced out, so
                // it is added again on return.
                if (!fragment.isAdded()) {
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit();
                }
                break;

            case 2://欠缴列表
                mLeftLine.setVisibility(View.GONE);
                mRightLine.setVisibility(View.VISIBLE);
                if (rightPayListFragment == null) {
                    rightPayListFragment = new RightPayListFragment();
                }
                mLeftText.setTextColor(0xff666666);
                mRightText.setTextColor(0xffff8156);
                Fragment fragment2 = rightPayListFragment;
                if (!fragment2.isAdded()) {
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment2).commit();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_my_money_pay_list);
        ((TextView) findViewById(R.id.menu_title)).setText("未缴列表");
        TextView payfor = (TextView) findViewById(R.id.menu_txt);
        payfor.setVisibility(View.GONE);//默认不可见
        payfor.setText("支付");
        payfor.setOnClickListener(this);
        findViewById(R.id.menu_back).setOnClickListener(this);
        // Must be read before findUI, which uses mType immediately.
        mType = getIntent().getStringExtra("type");
        findUI();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back://返回
                finish();
                break;

            case R.id.left_layout://未缴安键
                jumpToPage("left");
                break;

            case R.id.right_layout://欠缴按键
                jumpToPage("right");

                break;
            case R.id.menu_txt:// 支付
                Intent intent = new Intent(MyMoneyPayListActivity.this, TestActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
