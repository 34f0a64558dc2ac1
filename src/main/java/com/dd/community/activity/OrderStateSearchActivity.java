/*
 * Shows the outcome of an order as read-only fields, filled from an OrderStateSearchResponse
 * passed in the launching intent, and can flash the score earned. findUi reads the extras
 * "nowbuy", "orderDetail", "score" and "class" and binds the views. fillView then copies the order
 * fields into those views. Closing with the title-bar button or the back key works in one of two
 * ways. It simply finishes, or, when a "class" extra names an activity, it broadcasts a request to
 * close the product detail page, starts that activity with FLAG_ACTIVITY_CLEAR_TOP and then
 * finishes.
 */
package com.dd.community.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.application.CommunityApplication;
import com.dd.community.web.response.OrderStateSearchResponse;

public class OrderStateSearchActivity extends BaseViewActivity implements
        OnClickListener {

    public TextView orderNum, orderDate, payIntegration, payddMoney,
            orderState;
    public Button okBtn, cancleBtn;
    private TextView titleTxt;
    String buyType;// 是否进行购买
    private OrderStateSearchResponse orderD;

    private ImageButton nextBtn;
    /**
     * Holds a fully qualified activity class name from the "class" extra; null means closing only
     * finishes this screen.
     */
    private String orderClass;// 订单有没有购物的动作
    CommunityApplication application = null;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.pay_custom_dialog);
        application = new CommunityApplication();
        // findUi has to run first, because fillView writes into the views it binds and reads the
        // orderD it sets.
        findUi();
        fillView();

    }

    private void findUi() {
        buyType = getIntent().getStringExtra("nowbuy");
        orderD = (OrderStateSearchResponse) getIntent().getSerializableExtra(
                "orderDetail");
        // A separately inflated copy of the layout is passed as the anchor view to
        // showScoreDialog.
        view = LayoutInflater.from(this).inflate(
                R.layout.pay_custom_dialog, null);
        score = getIntent().getStringExtra("score");

        // The score is shown only when the extra is present and parses to a positive integer; for
        // example, "5" shows it and "0" does not. A non-numeric string makes parseInt throw
        // NumberFormatException.
        if (score != null) {
            if (Integer.parseInt(score) > 0) {
                showScoreDialog(view, score, this);
            }
        }

        orderClass = getIntent().getStringExtra("class");
        titleTxt = (TextView) findViewById(R.id.menu_title);
        orderNum = (TextView) findViewById(R.id.order_num_txt);
        orderDate = (TextView) findViewById(R.id.order_date_txt);
        payIntegration = (TextView) findViewById(R.id.pay_dd_jf_txt);
        payddMoney = (TextView) findViewById(R.id.pay_dd_money_txt);
        orderState = (TextView) findViewById(R.id.pay_dd_state_txt);
        nextBtn = (ImageButton) findViewById(R.id.menu_back);
        nextBtn.setBackgroundResource(R.drawable.close_btns);

        nextBtn.setOnClickListener(this);

    }

    // 填充订单的数据
    private void fillView() {
        titleTxt.setText(getResources().getString(
                R.string.order_detail_success_txt));
        // Without an "orderDetail" extra the fields keep the text from the layout.
        if (orderD != null) {
            orderNum.setText(orderD.getOrderid());
            orderDate.setText(orderD.getOrderdate());
            payIntegration.setText(orderD.getIntegration());
            payddMoney.setText(orderD.getMoney());
            orderState.setText(orderD.getStatename());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:

                // Errors raised while navigating are printed, and the screen stays open.
                if (orderClass != null) {
                    try {
                        IntentClass();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key takes the same close path as the title-bar button; the event is still
        // passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderClass != null) {
                try {
                    IntentClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面跳转
     *
     * @throws Exception
     */
    @SuppressWarnings("rawtypes")
    private void IntentClass() throws Exception {

        if (buyType != null && "No".equals(buyType)) {
        }
        try {
            // orderClass has to name a loadable class. If forName or newInstance throws, the catch
            // prints the error and nothing is broadcast or started.
            Class cls = Class.forName(orderClass);
            // newInstance needs an accessible no-argument constructor; the new object is not kept.
            cls.newInstance(); // new一个instance出来
            finishBeforeDetail();
            Intent intent = new Intent(this, cls);
            // If the target activity is already in the task, the activities above it are cleared
            // and it is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通知关闭商品详情页面
    public void finishBeforeDetail() {
        // Any receiver registered for this action gets the request to close the product detail
        // page.
        Intent intent = new Intent("com.dd.community.finish_shopdetail");
        sendBroadcast(intent);
    }
}
