/*
 * Edits an existing shop product. setMyContentView reads the product bean, the type list, the
 * store id and the current type id from the launching Intent. It then calls findUI, showPhoto and
 * uiAction in that order, because showPhoto needs the grids found by findUI and uiAction refreshes
 * the adapter that showPhoto creates. The user can switch between money and points pricing, toggle
 * the recommend flag, reveal up to six parameter rows, pick a product type, add or delete photos
 * and replace the logo. Picker results return through onActivityResult and small Handlers that run
 * on the main thread. Save validates the form and sends a ModifyGoodsRequest on a worker thread,
 * and mHandler reports the outcome. mPhotoList backs the photo grid and is what imageListStr
 * uploads, while the static Bimp.drr list mirrors photo paths and is cleared on destroy.
 */
package com.dd.community.business.base.neighborshop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ModifyGoodsImageAdapter;
import com.dd.community.business.base.regist.TakePhotoActivity;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.CommodityManagementItemBean;
import com.dd.community.mode.GoodsTypesBean;
import com.dd.community.mode.ModifyGoodsImageBean;
import com.dd.community.mode.UploadImage;
import com.dd.community.mode.UploadImageEntity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageCompressUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ModifyGoodsRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ModifyGoodsActivity extends BaseViewActivity implements
		View.OnClickListener {
	private NoScrollGridView TypeGV;
	private ImageView mBack, mGoodsLogo, mOpen, mMoney_img, mIntegral_img,
			chShoperl;
	private RelativeLayout Moneys, Integrals;
	private LinearLayout mAddGoodsType, image_ll, Price_ll;
	private Button mSave;
	private TextView mTitle;
	private EditText mDescription, mImage, mPrice, mLabel, mStock,
			mPurchasing, mGoods1, mGoods2, mGoods3, mGoods4, mGoods5, mGoods6,
			mPrice_old, mTimes, mDelay;
	private LinearLayout mGoods_Two, mGoods_Three, mGoods_Four, mGoods_Five,
			mGoods_Six;
	private List<UploadImageEntity> mPhotoList;
	private GridView mGV;
	/**
	 * Pricing mode: "0" means money and "1" means points. Save uses it to decide which of the
	 * price or points fields must be filled; it stays "" when the product's pay channel is neither
	 * "1" nor "2".
	 */
	String payType = "";
	/**
	 * Index of the last visible parameter row, kept as a string. uiAction sets it to 0..5 from the
	 * stored parameters and openAndclode increments it.
	 */
	String flage = " ";
	/**
	 * Recommend state as "0" or "1". Save maps it to Iscommend "N" or "Y".
	 */
	String recommend = "0";
	private String mUID;
	private String Isnew;
	private String Iscommend;
	private String GoodsID;
	/**
	 * Request codes: SET_USER_PHOTO is also used as the message code for mHander, and
	 * FLAG_MODIFY_FINISH marks the logo picker result.
	 */
	private static final int SET_USER_PHOTO = 7;
	private static final int FLAG_MODIFY_FINISH = 8;
	/**
	 * Last path returned by a picker result; mHander reads it to build the logo payload.
	 */
	private String picPath = null;
	ModifyGoodsImageAdapter uploadImageAdapter = null;
	List<UploadImage> mList;
	/**
	 * Product being edited, taken from the "sb" extra; most form fields are filled from it.
	 */
	private CommodityManagementItemBean sb = null;
	/**
	 * Type id the user tapped in the type grid. It stays null until a tap, and Save then falls
	 * back to mStoretypeID.
	 */
	private String myintegral = null;
	ModifyGoodsAdapter mAdapter;
	private String mStoretypeID;
	private ArrayList<GoodsTypesBean> ngtbs;
	/**
	 * Base64 logo payload. It stays null until a new logo is picked, which makes Save send "-1";
	 * mHander sets it to "" when picPath is null, or to the encoded image.
	 */
	String data;

	/**
	 * Runs on the main thread after a logo is chosen: compresses the file at picPath,
	 * Base64-encodes the bytes into data, then closes the loading dialog.
	 */
	private Handler mHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SET_USER_PHOTO:
				data = "";
				if (picPath != null) {
					byte[] byteData = ImageCompressUtil
							.bitmapToString(picPath);
					data = Base64Util.encode(byteData);
				}
				dismissDialog();
			};
		};
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.add_product);
		// All extras are read before findUI, because findUI and uiAction dereference sb and ngtbs.
		sb = (CommodityManagementItemBean) getIntent().getSerializableExtra(
				"sb");
		Isnew = sb.getIsnew();
		Iscommend = sb.getIscommend();
		GoodsID = sb.getProdid();
		mUID = (String) getIntent().getSerializableExtra("uid");
		mPhotoList = new ArrayList<UploadImageEntity>();
		mList = new ArrayList<UploadImage>();
		ngtbs = new ArrayList<GoodsTypesBean>();
		// The empty list is replaced by the one from the "GoodsTypes" extra. The same list object
		// is later given to ModifyGoodsAdapter, so selection flags set here show up in the grid.
		ngtbs = (ArrayList<GoodsTypesBean>) getIntent().getSerializableExtra(
				"GoodsTypes");
		mStoretypeID = (String) getIntent().getSerializableExtra("GoodsType");
		findUI();
		showPhoto();
		uiAction();

	}

	/**
	 * Binds the photo grid to mPhotoList and the type grid to ngtbs. Both adapters keep these same
	 * list objects, so later additions and removals appear after notifyDataSetChanged.
	 */
	private void showPhoto() {
		uploadImageAdapter = new ModifyGoodsImageAdapter(this, mPhotoList);
		mGV.setAdapter(uploadImageAdapter);
		mAdapter = new ModifyGoodsAdapter(this, ngtbs);
		TypeGV.setAdapter(mAdapter);

	}

	/**
	 * Looks up every view and sets the initial recommend checkbox. It also installs the
	 * two-decimal price filter and builds the display options used to load the logo.
	 */
	private void findUI() {
		chShoperl = (ImageView) findViewById(R.id.shoperlike);
		// If Iscommend is neither "N" nor "Y", recommend stays "0" and the checkbox keeps its
		// layout default.
		if ("N".equals(sb.getIscommend())) {
			recommend = "0";
			chShoperl.setBackgroundResource(R.drawable.dx_checkbox_off);
		} else if ("Y".equals(sb.getIscommend())) {
			recommend = "1";

			chShoperl.setBackgroundResource(R.drawable.dx_checkbox_gray_on);
		}
		mDelay = (EditText) findViewById(R.id.delay);
		mGoods_Two = (LinearLayout) findViewById(R.id.two);
		mGoods_Three = (LinearLayout) findViewById(R.id.three);
		mGoods_Four = (LinearLayout) findViewById(R.id.four);
		mGoods_Five = (LinearLayout) findViewById(R.id.five);
		mGoods_Six = (LinearLayout) findViewById(R.id.six);
		mAddGoodsType = (LinearLayout) findViewById(R.id.addgoodstype);
		mOpen = (ImageView) findViewById(R.id.open);
		mPrice_old = (EditText) findViewById(R.id.Price_old);
		mTimes = (EditText) findViewById(R.id.fat_time);
		mGoods1 = (EditText) findViewById(R.id.goods_one);
		mGoods2 = (EditText) findViewById(R.id.goods_tow);
		mGoods3 = (EditText) findViewById(R.id.goods_thr);
		mGoods4 = (EditText) findViewById(R.id.goods_four);
		mGoods5 = (EditText) findViewById(R.id.goods_five);
		mGoods6 = (EditText) findViewById(R.id.goods_six);
		Moneys = (RelativeLayout) findViewById(R.id.money_rl);
		Moneys.setOnClickListener(this);
		mMoney_img = (ImageView) findViewById(R.id.money_img);
		// Money pricing is shown as checked by default; uiAction overrides this from the product's
		// pay channel.
		mMoney_img.setBackgroundResource(R.drawable.dx_checkbox_gray_on);
		Integrals = (RelativeLayout) findViewById(R.id.integral_rl);
		Integrals.setOnClickListener(this);
		mIntegral_img = (ImageView) findViewById(R.id.integral_img);
		Price_ll = (LinearLayout) findViewById(R.id.Price_ll);
		image_ll = (LinearLayout) findViewById(R.id.image_ll);
		mImage = (EditText) findViewById(R.id.image);
		mPurchasing = (EditText) findViewById(R.id.purchasing);
		TypeGV = (NoScrollGridView) findViewById(R.id.gvgridView);
		mGoodsLogo = (ImageView) findViewById(R.id.good_logo);
		mBack = (ImageView) findViewById(R.id.menu_back);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mGV = (GridView) findViewById(R.id.show_photo_gridview);
		mLabel = (EditText) findViewById(R.id.Label);
		mDescription = (EditText) findViewById(R.id.Description);
		mPrice = (EditText) findViewById(R.id.Price);
		mStock = (EditText) findViewById(R.id.stock);
		mSave = (Button) findViewById(R.id.save);
		mPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Keeps at most two digits after the dot by deleting the third decimal. For "12.345"
			// the dot is at 2 and 6-2-1=3 > 2, so index 5 is removed, giving "12.34". Editing the
			// Editable makes Android call this watcher again, so longer tails such as pasted text
			// are trimmed one character per pass.
			@Override
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				int posDot = temp.indexOf(".");
				// -1 means there is no dot, and 0 means a leading dot such as ".555"; neither case
				// is trimmed.
				if (posDot <= 0) {
					return;
				}
				if (temp.length() - posDot - 1 > 2) {
					s.delete(posDot + 3, posDot + 4);
				}
			}
		});

		// Shows a placeholder while loading and for an empty URI, caches in memory and on disk,
		// and uses a zero-radius rounded displayer, so corners stay square.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_addpic_unfocused)
				.showImageForEmptyUri(R.drawable.icon_addpic_unfocused)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();// 图片显示的设置

	}

	/**
	 * Copies the product into the form, restores the parameter rows, type selection and photos,
	 * and wires every click listener. It must run after showPhoto, because it calls
	 * mAdapter.notifyDataSetChanged.
	 */
	private void uiAction() {
		mDelay.setText(sb.getDelay());
		mPrice_old.setText(sb.getOrigprice());
		mTimes.setText(sb.getPromise());
		// Pay channel "1" is money and "2" is points. Each branch clears the other mode's field
		// and swaps which section and checkbox are shown.
		if ("1".equals(sb.getPaychannnel())) {
			payType = "0";
			mImage.setText("");
			mPrice.setText(sb.getPrice().toString());
			Price_ll.setVisibility(View.VISIBLE);
			image_ll.setVisibility(View.GONE);
			mMoney_img.setBackgroundResource(R.drawable.dx_checkbox_gray_on);
			mIntegral_img.setBackgroundResource(R.drawable.dx_checkbox_off);
		} else if ("2".equals(sb.getPaychannnel())) {
			mImage.setText(sb.getPoint());
			mPrice.setText("");
			Price_ll.setVisibility(View.GONE);
			image_ll.setVisibility(View.VISIBLE);
			payType = "1";
			mMoney_img.setBackgroundResource(R.drawable.dx_checkbox_off);
			mIntegral_img.setBackgroundResource(R.drawable.dx_checkbox_gray_on);
		}
		chShoperl.setOnClickListener(this);
		// Each non-empty parameter overwrites flage, so flage ends at the index of the last filled
		// one. For example, if param1 and param3 are filled, flage becomes "2" and rows two and
		// three are shown.
		if (sb.getParam1().length() > 0) {
			mGoods1.setText(sb.getParam1());
			flage = "0";
		}
		if (sb.getParam2().length() > 0) {
			mGoods2.setText(sb.getParam2());
			flage = "1";
		}
		if (sb.getParam3().length() > 0) {
			mGoods3.setText(sb.getParam3());
			flage = "2";
		}
		if (sb.getParam4().length() > 0) {
			mGoods4.setText(sb.getParam4());
			flage = "3";
		}
		if (sb.getParam5().length() > 0) {
			mGoods5.setText(sb.getParam5());
			flage = "4";
		}
		if (sb.getParam6().length() > 0) {
			mGoods6.setText(sb.getParam6());
			flage = "5";
		}
		// In state "5" all six rows are visible, so the add button is hidden and no further rows
		// can be opened.
		if ("1".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.GONE);
			mGoods_Four.setVisibility(View.GONE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("2".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.GONE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("3".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.VISIBLE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("4".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.VISIBLE);
			mGoods_Five.setVisibility(View.VISIBLE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("5".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_del_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.VISIBLE);
			mGoods_Five.setVisibility(View.VISIBLE);
			mGoods_Six.setVisibility(View.VISIBLE);
			mAddGoodsType.setVisibility(View.GONE);
		} else if (flage == "0") {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.GONE);
			mGoods_Three.setVisibility(View.GONE);
			mGoods_Four.setVisibility(View.GONE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		}
		mAddGoodsType.setOnClickListener(this);
		// Preselects the type whose id matches the product's current type id from the "GoodsType"
		// extra.
		for (int i = 0; i < ngtbs.size(); i++) {
			if (mStoretypeID.equals(ngtbs.get(i).getTypeid())) {
				ngtbs.get(i).setSelect(true);
			}
		}
		mAdapter.notifyDataSetChanged();
		Log.i("0000000000::::::", "商品类型" + mStoretypeID);
		mGoodsLogo.setOnClickListener(this);
		// Server photos become UploadImageEntity items: the image path goes in imageBitmap and the
		// picid in imageName. Their flag is left unset, so imageListStr sends only the picid for
		// them. Each path is also added to Bimp.drr.
		mList = sb.getPhotos();
		if (mList.size() > 0) {
			for (int i = 0; i < sb.getPhotos().size(); i++) {
				UploadImageEntity ue= new UploadImageEntity();
				ue.setImageBitmap(mList.get(i).getProdpic());
				ue.setImageName(mList.get(i).getPicid());
				mPhotoList.add(ue);
				Bimp.drr.add(mList.get(i).getProdpic());
				Log.i("=================", "" + mPhotoList.size());
			}
		}
		mBack.setOnClickListener(this);
		mSave.setOnClickListener(this);
		mTitle.setText("修改商品");
		mSave.setText("提交");
		mLabel.setText(sb.getProdname().toString());
		mDescription.setText(sb.getBrief().toString());
		if (!"".equals(sb.getQuotas()) && sb.getQuotas() != null) {
			mPurchasing.setText(sb.getQuotas().toString());
		} else {
			mPurchasing.setText("");
		}
		mStock.setText(sb.getStocks().toString());
		// A tap opens the photo picker only on the cell just after the last photo, and only while
		// under the adapter's maximum. For example, with 3 photos, tapping position 3 opens it
		// with currentSize 3. Tapping an existing photo does nothing, and once the maximum is
		// reached any tap shows the limit toast.
		mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if ((mPhotoList.size() < ModifyGoodsImageAdapter
						.getMaxCount())
						&& position == mPhotoList.size()) {
					Log.i("========", "" + mPhotoList.size());
					Intent intentTP = new Intent(ModifyGoodsActivity.this,
							AddTakePhotoActivity.class);
					intentTP.putExtra("currentSize", mPhotoList.size());
					startActivityForResult(intentTP, Constant.START_PHOTO_ACTIVITY);
					overridePendingTransition(R.anim.push_down_in,
							R.anim.push_down_out);
				} else if (mPhotoList.size() >= ModifyGoodsImageAdapter
						.getMaxCount()) {
					Log.i("========", "" + mPhotoList.size());
					ToastUtil.showToast(
							getResources().getString(
									R.string.max_image_size),
							ModifyGoodsActivity.this);
				}
			}

		});
		// A long press on an existing photo asks before deleting it; a long press on the add cell
		// is ignored. Returning true consumes the event, so the click listener does not also fire.
		mGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mPhotoList.size() == 0) {
					ToastUtil.showToast("没有图片可删除",
							ModifyGoodsActivity.this);
				} else if (mPhotoList.size() != 0
						&& position <= (mPhotoList.size() - 1)) {
					showDialogs(position);
				}
				return true;
			}
		});
		// Loads the current logo from the server path in sb.getLogo() and sets the bitmap again
		// when loading completes.
		ImageLoader.getInstance().displayImage(
				"http://shop.example/image" + sb.getLogo(), mGoodsLogo,
				options, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted() {
						
					}
					
					@Override
					public void onLoadingFailed(FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(Bitmap loadedImage) {
						mGoodsLogo.setImageBitmap(loadedImage);
						
					}
					
					@Override
					public void onLoadingCancelled() {
						
					}
				});
		// Single selection: the tapped type is marked and all others are cleared on the shared
		// list, and the tapped type id is stored in myintegral for Save.
		TypeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ModifyGoodsAdapter adapter = (ModifyGoodsAdapter) parent
						.getAdapter();
				List<GoodsTypesBean> flagLable = adapter.getlList();
				for (int i = 0; i < flagLable.size(); i++) {
					if (position == i) {
						flagLable.get(i).setSelect(true);
						myintegral = flagLable.get(i).getTypeid();
					} else {
						flagLable.get(i).setSelect(false);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.good_logo:
			// Clears the shared path list, then opens the picker with currentSize 0; the result
			// returns under FLAG_MODIFY_FINISH.
			Bimp.drr.clear();
			Intent intentTP = new Intent(ModifyGoodsActivity.this,
					TakePhotoActivity.class);
			intentTP.putExtra("currentSize", 0);
			startActivityForResult(intentTP, FLAG_MODIFY_FINISH);
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;
		// Switching mode empties the other mode's field, so only one of price or points carries a
		// value when saving.
		case R.id.money_rl:
			mMoney_img.setBackgroundResource(R.drawable.dx_checkbox_gray_on);
			mIntegral_img.setBackgroundResource(R.drawable.dx_checkbox_off);
			Price_ll.setVisibility(View.VISIBLE);
			image_ll.setVisibility(View.GONE);
			mImage.setText("");
			payType = "0";
			break;
		case R.id.integral_rl:
			mMoney_img.setBackgroundResource(R.drawable.dx_checkbox_off);
			mIntegral_img.setBackgroundResource(R.drawable.dx_checkbox_gray_on);
			Price_ll.setVisibility(View.GONE);
			image_ll.setVisibility(View.VISIBLE);
			mPrice.setText("");
			payType = "1";
			break;
		case R.id.shoperlike:
			shopperlick();
			// Toggles first, then redraws the checkbox from the new value.
			if (recommend == "0") {
				chShoperl.setBackgroundResource(R.drawable.dx_checkbox_off);
			} else if (recommend == "1") {
				chShoperl
						.setBackgroundResource(R.drawable.dx_checkbox_gray_on);
			}
			break;
		case R.id.addgoodstype:
			openAndclode();
			break;
		case R.id.save:
			Save();
			break;
		default:
			break;
		}
	}

	/**
	 * Flips recommend between "0" and "1"; any other value is left unchanged.
	 */
	private void shopperlick() {
		if ("0".equals(recommend)) {
			recommend = "1";
		} else if ("1".equals(recommend)) {
			recommend = "0";
		}

	}

	/**
	 * Reveals one more parameter row by incrementing flage. For example, "2" becomes "3", which
	 * shows rows two to four. At "5" the add button is hidden, so this cannot be called past six
	 * rows.
	 */
	private void openAndclode() {
		flage = String.valueOf((Integer.valueOf(flage) + 1));
		System.out.println(flage);
		if ("1".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.GONE);
			mGoods_Four.setVisibility(View.GONE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("2".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.GONE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("3".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.VISIBLE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("4".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.VISIBLE);
			mGoods_Five.setVisibility(View.VISIBLE);
			mGoods_Six.setVisibility(View.GONE);
		} else if ("5".equals(flage)) {
			mOpen.setBackgroundResource(R.drawable.com_ic_del_ttb_normal);
			mGoods_Two.setVisibility(View.VISIBLE);
			mGoods_Three.setVisibility(View.VISIBLE);
			mGoods_Four.setVisibility(View.VISIBLE);
			mGoods_Five.setVisibility(View.VISIBLE);
			mGoods_Six.setVisibility(View.VISIBLE);
			mAddGoodsType.setVisibility(View.GONE);
		} else if (flage == "0") {
			mOpen.setBackgroundResource(R.drawable.com_ic_add_ttb_normal);
			mGoods_Two.setVisibility(View.GONE);
			mGoods_Three.setVisibility(View.GONE);
			mGoods_Four.setVisibility(View.GONE);
			mGoods_Five.setVisibility(View.GONE);
			mGoods_Six.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows a loading dialog, then checks the fields in a fixed order. The first failing check
	 * shows its toast and closes the dialog. Only when every check passes does a worker thread
	 * build and send the request; mHandler closes the dialog when the reply arrives.
	 */
	private void Save() {
		if (checkNet()) {
			onLoading(getString(R.string.pro_ing));
			final String labels = mLabel.getText().toString().trim();
			final String description = mDescription.getText().toString().trim();
			final String prices = mPrice.getText().toString().trim();
			final String stocks = mStock.getText().toString().trim();
			final String purchasing = mPurchasing.getText().toString().trim();
			final String integal = mImage.getText().toString().trim();

			final String old_price = mPrice_old.getText().toString().trim();
			final String times = mTimes.getText().toString().trim();
			final String delay = mDelay.getText().toString().trim();

			if (mPhotoList.size() == 0) {
				ToastUtil.showToast("请添加商品图片", this);
				dismissDialog();
			} else if (StringUtils.isBlank(labels)) {
				ToastUtil.showToast("商品标题不能为空", this);
				dismissDialog();
			} else if ("".equals(description)) {
				ToastUtil.showToast("商品描述不能为空", this);
				dismissDialog();
			} else if (mDescription.getText().length() > 120) {
				ToastUtil.showToast("商品描述过长", this);
				dismissDialog();
			} else if ("".equals(mPrice.getText().toString())
					&& payType == "0") {
				ToastUtil.showToast("商品价格不能为空", this);
				dismissDialog();
			} else if ("".equals(mImage.getText().toString())
					&& payType == "1") {
				ToastUtil.showToast("商品积分不能为空", this);
				dismissDialog();
			} else if (mPrice.getText().length() > 12) {
				ToastUtil.showToast("商品价格含“.00”最多不超过12位", this);
				dismissDialog();
			} else if ("".equals(old_price)) {
				ToastUtil.showToast("市场价格不能为空", this);
				dismissDialog();
			} else if ("".equals(stocks)) {
				ToastUtil.showToast("商品库存不能为空", this);
				dismissDialog();
			} else if (mStock.getText().length() > 11) {
				ToastUtil.showToast("商品库存过多", this);
				dismissDialog();
			} else if ("".equals(delay)) {
				ToastUtil.showToast("请填写自动收货时间", this);
				dismissDialog();
			} else if (Integer.valueOf(delay) > 30) {
				ToastUtil.showToast("收货时间最多是30天", this);
				dismissDialog();
			} else if (Integer.valueOf(delay) < 7) {
				ToastUtil.showToast("收货时间最少是7天", this);
				dismissDialog();
			} else if ("".equals(times)) {
				ToastUtil.showToast("请填写发货时间", this);
				dismissDialog();
			} else if ("".equals(mGoods1.getText().toString())) {
				ToastUtil.showToast("第一参数为必填项", this);
				dismissDialog();
			} else {
				// Runs off the main thread. HttpConn sends its outcome to mHandler, which updates
				// the UI.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ModifyGoodsRequest mr = new ModifyGoodsRequest();
						mr.setCommcode(DataManager.getIntance(
								ModifyGoodsActivity.this).getCommcode());
						mr.setPhone(DataManager.getIntance(
								ModifyGoodsActivity.this).getPhone());
						mr.setName(labels);
						mr.setBrief(description);
						mr.setPoint(integal);
						mr.setPrice(prices);
						mr.setStocks(stocks);
						mr.setPromise(times);
						mr.setUid(GoodsID);
						mr.setStoreid(mUID);
						mr.setOrigprice(old_price);
						Log.i("0000000000::::::", data + "=====-----====="
								+ sb.getLogo() + "商品类型" + myintegral);
						// 未重新选择logo时传"-1"
						if (data == null) {
							mr.setLogo("-1");
						} else {
							
							mr.setLogo(data);
						}
						// An empty quota field is sent as "-1".
						if (mPurchasing.getText().length() < 1) {
							mr.setQuotas("-1");
						} else if (mPurchasing.getText().length() > 0) {
							mr.setQuotas(purchasing);
						}
						if (recommend == "1") {
							mr.setIscommend("Y");
						} else if (recommend == "0") {
							mr.setIscommend("N");
						}
						// The type id is chosen in this order: a tapped type first, then the type
						// from the Intent, and "-1" when nothing was tapped and the Intent type is
						// empty.
						if (myintegral == null && "".equals(mStoretypeID)) {
							mr.setTypeid("-1");
						} else if (myintegral == null
								&& mStoretypeID != null) {
							mr.setTypeid(mStoretypeID);
						} else if (myintegral != null) {
							mr.setTypeid(myintegral);
						}
						mr.setDelay(delay);
						mr.setParam1(mGoods1.getText().toString());
						mr.setParam2(mGoods2.getText().toString());
						mr.setParam3(mGoods3.getText().toString());
						mr.setParam4(mGoods4.getText().toString());
						mr.setParam5(mGoods5.getText().toString());
						mr.setParam6(mGoods6.getText().toString());
						// Photos are serialized on this worker thread, so compression and encoding
						// of new images happen off the UI thread.
						mr.setPhotos(imageListStr());
						HttpConn.getIntance().ChangeProduct(mHandler, mr);
					}
				}).start();
			}
		}
	}

	/*
	 * 上传商品图片信息
	 */
	private List<ModifyGoodsImageBean> imageListStr() {
		// Builds the photo payload in grid order. Items flagged "1" (new picks, marked in
		// onActivityResult) are compressed from their path, Base64-encoded and sent with picid
		// "-1". Existing photos send only their picid. If an exception occurs while handling one
		// photo, its stack trace is printed, that photo is left out and the loop continues.
		List<ModifyGoodsImageBean> images = new ArrayList<ModifyGoodsImageBean>();
		for (int i = 0; i < mPhotoList.size(); i++) {
			FileInputStream in = null;
			try {
				if ("1".equals(mPhotoList.get(i).getFlag())) {
					byte[] byteData = ImageCompressUtil.bitmapToString(mPhotoList.get(i).getImageBitmap());
					String data = Base64Util.encode(byteData);
					ModifyGoodsImageBean ie = new ModifyGoodsImageBean();
					// If encoding returns null, the bean is still added with neither picid nor
					// photo set.
					if (data != null) {
						ie.setPicid("-1");
						ie.setPhoto(data);
					}
					images.add(ie);

				} else {
					ModifyGoodsImageBean ie = new ModifyGoodsImageBean();
					if (mPhotoList.get(i).getImageName() != null) {
						ie.setPicid(mPhotoList.get(i).getImageName());
					}
					images.add(ie);
					Log.i("PidPidPidPid:", mPhotoList.get(i).getImageName()
							+ "::::");
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		}
		Log.i("最后上传的长度：", images.size() + ":::");
		return images;
	}

	/**
	 * Closes the loading dialog on any reply. MSG_OK_1 shows a success toast and closes the
	 * screen, and MSG_OTHER_ERROR shows the server message taken from msg.obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("修改成功", ModifyGoodsActivity.this);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ModifyGoodsActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * On MSG_OK_1 shows a product-deleted toast and closes the screen. On MSG_OTHER_ERROR shows
	 * the message in msg.obj. It does not close any dialog.
	 */
	private Handler delHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("商品已删除", ModifyGoodsActivity.this);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ModifyGoodsActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Decodes only the bounds first, then samples the image toward half the screen size. For
	 * example, a 4000x3000 image on a 1080-wide screen gives ww=540 and be=(int)(4000/540)=7.
	 * Square images skip both branches and keep a sample size of 1.
	 */
	private Bitmap getimageTwo(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;

		float hh = GlobalData.heightPixels / 2f;
		float ww = GlobalData.widthPixels / 2f;
		int be = 1;
		if (w > h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;
		return BitmapFactory.decodeFile(srcPath, newOpts);
	}

	/**
	 * When both sides exceed 400, the sample size is the longer side / 450 + 1. For example, a
	 * 3000x2000 image gives 3000/450+1=7, and a 300x900 image keeps 1. The result is then passed
	 * through compressImage.
	 */
	private Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 400f;
		float ww = 400f;
		int be = 1;
		if (w > ww && h > hh) {
			be = w > h ? w : h;
			be = be / 450 + 1;
		}
		Log.i("hei:", w + "::::" + h);
		Log.i("be::", be + "::::");
		newOpts.inSampleSize = be;
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(bitmap);
	}

	/**
	 * Re-encodes as JPEG, lowering quality one step at a time (the first pass repeats 100) until
	 * the size in whole KB is 400 or less. It then decodes those bytes back into a new Bitmap.
	 */
	private Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 400) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 1;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * 删除图片的确认对话框
	 */
	private void showDialogs(final int position) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getResources().getString(R.string.delete_images));
		dialog.setTitle(getResources().getString(R.string.images_manger));
		dialog.setNegativeButton(
				getResources().getString(R.string.cancle_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(
				getResources().getString(R.string.sure_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses the position captured when the dialog opened: removes that photo's
						// path from Bimp.drr, removes it from mPhotoList and refreshes the grid.
						UploadImageEntity tempBean = mPhotoList.get(position);
						String picPath = tempBean.getImageBitmap();
						Bimp.drr.remove(picPath);
						mPhotoList.remove(position);
						uploadImageAdapter.notifyDataSetChanged();

					}

				});
		dialog.show();
	}

	/**
	 * Handles the two picker results. START_PHOTO_ACTIVITY appends new photos to the grid, and
	 * FLAG_MODIFY_FINISH replaces the logo preview and prepares its payload.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constant.START_PHOTO_ACTIVITY) {
			onLoading("");
			// A null Intent means the picker returned nothing, so only the loading dialog is
			// closed.
			if (data != null) {
				picPath = data.getStringExtra("photo_path");
				List<UploadImageEntity> tempPhotoList = (List<UploadImageEntity>) data
						.getSerializableExtra("photo_path");
				// Flag "1" marks these items as new, so imageListStr compresses and uploads them
				// instead of sending a picid.
				for (int i = 0; i < tempPhotoList.size(); i++) {
					tempPhotoList.get(i).setFlag("1");
				}
				Log.i("result:", tempPhotoList.size() + ":::");
				Log.i("xxx:", "ddddddddddddddddd");
				Log.i("size", tempPhotoList.size() + "");
				for (int i = 0; i < tempPhotoList.size(); i++) {
					mPhotoList.add(tempPhotoList.get(i));
				}
				// The refresh is posted through notifyImageHandler, which closes the loading
				// dialog and notifies the adapter on the main thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						notifyImageHandler.sendMessage(new Message());
					}
				}).start();

				Log.i("xxx:", "fffffffff");
			} else if (data == null) {
				dismissDialog();
			}
		} else if (requestCode == FLAG_MODIFY_FINISH) { // 主动拍照
			System.out.println("data::" + data);
			if (data != null) {
				picPath = data.getStringExtra("photo_path");
				System.out.println("picPath::" + picPath);
				if (picPath != null) {
					// Shows a preview decoded from the compressed bytes, then asks mHander to
					// build the Base64 payload that Save sends as the logo.
					mGoodsLogo.setImageBitmap(null);
					byte[] byteData = ImageCompressUtil
							.bitmapToString(picPath);
					Bitmap cameraBitmap = BitmapFactory.decodeByteArray(
							byteData, 0, byteData.length);
					mGoodsLogo.setImageBitmap(cameraBitmap);
					Message msg = new Message();
					msg.what = SET_USER_PHOTO;
					mHander.sendMessage(msg);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Created on the main thread, so its work runs there even when the message comes from a worker
	 * thread.
	 */
	private Handler notifyImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			uploadImageAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Sets the grid's height from a row count worked out from the item count. For example, 7 items
	 * give 7/3=2, and 2%3 != 0 gives 3 rows. Each row counts the measured height of item 0 plus 20
	 * px.
	 */
	private void setGridViewHeightTo(GridView gridview) { // 参数为gridview对象
		ListAdapter listAdapter = gridview.getAdapter();
		if (listAdapter != null) {
			int totalSize = 0;
			if (listAdapter.getCount() < 3) {
				totalSize = 1;
			} else {
				totalSize = listAdapter.getCount() / 3;
			}
			int len;
			if (totalSize % 3 == 0) {
				len = totalSize;
			} else {
				len = totalSize + 1;
			}
			int totalHeight = 0;
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(0, null, gridview); // 计算子项View
																		// 的宽高
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight() + 20; // listItem.getMeasuredHeight()求出子项的高度
			}
			ViewGroup.LayoutParams params = gridview.getLayoutParams();
			params.height = totalHeight;
			gridview.setLayoutParams(params);
		}
	}

	/**
	 * Bimp.drr is static, so it is cleared here so these paths do not carry over to the next
	 * screen that uses it.
	 */
	@Override
	public void onDestroy() {
		if (Bimp.drr != null) {
			Bimp.drr.clear();
		}
		super.onDestroy();
	}
	/**
	 * Renders each GoodsTypesBean name as a tag: a selected tag shows white text on the
	 * highlighted background, and others show dark gray text on the plain one. It keeps the list
	 * it is given, not a copy, so the activity's setSelect calls appear after
	 * notifyDataSetChanged.
	 */
	private class ModifyGoodsAdapter extends BaseAdapter {
		private List<GoodsTypesBean> list = new ArrayList<GoodsTypesBean>();
		private LayoutInflater mInflater;
		GoodsTypesBean item;

		Context mContext;

		public ModifyGoodsAdapter(Context context, List<GoodsTypesBean> list) {
			mContext = context;
			this.list = list;
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Returns the backing list itself; the type grid click handler changes its selection flags
		 * in place.
		 */
		public List<GoodsTypesBean> getlList() {
			return list;
		}

		@Override
		public int getCount() {
			// A null list is shown as an empty grid.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The current item is kept in a field and is overwritten on every getView call.
			item = list.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.types_main_item, null);
				holder.flagTxt = (TextView) convertView
						.findViewById(R.id.def_tag);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.flagTxt.setText(item.getTypename());
			if (item.isSelect()) {
				holder.flagTxt
						.setBackgroundResource(R.drawable.types_down_new);
				holder.flagTxt.setTextColor(Color.WHITE);
			} else {
				holder.flagTxt
						.setBackgroundResource(R.drawable.typesbankgrand_new);
				holder.flagTxt.setTextColor(Color.DKGRAY);
			}

			return convertView;
		}

		/**
		 * Caches the tag's TextView on a recycled row so findViewById runs only when the row is
		 * first inflated.
		 */
		private class ViewHolder {
			private TextView flagTxt;
		}
	}
}
