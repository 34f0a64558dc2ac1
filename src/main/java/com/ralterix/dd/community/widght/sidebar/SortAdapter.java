/*
 * List adapter over CommBean entries that shows a letter header only on the first row whose
 * sortLetters starts with a given character. The header logic relies on the list being grouped by
 * sortLetters, as PinyinComparator leaves it.
 */
package com.ralterix.dd.community.widght.sidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CommBean;

import java.util.List;

/**
 * 按首字母分组的社区列表，每组第一项上显示字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<CommBean> list;
	private Context mContext;

	public SortAdapter(Context mContext, List<CommBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_assor_two, null);
		}
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		// Example: for letters A, A, B, row 1 maps to section 65, whose first position is 0, so
		// row 1 hides its header.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(list.get(position).getSortLetters());
		} else {
			catalog.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.title)).setText(list.get(position).getCommname());
		return view;
	}

	public int getSectionForPosition(int position) {
		// The section is the char code of the first letter, so 'B' gives 66; sortLetters must be
		// non-empty.
		return list.get(position).getSortLetters().charAt(0);
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Linear scan returning the first row whose upper-cased first letter equals section.
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		// -1 when no row starts with that letter.
		return -1;
	}

	public Object[] getSections() {
		// No section labels are provided.
		return null;
	}
}
