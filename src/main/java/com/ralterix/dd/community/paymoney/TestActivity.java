/*
 * Launches an external POS payment plugin for a fixed test purchase and reports its outcome.
 * Tapping the test view first checks that the plugin package is installed; if it is, pospayMethod
 * starts the plugin's entry activity for a result with request code 11. When that result returns,
 * a toast shows success or failure and the plugin is started again with operation type 3 to close
 * its screen. Request code 10, used by install, starts the payment once the installer returns.
 */
package com.ralterix.dd.community.paymoney;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends BaseViewActivity implements View.OnClickListener {
	
	private TextView trade;
	private final static String TAG = "TestActivity";
	/**
	 * Reused for each entry while the payment-interface list is built.
	 */
	private JSONObject jo;
	// 插件包名
	private static final String PLUGIN_PKGNAME = "cn.com.qdone.android.payment.xinefuplugin";
	// 插件入口Activity
	private static final String PLUGIN_CLASSNAME = "cn.com.qdone.android.payment.xinefuplugin.activity.emalls2d.NewWebViewHostActivity";

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_test);
		trade = (TextView) findViewById(R.id.test);
		trade.setOnClickListener(this);
	}

	private void pospayMethod() {
		dismissDialog();
		Intent intent = new Intent();
		// 设置包名和入口Activity
		intent.setClassName(PLUGIN_PKGNAME, PLUGIN_CLASSNAME);
		// ****************实际接入***************
		// 传当前环境
		intent.putExtra("ENV", "0");
		// 操作类型:1--消费，2--退货
		intent.putExtra("pluginOperateType", 1);
		// 消费金额-------请使用字符串类型
		intent.putExtra("transMoney", "1");
		// 商户系统随机产生的订单号
		intent.putExtra("thirdOrderNo", "" + System.currentTimeMillis());
		// 用户名
		intent.putExtra("userRealName", "张三");
		// 用户手机号
		intent.putExtra("userPhone", "13800000000");
		// 商城用户id
		intent.putExtra("userId", "YOUR_USER_ID");
		// 商户在工行的mer号
		intent.putExtra("merchantId", "YOUR_MERCHANT_ID");
		// mall号
		intent.putExtra("mallId", "YOUR_MALL_ID");
		// 使用JSON数组设定需要使用的支付接口
		/*
		 * 1001 二维码（扫码，码图） 1002 微信支付（静态码图） 1003 支付宝（静态码图） 1004 微信支付（扫码） 1005 支付宝（扫码） 1006
		 * 银联在线（网关） 1007 微信支付 (js支付) 1008 支付宝 (js支付)
		 */
		JSONArray deviceTypeList = new JSONArray();
		// Each entry is a separate object with one deviceType key, giving an array of four
		// entries; if put throws, the entries added so far are still sent.
		try {

			jo = new JSONObject();
			jo.put("deviceType", "1004");
			deviceTypeList.put(jo);

			jo = new JSONObject();
			jo.put("deviceType", "1006");
			deviceTypeList.put(jo);

			jo = new JSONObject();
			jo.put("deviceType", "1007");
			deviceTypeList.put(jo);

			jo = new JSONObject();
			jo.put("deviceType", "1008");
			deviceTypeList.put(jo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The plugin receives the list as a JSON string, not as an array extra.
		intent.putExtra("deviceTypeList", deviceTypeList.toString());
		// 渠道类型，自定义，微终端接入使用
		intent.putExtra("channelType", "0019");
		// 应用密钥
		intent.putExtra("appCode", "YOUR_APP_CODE");
		// ****************实际接入***************
		// ---测试使用-----
		intent.putExtra("SERVICE_ID", "1");
		intent.putExtra("SERVICE_NAME", "1");
		intent.putExtra("payType", "1");
		// ---测试使用-----

		// 带返回值的调用
		startActivityForResult(intent, 11);
	}

	/**
	 * Scans every installed package and compares names ignoring case; a null package list counts
	 * as not installed.
	 */
	public static boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
					return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.test:
			if (isAvilible(TestActivity.this, PLUGIN_PKGNAME)) {
				pospayMethod();
			} else {
				Toast.makeText(this, "请预装中信银行POS支付应用", Toast.LENGTH_LONG).show();
			}
			break;
		}

	}

	private void install(Uri apkUri) {
		Intent intentinstall = new Intent(Intent.ACTION_VIEW);
		intentinstall.setDataAndType(apkUri,
				"application/vnd.android.package-archive");
		intentinstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 10 routes the installer's return to onActivityResult, which then starts the
		// payment.
		startActivityForResult(intentinstall, 10);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 11) {
			dismissDialog();
			// Result codes 21 and 22 show success and failure; any other code shows nothing but
			// still closes the plugin below.
			switch (resultCode) {
			case 21:
				Toast.makeText(TestActivity.this, "交易成功", Toast.LENGTH_LONG).show();
				break;
			case 22:
				Toast.makeText(TestActivity.this, "交易失败", Toast.LENGTH_LONG).show();
				break;
			}
			// 启动插件，请求关闭界面
			Intent intent = new Intent();
			// 设置包名和入口Activity
			intent.setClassName(PLUGIN_PKGNAME, PLUGIN_CLASSNAME);
			// 操作类型:1--消费，2--退货，3--退出支付界面
			intent.putExtra("pluginOperateType", 3);
			startActivity(intent);
		} else if (requestCode == 10) {
			pospayMethod();
		}
	}
}
