/*
 * Lets the signed-in user edit their cached profile and send only the changed fields to the
 * server. setMyContentView fills the form from the LoginReponseEntity held by DataManager. The OK
 * button then compares each form value with that entity on a worker thread: changed values go into
 * both the DdpersonmesRequest and lrEntityParam, and unchanged ones go into the request as "-1".
 * HttpConn.personmes reports back through finishHandler, which on success copies lrEntityParam
 * onto the cached entity before closing.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdpersonmesRequest;
import com.dd.community.utils.Constant;

import java.util.Calendar;

public class InfoChangeActivity extends BaseViewActivity implements
		View.OnClickListener {
	private TextView mFamily, mLove;
	private TextView mTitle;
	private EditText mNickName, mEmail,rName,tPhone;
	private RadioButton mNa, mNv;
	private RadioGroup radioGroup;
	private Button mOkBtn;
	private TextView mData;
	/**
	 * Holds nA or nV. Both fillData and the radio listener set it, and the save thread compares it
	 * with the cached sex.
	 */
	private String checkSex;
	/**
	 * Captured when the activity is built and used only as the date picker's initial date, so the
	 * picker does not start from the birthday shown.
	 */
	private Calendar cal = Calendar.getInstance();
	private static final int SHOW_TIME_DIALOG = 0x11001;
	private static String retMsg = "retMsg";
	/**
	 * lrEntity is the shared cached entity and is changed in place. lrEntityParam gets only the
	 * changed fields and leaves the rest null, so saveChanges can skip them.
	 */
	private LoginReponseEntity lrEntity, lrEntityParam;
	/**
	 * These are the literal values stored and sent as sex. Any cached sex other than nV, null
	 * included, is treated as male.
	 */
	private String nV = "female", nA = "male";
	private DdpersonmesRequest dr;
	private boolean ischange = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so the
	 * worker thread's results are handled there. The dialog is dismissed before the branch,
	 * whatever the outcome.
	 */
	private Handler finishHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			// Code 1001 closes the screen after the profile request. Any other code dismisses
			// the loading dialog and enables the OK button again.
			case Constant.MSG_OK_1:
				// Runs before finish so the cached entity holds the values just sent once the
				// screen is gone.
				saveChanges();
				finish();
				break;
			default:
				mOkBtn.setEnabled(true);
				break;
			}

			super.handleMessage(msg);

		};
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_info_change_view);
		lrEntityParam = new LoginReponseEntity();
		dr = new DdpersonmesRequest();
		// Both the user id and the phone of the request come from the stored login phone.
		dr.setUserid(DataManager.getIntance(this).getPhone());
		dr.setPhone(DataManager.getIntance(this).getPhone());
		lrEntity = DataManager.getIntance(this).getLe();
		mTitle = (TextView) findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mNickName = (EditText) findViewById(R.id.c_name);
		rName=(EditText)findViewById(R.id.real_name);
        tPhone=(EditText)findViewById(R.id.contact_phone);
		radioGroup = (RadioGroup) findViewById(R.id.r_group);
		mNa = (RadioButton) findViewById(R.id.nan_r);
		mNv = (RadioButton) findViewById(R.id.nv_r);
		// Also fires for the setChecked calls in fillData, which runs after this listener is
		// registered.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.nan_r) {
					checkSex = nA;

				} else if (checkedId == R.id.nv_r) {
					checkSex = nV;
				}

			}
		});
		mData = (TextView) findViewById(R.id.c_time);
		mFamily = (TextView) findViewById(R.id.c_fmaily);
		mFamily.setOnClickListener(this);
		mEmail = (EditText) findViewById(R.id.c_email);
		mLove = (TextView) findViewById(R.id.c_love);
		mLove.setOnClickListener(this);
		mData.setOnClickListener(this);
		mOkBtn = (Button) findViewById(R.id.ok_btn);
		mOkBtn.setOnClickListener(this);
		// Must come after every findViewById above, because fillData writes to all of these views.
		fillData(lrEntity);
	}

	private void fillData(LoginReponseEntity entity) {
		mTitle.setText(R.string.info_change);
		mNickName.setText(entity.getNickname());
		rName.setText(entity.getRealname());
		tPhone.setText(entity.getTelephone());
		mLove.setText(entity.getHobby());
		mFamily.setText(entity.getFamilycard());
		mEmail.setText(entity.getEmail());
		// A null or unknown sex falls to the else branch and selects male.
		if (entity.getSex() != null && entity.getSex().equals(nV)) {
			mNv.setChecked(true);
			checkSex = nV;
		}else {
			checkSex = nA;
			mNa.setChecked(true);
		} 
		// With no stored birthday, a default text is shown. That text differs from the null or
		// empty cached value, so saving without touching it still counts the birthday as changed.
		if (entity.getBirthday() != null && entity.getBirthday().length() > 0) {
			mData.setText(entity.getBirthday());
		} else {
			mData.setText(DDUtil.getBirtday());
		}

	}

	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		final String[] familys = getResources().getStringArray(R.array.family_sf);
		dialog.setItems(familys, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface ll, int which) {
				// Only the label changes; nothing is stored until OK is pressed.
				mFamily.setText(familys[which]);
				ll.dismiss();
			}
		});
		dialog.show();

	}

	private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based, so January arrives as 0 and is shown as "01"; day 5
			// becomes "05".
			mData.setText(String.format("%s-%s-%s", year,
					getData(monthOfYear + 1), getData(dayOfMonth)));
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data sets the hobby, whatever the request or result code, even
		// when labStr is missing.
		if (data != null) {
			String labStr = data.getStringExtra("labStr");
			mLove.setText(labStr);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.ok_btn:
			if (checkNet()) {
				final String nickName = mNickName.getText().toString();
				final String email = mEmail.getText().toString();
				final String love = mLove.getText().toString();
				final String family = mFamily.getText().toString();
				final String time = mData.getText().toString();
				final String real_name=rName.getText().toString();
				final String tel_Phone=tPhone.getText().toString();
                // Empty, 8 or 11 characters pass. A 10-character number shows the toast and breaks
                // out with the button still enabled.
                if (tel_Phone.length()==0 || tel_Phone.length()==8 || tel_Phone.length()==11) {

                } else {
                    ToastUtil.showToast("请输入有效的联系方式", this);
                    break;
                }
				// only changed fields are sent; unchanged ones are marked "-1"
				mOkBtn.setEnabled(false);
				// The comparisons and the request run off the UI thread; the fields they read were
				// captured as finals above.
				new Thread(new Runnable() {

					@Override
					public void run() {
						lrEntityParam = new LoginReponseEntity();
						ischange = false;
						// The form string is the receiver here, so a null cached real name or
						// telephone counts as a change.
						if(!real_name.equals(lrEntity.getRealname())){
							ischange=true;
							lrEntityParam.setRealname(real_name);
							dr.setRealname(real_name);
						}else{
							dr.setRealname("-1");
						}
                      
						if(!tel_Phone.equals(lrEntity.getTelephone())){
							ischange=true;
							lrEntityParam.setTelephone(tel_Phone);
							dr.setTelephone(tel_Phone);
						}else{
							dr.setTelephone("-1");
						}
						// These getters are dereferenced directly, so nickname, email, hobby and
						// family card must be non-null on the cached entity.
						if (!lrEntity.getNickname().equals(nickName)) {
							ischange = true;
							lrEntityParam.setNickname(nickName);
							dr.setNickname(nickName);
						}else{
							dr.setNickname("-1");
						}
						if (!lrEntity.getEmail().equals(email)) {
							ischange = true;
							lrEntityParam.setEmail(email);
							dr.setEmail(email);
						}else{
							dr.setEmail("-1");
						}
						if (!lrEntity.getHobby().equals(love)) {
							ischange = true;
							dr.setHobby(love);
							lrEntityParam.setHobby(love);
						}else{
							dr.setHobby("-1");
						}
						if (!time.equals(lrEntity.getBirthday())) {
							ischange = true;
							dr.setBirthday(time);
							lrEntityParam.setBirthday(time);
						}else{
							dr.setBirthday("-1");
						}
						if (!lrEntity.getFamilycard().equals(family)) {
							ischange = true;
							dr.setFamilycard(family);
							lrEntityParam.setFamilycard(family);
						}else{
							dr.setFamilycard("-1");
						}
						
						// A missing cached sex always sends checkSex.
						if (lrEntity.getSex() == null
								|| !lrEntity.getSex().equals(checkSex)) {
								ischange = true;
								dr.setSex(checkSex);
								lrEntityParam.setSex(checkSex);
						}else{
							dr.setSex("-1");
						}
						
						if(ischange){
							if (checkNet()) {
								HttpConn.getIntance().personmes(finishHandler, dr);
							}else{
								// Code 0 reaches the handler's default branch, which dismisses the
								// dialog and enables the OK button again.
								finishHandler.sendEmptyMessage(0);
							}
						}else{
							// Nothing changed, so no request is made and the cached entity is left
							// as is.
							finish();
						}
											
					}
				}).start();
			}
			break;
		case R.id.c_love:
			String p_love = mLove.getText().toString();
			Intent intent = new Intent(this, PersonalizedLabelsActivity.class);
			intent.putExtra("p_love", p_love);
			// The current hobby text is passed so the label screen can start from it; 3001 is not
			// checked when the result returns.
			startActivityForResult(intent, 3001);
			break;
		case R.id.c_time:
			showDialog(SHOW_TIME_DIALOG);
			break;
		case R.id.c_fmaily:
			this.showDialogLists();
			break;
		default:
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case SHOW_TIME_DIALOG:
			return new DatePickerDialog(this, listener, cal.get(Calendar.YEAR),
					cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		}
		return super.onCreateDialog(id);
	}

	/**
	 * A field is copied only if it was recorded as changed. A field cleared to an empty string is
	 * non-null, so it is copied.
	 */
	private void saveChanges() {
		if (lrEntityParam.getRealname() != null) lrEntity.setRealname(lrEntityParam.getRealname());
		if (lrEntityParam.getTelephone() != null) lrEntity.setTelephone(lrEntityParam.getTelephone());
		if (lrEntityParam.getNickname() != null) lrEntity.setNickname(lrEntityParam.getNickname());
		if (lrEntityParam.getEmail() != null) lrEntity.setEmail(lrEntityParam.getEmail());
		if (lrEntityParam.getHobby() != null) lrEntity.setHobby(lrEntityParam.getHobby());
		if (lrEntityParam.getBirthday() != null) lrEntity.setBirthday(lrEntityParam.getBirthday());
		if (lrEntityParam.getFamilycard() != null) lrEntity.setFamilycard(lrEntityParam.getFamilycard());
		if (lrEntityParam.getSex() != null) lrEntity.setSex(lrEntityParam.getSex());
	}

	/**
	 * Pads single digits to two characters: 7 gives "07", and 12 stays "12".
	 */
	private String getData(int num) {
		return num < 10 ? String.format("0%s", num) : String.valueOf(num);
	}

}
