/*
 * Lets the user pick circle labels from a grid of all labels fetched from the server, showing the
 * labels passed in under "selectLables" as already chosen. requstRefreshData fetches the labels,
 * crHandler appends them to circleFList and marks matches by labelcode, and CircleAllFlagAdapter
 * draws each label with its image and a check mark taken from the entity's select flag. Taps
 * toggle that flag; when whichClass is not "flagActivity", selecting a label ends the screen at
 * once. Leaving by the back button, the title button or the back key both posts the selected label
 * codes to the server and returns the selected entities to the caller under "selectValue".
 */
package com.dd.community.business.base.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.FlagLableEntity;
import com.dd.community.mode.SelectLableEntity;
import com.dd.community.pulllib.PullToRefreshGridView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.WebResponse;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.FlagLableRequest;
import com.dd.community.web.request.SelectLableRequest;
import com.dd.community.web.response.FlagLableResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有类别
 */
public class CircleAllFlagsActivity extends BaseViewActivity implements View.OnClickListener {

	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private TextView nextBtn = null;
	private CircleAllFlagAdapter circleFA = null;
	/**
	 * The adapter holds this same list reference, so appending here and notifying redraws the
	 * grid.
	 */
	private List<FlagLableEntity> circleFList = new ArrayList<FlagLableEntity>();
	private PullToRefreshGridView flagGridView = null;
	/**
	 * Compared with "flagActivity" in the item click handler to choose between multi-select and
	 * pick-and-return.
	 */
	private String whichClass = ""; // 已选择的标签界面

	FlagLableResponse lableResponse;
	/**
	 * Replaced in findView by the intent extra, which can be null; setSelectLables then marks
	 * nothing.
	 */
	private List<FlagLableEntity> selectFList = new ArrayList<FlagLableEntity>(); // 已选择的标签集合

 
	@Override
	public void setMyContentView() {
		setContentView(R.layout.circle_all_flag_view);
		findView();
		fillUi();
	}

	private void findView() {
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		nextBtn = (TextView) findViewById(R.id.menu_next);
		flagGridView = (PullToRefreshGridView) findViewById(R.id.all_flag_gridview);
		circleFA = new CircleAllFlagAdapter(this, circleFList);
		GridView gv = flagGridView.getRefreshableView();
		gv.setAdapter(circleFA);
		gv.setOnItemClickListener(new onItemClickListener());
		// Both extras are read before the request goes out, so crHandler can mark the passed-in
		// labels.
		whichClass = getIntent().getStringExtra("whichClass");
		selectFList = (List<FlagLableEntity>) getIntent().getSerializableExtra("selectLables");
		requstRefreshData();
	}

	private Handler crHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				lableResponse = (FlagLableResponse) msg.obj;
				// Non-empty replies are appended to circleFList rather than replacing it.
				if (lableResponse != null && lableResponse.getList().size() > 0) {
					circleFList.addAll(lableResponse.getList());
					setSelectLables(selectFList, circleFList);
					circleFA.notifyDataSetChanged();
				}

				break;
			// Shows the server's error text as a toast, and the grid stays empty.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircleAllFlagsActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};// handler end

	/*** 请求网络获取圈子标签 **/
	private void requstRefreshData() {
		FlagLableRequest fl = new FlagLableRequest();
		fl.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		fl.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().circleFlagLable(crHandler, fl);

	}

	/*** 与传过来的已选标签相同的标签默认选中 **/
	private void setSelectLables(List<FlagLableEntity> list, List<FlagLableEntity> allList) {
		// Marks every fetched label whose labelcode equals that of any passed-in label; 3
		// passed-in and 20 fetched labels give 60 comparisons. Flags that are already true are
		// never cleared here.
		if (selectFList != null && selectFList.size() > 0) {
			for (int i = 0; i < allList.size(); i++) {
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).getLabelcode().equals(allList.get(i).getLabelcode())) {
						allList.get(i).setSelect(true);
					}
				}
			}
		}
	}

	private Handler sendLableHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				WebResponse webResponse = (WebResponse) msg.obj;
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircleAllFlagsActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};// handler end

	/*** 发送圈子标签 **/
	private void sendSelectFlag() {
		// Builds the upload from the select flags at call time, with the user's phone as both
		// phone and userid.
		SelectLableRequest slr = new SelectLableRequest();
		slr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		slr.setPhone(DataManager.getIntance(this).getPhone());
		slr.setLabels(selectLable());
		slr.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().sendSelectFlagLable(sendLableHandler, slr);
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.all_flags));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			sendSelectFlag();
			returnSelectValue();
			break;
		case R.id.menu_next:
			sendSelectFlag();
			returnSelectValue();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads check state through circleFList by position, which is the same list the adapter was
	 * built with.
	 */
	public class CircleAllFlagAdapter extends BaseAdapter {
		Context mContext;
		private List<FlagLableEntity> list = new ArrayList<FlagLableEntity>();;
		FlagLableEntity item;
		private LayoutInflater mInflater;
		private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();

		public CircleAllFlagAdapter(Context context, List<FlagLableEntity> labels) {
			mContext = context;
			list = labels;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public FlagLableEntity getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// item is shared across calls and is read only before this method returns.
			item = list.get(position);
			final ViewHolder holder;
			// New rows are inflated and their views cached in a ViewHolder tag; recycled rows
			// reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.circle_flag_gridview_item_view, null);
				holder.flagTxt = (TextView) convertView.findViewById(R.id.show_flag_txt);
				holder.flagImages = (ImageView) convertView.findViewById(R.id.show_flag_images);
				holder.flagSelectImages = (ImageView) convertView.findViewById(R.id.flag_check);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
				if (circleFList.get(position).isSelect())// 判断是否为已选择状态
					holder.flagSelectImages.setVisibility(View.VISIBLE);// 显示对号图片
				else
					// 未选择
					holder.flagSelectImages.setVisibility(View.GONE);
			}
			holder.flagTxt.setText(item.getLabelname());
			final ViewHolder loadingHolder = holder;
			// The URL is a fixed prefix followed by the label's potname; on failure the default
			// image is shown instead.
			ImageLoader.getInstance().displayImage("http://images.example/image" + item.getPotname(), holder.flagImages, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted() {

						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
							Drawable drawable = getResources().getDrawable(R.drawable.defult_image);
							loadingHolder.flagImages.setImageDrawable(drawable);
						}

						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							loadingHolder.flagImages.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled() {

						}
					});

			// Set on every call, so a recycled row does not keep the check mark of the label it
			// showed before.
			if (circleFList.get(position).isSelect())// 判断是否为已选择状态
				holder.flagSelectImages.setVisibility(View.VISIBLE);
			else
				// 未选择
				holder.flagSelectImages.setVisibility(View.GONE);

			return convertView;
		}

		private class ViewHolder {
			private TextView flagTxt;
			private ImageView flagImages;
			private ImageView flagSelectImages;
		}

	}

	// 将选择的标签
	private List<SelectLableEntity> selectLable() {
		// Collects only the label codes of the selected labels, in grid order, for the upload.
		List<SelectLableEntity> selectLableList = new ArrayList<SelectLableEntity>();
		for (int i = 0; i < circleFList.size(); i++) {
			if (circleFList.get(i).isSelect()) {
				SelectLableEntity se = new SelectLableEntity();
				se.setLabelcode(circleFList.get(i).getLabelcode());
				selectLableList.add(se);
			}

		}
		return selectLableList;
	}

	/*** 返回到主界面选择的结果 **/
	private void returnSelectValue() {
		// Selected entities in grid order; an empty list tells the caller that nothing is
		// selected.
		List<FlagLableEntity> sLableList = new ArrayList<FlagLableEntity>();
		for (int i = 0; i < circleFList.size(); i++)
			if (circleFList.get(i).isSelect()) {
				sLableList.add(circleFList.get(i));
			}
		Intent intent = new Intent();
		intent.putExtra("selectValue", (Serializable) sLableList);
		// The result code is Constant.START_ALL_FLAGS_ACTIVITY rather than RESULT_OK, so the
		// caller must check for that value.
		setResult(Constant.START_ALL_FLAGS_ACTIVITY, intent);
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is set and finish requested before the upload, which still reads the
			// unchanged circleFList; super then handles the key as usual.
			returnSelectValue();
			sendSelectFlag();
		}
		return super.onKeyDown(keyCode, event);
	}

	private class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			// In "flagActivity" mode a tap flips the label's select flag and redraws.
			if (whichClass != null && "flagActivity".equals(whichClass)) {
				if (circleFList.get(position).isSelect()) {
					circleFList.get(position).setSelect(false);
					circleFA.notifyDataSetChanged();
				} else {
					circleFList.get(position).setSelect(true);
					circleFA.notifyDataSetChanged();
				}
			} else {

				// Otherwise deselecting only flips the flag, but selecting a label also returns
				// every selected label and closes the screen.
				if (circleFList.get(position).isSelect()) {
					circleFList.get(position).setSelect(false);
					circleFA.notifyDataSetChanged();
				} else {
					circleFList.get(position).setSelect(true);
					circleFA.notifyDataSetChanged();
					returnSelectValue();
					finish();
				}
			}

		}

	}
}
