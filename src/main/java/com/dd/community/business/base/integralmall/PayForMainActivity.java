/*
 * Shows the result of an exchange, with an underlined line of text that opens
 * MyCreditsExchangeActivity when tapped and closes this screen. setMyContentView inflates the
 * layout, findUI looks up the views and prepares the link text, and uiAction applies the underline
 * and wires both clicks. uiAction depends on findUI having set content and linkText first.
 */
package com.dd.community.business.base.integralmall;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.dd.MyCreditsExchangeActivity;

/**
 * @ClassName PayForMainActivity
 * @Description 兑换结果页面
 * 
 */
public class PayForMainActivity extends BaseViewActivity implements
        View.OnClickListener {
    private ImageButton mBack;// 返回按钮
    private TextView mTitle;// 标题显示
    private TextView mJump;// 跳转；
    private String linkText;
    private SpannableString content;

    /**
     * (non-Javadoc)
     * 
     * @see com.dd.community.activity.BaseViewActivity#setMyContentView()
     */
    @Override
    public void setMyContentView() {

        setContentView(R.layout.pay_for_main);
        findUI();
        uiAction();

    }

    /**
     * 
     * @this方法 方法名：findUI 返回类型：void 主要是用来查找各个控件
     */
    private void findUI() {
        // 返回按钮
        mBack = (ImageButton) findViewById(R.id.menu_back);

        // 标题
        mTitle = (TextView) findViewById(R.id.menu_title);

        mJump = (TextView) findViewById(R.id.jump);

        linkText = new String("点击进入积分兑换，查看兑换记录。");

        // Wrapping the text as a SpannableString lets uiAction add the underline span afterwards.
        content = new SpannableString(linkText);

    }

    /**
     * 
     * @this方法 方法名：uiAction 返回类型：void 主要是给每个控件附上功能
     */
    private void uiAction() {

        // 返回按钮
        mBack.setOnClickListener(this);
        // 标题显示
        mTitle.setText("兑换结果");
        // The span covers the whole text, from 0 to linkText.length(), and is set with no flags.
        content.setSpan(new UnderlineSpan(), 0, linkText.length(),
                0);
        mJump.setText(content);
        mJump.setOnClickListener(this);
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:// 返回按钮
                finish();
                break;
            case R.id.jump://跳转到积分兑换记录页面
                Intent it = new Intent(PayForMainActivity.this,MyCreditsExchangeActivity.class);
                startActivity(it);
                // Finishing after startActivity removes the result page from the back stack, so
                // Back from the exchange records does not return here.
                finish();
                break;
        }

    }

}
