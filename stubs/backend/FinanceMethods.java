/* 后台替身（backend replacement）：社区金融部分。金融页面自己的表单（appctl/act，无 METHOD 与 SIGN）回 result_code/result_msg/result_content；
   众筹套餐下单走主接口的 METHOD */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FinanceMethods {
	/** 一个金融动作：读表单 f，回 reply(...) */
	interface Act {
		JsonObject answer(Map<String, String> f, Store s) throws Call.Fail;
	}

	private static final Map<String, Act> ACTS = new HashMap<String, Act>();

	static {
		// 众筹项目：列表（带 user_id 时只列关注的），r 排序，按页取
		ACTS.put("appDeals/index", (f, s) -> {
			List<JsonObject> deals = followed(s, "deals", "deal_attentions", f.get("user_id"));
			String r = String.valueOf(f.get("r"));
			if (r.equals("rec")) {
				deals.sort(num("appointment_person").reversed());
			} else if (r.equals("new")) {
				deals.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "begin_time")).reversed());
			} else if (r.equals("nend")) {
				deals.sort(num("remain_days"));
			} else if (r.equals("classic")) {
				deals.sort(num("percent").reversed());
			}
			double people = 0, amount = 0;
			for (JsonObject d : deals) {
				people += Double.parseDouble(Store.str(d, "appointment_person"));
				amount += Double.parseDouble(Store.str(d, "support_amount"));
			}
			JsonObject c = new JsonObject();
			c.addProperty("total_count", String.valueOf(deals.size()));
			c.addProperty("total_support_count", String.valueOf((int) people));
			c.addProperty("total_support_amount", String.valueOf((long) amount));
			c.add("deal_list", page(deals, f, s, "deal_attentions"));
			return reply("1", "", c);
		});
		ACTS.put("appDeals/deal_detail", (f, s) -> {
			JsonObject c = new JsonObject();
			c.add("deal_detail", marked(s, found(s, "deals", f.get("id")), "deal_attentions", f.get("user_id")));
			return reply("1", "", c);
		});
		ACTS.put("appDeals/deal_items", (f, s) -> {
			JsonObject c = new JsonObject();
			c.add("deal_items", array(s.where("deal_items", "deal_id", found(s, "deals", f.get("id")).get("id").getAsString())));
			return reply("1", "", c);
		});
		ACTS.put("appDeals/deal_attention", (f, s) -> follow(f, s, "deals", "deal_id", "deal_attentions"));
		// 众筹订单付款后登记认筹：订单须已支付，份数计入项目与套餐
		ACTS.put("appDeals/deal_appointment", (f, s) -> {
			JsonObject o = s.find("orders", "orderid", f.get("order_num"));
			if (o == null || !Store.str(o, "phone").equals(f.get("user_id")) || "obligation".equals(Store.str(o, "state"))) {
				throw new Call.Fail("0", "订单未支付");
			}
			if (s.find("deal_appointments", "orderNum", f.get("order_num")) == null) {
				JsonObject it = o.getAsJsonArray("items").get(0).getAsJsonObject();
				JsonObject item = found(s, "deal_items", Store.str(it, "prodid"));
				JsonObject deal = found(s, "deals", Store.str(item, "deal_id"));
				int num = Integer.parseInt(Store.str(it, "num"));
				JsonObject a = new JsonObject();
				a.addProperty("phone", Store.str(o, "phone"));
				a.addProperty("deal_name", Store.str(deal, "name"));
				a.addProperty("name", Store.str(item, "item_name"));
				a.addProperty("orderNum", Store.str(o, "orderid"));
				a.addProperty("num", String.valueOf(num));
				a.addProperty("total_price", Store.str(o, "cost"));
				a.addProperty("pay_time", now());
				s.add("deal_appointments", a);
				add(item, "appointment_person", num);
				add(item, "left_num", -num);
				add(deal, "appointment_person", 1);
			}
			return reply("1", "认筹成功", new JsonPrimitive(""));
		});
		ACTS.put("appDeals/appointment_list", (f, s) -> {
			JsonObject c = new JsonObject();
			c.add("appointment_list", array(s.where("deal_appointments", "phone", f.get("user_id"))));
			return reply("1", "", c);
		});

		// 理财投资：列表（type 产品类型、term 期限段筛选；带 user_id 时只列关注的）
		ACTS.put("appInvestment/investment_index", (f, s) -> {
			List<JsonObject> all = followed(s, "investments", "investment_attentions", f.get("user_id")), list = new ArrayList<JsonObject>();
			int type = Integer.parseInt(f.getOrDefault("type", "0")), term = Integer.parseInt(f.getOrDefault("term", "0"));
			for (JsonObject v : all) {
				boolean day = "0".equals(Store.str(v, "lowest_term"));
				int months = day ? (Integer.parseInt(Store.str(v, "day_limit")) + 29) / 30 : Integer.parseInt(Store.str(v, "month_limit"));
				int band = months > 12 ? 5 : Math.max(1, (months + 2) / 3);
				if ((type == 0 || String.valueOf(type).equals(Store.str(v, "product_type"))) && (term == 0 || term == band)) {
					list.add(v);
				}
			}
			JsonObject c = new JsonObject();
			c.addProperty("total_count", String.valueOf(list.size()));
			JsonArray out = new JsonArray();
			for (JsonObject v : list) {
				JsonObject e = marked(s, v, "investment_attentions", f.get("user_id"));
				e.remove("introduce");
				out.add(e);
			}
			c.add("investment_list", out);
			return reply("1", "", c);
		});
		// 产品详情：关注状态与产品说明（说明里的产品名、期限、起购线等取自产品）
		ACTS.put("appInvestment/investment_detail", (f, s) -> {
			JsonObject v = found(s, "investments", f.get("id")), intro = v.getAsJsonObject("introduce").deepCopy(), d = new JsonObject();
			for (String k : new String[] { "product_name", "investment_term", "buy_start_line", "publishing_organization", "day_num", "month_num" }) {
				intro.add(k, v.get(k));
			}
			intro.addProperty("pre_income", Store.str(v, "pre_income_down") + "%-" + Store.str(v, "pre_income_up") + "%");
			d.addProperty("id", Store.str(v, "id"));
			d.addProperty("is_attention", marked(s, v, "investment_attentions", f.get("user_id")).get("is_attention").getAsString());
			d.add("investment_introduce", intro);
			JsonObject c = new JsonObject();
			c.add("investment_detail", d);
			return reply("1", "", c);
		});
		ACTS.put("appInvestment/investment_attention", (f, s) -> follow(f, s, "investments", "investment_id", "investment_attentions"));
		// 预约理财产品：同一产品再约回 code "0" 与原预约码
		ACTS.put("appInvestment/investment_appointment", (f, s) -> {
			JsonObject v = found(s, "investments", f.get("investment_id")), a = null;
			for (JsonObject e : s.where("investment_appointments", "phone", f.get("user_id"))) {
				a = f.get("investment_id").equals(Store.str(e, "investment_id")) ? e : a;
			}
			JsonObject c = new JsonObject();
			c.addProperty("code", a == null ? "1" : "0");
			if (a == null) {
				a = new JsonObject();
				a.addProperty("phone", f.get("user_id"));
				a.addProperty("investment_id", Store.str(v, "id"));
				a.addProperty("appointment_code", "YY" + s.nextId());
				a.addProperty("create_time", now());
				a.addProperty("product_name", Store.str(v, "product_name"));
				a.addProperty("investment_term", f.get("investment_term"));
				a.addProperty("investment_unit", f.get("investment_unit"));
				a.addProperty("appointment_money", f.get("appointment_money"));
				for (String k : new String[] { "pre_income_up", "zhiye_money", "zhiye_coin", "consultant", "mobile" }) {
					a.add(k, v.get(k));
				}
				a.addProperty("pay_status", "0");
				s.add("investment_appointments", a);
			}
			c.addProperty("rand_code", Store.str(a, "appointment_code"));
			c.addProperty("consultant", Store.str(a, "consultant"));
			c.addProperty("mobile", Store.str(a, "mobile"));
			return reply(c.get("code").getAsString(), "预约成功", c);
		});
		ACTS.put("appInvestment/appointment_list", (f, s) -> {
			JsonObject c = new JsonObject();
			c.add("appointment_list", array(s.where("investment_appointments", "phone", f.get("user_id"))));
			return reply("1", "", c);
		});

		// 贷款：未申请回 "1"，已申请未选银行回 "2"，已选银行回 "0"
		ACTS.put("appLoan/loan_is_apply", (f, s) -> {
			JsonObject l = s.find("loans", "phone", f.get("user_id"));
			return reply(l == null ? "1" : Store.str(l, "bank_id") == null ? "2" : "0", "", new JsonPrimitive(""));
		});
		ACTS.put("appLoan/app_loan_apply", (f, s) -> {
			if (s.find("loans", "phone", f.get("user_id")) != null) {
				throw new Call.Fail("0", "您已申请过贷款");
			}
			JsonObject l = new JsonObject();
			l.addProperty("phone", f.get("user_id"));
			for (String k : new String[] { "loan_name", "loan_mobile", "loan_identification", "loan_where_area", "loan_price",
					"house_property_card", "loan_buy_community", "loan_use_for" }) {
				l.addProperty(k, f.get(k));
			}
			l.addProperty("loan_time", now());
			l.addProperty("loan_status", "1");
			l.addProperty("actual_bank_result", "待响应");
			l.addProperty("actual_bank_price", "待响应");
			l.addProperty("actual_bank_time", "");
			l.addProperty("first_failed_reason", "");
			s.add("loans", l);
			return reply("1", "申请已提交", new JsonPrimitive(""));
		});
		// 可选银行：贷款金额（万元）不超过银行额度的已受理，可申请
		ACTS.put("appLoan/loan_bank_list", (f, s) -> {
			JsonObject l = s.find("loans", "phone", f.get("user_id"));
			if (l == null) {
				throw new Call.Fail("0", "请先申请贷款");
			}
			JsonArray banks = new JsonArray();
			for (JsonObject b : s.where("loan_banks", null, null)) {
				JsonObject e = b.deepCopy();
				e.addProperty("loan_id", Store.str(l, "id"));
				e.addProperty("is_examine", Double.parseDouble(Store.str(l, "loan_price")) <= Double.parseDouble(Store.str(b, "max_price")) ? "1" : "2");
				banks.add(e);
			}
			JsonObject c = new JsonObject();
			c.add("bank_list", banks);
			return reply("1", "", c);
		});
		ACTS.put("appLoan/select_bank", (f, s) -> {
			JsonObject l = found(s, "loans", f.get("loan_id")), b = found(s, "loan_banks", f.get("bank_id"));
			if (!Store.str(l, "phone").equals(f.get("user_id"))) {
				throw new Call.Fail("0", "贷款不存在");
			}
			l.addProperty("bank_id", Store.str(b, "id"));
			l.addProperty("bank_name", Store.str(b, "bank_name"));
			l.addProperty("loan_status", "4");
			return reply("1", "已提交至" + Store.str(b, "bank_name"), new JsonPrimitive(""));
		});
		ACTS.put("appLoan/loan_list", (f, s) -> {
			JsonArray list = new JsonArray();
			for (JsonObject l : s.where("loans", "phone", f.get("user_id"))) {
				JsonObject e = l.deepCopy();
				e.addProperty("bank_name", Store.str(l, "bank_name") == null ? "" : Store.str(l, "bank_name"));
				list.add(e);
			}
			JsonObject c = new JsonObject();
			c.add("my_loan_list", list);
			return reply("1", "", c);
		});
		// 我的返利：每笔理财预约的产品奖励（购房券、物业费）及合计
		ACTS.put("appLoan/my_repaid", (f, s) -> {
			JsonArray list = new JsonArray();
			double money = 0, coin = 0;
			for (JsonObject a : s.where("investment_appointments", "phone", f.get("user_id"))) {
				JsonObject e = new JsonObject();
				for (String k : new String[] { "product_name", "zhiye_money", "zhiye_coin", "create_time" }) {
					e.add(k, a.get(k));
				}
				money += Double.parseDouble(Store.str(a, "zhiye_money"));
				coin += Double.parseDouble(Store.str(a, "zhiye_coin"));
				list.add(e);
			}
			JsonObject c = new JsonObject();
			c.addProperty("zhiye_money_total", String.valueOf(money));
			c.addProperty("zhiye_coin_total", String.valueOf(coin));
			c.add("repaid_list", list);
			return reply("1", "", c);
		});
	}

	/** 主接口：众筹套餐下单（productid 是套餐的 virtual_person），订单记入共用的 orders，付款走商店的预处理 */
	static void register() {
		Methods.add("shoporderbyfinance", c -> {
			JsonObject u = c.user(), p = c.data.getAsJsonArray("list").get(0).getAsJsonObject(), item = null;
			for (JsonObject i : c.store.where("deal_items", null, null)) {
				item = Store.str(i, "virtual_person").equals(Store.str(p, "productid")) ? i : item;
			}
			if (item == null) {
				throw new Call.Fail("0501", "套餐不存在");
			}
			int num = Integer.parseInt(Store.str(p, "productnum"));
			String cost = String.format("%.2f", Double.parseDouble(Store.str(item, "price")) * num);
			JsonObject it = new JsonObject(), o = new JsonObject(), store = new JsonObject(), r = new JsonObject();
			it.addProperty("prodid", Store.str(item, "id"));
			it.addProperty("prodname", Store.str(item, "item_name"));
			it.addProperty("price", Store.str(item, "price"));
			it.addProperty("num", String.valueOf(num));
			it.addProperty("storeid", Store.str(item, "deal_id"));
			JsonArray items = new JsonArray(), list = new JsonArray(), estates = new JsonArray();
			items.add(it);
			o.addProperty("orderid", "ZC" + c.store.nextId());
			o.addProperty("phone", c.phone);
			o.addProperty("commcode", c.str("commcode"));
			o.addProperty("ordertype", "finance");
			o.addProperty("ordername", Store.str(item, "item_name"));
			o.addProperty("orderdate", now());
			o.addProperty("cost", cost);
			o.addProperty("money", cost);
			o.addProperty("state", "obligation");
			o.addProperty("storeid", Store.str(item, "deal_id"));
			o.add("items", items);
			c.store.add("orders", o);
			store.addProperty("storeid", Store.str(item, "deal_id"));
			store.add("list", new JsonArray());
			list.add(store);
			for (JsonElement h : StartMethods.entity(c.store, u).getAsJsonArray("houses")) {
				JsonObject e = new JsonObject();
				e.add("estatecode", h.getAsJsonObject().get("housecode"));
				e.add("estatename", h.getAsJsonObject().get("housename"));
				estates.add(e);
			}
			r.add("voucherid", o.get("orderid"));
			r.add("vouchercode", o.get("orderid"));
			r.addProperty("cost", cost);
			r.add("list", list);
			r.add("estates", estates);
			r.addProperty("paytype", "1");
			r.addProperty("receivename", Store.str(u, "realname"));
			r.addProperty("receivephone", c.phone);
			r.addProperty("prodnum", String.valueOf(num));
			r.addProperty("enoughamt", "0.00");
			r.addProperty("notenoughamt", cost);
			r.addProperty("needalipay", "1");
			return r;
		});
	}

	/** 金融表单的入口：按 appctl/act 找动作，写回 JSON */
	static void serve(HttpExchange ex, Map<String, String> f, Store s) throws IOException {
		JsonObject out;
		Act a = ACTS.get(f.get("appctl") + "/" + f.get("act"));
		try {
			if (a == null) {
				throw new Call.Fail("0", "无此接口");
			}
			out = a.answer(f, s);
		} catch (Call.Fail e) {
			out = reply("0", e.getMessage(), new JsonPrimitive(""));
		}
		Backend.send(ex, 200, "application/json;charset=UTF-8", out.toString());
	}

	/** 众筹服务器上的常见问题页与产品文件（finance_files 里按路径名存的正文），没有的回 404 */
	static void file(HttpExchange ex, Store s) throws IOException {
		JsonObject f = s.find("finance_files", "name", ex.getRequestURI().getPath().substring("/zhongchou/".length()));
		if (f == null) {
			Backend.send(ex, 404, "text/plain", "");
		} else {
			Backend.send(ex, 200, URLConnection.guessContentTypeFromName(Store.str(f, "name")), Store.str(f, "body"));
		}
	}

	static JsonObject reply(String code, String msg, JsonElement content) {
		JsonObject r = new JsonObject();
		r.addProperty("result_code", code);
		r.addProperty("result_msg", msg);
		r.add("result_content", content);
		return r;
	}

	/** 关注（state "2"）或取消关注（state "1"） */
	static JsonObject follow(Map<String, String> f, Store s, String name, String key, String follows) throws Call.Fail {
		String id = found(s, name, f.get(key)).get("id").getAsString();
		JsonObject mine = null;
		for (JsonObject e : s.where(follows, "phone", f.get("user_id"))) {
			mine = id.equals(Store.str(e, "target")) ? e : mine;
		}
		if ("2".equals(f.get("state"))) {
			if (mine == null) {
				mine = new JsonObject();
				mine.addProperty("phone", f.get("user_id"));
				mine.addProperty("target", id);
				s.add(follows, mine);
			}
			return reply("1", "关注成功", new JsonPrimitive(""));
		}
		if (mine != null) {
			s.list(follows).remove(mine);
		}
		return reply("1", "取消关注成功", new JsonPrimitive(""));
	}

	/** 集合的全部；phone 不为空时只取此人关注的 */
	static List<JsonObject> followed(Store s, String name, String follows, String phone) {
		List<JsonObject> all = s.where(name, null, null);
		if (phone != null) {
			all.removeIf(o -> marked(s, o, follows, phone).get("is_attention").getAsString().equals("0"));
		}
		return all;
	}

	/** 副本加上此人是否关注（"1"/"0"） */
	static JsonObject marked(Store s, JsonObject o, String follows, String phone) {
		JsonObject e = o.deepCopy();
		e.addProperty("is_attention", "0");
		for (JsonObject a : s.where(follows, "phone", phone)) {
			if (Store.str(o, "id").equals(Store.str(a, "target"))) {
				e.addProperty("is_attention", "1");
			}
		}
		return e;
	}

	static JsonArray page(List<JsonObject> list, Map<String, String> f, Store s, String follows) {
		int size = Integer.parseInt(f.getOrDefault("page_size", "10")), from = (Integer.parseInt(f.getOrDefault("page", "1")) - 1) * size;
		JsonArray out = new JsonArray();
		for (int i = from; i < list.size() && i < from + size; i++) {
			out.add(marked(s, list.get(i), follows, f.get("user_id")));
		}
		return out;
	}

	static JsonObject found(Store s, String name, String id) throws Call.Fail {
		JsonObject o = s.find(name, "id", id);
		if (o == null) {
			throw new Call.Fail("0", "信息不存在");
		}
		return o;
	}

	static Comparator<JsonObject> num(String key) {
		return Comparator.comparingDouble(o -> Double.parseDouble(Store.str(o, key)));
	}

	static void add(JsonObject o, String key, int n) {
		o.addProperty(key, String.valueOf(Integer.parseInt(Store.str(o, key)) + n));
	}

	static JsonArray array(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) {
			a.add(o);
		}
		return a;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
