/*
 * Shows one visitor pass passed in through the launching Intent and lets the user forward it as a
 * text message. setMyContentView inflates the layout; findView reads the CustomerEntity extra and
 * binds the views, and fillUi then copies the entity's fields into them. The send button builds a
 * greeting from the same entity and hands it to the device messaging app.
 */
package com.dd.community.business.base.customer;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.CustomerEntity;
import com.dd.community.utils.DateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 电子通行证发送界面
 */
public class CustomerDetailActivity extends BaseViewActivity implements View.OnClickListener {

	/**
	 * Read from the "customerDetails" extra in findView. It stays null when the extra is absent,
	 * and then fillUi leaves the fields blank and the send button does nothing.
	 */
	private CustomerEntity detail;
	/**
	 * 参数信息
	 */
	private TextView titleTxt = null;
	private TextView customerTime = null;
	private TextView customerName = null;
	private TextView customerSex = null;
	private TextView customerPlace = null;
	private TextView customerPassdword = null;
	/** 发送本次通行证 */
	private Button sendFriendBtn = null;

	@Override
	public void setMyContentView() {
		// findView must run before fillUi, because fillUi writes into the views and reads the
		// entity that findView assigns.
		this.setContentView(R.layout.customer_detail_view);
		findView();
		fillUi();
	}
	

	private void findView() {
		detail = (CustomerEntity) this.getIntent().getSerializableExtra(
				"customerDetails");
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		customerTime = (TextView) findViewById(R.id.validity_time_txt);
		customerName = (TextView) findViewById(R.id.customer_name_txt);
		customerSex = (TextView) findViewById(R.id.customer_sex_txts);
		customerPlace = (TextView) findViewById(R.id.customer_place_txt);
		customerPassdword = (TextView) findViewById(R.id.customer_password);
		sendFriendBtn = (Button) findViewById(R.id.customer_send_btn);
		sendFriendBtn.setOnClickListener(this);

	}

	private void fillUi() {
		titleTxt.setText(this.getResources().getString(R.string.customer_card));
		if (detail != null) {
			customerTime.setText(detail.getTime());
			customerName.setText(detail.getName());
			customerSex.setText(detail.getSex());
			customerPlace.setText(detail.getVistorPlace());
			customerPassdword.setText(detail.getPassdword());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.customer_send_btn:
			// 判断输入值
			if (detail == null) {
				return;
			}

			String pattern = "yyyy-MM-dd HH:mm:ss";
			Date convertResult = new Date();
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			try {
				// If the stored time does not match the pattern, the exception is only logged and
				// convertResult keeps the current time, so the message shows that time instead of
				// the pass's own.
				convertResult = format.parse(detail.getTime());
			} catch (ParseException e) {
				Log.e(this.getClass().getName(), e.getMessage());
			}
			DateBean dateBean = new DateBean(convertResult);
			String hour = null;
			String minute = null;
			// Pads to two digits: hour 9 becomes "09" and hour 14 stays "14". Minutes below follow
			// the same rule.
			if (dateBean.getHour() < 10) {
				hour = "0" + dateBean.getHour();
			} else {
				hour = dateBean.getHour() + "";
			}
			if (dateBean.getMinute() < 10) {
				minute = "0" + dateBean.getMinute();
			} else {
				minute = dateBean.getMinute() + "";
			}
			// 时间格式
			String showDate = dateBean.getCYearMonthDay() + hour + "时" + minute
					+ "分";

			String smsText;
			StringBuilder sb = new StringBuilder();
			sb.append("尊敬的");
			sb.append(detail.getName());

			// Only the exact value "男" picks the male salutation; any other value, including null,
			// falls to the female one.
			if ("男".equals(detail.getSex())) {
				sb.append("先生");
			} else {
				sb.append("女士");
			}
			sb.append(",您的访客通行证为：");
			sb.append(detail.getPassdword());
			sb.append(",请在入口处向保安出示.有效期截至");
			sb.append(showDate);
			sb.append(",感谢您的使用.");
			sb.append(detail.getVistorPlace());
			sb.append("【示例社区】");
			smsText = sb.toString();

			// 本人手机发送

			sendSMS(smsText);

			break;

		default:
			break;
		}

	}

	private void sendSMS(String smsBody) {
		// "smsto:" without a number leaves the recipient for the user to choose. The body is
		// prefilled through the sms_body extra, and the messaging app opens a draft rather than
		// sending it.
		Uri smsToUri = Uri.parse("smsto:");

		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		// 添加短信内容
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

}
