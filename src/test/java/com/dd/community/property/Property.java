package com.dd.community.property;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** The property tests' seed accounts and the latest toast. */
final class Property {
	static final String OWNER = "13800138000";
	static final String STEWARD = "13800138001";



	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** A repair or complaint (store list kind) of the owner's, kept by the backend as the newest one. */
	static void request(String kind, String uid, String content) {
		App.backend().store.add(kind, JsonParser.parseString("{uid:'" + uid + "',phone:'" + OWNER + "',commcode:'C001',housecode:'H0101',"
				+ "housename:'1栋1单元101',content:'" + content + "',time:'2024-06-01 09:00:00',status:'WATING',photos:[],voice:'',accepts:[],replies:[]}")
				.getAsJsonObject());
	}

	/**
	 * A finger's drag, the list's height long, on a pull-to-refresh list: down from its top edge (a refresh), or, once
	 * the list is scrolled to its last row, up from its bottom edge (loading more); then the answer is let in.
	 */
	static void pull(PullToRefreshListView view, boolean up) {
		ListView rows = view.getRefreshableView();
		App.row(rows, up ? rows.getAdapter().getCount() - 1 : 0);
		App.drag(view, up ? 0.95f : 0.05f, up ? -0.05f : 1.05f);
		App.settle(1500);
	}

	/** The content line of every row of a repair or complaint list, scrolled through as a finger would. */
	static List<String> contents(ListView rows) {
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			r.add(((TextView) App.row(rows, i).findViewById(R.id.text_content)).getText().toString());
		}
		return r;
	}
}
