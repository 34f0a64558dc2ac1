/*
 * Robolectric walkthrough of the bank products in community finance, reached through Finance.open,
 * which logs the owner in and picks the eighth home menu item. The main test narrows the list to
 * trust products and opens the first one. It follows the product and downloads a file from the
 * introduction into external storage. It loads the common-question page and opens the subscription
 * process. It pre-orders and checks the success page and the stored appointment code, and a second
 * pre-order reports a repeat with the same code. A second test runs under the PhoneWebView shadow,
 * so the question page fails unless its URL is loaded on the main thread.
 */
package com.dd.community.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.communityFinance.activity.CrowdfundingInvestmentDetailActivity;
import com.dd.community.communityFinance.activity.CrowdfundingInvestmentOrderSuccessActivity;
import com.dd.community.communityFinance.activity.CrowdfundingInvestmentProductSubscriptionProcessActivity;
import com.dd.community.testing.App;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Bank products: the list, a product's detail, introduction and subscription process, following it, the pre-order and its success page (a repeat is told so). */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTest {
	@Test
	public void productIsShownFollowedAndPreOrdered() throws Exception {
		Activity main = Finance.open();
		Finance.texts(main, "安心理财90天");
		// A tap on 类型 (the word) opens the types; 信托产品 lists only the trust.
		App.tap(main.findViewById(R.id.type_select));
		App.tap(App.row((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_select), 1));
		// Waiting first for the earlier product to vanish keeps the next wait from passing on the
		// old list.
		Finance.until(() -> !App.texts(main).contains("安心理财90天"));
		Finance.texts(main, "稳盈信托1号");
		// Finance.row waits until the list has the row and a child for it, taps it, then waits for
		// the next activity.
		Activity detail = Finance.row(main, 0);
		assertTrue(detail instanceof CrowdfundingInvestmentDetailActivity);
		View star = detail.findViewById(R.id.attention_star);
		// The star is tapped only after its background has been set.
		Finance.until(() -> star.getBackground() != null);
		App.tap(star);
		Finance.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// Following writes an attention record whose target is the product id V1.
		assertNotNull(App.backend().store.find("investment_attentions", "target", "V1"));

		Activity intro = Finance.tap(detail, R.id.product_introduction);
		assertTrue(App.texts(intro).contains("[阳光]置业有限公司"));
		ListView files = (ListView) intro.findViewById(R.id.buy_start_gridview);
		Finance.until(() -> files.getChildCount() > 0);
		App.tap(files.getChildAt(0).findViewById(R.id.click_download));
		String done = "下载完成，请到手机闪存MyCommunityFinance文件夹中查看";
		// The download ends with an alert whose message is compared; until waits up to about 8 s
		// for it.
		Finance.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && done.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertEquals(done, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		File pdf = new File(Environment.getExternalStorageDirectory(), "MyCommunityFinance/尽调报告.pdf");
		// The saved file must begin with the PDF header bytes.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8).startsWith("%PDF"));

		// common_question opens a screen whose WebView loads the question page.
		WebView page = (WebView) Finance.tap(detail, R.id.common_question).findViewById(R.id.wv);
		Finance.until(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals(Finance.host() + "/zhongchou/xintuo.html", shadowOf(page).getLastLoadedUrl());
		// The page is fetched from that URL to check that it serves the trust questions.
		try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("信托常见问题"));
		}
		assertTrue(Finance.tap(detail, R.id.subscription_process) instanceof CrowdfundingInvestmentProductSubscriptionProcessActivity);

		// add_btn raises the amount once before the pre-order screen opens with it.
		App.tap(detail.findViewById(R.id.add_btn));
		Activity pre = Finance.tap(detail, R.id.post_btn);
		assertTrue(App.texts(pre).contains("￥60000元") && App.texts(pre).contains("￥4500.00元"));
		Activity success = Finance.tap(pre, R.id.appointment_btn);
		assertTrue(success instanceof CrowdfundingInvestmentOrderSuccessActivity);
		// The appointment code shown must match the code stored for V1.
		String code = App.backend().store.find("investment_appointments", "investment_id", "V1").get("appointment_code").getAsString();
		String texts = App.texts(success);
		assertTrue(texts, texts.contains("您的预约码：" + code) && texts.contains("王顾问 13900139000"));

		// A second tap on the same pre-order screen opens the page again, which reports a repeat
		// and the first code.
		String again = App.texts(Finance.tap(pre, R.id.appointment_btn));
		assertTrue(again, again.contains("您已重复预约！") && again.contains("您的预约码：" + code));
	}

	/** A phone's WebView, which throws when loadUrl is called off the UI thread. */
	@Implements(WebView.class)
	public static class PhoneWebView extends ShadowWebView {
		/**
		 * The shadow's loadUrl throws unless it runs on the main looper's thread; otherwise it
		 * passes the URL to ShadowWebView.
		 */
		@Override
		@Implementation
		protected void loadUrl(String url) {
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
			}
			super.loadUrl(url);
		}
	}

	@Test
	@Config(shadows = PhoneWebView.class)
	public void questionPageLoadsOnAPhone() {
		// With no type chosen, row 0 of the default list is opened.
		Activity detail = Finance.row(Finance.open(), 0);
		WebView page = (WebView) Finance.tap(detail, R.id.common_question).findViewById(R.id.wv);
		Finance.until(() -> shadowOf(page).getLastLoadedUrl() != null);
		// Reaching the ".html" URL means loadUrl ran on the main thread, since the shadow throws
		// on any other.
		assertTrue(String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith(".html"));
	}
}
