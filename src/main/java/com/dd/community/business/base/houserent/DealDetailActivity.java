/*
 * Shows one rental or sale listing, passed as the serializable "House" extra, with the "type"
 * extra telling "rent" from other types. findView binds the views and image options. fillUi fills
 * the text from the entity and then requests extra detail from the server. hdHandler receives the
 * facilities text and the image list and builds ViewPager pages through getView. Each page loads
 * its image asynchronously, and tapping an image opens ViewPagerActivity at that index with the
 * whole list. The contact button opens the dialer with the listing's phone number.
 */
package com.dd.community.business.base.houserent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.adapter.ViewPagerAdapter;
import com.dd.community.mode.HouseRentEntity;
import com.dd.community.mode.ImageBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.HouseDetailRequest;
import com.dd.community.web.response.HouseDetailResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**租售详情
 *
 */

public class DealDetailActivity extends BaseViewActivity implements
		View.OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private ViewPager viewPager;
	/**
	 * Shared by hdHandler, getView and the full-screen viewer intent. It is cleared and refilled
	 * on every successful reply.
	 */
	private ArrayList<ImageBean> imageLists = new ArrayList<ImageBean>();
	HouseRentEntity houseRE = null;
	private String type;
	private TextView houseDetailTitle = null;
	private TextView houseRentMoney = null;
	private TextView houseStyle = null;
	private TextView houseArea = null;
	private TextView houseType = null;
	private TextView houseFitment = null;
	private TextView houseOrientation = null;
	private TextView houseFloor = null;
	private TextView houseMark = null;
	private Button contactPhoneBtn = null;
	ViewPagerAdapter hpAdapter = null;
	private DisplayImageOptions options;
	/**
	 * dismissDialog runs first to close the loading dialog opened by fillUi, whatever the reply.
	 */
	private Handler hdHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				HouseDetailResponse hdResponse = (HouseDetailResponse) msg.obj;
				// Cleared even when the reply is null or has no images. In that case the pager
				// keeps its previous adapter.
				imageLists.clear();
				if (hdResponse != null) {
					houseMark.setText("配套设施:"+hdResponse.getDetail());
				}
				if (hdResponse != null && hdResponse.getList() != null
						&& hdResponse.getList().size() > 0) {
					imageLists.addAll(hdResponse.getList());
					// A new adapter is built from freshly inflated pages on each reply with
					// images.
					hpAdapter = new ViewPagerAdapter(getView(imageLists));
					viewPager.setAdapter(hpAdapter);
				}
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, DealDetailActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void setMyContentView() {
		// findView must run before fillUi, because fillUi reads houseRE, type and the bound views.
		setContentView(R.layout.house_rent_detail_view);
		findView();
		fillUi();

	}

	/**
	 * 设置无图默认图片
	 * 
	 * @return
	 */
	private List<ImageBean> setNoImageSource() {
		// Builds a one-element list holding a default image path and an empty description.
		List<ImageBean> lists = new ArrayList<ImageBean>();
		ImageBean imageDefault = new ImageBean();
		imageDefault.setPholist("default/default.jpg");
		imageDefault.setPholistdesc("");
		lists.add(imageDefault);
		return lists;
	}

	private void findView() {
		houseRE = (HouseRentEntity) getIntent().getSerializableExtra("House");
		type = getIntent().getStringExtra("type");

		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		houseDetailTitle = (TextView) findViewById(R.id.house_detail_title);
		houseRentMoney = (TextView) findViewById(R.id.rent_money);
		houseStyle = (TextView) findViewById(R.id.house_style);
		houseArea = (TextView) findViewById(R.id.house_square_txt);
		houseType = (TextView) findViewById(R.id.house_type);
		houseFitment = (TextView) findViewById(R.id.house_fitment);
		houseOrientation = (TextView) findViewById(R.id.house_orientation);
		houseFloor = (TextView) findViewById(R.id.house_floor);
		houseMark = (TextView) findViewById(R.id.remark_txt);
		contactPhoneBtn = (Button) findViewById(R.id.contact_phone_btn);
		contactPhoneBtn.setOnClickListener(this);
		// 默认图片加载
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)) // 是否圆角效果
				.build();

	}

	private void fillUi() {
		if (houseRE != null) {
			titleTxt.setText(houseRE.getTitle());
			houseDetailTitle.setText(houseRE.getTitle());
			if (houseRE.getCost() != null) {
				// Rent shows the cost string as is. Any other type parses it and divides by 10000
				// to show it in 万元 with two decimals, e.g. "1250000" becomes "125.00万元". A
				// non-numeric cost makes parseDouble throw NumberFormatException.
				if ("rent".equals(type)) {
					houseRentMoney.setText("租金:" + houseRE.getCost());
				} else {
					double cost = Double.parseDouble(houseRE.getCost()) / 10000;
					houseRentMoney.setText("售价:"
							+ String.format("%.2f", cost) + "万元");
				}
			}
			if (houseRE.getMode() != null) {
				// For non-rent listings the mode text is replaced by "无" whenever a mode is
				// present.
				if ("rent".equals(type)) {
					houseStyle.setText("方式:" + houseRE.getMode());
				} else {
					houseStyle.setText("方式:无");
				}

			}
			if (houseRE.getArea() != null) {
				houseArea.setText("面积:" + houseRE.getArea() + "㎡");
			}
			if (houseRE.getHousetype() != null) {
				houseType.setText("户型:" + houseRE.getHousetype());
			}
			if (houseRE.getFitment() != null) {
				houseFitment.setText("装修" + houseRE.getFitment());
			}
			if (houseRE.getOrientation() != null) {
				houseOrientation.setText("朝向:" + houseRE.getOrientation());
			}
			if (houseRE.getFloordesc() != null) {
				houseFloor.setText("楼层:" + houseRE.getFloordesc());
			}
			if (houseRE.getPhone() != null) {
				contactPhoneBtn.setText("联系电话:" + houseRE.getPhone());
			}

		}
		// Opens the loading dialog that hdHandler closes when the detail reply arrives.
		onLoading("");
		HouseDetailRequest hdr = new HouseDetailRequest();
		hdr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		hdr.setUid(houseRE.getUid());
		hdr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().HouseDetail(hdHandler, hdr);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.contact_phone_btn:
			// Opens the dialer only for a non-empty number. ACTION_DIAL prefills the number but
			// does not place the call.
			if (houseRE != null && houseRE.getPhone() != null
					&& houseRE.getPhone().length() > 0) {
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + houseRE.getPhone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
			break;

		}

	}

	/**
	 * 填充页卡内容
	 * 
	 * @param list
	 * @return
	 */
	private ArrayList<View> getView(ArrayList<ImageBean> list) {
		ArrayList<View> pageViews = new ArrayList<View>();
		View view = null;
		LayoutInflater mInflater = LayoutInflater.from(this);
		// count is the loop bound and also the denominator of the page label, e.g. three images
		// give "(1/3)", "(2/3)" and "(3/3)".
		int count = list.size();
		for (int i = 0; i < count; i++) {
			view = mInflater.inflate(R.layout.new_newsdetails_header_item,
					null);
			final ImageView iv = (ImageView) view.findViewById(R.id.imge);
			TextView mcontent = (TextView) view.findViewById(R.id.content);
			TextView mcount = (TextView) view.findViewById(R.id.count);

			mcontent.setText(list.get(i).getPholistdesc());
			mcount.setText(String.format("(%s/%s)", (1 + i), count));
			// The tag carries the page index, so the click listener can open the viewer at the
			// tapped image.
			iv.setTag(Integer.valueOf(i));
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int selectIndex = (Integer) v.getTag();
					Intent intent = new Intent(DealDetailActivity.this,
							ViewPagerActivity.class);
					intent.putExtra("select", selectIndex);
					intent.putExtra("ibs", imageLists);
					startActivity(intent);

				}
			});
			// The image URL is a fixed base URL followed by the image path. A failed load shows
			// defult_image in the same view.
			ImageLoader.getInstance().displayImage(
					"http://media.example/image" + list.get(i).getPholist(), iv,
					options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {

						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
							Drawable drawable = getResources().getDrawable(
									R.drawable.defult_image);
							iv.setImageDrawable(drawable);
						}

						@Override
						public void onLoadingComplete(Bitmap bitmap) {
							iv.setImageBitmap(bitmap);

						}

						@Override
						public void onLoadingCancelled() {

						}
					});

			// The image height is 3/10 of mDisplayHeight. The multiplication happens before the
			// division, so 1920 gives 5760 / 10 = 576 px rather than a truncated fraction.
			iv.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, mDisplayHeight * 3 / 10));
			pageViews.add(view);
		}
		return pageViews;

	}
}
