/*
 * Collects a refund request for one ordered item: reason, quantity, amount and description. The
 * item's quantity, unit price and sub-order id come from intent extras. The quantity and price
 * extras become input hints showing the upper limits. The reason is chosen in a dialog from a
 * fixed list of five, which stores the chosen entry's code in reason. On confirm the inputs are
 * checked and sent as a NewDdreimburseexecuteRequest; the handler shows the result and, on
 * success, sets GlobalData.orderType to "0" and closes the screen.
 */
package com.ralterix.dd.community.mycenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NewDdreimburseexecuteRequest;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodsActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView menu_title;
	private TextView text_choose_reason;
	private EditText text_goods_num;
	private EditText text_goods_price;
	private EditText edit_des;
	private Button next_button;
	private String prodnum;
	private String prodprice;
	private String subid;
	/**
	 * Pairs the text shown in the reason dialog with the code sent to the server; filled once in
	 * init.
	 */
	ArrayList<RefundMode> datas;
	ArrayList<String> numbers;// 选择退款商品数量

	/**
	 * Start as the extras and are updated by the quantity picker, but the request reads the text
	 * fields rather than these.
	 */
	private String totalProdnum;
	private String totalProdprice;
	/**
	 * Code of the last entry in datas, sent when no other reason has been picked.
	 */
	private String reason = "05";
	private String illustrate;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.refund_goods_activity);
		prodnum = getIntent().getStringExtra("prodnum");
		prodprice = getIntent().getStringExtra("prodprice");
		subid = getIntent().getStringExtra("subid");

		init();
	}

	private void init() {
		totalProdprice = prodprice;
		totalProdnum = prodnum;
		findViewById(R.id.menu_back).setOnClickListener(this);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("退款申请");

		text_choose_reason = (TextView) findViewById(R.id.text_choose_reason);
		text_choose_reason.setOnClickListener(this);

		text_goods_num = (EditText) findViewById(R.id.text_goods_num);
		text_goods_num.setOnClickListener(this);

		text_goods_price = (EditText) findViewById(R.id.text_goods_price);

		edit_des = (EditText) findViewById(R.id.edit_des);

		next_button = (Button) findViewById(R.id.next_button);
		next_button.setOnClickListener(this);

		text_goods_num.setHint("最多退款" + prodnum + "件");

		// 退款金额
		if (!TextUtils.isEmpty(prodnum) && !TextUtils.isEmpty(prodprice)) {
			// Maximum refund is count times unit price, for example 2 × 15.0 = 30.0. If either
			// extra fails to parse, the exception is logged and the amount hint stays unset.
			try {
				double price = Double.parseDouble(prodprice);
				int num = Integer.parseInt(prodnum);
				double totalM = num * price;
				text_goods_price.setHint("最多退款金额￥" + totalM);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		datas = new ArrayList<>();
		datas.add(new RefundMode("缺货", "01"));
		datas.add(new RefundMode("协商一致退款", "02"));
		datas.add(new RefundMode("未按时发货", "03"));
		datas.add(new RefundMode("拍错/多拍/不想要", "04"));
		datas.add(new RefundMode("其他", "05"));

		numbers = new ArrayList<>();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.text_choose_reason:
			chooseReason(datas);
			break;

		case R.id.next_button:
			// Order of checks: reason text, quantity present, quantity within prodnum, amount
			// present, amount within quantity × unit price, description. A quantity or amount that
			// fails to parse is caught below, which sends nothing and shows a toast.
			try {
				if (TextUtils.isEmpty(text_choose_reason.getText().toString())) {
					ToastUtil.showToast("请选择退款原因！", this);
					return;
				} else if (TextUtils.isEmpty(text_goods_num.getText().toString())) {
					ToastUtil.showToast("请填写退款数量!", this);
					return;
				} else if (Integer.parseInt(text_goods_num.getText().toString()) > Integer.parseInt(prodnum)) {
					ToastUtil.showToast("最多退款" + prodnum + "件", this);
					return;
				} else if (TextUtils.isEmpty(text_goods_price.getText().toString())) {
					ToastUtil.showToast("请填写退款金额!", this);
					return;
				} else {
					// The cap uses the entered quantity, not prodnum: quantity 2 at unit price 9.5
					// allows up to 19.0, so 20 is rejected with a toast naming 19.0.
					double price = Double.parseDouble(text_goods_price.getText().toString());
					double oriangePrice = Double.parseDouble(prodprice);
					int oriangeNum = Integer.parseInt(text_goods_num.getText().toString());
					double oriangeTotalM = oriangeNum * oriangePrice;
					// Strictly greater fails, so an amount equal to the cap is accepted.
					if (price > oriangeTotalM) {
						ToastUtil.showToast("最多退款" + oriangeTotalM + "元", this);
						return;
					}
				}

				if (TextUtils.isEmpty(edit_des.getText().toString())) {
					ToastUtil.showToast("退款说明不能为空!", this);
					return;
				}

				// Reached only after every check passes; requestData still sends nothing if
				// checkNet fails.
				requestData();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ToastUtil.showToast("请填写正确的退款数量和金额!", this);
			}

			break;

		default:
			break;
		}
	}

	private void requestData() {
		if (checkNet()) {
			onLoading("加载中...");
			NewDdreimburseexecuteRequest request = new NewDdreimburseexecuteRequest();
			request.setCommcode(DataManager.getIntance(RefundGoodsActivity.this).getCommcode());
			request.setPhone(DataManager.getIntance(RefundGoodsActivity.this).getPhone());
			request.setSubid(subid);
			request.setReason(reason);
			// Amount and count are sent as the raw field text that onClick has just checked.
			request.setAmount(text_goods_price.getText().toString());
			request.setNum(text_goods_num.getText().toString());
			request.setIllustrate(edit_des.getText().toString());
			HttpConn.getIntance().newDdreimburseexecute(handler, request);

		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the loading dialog for every message code, as in the other screens.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				GlobalData.orderType = "0";
				ToastUtil.showToast("申请退款成功!", RefundGoodsActivity.this);
				RefundGoodsActivity.this.finish();
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, RefundGoodsActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Opens the reason dialog at the screen width less 100 and lists datas in it. Tapping a row
	 * copies its text into text_choose_reason, copies its code into reason, and cancels the
	 * dialog. Nothing opens when the list is null or empty.
	 */
	private void chooseReason(List<RefundMode> list) {
		if (list != null && list.size() != 0) {
			final Dialog dialog = new DefineDialog(RefundGoodsActivity.this, R.style.customDialog, 160);
			View sudokulistView = LayoutInflater.from(RefundGoodsActivity.this).inflate(R.layout.customdialog, null);

			int width = (int) (GlobalData.widthPixels - 100);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

			TextView textView = (TextView) sudokulistView.findViewById(R.id.title);
			ListView listView = (ListView) sudokulistView.findViewById(R.id.listView1);

			RefundAdapter adapter = new RefundAdapter(RefundGoodsActivity.this, datas);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					text_choose_reason.setText(datas.get(position).getText());
					reason = datas.get(position).getKey();
					dialog.cancel();
				}

			});

			textView.setText("请选择退款原因");

			dialog.setContentView(sudokulistView, params);
			// Touching outside closes the dialog and leaves the previous reason unchanged.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	/**
	 * Opens a quantity picker listing "1" up to the given count, so 3 gives "1", "2" and "3". A
	 * count of 1 returns without a dialog, and a count that is not a number throws
	 * NumberFormatException to the caller. For zero or a negative count, numbers is not refilled
	 * and the dialog shows whatever it held before.
	 */
	private void chooseNumber(String tempProdnum) throws NumberFormatException {
		if (!TextUtils.isEmpty(tempProdnum)) {
			int number = Integer.parseInt(tempProdnum);

			if (number == 1) {
				return;
			} else if (number > 1) {
				numbers.clear();
				for (int i = 1; i <= number; i++) {
					numbers.add("" + i);
				}
			}

			final Dialog dialog = new DefineDialog(RefundGoodsActivity.this, R.style.customDialog, 160);
			View sudokulistView = LayoutInflater.from(RefundGoodsActivity.this).inflate(R.layout.customdialog, null);

			int width = (int) (GlobalData.widthPixels - 200);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

			TextView textView = (TextView) sudokulistView.findViewById(R.id.title);
			ListView listView = (ListView) sudokulistView.findViewById(R.id.listView1);

			RefundNumberAdapter adapter = new RefundNumberAdapter(RefundGoodsActivity.this, numbers);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						// Choosing "2" at unit price 9.5 writes "x2" to the quantity field, writes
						// "￥19.0" to the amount field, and stores "2" and "19.0" as the totals. If
						// the price fails to parse, the exception is only logged and the amount
						// and totals stay unchanged. The dialog closes either way.
						text_goods_num.setText("x" + numbers.get(position));

						double price = Double.parseDouble(prodprice);
						int num = Integer.parseInt(numbers.get(position));
						double totalM = num * price;
						text_goods_price.setText("￥" + totalM);

						totalProdnum = numbers.get(position);
						totalProdprice = totalM + "";

					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					dialog.cancel();
				}

			});

			textView.setText("请选择退款商品数量");

			dialog.setContentView(sudokulistView, params);
			dialog.show();
		}
	}
}
