/*
 * Edits an existing shop's name, description, category, logo and photo, then sends the changes to
 * the server. Starting values arrive as Intent extras in setMyContentView; the category grid
 * preselects the stored type, and each tap leaves exactly one item selected. A picture picked
 * through TakePhotoActivity comes back as a file path in onActivityResult, which previews the
 * bitmap and posts a message to a handler that Base64-encodes the file into data1 (logo) or data
 * (photo). save() checks the name on the UI thread, builds a ModifyShopRequest on a worker thread,
 * and mHandler reports the result.
 */
package com.dd.community.business.base.neighborshop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.regist.TakePhotoActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.ShopStoretypeBean;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ModifyShopRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ModifyShopActivity extends BaseViewActivity implements View.OnClickListener{
	private RelativeLayout mChange;
	private CircleImageView mShopLOGO;
	private NoScrollGridView mGV;
	ModifyShopAdapter mAdapter;
    private TextView mTitle;
    private ImageButton mBack;
    private ImageView mShiopPC;
    private EditText mShopName;
    private EditText mStoreDescription;
    private String mPromotions;
    private String mSoller;
    private Button btnSave;
    private String picPath;
    private Uri photoUri;
    DisplayImageOptions Aoptions;
    String uploadPath = "";
    Bitmap cameraBitmap;
    String data1;//店铺标志图片(Base64)
    /**
     * Base64 text of the shop photo chosen through change_photo; stays null until a photo is
     * picked, and save() then sends "-1".
     */
    String data;
    /**
     * Type id the user tapped in the grid during this session; when set it takes precedence over
     * mStoretypeID in save().
     */
    private String myintegral = null;
    private ArrayList<ShopStoretypeBean> nstbs;
    /**
     * Type id passed in by the caller; used to preselect a grid item and as the fallback type when
     * nothing is tapped.
     */
    private String mStoretypeID;
    private String mName;
    /**
     * Shared message code for both encoding handlers; FLAG_MODIFY_FINISH is the request code for
     * the logo pick, kept apart from Constant.SELECT_PIC_BY_PICK_PHOTO used for the photo.
     */
    private final static int SET_USER_PHOTO = 7;
    private final static int FLAG_MODIFY_FINISH = 8;
    private String mUID;
    /**
     * Created on the thread that builds the activity, so file reading and encoding of the logo at
     * picPath run on the main looper.
     */
    private Handler mHander = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
			case SET_USER_PHOTO:
				FileInputStream in = null;
				 // Reset before reading, so a failed read leaves an empty string rather than an
				 // earlier image.
				 data1="";
				if(picPath != null){
	                File file = new File(picPath);
	                try {
	                    in = new FileInputStream(file);
	                    // The buffer is sized to the file length, so the whole image is held in
	                    // memory before it is encoded.
	                    byte[] buffer = new byte[(int) file.length()];
	                    in.read(buffer);
	                    data1 = Base64Util.encode(buffer);
	                } catch (FileNotFoundException e) {
	                    e.printStackTrace();
	                } catch (IOException e) {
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
				// The progress dialog is closed whether or not the read succeeded.
				dismissDialog();
				break;
			default:
				break;
			}
		}
	} ;
	/**
	 * Receives the ModifyShop result; the dialog opened in save() is dismissed first, then
	 * MSG_OK_1 shows a success toast and closes the screen, while MSG_OTHER_ERROR carries the
	 * error text in msg.obj.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("修改信息成功", ModifyShopActivity.this);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ModifyShopActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	} ;
	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.modify_shop);
		// Each extra is read as Serializable and cast to String, so a missing extra yields null.
		mName = (String) getIntent().getSerializableExtra("name");
		mPromotions = (String) getIntent().getSerializableExtra("promotions");
		mSoller = (String) getIntent().getSerializableExtra("soller");
		mUID = (String) getIntent().getSerializableExtra("uid");
		// Category beans from the caller; uiAction() iterates this list without a null check, so
		// the extra must be present.
		nstbs = (ArrayList<ShopStoretypeBean>) getIntent().getSerializableExtra("TypesBean");
		mStoretypeID = (String) getIntent().getSerializableExtra("Storetype");
		findUI();
		uiAction();
	}
	private void findUI() {
		mChange = (RelativeLayout) findViewById(R.id.change_photo);
		mShopLOGO = (CircleImageView) findViewById(R.id.shop_logo);
		mGV = (NoScrollGridView) findViewById(R.id.gvgridView);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mShiopPC = (ImageView) findViewById(R.id.shop_photo);
		mShopName = (EditText) findViewById(R.id.loadshopN);
		mStoreDescription = (EditText) findViewById(R.id.loadshopS);
		btnSave = (Button) findViewById(R.id.save);
		mBack = (ImageButton) findViewById(R.id.menu_back);
		// Both option sets cache in memory and on disk; a radius of 0 gives square corners, and
		// each uses its own placeholder for the photo and the logo.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.nei_shop_sign)
				.showImageForEmptyUri(R.drawable.nei_shop_sign)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
		Aoptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.home_add)
		.showImageForEmptyUri(R.drawable.home_add)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
		// The adapter holds this same nstbs instance, so setSelect calls in uiAction() show up in
		// the grid.
		mAdapter = new ModifyShopAdapter(this,nstbs);
	}
    private void uiAction(){
    	mChange.setOnClickListener(this);
    	// Marks the bean whose typeid matches the stored id; for ids "1","3","5" and a stored "3",
    	// only the second bean becomes selected.
    	for(int j = 0;j < nstbs.size();j++){
    		if(mStoretypeID != null && mStoretypeID.equals(nstbs.get(j).getTypeid())){
    			nstbs.get(j).setSelect(true);
    		}
    		mAdapter.notifyDataSetChanged();
    	}
    	mTitle.setText("修改店铺");
    	mShopLOGO.setOnClickListener(this);
    	btnSave.setOnClickListener(this);
    	mBack.setOnClickListener(this);
    	mShopName.setText(mName);
    	mStoreDescription.setText(mPromotions);
    	// The photo URL is a fixed prefix plus the "soller" extra; the completion callback sets
    	// the loaded bitmap on the view.
    	ImageLoader.getInstance().displayImage(
    			"http://shop-images.example/image"+getIntent().getSerializableExtra("soller"),
    			mShiopPC,
    			options,
    			new ImageLoadingListener() {
    				@Override
    				public void onLoadingStarted() {
    				}
    				@Override
    				public void onLoadingFailed(FailReason failReason) {
    				}
    				@Override
    				public void onLoadingComplete(Bitmap loadedImage) {
    					mShiopPC.setImageBitmap(loadedImage);
    				}
    				@Override
    				public void onLoadingCancelled() {
    				}
    			});
    	
    	// Same loading as the photo, but for the logo, keyed by the "ShopLOGO" extra and using
    	// Aoptions.
    	ImageLoader.getInstance().displayImage(
    			"http://shop-images.example/image"+getIntent().getSerializableExtra("ShopLOGO"),
    			mShopLOGO,
    			Aoptions,
    			new ImageLoadingListener() {
    				@Override
    				public void onLoadingStarted() {
    				}
    				@Override
    				public void onLoadingFailed(FailReason failReason) {
    				}
    				@Override
    				public void onLoadingComplete(Bitmap loadedImage) {
    					mShopLOGO.setImageBitmap(loadedImage);
    				}
    				@Override
    				public void onLoadingCancelled() {
    				}
    			});
    	mGV.setAdapter(mAdapter);
    	// Single selection: the tapped position is selected, every other bean is cleared, and its
    	// type id is kept in myintegral for save().
    	mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    	    @Override
    	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	        ModifyShopAdapter adapter = (ModifyShopAdapter) parent.getAdapter();
    	        List<ShopStoretypeBean> list = adapter.getlList();
    	        for (int i = 0; i < list.size(); i++) {
    	            if (position == i) {
    	                list.get(i).setSelect(true);
    	                myintegral =  list.get(i).getTypeid();
    	            } else {
    	            	list.get(i).setSelect(false);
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
		case R.id.save:
			save();
			break;
		// Tapping the logo and tapping change_photo both open TakePhotoActivity with currentSize
		// 0; only the request code tells onActivityResult which image to update.
		case R.id.shop_logo:
            Intent intentTP = new Intent(this, TakePhotoActivity.class);
            intentTP.putExtra("currentSize", 0);
            startActivityForResult(intentTP, FLAG_MODIFY_FINISH);
            this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;
		case R.id.change_photo:
			Intent itp = new Intent(this, TakePhotoActivity.class);
			itp.putExtra("currentSize", 0);
			startActivityForResult(itp, Constant.SELECT_PIC_BY_PICK_PHOTO);
			break;
		default:
			break;
		}
	}
	/**
	 * Runs only when checkNet() passes; the dialog is shown before the empty-name check, so that
	 * check must dismiss it before returning.
	 */
	private void save() {
        if(checkNet()){
            onLoading(getString(R.string.pro_ing));
            if(mShopName.getText().toString().length() < 1){
                ToastUtil.showToast("店铺名称不能为空", ModifyShopActivity.this);
                dismissDialog();
                return;
            }
              new Thread(new Runnable() {
				@Override
				public void run() {
                    // The network is checked again on the worker thread; if it fails there, no
                    // request is sent and the dialog stays until something else dismisses it.
                    if(checkNet()){
                        ModifyShopRequest mr = new ModifyShopRequest();
                        mr.setCommcode(DataManager.getIntance(ModifyShopActivity.this).getCommcode());
                        // Both userid and phone are filled from the stored phone number.
                        mr.setUserid(DataManager.getIntance(ModifyShopActivity.this).getPhone());
                        mr.setPhone(DataManager.getIntance(ModifyShopActivity.this).getPhone());
                        mr.setStorename(mShopName.getText().toString());
                        mr.setStorebrief(mStoreDescription.getText().toString());
                        mr.setStoreid(mUID);
                        // "-1" is sent when no logo was encoded in this session; otherwise the
                        // Base64 text goes as the store sign.
                        if(data1 == null){
                        mr.setStoresign("-1");
                        }else if(data1 != null){
                        	mr.setStoresign(data1);
                        }
                        if(data == null){
                        	mr.setStorephoto("-1");
                        }else if(data != null){
                        	mr.setStorephoto(data);
                        }
                        
                        // A tapped type wins, then the original type, then "-1"; with original
                        // "3", tapping "5" sends "5", while no tap sends "3".
                        if(myintegral == null && mStoretypeID == null){
                        	mr.setStoretype("-1");
                        }else if(myintegral == null && mStoretypeID != null){
                        	mr.setStoretype(mStoretypeID);
                        }else if(myintegral != null){
                        	mr.setStoretype(myintegral);
                        }
                        HttpConn.getIntance().ModifyShop(mHandler, mr);
                    }
				}
			}).start();
        }
	}
	
	@SuppressWarnings("unused")
	private void pickPhoto() {
		Intent getImage = new Intent(Intent.ACTION_VIEW);
		getImage.addCategory(Intent.CATEGORY_OPENABLE);
		getImage.setType("image/*");
		getImage.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(getImage, Constant.SELECT_PIC_BY_PICK_PHOTO);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode ==  Constant.SELECT_PIC_BY_PICK_PHOTO && data != null) {
			onLoading("");
			if (data == null) {
				ToastUtil.showToast(R.string.select_image_file_error, this);
			} else {
				// TakePhotoActivity returns the file in "photo_path"; it is decoded for the
				// preview, and then mBHander encodes the file into data.
				uploadPath = data.getStringExtra("photo_path");
				if (uploadPath != null) {
					cameraBitmap = BitmapFactory.decodeFile(uploadPath);
					mShiopPC.setImageBitmap(cameraBitmap);
					Message msg = new Message();
	                msg.what = SET_USER_PHOTO;
	                mBHander.sendMessage(msg);
				} else {
					dismissDialog();
				}
			}
		}else{
			// Logo result: the path goes to picPath, the bitmap is previewed in mShopLOGO, and
			// mHander encodes it into data1.
			if(requestCode == FLAG_MODIFY_FINISH && data != null){
				picPath = data.getStringExtra("photo_path");
	            if(picPath != null){
	                cameraBitmap = BitmapFactory.decodeFile(picPath);
	                mShopLOGO.setImageBitmap(cameraBitmap);
	                
	                Message msg = new Message();
	                msg.what = SET_USER_PHOTO;
	                mHander.sendMessage(msg);
	            }else{
	                dismissDialog();
	            }
			}
			// super.onActivityResult is called only for requests other than the photo pick.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Counterpart of mHander for the shop photo: reads uploadPath and stores the Base64 text in
	 * data, resetting it to empty first.
	 */
	private Handler mBHander = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
			case SET_USER_PHOTO:
				FileInputStream in = null;
				 data="";
				if(uploadPath != null){
	                File file = new File(uploadPath);
	                try {
	                    in = new FileInputStream(file);
	                    byte[] buffer = new byte[(int) file.length()];
	                    in.read(buffer);
	                    data = Base64Util.encode(buffer);
	                } catch (FileNotFoundException e) {
	                    e.printStackTrace();
	                } catch (IOException e) {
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
				dismissDialog();
				break;
			default:
				break;
			}
		}
	} ;
	/**
	 * Grid adapter over the shared category list; each cell shows the type name, styled by its
	 * select flag.
	 */
	private class ModifyShopAdapter extends BaseAdapter{
		private List<ShopStoretypeBean> list = new ArrayList<ShopStoretypeBean>();
		private LayoutInflater mInflater;
		Context mContext;
		ShopStoretypeBean item;
		public ModifyShopAdapter(Context context, List<ShopStoretypeBean> list) {
			mContext = context;
			this.list = list;
			mInflater = LayoutInflater.from(context);
		}
		public List<ShopStoretypeBean> getlList() {
			return list;
		}
		@Override
		public int getCount() {
			// A null list yields an empty grid instead of an exception.
			return list != null ? list.size() : 0;
		}

		@Override
		public ShopStoretypeBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// item is overwritten on each getView call and holds only the bean being drawn.
			item = list.get(position);
			ViewHolder holder;
			// Inflates a new cell only when none is recycled; recycled cells reuse the ViewHolder
			// stored in their tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView=mInflater.inflate(R.layout.types_main_item, null);
				holder.flagTxt = (TextView) convertView.findViewById(R.id.def_tag);
				holder.mls = (LinearLayout) convertView.findViewById(R.id.myls);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.flagTxt.setText(item.getTypename());
			// Selected cells get the types_down_new background with white text; the rest get
			// typesbankgrand_new with dark gray text.
			if (item.isSelect()) {
	            holder.flagTxt.setBackgroundResource(R.drawable.types_down_new);
	            holder.flagTxt.setTextColor(Color.WHITE);
	        } else {
	            holder.flagTxt.setBackgroundResource(R.drawable.typesbankgrand_new);
	            holder.flagTxt.setTextColor(Color.DKGRAY);
	        }
			return convertView;
		}
		private class ViewHolder{
			private  TextView flagTxt;
			private LinearLayout mls;
		}
	}
}
