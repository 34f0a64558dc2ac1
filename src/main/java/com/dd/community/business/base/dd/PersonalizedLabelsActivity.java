/*
 * Lets the user move labels between a selected grid and an unselected grid, then returns the
 * chosen set as a comma-separated string. Labels passed in through "p_love" fill selectMap. Labels
 * from R.array.p_labels that are not already selected fill noSelectMap. Each map is drawn as a
 * PersonLabelLayout of bordered buttons. Tapping a label button moves its text to the other map
 * and rebuilds both grids. The OK text returns the joined selectMap values under "labStr" with
 * RESULT_OK. The maps, label array and selectTag are static, so all instances share them.
 */
package com.dd.community.business.base.dd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

import java.util.HashMap;
import java.util.Iterator;

public class PersonalizedLabelsActivity extends BaseViewActivity implements View.OnClickListener {
	/**
	 * Because these are static, every instance shares them; setMyContentView clears the two maps
	 * so that each screen starts only from its own intent.
	 */
	private static 	String[]  label;
	/**
	 * Key and value are always the same label text, so the text of a tapped button is enough to
	 * find its entry.
	 */
	private static HashMap<String, String> noSelectMap = new HashMap<String, String>();
	private static HashMap<String, String> selectMap = new HashMap<String, String>();
	/**
	 * Set by selectType and read right after it in onClick; it holds "noSelect" or "select".
	 */
	private static String selectTag = "";
	/**
	 * The label text from R.string.community_str. It can sit in noSelectMap, but it is never drawn
	 * in the unselected grid.
	 */
	private static String community_str = "";
	private String selectStr = "";
	
	/**
	 * The 75 width is only a starting value; caleCellSize replaces both sizes before any button is
	 * built.
	 */
	private int cellHeight = 0, cellWidth = 75;
	
	/**
	 * Adds each non-empty entry that is not already a key of selectMap. The check reads selectMap
	 * even when map is selectMap, so duplicate input collapses to one entry, and chosen labels are
	 * left out when noSelectMap is filled. For example, input "a,,b" with p_labels {a, c} gives
	 * selectMap {a, b} and noSelectMap {c}.
	 */
	public void Array2Map(String[] arrys, HashMap<String, String> map){
		for(int i = 0; i < arrys.length; i++){
			if(selectMap.get(arrys[i]) == null && !"".equals(arrys[i])){
				map.put(arrys[i], arrys[i]);
			}
		}
	}
	
	/**
	 * Sizes scale with the display. A height of 1280 gives (int)76.8 + 3 = 79, and a width of 720
	 * gives (int)129.6 = 129.
	 */
	public void caleCellSize(){
		cellHeight = (int)(mDisplayHeight * 0.06) + 3;
		cellWidth = (int)(mDisplayWidth * 0.18);
	}

	public void fillCommunityLabel(PersonLabelLayout noSelectLayout, String value){
		Button bt = new Button(PersonalizedLabelsActivity.this);
		bt.setLineSpacing((float) 3.4, (float) 1.0);
		bt.setText(value);
		bt.setOnClickListener(this);
		GradientDrawable drawable = new GradientDrawable();  
		drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形 默认就是矩形
		drawable.setStroke(1, Color.BLACK);
		drawable.setColor(getResources().getColor(R.color.withe));
		bt.setBackgroundDrawable(drawable);
		bt.setWidth(cellWidth);
		bt.setHeight(cellHeight);
		noSelectLayout.addView(bt);
	}
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.personalized_labels_view);
		
		//参数初始化
		noSelectMap.clear();
		selectMap.clear();
		selectStr = getIntent().getStringExtra("p_love");//传入已经标签
		// A missing extra becomes "". It splits to a single empty entry, which Array2Map skips, so
		// selectMap stays empty.
		selectStr = selectStr == null ? "" : selectStr;
		community_str = getResources().getString(R.string.community_str);
		
		
		caleCellSize();
		
		label = getResources().getStringArray(R.array.p_labels);
		Log.i("selectMap:", selectMap.size() +":");
		// selectMap must be filled before noSelectMap, because Array2Map checks selectMap to keep
		// chosen labels out of the unselected list.
		Array2Map(selectStr.split(","), selectMap);
		Array2Map(label, noSelectMap);
		
		TextView okBt = (TextView)findViewById(R.id.menu_txt);
		okBt.setOnClickListener(this);
		okBt.setText(getResources().getString(R.string.ok_btn));
		okBt.setVisibility(TextView.VISIBLE);
		
		TextView titleBt = (TextView)findViewById(R.id.menu_title);
		titleBt.setText(getResources().getString(R.string.person_label));
		
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		PersonLabelLayout noSelectLayout = (PersonLabelLayout)findViewById(R.id.no_select_lab_layout);
		noSelectLayout.setmCellHeight(cellHeight);
		noSelectLayout.setmCellWidth(cellWidth);
		
		// HashMap iteration order is unspecified, so buttons need not follow the order of
		// R.array.p_labels.
		Iterator<String> iterator = noSelectMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = noSelectMap.get(key);
			// The community label is skipped here, so it cannot be tapped into the selection from
			// this grid.
			if(!value.equals(community_str)){
				Button bt = new Button(PersonalizedLabelsActivity.this);
				GradientDrawable drawable = new GradientDrawable();  
				drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形 默认就是矩形
				drawable.setStroke(1, Color.BLACK);
				drawable.setColor(getResources().getColor(R.color.withe));
				bt.setBackgroundDrawable(drawable);
				bt.setWidth(cellWidth);
				bt.setHeight(cellHeight);
				bt.setGravity(Gravity.CENTER);
				bt.setTextColor(getResources().getColor(R.color.orage_color));
				bt.setLineSpacing((float) 3.4, (float) 1.0);
				bt.setText(value);
				bt.setOnClickListener(this);
				noSelectLayout.addView(bt);
			}
		}
		
		PersonLabelLayout SelectLayout = (PersonLabelLayout)findViewById(R.id.select_lab_layout);
		SelectLayout.setmCellHeight(cellHeight);
		SelectLayout.setmCellWidth(cellWidth);
		Iterator<String> iterator_1 = selectMap.keySet().iterator();
		while (iterator_1.hasNext()) {
			String key = iterator_1.next();
			String value = selectMap.get(key);
			
			Button bt = new Button(PersonalizedLabelsActivity.this);
			GradientDrawable drawable = new GradientDrawable();  
			drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形 默认就是矩形
			drawable.setStroke(1, Color.BLACK);
			drawable.setColor(getResources().getColor(R.color.withe));
			bt.setBackgroundDrawable(drawable);
			
			bt.setLineSpacing((float) 3.4, (float) 1.0);
			bt.setWidth(cellWidth);
			bt.setTextColor(getResources().getColor(R.color.orage_color));
			bt.setHeight(cellHeight);
			bt.setText(value);
			bt.setGravity(Gravity.CENTER);
			bt.setOnClickListener(this);
			SelectLayout.addView(bt);
		}
	}
	
	/**
	 * The direction depends only on membership in noSelectMap; any text not found there is treated
	 * as selected.
	 */
	private static void selectType(String keyStr){
		if(noSelectMap.get(keyStr)!=null){
			selectTag="noSelect";
		}else{
			selectTag="select";
		}
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.menu_back){
			finish();
		}else if(v.getId() == R.id.menu_txt){//确定
			// Joins the values with commas and no trailing comma. {a, b} yields "a,b" in map
			// order, and an empty map yields "".
			Iterator<String> set = selectMap.keySet().iterator();
			String retLabel = "";
			int i = 1;
			while (set.hasNext()) {
				String key = set.next();
				String tempLab = selectMap.get(key);
				if(i == selectMap.size()){
					retLabel += tempLab;
				}else{
					retLabel += tempLab + ",";
				}
				i++;
			}
			
			Intent intent=new Intent();
			intent.putExtra("labStr", retLabel);
			setResult(RESULT_OK,intent);
			this.finish();
		}else{
			// Every other view with this listener is a label Button, so the cast holds for the
			// views wired in this class.
			Button currentBt = (Button)v;
			String labName = currentBt.getText().toString();
			selectType(labName);
			
			//要新的tag
			if(selectTag.equals("noSelect")){//未选标签取出
				// The label moves to the other map with key and value still equal, keeping the
				// lookup by text valid.
				noSelectMap.remove(labName);
				selectMap.put(labName, labName);
			}else{
				selectMap.remove(labName);
				noSelectMap.put(labName, labName);
			}
			
			//先对选中的标签重新构造
			PersonLabelLayout selectLayout = (PersonLabelLayout)findViewById(R.id.select_lab_layout);
			// Both grids are emptied and rebuilt from the maps rather than moving the single
			// tapped button.
			selectLayout.removeAllViews();
			
			selectLayout.setmCellHeight(cellHeight);
			selectLayout.setmCellWidth(cellWidth);
			Iterator<String> iterator_select = selectMap.keySet().iterator();
			while (iterator_select.hasNext()) {
				String key = iterator_select.next();
				String value = selectMap.get(key);
				
				Button bt = new Button(PersonalizedLabelsActivity.this);
				GradientDrawable drawable = new GradientDrawable();  
				drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形 默认就是矩形
				drawable.setStroke(1, Color.BLACK);
				drawable.setColor(getResources().getColor(R.color.withe));
				bt.setBackgroundDrawable(drawable);
				bt.setLineSpacing((float) 3.4, (float) 1.0);
				bt.setWidth(cellWidth);
				bt.setTextColor(getResources().getColor(R.color.orage_color));
				bt.setHeight(cellHeight);
				bt.setGravity(Gravity.CENTER);
				bt.setText(value);
				bt.setOnClickListener(this);
				selectLayout.addView(bt);
			}
			//未选标签构造
			PersonLabelLayout noSelectLayout = (PersonLabelLayout)findViewById(R.id.no_select_lab_layout);
			noSelectLayout.removeAllViews();
			
			noSelectLayout.setmCellHeight(cellHeight);
			noSelectLayout.setmCellWidth(cellWidth);
			Iterator<String> iterator = noSelectMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = noSelectMap.get(key);
				if(!community_str.equals(value)){
					Button _bt = new Button(PersonalizedLabelsActivity.this);
					GradientDrawable drawable = new GradientDrawable();  
					drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形 默认就是矩形
					drawable.setStroke(1, Color.BLACK);
					drawable.setColor(getResources().getColor(R.color.withe));
					_bt.setBackgroundDrawable(drawable);
					_bt.setTextColor(getResources().getColor(R.color.orage_color));
					_bt.setLineSpacing((float) 3.4, (float) 1.0);
					_bt.setWidth(cellWidth);
					_bt.setHeight(cellHeight);
					_bt.setGravity(Gravity.CENTER);
					_bt.setText(value);
					_bt.setOnClickListener(this);
					noSelectLayout.addView(_bt);
				}
			}
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
				finish();
		}
		// finish has already been called for the back key, yet the event is still passed to the
		// base class.
		return super.onKeyDown(keyCode, event);
	}

}
