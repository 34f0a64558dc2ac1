/*
 * Lists phone numbers bound to an express box in a SwipeListView and lets the user unbind any
 * number except their own. A delete tap checks the row's number against the phone stored by
 * DataManager, records the row position in cus_position and opens a confirm dialog. Confirming
 * stores the bean in deleteBean, shows a loading dialog and sends an
 * ExpressBoxDeleteBindTelRequest whose reply arrives at deleteHandler. The handler then closes the
 * loading dialog and either removes deleteBean and its swiped row or shows the returned error
 * text.
 */
package com.dd.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.business.base.expressbox.ExpressBindListBean;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ExpressBoxDeleteBindTelRequest;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.widght.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewExpressBoxBindAdapter extends ArrayAdapter<ExpressBindListBean> {
	private Context context;
	LayoutInflater inflater;
	private List<ExpressBindListBean> lists = new ArrayList<ExpressBindListBean>();
	private SwipeListView  mSwipeListView;
	private String userId;
	public NewExpressBoxBindAdapter(Context context, int resource,
			List<ExpressBindListBean> lists2, SwipeListView swipeListView) {
		// The superclass gets no items; getCount, getItem and getView read lists instead, so the
		// ArrayAdapter's own storage stays empty.
		super(context, resource);
		this.context=context;
		lists=lists2;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSwipeListView = swipeListView;
		// Captured once: the delete check compares against this value, while getView reads the
		// phone afresh on each bind.
		userId = DataManager.getIntance(context).getPhone();
	}
	 @Override
		public int getCount()
		{
			return lists.size();
		}

		@Override
		public ExpressBindListBean getItem(int arg0)
		{
			return lists.get(arg0);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		private int cus_position;
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder mholder;
			final ExpressBindListBean pb=lists.get(position);
			//显示
			if (convertView == null) {
				mholder=new ViewHolder();
				convertView = inflater.inflate(R.layout.new_express_box_bind, null);
				mholder.telView =(TextView)convertView.findViewById(R.id.tel);
				mholder.msgView = (TextView)convertView.findViewById(R.id.msg);
				mholder.delTextView = (TextView)convertView.findViewById(R.id.list_detele_id);
				convertView.setTag(mholder);
				
			} else {
				mholder = (ViewHolder) convertView.getTag();
			}
			String phone = DataManager.getIntance(context).getPhone();
			// Rows showing the signed-in user's own number get the no-modify message and all
			// others get the modify message; a bean with a null exphone throws here.
			if (pb.getExphone().equals(phone)){
				mholder.msgView.setText(context.getResources().getString(R.string.bind_tel_msg_no_modify));
			}else{
				mholder.msgView.setText(context.getResources().getString(R.string.bind_tel_msg_modify));
			}
			
			mholder.telView.setText(pb.getExphone());
			mholder.delTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 if (lists != null)
                     {
                         try
                         {
                             // 删除
                         	ExpressBindListBean bean = 	lists.get(position);
                         	if (lists.get(position).getExphone().equals(userId)){
                         		Toast.makeText(context, R.string.express_box_del_tel_msg, Toast.LENGTH_SHORT).show();
                         	}else{
                         	  // cus_position is one field shared by all rows, so it holds the last
                         	  // row whose delete was confirmed-bound, and deleteHandler later
                         	  // closes and dismisses that row.
                         	  cus_position = position;
                         	  showDeleteDialog(bean);
                         	}
                        
                         }
                         catch (UnsupportedOperationException e)
                         {
                             e.printStackTrace();
                         }
                     }
					
					
					
				}
			});

			return convertView;
		}
		/**
		 * Converts full-width characters to half-width: the ideographic space 12288 becomes the
		 * ASCII space 32, and each char from 65281 to 65374 drops by 65248, so 65313 becomes 65,
		 * the letter A. Other chars are copied unchanged, and a null input throws from
		 * toCharArray.
		 */
		public static String ToDBC(String input) {
			char[] c = input.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == 12288) {
					c[i] = (char) 32;
					continue;
				}
				if (c[i] > 65280 && c[i] < 65375)
					c[i] = (char) (c[i] - 65248);
			}
			return new String(c);
		}
		
		
		private ExpressBindListBean deleteBean =null;
		
		/**
		 * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
		 * that built the adapter, which must have one; it is handed to HttpConn with the unbind
		 * request.
		 */
		private Handler deleteHandler = new Handler(){
			 @Override
			 public void handleMessage(Message msg) {
		            switch (msg.what) {
		            
		                // 解绑成功
		                case Constant.MSG_OK_1:
		                	dismissDialog();
		                	
		                	// Removal is by object, using the deleteBean set at confirm time; then
		                	// the swipe row at cus_position is closed and dismissed before the
		                	// adapter refreshes.
		                	lists.remove(deleteBean);
		                	mSwipeListView.closeAnimate(cus_position);
							mSwipeListView.dismiss(cus_position);
		                	notifyDataSetChanged();
		                	ToastUtil.showToast(R.string.unbind_tel_success, context);
		                	 
		                    break;
		                case Constant.MSG_OTHER_ERROR:
		                	dismissDialog();
		                	// Both error cases expect msg.obj to be a String and show it as a
		                	// toast.
		                	String errmsg = (String)msg.obj;
		                	ToastUtil.showToast(errmsg, context);
		                	break;
		                case Constant.MSG_OUT_TIME:
		                	dismissDialog();
		                	String errmsgs = (String)msg.obj;
		                	ToastUtil.showToast(errmsgs, context);
		                	break;
		            }
		            super.handleMessage(msg);
		        }
			
		};
		
		
		private void showDeleteDialog(final ExpressBindListBean bean) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(R.string.regist_dialog_title);
			dialog.setMessage(R.string.is_unbind_tel);
			dialog.setNegativeButton(context.getResources().getString(R.string.cancle_btn),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.setPositiveButton(R.string.sure_btn,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// deleteBean is set before the request is sent, so the handler knows
							// which bean to remove when the reply arrives.
							deleteBean = bean;
							dialog.cancel();
							onLoading("");
							ExpressBoxDeleteBindTelRequest deleteReq = new ExpressBoxDeleteBindTelRequest();
							// phone and userid both carry the signed-in phone, and uid identifies
							// the binding to delete.
							deleteReq.setPhone(DataManager.getIntance(context).getPhone());
							deleteReq.setUserid(DataManager.getIntance(context).getPhone());
							deleteReq.setUid(bean.getUid());
							HttpConn.getIntance().expressBoxDeleteBindTellist(deleteHandler, deleteReq);
			
						}
					});
			dialog.show();
		}
		
		
		public  MyDialog cDialog = null;
		/**
		 * Any earlier loading dialog is dismissed first, so cDialog refers to one dialog at a
		 * time; a blank or null message falls back to the default loading text.
		 */
		public void onLoading(String msg) {
			dismissDialog();
			cDialog = new MyDialog(context, 0);
			cDialog.isBottom = true;
			if (StringUtils.isBlank(msg)) {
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

		public  class ViewHolder
		{
			 TextView msgView;
			 TextView telView;
			 TextView delTextView;
		}
}
