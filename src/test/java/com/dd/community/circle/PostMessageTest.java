/*
 * Robolectric walkthrough of writing a circle post, from the post screen back to the list. It
 * opens the post screen from the circle and checks that sending without a flag is refused. It
 * picks the "生活分享" flag, types the text and attaches a small JPEG through the album picker's
 * result. After the success toast and the screen finishing, it reloads all posts and expects the
 * new post in the first row. It then checks that the store holds one photo for the post and that
 * the row shows a bitmap equal to the uploaded image bytes.
 */
package com.dd.community.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.business.base.circle.PostMessageActivity;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A post with text, a flag and a photo from the album; it comes first in the circle list, showing the uploaded photo. */
@RunWith(RobolectricTestRunner.class)
public class PostMessageTest {
	@Test
	public void postShowsFirstInList() throws Exception {
		App.login(Circle.OWNER);
		Activity circle = Circle.module("communityCircle", "6");
		App.tap(circle.findViewById(R.id.Posting));
		Activity post = App.next();
		assertTrue(post instanceof PostMessageActivity);

		App.tap(post.findViewById(R.id.menu_txt));
		// Sending before a flag is chosen shows this toast and posts nothing.
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

		GridView flags = post.findViewById(R.id.gvgridView);
		// The flag is found by its label name through the adapter; the child to tap is its
		// position minus the first visible position, since getChildAt counts only visible rows.
		for (int i = 0; i < flags.getAdapter().getCount(); i++) {
			if ("生活分享".equals(((com.dd.community.mode.FlagLableEntity) flags.getAdapter().getItem(i)).getLabelname())) {
				App.tap(flags.getChildAt(i - flags.getFirstVisiblePosition()));
			}
		}
		((EditText) post.findViewById(R.id.send_message_edit)).setText("楼下新开了一家面包店");
		// A 20x20 JPEG is written to the cache directory so the post has a real file to upload.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bread.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		App.tap(post.findViewById(R.id.select_photo));
		// Tapping select_photo starts the picker for a result; its intent is taken so the result
		// can be sent back to it.
		Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
		// Bimp.drr is static and outlives earlier picks, so it is cleared and holds only this
		// photo's path when the result arrives.
		Bimp.drr.clear();
		Bimp.drr.add(photo.getPath());
		// An empty intent with RESULT_OK is enough, since the chosen path is already in Bimp.drr.
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent());
		App.tap(post.findViewById(R.id.menu_txt));
		App.settle(1500);
		assertEquals(post.getString(R.string.message_success_toast), ShadowToast.getTextOfLatestToast());
		assertTrue(post.isFinishing());

		Circle.tapLabel(circle, 0);
		// Row text is joined one row a line, so element 0 of the split is the first row, where the
		// new post must be.
		assertTrue(Circle.rows(Circle.posts(circle)).split("\n")[0].contains("楼下新开了一家面包店"));
		JsonObject stored = App.backend().store.find("posts", "detail", "楼下新开了一家面包店");
		assertEquals(1, stored.getAsJsonArray("photos").size());

		String name = stored.getAsJsonArray("photos").get(0).getAsJsonObject().get("photo").getAsString();
		// The stored image data is Base64 text, decoded with the MIME decoder, which also accepts
		// line breaks.
		byte[] uploaded = Base64.getMimeDecoder().decode(App.backend().store.find("images", "name", name).get("data").getAsString());
		GridView photos = Circle.row(Circle.posts(circle), "楼下新开了一家面包店").findViewById(R.id.photo_gridview);
		// The row is fetched first and then settled so its grid can load the photo.
		App.settle(1000);
		ImageView shown = photos.getChildAt(0).findViewById(R.id.child_image);
		assertTrue(shown.getDrawable() instanceof BitmapDrawable);
		// sameAs compares the pixels of the shown bitmap with those decoded from the uploaded
		// bytes.
		assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length)));
	}
}
