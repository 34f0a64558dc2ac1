/*
 * Collects a new product's fields, one category and its photos, checks them in a fixed order, and
 * sends an AddProductRequest through HttpConn. Photos come from AddTakePhotoActivity, which is
 * given Bimp.drr's size so it returns only new images. Bimp.drr is cleared on create and on
 * destroy, so each visit starts at zero. The reply reaches mHandler, which closes the progress
 * dialog and then finishes on success or shows the server's error text.
 */
package com.dd.community.business.base.neighborshop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ModifyGoodsImageAdapter;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.GoodsTypesBean;
import com.dd.community.mode.ModifyGoodsImageBean;
import com.dd.community.mode.ShopGoodsStoretypeBean;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ImageCompressUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AddProductRequest;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品：填写商品信息、选分类、添加图片后提交（表单同修改商品的 add_product）。
 * "uid" 为店铺 id，"GoodsType" 为店铺的商品分类。
 */
public class AddProductActivity extends BaseViewActivity implements View.OnClickListener {
	private EditText mLabel, mDescription, mPrice, mPriceOld, mStock, mPurchasing, mTimes, mDelay, mGoods1;
	private List<UploadImageEntity> mPhotoList = new ArrayList<UploadImageEntity>();
	private ModifyGoodsImageAdapter uploadImageAdapter;
	private String mUID;
	/**
	 * Category ids are kept in the same order as the grid's names, so a clicked position maps
	 * straight to its id.
	 */
	private List<String> typeIds = new ArrayList<String>();
	/**
	 * Sent as is when no category has been tapped.
	 */
	private String typeid = "-1";

	@Override
	public void setMyContentView() {
		setContentView(R.layout.add_product);
		mUID = getIntent().getStringExtra("uid");
		((TextView) findViewById(R.id.menu_title)).setText("添加商品");
		findViewById(R.id.menu_back).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		mLabel = (EditText) findViewById(R.id.Label);
		mDescription = (EditText) findViewById(R.id.Description);
		mPrice = (EditText) findViewById(R.id.Price);
		mPriceOld = (EditText) findViewById(R.id.Price_old);
		mStock = (EditText) findViewById(R.id.stock);
		mPurchasing = (EditText) findViewById(R.id.purchasing);
		mTimes = (EditText) findViewById(R.id.fat_time);
		mDelay = (EditText) findViewById(R.id.delay);
		mGoods1 = (EditText) findViewById(R.id.goods_one);

		List<String> typeNames = new ArrayList<String>();
		List<?> types = (List<?>) getIntent().getSerializableExtra("GoodsType");
		// A missing extra is treated as empty; elements of either bean type are accepted and
		// anything else is skipped.
		for (Object t : types == null ? new ArrayList<Object>() : types) {
			if (t instanceof GoodsTypesBean) {
				typeIds.add(((GoodsTypesBean) t).getTypeid());
				typeNames.add(((GoodsTypesBean) t).getTypename());
			} else if (t instanceof ShopGoodsStoretypeBean) {
				typeIds.add(((ShopGoodsStoretypeBean) t).getProdtypeid());
				typeNames.add(((ShopGoodsStoretypeBean) t).getProdtypename());
			}
		}
		NoScrollGridView typeGV = (NoScrollGridView) findViewById(R.id.gvgridView);
		typeGV.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		typeGV.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, typeNames));
		typeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typeid = typeIds.get(position);
			}
		});

		// Emptied so that the currentSize passed to the picker starts at 0 for this screen.
		Bimp.drr.clear();
		uploadImageAdapter = new ModifyGoodsImageAdapter(this, mPhotoList);
		GridView mGV = (GridView) findViewById(R.id.show_photo_gridview);
		mGV.setAdapter(uploadImageAdapter);
		mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the cell just past the last photo opens the picker, and only while fewer
				// than the maximum number of photos are held.
				if (mPhotoList.size() < ModifyGoodsImageAdapter.getMaxCount() && position == mPhotoList.size()) {
					Intent intentTP = new Intent(AddProductActivity.this, AddTakePhotoActivity.class);
					intentTP.putExtra("currentSize", Bimp.drr.size());
					startActivityForResult(intentTP, Constant.START_PHOTO_ACTIVITY);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.save:
			save();
			break;
		default:
			break;
		}
	}

	private void save() {
		String delay = mDelay.getText().toString().trim();
		// Checks stop at the first failure, show its toast, and send nothing.
		if (mPhotoList.size() == 0) {
			ToastUtil.showToast("请添加商品图片", this);
		} else if ("".equals(mLabel.getText().toString().trim())) {
			ToastUtil.showToast("商品标题不能为空", this);
		} else if ("".equals(mDescription.getText().toString().trim())) {
			ToastUtil.showToast("商品描述不能为空", this);
		} else if ("".equals(mPrice.getText().toString())) {
			ToastUtil.showToast("商品价格不能为空", this);
		} else if ("".equals(mPriceOld.getText().toString().trim())) {
			ToastUtil.showToast("市场价格不能为空", this);
		} else if ("".equals(mStock.getText().toString().trim())) {
			ToastUtil.showToast("商品库存不能为空", this);
		} else if ("".equals(delay)) {
			ToastUtil.showToast("请填写自动收货时间", this);
		} else if (Integer.valueOf(delay) > 30 || Integer.valueOf(delay) < 7) {
			// The range is inclusive: 7 and 30 pass, while 6 or 31 show this toast.
			ToastUtil.showToast("收货时间为7到30天", this);
		} else if ("".equals(mTimes.getText().toString().trim())) {
			ToastUtil.showToast("请填写发货时间", this);
		} else if ("".equals(mGoods1.getText().toString())) {
			ToastUtil.showToast("第一参数为必填项", this);
		} else if (checkNet()) {
			// The request is built only when checkNet returns true.
			onLoading(getString(R.string.pro_ing));
			AddProductRequest ar = new AddProductRequest();
			ar.setCommcode(DataManager.getIntance(this).getCommcode());
			ar.setPhone(DataManager.getIntance(this).getPhone());
			ar.setStoreid(mUID);
			ar.setName(mLabel.getText().toString().trim());
			ar.setBrief(mDescription.getText().toString().trim());
			ar.setPrice(mPrice.getText().toString().trim());
			ar.setOrigprice(mPriceOld.getText().toString().trim());
			ar.setStocks(mStock.getText().toString().trim());
			// An empty purchase limit is sent as -1.
			ar.setQuotas(mPurchasing.getText().length() < 1 ? "-1" : mPurchasing.getText().toString().trim());
			ar.setPromise(mTimes.getText().toString().trim());
			ar.setDelay(delay);
			ar.setTypeid(typeid);
			ar.setParam1(mGoods1.getText().toString());
			List<ModifyGoodsImageBean> images = new ArrayList<ModifyGoodsImageBean>();
			for (UploadImageEntity ue : mPhotoList) {
				ModifyGoodsImageBean ie = new ModifyGoodsImageBean();
				// Every photo goes up as new, with picid -1, its bitmap turned into a string by
				// ImageCompressUtil and then encoded by Base64Util.
				ie.setPicid("-1");
				ie.setPhoto(Base64Util.encode(ImageCompressUtil.bitmapToString(ue.getImageBitmap())));
				images.add(ie);
			}
			ar.setPhotos(images);
			// The call returns at once; the outcome arrives later as a message on mHandler.
			HttpConn.getIntance().AddProduct(mHandler, ar);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog closes for every reply, including codes this switch ignores.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("添加成功", AddProductActivity.this);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				// The error text arrives as the message object.
				ToastUtil.showToast((String) msg.obj, AddProductActivity.this);
				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null intent is read, and AddTakePhotoActivity sets one only when it has new
		// photos to return.
		if (requestCode == Constant.START_PHOTO_ACTIVITY && data != null) {
			// Each entity is flagged "1" and appended after the existing photos, so the picker
			// cell moves along by one for each new photo.
			for (UploadImageEntity ue : (List<UploadImageEntity>) data.getSerializableExtra("photo_path")) {
				ue.setFlag("1");
				mPhotoList.add(ue);
			}
			uploadImageAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Clearing the shared path list stops a later screen from inheriting these photos.
		Bimp.drr.clear();
		super.onDestroy();
	}
}
