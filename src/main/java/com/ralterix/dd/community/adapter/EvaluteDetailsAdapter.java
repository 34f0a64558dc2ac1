/*
 * Binds one editable review row per product: thumbnail, name, price, count, a five-star rating and
 * a text description. Input is kept outside the views in commentLists, one CommentedMode per
 * product at the same index. That lets recycled rows restore each product's score and text, and
 * lets the caller read all answers through getCommentLists. Rating and text listeners write into
 * the entry for the position bound at that moment. getView swaps both listeners on each bind, so a
 * recycled row writes only to its current product's entry.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ProdlistMode;
import com.dingdong.loadimage.LoadImage;
import com.ralterix.dd.community.mycenter.CommentedMode;

import java.util.ArrayList;

public class EvaluteDetailsAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater inflater;
	LoadImage loadImage;
	ArrayList<ProdlistMode> lists = new ArrayList<ProdlistMode>();
	/**
	 * Parallel to lists: entry i holds the score and detail for product i, and score "" means not
	 * rated yet. It is built only in the constructor, so it covers the products present at that
	 * time.
	 */
	ArrayList<CommentedMode> commentLists = new ArrayList<CommentedMode>();
	public EvaluteDetailsAdapter(Context cx,ArrayList<ProdlistMode> lists){
		this.context = cx;
		this.lists = lists;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadImage = LoadImage.getInstance();
		// one empty comment entry per product
		for(int i = 0;i < lists.size();i++){
			CommentedMode commentMode = new CommentedMode();
			commentMode.setDetail("");
			commentMode.setScore("");
			commentMode.setSubid(lists.get(i).getSubid());
			commentLists.add(commentMode);
		}
	}
	public ArrayList<CommentedMode> getCommentLists(){
		// Returns the live list, not a copy, so the caller sees every edit made so far.
		return commentLists; 
	}
	@Override
	public int getCount() {
		return lists.size();
	}
	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder{
		ImageView image_shop_logo;
		TextView text_prodname;
		RatingBar ratingbar_score;
		EditText evaluate_description;
		TextView text_price;
		TextView text_number;
		TextView rating_text;
		/**
		 * Holds the label text from the layout, so an unrated product can put it back after a
		 * recycled row showed a score word.
		 */
		CharSequence rating_text_default;
		TextWatcher descriptionWatcher;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.evalute_details_item, null);
			viewHolder.image_shop_logo = (ImageView) convertView.findViewById(R.id.image_shop_logo);
			viewHolder.text_prodname = (TextView) convertView.findViewById(R.id.text_prodname);
			viewHolder.ratingbar_score = (RatingBar) convertView.findViewById(R.id.ratingbar_score);
			viewHolder.evaluate_description = (EditText) convertView.findViewById(R.id.evaluate_description);
			viewHolder.text_price = (TextView) convertView.findViewById(R.id.text_price);
			viewHolder.text_number = (TextView) convertView.findViewById(R.id.text_number);
			viewHolder.rating_text = (TextView) convertView.findViewById(R.id.rating_text);
			viewHolder.rating_text_default = viewHolder.rating_text.getText();
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Loads the full prodpic path; no "_small" thumbnail name is derived here.
		viewHolder.image_shop_logo.setTag("http://shop.example/image" + lists.get(position).getProdpic());
		loadImage.addTask("http://shop.example/image" + lists.get(position).getProdpic(), viewHolder.image_shop_logo);
		this.loadImage.doTask();
		viewHolder.text_prodname.setText(lists.get(position).getProdname());
		viewHolder.text_price.setText("￥"+lists.get(position).getProdprice());
		viewHolder.text_number.setText("x"+lists.get(position).getProdnum());
		final TextView ratingTextView = viewHolder.rating_text;
		viewHolder.ratingbar_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The float is truncated, so 3.5 stars gives 3, storing "3" and showing 一般.
				// Anything under 1 stores "" and leaves the label unchanged.
				int n = (int)rating;
				if(n==1){
					commentLists.get(position).setScore("1");
					ratingTextView.setText("很差");
				}else if(n==2){
					commentLists.get(position).setScore("2");
					ratingTextView.setText("差");
				}else if(n==3){
					commentLists.get(position).setScore("3");
					ratingTextView.setText("一般");
				}else if(n==4){
					commentLists.get(position).setScore("4");
					ratingTextView.setText("好");
				}else if(n==5){
					commentLists.get(position).setScore("5");
					ratingTextView.setText("很好");
				}else{
					commentLists.get(position).setScore("");
				}
			}
		});
		// Restores this product's state. An empty score resets the bar to 0 and the label to its
		// layout default; a stored score such as "4" sets the bar to 4.0.
		String score = commentLists.get(position).getScore();
		if(score == null || score.length() == 0){
			viewHolder.ratingbar_score.setRating(0);
			ratingTextView.setText(viewHolder.rating_text_default);
		}else{
			viewHolder.ratingbar_score.setRating(Float.parseFloat(score));
		}
		// The old watcher was bound to an earlier position. Removing it before setText keeps this
		// text from being written into the other product's entry.
		if(viewHolder.descriptionWatcher != null){
			viewHolder.evaluate_description.removeTextChangedListener(viewHolder.descriptionWatcher);
		}
		viewHolder.evaluate_description.setText(commentLists.get(position).getDetail());
		viewHolder.descriptionWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Saves the full text on each change, into the entry for the position this watcher
				// was made for.
				commentLists.get(position).setDetail(s.toString());
			}
		};
		viewHolder.evaluate_description.addTextChangedListener(viewHolder.descriptionWatcher);
		return convertView;
	}

}
