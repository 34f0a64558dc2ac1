/* 后台替身（backend replacement）：订单与积分部分的接口（我的订单、详情、付款页、收货、退款、评价、积分、充值、房产绑定、收藏、资料、店铺订单与退款） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 订单存在 orders 集合：phone（买家）、state（obligation 待付款、overhang 待发货、uponreceipt 待收货、
 * uncomment 待评价、complete 已完成）、storeid、storename、cost、pointreward、prodlist（每件一个 subid）。
 */
final class OrdersMethods {
	/** 物流方式：代码与名字（店主发货时选的是代码，订单上记名字） */
	static final String[][] DVYTYPES = { { "01", "快递" }, { "02", "自送" } };

	static String dvyName(String code) {
		for (String[] t : DVYTYPES) {
			if (t[0].equals(code)) {
				return t[1];
			}
		}
		return code;
	}

	static void register() {
		// 买家订单列表：state "00" 待付款，"-1" 全部
		Methods.add("ddobligationlist", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : mine(c)) {
				if ("-1".equals(c.str("state")) || "obligation".equals(Store.str(o, "state"))) {
					JsonObject b = pick(o, "orderid", "orderdate", "cost", "productnum");
					b.addProperty("state", allCode(Store.str(o, "state")));
					b.add("prodlist", prods(c.store, o));
					out.add(b);
				}
			}
			return page(c, out);
		});
		// "02" 待发货，"03" 待收货
		Methods.add("ddoverhanglist", c -> {
			String state = "02".equals(c.str("state")) ? "overhang" : "uponreceipt";
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : mine(c)) {
				if (state.equals(Store.str(o, "state"))) {
					if (!o.has("isdelay")) { // 商城下的单：可延迟收货 3 天
						o.addProperty("isdelay", "0");
						o.addProperty("delaytime", "3");
					}
					JsonObject b = pick(o, "orderid", "orderdate", "storeid", "isdelay", "delaytime",
							"receivetime", "distype", "desc", "promisedevtime", "dvyflow", "dvyflowno");
					b.addProperty("storename", storeName(c.store, o));
					b.addProperty("status", c.str("state"));
					b.add("prodlist", prods(c.store, o));
					out.add(b);
				}
			}
			return page(c, out);
		});
		Methods.add("ddcomment", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : mine(c)) {
				if ("uncomment".equals(Store.str(o, "state"))) {
					JsonObject b = pick(o, "orderid", "orderdate");
					b.add("prodlist", prods(c.store, o));
					out.add(b);
				}
			}
			return page(c, out);
		});
		Methods.add("dddeleteorder", OrdersMethods::delete);
		Methods.add("newDdmyorderdetail", c -> {
			String id = c.str("orderid") != null ? c.str("orderid") : c.str("rowid");
			JsonObject o = c.store.find("orders", "orderid", id);
			if (o == null) {
				throw new Call.Fail("0401", "订单不存在");
			}
			JsonObject r = pick(o, "orderid", "orderdate", "receivephone", "receivename", "receiveaddr", "cost",
					"productnum", "pointreward", "ddmoney", "exmoney");
			JsonObject g = pick(o, "storeid", "desc");
			g.addProperty("storename", storeName(c.store, o));
			g.addProperty("state", stateName(Store.str(o, "state")));
			g.add("prodlist", prods(c.store, o));
			JsonArray list = new JsonArray();
			list.add(g);
			r.add("list", list);
			return r;
		});
		// 确认收货：按件找到订单，转为待评价
		Methods.add("shopconfirmreceipt", c -> {
			for (JsonObject o : bySubids(c)) {
				o.addProperty("state", "uncomment");
			}
			return null;
		});
		// 延迟收货：收货期限推后 delaytime 天，回新的期限
		Methods.add("delayreceipt", c -> {
			String time = null;
			for (JsonObject o : bySubids(c)) {
				Calendar cal = Calendar.getInstance();
				try {
					cal.setTime(day().parse(Store.str(o, "receivetime")));
				} catch (Exception e) {
					// 没有期限时从今天起算
				}
				cal.add(Calendar.DATE, Integer.parseInt(Store.str(o, "delaytime")));
				time = day().format(cal.getTime());
				o.addProperty("receivetime", time);
				o.addProperty("isdelay", "1");
			}
			JsonObject r = new JsonObject();
			r.addProperty("delaytime", time);
			return r;
		});
		// 申请退款：记下退款，该件标为退款中
		Methods.add("newDdreimburseexecute", c -> {
			JsonObject o = orderOf(c, c.str("subid")), p = prod(c.store, o, c.str("subid"));
			if (Integer.parseInt(c.str("num")) > Integer.parseInt(Store.str(p, "prodnum"))) {
				throw new Call.Fail("0402", "退款数量超过购买数量");
			}
			JsonObject f = new JsonObject();
			f.addProperty("refundid", "R" + c.store.nextId());
			f.addProperty("subid", c.str("subid"));
			f.addProperty("orderid", Store.str(o, "orderid"));
			f.addProperty("phone", c.phone);
			f.addProperty("storeid", Store.str(o, "storeid"));
			f.addProperty("reason", REASONS[Integer.parseInt(c.str("reason")) - 1]);
			f.addProperty("amount", c.str("amount"));
			f.addProperty("num", c.str("num"));
			f.addProperty("illustrate", c.str("illustrate"));
			f.addProperty("status", "退款中");
			f.addProperty("orderdate", now());
			c.store.add("refunds", f);
			p.addProperty("refunding", "退款中");
			return null;
		});
		// 退款详情（按件取最近的一次）
		Methods.add("myshopsmoneydetil", c -> {
			List<JsonObject> l = c.store.where("refunds", "subid", c.str("subid"));
			if (l.isEmpty()) {
				throw new Call.Fail("0403", "没有退款记录");
			}
			JsonObject f = l.get(l.size() - 1), o = c.store.find("orders", "orderid", Store.str(f, "orderid"));
			JsonObject r = pick(f, "reason", "num", "amount", "orderid", "illustrate", "status");
			copy(o, r, "receiveaddr", "receivename", "receivephone");
			return r;
		});
		// 评价：每件一条商品评论（商品页上看得到），订单转为已完成
		Methods.add("prodcommented", c -> {
			for (JsonElement e : c.data.getAsJsonArray("list")) {
				JsonObject m = e.getAsJsonObject(), o = orderOf(c, Store.str(m, "subid"));
				JsonObject cm = pick(m, "subid", "score", "detail");
				cm.addProperty("prodid", Store.str(prod(c.store, o, Store.str(m, "subid")), "prodid"));
				cm.addProperty("phone", c.phone);
				cm.addProperty("name", Store.str(c.user(), "nickname"));
				cm.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
				c.store.add("prodcomments", cm);
				o.addProperty("state", "complete");
			}
			return null;
		});
		// 待付款订单的付款页：余额够付时用叮咚币（needalipay 0），不够时走支付宝
		Methods.add("ddobligationview", c -> {
			JsonObject u = c.user(), o = c.store.find("orders", "orderid", c.str("orderid"));
			if (o == null || !c.phone.equals(Store.str(o, "phone")) || !"obligation".equals(Store.str(o, "state"))) {
				throw new Call.Fail("0404", "订单不是待付款状态");
			}
			BigDecimal have = new BigDecimal(Store.str(u, "currency")), need = new BigDecimal(Store.str(o, "money"));
			JsonObject r = new JsonObject();
			r.addProperty("userusableamt", have.toPlainString());
			r.addProperty("needalipay", have.compareTo(need) >= 0 ? "0" : "1");
			r.addProperty("notenoughamt", need.subtract(have).max(BigDecimal.ZERO).setScale(2).toPlainString());
			r.addProperty("alipayclient", "orderid=" + Store.str(o, "orderid") + "&total_fee=" + need);
			r.addProperty("alipayweb", "orderid=" + Store.str(o, "orderid") + "&total_fee=" + need);
			r.addProperty("ddtype", Store.str(o, "ordertype"));
			JsonArray list = new JsonArray();
			for (JsonElement e : prods(c.store, o)) {
				JsonObject p = e.getAsJsonObject(), b = new JsonObject();
				b.addProperty("productid", Store.str(p, "prodid"));
				b.addProperty("productname", Store.str(p, "prodname"));
				b.addProperty("productnum", Store.str(p, "prodnum"));
				b.addProperty("productcost", Store.str(p, "prodprice"));
				list.add(b);
			}
			r.add("list", list);
			return r;
		});
		// 叮咚币与积分明细（updatetime 为已取条数，"-1" 从头取）
		Methods.add("ddmoneyexpense", c -> logs(c, "moneylogs"));
		Methods.add("ddintegrationexpense", c -> logs(c, "pointlogs"));
		Methods.add("ddintegrationranking", c -> {
			JsonObject me = c.user();
			List<JsonObject> users = c.store.where("users", "commcode", Store.str(me, "commcode"));
			users.sort((a, b) -> Integer.parseInt(Store.str(b, "allintegration"))
					- Integer.parseInt(Store.str(a, "allintegration")));
			JsonObject r = new JsonObject();
			JsonArray list = new JsonArray();
			for (int i = 0; i < users.size() && i < 10; i++) {
				JsonObject u = users.get(i), b = pick(u, "nickname", "potname", "allintegration");
				b.addProperty("grade", grade(c.store, u));
				b.addProperty("ranking", String.valueOf(i + 1));
				b.addProperty("oneself", u == me ? "1" : "0");
				list.add(b);
			}
			r.addProperty("myRank", String.valueOf(users.indexOf(me) + 1));
			r.addProperty("grade", grade(c.store, me));
			r.addProperty("commcode", Store.str(me, "commcode"));
			r.addProperty("allintegration", Store.str(me, "allintegration"));
			r.add("list", list);
			return r;
		});
		// 积分兑换记录与其明细
		Methods.add("ddmycredits", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject s : c.store.where("credits", "phone", c.phone)) {
				JsonObject b = s.deepCopy();
				b.remove("items");
				out.add(b);
			}
			return cursor(c, out);
		});
		Methods.add("ddmycreditsdetail", c -> {
			JsonObject s = c.store.find("credits", "sid", c.str("sid"));
			if (s == null) {
				throw new Call.Fail("0406", "兑换记录不存在");
			}
			JsonObject r = new JsonObject();
			r.add("list", s.get("items"));
			return r;
		});
		// 充值卡充值要经支付，支付替身回未支付：不入账
		Methods.add("ddaccountrecharge", c -> {
			c.user();
			throw new Call.Fail("0407", "充值未完成：未支付");
		});
		// 房产绑定：房屋的识别码（idcode）在当前小区里对上，房屋记到账户下
		Methods.add("ddbindidcard", c -> {
			JsonObject u = c.user(), h = c.store.find("houses", "idcode", c.str("cardnumber"));
			if (h == null || !Store.str(h, "commcode").equals(c.str("commcode"))) {
				throw new Call.Fail("0410", "识别码不正确");
			}
			for (JsonElement e : u.getAsJsonArray("houses")) {
				if (e.getAsString().equals(Store.str(h, "housecode"))) {
					throw new Call.Fail("0411", "该房产已绑定");
				}
			}
			u.getAsJsonArray("houses").add(Store.str(h, "housecode"));
			return StartMethods.entity(c.store, u);
		});
		// 同一房屋下的住户
		Methods.add("dduserbyhouse", c -> {
			JsonArray list = new JsonArray();
			for (JsonObject u : c.store.where("users", null, null)) {
				for (JsonElement e : u.getAsJsonArray("houses")) {
					if (e.getAsString().equals(c.str("housecode"))) {
						list.add(pick(u, "nickname", "phone", "potname", "familycard"));
					}
				}
			}
			JsonObject r = new JsonObject();
			r.addProperty("validnumber", String.valueOf(list.size()));
			r.add("list", list);
			return r;
		});
		// 修改资料："-1" 为未改
		Methods.add("personmes", c -> {
			JsonObject u = c.user();
			for (String k : new String[] { "nickname", "realname", "telephone", "email", "hobby", "birthday",
					"familycard", "sex" }) {
				if (c.str(k) != null && !"-1".equals(c.str(k))) {
					u.addProperty(k, c.str(k));
				}
			}
			return null;
		});
		// 收藏（favorites：phone、prodid）
		Methods.add("myGoodsCollect", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject f : c.store.where("favorites", "phone", c.phone)) {
				JsonObject g = c.store.find("goods", "prodid", Store.str(f, "prodid"));
				if (g != null) {
					JsonObject b = good(g);
					copy(g, b, "brief", "iscommend", "ishot", "quotas");
					b.addProperty("buys", Store.str(g, "buys") == null ? "0" : Store.str(g, "buys"));
					out.add(b);
				}
			}
			return page(c, out);
		});
		// 店铺订单（卖家）：06 已完成、00 待付款、02 待发货、03 待收货
		Methods.add("myorderlist", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : c.store.where("orders", "storeid", shopOf(c))) {
				if ((o.has("prodlist") || "shop".equals(Store.str(o, "ordertype")))
						&& c.str("state").equals(sellerCode(Store.str(o, "state")))) {
					JsonObject u = c.store.find("users", "phone", Store.str(o, "phone"));
					JsonObject b = pick(o, "orderid", "orderdate", "distype", "dvyflow", "dvyflowno", "promisedevtime",
							"receiveaddr", "receivename", "receivephone", "receivetime");
					copy(u, b, "nickname", "potname");
					b.addProperty("userid", Store.str(o, "phone"));
					b.addProperty("allcost", Store.str(o, "cost"));
					b.addProperty("remark", Store.str(o, "desc"));
					b.addProperty("storename", storeName(c.store, o));
					b.addProperty("status", c.str("state"));
					JsonArray prods = new JsonArray();
					for (JsonElement e : prods(c.store, o)) {
						JsonObject p = e.getAsJsonObject(), m = pick(p, "prodid", "prodname", "prodprice", "prodnum",
								"prodpic", "subid");
						m.addProperty("prodcost", Store.str(p, "prodprice"));
						prods.add(m);
					}
					b.add("prods", prods);
					out.add(b);
				}
			}
			JsonObject r = page(c, out);
			JsonArray types = new JsonArray();
			for (String[] t : DVYTYPES) {
				JsonObject d = new JsonObject();
				d.addProperty("state", t[0]);
				d.addProperty("name", t[1]);
				types.add(d);
			}
			r.add("dvytypes", types);
			return r;
		});
		// 店铺退款单与其详情、同意退款
		Methods.add("storereimburse", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject f : c.store.where("refunds", "storeid", shopOf(c))) {
				JsonObject o = c.store.find("orders", "orderid", Store.str(f, "orderid"));
				JsonObject p = prod(c.store, o, Store.str(f, "subid"));
				JsonObject u = c.store.find("users", "phone", Store.str(f, "phone"));
				JsonObject b = pick(f, "refundid", "orderid", "orderdate", "amount");
				copy(p, b, "prodid", "prodname", "prodnum", "prodpic", "prodprice");
				copy(u, b, "nickname", "potname");
				b.addProperty("userid", Store.str(f, "phone"));
				b.addProperty("state", "退款中".equals(Store.str(f, "status")) ? "00" : "01");
				out.add(b);
			}
			return page(c, out);
		});
		Methods.add("refunddetail", c -> {
			JsonObject f = refund(c);
			JsonObject o = c.store.find("orders", "orderid", Store.str(f, "orderid"));
			JsonObject r = pick(f, "refundid", "reason", "num", "amount", "orderid", "illustrate");
			copy(o, r, "receiveaddr", "receivename", "receivephone");
			return r;
		});
		Methods.add("refundagree", c -> {
			JsonObject f = refund(c);
			f.addProperty("status", "已退款");
			JsonObject p = prod(c.store, c.store.find("orders", "orderid", Store.str(f, "orderid")), Store.str(f, "subid"));
			p.remove("refunding");
			p.addProperty("refunded", "已退款");
			JsonObject buyer = c.store.find("users", "phone", Store.str(f, "phone"));
			buyer.addProperty("currency", new BigDecimal(Store.str(buyer, "currency"))
					.add(new BigDecimal(Store.str(f, "amount"))).setScale(2).toPlainString());
			return null;
		});
	}

	static final String[] REASONS = { "缺货", "协商一致退款", "未按时发货", "拍错/多拍/不想要", "其他" };

	private static Object delete(Call c) throws Call.Fail {
		JsonObject o = c.store.find("orders", "orderid", c.str("orderid"));
		if (o == null || !c.phone.equals(Store.str(o, "phone"))) {
			throw new Call.Fail("0401", "订单不存在");
		}
		c.store.list("orders").remove(o);
		return null;
	}

	/** 本人的商品订单（有 prodlist，或商城下的 shop 单），新的在前 */
	static List<JsonObject> mine(Call c) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject o : c.store.where("orders", "phone", c.phone)) {
			if (o.has("prodlist") || "shop".equals(Store.str(o, "ordertype"))) {
				l.add(o);
			}
		}
		l.sort((a, b) -> Store.str(b, "orderdate").compareTo(Store.str(a, "orderdate")));
		return l;
	}

	/** 全部订单列表里的状态码：00 待付款、01 交易中、02 交易完成 */
	static String allCode(String state) {
		return "obligation".equals(state) ? "00"
				: "overhang".equals(state) || "uponreceipt".equals(state) ? "01" : "02";
	}

	static String sellerCode(String state) {
		return "obligation".equals(state) ? "00" : "overhang".equals(state) ? "02"
				: "uponreceipt".equals(state) ? "03" : "06";
	}

	static String stateName(String state) {
		return "obligation".equals(state) ? "待付款" : "overhang".equals(state) ? "待发货"
				: "uponreceipt".equals(state) ? "待收货" : "uncomment".equals(state) ? "待评价" : "已完成";
	}

	/** 按 droptime（页号）与 number 取一页，回 allnum、droptime、newtime */
	static JsonObject page(Call c, List<JsonObject> all) {
		int n = Integer.parseInt(c.str("number")), p = Integer.parseInt(c.str("droptime"));
		JsonArray list = new JsonArray();
		for (int i = p * n; i < all.size() && i < (p + 1) * n; i++) {
			list.add(all.get(i));
		}
		JsonObject r = new JsonObject();
		r.addProperty("allnum", String.valueOf(all.size()));
		r.addProperty("droptime", String.valueOf(p));
		r.addProperty("newtime", now());
		r.add("list", list);
		return r;
	}

	/** 按 updatetime（已取条数，"-1" 为 0）取 number 条，回新的 updatetime */
	static JsonObject cursor(Call c, List<JsonObject> all) {
		int n = Integer.parseInt(c.str("number"));
		int from = "-1".equals(c.str("updatetime")) ? 0 : Integer.parseInt(c.str("updatetime"));
		JsonArray list = new JsonArray();
		for (int i = from; i < all.size() && i < from + n; i++) {
			list.add(all.get(i));
		}
		JsonObject r = new JsonObject();
		r.addProperty("allnum", String.valueOf(all.size()));
		r.addProperty("updatetime", String.valueOf(from + list.size()));
		r.addProperty("newtime", now());
		r.add("list", list);
		return r;
	}

	static JsonObject logs(Call c, String name) {
		List<JsonObject> l = c.store.where(name, "phone", c.phone);
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (int i = l.size() - 1; i >= 0; i--) {
			out.add(pick(l.get(i), "orderid", "ordername", "orderdate", "cost", "money", "state"));
		}
		JsonObject r = cursor(c, out);
		r.addProperty("commcode", c.str("commcode"));
		return r;
	}

	/** 订单付款后奖励的积分 */
	static int reward(JsonObject o) {
		return Store.str(o, "pointreward") == null ? 0 : Integer.parseInt(Store.str(o, "pointreward"));
	}

	static void log(Call c, String name, JsonObject order, String amount) {
		JsonObject l = new JsonObject();
		l.addProperty("phone", c.phone);
		l.addProperty("orderid", Store.str(order, "orderid"));
		l.addProperty("ordername", Store.str(order, "ordername"));
		l.addProperty("orderdate", now());
		l.addProperty("cost", amount);
		l.addProperty("money", amount);
		l.addProperty("state", "01");
		c.store.add(name, l);
	}

	static String grade(Store store, JsonObject u) {
		int all = Integer.parseInt(Store.str(u, "allintegration"));
		String name = "";
		for (JsonObject g : store.where("grades", null, null)) {
			if (Integer.parseInt(Store.str(g, "min")) <= all) {
				name = Store.str(g, "name");
			}
		}
		return name;
	}

	/** 请求 list 里各件（subid）所在的本人订单 */
	static List<JsonObject> bySubids(Call c) throws Call.Fail {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : c.data.getAsJsonArray("list")) {
			JsonObject o = orderOf(c, Store.str(e.getAsJsonObject(), "subid"));
			if (!out.contains(o)) {
				out.add(o);
			}
		}
		return out;
	}

	static JsonObject orderOf(Call c, String subid) throws Call.Fail {
		for (JsonObject o : mine(c)) {
			if (prod(c.store, o, subid) != null) {
				return o;
			}
		}
		throw new Call.Fail("0401", "订单不存在");
	}

	static JsonObject prod(Store store, JsonObject order, String subid) {
		for (JsonElement e : prods(store, order)) {
			if (subid != null && subid.equals(Store.str(e.getAsJsonObject(), "subid"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 订单的各件商品（ProdlistMode 的样子）；商城下的单只有 items 时，按 items 补一份 prodlist 存回订单 */
	static JsonArray prods(Store store, JsonObject o) {
		if (!o.has("prodlist")) {
			JsonArray l = new JsonArray();
			int i = 0;
			for (JsonElement e : o.has("items") ? o.getAsJsonArray("items") : new JsonArray()) {
				JsonObject it = e.getAsJsonObject(), p = new JsonObject();
				JsonObject s = store.find("shops", "shopid", Store.str(it, "storeid"));
				p.addProperty("subid", Store.str(o, "orderid") + "-" + (++i));
				copy(it, p, "prodid", "prodname", "storeid");
				p.addProperty("prodpic", Store.str(it, "pic"));
				p.addProperty("prodprice", Store.str(it, "price"));
				p.addProperty("prodnum", Store.str(it, "num"));
				p.addProperty("storename", s == null ? "周边商城" : Store.str(s, "shopname"));
				l.add(p);
			}
			o.add("prodlist", l);
		}
		return o.getAsJsonArray("prodlist");
	}

	static String storeName(Store store, JsonObject o) {
		JsonObject s = store.find("shops", "shopid", Store.str(o, "storeid"));
		return s == null ? "周边商城" : Store.str(s, "shopname");
	}

	/** 本人所开店铺的 shopid */
	static String shopOf(Call c) throws Call.Fail {
		JsonObject s = c.store.find("shops", "owner", c.phone);
		if (s == null) {
			throw new Call.Fail("0409", "您还没有开店");
		}
		return Store.str(s, "shopid");
	}

	static JsonObject refund(Call c) throws Call.Fail {
		JsonObject f = c.store.find("refunds", "refundid", c.str("refundid"));
		if (f == null || !shopOf(c).equals(Store.str(f, "storeid"))) {
			throw new Call.Fail("0403", "没有退款记录");
		}
		return f;
	}

	/** 商品在列表里的样子（GoodsCollect、ShopBean 共有的键） */
	static JsonObject good(JsonObject g) {
		JsonObject b = pick(g, "prodname", "stocks", "origprice", "curtprice");
		b.addProperty("uid", Store.str(g, "prodid"));
		b.addProperty("price", Store.str(g, "curtprice"));
		b.addProperty("points", Store.str(g, "points") == null ? "0" : Store.str(g, "points"));
		b.addProperty("prodtype", "1".equals(Store.str(g, "kind")) ? "1" : "0");
		b.addProperty("pic", Store.str(g, "pic") == null ? "" : Store.str(g, "pic"));
		return b;
	}

	static JsonObject pick(JsonObject from, String... keys) {
		JsonObject to = new JsonObject();
		copy(from, to, keys);
		return to;
	}

	static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String k : keys) {
			if (from != null && from.has(k)) {
				to.add(k, from.get(k));
			}
		}
	}

	static SimpleDateFormat day() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
