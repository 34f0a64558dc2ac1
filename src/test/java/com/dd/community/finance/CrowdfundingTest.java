package com.dd.community.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.communityFinance.activity.CrowdfundingDetailActivity;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Crowdfunding: the project list (after the 贷款 and 理财 tabs), a project's detail and its introduction, following it, its manager's info and agreement. */
@RunWith(RobolectricTestRunner.class)
public class CrowdfundingTest {
	@Test
	public void projectIsListedShownAndFollowed() throws Exception {
		Activity main = Finance.open();
		// After 贷款 hid the list, 理财's rows show; a term with no product (7~9个月) hides it, the next (4~6个月) shows its rows.
		App.tap(main.findViewById(R.id.btnloan));
		Finance.until(() -> main.findViewById(R.id.need_loan).isShown());
		App.tap(main.findViewById(R.id.btnmine));
		Finance.texts(main, "安心理财90天");
		for (int term : new int[] { 3, 2 }) {
			App.tap(main.findViewById(R.id.term_select));
			App.tap(App.row((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_select), term));
			Finance.until(() -> !App.texts(main).contains("安心理财90天"));
		}
		Finance.texts(main, "稳盈信托1号");
		App.tap(main.findViewById(R.id.btnergbors));
		Finance.texts(main, "阳光花园二期认筹");
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvmassage)).getRefreshableView();
		Finance.until(() -> list.getAdapter().getCount() > 0);
		String image = Finance.host() + "/shequjinrong/deal/d1.jpg";
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.activity_image)).startsWith(image));
		Activity detail = Finance.row(main, 0);
		assertTrue(detail instanceof CrowdfundingDetailActivity);
		// The detail loads the image at its photo's size: the screen's width, 200dp high.
		Callable<Boolean> shown = () -> MemoryCacheUtils.findCacheKeysForImageUri(image, ImageLoader.getInstance().getMemoryCache()).contains(image + "_320x200");
		Finance.until(shown);
		assertTrue(shown.call());
		Finance.texts(detail, "阳光置业");
		// 合同文本 shows until 显示更多 is tapped, which hides it.
		Finance.texts(Finance.tap(detail, R.id.agreement_text), "认筹协议：认筹款用于锁定优惠。");
		App.tap(detail.findViewById(R.id.show_more));
		String texts = App.texts(detail);
		assertTrue(texts, texts.contains("阳光花园二期认筹") && texts.contains("临近地铁") && texts.contains("收起"));

		App.tap(detail.findViewById(R.id.attention_star));
		Finance.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Finance.PHONE, App.backend().store.find("deal_attentions", "target", "D1").get("phone").getAsString());

		Activity manager = Finance.tap(detail, R.id.manager_info);
		assertEquals(1, ((GridView) manager.findViewById(R.id.myGridView)).getAdapter().getCount());
	}
}
