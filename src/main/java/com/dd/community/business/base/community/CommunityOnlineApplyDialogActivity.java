/*
 * Collects one participant's sign-up details (name, age, height, an 18-character ID, sex, remark
 * and a fee option) and hands them back to the calling screen as an ApplySubmitEntity result
 * instead of submitting them itself. setMyContentView reads the intent extras in findView,
 * prefills the form in edit mode, then requests the activity's fee options. applyListHandler
 * stores those options in onlineList, shows the fee row and sets a starting choice. Tapping the
 * fee text opens a list that overwrites costId, sCost and costName, and onClick copies these into
 * the result.
 */
package com.dd.community.business.base.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.ApplySubmitEntity;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.mode.CommunityOnlineApplyEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ApplyListRequest;
import com.dd.community.web.response.ApplyListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommunityOnlineApplyDialogActivity extends BaseViewActivity implements android.view.View.OnClickListener {

	private Button applyBtn = null;
	private EditText nameEdit = null;
	private EditText ageEdit = null;
	private EditText bodyHightEdit = null;
	private EditText identityEdit = null;

	private RadioButton manBtn = null;
	private RadioButton womanBtn = null;

	private RadioGroup radioG = null;
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private String type;

	private EditText  remarkEdit;

	/**
	 * Fee options from the server reply; positions here match standCosts and the rows of the
	 * picker dialog.
	 */
	List<CommunityOnlineApplyEntity> onlineList = new ArrayList<CommunityOnlineApplyEntity>();

	private LinearLayout costStandLayout = null;
	private TextView standerTxt;
	private ApplySubmitEntity applySe = null;
	/**
	 * Position of the entry being edited in the caller's list, returned unchanged with the result
	 * so the caller knows which entry to replace; defaults to 0.
	 */
	private int index = 0;
	/**
	 * Holds "male" or "female"; kept in step with the radio buttons by selectRadioBtn and fillUi,
	 * and copied into the result.
	 */
	private String sexValue;
	
	/**
	 * The activity whose uid keys the fee-list request; it must arrive as the "activityE" extra,
	 * because setMyContentView dereferences it.
	 */
	CommunityCenterEntity activityE;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.community_online_apply_add_view);
		findView();
		// fillUi depends on findView having set type, applySe and the edit fields first.
		fillUi(applySe);
		// The loading indicator is dismissed in applyListHandler, whichever reply arrives.
		onLoading("");
		ApplyListRequest applyRl = new ApplyListRequest();
		applyRl.setCommcode(DataManager.getIntance(this).getCommcode());
		applyRl.setPhone(DataManager.getIntance(this).getPhone());
		applyRl.setUid(activityE.getUid());
		HttpConn.getIntance().AcitivityApplyList(applyListHandler, applyRl);
	}

	private void findView() {

		index = getIntent().getIntExtra("index", 0);
		applySe = (ApplySubmitEntity) getIntent().getSerializableExtra(
				"editData");
		type = getIntent().getStringExtra("online_type");
		// Default agrees with manBtn being checked below, which also fires the listener and sets
		// "male" again.
		sexValue = "male";
		activityE = (CommunityCenterEntity)getIntent().getSerializableExtra("activityE");
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);

		nameEdit = (EditText) findViewById(R.id.name_edit);
		ageEdit = (EditText) findViewById(R.id.age_edit);
		bodyHightEdit = (EditText) findViewById(R.id.boday_hight_edit);
		identityEdit = (EditText) findViewById(R.id.identity_edit);

		radioG = (RadioGroup) findViewById(R.id.radio_group);
	    radioG.setOnCheckedChangeListener(new selectRadioBtn());
		manBtn = (RadioButton) findViewById(R.id.man_btn);
		manBtn.setChecked(true);
		womanBtn = (RadioButton) findViewById(R.id.woman_btn);

		applyBtn = (Button) findViewById(R.id.apply_btn);
		applyBtn.setOnClickListener(this);
		titleTxt.setText(R.string.online_apply_title);
		standerTxt = (TextView) findViewById(R.id.show_cost_txt);
		standerTxt.setOnClickListener(this);

	    remarkEdit = (EditText)findViewById(R.id.remark_edit);
		costStandLayout = (LinearLayout) findViewById(R.id.cost_stander_layout);
	}
	
	/**
	 * Prefills only in edit mode with an entity; any sex other than "male", null included, checks
	 * the woman button.
	 */
	private void fillUi(ApplySubmitEntity applySe) {
		if ("edit".equals(type) && applySe != null) {
			nameEdit.setText(applySe.getName());
			ageEdit.setText(applySe.getAge());
			bodyHightEdit.setText(applySe.getHeight());
			identityEdit.setText(applySe.getIdcard());
			remarkEdit.setText(applySe.getRemark());
			if ("male".equals(applySe.getSex())) {
				manBtn.setChecked(true);
				sexValue = "male";
			} else {
				womanBtn.setChecked(true);
				sexValue = "female";
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.apply_btn:
			String name = nameEdit.getText().toString().trim();
			String age = ageEdit.getText().toString().trim();
			String hight = bodyHightEdit.getText().toString().trim();
			String identity = identityEdit.getText().toString().trim();
			// Checks run in order (age, height, ID present, ID length) and stop at the first
			// failure with a toast. The length test is on the trimmed text, so a 17-character ID
			// is rejected.
			if (StringUtils.isBlank(age)) {
				ToastUtil.showToast(getResources().getString(R.string.age_toast), this);
				return;
			}
			if (StringUtils.isBlank(hight)) {
				ToastUtil.showToast(getResources().getString(R.string.hight_toast),
						this);
				return;
			}
			if (StringUtils.isBlank(identity)) {
				ToastUtil.showToast(getResources().getString(R.string.identity_toast),
						this);
				return;
			}
			if (identity.length()!=18) {
				ToastUtil.showToast(getResources().getString(R.string.identity_length_toast),
						this);
				return;
			}
			// Both branches build the same entity; only the edit branch also returns index, and
			// the two use different result codes.
			if ("edit".equals(type)) {
				Intent intent = new Intent();
				ApplySubmitEntity ae = new ApplySubmitEntity();
				ae.setAge(age);
				// A null fee field means no option was loaded or picked; it is sent as an empty
				// string.
				if (costId != null) {
					ae.setCostid(costId);
				} else {
					ae.setCostid("");
				}
				if (sCost != null) {
					ae.setCostmoney(sCost);
				} else {
					ae.setCostmoney("");
				}
				if (costName != null) {
					ae.setCostName(costName);
				} else {
					ae.setCostName("");
				}
				ae.setIdcard(identity);
				ae.setName(name);
				// Unlike the other fields, the remark is not trimmed.
				ae.setRemark(remarkEdit.getText().toString());
				ae.setHeight(hight);
				ae.setSex(sexValue);
				intent.putExtra("onlineEntity", ae);
				intent.putExtra("index", index);
				setResult(Constant.COMMUNITY_ONLINE_EDIT_ACTIVITY,
						intent);
				finish();
			} else {
				Intent intent = new Intent();
				ApplySubmitEntity ae = new ApplySubmitEntity();
				ae.setAge(age);
				if (costId != null) {
					ae.setCostid(costId);
				} else {
					ae.setCostid("");
				}
				if (sCost != null) {
					ae.setCostmoney(sCost);
				} else {
					ae.setCostmoney("");
				}
				if (costName != null) {
					ae.setCostName(costName);
				} else {
					ae.setCostName("");
				}
				ae.setIdcard(identity);
				ae.setName(name);
				ae.setRemark(remarkEdit.getText().toString());
				ae.setHeight(hight);
				ae.setSex(sexValue);
				intent.putExtra("onlineEntity", ae);
				setResult(
						Constant.COMMUNITY_ONLINE_START_ACTIVITY,
						intent);
				finish();
			}

			break;

		case R.id.show_cost_txt:
			// The picker opens only after fee options have arrived.
			if (onlineList.size() > 0) {
				showStandCostLists();
			}

			break;
		}
	}

	private class selectRadioBtn implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.man_btn:
				sexValue = "male";
				break;
			case R.id.woman_btn:
				sexValue = "female";
				break;
			}
		}
	}

	private void showStandCostLists() {
		// Rebuilt on every open. Each label is "￥money/name"; for example, money 50 and name adult
		// give "￥50/adult".
		standCosts = new String[onlineList.size()];
		for (int i = 0; i < onlineList.size(); i++) {
			standCosts[i] = "￥" + onlineList.get(i).getCostmoney() + "/"
					+ onlineList.get(i).getCostname();
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.stand_cost));
		dialog.setItems(standCosts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes standCosts and onlineList alike, because both are in the same
				// order.
				standerTxt.setText(standCosts[which]);
				costId = onlineList.get(which).getCostid();
				sCost = onlineList.get(which).getCostmoney();
				costName = onlineList.get(which).getCostname();
			}
		});
		dialog.show();
	}

	/**
	 * The current fee choice; null until the handler sets a starting value or the user picks one.
	 */
	String costId;
	String sCost;
	String[] standCosts;
	String costName;

	private Handler applyListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed before the switch so the indicator also closes on an error.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				applyR = (ApplyListResponse) msg.obj;
				// With no options the fee row is hidden and the cost fields stay null, so the
				// result carries empty strings.
				if (applyR == null || applyR.getList().size() <= 0) {
					costStandLayout.setVisibility(View.GONE);
				} else {
					// addAll appends; one request per screen means the list holds a single reply.
					onlineList.addAll(applyR.getList());
					if (onlineList.size() > 0) {
						// Edit mode restores the saved choice from applySe rather than the first
						// option; with no applySe, nothing is selected.
						if ("edit".equals(type)) {
							costStandLayout.setVisibility(View.VISIBLE);
							if (applySe != null) {
								costId = applySe.getCostid();
								costName = applySe.getCostName();
								sCost = applySe.getCostmoney();
								standerTxt.setText("￥" + applySe.getCostmoney()
										+ "/" + applySe.getCostName());
							}
						} else {
							// A new sign-up starts with the first option selected.
							costStandLayout.setVisibility(View.VISIBLE);
							standerTxt.setText("￥" + onlineList.get(0)
									.getCostmoney()
									+ "/"
									+ onlineList.get(0).getCostname());
							sCost = onlineList.get(0).getCostmoney();
							costId = onlineList.get(0).getCostid();
							costName = onlineList.get(0).getCostname();
						}
					}
				}
				break;
			// The server's error text arrives in msg.obj and is shown as a toast.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityOnlineApplyDialogActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	ApplyListResponse applyR;

}
