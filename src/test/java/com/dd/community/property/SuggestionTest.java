/*
 * Robolectric tests of the suggestion module. One flow submits a repair with a picked photo and a
 * recorded voice note. It checks the stored record and voice bytes, finds the request in the
 * history, and plays it; playing must leave a file identical to the stored data. Other tests check
 * that the voice recorder releases its MediaRecorder when the screen is recreated, and that it
 * fails cleanly when recording cannot start. The rest cover complaint evaluation on
 * ComplainServiceActivity, one with an accept entry already evaluated, and a missing complaint.
 */
package com.dd.community.property;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dd.community.R;
import com.dd.community.business.base.suggestion.RecoderVoiceActivity;
import com.dd.community.mode.SuggestionListEntity;
import com.dd.community.testing.App;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.circle.ComplainServiceActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Suggestions: a repair request with a photo and a voice note, then its history. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
	@Test
	public void submitWithPhotoAndVoice() throws Exception {
		App.login(Property.OWNER);
		Activity main = App.module("communitySuggestion");
		App.tap(main.findViewById(R.id.select_photo));
		// The captured intent is passed back with the result so the screen matches it to its
		// pending request.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crack.png");
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		// The result data is a file Uri of a real PNG written to the cache dir.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		App.tap(main.findViewById(R.id.record_btn));
		ShadowActivity.IntentForResult record = shadowOf(main).getNextStartedActivityForResult();
		// The recorder starts with the intent the suggestion screen sent, so its result can be
		// forwarded as is.
		Activity recorder = App.start(com.dd.community.business.base.suggestion.RecoderVoiceActivity.class, record.intent);
		// Pressing the cancel area ends recording and leaves a result intent that carries
		// voicePath.
		App.press(recorder.findViewById(R.id.cancel_recode_layout));
		// Fixed bytes are written to that path so the upload and the later download can be
		// compared byte for byte.
		byte[] sound = {35, 33, 65, 77, 82, 10};
		Files.write(new File(shadowOf(recorder).getResultIntent().getStringExtra("voicePath")).toPath(), sound);
		shadowOf(main).receiveResult(record.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

		((EditText) main.findViewById(R.id.content_txt_edit)).setText("阳台墙面开裂");
		App.tap(main.findViewById(R.id.suggestion_submit_btn));
		App.settle(1500);
		JsonObject s = App.backend().store.find("repairs", "content", "阳台墙面开裂");
		assertEquals(1, s.getAsJsonArray("photos").size());
		assertFalse(s.get("voice").getAsString().isEmpty());
		// The voice is stored in the images list under its name as MIME Base64, and it must decode
		// to the same bytes.
		assertArrayEquals(sound, Base64.getMimeDecoder().decode(App.backend().store.find("images", "name", s.get("voice").getAsString()).get("data").getAsString()));
		// A successful submit opens the history screen.
		Activity history = App.next();
		assertTrue(App.texts(history).contains("阳台墙面开裂"));

		ListView rows = (ListView) history.findViewById(R.id.suggestion_history_listview);
		int mine = 0;
		// Rows are scanned by adapter item until one's detail matches the submitted text, so the
		// test does not depend on list order.
		while (!"阳台墙面开裂".equals(((SuggestionListEntity) rows.getItemAtPosition(mine)).getDetail())) {
			mine++;
		}
		// The found adapter position is turned into its attached child index before tapping.
		App.tap(rows.getChildAt(mine - rows.getFirstVisiblePosition()));
		Activity detail = App.next();
		App.tap(detail.findViewById(R.id.play_layout));
		App.settle(1000);
		// Playing writes the downloaded voice under Constant.MP3_PATH plus its stored name, and
		// the file must match the stored data.
		File voice = new File(Constant.MP3_PATH + s.get("voice").getAsString());
		assertTrue(voice.getPath(), voice.isFile());
		assertArrayEquals(Base64.getMimeDecoder().decode(App.backend().store.find("images", "name", s.get("voice").getAsString()).get("data").getAsString()),
				Files.readAllBytes(voice.toPath()));
	}

	@Test
	public void recorderIsReleasedWhenTheScreenTurns() {
		ActivityController<RecoderVoiceActivity> screen = Robolectric.buildActivity(RecoderVoiceActivity.class).setup();
		// The private mediaRecorder field is read by reflection so its shadow state can be checked
		// after the activity is replaced.
		MediaRecorder recorder = ReflectionHelpers.getField(screen.get(), "mediaRecorder");
		// recreate destroys the first instance; the recorder that instance held must end in the
		// released state.
		screen.recreate();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
	}

	/** A phone's recorder without the microphone permission: start fails. */
	@Implements(MediaRecorder.class)
	public static class NoMicrophone extends ShadowMediaRecorder {
		@Override
		@Implementation
		protected void start() {
			// Any call to start throws, as a recorder without microphone access would.
			throw new IllegalStateException("start failed");
		}
	}

	/**
	 * The Config annotation installs NoMicrophone for this test only.
	 */
	@Test
	@Config(shadows = NoMicrophone.class)
	public void recordingWithoutMicrophone() {
		RecoderVoiceActivity screen = App.start(RecoderVoiceActivity.class);
		// The screen must finish itself, show the failure toast and set no result intent.
		assertTrue(screen.isFinishing());
		assertEquals("录音失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getResultIntent());
	}

	@Test
	public void replyAndEvaluation() {
		App.login(Property.OWNER);
		App.tap(App.module("communitySuggestion").findViewById(R.id.menu_next));
		Activity history = App.next();
		ListView rows = (ListView) history.findViewById(R.id.suggestion_history_listview);
		int r1 = 0;
		// Rows are scanned by uid to find repair R1 whatever its position.
		while (!"R1".equals(((SuggestionListEntity) rows.getItemAtPosition(r1)).getUid())) {
			r1++;
		}
		App.tap(rows.getChildAt(r1 - rows.getFirstVisiblePosition()));
		assertTrue(App.texts(App.next()).contains("王师傅"));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainServiceActivity.class);
		// otherId names the complaint to load, C1 here.
		Activity complaint = App.start(ComplainServiceActivity.class, intent.putExtra("otherId", "C1"));
		assertTrue(App.texts(complaint).contains("2栋楼道灯坏了"));
		View item = ((ListView) complaint.findViewById(R.id.listview_id)).getChildAt(0);
		((RatingBar) item.findViewById(R.id.ratingbar_score_complain)).setRating(5);
		((EditText) item.findViewById(R.id.evaluate_description)).setText("灯修好了");
		// The rating and text above are sent with the row's button and must land on C1's first
		// accept entry.
		App.tap(item.findViewById(R.id.item_button));
		App.settle(1000);
		JsonObject a = App.backend().store.find("complaints", "uid", "C1").getAsJsonArray("accepts").get(0).getAsJsonObject();
		assertEquals("5", a.get("satisfaction").getAsString());
		assertEquals("灯修好了", a.get("commentContent").getAsString());
	}

	@Test
	public void evaluationNextToAnEvaluatedTask() {
		App.login(Property.OWNER);
		// The extra accept entry is appended and already evaluated, so index 0 is still the entry
		// the first row evaluates.
		App.backend().store.find("complaints", "uid", "C1").getAsJsonArray("accepts").add(JsonParser.parseString(
				"{serviceAcceptId:'SA9',repairNum:'TS20240510001',acceptcontent:'已复查线路',acceptstatus:'FINSHED',"
						+ "appraise:{},satisfaction:'3',timeliness:'1',commentContent:'还行'}"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainServiceActivity.class);
		Activity complaint = App.start(ComplainServiceActivity.class, intent.putExtra("otherId", "C1"));
		View item = ((ListView) complaint.findViewById(R.id.listview_id)).getChildAt(0);
		((RatingBar) item.findViewById(R.id.ratingbar_score_complain)).setRating(4);
		// This time only a rating is set, with no description, and the evaluation must still be
		// sent.
		App.tap(item.findViewById(R.id.item_button));
		App.settle(1000);
		JsonObject a = App.backend().store.find("complaints", "uid", "C1").getAsJsonArray("accepts").get(0).getAsJsonObject();
		// An appraise field on the first accept entry shows that the evaluation request reached
		// the store.
		assertTrue("no evaluation sent", a.has("appraise"));
		assertEquals("4", a.get("satisfaction").getAsString());
	}

	@Test
	public void avatarOfAComplaintThatIsGone() {
		App.login(Property.OWNER);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainServiceActivity.class);
		// C9 is not in the store, so loading it must show the not-found toast.
		Activity complaint = App.start(ComplainServiceActivity.class, intent.putExtra("otherId", "C9"));
		assertEquals("记录不存在", Property.toast());
		App.tap(complaint.findViewById(R.id.head_img));
		// Tapping the avatar of the missing complaint must start no activity.
		assertNull(App.next());
	}
}
