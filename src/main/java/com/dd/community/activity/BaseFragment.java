/*
 * Gives fragments the same loading dialog, network check and dial helpers as the activity base,
 * and holds at most one dialog in cDialog.
 */
package com.dd.community.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.dd.community.custom.view.MyDialog;
import com.dd.community.utils.CommunityUtil;

/**
 * Fragment的基类：加载框、网络检查、拨号
 */
public abstract class BaseFragment extends Fragment {
	protected MyDialog cDialog;

	public void onLoading(String msg) {
		// Closes any earlier dialog first so the field never loses a reference to a dialog that is
		// still showing.
		dismissDialog();
		cDialog = new MyDialog(getActivity(), 0);
		cDialog.isBottom = true;
		if (TextUtils.isEmpty(msg)) {
			msg = "加载中...";
		}
		cDialog.setMessage(msg);
		cDialog.show();
	}

	public void dismissDialog() {
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}

	/** 网络是否可用，不可用时提示去设置 */
	public boolean checkNet() {
		if (CommunityUtil.checkNetwork(getActivity())) {
			return true;
		}
		CommunityUtil.setNetworkMethod(getActivity());
		return false;
	}

	public void callPhone(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/** 所用的support库没有子Fragment管理，内嵌的页面由所在Activity的管理 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}
}
