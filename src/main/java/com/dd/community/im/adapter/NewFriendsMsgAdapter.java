/*
 * Shows friend-request and group-join notifications with agree and refuse buttons, and carries out
 * the chosen action. getView looks the sender up in the friend map to get a nickname and avatar,
 * then sets the buttons from the message status. A click runs the chat SDK call on a worker thread
 * and then switches to the UI thread. There it updates the buttons, writes the new status to the
 * local invite-message table and sends the decision to the app server through req. One of two
 * handlers toasts the server's reply. The context must be an Activity, because results are posted
 * with runOnUiThread.
 */
package com.dd.community.im.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.im.db.InviteMessgeDao;
import com.dd.community.im.domain.InviteMessage;
import com.dd.community.im.domain.InviteMessage.InviteMesageStatus;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AgreeJoinFriendRequest;
import com.dd.community.utils.Constant;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;
import java.util.Map;

/**
 * 申请与通知消息adapter
 * 
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {

	private Context context;
	private InviteMessgeDao messgeDao;
	/**
	 * Keyed by the id cut out of the sender name in getView. When this is null, no nickname or
	 * avatar lookup is done and the raw sender name is shown.
	 */
	Map<String,FriendCircleBean> myFriendMap;

	private final DisplayImageOptions options;
	/**
	 * bt1, bt2 and currentMsg are overwritten on each click with the clicked row's buttons and
	 * message, so they only ever refer to the latest click.
	 */
	private Button bt1;
	private Button bt2;
	
	private InviteMessage currentMsg;
	public NewFriendsMsgAdapter(Context context, int textViewResourceId,
			List<InviteMessage> objects,Map<String,FriendCircleBean> myFriendMap) {
		super(context, textViewResourceId, objects);
		this.context = context;
		messgeDao = new InviteMessgeDao(context);
		this.myFriendMap = myFriendMap;
		// The default avatar shows while an image loads and when the URI is empty. Images are
		// cached in memory and on disk, and the displayer uses a corner radius of 0.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.row_invite_msg, null);
			holder.avator = (ImageView) convertView.findViewById(R.id.avatar);
			holder.reason = (TextView) convertView.findViewById(R.id.message);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.status = (Button) convertView.findViewById(R.id.user_state);		
			holder.status_jj = (Button) convertView.findViewById(R.id.user_state_jj);
			// Keeps the button's first background. Rows switched to agreed or refused get a null
			// background, and a recycled row can then get this background back when it shows a
			// pending request.
			holder.statusBg = holder.status.getBackground();
			holder.groupContainer = (LinearLayout) convertView.findViewById(R.id.ll_group);
			holder.groupname = (TextView) convertView.findViewById(R.id.tv_groupName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final InviteMessage msg = getItem(position);
		if (msg != null) {
			// A non-null group id marks a group-join application rather than a personal friend
			// request.
			if (msg.getGroupId() != null) { // 显示群聊提示
				holder.groupContainer.setVisibility(View.VISIBLE);
				holder.groupname.setText(msg.getGroupName());
			} else {
				holder.groupContainer.setVisibility(View.GONE);
			}
			String potname="";
			if(myFriendMap!=null){
				// The key is the text between the first and second "x", minus its first two
				// characters. For example, "abcx12345" splits into "abc" and "12345", and
				// substring(2) leaves "345".
				FriendCircleBean friendCircleBean = myFriendMap.get(msg.getFrom().split("x")[1].substring(2, msg.getFrom().split("x")[1].length()));
				if(friendCircleBean!=null){
					holder.name.setText(friendCircleBean.getNickname());
					potname=friendCircleBean.getPotname();
				}else{
					holder.name.setText(msg.getFrom());
				}

    			// When no friend matched, potname stays "" and the request is for the bare base
    			// URL. The failure callback then puts the default avatar back.
    			ImageLoader.getInstance().displayImage("http://images.example/image"+potname, holder.avator,options,new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted() {
					}
					
					@Override
					public void onLoadingFailed(FailReason failReason) {
						holder.avator.setImageResource(R.drawable.default_avatar);
					}
					
					@Override
					public void onLoadingComplete(Bitmap loadedImage) {
						holder.avator.setImageBitmap(loadedImage);
					}
					
					@Override
					public void onLoadingCancelled() {
						
					}
				});
			}else{
				holder.name.setText(msg.getFrom());
			}
			
			
			
			holder.reason.setText(msg.getReason());
			// 设置按钮的状态
			if (msg.getStatus() == InviteMesageStatus.BEAGREED) { // 对方已经同意你的请求
				holder.status.setVisibility(View.INVISIBLE);
				holder.status_jj.setVisibility(View.INVISIBLE);
				holder.reason.setText("已同意你的好友请求");
			} else if (msg.getStatus() == InviteMesageStatus.BEINVITEED || msg.getStatus() == InviteMesageStatus.BEAPPLYED) { // 如果对方申请加你为好友，点击同意按钮去同意
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText("同意");
				holder.status.setBackgroundDrawable(holder.statusBg);
				holder.status.setEnabled(true);
				holder.status_jj.setVisibility(View.VISIBLE);
				if (msg.getStatus() == InviteMesageStatus.BEINVITEED) {
					// For a personal invitation, only a null reason is replaced. For a group
					// application, an empty reason is replaced too, because TextUtils.isEmpty
					// covers both.
					if (msg.getReason() == null) {
						// 如果没写理由
						holder.reason.setText("请求加你为好友");
					}
				} else {
					if (TextUtils.isEmpty(msg.getReason())) {
						holder.reason.setText("申请加入群：" + msg.getGroupName());
					}
				}
				// The listeners are set again on every bind so that they capture this row's msg
				// and holder and not those of a row the view showed earlier.
				holder.status.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						currentMsg =msg;
						bt1 = holder.status;
						bt2 = holder.status_jj;
						String otherId=msg.getFrom();
						// This uses the same id extraction as the friend-map lookup in getView, so
						// the server receives the same key.
						otherId=otherId.split("x")[1].substring(2, msg.getFrom().split("x")[1].length());
						acceptInvitation(bt1,bt2,currentMsg,otherId);
						
					}
				});
				holder.status_jj.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						currentMsg =msg;
						bt1 = holder.status;
						bt2 = holder.status_jj;
						String otherId=msg.getFrom();
						otherId=otherId.split("x")[1].substring(2, msg.getFrom().split("x")[1].length());
						acceptInvitation_jj(bt1,bt2,currentMsg,otherId);
					}
				});
			} else if (msg.getStatus() == InviteMesageStatus.AGREED) { // 已同意
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText("已同意");
				holder.status.setBackgroundDrawable(null);
				holder.status.setEnabled(false);
				holder.status_jj.setVisibility(View.GONE);
			} else if (msg.getStatus() == InviteMesageStatus.REFUSED) { // 已拒绝
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText("已拒绝");
				holder.status.setBackgroundDrawable(null);
				holder.status.setEnabled(false);
				holder.status_jj.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	/**
	 * 好友请求处理
	 * 
	 * @ type： 1 同意 2 不同意
	 * */
	private void req(String otherId,String type) {

		Log.i("otherId:",otherId + "::");
		Log.i("type:",type + "::");
		// commcode and phone come from DataManager, and userid is set to the same phone value.
		AgreeJoinFriendRequest req = new AgreeJoinFriendRequest();
		req.setCommcode(DataManager.getIntance(context).getCommcode());
		req.setPhone(DataManager.getIntance(context).getPhone());
		req.setUserid(DataManager.getIntance(context).getPhone());
		req.setOtherid(otherId);
		req.setType(type);
		// Type "1" (agree) routes the reply to passRHandler. Any other value, such as "2" for
		// refuse, goes to jjRHandler.
		if("1".equals(type))
			HttpConn.getIntance().processFriendReq(passRHandler, req);	
		else
			HttpConn.getIntance().processFriendReq(jjRHandler, req);	
	}
	private void acceptInvitation(final Button button,final Button button_jj,final InviteMessage msg,final String userId) {
		// Touching outside does not cancel the dialog. It stays until the worker posts success or
		// failure back to the UI thread.
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("正在同意...");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {

					try {
						Log.i("msg.getFrom():",msg.getFrom() + "::");
						// With no group id this accepts a friend invitation. Otherwise it accepts
						// the sender's application to join that group.
						if (msg.getGroupId() == null) // 同意好友请求
							EMChatManager.getInstance().acceptInvitation(msg.getFrom());
						else
							// 同意进群
							EMGroupManager.getInstance().acceptApplication(msg.getFrom(), msg.getGroupId());
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								pd.dismiss();
								button.setText("已同意");
								button_jj.setVisibility(View.GONE);
								msg.setStatus(InviteMesageStatus.AGREED);
								// 更新db
								ContentValues values = new ContentValues();
								// The status is stored as the enum ordinal, so reordering the
								// InviteMesageStatus constants would change the meaning of rows
								// already saved.
								values.put("status", msg.getStatus().ordinal());
								messgeDao.updateMessage(msg.getId(), values);
								button.setBackgroundDrawable(null);
								button.setEnabled(false);
								// The server is told only after the SDK call has succeeded and the
								// local row has been updated. If the SDK call throws, neither
								// happens and only a toast appears.
								req(userId,"1");
							}
						});

					} catch (final Exception e) {
						Log.i("NewFriendMsgAdapter","同意加入好友出错"+e.getMessage());
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								pd.dismiss();
								Toast.makeText(context, "同意失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
							}
						});

					}

			}
		}).start();
	}
	
	private void acceptInvitation_jj(final Button button,final Button button_jj,final InviteMessage msg,final String userId) {
		// Mirrors acceptInvitation for refusal: it refuses the friend invitation, or declines the
		// group application with an empty reason, then stores REFUSED and reports type "2".
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("正在处理...");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {

				try {
					if (msg.getGroupId() == null)
						EMChatManager.getInstance().refuseInvitation(msg.getFrom());
					else
						EMGroupManager.getInstance().declineApplication(msg.getFrom(), msg.getGroupId(), "");
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							button.setText("已拒绝");
							button_jj.setVisibility(View.GONE);
							msg.setStatus(InviteMesageStatus.REFUSED);
							// 更新db
							ContentValues values = new ContentValues();
							values.put("status", msg.getStatus().ordinal());
							messgeDao.updateMessage(msg.getId(), values);
							button.setBackgroundDrawable(null);
							button.setEnabled(false);
							req(userId,"2");
						}
					});

				} catch (final Exception e) {
					Log.i("NewFriendMsgAdapter","拒绝好友出错"+e.getMessage());
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(context, "拒绝失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});

				}

			}
		}).start();
	}
	/**
	 * Handler() binds to the looper of the thread that constructs the adapter, and handleMessage
	 * runs there. MSG_OK_1 shows a success toast. Both error codes expect the error text as a
	 * String in obj.
	 */
	private Handler passRHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case Constant.MSG_OK_1:
					ToastUtil.showToast("已成功添加好友!", context);
					break;

			case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, context);
					break;
			case Constant.MSG_OUT_TIME:
				errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, context);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Same handling as passRHandler, but for refusal replies: success shows the refusal
	 * confirmation and errors toast the text from obj.
	 */
	private Handler jjRHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case Constant.MSG_OK_1:
				ToastUtil.showToast("已拒绝好友请求!", context);
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, context);
				break;
			case Constant.MSG_OUT_TIME:
				errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, context);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Static, so it holds no reference to the adapter. It caches the row's views and the status
	 * button's original background.
	 */
	private static class ViewHolder {
		ImageView avator;
		TextView name;
		TextView reason;
		Button status;
		LinearLayout groupContainer;
		TextView groupname;
		Button status_jj ;
		Drawable statusBg;
	}

}
