/*
 * Robolectric tests that drive the complaints module as the seed owner, opening it with App.module
 * and reading its views. One test checks the first listed complaint and then the detail screen it
 * opens. The other seeds ten more complaints, loads the next page, filters by the search field,
 * then clears the search and counts the rows again. Each test logs in before opening the module
 * and lets background work finish with App.settle before it reads the screen.
 */
package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Complaints and suggestions (the e-service list): my requests and one's detail with its handling. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {
	@Test
	public void listAndDetail() {
		App.login(Property.OWNER);
		Activity list = App.module("communityWarComp");
		assertTrue(App.texts(list).contains("2栋楼道灯坏了"));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mainframelist)).getRefreshableView();
		// Adapter position 0 minus the first visible position gives that row's index among the
		// list's attached child views, so the tap lands on the first complaint even if the list is
		// scrolled.
		App.tap(rows.getChildAt(0 - rows.getFirstVisiblePosition()));
		String detail = App.texts(App.next());
		assertTrue(detail.contains("已完工"));
		assertTrue(detail.contains("已更换楼道灯"));
	}

	@Test
	public void searchClearedAfterLoadingMore() {
		App.login(Property.OWNER);
		// The loop runs i from 2 to 11, so it adds ten complaints, C2 to C11, and only the last,
		// C11, carries the text the search later matches.
		for (int i = 2; i <= 11; i++) {
			Property.request("complaints", "C" + i, i == 11 ? "电梯异响" : "投诉" + i);
		}
		Activity list = App.module("communityWarComp");
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.mainframelist);
		// Passing true loads more: the list is scrolled to its last row and dragged up from the
		// bottom edge.
		Property.pull(pull, true);
		EditText search = (EditText) list.findViewById(R.id.edit);
		search.setText("电梯");
		// The pause lets the search field's handling, and any request it sends, finish before the
		// rows are read.
		App.settle(3000);
		assertEquals(Arrays.asList("电梯异响"), Property.contents(pull.getRefreshableView()));
		search.setText("");
		App.settle(3000);
		List<String> shown = Property.contents(pull.getRefreshableView());
		// After the search is cleared, the list must hold ten rows with the matched complaint
		// shown exactly once, so clearing neither keeps the filter nor adds the match a second
		// time.
		assertEquals(10, shown.size());
		assertEquals(1, Collections.frequency(shown, "电梯异响"));
	}
}
