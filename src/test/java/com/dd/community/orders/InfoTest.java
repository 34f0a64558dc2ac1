/*
 * Edits the hobby on the owner's info screen. Tapping the hobby field starts a label picker, one
 * label is moved into the selected area, and the picker's result intent is passed back to the info
 * screen by hand. Saving must then close the screen and store the label as the user's hobby in the
 * backend.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	@Test
	public void pickedLabelsBecomeTheHobbyThatIsSaved() {
		Activity info = Owner.open(R.id.name);
		App.tap(info.findViewById(R.id.c_love));
		// The intent is peeked before App.next takes the started screen, so it can later be passed
		// to receiveResult as the request being answered.
		Intent asked = shadowOf(info).peekNextStartedActivity();
		Activity labels = App.next();
		ViewGroup choices = labels.findViewById(R.id.no_select_lab_layout);
		Button first = null;
		for (int i = 0; i < choices.getChildCount(); i++) {
			// Keeps the last button whose text matches; if none matches, first stays null and the
			// tap below fails.
			first = "读书".equals(((Button) choices.getChildAt(i)).getText().toString()) ? (Button) choices.getChildAt(i) : first;
		}
		App.tap(first);
		// Exactly one label must now be in the selected area.
		assertTrue(App.texts(labels), ((ViewGroup) labels.findViewById(R.id.select_lab_layout)).getChildCount() == 1);
		App.tap(labels.findViewById(R.id.menu_txt));
		Intent result = shadowOf(labels).getResultIntent();
		// Robolectric does not return the picker's result on its own, so it is handed to the info
		// screen with RESULT_OK and the intent the picker set.
		shadowOf(info).receiveResult(asked, Activity.RESULT_OK, result);
		assertEquals("读书", ((TextView) info.findViewById(R.id.c_love)).getText().toString());
		App.tap(info.findViewById(R.id.ok_btn));
		App.settle(1500);
		assertTrue(info.isFinishing());
		assertEquals("读书", Store.str(App.backend().store.find("users", "phone", "13800138000"), "hobby"));
	}
}
