/*
 * Lists every image in external media storage in a grid, newest first, and lets taps pick or
 * unpick them. Each new pick is checked against maxSize(), which counts the paths already kept in
 * Bimp.drr plus this visit's picks. Picks stay local until the menu text is tapped: then they are
 * appended to Bimp.drr, RESULT_OK is set and the screen closes. The back button closes it without
 * touching Bimp.drr.
 */
package com.dd.community.business.picimage;

import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：点选手机里的图片，"完成"后把路径加进Bimp.drr返回
 */
public class MainPicActivity extends BaseViewActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Image file paths from the media query, in grid order; filled once while the content view is
	 * set up.
	 */
	private List<String> paths = new ArrayList<String>();
	/**
	 * Paths picked during this visit, in tap order. They reach Bimp.drr only when the menu text is
	 * tapped.
	 */
	private List<String> selected = new ArrayList<String>();
	private BaseAdapter adapter;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_image_grid);
		((TextView) findViewById(R.id.menu_title)).setText("相册");
		findViewById(R.id.menu_back).setOnClickListener(this);
		findViewById(R.id.menu_txt).setOnClickListener(this);
		// Only the file-path column is requested, so cursor column 0 below is that path.
		// DATE_ADDED DESC puts the newest image first, and a null cursor leaves the grid empty.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		adapter = new BaseAdapter() {
			public int getCount() {
				return paths.size();
			}

			public Object getItem(int position) {
				return paths.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.item_image_grid, null);
				}
				ImageView image = (ImageView) convertView.findViewById(R.id.image);
				ImageLoader.getInstance().displayImage("file://" + paths.get(position), image, options);
				// The background is set on every bind so that a cell recycled from a picked path
				// does not stay green.
				convertView.setBackgroundColor(selected.contains(paths.get(position)) ? Color.rgb(46, 155, 79) : Color.TRANSPARENT);
				return convertView;
			}
		};
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = paths.get(position);
		// A tap on a picked image always unpicks it, even at the limit. A new pick is allowed only
		// while kept paths plus picks stay under maxSize(): with 9 allowed and 6 in Bimp.drr, a
		// fourth pick here gives 6+3=9, which is not below 9, so the toast is shown instead.
		if (selected.contains(path)) {
			selected.remove(path);
		} else if (Bimp.drr.size() + selected.size() < maxSize()) {
			selected.add(path);
		} else {
			ToastUtil.showToast(getResources().getString(R.string.max_image_size), this);
		}
		// Redraws the visible cells so that the highlights match the selection.
		adapter.notifyDataSetChanged();
	}

	/** 最多可选的张数（含已选的） */
	protected int maxSize() {
		return GlobalData.max_image_size;
	}

	@Override
	public void onClick(View v) {
		// Only the menu text commits. Bimp.drr is filled before finish() so the screen that
		// started this one can read the new paths when it gets RESULT_OK.
		if (v.getId() == R.id.menu_txt) {
			Bimp.drr.addAll(selected);
			setResult(RESULT_OK);
		}
		// Both buttons end here; the back path sets no result.
		finish();
	}
}
