/*
 * Collects an application to open a shop: the applicant's real name, ID number, camera photos of
 * both sides of an ID card, and an Alipay account name and address, and sends them with the shop
 * name and shop photo received from the calling intent. Tapping either photo view starts the
 * camera with request code 0 or 1. onActivityResult makes a rotated copy, stores its path in the
 * shared field uploadPath, shows it, and posts SET_USER_PHOTO to mBHander (front) or mbHander
 * (back). That handler Base64-encodes the file into data1 or data2 and closes the loading dialog.
 * pushUp validates the fields and sends an OpenShopRequest through HttpConn, and mHandler reports
 * the reply.
 */
package com.dd.community.business.base.neighborshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ImageTools;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OpenShopRequest;
import com.dd.community.utils.Constant;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OpenShopdetailActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ImageView mBack, ID_photo1, ID_photo2;
	private Button mOK;
	private EditText mName, ID_card,pay_ID,pay_NAME;
	/**
	 * Message code shared by both photo handlers; mHandler never sees it, so which handler
	 * receives the message is what decides front or back.
	 */
	private static final int SET_USER_PHOTO = 7;
	/**
	 * Path of the processed copy of the latest capture, shared by both sides; the photo handler
	 * reads it when its queued message runs, not when it was posted.
	 */
	String uploadPath = "";
	private String shop_Name,shop_Photo;
	/**
	 * Base64 of the front photo (data2 holds the back); null until a first capture, "" after a
	 * failed read, and pushUp rejects both.
	 */
	String data1;
	String data2;

	/**
	 * Receives the HttpConn reply; dismissDialog runs first so the progress dialog from pushUp
	 * closes on success, on error and on any other code.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("申请成功", OpenShopdetailActivity.this);
				finish();
				// Also closes the open-shop main screen through its static instance, so success
				// leaves the whole open-shop flow.
				if (OpenShopMainActivity.instance != null) {
					OpenShopMainActivity.instance.finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, OpenShopdetailActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.openshop_detail_main);
		findUI();
		uiAction();
	}

	private void findUI() {
		mBack = (ImageView) findViewById(R.id.backhome);
		mName = (EditText) findViewById(R.id.mane);
		ID_card = (EditText) findViewById(R.id.card_num);
		ID_photo1 = (ImageView) findViewById(R.id.front);
		ID_photo2 = (ImageView) findViewById(R.id.verso);
		mOK = (Button) findViewById(R.id.OK);
		// Both extras are cast to String and go into the request unchanged; a missing extra gives
		// null.
		shop_Name = (String) getIntent().getSerializableExtra("ShopName");
		shop_Photo = (String) getIntent().getSerializableExtra("photo_path");
		pay_ID = (EditText) findViewById(R.id.payforID);
		pay_NAME = (EditText) findViewById(R.id.payforName);
	}

	private void uiAction() {
		mBack.setOnClickListener(this);
		ID_photo1.setOnClickListener(this);
		ID_photo2.setOnClickListener(this);
		mOK.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;

		case R.id.OK:
			pushUp();
			break;
		// Both photo buttons write to the same image.jpg on external storage, which
		// onActivityResult deletes once read. Only the request code (0 here, 1 for the back side)
		// tells onActivityResult which view and which Base64 field to fill.
		case R.id.front: {
			final Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "image.jpg"));
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, 0);
		}
			break;

		case R.id.verso: {
			final Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "image.jpg"));
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, 1);
		}
			break;
		default:
			break;
		}

	}

	/**
	 * The rotation is read from image.jpg and passed to createBitMapByUri. The path it returns is
	 * what gets shown and encoded. If it throws, uploadPath keeps its earlier value. image.jpg is
	 * deleted once read, so the ID photo does not stay on shared storage.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// This dialog stays up until the photo handler finishes encoding and calls
			// dismissDialog.
			onLoading("");
			int degree = ImageTools.readPictureDegree(Environment
					.getExternalStorageDirectory() + "/image.jpg");
			try {
				uploadPath = ImageUtil.createBitMapByUri(degree, this,
						Environment.getExternalStorageDirectory()
								+ "/image.jpg");
			} catch (Exception e) {
				e.printStackTrace();
				// With a null path the handler skips encoding and leaves data1 as "", so pushUp
				// will ask for the photo again.
				uploadPath = null;
			}
			new File(Environment.getExternalStorageDirectory(), "image.jpg").delete();
			Bitmap cameraBitmap = BitmapFactory.decodeFile(uploadPath);
			ID_photo1.setImageBitmap(cameraBitmap);
			Message msg = new Message();
			msg.what = SET_USER_PHOTO;
			// Encoding is queued on mBHander rather than done inline; it runs on a later pass of
			// the main looper.
			mBHander.sendMessage(msg);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			onLoading("");
			String path = Environment.getExternalStorageDirectory()
					+ "/image.jpg";
			int degree = ImageTools.readPictureDegree(path);
			try {
				uploadPath = ImageUtil.createBitMapByUri(degree, this, path);
			} catch (Exception e) {
				e.printStackTrace();
				uploadPath = null;
			}
			new File(path).delete();
			Bitmap cameraBitmap = BitmapFactory.decodeFile(uploadPath);
			ID_photo2.setImageBitmap(cameraBitmap);
			Message msg = new Message();
			msg.what = SET_USER_PHOTO;
			// mbHander, with a lower-case b, is the back-side handler that fills data2; it is not
			// the same object as mBHander.
			mbHander.sendMessage(msg);
		} else {
			// Cancelled captures and other request codes show no dialog and leave the photo data
			// unchanged.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Encodes the file at uploadPath into data1, the front photo, then deletes that file. data1 is
	 * reset to "" first, so it is non-null after any attempt.
	 */
	private Handler mBHander = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_USER_PHOTO:
				data1 = "";
				if (uploadPath == null) {
				} else {
					File imageFile = new File(uploadPath);
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(imageFile);
						// The buffer is sized from the file length; readFully fills it exactly or
						// throws, which leaves data1 as "".
						byte[] buff = new byte[(int) imageFile.length()];
						new DataInputStream(fis).readFully(buff);
						data1 = Base64Util.encode(buff);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					// The processed copy is deleted whether or not encoding worked; uploadPath
					// still names the removed file.
					imageFile.delete();
				}
				dismissDialog();
			}
		}
	};

	private Handler mbHander = new Handler() {
        public void handleMessage(Message msg) {
                switch (msg.what) {
                case SET_USER_PHOTO:
                        data2 = "";
                        if (uploadPath == null) {
                        } else {
                                File imageFile = new File(uploadPath);
                                FileInputStream fis = null;
                                try {
                                        fis = new FileInputStream(imageFile);
                                        byte[] buff = new byte[(int) imageFile.length()];
                                        new DataInputStream(fis).readFully(buff);
                                        data2 = Base64Util.encode(buff);
                                } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                } catch (IOException e1) {
                                        e1.printStackTrace();
                                } finally {
                                        if (fis != null) {
                                                try {
                                                        fis.close();
                                                } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                }
                                        }
                                }
                                imageFile.delete();
                        }

                        dismissDialog();
                }
        }
};

	/**
	 * Any open dialog is closed first, so at most one cDialog is shown at a time.
	 */
	public void onLoading(String msg) {
		dismissDialog();
		cDialog = new MyDialog(this, 0);
		cDialog.isBottom = true;
		cDialog.setMessage(msg);
		cDialog.show();
	}

	/**
	 * Setting cDialog to null makes repeated calls from the handlers and from onLoading do
	 * nothing.
	 */
	public void dismissDialog() {
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}

	private void pushUp() {

		// Checks run in order, and the first one that fails shows a toast and sends nothing.
		if ("".equals(mName.getText().toString().trim())) {
			ToastUtil.showToast("真实姓名不能为空", this);
		} else if (ID_card.getText().length() < 15) {
			ToastUtil.showToast("身份证输入有误", this);
		}else if (data1==null || data2==null || data1.isEmpty() || data2.isEmpty()) {
			ToastUtil.showToast("请上传身份证照片", this);
		} else if ("".equals(pay_NAME.getText().toString().trim())) {
			ToastUtil.showToast("支付宝绑定的用户名不能为空", this);
		}
		else if ("".equals(pay_ID.getText().toString().trim())) {
			ToastUtil.showToast("支付宝地址不能为空", this);
		}
		else {										  
			OpenShopRequest osr = new OpenShopRequest();
			osr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			// The stored phone number serves as both the user id and the phone field.
			osr.setUserid(DataManager.getIntance(this).getPhone());
			osr.setPhone(DataManager.getIntance(this).getPhone());
			osr.setStorename(shop_Name);
			osr.setIdnum(ID_card.getText().toString());
			osr.setRealname(mName.getText().toString());
			osr.setStorephoto(shop_Photo);
			osr.setIdphoto1(data1);
		    osr.setIdphoto2(data2);
		    osr.setAlipay(pay_ID.getText().toString());
		    osr.setAlipayname(pay_NAME.getText().toString());
			HttpConn.getIntance().OpenShopMessage(mHandler, osr);
			// The dialog opens after the request is handed off; mHandler closes it when the reply
			// arrives.
			onLoading(getString(R.string.pro_ing));
		}
	}
}
