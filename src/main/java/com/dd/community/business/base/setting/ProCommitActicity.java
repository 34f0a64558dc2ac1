/*
 * Lets the user submit a problem report and call the community's phone numbers. The OK button
 * sends the text with phone, community code, client type, a fixed version, screen size and SDK
 * level through HttpConn, and a loading dialog shows until handler gets the reply. The header
 * phone icon opens a dialog listing phoneList, which setMyContentView builds once by splitting the
 * stored telephone string on commas. Picking an entry dials it and closes the dialog.
 */
package com.dd.community.business.base.setting;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CustomDialogAdapter;
import com.dd.community.business.base.qrcode.core.StringUtils;
import com.dd.community.custom.view.UTDialogAnimation;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SetquestionRequest;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题提交
 * 
 */
public class ProCommitActicity extends BaseViewActivity implements
		View.OnClickListener {

	private TextView mTitle;
	private Button mOkBtn;
	private ImageView mNext;
	private EditText mProblemEdit;
	
	/**
	 * A new dialog is created each time showCustomeDialog runs, and the cancel and item listeners
	 * close whichever instance this field holds at that moment.
	 */
	UTDialogAnimation customDialog = null;
	List<String> phoneList = new ArrayList<String>();

	@Override
	public void setMyContentView() {
		setContentView(R.layout.setting_procommit_view);

		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.problem_commit);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mOkBtn = (Button) findViewById(R.id.ok_btn);
		mProblemEdit = (EditText) findViewById(R.id.problem_edt);
		mOkBtn.setOnClickListener(this);
		mNext = (ImageView) findViewById(R.id.menu_next1);
		mNext.setImageResource(R.drawable.ic_home_phone);
		mNext.setOnClickListener(this);
		
		initPhoneList();
	}
	
	/**
	 * Dialog显示电话
	 */
	private void showCustomeDialog() {
		View dialog_view = getLayoutInflater().inflate(
				R.layout.custom_dialog_view, null);
		ListView phoneListView = (ListView) dialog_view
				.findViewById(R.id.custom_dialog_listview);
		
		TextView cancle = (TextView) dialog_view.findViewById(R.id.cancle_control);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		// The adapter gets phoneList as initPhoneList filled it; the list is not rebuilt when the
		// dialog opens.
		CustomDialogAdapter cdAdapter = new CustomDialogAdapter(
				ProCommitActicity.this, phoneList);
		phoneListView.setAdapter(cdAdapter);

		customDialog = new UTDialogAnimation(this);
		customDialog.showDialog(dialog_view, 0, 0, getResources().getString(R.string.phone_list_title));

		phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An entry may be written as label:number; the second colon-separated part is
				// dialed if there is one, otherwise the whole entry. For example, A:123 dials 123
				// and 456 dials 456.
				String values[] = String.valueOf(
						parent.getItemAtPosition(position)).split(":");
				if(values.length > 0){
					callPhone(values.length > 1 ? values[1] : values[0]);
				}
				
				customDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.ok_btn:
			String mProblemStr = mProblemEdit.getText().toString();
			// Text that fails StringUtils.isNull or has length 0 is rejected with a toast, and no
			// request is sent.
			if (StringUtils.isNull(mProblemStr) || !(mProblemStr.length() > 0)) {
				ToastUtil.showToast(getResources().getString(R.string.problem_commit_totast), ProCommitActicity.this);
				return;
			}
			SetquestionRequest sr = new SetquestionRequest();
			sr.setPhone(DataManager.getIntance(this).getPhone());
			sr.setDetail(mProblemStr);
			sr.setClienttype("android");
			sr.setVersion("v3.1.1");
			sr.setCommcode(DataManager.getIntance(this).getCommcode());
			// The resolution is built from the base activity's display fields as width*height; for
			// example, 1080 and 1920 give 1080*1920.
			sr.setResolution(mDisplayWidth + "*" + mDisplayHeight);
			// Build.VERSION.SDK gives the SDK level as a string.
			sr.setOsversion(Build.VERSION.SDK);
			this.onLoading("");
			HttpConn.getIntance().setquestion(handler, sr);
			break;
		case R.id.contact_phone_btn:
			callPhone(DataManager.getIntance(this).getCb().getTelphone());
			break;
		case R.id.menu_next1:
			String phonesValue = DataManager.getIntance(this).getCb().getTelphone();
			// An empty telephone string shows a toast instead of the dialog.
			if(phonesValue.length() > 0){
				showCustomeDialog();
			}else{
				ToastUtil.showToast(getResources().getString(R.string.phone_null_totast), this);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 显示电话
	 */
	private void initPhoneList(){
		phoneList.clear();
		// The string is split on commas, so a,b gives two entries; an empty string gives one empty
		// entry.
		String phones[] = DataManager.getIntance(this).getCb().getTelphone().split(",");
		for (int i = 0; i < phones.length; i++) {
			phoneList.add(phones[i]);
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The loading dialog closes for every reply. On success the user is thanked and the
			// screen finishes; on an error or a timeout, the text carried in msg.obj is shown.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 请求成功
				ToastUtil.showToast("感谢你的反馈！我们会尽快处理！", ProCommitActicity.this);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ProCommitActicity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg , ProCommitActicity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

}
