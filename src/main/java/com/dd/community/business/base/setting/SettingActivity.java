/*
 * Runs the settings screen. setMyContentView binds the views, sends every click to onClick, and
 * uses fillUi to load the stored push-message flag into infosSwitch. Clicks open other activities,
 * toggle push binding, clear caches on a worker thread, ask the server for a newer version, or log
 * out. Results come back to the UI thread through Handlers. handler stores the update response in
 * sr and picks a forced or optional update dialog from it. lhandler reports the logout call, and
 * cancleHandler ends the process when it receives what 0.
 */
package com.dd.community.business.base.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.login.LoginActivity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.UpdateAppUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LogoutmessageRequest;
import com.dd.community.web.request.SetUpdateRequest;
import com.dd.community.web.response.SetUpdateResponse;
import com.easemob.chat.EMChatManager;

import java.io.File;

public class SettingActivity extends BaseViewActivity implements View.OnClickListener {

	private TextView mMsg;
	private ImageButton mBackBtn;
	private Button mExitBtn;
	private TextView mTitle;
	/**
	 * Dialog ids for showDialog and onCreateDialog; the three values must stay distinct so each
	 * reaches its own switch case.
	 */
	private static final int SHOW_DIALOG = 0x10003;
	private TextView mPascha, mClecac, mVerupd, mNompro, mProcom, mAbous;
	private TextView app_qr;
	private TextView mClecacValue;
	private TextView dialog_set_v;
	private static final int SHOW_UPDATE_DIALOG = 0x10004;
	private static final int SHOW_UPDATE_S_DIALOG = 0x10005;
	/**
	 * Each update case replaces this builder with a new one before filling it in.
	 */
	AlertDialog.Builder alertDialog = null;
	private ImageView sysInfosBtn = null;
	/**
	 * Mirrors the "sysInfos" preference so onClick can toggle it without rereading storage.
	 */
	boolean infosSwitch = true;
	/**
	 * Last update response; handler assigns it before either update dialog is requested, and both
	 * dialogs read its version, changelog and url.
	 */
	private SetUpdateResponse sr;

	@Override
	public void setMyContentView() {
		// The layout must be set before the findViewById lookups below, or they return null.
		setContentView(R.layout.setting_setting_view);
		mMsg = (TextView) findViewById(R.id.title);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.title_setting);
		mExitBtn = (Button) findViewById(R.id.out_login);
		mPascha = (TextView) findViewById(R.id.pas_cha);
		mClecac = (TextView) findViewById(R.id.cle_cac);
		mVerupd = (TextView) findViewById(R.id.ver_upd);
		mNompro = (TextView) findViewById(R.id.nom_pro);
		mProcom = (TextView) findViewById(R.id.pro_com);
		mAbous = (TextView) findViewById(R.id.abo_us);
		app_qr = (TextView) findViewById(R.id.app_qr);
		dialog_set_v = (TextView) findViewById(R.id.dialog_set);
		mClecacValue = (TextView) findViewById(R.id.cle_cac_value);
		app_qr.setOnClickListener(this);
		findViewById(R.id.menu_back).setOnClickListener(this);
		sysInfosBtn = (ImageView) findViewById(R.id.sys_infos_btn);
		sysInfosBtn.setOnClickListener(this);

		mExitBtn.setOnClickListener(this);
		mPascha.setOnClickListener(this);
		mClecac.setOnClickListener(this);
		mVerupd.setOnClickListener(this);
		mNompro.setOnClickListener(this);
		mProcom.setOnClickListener(this);
		mAbous.setOnClickListener(this);
		mClecacValue.setOnClickListener(this);

		dialog_set_v.setOnClickListener(this);
		// Called after sysInfosBtn is bound, because fillUi sets that button's background.
		fillUi();
	}

	// 为界面赋值
	private void fillUi() {
		// Only the exact string "0" turns the switch off. A missing value or any other value, such
		// as "1", leaves it on.
		if (SharedPreferencesUtil.getInstance(this).getStringValue("sysInfos") != null && "0".equals(SharedPreferencesUtil.getInstance(this).getStringValue("sysInfos"))) {
			infosSwitch = false;
			sysInfosBtn.setBackgroundResource(R.drawable.sysplu_off);
		} else {
			infosSwitch = true;
			sysInfosBtn.setBackgroundResource(R.drawable.sysplu_on);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_back: {
				finish();
			}
				break;
			case R.id.app_qr: {// 软件分享
				Intent intent_qr = new Intent(this, AppShareActivity.class);
				startActivity(intent_qr);
				break;
			}
			case R.id.pas_cha: {// 修改密码
				Intent pas_intent = new Intent(this, PasswordChangeActicity.class);
				startActivity(pas_intent);
			}
				break;
			case R.id.ver_upd: {// 请求升级
				// If checkNet fails, no request or loading indicator starts. Otherwise handler
				// calls dismissDialog when the reply arrives, whatever its type.
				if (checkNet()) {
					onLoading("");
					SetUpdateRequest sr = new SetUpdateRequest();
					sr.setClientid("android");
					sr.setCommcode(DataManager.getIntance(SettingActivity.this).getCommcode());
					// handler compares the server version with this same literal, so the two must
					// change together.
					sr.setVersion("v3.1.1");
					sr.setPhone(DataManager.getIntance(SettingActivity.this).getPhone());
					HttpConn.getIntance().updateVersion(handler, sr);
				}
			}
				break;
			case R.id.cle_cac:// 清空缓存
				// The label and its value both open the same confirmation dialog.
				showDialog(SHOW_DIALOG);
				break;
			case R.id.cle_cac_value:// 清空缓存
				showDialog(SHOW_DIALOG);
				break;
			case R.id.sys_infos_btn: {// 系统消息的开关
				// Turning on binds push and stores "1"; turning off unbinds and stores "0". fillUi
				// reads the stored value when the screen is built again.
				if (!infosSwitch) {
					infosSwitch = true;
					sysInfosBtn.setBackgroundResource(R.drawable.sysplu_on);
					PushManager.bind(SettingActivity.this, 0);
					SharedPreferencesUtil.getInstance(this).putValue("sysInfos", "1");
				} else {
					infosSwitch = false;
					PushManager.unbind(SettingActivity.this);
					sysInfosBtn.setBackgroundResource(R.drawable.sysplu_off);
					SharedPreferencesUtil.getInstance(this).putValue("sysInfos", "0");
				}
			}
				break;
			case R.id.dialog_set: {// 提示音设置
				Intent intent_dialog = new Intent(this, DialogSettingActivity.class);
				startActivity(intent_dialog);
				break;
			}
			case R.id.nom_pro: {// 常见问题
				Intent nom_intent = new Intent(this, NorProblemActicity.class);
				startActivity(nom_intent);
			}
				break;
			case R.id.pro_com: {// 问题提交
				Intent pro_intent = new Intent(this, ProCommitActicity.class);
				startActivity(pro_intent);
			}
				break;
			case R.id.abo_us: {// 关于我们
				Intent abo_intent = new Intent(this, AboutUsActivity.class);
				startActivity(abo_intent);
			}
				break;
			case R.id.out_login:
				// Saved credentials are cleared before the logout request is sent and before
				// LoginActivity starts.
				SharedPreferencesUtil.getInstance(this).putValue("userName", null);
				SharedPreferencesUtil.getInstance(this).putValue("passWord", null);
				logoutmessage();
				if (GlobalData.HUANXIN) {
					if (EMChatManager.getInstance() != null) {
						EMChatManager.getInstance().logout();
					}
				}
				Intent out_intent = new Intent(this, LoginActivity.class);
				// FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK clears the current
				// task, so Back cannot return to screens from the logged-out session.
				out_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				out_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				out_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(out_intent);
				finish();
				break;
		}
	}

	// 注销
	private void logoutmessage() {
		LogoutmessageRequest lr = new LogoutmessageRequest();
		lr.setPhone(DataManager.getIntance(this).getPhone());
		// The user id field is filled with the phone number, the same value as the phone field.
		lr.setUserid(DataManager.getIntance(this).getPhone());
		lr.setOs("android");
		HttpConn.getIntance().logoutmessageRequest(lhandler, lr);
	}

	/**
	 * Only MSG_OK_1 produces feedback; any other result of the logout request is ignored silently.
	 */
	private Handler lhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Constant.MSG_OK_1: {
					ToastUtil.showToast("注销成功", SettingActivity.this);
				}
				break;
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 清除本app所有的缓存文件
	 */
	public void clearAllCache() {
		// The two deletions use separate try blocks, so a failure under COMMUNITY_PATH still lets
		// the internal cache directory be cleared.
		try {
			CommunityUtil.delAllFile(Constant.COMMUNITY_PATH);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			File file = getCacheDir();
			if (file != null) {
				String path = file.getAbsolutePath();
				DDUtil.DeleteFile(path);
			}
			// This method runs on a worker thread, so the toast is posted to handler on the UI
			// thread. If DeleteFile throws, the message is skipped and no toast appears.
			handler.sendEmptyMessage(Constant.MSG_CLEAN_CACHE);
		} catch (Exception e) {
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case SHOW_DIALOG:
				return new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("是否确认清除本地缓存？")
						.setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// File deletion runs on a new thread so it does not block the UI
								// while the dialog closes.
								new Thread(new Runnable() {
									@Override
									public void run() {
										clearAllCache();
									}
								}).start();
								dialog.cancel();
							}
						})
						.setNegativeButton(R.string.cancle_btn, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						}).create();
			// Unlike SHOW_DIALOG, the two update cases show their own dialog and then leave
			// through the super.onCreateDialog return at the end.
			case SHOW_UPDATE_DIALOG: {
				alertDialog = new AlertDialog.Builder(SettingActivity.this);
				alertDialog.setTitle("发现新版本" + sr.getVersion());
				alertDialog.setMessage(sr.getChangelog());
				alertDialog.setPositiveButton("立即升級", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// cancleHandler is handed to the updater; a message with what 0 sent to it
						// ends the app.
						UpdateAppUtil.getInstance(SettingActivity.this, sr.getUrl(), cancleHandler).showUpdateProgress();
						dialog.cancel();
					}
				});
				alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
				alertDialog.show();
			}
			break;
			case SHOW_UPDATE_S_DIALOG: {
				alertDialog = new AlertDialog.Builder(SettingActivity.this);
				alertDialog.setTitle("发现新版本" + sr.getVersion());
				// A forced update cannot be dismissed with Back, and its negative button quits the
				// app, so the user must upgrade or leave.
				alertDialog.setCancelable(false);
				alertDialog.setMessage(sr.getChangelog());
				alertDialog.setPositiveButton("立即升級", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						UpdateAppUtil.getInstance(SettingActivity.this, sr.getUrl(), cancleHandler).showUpdateProgress();
						dialog.cancel();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						quitAPP();
					}
				}).create();
				alertDialog.show();
			}
			break;
		}
		return super.onCreateDialog(id);
	}

	private void quitAPP() {
		finish();
		// finish alone would only close this activity; System.exit ends the whole process.
		System.exit(0);
	}

	Handler cancleHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Dismisses any loading dialog before handling the message, whatever its what value.
			dismissDialog();
			switch (msg.what) {
				case 0: {
					quitAPP();
				}
				break;
				default:
					break;

			}
			super.handleMessage(msg);
		};
	};
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1: {
					sr = (SetUpdateResponse) msg.obj;
					// All four fields must be non-null. A response missing any of them is reported
					// as "already latest", the same as a matching version.
					if (sr != null && sr.getVersion() != null && sr.getChangelog() != null
							&& sr.getForce() != null && sr.getUrl() != null) {
						// 有新版本时，强制升级或可选升级
						if (!sr.getVersion().equals("v3.1.1")) {
							if (sr.getForce().equals("Y")) {
								showDialog(SHOW_UPDATE_S_DIALOG);
							} else {
								showDialog(SHOW_UPDATE_DIALOG);
							}
						} else {
							ToastUtil.showToast("当前已是最新版本", SettingActivity.this);
						}
					} else {
						ToastUtil.showToast("当前已是最新版本", SettingActivity.this);
					}
				}
				break;
				// Errors and timeouts also show the "already latest" toast, so the user sees no
				// failure message.
				case Constant.MSG_OTHER_ERROR: {
					ToastUtil.showToast("当前已是最新版本", SettingActivity.this);
				}
				break;
				case Constant.MSG_OUT_TIME: {
					ToastUtil.showToast("当前已是最新版本", SettingActivity.this);
				}
				break;
				case Constant.MSG_CLEAN_CACHE: {
					ToastUtil.showToast("缓存已清除", SettingActivity.this);
				}
				break;

				default:
					break;

			}
			super.handleMessage(msg);
		};
	};

}
