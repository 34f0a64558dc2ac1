/*
 * Shows the venues available for rent. When the network check passes, it sets the title and
 * adapter, wires item taps and requests the venue list, whose reply reaches plHandler and is
 * appended to placeLists. Tapping a venue opens PlaceRentOrderActivity with that venue as
 * "placeE". The top-right icon opens PlaceHistoryActivity, and the back button finishes.
 */
package com.dd.community.business.base.rent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PlaceRentGAdapter;
import com.dd.community.mode.PlaceRentEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PlaceRentListRequest;
import com.dd.community.web.response.PlaceRentResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆出租
 * */
public class PlaceRentActivity extends BaseViewActivity implements
		OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private ListView placeRentGridView = null;
	private PlaceRentGAdapter placeRentGAdapter = null;
	private List<PlaceRentEntity> placeLists = new ArrayList<PlaceRentEntity>();

	@Override
	public void setMyContentView() {
		setContentView(R.layout.place_rent_main_view);
		findView();
		fillUi();
	}

	private void findView() {
		// The back button's listener is set twice, here and through backBtn below; both set the
		// same listener.
		findViewById(R.id.menu_back).setOnClickListener(this);
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		placeRentGridView = (ListView) findViewById(R.id.place_rent_gridview);
		// menu_next1 is turned into a visible icon button that leads to the booking history
		// screen.
		menuNext =(ImageView) findViewById(R.id.menu_next1);
		menuNext.setImageResource(R.drawable.comment_tag);
		menuNext.setVisibility(View.VISIBLE);
		menuNext.setOnClickListener(this);
	}
	private ImageView menuNext;

	private void fillUi() {
		// With no network, only a toast is shown: no title, adapter or item click handler is set,
		// and no request is sent, so the list stays empty.
		if (!CommunityUtil.checkNetwork(PlaceRentActivity.this)) {
			ToastUtil
					.showToast(getResources().getString(R.string.net_error), this);
		} else {
			titleTxt.setText(getResources().getString(R.string.venue_rental));
			placeRentGAdapter = new PlaceRentGAdapter(PlaceRentActivity.this,
					placeLists);
			placeRentGridView.setAdapter(placeRentGAdapter);
			placeRentGridView.setOnItemClickListener(new onItemClick());
			onLoading(getResources().getString(R.string.loading_data));
			PlaceRentListRequest request = new PlaceRentListRequest();
			request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			request.setPhone(DataManager.getIntance(PlaceRentActivity.this).getPhone());
			// The reply arrives on plHandler, which dismisses the loading dialog shown just above.
			HttpConn.getIntance().placeRentList(plHandler, request);
		}

	}

	private Handler plHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				PlaceRentResponse prrResponse = (PlaceRentResponse) msg.obj;
				// Results are appended and the list is never cleared here, so every successful
				// response adds its venues to those already shown.
				if (prrResponse != null && prrResponse.getList().size() > 0) {
					placeLists.addAll(prrResponse.getList());
					placeRentGAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PlaceRentActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next1:
			Intent intentHistory=new Intent(PlaceRentActivity.this,PlaceHistoryActivity.class);
			// With no break here, control falls through to default, which only breaks, so nothing
			// else runs.
			startActivity(intentHistory);
		default:
			break;
		}
	}

	private class onItemClick implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int postion,
				long id) {
			PlaceRentEntity placeEntity = (PlaceRentEntity) parent
					.getItemAtPosition(postion);
			Intent intentPlaceRO = new Intent(PlaceRentActivity.this,
					PlaceRentOrderActivity.class);
			// The chosen venue entity is passed whole so that the order screen can read it back
			// from the "placeE" extra.
			intentPlaceRO.putExtra("placeE", placeEntity);
			startActivity(intentPlaceRO);

		}
	}
}
