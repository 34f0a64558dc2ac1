/*
 * Fetches a list from the server and shows the first entry's detail text and image. onCreateView
 * inflates the layout and opens a loading dialog. It then sends a request with the stored
 * community code and phone through HttpConn, passing the handler. The handler closes the dialog
 * and, on MSG_OK_1, fills the two views from the first list entry. The cDialog field is shared by
 * onLoading, dismissDialog and onDestroyView.
 */
package com.dd.community.business.base.mycommunity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.MyCmapBean;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MycmaplistReuest;
import com.dd.community.web.response.MyCmapResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommunityMapFragment extends Fragment {

	private ImageView mImage;

	public DisplayImageOptions options;// 图片显示配置

	private MyDialog cDialog = null;
	private TextView mcontent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.mycommunity_communitymap_view,
				null);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.build();

		mImage = (ImageView) view.findViewById(R.id.touch_view);
		mcontent = (TextView) view.findViewById(R.id.content);

		// The dialog is opened before the request so that the handler's dismissDialog closes it
		// when any reply message arrives.
		onLoading("");
		MycmaplistReuest mr = new MycmaplistReuest();
		mr.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
		mr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().mycmaplist(handler, mr);

		return view;
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				MyCmapResponse MyCmap = (MyCmapResponse) msg.obj;
				ArrayList<MyCmapBean> mb = MyCmap.getList();
				// Only the first entry is used; an empty list leaves the text and image as
				// inflated.
				if (mb.size() > 0) {
					mcontent.setText(mb.get(0).getDetail());
					// The image address is a fixed prefix with the entry's potname appended
					// directly.
					ImageLoader.getInstance().displayImage(
							"http://community.example/image" + mb.get(0).getPotname(),
							mImage, options);
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		};
	};

	public void onLoading(String msg) {
		dismissDialog();
		cDialog = new MyDialog(getActivity(), 0);
		cDialog.isBottom = true;
		cDialog.setMessage(msg);
		cDialog.show();
	}

	@Override
	public void onDestroyView() {
		dismissDialog();
		super.onDestroyView();
	}

	/**
	 * Clearing the field after dismissing makes repeated calls, from the handler and from
	 * onDestroyView, do nothing.
	 */
	public void dismissDialog() {
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}
}
