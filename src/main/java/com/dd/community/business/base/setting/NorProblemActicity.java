/*
 * Lists the common questions from the question_list string array and opens
 * NorProblemDetailActicity for the tapped one, passing its position and text as extras. The header
 * next control opens ChatActivity with a fixed user id and display name. setMyContentView loads
 * strs once, and onItemClick later reads it by list position.
 */
package com.dd.community.business.base.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.NorProblemAdapter;
import com.dd.community.im.activity.ChatActivity;

/** 
 * 
 * 常见问题
 * 
 */
public class NorProblemActicity extends BaseViewActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView mTitle ;
	private TextView mNext ;
	private NorProblemAdapter mAdapter;
	private ListView myList;
	String strs[];

	@SuppressLint("NewApi")
	@Override
	public void setMyContentView() {
		setContentView(R.layout.setting_norproblem_view);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.nomal_problem);
		myList=(ListView)this.findViewById(R.id.my_list);
		findViewById(R.id.menu_back).setOnClickListener(this);
		findViewById(R.id.menu_next).setOnClickListener(this);
		strs = getResources().getStringArray(R.array.question_list);
		mAdapter=new NorProblemAdapter(strs,this);
		myList.setAdapter(mAdapter);
		myList.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The adapter is built from strs, so the tapped position is also the array index; the
		// detail screen uses the same index to pick an entry from its answer array.
		String text = strs[position];
		Intent intent = new Intent(NorProblemActicity.this, NorProblemDetailActicity.class);
		intent.putExtra("index", position);
		intent.putExtra("title", text);
		this.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next:
			String userName="x9015295712339";
			// The fixed id is lowercased before it is passed as the userId extra, and a fixed
			// display name goes with it as userName.
			userName = userName.toLowerCase();
			Intent t=new Intent(NorProblemActicity.this, ChatActivity.class);
			t.putExtra("userId", userName);
			t.putExtra("userName", "社区管家");
			startActivity(t);
			break;
		default:
			break;
		}
	}

}
