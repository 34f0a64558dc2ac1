/*
 * Fragment form of the property-binding screen. The entered card number is sent with the login
 * entity's community code and the stored phone. A successful reply's community code, validation
 * flag, houses and staff flag are merged into the entity kept from DataManager.getLe. That entity
 * is then passed to getMenuItem and written to a file. The fragment stays on screen after a bind.
 * Tapping an entry in the community phone list dials its number. An optional "type" argument is
 * read into flag.
 */
package com.dd.community.business.base.dd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.CommunityPhoneAdapter;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdbindidcardRequest;
import com.dd.community.utils.Constant;

public class DdBindCardFragment extends BaseFragment implements View.OnClickListener{

	private EditText mBindCard;
	private TextView mCommunityName;
	private Button mSubmit;
	private ListView mCommPhoneList;
	private CommunityPhoneAdapter cpAdapter;
	private LoginReponseEntity loginReponseEntity;
	private int flag = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dd_bindcard_view_fragment, null);
		// Views are looked up in the freshly inflated view, because getView() returns null until
		// onCreateView returns.
		setMyContentView(view);
		return view;
	}
	public void setMyContentView(View view) {
		
		// A missing arguments bundle or a missing "type" key leaves flag at 0.
		if(getArguments()!= null){
			flag = getArguments().getInt("type", 0);
		}
		
		loginReponseEntity = DataManager.getIntance(getActivity()).getLe();
		mBindCard = (EditText) view.findViewById(R.id.bindcard_card_name_text);
		mCommunityName = (TextView) view.findViewById(R.id.bindcard_community_name_text);
		mSubmit = (Button) view.findViewById(R.id.bindcard_submit_btn);
		mSubmit.setOnClickListener(this);
		mCommPhoneList = (ListView) view.findViewById(R.id.custom_dialog_listview);
		// With no phone list from DataManager the list has no adapter and shows nothing.
		if (DataManager.getIntance(getActivity()).getPhones() != null) {
			cpAdapter = new CommunityPhoneAdapter(getActivity(),
					DataManager.getIntance(getActivity()).getPhones());
			mCommPhoneList.setAdapter(cpAdapter);
		}
		mCommPhoneList.setDividerHeight(0);
		mCommPhoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 点击事件
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						try {
							String[] values = String.valueOf(
									parent.getItemAtPosition(position)).split(
									":");
							if (values.length > 0) {
								// Dials the text between the first and second ':' of the tapped
								// item. When there is no ':', the whole item is dialled.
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
		mCommunityName.setText(DataManager.getIntance(getActivity()).getCb().getCommname());
	}
	
	/**
	 * Receives the reply to the request sent in onClick. The dialog is dismissed before the
	 * activity check, so it closes even when the fragment is no longer attached. With no activity
	 * the reply is dropped, since every branch needs a Context for toasts, DataManager or the file
	 * write.
	 */
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case Constant.MSG_OK_1:
				Toast.makeText(getActivity(),"绑定成功!", Toast.LENGTH_SHORT).show();
				LoginReponseEntity lr = (LoginReponseEntity) msg.obj;
				// A null reply shows only the success toast, and nothing is merged or saved.
				if(null !=lr ){
					loginReponseEntity.setCommcode(lr.getCommcode());
					loginReponseEntity.setIsvalidator(lr.getIsvalidator());
					loginReponseEntity.setHouses(lr.getHouses());
					loginReponseEntity.setIshaslifestaff(lr.getIshaslifestaff());
					// Runs after the fields are copied, so the menu and the saved file both see
					// the new houses and community code.
					DataManager.getIntance(getActivity()).getMenuItem(loginReponseEntity);
					DDUtil.writeFileData(getActivity(), loginReponseEntity);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			// Timeout and other errors both carry their message text in msg.obj.
			case Constant.MSG_OUT_TIME:
				String err = (String) msg.obj;
				ToastUtil.showToast(err, getActivity());
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the submit button is handled here. Input that is empty or only spaces shows the
		// input_identity_check_num prompt instead of sending.
		case R.id.bindcard_submit_btn://确认绑定
			String card = mBindCard.getText().toString().trim();
			if (card.length() > 0) {
				onLoading("");
				DdbindidcardRequest dr = new DdbindidcardRequest();
				dr.setCardnumber(card);
				// The community code comes from the login entity, while the name shown comes from
				// getCb.
				dr.setCommcode(loginReponseEntity.getCommcode());
				dr.setPhone(DataManager.getIntance(getActivity()).getPhone());
				dr.setUserid(DataManager.getIntance(getActivity()).getPhone());
				HttpConn.getIntance().ddbindidcard(mhandler, dr, getActivity());
			} else
				ToastUtil.showToast(getResources().getString(
						R.string.input_identity_check_num), getActivity());
			break;
		}
	}
	

}
