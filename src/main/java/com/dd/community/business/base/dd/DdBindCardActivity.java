/*
 * Binds a property to the logged-in account. The user enters a card or identity number, which is
 * sent with the login entity's community code and the stored phone. The reply's community code,
 * validation flag, houses and staff flag are copied into the login entity kept from DataManager.
 * That entity is then passed to DataManager.getMenuItem, written out through DDUtil.writeFileData,
 * and the screen closes. Tapping an entry in the community phone list dials its number. The
 * community name shown comes from DataManager's getCb.
 */
package com.dd.community.business.base.dd;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CommunityPhoneAdapter;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdbindidcardRequest;
import com.dd.community.utils.Constant;

public class DdBindCardActivity extends BaseViewActivity implements View.OnClickListener{
	
	private EditText mBindCard;
	private TextView mCommunityName;
	private Button mSubmit;
	private ListView mCommPhoneList;
	private CommunityPhoneAdapter cpAdapter;
	/**
	 * Taken from getLe when the screen is built and changed in place on a successful bind.
	 */
	private LoginReponseEntity loginReponseEntity;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_bindcard_view_home);
		findViewById(R.id.menu_back).setOnClickListener(this);
		((TextView)findViewById(R.id.menu_title)).setText("房产绑定");
		
		loginReponseEntity = DataManager.getIntance(this).getLe();
		mBindCard = (EditText) findViewById(R.id.bindcard_card_name_text);
		mCommunityName = (TextView) findViewById(R.id.bindcard_community_name_text);
		mSubmit = (Button) findViewById(R.id.bindcard_submit_btn);
		mSubmit.setOnClickListener(this);
		mCommPhoneList = (ListView) findViewById(R.id.custom_dialog_listview);
		// Without a phone list the ListView gets no adapter and stays empty, though the click
		// listener is still set.
		if (DataManager.getIntance(this).getPhones() != null) {
			cpAdapter = new CommunityPhoneAdapter(this,
					DataManager.getIntance(this).getPhones());
			mCommPhoneList.setAdapter(cpAdapter);
		}
		mCommPhoneList.setDividerHeight(0);
		mCommPhoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 点击事件
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						try {
							// Each item's text is split on ':' and the second piece is dialled. An
							// item with no ':' is dialled whole.
							String[] values = String.valueOf(
									parent.getItemAtPosition(position)).split(
									":");
							if (values.length > 0) {
								callPhone(values.length > 1 ? values[1] : values[0]);
							}
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						}

					}
				});
		loadData();
	}
	
	private void loadData(){
		mCommunityName.setText(DataManager.getIntance(this).getCb().getCommname());
	}
	
	/**
	 * Handles the reply to the request sent in onClick, closing the loading dialog first.
	 * MSG_OTHER_ERROR and MSG_OUT_TIME both carry their message text in msg.obj.
	 */
	private Handler mhandler = new Handler(){
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				Toast.makeText(DdBindCardActivity.this,"绑定成功!", Toast.LENGTH_SHORT).show();
				LoginReponseEntity lr = (LoginReponseEntity) msg.obj;
				// The success toast shows even when msg.obj is null. The entity is merged, saved
				// and the screen closed only when a LoginReponseEntity is present; otherwise the
				// screen stays open.
				if(null !=lr ){
					loginReponseEntity.setCommcode(lr.getCommcode());
					loginReponseEntity.setIsvalidator(lr.getIsvalidator());
					loginReponseEntity.setHouses(lr.getHouses());
					loginReponseEntity.setIshaslifestaff(lr.getIshaslifestaff());
					// The fields are copied before this call and the file write, so both receive
					// the new houses and community code.
					DataManager.getIntance(DdBindCardActivity.this).getMenuItem(loginReponseEntity);
					DDUtil.writeFileData(DdBindCardActivity.this, loginReponseEntity);
					finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, DdBindCardActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String err = (String) msg.obj;
				ToastUtil.showToast(err, DdBindCardActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.bindcard_submit_btn://确认绑定
			String card = mBindCard.getText().toString().trim();
			if (card.length() > 0) {
				// Two network checks run in turn. CommunityUtil.checkNetwork shows the net_error
				// toast and returns. checkNet() then gates the request itself, so a request goes
				// out only when both pass.
				if (!CommunityUtil.checkNetwork(this)) {
					ToastUtil.showToast(
							getResources().getString(R.string.net_error), 
							this
						);
					return;
				}
				if (checkNet()) {
					onLoading("");
					DdbindidcardRequest dr = new DdbindidcardRequest();
					dr.setCardnumber(card);
					// The community code comes from the login entity, while the name shown on
					// screen comes from getCb.
					dr.setCommcode(loginReponseEntity.getCommcode());
					dr.setPhone(DataManager.getIntance(this).getPhone());
					dr.setUserid(DataManager.getIntance(this).getPhone());
					HttpConn.getIntance().ddbindidcard(mhandler, dr, this);
				}
			} else
				ToastUtil.showToast(getResources().getString(
						R.string.input_identity_check_num), this);
			break;
		}
	}
	

}
