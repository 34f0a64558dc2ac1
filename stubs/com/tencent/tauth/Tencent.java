// Stand-in for the Tencent QQ open SDK: no QQ client is reachable here, so a share fails at once
// as not installed and no result ever comes back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(new UiError("未安装QQ"));
	}

	public void releaseResource() {
	}

	public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
	}

	public static void handleResultData(Intent data, IUiListener listener) {
	}
}
