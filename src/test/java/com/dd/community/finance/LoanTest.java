/*
 * Drives the loan flow on the finance screens against the backend store. Requests from the app
 * read and write the same JsonObject rows this test holds. The test refuses an empty form, then
 * submits a full one, picks a bank from the two listed and applies. In between, the stored loan is
 * taken away and put back, to check both the refusal and the success page.
 */
package com.dd.community.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.communityFinance.activity.CrowdfundingLoanChooseBankActivity;
import com.dd.community.communityFinance.activity.CrowdfundingLoanInstructionActivity;
import com.dd.community.communityFinance.activity.CrowdfundingLoanSupplySuccessActivity;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Loans: instructions, the application (an empty name is refused), choosing a bank, and the success pages. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {
	@Test
	public void loanIsAppliedForAndSentToABank() {
		Activity main = Finance.open();
		// Clears leftover loans for this phone so that the find on the phone number further down
		// returns the loan this test submits.
		for (JsonObject l : App.backend().store.where("loans", "phone", Finance.PHONE)) {
			App.backend().store.list("loans").remove(l);
		}
		App.tap(main.findViewById(R.id.btnloan));
		// The form must be on screen before the empty submit, or the tap would not reach the
		// form's check.
		Finance.until(() -> main.findViewById(R.id.need_loan).isShown());
		App.tap(main.findViewById(R.id.appointment_btn));
		assertEquals("请输入真实姓名！", ShadowToast.getTextOfLatestToast());
		// Finance.tap returns the activity the tap started, so the instanceof check tells which
		// page opened.
		assertTrue(Finance.tap(main, R.id.loanIntroduce) instanceof CrowdfundingLoanInstructionActivity);

		// form and ids are parallel arrays of seven entries: form[i] is typed into the view
		// ids[i].
		String[] form = { "张三", "13800138000", "330106198506010011", "阳光花园", "50", "HZ2024001", "阳光花园二期" };
		int[] ids = { R.id.loan_name, R.id.loan_mobile, R.id.loan_identification, R.id.loan_where_area, R.id.loan_price,
				R.id.house_property_card, R.id.buy_village };
		for (int i = 0; i < ids.length; i++) {
			((TextView) main.findViewById(ids[i])).setText(form[i]);
		}
		assertTrue(Finance.tap(main, R.id.appointment_btn) instanceof CrowdfundingLoanSupplySuccessActivity);
		// The lookup by phone is unambiguous only because of the clean-up at the start.
		JsonObject loan = App.backend().store.find("loans", "phone", Finance.PHONE);
		assertEquals("张三", loan.get("loan_name").getAsString());

		// After an application exists, the same loan button opens the bank chooser instead of the
		// form.
		Activity banks = Finance.tap(main, R.id.btnloan);
		assertTrue(banks instanceof CrowdfundingLoanChooseBankActivity);
		ListView list = ((PullToRefreshListView) banks.findViewById(R.id.lvmassage)).getRefreshableView();
		// The bank list loads asynchronously, so the test polls until the adapter holds its two
		// rows.
		Finance.until(() -> list.getAdapter().getCount() == 2);
		String texts = App.texts(banks);
		// The screen's text is the assertion message, so a failure shows what was actually
		// displayed.
		assertTrue(texts, texts.contains("招商银行") && texts.contains("已受理") && texts.contains("未受理"));
		// A refusal (the loan is gone from the server) is told and no success page opens.
		App.backend().store.list("loans").remove(loan);
		App.tap(list.getChildAt(0).findViewById(R.id.apply_now));
		Finance.until(() -> "信息不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
		assertNull(App.next());
		// The very object held in loan is put back, so the backend's update on apply lands on it
		// and the bank_id poll below can see it.
		App.backend().store.list("loans").add(loan);
		App.tap(list.getChildAt(0).findViewById(R.id.apply_now));
		Finance.texts(Finance.next(), "您好，您的贷款申请已提交至招商银行，");
		Finance.until(() -> loan.has("bank_id"));
		// The first row's bank is recorded on the loan as B1.
		assertEquals("B1", loan.get("bank_id").getAsString());
	}
}
