/*
 * Seeds backend rows for the test phone, plus one loan for another phone, then opens the member
 * centre. Each sub-screen is checked for text drawn from those rows. The foreign loan's absence
 * shows that the lists are filtered by the logged-in member.
 */
package com.dd.community.finance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dd.community.R;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member centre lists what the backend holds for the member: investment appointments, loans, rebates, attentions. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
	/**
	 * Builds a flat JSON object from alternating key and value strings. For example, row("a", "1",
	 * "b", "2") gives {"a":"1","b":"2"}. An odd count throws ArrayIndexOutOfBoundsException on the
	 * last key, and a repeated key keeps its later value.
	 */
	private static JsonObject row(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.addProperty(kv[i], kv[i + 1]);
		}
		return o;
	}

	@Test
	public void memberCentreListsTheMembersRecords() {
		Activity main = Finance.open();
		Store s = App.backend().store;
		s.add("investment_appointments", row("phone", Finance.PHONE, "investment_id", "V2", "appointment_code", "YY77",
				"create_time", "2024-06-01 10:00", "product_name", "安心理财90天", "investment_term", "90", "investment_unit", "0",
				"appointment_money", "50000", "pre_income_up", "4.2", "zhiye_money", "50", "zhiye_coin", "20",
				"consultant", "赵经理", "mobile", "13900139001", "pay_status", "0"));
		// This loan belongs to another phone; its ￥20万元 must not appear in the member's loan list.
		s.add("loans", row("phone", "13800138009", "loan_price", "20", "loan_use_for", "2", "loan_status", "1", "loan_time", "2024-06-02"));
		s.add("loans", row("phone", Finance.PHONE, "loan_price", "80", "loan_use_for", "3", "loan_status", "4", "loan_time", "2024-06-03",
				"bank_name", "建设银行", "actual_bank_result", "初审通过", "actual_bank_price", "待响应", "actual_bank_time", "",
				"first_failed_reason", ""));
		s.add("investment_attentions", row("phone", Finance.PHONE, "target", "V2"));
		s.add("deal_attentions", row("phone", Finance.PHONE, "target", "D2"));

		Activity member = Finance.tap(main, R.id.massage);
		Finance.texts(member, "张业主");
		// The returned screen text is reused for the points check, so both figures come from one
		// snapshot.
		String centre = Finance.texts(member, "120.00 叮咚币");
		assertTrue(centre, centre.contains("350 积分"));
		Finance.texts(Finance.tap(member, R.id.investment_order), "YY77");
		// The member's only loan has price 80 and use 3, which must show as ￥80万元 and 个人经营贷款
		// together with the bank's result.
		String loans = Finance.texts(Finance.tap(member, R.id.my_loan), "等待银行联系");
		assertTrue(loans, loans.contains("￥80万元") && loans.contains("个人经营贷款") && loans.contains("初审通过") && !loans.contains("￥20万元"));
		Finance.texts(Finance.tap(member, R.id.my_rebate), "20元（物业费）");
		Finance.texts(Finance.tap(member, R.id.credits_exchange), "安心理财90天");
		// This crowdfunding name is not added here, so it must come from data the backend already
		// holds.
		Finance.texts(Finance.tap(member, R.id.my_order), "翠湖苑车位众筹");
	}
}
