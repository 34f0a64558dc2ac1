/*
 * Builds the order-confirmation list, with one row per store. Each row lists that store's goods,
 * the promised delivery time, a remark field and a choice between seller delivery and buyer
 * pickup. Edits are written straight into the OrderParentMode items of the list given to the
 * constructor: the remark into desc and the choice into distype. Callers read them back through
 * getLists. Each bind rebuilds the goods views and queues their images with LoadImage. Listeners
 * are detached before a row's state is set, so a recycled row does not write into another store's
 * model.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.OrderParentMode;
import com.dd.community.mode.PrepayMode;
import com.dingdong.loadimage.LoadImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StoreAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater inflater;
	List<OrderParentMode> lists = new ArrayList<OrderParentMode>();
	List<PrepayMode> itemLists = new ArrayList<PrepayMode>();
	LoadImage loadImage;
	/**
	 * Holds the last position passed to getView, which is not necessarily a selected or visible
	 * row.
	 */
	private int current_position;
	private String remarkStr = "";
	private boolean isdefault = true;
	private int once = 0;
	private int secode = 0;

	/**
	 * Neither this map nor itemLists is filled in this class; both are only handed out through
	 * their getters.
	 */
	HashMap<String, PrepayMode> hashMap = new HashMap<String, PrepayMode>();

	public StoreAdapter(Context context, List<OrderParentMode> lists) {
		this.context = context;
		this.lists = lists;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		loadImage = LoadImage.getInstance();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	public List<OrderParentMode> getLists() {
		return lists;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<PrepayMode> getItemList() {
		return itemLists;
	}

	public HashMap<String, PrepayMode> getHashMap() {
		return hashMap;
	}

	/**
	 * Returns the same list as getItemList.
	 */
	public List<PrepayMode> getItemListTwo() {
		getItem(current_position);
		return itemLists;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		current_position = position;
		once = 0;
		secode = 0;
		// afterTime is filled from the first goods item each time the row is bound.
		String afterTime = "";
		// A new row is inflated and its holder stored as the tag; a recycled row reuses the holder
		// and its views.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_store_item, null);
			viewHolder.shopNameTextView = (TextView) convertView
					.findViewById(R.id.text_shop_name);
			viewHolder.goodsLayout = (LinearLayout) convertView
					.findViewById(R.id.goods_layout_id);
			
			viewHolder.distribution_type_one = (ImageView) convertView
					.findViewById(R.id.distribution_type_one);
			viewHolder.distribution_type_two = (ImageView) convertView
					.findViewById(R.id.distribution_type_two);

			viewHolder.remark_edit = (EditText) convertView
					.findViewById(R.id.remark_edit);

			viewHolder.radioGroup = (RadioGroup) convertView
					.findViewById(R.id.radioGroup);
			viewHolder.sellRadioButton = (RadioButton) convertView
					.findViewById(R.id.radio_of_sell);
			viewHolder.bugRadioButton = (RadioButton) convertView
					.findViewById(R.id.radio_of_buy);
			viewHolder.msgView = (TextView) convertView
					.findViewById(R.id.distribution_time_a);
			viewHolder.distribution_time = (RadioButton) convertView.findViewById(R.id.distribution_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Goods views are rebuilt on every bind, replacing those of the store bound before.
		viewHolder.goodsLayout.removeAllViews();
		if (lists.get(position).getList().size() != 0) // 有商品时
			for (int i = 0; i < lists.get(position).getList().size(); i++) {

				// Each goods item gets a freshly inflated view on every bind, with its image URL
				// stored as the tag and queued on LoadImage.
				View view = inflater.inflate(R.layout.order_store_item_item,
						null);

				ImageView imageView = (ImageView) view
						.findViewById(R.id.image_shop_logo);

				TextView desTextView = (TextView) view
						.findViewById(R.id.text_des);

				TextView priceTextView = (TextView) view
						.findViewById(R.id.text_price);
				TextView numberTextView = (TextView) view
						.findViewById(R.id.text_number);

				imageView.setTag("http://shop.example/image"
						+ lists.get(position).getList().get(i)
								.getProdurl());
				loadImage.addTask("http://shop.example/image"
						+ lists.get(position).getList().get(i).getProdurl(),
						imageView);
				loadImage.doTask();
				desTextView.setText(lists.get(position).getList().get(i)
						.getProdname());
				priceTextView.setText("￥"
						+ lists.get(position).getList().get(i)
								.getProdcash());
				numberTextView.setText("x"
						+ lists.get(position).getList().get(i)
								.getProdnum());

				viewHolder.goodsLayout.addView(view);
				// Only the first goods item's promised time is used; for items promising "24" and
				// "48", the row says 24 hours.
				if(i == 0){
					afterTime = lists.get(position).getList().get(i).getPromisedevtime();
				}
			
			}

		viewHolder.shopNameTextView.setText(lists.get(position).getStorename());

		// A blank time clears the message, so a recycled row does not show another store's
		// promise.
		if(StringUtils.isNotBlank(afterTime)){
			viewHolder.msgView.setText("卖家承若"+afterTime+"小时内送达");
		}else{
			viewHolder.msgView.setText("");
		}

		final RadioButton s = viewHolder.sellRadioButton;
		final RadioButton b = viewHolder.bugRadioButton;
		EditText editText = viewHolder.remark_edit;
		
		// addTextChangedListener adds to, rather than replaces, earlier watchers, so the watcher
		// from the previous bind is removed before this position's watcher is added. In between,
		// the field is given this store's remark when it holds another's (a recycled row), and is
		// left alone otherwise so that a rebind while typing keeps the cursor.
		if (viewHolder.remarkWatcher != null) {
			editText.removeTextChangedListener(viewHolder.remarkWatcher);
		}
		// defaultString turns a null desc into "", so a store with no remark compares equal to an
		// empty field and is not rewritten.
		String remark = StringUtils.defaultString(lists.get(position).getDesc());
		if (!remark.equals(editText.getText().toString())) {
			editText.setText(remark);
		}
		viewHolder.remarkWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Writes every keystroke into the captured position's model, so the remark
				// survives scrolling without any save step.
				lists.get(position).setDesc(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		};
		editText.addTextChangedListener(viewHolder.remarkWatcher);

		// Kept final so the listener can look up the checked button inside this row.
		final View convertItemView = convertView;
		// The previous listener is detached first, so this reset is not reported for an earlier
		// position, and the row shows this store's own choice.
		viewHolder.radioGroup.setOnCheckedChangeListener(null);
		// A distype of "1" checks buyer pickup, and any other value, null included, checks seller
		// delivery; the model itself is not changed here, so an unset distype stays unset until
		// the user picks.
		if ("1".equals(lists.get(position).getDistype())) {
			b.setChecked(true);
		} else {
			s.setChecked(true);
		}
		viewHolder.radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Cleared on any change to the choice made after binding.
						isdefault = false;

						int radioButtonId = group.getCheckedRadioButtonId();
						// 根据ID获取RadioButton的实例
						RadioButton rb = (RadioButton) convertItemView
								.findViewById(radioButtonId);
						// The choice is mapped by the button's label text, so these strings must
						// match the layout exactly: 卖家配送 gives "0" and 买家自取 gives "1".
						if (rb.getText().toString().equals("卖家配送")) {
							lists.get(position).setDistype("0");	
						} else if (rb.getText().toString().equals("买家自取")) {
							lists.get(position).setDistype("1");
						}
					}
				});

		return convertView;
	}
	/**
	 * Also keeps the remark watcher added at the last bind, so the next bind can remove it from
	 * the recycled EditText.
	 */
	class ViewHolder {
		private TextView shopNameTextView, msgView;
		private LinearLayout goodsLayout;
		private ImageView distribution_type_one, distribution_type_two;
		private EditText remark_edit;
		private RadioGroup radioGroup;
		private RadioButton sellRadioButton, bugRadioButton,
				distribution_time;
		private TextWatcher remarkWatcher;
	}
}
