/*
 * Collects what is needed to open a shop (a name, an icon photo and one category from the grid)
 * and hands them to OpenShopdetailActivity. Tapping the icon runs TakePhotoActivity and then
 * CropImageActivity. onActivityResult then rotates and saves the cropped file through ImageUtil,
 * shows a threefold enlargement, and posts SET_USER_PHOTO so the handler reads that file into the
 * Base64 string kept in data. Tapping a grid cell marks that one category selected and keeps its
 * uid in myintegral. The static instance points at this screen from findUi until onDestroy.
 */
package com.dd.community.business.base.neighborshop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.deal.images.CropImageActivity;
import com.dd.community.business.base.regist.TakePhotoActivity;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.NeighborShopTypesBean;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OpenShopMainActivity extends BaseViewActivity implements View.OnClickListener{
	private LinearLayout lLook;
	private TextView mLook;
	private ImageView shopPhoto;
	private EditText shopName;
	private Button mNext;
	private ImageView mBcak;
    /**
     * SET_USER_PHOTO is used only as a Handler message code, while FLAG_MODIFY_FINISH is the
     * request code for the crop screen.
     */
    private static final int SET_USER_PHOTO = 7;
    private static final int FLAG_MODIFY_FINISH = 8;
	private NoScrollGridView mGV;
	private ArrayList<NeighborShopTypesBean> nstbs;
	private SpannableString content;
	private String agreementText ;
	/**
	 * Uid of the selected category; it stays null until a grid item is tapped, and Next passes it
	 * as GoodsType even when it is still null.
	 */
	private String myintegral = null;
	/**
	 * Base64 text of the processed photo; it is null until the handler has run, and the Next
	 * button uses that to tell whether an icon was supplied.
	 */
	String data;
	 Bitmap cameraBitmap;
	OpenShopAdapter mAdapter;
	public DisplayImageOptions optionsA;
	 public static OpenShopMainActivity instance = null;
	@Override
	public void setMyContentView() {
		 setContentView(R.layout.openshop_main);
		 // Read before findUi because the adapter built there wraps this list; without the extra
		 // the list is null and the grid shows nothing, since getCount then returns 0.
		 nstbs = (ArrayList<NeighborShopTypesBean>) getIntent().getSerializableExtra("TypesBean");
		   findUi();
		   uiAction();
	}
   private void findUi(){
	   mGV = (NoScrollGridView)findViewById(R.id.gvgridView);
	   instance = this;
	   mLook = (TextView)findViewById(R.id.txlook);
	   lLook = (LinearLayout)findViewById(R.id.look);
	   shopPhoto = (ImageView)findViewById(R.id.shop_photo);
	   shopName = (EditText)findViewById(R.id.name_shop);
	   mNext = (Button)findViewById(R.id.next_page);
	   mBcak = (ImageView)findViewById(R.id.backhome);
	   optionsA = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.shop_logo_new)
		.showImageForEmptyUri(R.drawable.shop_logo_new)
		.cacheOnDisc().cacheInMemory().build();
		 agreementText = new String("我已阅读叮咚开店协议");
		 content = new SpannableString(agreementText);
		  mAdapter = new OpenShopAdapter(this, nstbs);
   }
   private void  uiAction(){
	   shopPhoto.setOnClickListener(this);
	   mNext.setOnClickListener(this);
	   mBcak.setOnClickListener(this);
	   shopPhoto.setDrawingCacheEnabled(false);
	   lLook.setOnClickListener(this);
	   // The underline spans the whole agreement text, from 0 to its length; tapping the
	   // surrounding lLook opens the agreement screen.
	   content.setSpan(new UnderlineSpan(), 0, agreementText.length(), 0); 
	   mLook.setText(content);
	  
	    // Loads a remote default icon; optionsA shows shop_logo_new while loading or for an empty
	    // URI, and caches the result on disk and in memory.
	    ImageLoader.getInstance().displayImage("http://shop-portal.example/image", shopPhoto, optionsA, new ImageLoadingListener() {


			@Override
			public void onLoadingStarted() {
			}
			
			@Override
			public void onLoadingFailed(FailReason failReason) {
				
			}
			
			@Override
			public void onLoadingComplete(Bitmap loadedImage) {
				shopPhoto.setImageBitmap(loadedImage);
			}
			
			@Override
			public void onLoadingCancelled() {
				
			}
		});
	  
	    mGV.setAdapter(mAdapter);
	    mGV.setOnItemClickListener(new AdapterView.OnItemClickListener(){

		    public void onItemClick(AdapterView<?> parent, View view, int position,
		                                    long id) {
				OpenShopAdapter adapter=(OpenShopAdapter) parent.getAdapter();
					List<NeighborShopTypesBean> flagLable=adapter.getlList();
					// Walks every item so that exactly one stays selected: with items A, B, C and
					// a tap on B, B is set, A and C are cleared, and myintegral takes B's uid.
					for(int i=0;i<flagLable.size();i++){
						if(position==i)
						{
							flagLable.get(i).setSelect(true);
							myintegral = flagLable.get(i).getUid();
						}
						else
						{
							flagLable.get(i).setSelect(false);
						}
					}

				// Redraws the cells so getView swaps each background to match the new flags.
				adapter.notifyDataSetChanged();

		    }
	    });
	    
	    
   }
   private Handler mHander = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_USER_PHOTO:
				// Base64-encode the processed photo file for upload
				FileInputStream inStream = null;
				 // Reset to empty before reading, so a failed read leaves data as an empty string
				 // rather than null or an earlier photo.
				 data ="";
				if (uploadPath != null) {
					File file = new File(uploadPath);
					try {
						inStream = new FileInputStream(file);
						// The buffer is sized to the whole file and readFully either fills it or
						// throws; a 24,000-byte file gives a 24,000-byte array, which is then
						// encoded in one piece.
						byte[] buffer = new byte[(int) file.length()];
						new DataInputStream(inStream).readFully(buffer);
						data = Base64Util.encode(buffer);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (inStream != null) {
							try {
								inStream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}
				
				// Closes the progress dialog that onLoading opened in onActivityResult.
				dismissDialog();
				break;
			}
			
			
		}
	};
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		   case R.id.next_page:
			   {
				    // The checks run in order, icon first and then name; the name is trimmed only
				    // for the emptiness test and is sent as typed.
				    if(data==null)
				    {
				    	ToastUtil.showToast("请上传店铺图标", this);
				    }
				    else if("".equals(shopName.getText().toString().trim())){
					    	ToastUtil.showToast("店铺名不能为空", this);
				    }
				    else{
				    	Intent it = new Intent(this,OpenShopdetailActivity.class);
				    	it.putExtra("ShopName", shopName.getText().toString());
				    	it.putExtra("photo_path", data);
				    	it.putExtra("GoodsType", myintegral);
				    	startActivity(it);
				    	
				    }
				    
			   }
			   break;
		   case R.id.backhome:
		   {
			   finish();
		    }
		    break;
		   case R.id.shop_photo:
		   {
			   Intent intentTP = new Intent(this,TakePhotoActivity.class);
			   // The result comes back in onActivityResult under START_PHOTO_ACTIVITY.
			   intentTP.putExtra("currentSize", 0);
			   startActivityForResult(intentTP, Constant.START_PHOTO_ACTIVITY);
			   overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		   }
		   break; 
		   case R.id.look:
		   {
			   Intent it = new Intent(this,OpenShopShowActivity.class);
			   startActivity(it);
			   }
			   break;
	
		 
		}
	}
	 /**
	  * Path of the rotated and re-saved photo, which the handler reads for encoding.
	  */
	 String uploadPath = "";
	
	private float scaleWidth = 1f;
	private float scaleHeight = 1f;
	Bitmap showPhoto = null;
	public String picPath = null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Two-step result chain: the camera result only forwards its photo_path to the crop
		// screen, and the crop result with RESULT_OK does the processing. The camera branch checks
		// only that data is present, not resultCode.
		if (requestCode == Constant.START_PHOTO_ACTIVITY && data != null) {
			picPath = data.getStringExtra("photo_path");
			try {
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", picPath);
				startActivityForResult(intent, FLAG_MODIFY_FINISH);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK
				&& data != null) {

			onLoading("");
			String path = data.getStringExtra("path");
			// The rotation read from the cropped file goes to createBitMapByUri, whose returned
			// path becomes uploadPath; if that call throws, uploadPath keeps its previous value.
			int degree = ImageUtil.readPictureDegree(path);
			try {
				uploadPath = ImageUtil.createBitMapByUri(degree, this, path);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			cameraBitmap = BitmapFactory.decodeFile(uploadPath);
			// A file that cannot be decoded ends the flow here: the dialog is closed, no
			// SET_USER_PHOTO is posted, and data is not changed.
			if (cameraBitmap == null) {
				dismissDialog();
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			int bmpWidth = cameraBitmap.getWidth();
			int bmpHeight = cameraBitmap.getHeight();
			// The preview is enlarged threefold on both axes with filtering, so a 200 x 150 bitmap
			// becomes 600 x 450; only the shown image is scaled, not the file that is uploaded.
			scaleWidth = 3f;
			scaleHeight = 3f;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap resizeBmp = Bitmap.createBitmap(cameraBitmap, 0, 0, bmpWidth,
					bmpHeight, matrix, true);
			shopPhoto.setImageBitmap(resizeBmp);
			Message msg = new Message();
			msg.what = SET_USER_PHOTO;
			// Encoding is handed to the handler only after the preview has been set.
			mHander.sendMessage(msg);
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Grid adapter over the category list; the click listener reaches the same list through
	 * getlList and changes its select flags in place.
	 */
	private class OpenShopAdapter extends BaseAdapter {
		private List<NeighborShopTypesBean> list = new ArrayList<NeighborShopTypesBean>();
		Context mContext;
		private LayoutInflater mInflater;
		NeighborShopTypesBean item;

		public OpenShopAdapter(Context context, List<NeighborShopTypesBean> list) {
			this.mContext = context;
			this.list = list;
			this.mInflater = LayoutInflater.from(context);
		}

		public List<NeighborShopTypesBean> getlList() {
			return list;
		}


		@Override
		public int getCount() {
			// A null list counts as empty, while getItem and getView still index it directly.
			return list != null ? list.size() : 0;
		}

		@Override
		public NeighborShopTypesBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// item is a field overwritten on each call, and only the bean for the current position
			// is used.
			item = list.get(position);
			ViewHolder holder = null;
			// Inflated cells are reused through the ViewHolder tag, so the text and background are
			// set on every call to replace the recycled cell's values.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.circum_post_message_main_item, null);
				holder.flagTxt = (TextView) convertView
						.findViewById(R.id.def_tag);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.flagTxt.setText(item.getType());
			if (item.isSelect()) {
				
				holder.flagTxt.setBackgroundResource(R.drawable.stork_down);
			} else if(!item.isSelect()) {
				
				holder.flagTxt.setBackgroundResource(R.drawable.strokebankgrand);
			}
			return convertView;
		}
		private class ViewHolder {
			private TextView flagTxt;
		}
	 }
	protected void onDestroy() {
		if (showPhoto != null && !showPhoto.isRecycled()) {
			showPhoto.recycle();
			showPhoto = null;
		}
		System.gc();
		// Cleared only if it still points here, so a newer instance is not reset.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
