/*
 * Shows one crowdfunding product passed in the "bfe" intent extra and lets the user pick a
 * starting amount and an investment term from two grids. The user can then move the order amount
 * up or down in 10000 steps and pass the choices on to the reservation screen. uiAction fills
 * every view from the entity, then requests investment_detail; the reply reaches mHandler, which
 * stores ide and sets the star. Tapping the star posts investment_attention, and listener flips
 * the star when a reply arrives. orderMoney is the minimum for the selected start line and
 * changeMoney is the current amount; choosing a start line resets both.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.SeriesFragmentDataAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.BankFinancialDetailEntity;
import com.dd.community.communityFinance.entity.BankFinancialEntity;
import com.dd.community.communityFinance.entity.InvestmentDetailEntity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.communityFinance.response.CrowdfundingInvestmentDetailResponse;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 金融产品详情
 */
public class CrowdfundingInvestmentDetailActivity extends BaseViewActivity implements View.OnClickListener {

	private ImageView backhome;// 返回键
	private TextView menu_title;
	private TextView subscription_process;// 认购流程
	private TextView product_introduction;// 产品介绍
	private ImageView icon_show_image;// 预留
	private TextView activityTitle;// 活动标题
	private ImageView zhiye_level_image;
	private TextView zhiye_money;
	private TextView zhiye_coin;
	private TextView pre_year_val;// 预期年化率
	private NoScrollGridView investment_term_val;// 投资期限
	private NoScrollGridView buy_start_gridview;// 选择认购起点
	private ImageView massage;
	private TextView common_question;// 常见问题

	private Button del_btn;
	private Button add_btn;
	private TextView count_txt;
	private TextView order_money;

	private Button postBtn;// 预约按钮
	/**
	 * Value sent as "state" with the next attention request; mHandler sets it to "2" when the
	 * product is not followed and "1" when it is, and listener flips it after each reply.
	 */
	String star_state = "1";
	private TextView attention_star;// 收藏

	BankFinancialEntity bfe;
	BankFinancialDetailEntity bfde;
	/**
	 * Raw term values with no unit; setInvestmentTermVal indexes it by grid position, so it must
	 * keep the same order as termList.
	 */
	String[] termArr;
	/**
	 * Display labels with the 万元 suffix; lineList holds the raw numbers at the same indexes, which
	 * changeSelectMoney reads by grid position.
	 */
	private ArrayList<String> numberList = new ArrayList<String>();
	List<String> lineList = new ArrayList<String>();
	/**
	 * Amounts are in yuan: a start line of "5" becomes 50000 here, and changeMoney then moves from
	 * that value in steps of 10000.
	 */
	int orderMoney = 0;// 定单金额
	int changeMoney = 0;
	private int index = 0;
	/**
	 * A value of "2" greys the reserve button, and post_btn clicks then do nothing.
	 */
	private String saleState = "1";
	private String investmentTermVal = "";
	InvestmentDetailEntity ide;

	ArrayList<String> termList = new ArrayList<String>();

	@Override
	public void setMyContentView() {
		// findUI must run before uiAction, because uiAction attaches listeners to the fields that
		// findUI fills.
		setContentView(R.layout.crowdfunding_investment_detail_view);
		findUI();
		uiAction();

	}

	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		massage = (ImageView) findViewById(R.id.massage);
		menu_title = (TextView) findViewById(R.id.menu_title);
		activityTitle = (TextView) findViewById(R.id.activity_title);
		pre_year_val = (TextView) findViewById(R.id.pre_year_val);
		attention_star = (TextView) findViewById(R.id.attention_star);
		zhiye_money = (TextView) findViewById(R.id.zhiye_money);
		zhiye_coin = (TextView) findViewById(R.id.zhiye_coin);
		product_introduction = (TextView) findViewById(R.id.product_introduction);
		subscription_process = (TextView) findViewById(R.id.subscription_process);
		common_question = (TextView) findViewById(R.id.common_question);
		investment_term_val = (NoScrollGridView) findViewById(R.id.investment_term_val);
		buy_start_gridview = (NoScrollGridView) findViewById(R.id.buy_start_gridview);
		del_btn = (Button) findViewById(R.id.del_btn);
		add_btn = (Button) findViewById(R.id.add_btn);
		count_txt = (TextView) findViewById(R.id.count_txt);
		postBtn = (Button) findViewById(R.id.post_btn);
		order_money = (TextView) findViewById(R.id.order_money);
		zhiye_level_image = (ImageView) findViewById(R.id.zhiye_level_image);
	}

	private void uiAction() {
		postBtn.setOnClickListener(this);
		backhome.setOnClickListener(this);
		attention_star.setOnClickListener(this);
		massage.setOnClickListener(this);
		product_introduction.setOnClickListener(this);
		subscription_process.setOnClickListener(this);
		common_question.setOnClickListener(this);

		del_btn.setOnClickListener(this);
		add_btn.setOnClickListener(this);
		bfe = (BankFinancialEntity) getIntent().getSerializableExtra("bfe");
		if (bfe != null) {
			saleState = bfe.getSale_state();
			if (saleState.equals("2")) {
				postBtn.setBackgroundResource(R.drawable.crowdfunding_gray_btn);
			}
			menu_title.setText(bfe.getProduct_name());
			activityTitle.setText(bfe.getProduct_name());

			// Equal bounds show one rate, e.g. "6%"; otherwise a range such as "5% - 7%".
			if (bfe.getPre_income_down().equals(bfe.getPre_income_up())) {
				pre_year_val.setText(bfe.getPre_income_down() + "%");
			} else {
				pre_year_val.setText(bfe.getPre_income_down() + "% - " + bfe.getPre_income_up() + "%");
			}
			zhiye_money.setText(bfe.getZhiye_money() + "元");
			zhiye_coin.setText(bfe.getZhiye_coin() + "元");
			// Start lines are a comma list counted in units of 10000 yuan; "5,10" gives the labels
			// "5万元" and "10万元".
			String[] lineArr = bfe.getBuy_start_line().split(",");
			for (int j = 0; j < lineArr.length; j++) {
				numberList.add(lineArr[j] + "万元");
				lineList.add(lineArr[j]);
			}
			// An investment_term of "0" takes the terms from day_num labelled 天; any other value
			// uses month_num labelled 个月.
			if (bfe.getInvestment_term().equals("0")) {
				termArr = bfe.getDay_num().split(",");
			} else {
				termArr = bfe.getMonth_num().split(",");
			}
			for (int i = 0; i < termArr.length; i++) {
				if (bfe.getInvestment_term().equals("0")) {
					termList.add(termArr[i] + "天");
				} else {
					termList.add(termArr[i] + "个月");
				}
			}

			// The first start line is the default: appending "0000" turns "5" into 50000, which
			// becomes both the minimum and the current amount.
			if (lineArr.length > 0) {
				order_money.setText(lineArr[0] + "0000");
				orderMoney = Integer.valueOf((lineArr[0] + "0000"));
				changeMoney = Integer.valueOf((lineArr[0] + "0000"));
			}
			// The first term is what gets passed on if the term grid is never tapped.
			if (termArr.length > 0) {
				if (bfe.getInvestment_term().equals("0")) {
					investmentTermVal = termArr[0];
				} else {
					investmentTermVal = termArr[0];
				}
			}

			// Levels "1" to "5" pick the matching badge; any other value leaves the image
			// background as it is.
			if (bfe.getZhiye_level().equals("1")) {
				zhiye_level_image.setBackgroundResource(R.drawable.crowdfunding_level_one);
			} else if (bfe.getZhiye_level().equals("2")) {
				zhiye_level_image.setBackgroundResource(R.drawable.crowdfunding_level_two);
			} else if (bfe.getZhiye_level().equals("3")) {
				zhiye_level_image.setBackgroundResource(R.drawable.crowdfunding_level_three);
			} else if (bfe.getZhiye_level().equals("4")) {
				zhiye_level_image.setBackgroundResource(R.drawable.crowdfunding_level_four);
			} else if (bfe.getZhiye_level().equals("5")) {
				zhiye_level_image.setBackgroundResource(R.drawable.crowdfunding_level_five);
			}

			final SeriesFragmentDataAdapter seriesAdapter = new SeriesFragmentDataAdapter(this, numberList);
			buy_start_gridview.setAdapter(seriesAdapter);
			// A click listener is attached only when there are at least two start lines, so with
			// one option taps change nothing.
			if (lineArr.length > 1) {
				buy_start_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The adapter is given the new position and redrawn before the amounts are
						// replaced.
						seriesAdapter.clearSelection(position);
						seriesAdapter.notifyDataSetChanged();
						changeSelectMoney(position);
					}
				});
			}

			final SeriesFragmentDataAdapter seriesAdapter1 = new SeriesFragmentDataAdapter(this, termList);
			investment_term_val.setAdapter(seriesAdapter1);

			if (termArr.length > 1) {
				investment_term_val.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						seriesAdapter1.clearSelection(position);
						seriesAdapter1.notifyDataSetChanged();
						setInvestmentTermVal(position);
					}
				});
			}
		}

		// The detail request runs after the static fields are filled; its result only comes back
		// through mHandler.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appctl", "appInvestment"));
		params.add(new BasicNameValuePair("act", "investment_detail"));
		params.add(new BasicNameValuePair("id", bfe.getId()));
		params.add(new BasicNameValuePair("user_id", DataManager.getIntance(this).getPhone()));
		requstRefreshData(params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del_btn:
			// When the shown amount equals the minimum, a toast refuses; below it, the amount
			// snaps back to the minimum; above it, 10000 is subtracted. With a minimum of 50000,
			// the display goes 70000 → 60000 → 50000 → toast.
			if (!order_money.getText().toString().equals("")) {
				if (Integer.valueOf(order_money.getText().toString()) == orderMoney) {
					Toast.makeText(getApplicationContext(), "不能小于认购金额！", Toast.LENGTH_SHORT).show();
				} else if (Integer.valueOf(order_money.getText().toString()) <= orderMoney) {
					order_money.setText(String.valueOf(orderMoney));
				} else {
					changeMoney = changeMoney - 10000;
					order_money.setText(String.valueOf(changeMoney));
				}
			}
			break;
		case R.id.add_btn:
			if (!order_money.getText().toString().equals("")) {
				// Adding has no upper limit.
				changeMoney = changeMoney + 10000;
				order_money.setText(String.valueOf(changeMoney));
			}
			break;
		case R.id.post_btn:
			if (!saleState.equals("2")) {
				if (order_money.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "输入金额不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					// The displayed text is parsed back into changeMoney, so the amount passed on
					// is what the view shows, and it must be at least orderMoney.
					changeMoney = Integer.valueOf(order_money.getText().toString());
					if (changeMoney < orderMoney) {
						Toast.makeText(getApplicationContext(), "输入金额不能小于选中的认购起点！", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent();
						intent.setClass(this, CrowdfundingInvestmentProductPreActivity.class);
						intent.putExtra("bfe", bfe);
						intent.putExtra("investmentTermVal", investmentTermVal);
						// The receiving screen reads these extras under exactly these keys,
						// including "oderMoney".
						intent.putExtra("oderMoney", String.valueOf(changeMoney));
						startActivity(intent);
					}
				}
			}
			break;
		case R.id.backhome:
			this.finish();
			break;
		case R.id.massage:
			Intent intent3 = new Intent();
			intent3.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent3);
			break;
		case R.id.attention_star:
			// The attention call sends the current star_state as request type 2; its result goes
			// to listener, not to mHandler.
			NetworkService networkService = NetworkService.getInstance(this);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("appctl", "appInvestment"));
			params.add(new BasicNameValuePair("act", "investment_attention"));
			if (bfe != null) {
				params.add(new BasicNameValuePair("investment_id", bfe.getId()));
			}
			params.add(new BasicNameValuePair("state", star_state));
			params.add(new BasicNameValuePair("user_id", DataManager.getIntance(this).getPhone()));
			networkService.requestData(params, (byte) 2, listener);
			break;
		case R.id.product_introduction:// 产品介绍
			Intent intent4 = new Intent();
			intent4.setClass(this, CrowdfundingInvestmentProductIntroduceActivity.class);
			// The introduction extras are added only once the detail reply has set ide; before
			// that, the introduction screen opens without them.
			if (ide != null && ide.getInvestment_introduce() != null) {
				intent4.putExtra("bfde", ide.getInvestment_introduce());
				intent4.putExtra("productType", bfe.getProduct_type());
			}
			startActivity(intent4);
			break;
		case R.id.subscription_process:// 认购流程图
			Intent intent5 = new Intent();
			intent5.setClass(this, CrowdfundingInvestmentProductSubscriptionProcessActivity.class);
			startActivity(intent5);
			break;
		case R.id.common_question:
			// 常见问题
			Intent intent6 = new Intent();
			intent6.setClass(this, ProductAgreementActivity.class);
			intent6.putExtra("titleName", "常见问题");
			String host = HttpPostManager.host("http://203.0.113.10");
			// The FAQ page is chosen by product type "1", "2" or "3"; any other type starts the
			// screen with no url extra.
			if (bfe.getProduct_type().equals("1")) {
				intent6.putExtra("url", host + "/zhongchou/xintuo.html");
			} else if (bfe.getProduct_type().equals("2")) {
				intent6.putExtra("url", host + "/zhongchou/ziguan.html");
			} else if (bfe.getProduct_type().equals("3")) {
				intent6.putExtra("url", host + "/zhongchou/licai.html");
			}

			startActivity(intent6);
			break;
		default:
			break;
		}
	}

	/**
	 * Created by a field initializer on the activity's thread, so handleMessage and posted
	 * runnables run there and can touch views. A null msg.obj is treated as a failed request.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			CrowdfundingInvestmentDetailResponse nmr = (CrowdfundingInvestmentDetailResponse) msg.obj;
			if (nmr != null) {
				ide = nmr.getInvestment_detail();
				// An is_attention of "0" means not followed: the empty star is shown and the next
				// tap sends "2". Otherwise the filled star is shown and the next tap sends "1".
				if (ide.getIs_attention().equals("0")) {
					attention_star.setBackgroundResource(R.drawable.community_finance_star);
					star_state = "2";
				} else {
					attention_star.setBackgroundResource(R.drawable.community_finance_select_star);
					star_state = "1";
				}
			} else {
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingInvestmentDetailActivity.this);
			}
			super.handleMessage(msg);
		}
	};

	RequestListener listener = new RequestListener() {
		@Override
		public void onFinish(Object obj) {
			// A null result leaves the star and star_state unchanged; otherwise the update is
			// posted through mHandler so it runs on the handler's thread.
			if (obj != null) {
				final UserInfo userInfo = (UserInfo) obj;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// After sending "2" the star turns filled and the next tap sends "1"; the
						// reverse happens after sending "1". The server's result message is then
						// toasted.
						if (star_state.equals("2")) { // 已关注
							attention_star.setBackgroundResource(R.drawable.community_finance_select_star);
							star_state = "1";// 取消关注
						} else {
							attention_star.setBackgroundResource(R.drawable.community_finance_star);
							star_state = "2";// 关注
						}
						Toast.makeText(getApplicationContext(), userInfo.getResult_msg(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	};

	private void requstRefreshData(ArrayList<NameValuePair> params) {
		// The response is delivered to mHandler as msg.obj.
		HttpConn.getIntance().InvestmentDetail(mHandler, params);

	}

	public void changeSelectMoney(int position) {
		// The position indexes lineList, which is in grid order. Picking position 1 of "5,10" sets
		// 100000 as both the minimum and the current amount, discarding any earlier +/- steps.
		order_money.setText(lineList.get(position) + "0000");
		orderMoney = Integer.valueOf((lineList.get(position) + "0000"));
		changeMoney = Integer.valueOf((lineList.get(position) + "0000"));
	}

	public void setInvestmentTermVal(int position) {
		// Stores the raw term value without its day or month unit.
		investmentTermVal = termArr[position];
	}

	/**
	 * Sizes the grid to its full content by assuming three columns and measuring one item for each
	 * row. Each row adds the item's measured height plus a 20 px gap, and the total becomes the
	 * layout height. For example, 5 items gives 2 rows, so two measured heights plus 40 px. An
	 * adapter-less grid is left untouched.
	 */
	public void setGridViewHeightTo(GridView gridview) {
		ListAdapter listAdapter = gridview.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int temp_totalHeight = 0;
		int gridview_column = 3;
		// Row count from item count with three columns: 2 items give 1 row, 7 give 2 then
		// 3 rows, and 9 give 3 rows.
		int temp = listAdapter.getCount() < gridview_column ? 1 : listAdapter.getCount() / gridview_column;
		int temp_totalRowNum = listAdapter.getCount() % gridview_column == 0 || listAdapter.getCount() < gridview_column ? temp : temp + 1;
		for (int i = 0; i < temp_totalRowNum; i++) {
			View listItem = listAdapter.getView(i, null, gridview);
			// Passing 0 for both sizes is an UNSPECIFIED measure spec, so each item reports its
			// natural height.
			listItem.measure(0, 0);
			temp_totalHeight += listItem.getMeasuredHeight() + 20; // 20是每行之间的间隔
		}
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		params.height = temp_totalHeight;
		gridview.setLayoutParams(params);

	}

}
