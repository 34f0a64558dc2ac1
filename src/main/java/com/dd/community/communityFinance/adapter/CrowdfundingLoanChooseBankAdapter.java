/*
 * Each row shows a bank name and an acceptance label derived from is_examine, plus two actions.
 * The apply action sends a select_bank request carrying the loan id, the bank id and the stored
 * phone number as user id. Its response is handled on the thread that owns mHandler. The detail
 * action opens ManagerInfoActivity with the item's company images. The context must be an
 * Activity, because both click handlers cast it to one.
 */
package com.dd.community.communityFinance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.activity.CrowdfundingLoanSubmitSuccessActivity;
import com.dd.community.communityFinance.activity.ManagerInfoActivity;
import com.dd.community.communityFinance.entity.CrowdfundingLoanChooseBankEntity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.utils.DataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One row per bank for a loan. Applying posts the chosen bank and, once the server accepts it,
 * opens the success screen and finishes the current screen.
 */
public class CrowdfundingLoanChooseBankAdapter extends BaseMyAdapter {
	Context mContext;
	private List<CrowdfundingLoanChooseBankEntity> list = new ArrayList<>();
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	/**
	 * The no-arg Handler binds to the looper of the thread that constructs the adapter.
	 * handleMessage is empty, so the handler is used only to post Runnables onto that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

		}
	};

	public CrowdfundingLoanChooseBankAdapter(Context context, List<CrowdfundingLoanChooseBankEntity> list) {
		this.mContext = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(mContext);
		// 创建DisplayImageOptions
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)// 在ImageView加载过程中显示图片
				.showImageForEmptyUri(R.drawable.defult_image)// image连接地址为空时
				.cacheInMemory()// 加载图片时会在内存中加载缓存
				.cacheOnDisc()// 加载图片时会在磁盘中加载缓存
				.displayer(new RoundedBitmapDisplayer(0))// 设置用户加载图片task(这里是圆角图片显示)
				.build();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public CrowdfundingLoanChooseBankEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// These values are captured as finals so the listeners created during this bind keep this
		// row's bank and loan even after the view is recycled.
		final CrowdfundingLoanChooseBankEntity item = list.get(position);
		final String bankName = item.getBank_name();
		ViewHolder holder;
		final String bank_id = item.getId();
		final String loan_id = item.getLoan_id();

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.crowdfunding_investment_product_subscription_process_result_detail, null);
			holder.bank_name = (TextView) convertView.findViewById(R.id.bank_name);
			holder.publishing_organization_val = (TextView) convertView.findViewById(R.id.publishing_organization_val);
			holder.product_name_value = (TextView) convertView.findViewById(R.id.product_name_value);
			holder.apply_now = (TextView) convertView.findViewById(R.id.apply_now);
			holder.check_detail = (TextView) convertView.findViewById(R.id.check_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.bank_name.setText(item.getBank_name());
		// is_examine "0" or "1" shows 已受理 and any other value shows 未受理. For example, "2" shows
		// 未受理 and also hides the apply button.
		if (item.getIs_examine().equals("0") || item.getIs_examine().equals("1")) {
			holder.publishing_organization_val.setText("已受理");
		} else {
			holder.publishing_organization_val.setText("未受理");
		}
		// Only "1" makes the apply button visible, so a "0" row reads as accepted but cannot be
		// applied for.
		if (item.getIs_examine().equals("1")) {
			holder.apply_now.setVisibility(View.VISIBLE);
		} else {
			holder.apply_now.setVisibility(View.GONE);
		}

		// Each bind replaces the previous listener, so a recycled row never submits the bank of
		// the row it showed before.
		holder.apply_now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 提交选择的银行
				NetworkService service = NetworkService.getInstance(mContext);
				ArrayList<NameValuePair> paramsBank = new ArrayList<NameValuePair>();
				paramsBank.add(new BasicNameValuePair("appctl", "appLoan"));
				paramsBank.add(new BasicNameValuePair("act", "select_bank"));
				paramsBank.add(new BasicNameValuePair("loan_id", loan_id));
				paramsBank.add(new BasicNameValuePair("bank_id", bank_id));
				// The user id sent is the phone number kept by DataManager.
				paramsBank.add(new BasicNameValuePair("user_id", DataManager.getIntance(mContext).getPhone()));
				// The success screen opens and this activity finishes only once the server accepts
				// the bank; a refusal ("0") shows its message and the list stays.
				service.requestData(paramsBank, (byte) 2, new RequestListener() {
					@Override
					public void onFinish(final Object obj) {
						// onFinish may be called off the UI thread; posting through mHandler moves
						// the toast and the navigation onto the handler's thread.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// A null response, or an activity that is already finishing, drops
								// the result, so nothing is shown or started while the screen is
								// closing.
								if (obj == null || ((Activity) mContext).isFinishing()) {
									return;
								}
								// The cast assumes the service delivers a UserInfo for this
								// request.
								if (((UserInfo) obj).getResult_code().equals("0")) {
									Toast.makeText(mContext, ((UserInfo) obj).getResult_msg(), Toast.LENGTH_SHORT).show();
									return;
								}
								Intent intent = new Intent();
								intent.setClass(mContext, CrowdfundingLoanSubmitSuccessActivity.class);
								// The success screen receives the chosen bank under the extra key
								// "bankName".
								intent.putExtra("bankName", bankName);
								mContext.startActivity(intent);
								((Activity) mContext).finish();
							}
						});
					}
				});

			}
		});

		holder.check_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(mContext, ManagerInfoActivity.class);
				intent.putExtra("titleName", "查看详细");
				// The cast requires getCompany_images to return an ArrayList, since
				// putStringArrayListExtra takes an ArrayList<String>.
				intent.putStringArrayListExtra("company_images", (ArrayList<String>) item.getCompany_images());
				((Activity) mContext).startActivity(intent);

			}
		});

		return convertView;

	}

	/**
	 * Holder kept as the row view's tag; getView fills five of its views.
	 */
	private class ViewHolder {
		private TextView bank_name;
		private TextView publishing_organization_val;
		private TextView product_name_value;
		private TextView apply_now;
		private TextView check_detail;
		private LinearLayout maybe_money;

	}

	RequestListener listener = new RequestListener() {

		@Override
		public void onFinish(Object obj) {

		}
	};

}
