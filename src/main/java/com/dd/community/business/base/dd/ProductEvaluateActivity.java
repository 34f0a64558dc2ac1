/*
 * Collects a star rating and a written review for one ordered product and submits them. Setup
 * reads a DdInfoBean from "orderBean" and an index from "_index", shows the product's image,
 * count, name and price, and wires the rating bar and OK button. OK checks the text and the
 * rating, then sends a D_devaluateAddRequest through HttpConn with mHandler as callback. On
 * success the activity returns the bean and index with RESULT_OK; any other reply shows its
 * message as a toast.
 */
package com.dd.community.business.base.dd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.D_devaluateAddRequest;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ProductEvaluateActivity extends BaseViewActivity implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener {
	private TextView mTitle;
	private ImageButton mBack;

	private RatingBar ratView;
	private EditText problemEdtView;// 当前问题
	private Button okBtnView;// 确定
	private TextView socoreView;
	private ImageView mGoodsPic;
	private TextView numView;
	private DdInfoBean db;
	private TextView nameView;
	private TextView costView;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.product_evaluate_view);
		db=(DdInfoBean) getIntent().getSerializableExtra("orderBean");
		// Defaults to 0 when the extra is absent, and is only echoed back in the success result.
		_index=getIntent().getIntExtra("_index", 0);
		mBack=(ImageButton)findViewById(R.id.menu_back);
		mGoodsPic=(ImageView) findViewById(R.id.goodspic);
		// Both the stub and the empty-URI cases show defult_image. Images are cached in memory and
		// on disk, and RoundedBitmapDisplayer(0) leaves the corners square.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image)
		.cacheInMemory().cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
		// The URL is the fixed prefix followed directly by getProdpic, with no separator added
		// between them.
		ImageLoader.getInstance().displayImage(
				"http://images.example/image" + db.getProdpic(), mGoodsPic,
				options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted() {
					}

					@Override
					public void onLoadingFailed(FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(Bitmap loadedImage) {
						// The loaded bitmap is set on mGoodsPic by hand once loading completes.
						mGoodsPic.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled() {
					}
				});
		numView=(TextView)findViewById(R.id.num);
		// The count is prefixed with "X", so 3 shows as X3.
		numView.setText("X"+db.getProdnum());
		nameView=(TextView)findViewById(R.id.name);
		nameView.setText(db.getOrdername());
		costView=(TextView)findViewById(R.id.cost);
		// getProdcash is passed as the argument of the dd_order_price format string.
		costView.setText(String.format(getString(R.string.dd_order_price),
				db.getProdcash()));
		mBack.setOnClickListener(this);

		mTitle = (TextView) findViewById(R.id.menu_title);
		socoreView = (TextView) findViewById(R.id.p_score_value);
		problemEdtView = (EditText) findViewById(R.id.problem_edt);
		okBtnView = (Button) findViewById(R.id.ok_btn);
		ratView = (RatingBar) findViewById(R.id.ratingbar_score);
		ratView.setOnRatingBarChangeListener(ProductEvaluateActivity.this);
		okBtnView.setOnClickListener(ProductEvaluateActivity.this);
		mTitle.setText(R.string.d_evaluate_detail);
	}

	private void requstRefreshData() {

		// Spaces are stripped only for this check, so text made only of spaces is rejected, but
		// the review that is sent keeps its spaces.
		if (TextUtils.isEmpty(problemEdtView.getText().toString()
				.replace(" ", ""))) {
			ToastUtil.showToast("请输入正确的评价内容!", this);
		} else {
			float value = ratView.getRating();
			// Any rating below 1, including the unrated 0, blocks submission with the score_type
			// message.
			if (value < 1) {
				ToastUtil.showToast(getResources().getString(R.string.score_type), this);
			} else {
				// The rating is truncated to an int, so 3.5 stars is sent as "3".
				String score = String.valueOf(((int) value));

				String review = problemEdtView.getText().toString();

				D_devaluateAddRequest dre = new D_devaluateAddRequest();

				dre.setCommcode(DataManager.getIntance(this).getCommcode());
				// Userid and phone are both filled from the stored phone number.
				dre.setUserid(DataManager.getIntance(this).getPhone());
				dre.setPhone(DataManager.getIntance(this).getPhone());
				dre.setUid(db.getSubid());
				dre.setDetail(review);
				dre.setScore(score);
				
				// No loading dialog is opened, and mHandler does not dismiss one; the reply
				// arrives on mHandler.
				HttpConn.getIntance().ddevaluate_add(mHandler, dre);

			}
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Success hands back the same bean and index under the keys they arrived with.
			case Constant.MSG_OK_1:
				Intent intent=new Intent();
				intent.putExtra("orderBean", db);
				intent.putExtra("_index", _index);
				setResult(RESULT_OK,intent);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ProductEvaluateActivity.this);
			}
				break;
			case Constant.MSG_OUT_TIME: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ProductEvaluateActivity.this);
			}
				break;
			// Every code other than success, listed or not, shows msg.obj as a toast string; the
			// three branches behave the same.
			default: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ProductEvaluateActivity.this);
			}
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
		case R.id.ok_btn:
			requstRefreshData();
			break;

		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {

		// Fractional ratings are truncated, so 2.5 shows the label for 2, and 0 clears the text.
		int value = (int) rating;

		if (value == 1) {
			socoreView.setText(getResources().getString(R.string.bad));
		} else if (value == 2) {
			socoreView.setText(getResources().getString(R.string.normal));
		} else if (value == 3) {
			socoreView.setText(getResources().getString(R.string.good));
		} else if (value == 4) {
			socoreView.setText(getResources().getString(R.string.verywell));
		} else if (value == 5) {
			socoreView.setText(getResources().getString(R.string.verygood));
		} else {
			socoreView.setText("");
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// finish is called for the back key before the event is still passed on to the base class.
		return super.onKeyDown(keyCode, event);
	}

	private int _index;
}
