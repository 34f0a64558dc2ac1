/* 后台替身（backend replacement）：商店部分的接口（周边商城、邻里店铺、开店与经营、积分商城、购物车、订单） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ShopMethods {

	static void register() {
		// 商城与积分商城：分类、商品列表、详情、评价
		Methods.add("shoptype", c -> types(c));
		Methods.add("pointshoptype", c -> types(c));
		Methods.add("shoplist", c -> {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject g : c.store.where("goods", "kind", c.str("type"))) {
				if (("-1".equals(c.str("pid")) || c.str("pid").equals(Store.str(g, "ptype")))
						&& ("-1".equals(c.str("uid")) || c.str("uid").equals(Store.str(g, "ctype")))) {
					all.add(shopBean(c.store, g));
				}
			}
			JsonObject r = page(all, c.str("droptime"), c.str("number"));
			r.addProperty("mypoints", Store.str(c.user(), "integration"));
			return r;
		});
		Methods.add("shopview", c -> {
			JsonObject r = new JsonObject();
			r.addProperty("detail", Store.str(goods(c, c.str("uid")), "detail"));
			return r;
		});
		Methods.add("getProductComment", c -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject o : c.store.where("prodcomments", "prodid", c.str("uid"))) {
				JsonObject b = new JsonObject();
				b.addProperty("name", Store.str(o, "name"));
				b.addProperty("detail", Store.str(o, "detail"));
				b.addProperty("score", Store.str(o, "score"));
				b.addProperty("time", Store.str(o, "time"));
				l.add(b);
			}
			return page(l, "0", "1000");
		});

		// 购物车（普通商品与积分商品）
		Methods.add("addcart", c -> {
			JsonObject g = goods(c, c.str("uid"));
			int num = Integer.parseInt(c.str("num"));
			JsonObject item = null;
			for (JsonObject o : c.store.where("carts", "phone", c.phone)) {
				item = c.str("uid").equals(Store.str(o, "prodid")) ? o : item;
			}
			if (item == null) {
				item = new JsonObject();
				item.addProperty("phone", c.phone);
				item.addProperty("prodid", Store.str(g, "prodid"));
				item.addProperty("num", "0");
				c.store.add("carts", item);
			}
			num += Integer.parseInt(Store.str(item, "num"));
			if (num > Integer.parseInt(Store.str(g, "stocks"))) {
				throw new Call.Fail("0301", "库存不足");
			}
			item.addProperty("num", String.valueOf(num));
			JsonObject r = new JsonObject();
			r.addProperty("num", String.valueOf(c.store.where("carts", "phone", c.phone).size()));
			return r;
		});
		Methods.add("mycart", c -> {
			JsonArray list = new JsonArray(), points = new JsonArray();
			for (JsonObject o : c.store.where("carts", "phone", c.phone)) {
				JsonObject b = shopBean(c.store, c.store.find("goods", "prodid", Store.str(o, "prodid")));
				b.addProperty("num", Store.str(o, "num"));
				("1".equals(Store.str(b, "prodtype")) ? points : list).add(b);
			}
			JsonObject r = new JsonObject();
			r.add("list", list);
			r.add("listpoint", points);
			return r;
		});
		Methods.add("delshop", c -> {
			for (JsonObject o : c.store.where("carts", "phone", c.phone)) {
				if (c.str("uid").equals(Store.str(o, "prodid"))) {
					c.store.list("carts").remove(o);
				}
			}
			return new JsonObject();
		});

		// 商城下单与付款
		Methods.add("ddorderpayproduct", c -> {
			JsonObject o = order(c, c.data.getAsJsonArray("list"), "shop");
			o.addProperty("money", c.str("money"));
			o.addProperty("integration", c.str("integration"));
			o.addProperty("housecode", c.str("housecode"));
			o.addProperty("receivename", c.str("receivename"));
			o.addProperty("receivephone", c.str("receivephone"));
			return orderForm(c, o);
		});
		Methods.add("offlineorder", c -> {
			JsonObject o = order(c, c.data.getAsJsonArray("list"), "shop");
			o.addProperty("housecode", c.str("housecode"));
			o.addProperty("receivename", c.str("receivename"));
			o.addProperty("receivephone", c.str("receivephone"));
			return orderForm(c, o);
		});
		Methods.add("DDOrderPay", c -> {
			JsonObject o = myOrder(c, c.str("orderid")), u = c.user();
			BigDecimal left = new BigDecimal(Store.str(u, "currency")).subtract(new BigDecimal(Store.str(o, "money")));
			if (left.signum() < 0) {
				throw new Call.Fail("0302", "余额不足");
			}
			u.addProperty("currency", left.setScale(2).toPlainString());
			o.addProperty("state", "overhang");
			JsonObject r = new JsonObject();
			r.addProperty("orderid", Store.str(o, "orderid"));
			r.addProperty("statecode", Store.str(o, "state"));
			return r;
		});
		Methods.add("OrderStateSearch", c -> orderState(myOrder(c, c.str("orderid"))));
		Methods.add("shopmylist", c -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject o : c.store.where("orders", "phone", c.phone)) {
				if ("shop".equals(Store.str(o, "ordertype")) || "point".equals(Store.str(o, "ordertype"))) {
					JsonObject e = new JsonObject();
					for (String k : new String[] { "orderid", "ordername", "cost", "money", "integration", "points" }) {
						e.addProperty(k, Store.str(o, k));
					}
					e.addProperty("uid", Store.str(o, "orderid"));
					e.addProperty("ordertime", Store.str(o, "orderdate"));
					e.addProperty("ordernum", Store.str(o, "orderid"));
					e.addProperty("status", status(o));
					l.add(0, e);
				}
			}
			JsonObject r = page(l, "0", c.str("number"));
			r.addProperty("updatetime", r.get("newtime").getAsString());
			return r;
		});
		Methods.add("shopmydetail", c -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : myOrder(c, c.str("uid")).getAsJsonArray("items")) {
				list.add(e);
			}
			JsonObject r = new JsonObject();
			r.add("list", list);
			return r;
		});
	}

	/** 商城/积分商城的分类（kind 为请求的 type） */
	static JsonObject types(Call c) {
		JsonObject r = new JsonObject();
		r.addProperty("commcode", c.str("commcode"));
		r.add("type", StartMethods.array(c.store.where("shoptypes", "kind", c.str("type"))));
		r.add("ordersort", new JsonArray());
		return r;
	}

	static JsonObject goods(Call c, String prodid) throws Call.Fail {
		JsonObject g = c.store.find("goods", "prodid", prodid);
		if (g == null) {
			throw new Call.Fail("0300", "商品不存在");
		}
		return g;
	}

	/** 商品的 ShopBean 样子（列表、购物车共用） */
	static JsonObject shopBean(Store store, JsonObject g) {
		JsonObject b = new JsonObject(), shop = store.find("shops", "shopid", Store.str(g, "shopid"));
		String price = Store.str(g, "curtprice");
		b.addProperty("uid", Store.str(g, "prodid"));
		b.addProperty("name", Store.str(g, "prodname"));
		b.addProperty("prodname", Store.str(g, "prodname"));
		b.addProperty("norms", Store.str(g, "norms"));
		b.addProperty("origprice", Store.str(g, "origprice"));
		b.addProperty("curtprice", price);
		b.addProperty("price", price);
		b.addProperty("points", Store.str(g, "points"));
		b.addProperty("stocks", Store.str(g, "stocks"));
		b.addProperty("quotas", Store.str(g, "quotas"));
		b.addProperty("prodtype", "1".equals(Store.str(g, "kind")) ? "1" : "0");
		b.addProperty("isoffline", shop == null ? "0" : "1");
		b.addProperty("isintegration", "N");
		b.addProperty("iscommend", "N");
		b.addProperty("ishot", "N");
		b.addProperty("buys", Store.str(g, "buys") == null ? "0" : Store.str(g, "buys"));
		b.addProperty("potname", Store.str(g, "pic"));
		b.addProperty("pic", Store.str(g, "pic"));
		b.addProperty("storeid", shop == null ? "0" : Store.str(shop, "shopid"));
		b.addProperty("storename", shop == null ? "周边商城" : Store.str(shop, "shopname"));
		b.addProperty("merchantname", shop == null ? "周边商城" : Store.str(shop, "shopname"));
		return b;
	}

	/** 一页：list、allnum、droptime（本页最后一条的序号）、newtime */
	static JsonObject page(List<JsonObject> all, String droptime, String number) {
		int from = droptime == null || "-1".equals(droptime) ? 0 : Integer.parseInt(droptime);
		int to = Math.min(all.size(), from + Integer.parseInt(number == null ? "30" : number));
		JsonObject r = new JsonObject();
		r.add("list", StartMethods.array(all.subList(Math.min(from, to), to)));
		r.addProperty("allnum", String.valueOf(all.size()));
		r.addProperty("droptime", String.valueOf(to - 1));
		r.addProperty("newtime", now());
		return r;
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** 新订单（待付款 obligation），商品取自表单 list（productid、productnum[、productcost]） */
	static JsonObject order(Call c, JsonArray list, String type) throws Call.Fail {
		JsonObject o = new JsonObject();
		JsonArray items = new JsonArray();
		BigDecimal cost = BigDecimal.ZERO, points = BigDecimal.ZERO;
		String name = null;
		for (JsonElement e : list) {
			JsonObject f = e.getAsJsonObject(), g = c.store.find("goods", "prodid", Store.str(f, "productid"));
			String num = Store.str(f, "productnum");
			JsonObject it = new JsonObject();
			if (g == null) { // 活动报名等非商品订单：按表单的价格
				it.addProperty("prodname", "活动报名");
				it.addProperty("price", Store.str(f, "productcost"));
			} else {
				if (Integer.parseInt(num) > Integer.parseInt(Store.str(g, "stocks"))) {
					throw new Call.Fail("0301", Store.str(g, "prodname") + "库存不足");
				}
				it.addProperty("prodid", Store.str(g, "prodid"));
				it.addProperty("prodname", Store.str(g, "prodname"));
				it.addProperty("price", Store.str(g, "curtprice"));
				it.addProperty("points", Store.str(g, "points"));
				it.addProperty("pic", Store.str(g, "pic"));
				it.addProperty("storeid", Store.str(g, "shopid"));
				points = points.add(new BigDecimal(nz(Store.str(g, "points"))).multiply(new BigDecimal(num)));
			}
			it.addProperty("num", num);
			cost = cost.add(new BigDecimal(nz(Store.str(it, "price"))).multiply(new BigDecimal(num)));
			name = name == null ? Store.str(it, "prodname") : name + "等";
			items.add(it);
		}
		o.addProperty("orderid", "D" + now() + c.store.nextId());
		o.addProperty("phone", c.phone);
		o.addProperty("commcode", c.str("commcode"));
		o.addProperty("ordertype", type);
		o.addProperty("ordername", name);
		o.addProperty("orderdate", now());
		o.addProperty("cost", cost.setScale(2).toPlainString());
		o.addProperty("money", cost.setScale(2).toPlainString());
		o.addProperty("points", points.toPlainString());
		o.addProperty("integration", "0");
		o.addProperty("state", "obligation");
		o.add("items", items);
		c.store.add("orders", o);
		return o;
	}

	static String nz(String s) {
		return s == null || s.isEmpty() ? "0" : s;
	}

	/** 下单后给付款页的订单信息（余额够付时 needalipay 为 0） */
	static JsonObject orderForm(Call c, JsonObject o) throws Call.Fail {
		JsonObject r = new JsonObject();
		for (String k : new String[] { "orderid", "ordername", "orderdate", "cost", "money", "integration", "receivename",
				"receivephone" }) {
			r.addProperty(k, Store.str(o, k));
		}
		BigDecimal have = new BigDecimal(Store.str(c.user(), "currency")), need = new BigDecimal(Store.str(o, "money"));
		r.addProperty("userusableamt", have.toPlainString());
		r.addProperty("needalipay", have.compareTo(need) >= 0 ? "0" : "1");
		r.addProperty("notenoughamt", need.subtract(have).max(BigDecimal.ZERO).setScale(2).toPlainString());
		r.addProperty("alipayclient", "orderid=" + Store.str(o, "orderid") + "&total_fee=" + Store.str(o, "money"));
		r.addProperty("alipayweb", "orderid=" + Store.str(o, "orderid") + "&total_fee=" + Store.str(o, "money"));
		r.addProperty("ddtype", "shop");
		return r;
	}

	static JsonObject myOrder(Call c, String orderid) throws Call.Fail {
		JsonObject o = c.store.find("orders", "orderid", orderid);
		if (o == null || !c.phone.equals(Store.str(o, "phone"))) {
			throw new Call.Fail("0303", "订单不存在");
		}
		return o;
	}

	static final String[][] STATES = { { "obligation", "00", "待付款" }, { "overhang", "01", "待发货" },
			{ "uponreceipt", "01", "待收货" }, { "uncomment", "02", "交易成功" }, { "complete", "02", "交易成功" } };

	static String status(JsonObject o) {
		for (String[] s : STATES) {
			if (s[0].equals(Store.str(o, "state"))) {
				return s[1];
			}
		}
		return "04";
	}

	static JsonObject orderState(JsonObject o) {
		JsonObject r = new JsonObject();
		r.addProperty("orderid", Store.str(o, "orderid"));
		r.addProperty("statecode", status(o));
		for (String[] s : STATES) {
			if (s[0].equals(Store.str(o, "state"))) {
				r.addProperty("statename", s[2]);
			}
		}
		r.addProperty("externalmoney", "obligation".equals(Store.str(o, "state")) ? "0.00" : Store.str(o, "money"));
		r.addProperty("salepoint", "");
		r.addProperty("salemoney", "");
		return r;
	}
}
