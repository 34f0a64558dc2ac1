/*
 * Shows one answer: the header title comes from the title extra and the body from answer_list at
 * the index extra. So answer_list must be in the same order as the question array the caller used
 * to pick the index.
 */
package com.dd.community.business.base.setting;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

/** 
 * 
 * 常见问题回答
 * 
 */
public class NorProblemDetailActicity extends BaseViewActivity implements
		View.OnClickListener {
	
	private TextView mTitle ;
	private TextView view;
	private String[] strs;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.setting_norproblem_detail_view);
		
		view = (TextView) findViewById(R.id.context);
		// A missing index extra defaults to 0, which shows the first answer; an index past the end
		// of answer_list throws when the array is read below.
		int index = getIntent().getIntExtra("index", 0);
		String title = getIntent().getStringExtra("title");
		Log.i("index:",index+":");
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(title);
		findViewById(R.id.menu_back).setOnClickListener(this);
	
		strs = getResources().getStringArray(R.array.answer_list);
		String contenxt = strs[index];
		view.setText(contenxt);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}

}
