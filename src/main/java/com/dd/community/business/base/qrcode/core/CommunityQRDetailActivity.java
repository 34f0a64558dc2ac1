/*
 * Shows the details behind a scanned QR code, either a plant record or an equipment record, both
 * passed in through the Intent. setMyContentView runs findView, which reads the extras, looks up
 * views and builds image options. It then runs fillUi, which picks the layout. The type extra
 * "flower" selects the plant layout, filled from the first plant entry. Any other non-null type
 * selects the equipment layout, with its name, image, install date and a list adapter over its
 * entries. A null type or a missing response leaves the layouts as inflated.
 */
package com.dd.community.business.base.qrcode.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.QRRequipmentsAdapter;
import com.dd.community.web.response.QREquipmentsResponse;
import com.dd.community.web.response.QRPlantsResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class CommunityQRDetailActivity extends BaseViewActivity implements View.OnClickListener {
	/** detail view **/
	private ImageButton backBtn = null;
	private TextView titleTxt = null;

	/** plant response **/
	private QRPlantsResponse plantLists;
	private QREquipmentsResponse equipmentstLists;
	private ImageView plantImage = null;
	private RelativeLayout plantLayout = null;
	private TextView plantTitle;
	private TextView plantDetail;
	private QRRequipmentsAdapter QRRAdapter = null;

	/** equipment response **/
	LinearLayout equipmentLayout = null;
	private ListView equipmentListView = null;
	private TextView equipmentName = null;
	private TextView installDate = null;
	private ImageView equipmentImage = null;
	private DisplayImageOptions options;

	/** flower or equipment **/
	String type;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.qr_scan_detail_view);
		findView();
		fillUi();

	}

	private void findView() {
		// getSerializableExtra returns null when an extra is absent, and fillUi checks each
		// response for null before using it.
		plantLists = (QRPlantsResponse) getIntent().getSerializableExtra("plantList");
		equipmentstLists = (QREquipmentsResponse) getIntent().getSerializableExtra("equipmentsList");
		type = getIntent().getStringExtra("type");

		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		plantImage = (ImageView) findViewById(R.id.qr_detail_image);
		plantLayout = (RelativeLayout) findViewById(R.id.plant_layout);
		plantTitle = (TextView) findViewById(R.id.qr_detail_title);
		plantDetail = (TextView) findViewById(R.id.qr_detail_txt);
		equipmentLayout = (LinearLayout) findViewById(R.id.equipment_layout);
		equipmentListView = (ListView) findViewById(R.id.equipment_listview);
		equipmentName = (TextView) findViewById(R.id.equipment_name);
		installDate = (TextView) findViewById(R.id.installdate);
		equipmentImage = (ImageView) findViewById(R.id.qr_equiments_images);

		//设置图片下载
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	private void fillUi() {

		// With no type extra, neither layout's visibility is changed.
		if (type != null) {
			if ("flower".equals(type)) {
				if (plantLists != null) {
					plantLayout.setVisibility(View.VISIBLE);
					equipmentLayout.setVisibility(View.GONE);

					// Only the first plant entry is shown. With an empty list the plant layout is
					// still visible, but its texts and image are not set.
					if (plantLists.getList().size() > 0) {
						titleTxt.setText(plantLists.getList().get(0).getName());
						// The image address is built by appending the entry's potname to a fixed
						// base address.
						ImageLoader.getInstance().displayImage(
								"http://community-app.example/image" + plantLists.getList().get(0).getPotname(), plantImage, options);
						plantTitle.setText(plantLists.getList().get(0).getName());
						plantDetail.setText(plantLists.getList().get(0).getDetail());
					}
				}
			} else {
				if (equipmentstLists != null) {
					plantLayout.setVisibility(View.GONE);
					equipmentLayout.setVisibility(View.VISIBLE);
					equipmentName.setText(equipmentstLists.getName());
					ImageLoader.getInstance().displayImage("http://community-app.example/image" + equipmentstLists.getPotname(),equipmentImage, options);
					installDate.setText(equipmentstLists.getInstalldate());
					titleTxt.setText(equipmentstLists.getName());
					// The adapter gets the equipment response's own list, which fills the list
					// view below the header fields.
					QRRAdapter = new QRRequipmentsAdapter(this, equipmentstLists.getList());
					equipmentListView.setAdapter(QRRAdapter);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			CommunityQRDetailActivity.this.finish();
			break;

		default:
			break;
		}
	}
}
