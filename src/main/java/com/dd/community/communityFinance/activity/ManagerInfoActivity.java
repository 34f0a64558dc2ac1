/*
 * Shows a titled screen with a grid of images whose paths come from the "company_images"
 * string-list extra; the back icon closes it. The layout is set in onCreate, and init then binds
 * the views, sets the title and attaches the grid adapter.
 */
package com.dd.community.communityFinance.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.FriendCircleChildAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;
import com.dd.community.mode.ImageEntity;

import java.util.ArrayList;
import java.util.List;

public class ManagerInfoActivity extends BaseViewActivity implements View.OnClickListener{
	CrowdfundingProjectEntity cpe;
	private ImageView backhome;
	GridView  mGv;
	private TextView menu_title;
	/**
	 * The layout is set in onCreate instead, so this override is left empty.
	 */
	@Override
	public void setMyContentView() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crowdfunding_manager_info);
		init();

	}

	public void init() {
		backhome=(ImageView) findViewById(R.id.backhome);
		backhome.setOnClickListener(this);
		mGv=(GridView)findViewById(R.id.myGridView);
		menu_title=(TextView)findViewById(R.id.menu_title);
		// The title changes only when "titleName" equals "查看详细"; any other value keeps the
		// layout's own title.
		if(getIntent().getStringExtra("titleName")!=null){
			String titleName = getIntent().getStringExtra("titleName");
			backhome.setOnClickListener(this);
			if(titleName.equals("查看详细")){
				menu_title.setText(titleName);
			}
		}
		  ArrayList<String> company_images = getIntent().getStringArrayListExtra("company_images");
		  // The grid gets an adapter only when the list is non-empty; a null or empty list leaves
		  // the grid without one.
		  if(company_images!=null&&company_images.size()>0){
			  List<ImageEntity> photosSmall = new ArrayList<ImageEntity>();
			  for(int i=0;i<company_images.size();i++){
				  ImageEntity imageSmall = new ImageEntity();
				  // Each string becomes the photo of one ImageEntity, in the same order as the
				  // extra.
				  imageSmall.setPhoto(company_images.get(i));
				  photosSmall.add(imageSmall);
				  
			  }
			  FriendCircleChildAdapter fccaAdapter = new FriendCircleChildAdapter(photosSmall,getLayoutInflater(),this);
			  mGv.setAdapter(fccaAdapter);
		  }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		default:
			break;
		}
	}

	
}
