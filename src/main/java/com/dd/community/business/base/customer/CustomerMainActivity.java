/*
 * Collects a visitor's name, sex, visited house, visit reason and validity choice, sends them to
 * the server through HttpConn, and on success opens a detail screen built from the reply.
 * setMyContentView binds the views, then fillUi loads the resource-backed reason and validity
 * arrays and takes their first entries as defaults before any dialog can change them. The house
 * and reason pickers share one list dialog layout and NewCustomDialogAdapter of HouseEntity items,
 * using the name as label and the code as value; the validity picker is a plain AlertDialog. The
 * reply comes back on cRHandler, which reads the current name, house text, sex and dayOfDate to
 * build a CustomerEntity.
 */
package com.dd.community.business.base.customer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.NewCustomDialogAdapter;
import com.dd.community.mode.CustomerEntity;
import com.dd.community.mode.HouseEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CustomerMainRequest;
import com.dd.community.web.response.CustomerMainResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CustomerMainActivity extends BaseViewActivity implements View.OnClickListener{
	private TextView titleTxt = null;
	private TextView houseBuinessTxts;
	/**
	 * Code of the chosen house, sent as housecode; stays null when the shared house list is null
	 * or empty, because fillUi then never sets it.
	 */
	private String houseCode;
	/**
	 * Set in fillUi only when DataManager holds a non-empty house list; the house picker opens
	 * only while this is non-null and non-empty.
	 */
	List<HouseEntity> houseLists=null;
	/**
	 * House names in the same order as houseLists; only index 0 is read, for the initial label.
	 */
	private String[] houseL;
	private ImageView historyBtn;
	private Button nextBtn;
	private EditText customerName;
	private RadioGroup radioGroup;
	private RadioButton mNa;
	private RadioButton mNv;
	/**
	 * Holds nA or nV; starts as nA because fillUi checks the male button, and the radio listener
	 * switches it.
	 */
	private String checkSex;
	private ImageView showIcon = null;

	private String nV="female";
	/**
	 * Sent as visitorsex; cRHandler compares checkSex with the literal "male", so nA must keep
	 * that value for the sex label to come out right.
	 */
	private String nA="male";
	/**拜访原因id*/
	String[]reasonId;
	/**拜访原因value*/
	String[]reasonValue;
	/**有效期id*/
	String[]validityId;
	/**有效期value*/
	String[]validityValue;
	private TextView showReason;
	private TextView showValidity;
	/**
	 * Reason id sent in the request, kept paired with the label shown in showReason.
	 */
	private String showReasonTxt;
	private String showValidityTxt;
	/**
	 * Passed to WeekTestUtils.getDateAfter when a success reply arrives; only the validity dialog
	 * changes it.
	 */
	int dayOfDate=3;//默认三天
	@Override
	public void setMyContentView() {
		setContentView(R.layout.customer_main_view);
		// findView must run before fillUi, because fillUi writes into the views it looks up.
		findView();
		fillUi();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt=(TextView) findViewById(R.id.menu_title);
		historyBtn = (ImageView)findViewById(R.id.menu_next1);
		historyBtn.setImageResource(R.drawable.comment_tag);
		historyBtn.setOnClickListener(this);
		houseBuinessTxts=(TextView) findViewById(R.id.house_buiness_edit);
		houseBuinessTxts.setOnClickListener(this);
		showIcon = (ImageView) findViewById(R.id.more_house);
		showReason=(TextView) findViewById(R.id.show_reason);
		showReason.setOnClickListener(this);
		showValidity=(TextView) findViewById(R.id.show_validity);
		showValidity.setOnClickListener(this);
		nextBtn=(Button) findViewById(R.id.customer_next_btn);
		nextBtn.setOnClickListener(this);
		customerName=(EditText) findViewById(R.id.customer_name_edit);
	}
	private void fillUi() {
		initReasonData();//初始化数据
		// Requires the reason and validity arrays to have at least one entry each; an empty
		// resource array throws here.
		showReason.setText(reasonValue[0]);
		showReasonTxt=reasonId[0];
		// The validity label is set as fixed text while its id comes from validityId[0], and
		// dayOfDate keeps its initial 3.
		showValidity.setText("三天");
		showValidityTxt=validityId[0];
		titleTxt.setText(getResources().getString(R.string.customer_title));
		// When the house list is null or empty, houseCode stays null, the house text keeps its
		// layout value and the more icon is hidden.
		if (DataManager.getIntance(this).getLe().getHouses()!=null && DataManager.getIntance(this).getLe().getHouses().size()>0) {
			houseLists=DataManager.getIntance(this).getLe().getHouses();
			houseL=new String[houseLists.size()];
			for(int i=0;i<houseLists.size();i++){
				houseL[i]=houseLists.get(i).getHousename();
			}
			houseBuinessTxts.setText(houseL[0]);
			houseCode=houseLists.get(0).getHousecode();
			if (houseLists.size() > 0) {
				showIcon.setVisibility(View.VISIBLE);
			} else {
				showIcon.setVisibility(View.GONE);
			}
			
		} else {
			showIcon.setVisibility(View.GONE);
		}
		radioGroup=(RadioGroup) findViewById(R.id.r_group);
		mNa = (RadioButton)findViewById(R.id.nan_r);
		mNv = (RadioButton)findViewById(R.id.nv_r);
		mNa.setChecked(true);
		checkSex=nA;
		// Only the two known button ids change checkSex; any other id leaves the previous value.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.nan_r) {
					checkSex=nA;
				} else if (checkedId == R.id.nv_r) {
					checkSex=nV;
			    }
			}
		});
	}
	/**
	 * Copies the four resource arrays element by element into fields; reasonId pairs with
	 * reasonValue and validityId with validityValue by index, so the pickers rely on each pair
	 * having equal length.
	 */
	private void initReasonData() {
		String[] rid = getResources().getStringArray(R.array.reasion_id);
		reasonId=new String[rid.length];
		for (int i = 0; i < rid.length; i++) {
			reasonId[i]=rid[i];
		}
		String[] rv = getResources().getStringArray(R.array.reasion_value);
		reasonValue=new String[rv.length];
		for (int i = 0; i < rv.length; i++) {
			reasonValue[i]=rv[i];
		}
		String[] vid = getResources().getStringArray(R.array.validity_id);
		validityId=new String[vid.length];
		for (int i = 0; i < vid.length; i++) {
			validityId[i]=vid[i];
		}
		String[] vv = getResources().getStringArray(R.array.validity_value);
		validityValue=new String[vv.length];
		for (int i = 0; i < vv.length; i++) {
			validityValue[i]=vv[i];
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.house_buiness_edit:// 填写拜访房号
			// With no houses the tap does nothing, so houseCode stays null.
			if(houseLists!=null && houseLists.size()>0){
				String text="请选择房号";
				showDialogLists(houseLists,text);
			}
			break;
		case R.id.show_reason://拜访原因
			String text="请选择原因";
			showReasonLists(reasonValue,reasonId,text);
			break;
		case R.id.show_validity://有效期
			showValidityLists();
			break;
		case R.id.customer_next_btn:
			// Order matters: a blank trimmed name stops first, then a missing network, and only
			// after both checks is the loading dialog shown and the request sent.
			String customerN=customerName.getText().toString().trim();
			if(StringUtils.isBlank(customerN)){
				ToastUtil.showToast(getResources().getString(R.string.customer_name_null), CustomerMainActivity.this);
				return;
			}
			// Returning here happens before onLoading, so no loading dialog is left open for
			// cRHandler to dismiss.
			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
				return;
			}
			onLoading("");
			CustomerMainRequest customerR=new CustomerMainRequest();
			customerR.setCommcode(DataManager.getIntance(CustomerMainActivity.this).getCommcode());
			customerR.setHousecode(houseCode);
			customerR.setPhone(DataManager.getIntance(CustomerMainActivity.this).getPhone());
			customerR.setReasonid(showReasonTxt);
			// The userid field is filled with the same stored phone as phone.
			customerR.setUserid(DataManager.getIntance(CustomerMainActivity.this).getPhone());
			customerR.setValidityid(showValidityTxt);
			customerR.setVisitorname(customerN);
			customerR.setVisitorsex(checkSex);
			// The call returns at once; the loading dialog stays until cRHandler handles the
			// reply.
			HttpConn.getIntance().CustomerMain(cRHandler, customerR);
			break;
		case R.id.menu_next1://历史跳转
			Intent intentH = new Intent(CustomerMainActivity.this,CustomerHistoryActivity.class);
			startActivity(intentH);
			break;
		default:
			break;
		}
	}
	/**
	 * Passed as the third CustomDialog argument, which that constructor stores in layoutRes.
	 */
	private static int default_width = 160;
	@SuppressLint("NewApi")
	private void showDialogLists(final List<HouseEntity> houselist,String titles) {
		final Dialog dialog = new CustomDialog(this,R.style.customDialog,default_width);
		dialog.setCanceledOnTouchOutside(true);
		View sudokulistView = LayoutInflater.from(this).inflate(R.layout.customdialog,null);
		TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
		final ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
		final NewCustomDialogAdapter cdAdapter = new NewCustomDialogAdapter(this,houselist);
		mTitle.setText(titles);
		mlv.setAdapter(cdAdapter);
		//单个item选中点击处理
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				NewCustomDialogAdapter adapter = (NewCustomDialogAdapter) parent.getAdapter();
				List<HouseEntity> NCA = adapter.getList();
				for (int i = 0; i < NCA.size(); i++) {
					// A fresh HouseEntity replaces each index of DataManager's house list, so that
					// list must be at least as long as the adapter list or set throws.
					HouseEntity nC=new HouseEntity();
					if (i == position) {
						NCA.get(i).setSelect(true);
						houseLists.get(i).setSelect(true);
						nC.setHousecode(NCA.get(i).getHousecode());
						nC.setHousename(NCA.get(i).getHousename());
						nC.setSelect(true);
						DataManager.getIntance(CustomerMainActivity.this).getLe().getHouses().set(i,nC);
						houseBuinessTxts.setText(NCA.get(i).getHousename());
						// Reads from houselist, the list passed in, which onClick fills with the
						// houseLists field.
						houseCode=houselist.get(i).getHousecode();
					} else {
						NCA.get(i).setSelect(false);
						houseLists.get(i).setSelect(false);
						nC.setHousecode(NCA.get(i).getHousecode());
						nC.setHousename(NCA.get(i).getHousename());
						nC.setSelect(false);
						DataManager.getIntance(CustomerMainActivity.this).getLe().getHouses().set(i,nC);
					}
					cdAdapter.notifyDataSetChanged();
					dialog.cancel();
				}
			}
		});
		// 将布局设置给Dialog
		dialog.setContentView(sudokulistView);
		dialog.show();
	}
	
	@SuppressLint("NewApi")
	private void showReasonLists(String[] datas,String[] data,String title) {
		final Dialog dialog = new CustomDialog(this,R.style.customDialog,default_width);
		dialog.setCanceledOnTouchOutside(true);
		View sudokulistView = LayoutInflater.from(this).inflate(R.layout.customdialog,null);
		List<HouseEntity> reasons=new ArrayList<HouseEntity>();
		for (int i = 0; i < datas.length; i++) {
			HouseEntity param=new HouseEntity();
			param.setHousename(datas[i]);
			param.setHousecode(data[i]);
			reasons.add(param);
		}
		TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
		final ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
		final NewCustomDialogAdapter cdAdapter = new NewCustomDialogAdapter(this,reasons);
		// Pre-marks the item whose label equals the current showReason text; if showReason shows
		// reasonValue[2], item 2 opens marked.
		for (int j = 0; j < reasons.size(); j++) {
			if(showReason.getText().toString().equals(reasons.get(j).getHousename())){
				reasons.get(j).setSelect(true);
			}
			cdAdapter.notifyDataSetChanged();
		}
		mTitle.setText(title);
		mlv.setAdapter(cdAdapter);
		//单个item选中点击处理
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				System.out.println(" 原因 ");
				NewCustomDialogAdapter adapter = (NewCustomDialogAdapter) parent.getAdapter();
				List<HouseEntity> NCA = adapter.getList();
				for (int i = 0; i < NCA.size(); i++) {
					if (i == position) {
						NCA.get(i).setSelect(true);
						showReason.setText(NCA.get(i).getHousename());
						System.out.println("flagLable.get(i).getHousecode()"+NCA.get(i).getHousecode());
						// Stores the code, which is the reasonId entry at the clicked position,
						// for the next request.
						showReasonTxt=NCA.get(i).getHousecode();
					} else {
						NCA.get(i).setSelect(false);
					}
					cdAdapter.notifyDataSetChanged();
					dialog.cancel();
				}
			}
		});
		// 将布局设置给Dialog
		dialog.setContentView(sudokulistView);
		dialog.show();
	}
	
	/**
	 * Shows validityValue as the items; the clicked index also picks the matching entry of
	 * validityId.
	 */
	private void showValidityLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(CustomerMainActivity.this);
		dialog.setTitle(getResources().getString(R.string.validity_dialog_title));
		dialog.setItems(validityValue,new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showValidity.setText(validityValue[which]);
				// showValidityTxt receives the matching entry of validityId, which is the day count.
				showValidityTxt=validityId[which];
				// Both fields above are already set when parsing runs, so a non-numeric id leaves
				// them updated while dayOfDate keeps its old value and the NumberFormatException
				// escapes the click.
				dayOfDate=Integer.parseInt(validityId[which]);
				
			}
			});
		dialog.show();
	}
	/**
	 * Created as a field, so it handles messages on the activity's main thread. The loading dialog
	 * is dismissed for every message; MSG_OK_1 with a non-null response opens the detail screen,
	 * MSG_OTHER_ERROR expects a String in obj, and other codes do nothing more.
	 */
	private Handler cRHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 请求成功
				CustomerMainResponse customerMR = (CustomerMainResponse) msg.obj;
				if (customerMR != null) {
					CustomerEntity cue = new CustomerEntity();
					// The name is read again from the edit text at reply time, not taken from the
					// value sent.
					cue.setName(customerName.getText().toString().trim());
					cue.setPassdword(customerMR.getPassword());
					// The expiry date uses dayOfDate as it stands when the reply arrives; with the
					// default 3 it is three days after the date getDateAfter counts from.
					cue.setTime(WeekTestUtils.getDateAfter(dayOfDate));
					cue.setVistorPlace(houseBuinessTxts.getText().toString().trim());
					if("male".equals(checkSex)){
						cue.setSex("男");
					}else{
						cue.setSex("女");
					}
					Intent intent = new Intent(CustomerMainActivity.this,CustomerDetailActivity.class);
					// putExtra accepts this object only because CustomerEntity is Serializable or
					// Parcelable.
					intent.putExtra("customerDetails", cue);
					startActivity(intent);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CustomerMainActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Each constructor sets a transparent window background so only the inflated layout's own
	 * background shows; the three-argument form also keeps its third value in layoutRes.
	 */
	public class CustomDialog extends Dialog {
		Context context;
		// 定义自定义布局的资源文件id
		int layoutRes;

		public CustomDialog(Context context) {
			super(context);
			this.context = context;
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

		public CustomDialog(Context context, int theme, int width, int height) {
			super(context, theme);
			this.context = context;
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

		public CustomDialog(Context context, int theme, int resLayout) {
			super(context, theme);
			this.context = context;
			// 将自定义布局资源的id传入
			this.layoutRes = resLayout;
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

	}

}
