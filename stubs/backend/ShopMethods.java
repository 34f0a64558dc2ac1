/* 后台替身（backend replacement）：商店部分的接口（周边商城、邻里店铺、开店与经营、积分商城、购物车、订单） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class ShopMethods {

	static void register() {
		registerNeighbor();
		registerOrder();
		registerOwner();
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
		Methods.add("cartlist", c -> {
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
			if (c.str("ordertype") != null && !"shop".equals(c.str("ordertype"))) {
				return LifeMethods.order(c); // 场地预订、活动报名的单归社区生活
			}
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
			sold(c, o);
			// 记叮咚币明细，订单奖励的积分记到账户与积分明细
			OrdersMethods.log(c, "moneylogs", o, "-" + Store.str(o, "money"));
			int points = OrdersMethods.reward(o);
			if (points > 0) {
				u.addProperty("integration", String.valueOf(Integer.parseInt(Store.str(u, "integration")) + points));
				u.addProperty("allintegration", String.valueOf(Integer.parseInt(Store.str(u, "allintegration")) + points));
				OrdersMethods.log(c, "pointlogs", o, "+" + points);
			}
			JsonObject r = new JsonObject();
			r.addProperty("orderid", Store.str(o, "orderid"));
			r.addProperty("statecode", Store.str(o, "state"));
			return r;
		});
		// 积分商城：用积分兑换，积分当场扣除，订单为待发货
		Methods.add("IntegraMallPay", c -> {
			JsonObject u = c.user();
			JsonArray list = new JsonArray();
			for (JsonElement e : c.data.getAsJsonArray("list")) {
				JsonObject f = new JsonObject(), b = e.getAsJsonObject();
				f.addProperty("productid", Store.str(b, "prodid"));
				f.addProperty("productnum", Store.str(b, "prodnum"));
				list.add(f);
			}
			int have = Integer.parseInt(Store.str(u, "integration"));
			JsonObject o = order(c, list, "point");
			int need = Integer.parseInt(Store.str(o, "points"));
			if (need > have) {
				c.store.list("orders").remove(o);
				throw new Call.Fail("0304", "您的积分不足");
			}
			u.addProperty("integration", String.valueOf(have - need));
			o.addProperty("cost", "0.00");
			o.addProperty("money", "0.00");
			o.addProperty("integration", String.valueOf(need));
			o.addProperty("state", "overhang");
			o.addProperty("housecode", c.str("housecode"));
			o.addProperty("receivename", c.str("receivename"));
			o.addProperty("receivephone", c.str("receivephone"));
			sold(c, o);
			if ("1".equals(c.str("iscart"))) {
				uncart(c, o);
			}
			// 兑换记录（credits）与积分明细（pointlogs），订单与积分部分的页面读它们
			JsonObject x = new JsonObject(), log = new JsonObject();
			JsonArray items = new JsonArray();
			int num = 0;
			for (JsonElement e : o.getAsJsonArray("items")) {
				JsonObject it = e.getAsJsonObject(), i = new JsonObject();
				i.addProperty("pname", Store.str(it, "prodname"));
				i.addProperty("num", Store.str(it, "num"));
				i.addProperty("point", Store.str(it, "points"));
				i.addProperty("status", "01");
				i.addProperty("dummy", "0");
				i.add("list", new JsonArray());
				items.add(i);
				num += Integer.parseInt(Store.str(it, "num"));
			}
			x.addProperty("sid", "X" + c.store.nextId());
			x.addProperty("phone", c.phone);
			x.addProperty("subtime", Store.str(o, "orderdate"));
			x.addProperty("subpoint", String.valueOf(need));
			x.addProperty("subnum", String.valueOf(num));
			x.addProperty("subname", c.str("receivename"));
			x.addProperty("subtel", c.str("receivephone"));
			JsonObject h = c.store.find("houses", "housecode", c.str("housecode"));
			x.addProperty("subadds", Store.str(h, "housename"));
			x.addProperty("substatus", "01");
			x.addProperty("voucher", "");
			x.add("items", items);
			c.store.add("credits", x);
			log.addProperty("phone", c.phone);
			log.addProperty("orderid", Store.str(o, "orderid"));
			log.addProperty("ordername", Store.str(o, "ordername"));
			log.addProperty("orderdate", Store.str(o, "orderdate"));
			log.addProperty("cost", "-" + need);
			log.addProperty("money", "-" + need);
			log.addProperty("state", "02");
			c.store.add("pointlogs", log);
			return new JsonObject();
		});
		// 订单状态查询：已付款的订单在信封的 point 里回奖励的积分，付款后的页面据此弹出得分
		Methods.add("OrderStateSearch", c -> {
			JsonObject o = myOrder(c, c.str("orderid"));
			c.point = "obligation".equals(Store.str(o, "state")) ? "0" : String.valueOf(OrdersMethods.reward(o));
			return orderState(o);
		});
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

	/** 邻里店铺：筛选条件、店铺列表与搜索、商品搜索、店铺详情、商品详情、收藏、评价 */
	static void registerNeighbor() {
		Methods.add("listcondition", c -> {
			JsonObject r = new JsonObject();
			r.add("types", c.store.list("storetypes"));
			r.add("communities", c.store.list("communities"));
			return r;
		});
		Methods.add("neighborstorelist", c -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject s : c.store.where("shops", "state", "1")) {
				if (("-1".equals(c.str("type")) || c.str("type").equals(Store.str(s, "storetype")))
						&& Store.str(s, "shopname").contains(c.str("storename") == null ? "" : c.str("storename"))) {
					l.add(storeBean(c.store, s));
				}
			}
			return page(l, c.str("droptime"), c.str("number"));
		});
		Methods.add("searchprod", c -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			String name = c.str("prodname") == null ? "" : c.str("prodname");
			for (JsonObject g : c.store.where("goods", null, null)) {
				JsonObject s = c.store.find("shops", "shopid", Store.str(g, "shopid"));
				if (s != null && "1".equals(Store.str(s, "state")) && Store.str(g, "prodname").contains(name)) {
					JsonObject b = shopBean(c.store, g);
					b.addProperty("prodid", Store.str(g, "prodid"));
					b.addProperty("expoint", Store.str(g, "points"));
					l.add(b);
				}
			}
			return page(l, c.str("droptime"), c.str("number"));
		});
		Methods.add("shopdetailType", c -> {
			// 原厂店不带 storeid，惠美家带 "-1"：由后台给出那家店
			String id = c.str("storeid") == null ? Store.str(c.store.find("shops", "kind", "original"), "shopid")
					: "-1".equals(c.str("storeid")) ? Store.str(c.store.find("shops", "kind", "huimeijia"), "shopid")
							: c.str("storeid");
			JsonObject s = shop(c, id), r = storeBean(c.store, s);
			r.addProperty("storetype", Store.str(s, "storetype"));
			JsonArray nsort = new JsonArray();
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject g : c.store.where("goods", "shopid", Store.str(s, "shopid"))) {
				JsonObject d = shopBean(c.store, g);
				d.addProperty("prodid", Store.str(g, "prodid"));
				d.addProperty("prodpic", Store.str(g, "pic"));
				d.addProperty("expoint", Store.str(g, "points"));
				d.addProperty("nsortid", Store.str(g, "nsortid"));
				d.addProperty("brief", Store.str(g, "brief"));
				d.addProperty("isnew", "0");
				if (c.str("nsortid") == null || "-1".equals(c.str("nsortid")) || c.str("nsortid").equals(Store.str(g, "nsortid"))) {
					l.add(d);
				}
			}
			for (JsonObject t : c.store.where("prodtypes", "shopid", Store.str(s, "shopid"))) {
				JsonObject n = new JsonObject();
				n.addProperty("nid", Store.str(t, "prodtypeid"));
				n.addProperty("name", Store.str(t, "prodtypename"));
				nsort.add(n);
			}
			JsonObject p = page(l, c.str("droptime"), c.str("number"));
			for (String k : p.keySet()) {
				r.add(k, p.get(k));
			}
			r.add("nsort", nsort);
			return r;
		});
		Methods.add("prodinfo", c -> {
			JsonObject g = goods(c, c.str("prodid")), r = new JsonObject();
			JsonObject s = c.store.find("shops", "shopid", Store.str(g, "shopid"));
			r.addProperty("prodid", Store.str(g, "prodid"));
			r.addProperty("prodname", Store.str(g, "prodname"));
			r.addProperty("prodtype", "1".equals(Store.str(g, "kind")) ? "1" : "0");
			for (String k : new String[] { "origprice", "curtprice", "stocks", "quotas", "brief", "paramter1", "paramter2",
					"paramter3", "paramter4", "paramter5", "paramter6" }) {
				r.addProperty(k, Store.str(g, k));
			}
			r.addProperty("price", Store.str(g, "curtprice"));
			r.addProperty("expoint", Store.str(g, "points"));
			r.addProperty("logophoto", Store.str(g, "pic"));
			r.addProperty("prodphotos", Store.str(g, "pic"));
			r.addProperty("buys", Store.str(g, "buys") == null ? "0" : Store.str(g, "buys"));
			r.addProperty("keeperid", s == null ? "" : Store.str(s, "owner"));
			r.addProperty("keepernickname", s == null ? "周边商城" : Store.str(s, "shopname"));
			boolean collected = false;
			for (JsonObject f : c.store.where("favorites", "phone", c.phone)) {
				collected |= c.str("prodid").equals(Store.str(f, "prodid"));
			}
			r.addProperty("iscollect", collected ? "1" : "0");
			r.addProperty("collects", String.valueOf(c.store.where("favorites", "prodid", c.str("prodid")).size()));
			List<JsonObject> cs = c.store.where("prodcomments", "prodid", c.str("prodid"));
			r.addProperty("comments", String.valueOf(cs.size()));
			if (!cs.isEmpty()) {
				JsonObject last = cs.get(cs.size() - 1);
				r.addProperty("commusernickname", Store.str(last, "name"));
				r.addProperty("commcontent", Store.str(last, "detail"));
				r.addProperty("commtime", Store.str(last, "time"));
				r.addProperty("score", Store.str(last, "score"));
			}
			return r;
		});
		Methods.add("addfavorite", c -> {
			JsonObject f = new JsonObject();
			f.addProperty("phone", c.phone);
			f.addProperty("prodid", Store.str(goods(c, c.str("prodid")), "prodid"));
			c.store.add("favorites", f);
			return new JsonObject();
		});
		Methods.add("delfavorite", c -> {
			for (JsonElement e : c.data.getAsJsonArray("list")) {
				for (JsonObject f : c.store.where("favorites", "phone", c.phone)) {
					if (Store.str(e.getAsJsonObject(), "prodid").equals(Store.str(f, "prodid"))) {
						c.store.list("favorites").remove(f);
					}
				}
			}
			return new JsonObject();
		});
		Methods.add("prodcommlist", c -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject o : c.store.where("prodcomments", "prodid", c.str("prodid"))) {
				JsonObject m = new JsonObject();
				m.addProperty("commusernickname", Store.str(o, "name"));
				m.addProperty("commcontent", Store.str(o, "detail"));
				m.addProperty("commtime", Store.str(o, "time"));
				m.addProperty("score", Store.str(o, "score"));
				l.add(m);
			}
			JsonObject r = page(l, c.str("droptime"), c.str("number"));
			r.addProperty("comments", String.valueOf(l.size()));
			return r;
		});
	}

	/** 邻里店铺的下单（shoporderpayproduct 建单或取单）与付款准备（外部支付的替身回“未支付”，订单留在待付款） */
	static void registerOrder() {
		Methods.add("shoporderpayproduct", c -> {
			JsonObject o;
			if (c.str("orderid") != null) {
				o = myOrder(c, c.str("orderid"));
			} else {
				JsonArray list = new JsonArray();
				for (JsonElement e : c.data.getAsJsonArray("list")) {
					list.add(e);
				}
				o = order(c, list, "shop");
			}
			JsonObject u = c.user(), r = new JsonObject();
			JsonArray stores = new JsonArray(), estates = new JsonArray();
			int all = 0;
			for (JsonElement e : o.getAsJsonArray("items")) {
				JsonObject it = e.getAsJsonObject(), ch = new JsonObject(), parent = null;
				JsonObject s = c.store.find("shops", "shopid", Store.str(it, "storeid"));
				String storeid = s == null ? "0" : Store.str(s, "shopid");
				for (JsonElement p : stores) {
					parent = storeid.equals(Store.str(p.getAsJsonObject(), "storeid")) ? p.getAsJsonObject() : parent;
				}
				if (parent == null) {
					parent = new JsonObject();
					parent.addProperty("storeid", storeid);
					parent.addProperty("storename", s == null ? "周边商城" : Store.str(s, "shopname"));
					parent.add("list", new JsonArray());
					stores.add(parent);
				}
				ch.addProperty("prodid", Store.str(it, "prodid"));
				ch.addProperty("prodname", Store.str(it, "prodname"));
				ch.addProperty("prodcash", Store.str(it, "price"));
				ch.addProperty("prodnum", Store.str(it, "num"));
				ch.addProperty("produrl", Store.str(it, "pic"));
				ch.addProperty("storeid", storeid);
				parent.getAsJsonArray("list").add(ch);
				all += Integer.parseInt(Store.str(it, "num"));
			}
			for (JsonElement e : StartMethods.entity(c.store, u).getAsJsonArray("houses")) {
				JsonObject h = new JsonObject();
				h.addProperty("estatecode", Store.str(e.getAsJsonObject(), "housecode"));
				h.addProperty("estatename", Store.str(e.getAsJsonObject(), "housename"));
				estates.add(h);
			}
			r.add("list", stores);
			r.add("estates", estates);
			r.addProperty("voucherid", Store.str(o, "orderid"));
			r.addProperty("vouchercode", Store.str(o, "orderid"));
			r.addProperty("ordername", Store.str(o, "ordername"));
			r.addProperty("orderdate", Store.str(o, "orderdate"));
			r.addProperty("cost", Store.str(o, "cost"));
			r.addProperty("prodallnum", String.valueOf(all));
			r.addProperty("receivename", Store.str(u, "realname"));
			r.addProperty("receivephone", c.phone);
			r.addProperty("userusableamt", Store.str(u, "currency"));
			r.addProperty("rewardpoint", "0");
			r.addProperty("salepoint", "");
			r.addProperty("salemoney", "");
			return r;
		});
		Methods.add("prepayorderprocess2", c -> {
			JsonObject o = myOrder(c, c.str("vouchercode"));
			for (String k : new String[] { "receivename", "receivephone", "externalchannel" }) {
				o.addProperty(k, c.str(k));
			}
			o.addProperty("housecode", c.str("estatecode"));
			String store = Store.str(o, "storeid") == null ? "0" : Store.str(o, "storeid"); // 付款页把商城的商品记在店 "0"
			for (JsonElement e : c.data.has("list") ? c.data.getAsJsonArray("list") : new JsonArray()) { // 各店的配送方式与备注
				if (store.equals(Store.str(e.getAsJsonObject(), "storeid"))) {
					o.addProperty("distype", Store.str(e.getAsJsonObject(), "distype"));
					o.addProperty("desc", Store.str(e.getAsJsonObject(), "desc"));
				}
			}
			if ("1".equals(c.str("iscart"))) {
				uncart(c, o);
			}
			String pay = "orderid=" + Store.str(o, "orderid") + "&total_fee=" + c.str("outmoney");
			JsonObject r = new JsonObject();
			r.addProperty("alipayclient", pay);
			r.addProperty("wxpay", pay);
			r.addProperty("icbcpay", Store.str(o, "orderid"));
			r.addProperty("posmoney", c.str("outmoney"));
			return r;
		});
	}

	/** 开店与经营：店铺类型、邻居店列表（含自己的开店状态）、申请开店、我的小店、改店铺、商品的增改删与管理 */
	static void registerOwner() {
		Methods.add("storetypelist", c -> {
			JsonArray l = new JsonArray();
			JsonObject all = new JsonObject();
			all.addProperty("uid", "-1");
			all.addProperty("type", "全部");
			l.add(all);
			for (JsonObject t : c.store.where("storetypes", null, null)) {
				JsonObject b = new JsonObject();
				b.addProperty("uid", Store.str(t, "uid"));
				b.addProperty("type", Store.str(t, "name"));
				l.add(b);
			}
			JsonObject r = new JsonObject();
			r.add("list", l);
			r.add("nsort", new JsonArray());
			return r;
		});
		Methods.add("NeighborShopList", c -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject s : c.store.where("shops", "state", "1")) {
				if ("-1".equals(c.str("type")) || c.str("type").equals(Store.str(s, "storetype"))) {
					JsonObject b = storeBean(c.store, s);
					b.addProperty("uid", Store.str(s, "shopid"));
					b.addProperty("userid", Store.str(s, "owner"));
					b.addProperty("nickname", Store.str(b, "keepernickname"));
					b.addProperty("adments", Store.str(s, "brief"));
					b.add("list", new JsonArray());
					l.add(b);
				}
			}
			JsonObject r = page(l, "0", c.str("number")), mine = c.store.find("shops", "owner", c.phone);
			r.addProperty("updatetime", r.get("newtime").getAsString());
			r.addProperty("errtel", "057188880001");
			JsonArray my = new JsonArray();
			// snum：0 未开店，1 已开店，2 审核中，3 未通过（可重新开店）；店铺 state：0 审核中，1 开店，2 未通过（4 为平台店）
			String[] snum = { "2", "1", "3" };
			r.addProperty("snum", mine == null ? "0" : snum[Integer.parseInt(Store.str(mine, "state"))]);
			r.addProperty("backcontent", mine == null ? "" : Store.str(mine, "reason"));
			if (mine != null) {
				JsonObject m = new JsonObject();
				m.addProperty("uid", Store.str(mine, "shopid"));
				my.add(m);
			}
			r.add("myshop", my);
			return r;
		});
		Methods.add("applystore", c -> {
			JsonObject s = c.store.find("shops", "owner", c.phone);
			if (s != null && !"2".equals(Store.str(s, "state"))) {
				throw new Call.Fail("0311", "您已提交过开店申请");
			}
			if (s == null) {
				s = new JsonObject();
				s.addProperty("shopid", "S" + c.store.nextId());
				s.addProperty("owner", c.phone);
				c.store.add("shops", s);
			}
			for (String k : new String[] { "realname", "idnum", "alipay", "alipayname" }) {
				s.addProperty(k, c.str(k));
			}
			s.addProperty("shopname", c.str("storename"));
			s.addProperty("commcode", c.str("commcode"));
			s.addProperty("photo", image(c, c.str("storephoto")));
			s.addProperty("sign", Store.str(s, "photo"));
			s.addProperty("idphoto1", image(c, c.str("idphoto1")));
			s.addProperty("idphoto2", image(c, c.str("idphoto2")));
			s.addProperty("state", "0");
			s.addProperty("reason", "开店申请已提交，正在审核中");
			return new JsonObject();
		});
		Methods.add("NeighborShopDetail", c -> {
			JsonObject s = shop(c, c.str("uid")), owner = c.store.find("users", "phone", Store.str(s, "owner"));
			JsonObject r = new JsonObject();
			JsonArray l = new JsonArray();
			List<JsonObject> goods = c.store.where("goods", "shopid", Store.str(s, "shopid"));
			// type：1/2 上架先后，3/4 价格，5/6 销量；双数从低到高（箭头朝上），单数从高到低；-1 不排
			int t = Integer.parseInt(nz(c.str("type")));
			if (t > 2) {
				goods.sort(Comparator.comparingDouble(g -> Double.parseDouble(nz(Store.str(g, t > 4 ? "buys" : "curtprice")))));
			}
			if (t > 0 && t % 2 == 1) {
				Collections.reverse(goods);
			}
			for (JsonObject g : goods) {
				JsonObject b = new JsonObject();
				b.addProperty("uid", Store.str(g, "prodid"));
				b.addProperty("name", Store.str(g, "prodname"));
				b.addProperty("price", Store.str(g, "curtprice"));
				b.addProperty("pic", Store.str(g, "pic"));
				b.addProperty("nsortid", Store.str(g, "nsortid"));
				for (String k : new String[] { "stocks", "quotas", "brief" }) {
					b.addProperty(k, Store.str(g, k));
				}
				b.addProperty("buys", nz(Store.str(g, "buys")));
				b.addProperty("isoffline", "1");
				l.add(b);
			}
			r.add("list", l);
			r.addProperty("userid", Store.str(s, "owner"));
			r.addProperty("nick", Store.str(owner, "nickname"));
			r.addProperty("head", Store.str(owner, "potname"));
			r.addProperty("sname", Store.str(s, "shopname"));
			r.addProperty("adments", Store.str(s, "brief"));
			r.addProperty("scroll", Store.str(s, "photo"));
			r.addProperty("storephoto", Store.str(s, "sign"));
			r.addProperty("storetype", Store.str(s, "storetype"));
			r.addProperty("acctmoney", nz(Store.str(s, "money")));
			r.addProperty("pnum", "0");
			return r;
		});
		Methods.add("NeighborMyShop", c -> {
			JsonObject s = myShop(c), r = new JsonObject();
			int sold = 0;
			for (JsonObject g : c.store.where("goods", "shopid", Store.str(s, "shopid"))) {
				sold += Integer.parseInt(nz(Store.str(g, "buys")));
			}
			r.addProperty("storeid", Store.str(s, "shopid"));
			r.addProperty("storename", Store.str(s, "shopname"));
			r.addProperty("storebrief", Store.str(s, "brief"));
			r.addProperty("storetype", Store.str(s, "storetype"));
			r.addProperty("storephoto", Store.str(s, "photo"));
			r.addProperty("storesign", Store.str(s, "sign"));
			r.addProperty("thismonthsell", String.valueOf(sold));
			r.addProperty("allsell", String.valueOf(sold));
			r.addProperty("thismonthvisit", "0");
			r.addProperty("allvisit", "0");
			r.addProperty("thismonthmoney", nz(Store.str(s, "money")));
			r.addProperty("upmonthmoney", nz(Store.str(s, "money")));
			r.addProperty("thismonthpoint", "0");
			JsonArray types = new JsonArray();
			for (JsonObject t : c.store.where("storetypes", null, null)) {
				JsonObject b = new JsonObject();
				b.addProperty("typeid", Store.str(t, "uid"));
				b.addProperty("typename", Store.str(t, "name"));
				types.add(b);
			}
			r.add("typelist", types);
			r.add("prodtypes", StartMethods.array(c.store.where("prodtypes", "shopid", Store.str(s, "shopid"))));
			return r;
		});
		Methods.add("ModifyShop", c -> {
			JsonObject s = shop(c, c.str("storeid"));
			if (!c.phone.equals(Store.str(s, "owner"))) {
				throw new Call.Fail("0312", "不是您的店铺");
			}
			s.addProperty("shopname", c.str("storename"));
			s.addProperty("brief", c.str("storebrief"));
			if (!"-1".equals(c.str("storetype"))) {
				s.addProperty("storetype", c.str("storetype"));
			}
			if (!"-1".equals(c.str("storephoto"))) {
				s.addProperty("photo", image(c, c.str("storephoto")));
				s.addProperty("sign", Store.str(s, "photo"));
			}
			if (!"-1".equals(c.str("storesign"))) {
				s.addProperty("sign", image(c, c.str("storesign")));
			}
			return new JsonObject();
		});
		Methods.add("AddProduct", c -> {
			JsonObject s = myShop(c), g = new JsonObject();
			g.addProperty("prodid", "P" + c.store.nextId());
			g.addProperty("shopid", Store.str(s, "shopid"));
			g.addProperty("buys", "0");
			productFields(c, g);
			c.store.add("goods", g);
			JsonObject r = new JsonObject();
			r.addProperty("coda", Store.str(g, "prodid"));
			return r;
		});
		Methods.add("ChangeProduct", c -> {
			JsonObject g = myGoods(c, c.str("uid"));
			productFields(c, g);
			return new JsonObject();
		});
		Methods.add("DelProduct", c -> {
			c.store.list("goods").remove(myGoods(c, c.str("pid")));
			return new JsonObject();
		});
		Methods.add("prodmanage", c -> {
			JsonObject s = myShop(c);
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject g : c.store.where("goods", "shopid", Store.str(s, "shopid"))) {
				JsonObject b = new JsonObject();
				b.addProperty("prodid", Store.str(g, "prodid"));
				b.addProperty("prodname", Store.str(g, "prodname"));
				b.addProperty("prodtypeid", Store.str(g, "nsortid"));
				b.addProperty("price", Store.str(g, "curtprice"));
				b.addProperty("point", Store.str(g, "points"));
				b.addProperty("paychannnel", Store.str(g, "points") == null ? "1" : "2");
				b.addProperty("logo", Store.str(g, "pic"));
				b.addProperty("buys", nz(Store.str(g, "buys")));
				b.addProperty("isnew", "N");
				b.addProperty("iscommend", Store.str(g, "iscommend") == null ? "N" : Store.str(g, "iscommend"));
				for (String k : new String[] { "brief", "stocks", "quotas", "origprice", "promise", "delay" }) {
					b.addProperty(k, Store.str(g, k));
				}
				for (int i = 1; i <= 6; i++) {
					b.addProperty("param" + i, Store.str(g, "paramter" + i) == null ? "" : Store.str(g, "paramter" + i));
				}
				JsonArray photos = new JsonArray();
				for (JsonElement p : g.has("photos") ? g.getAsJsonArray("photos") : new JsonArray()) {
					JsonObject u = new JsonObject();
					u.addProperty("picid", p.getAsString());
					u.addProperty("prodpic", p.getAsString());
					photos.add(u);
				}
				b.add("photos", photos);
				l.add(b);
			}
			JsonObject r = page(l, c.str("droptime"), c.str("number"));
			r.add("prodlist", r.remove("list"));
			JsonArray types = new JsonArray();
			for (JsonObject t : c.store.where("prodtypes", "shopid", Store.str(s, "shopid"))) {
				JsonObject b = new JsonObject();
				b.addProperty("typeid", Store.str(t, "prodtypeid"));
				b.addProperty("typename", Store.str(t, "prodtypename"));
				types.add(b);
			}
			r.add("types", types);
			return r;
		});
		// 店主发货：idlist 里各件（subid）所在的待发货订单变为待收货，记下物流方式与单号
		Methods.add("confirmorder", c -> {
			for (JsonElement e : c.data.getAsJsonArray("idlist")) {
				String sid = Store.str(e.getAsJsonObject(), "sid");
				for (JsonObject o : c.store.where("orders", "state", "overhang")) {
					if (OrdersMethods.prod(c.store, o, sid) != null) {
						o.addProperty("state", "uponreceipt");
						o.addProperty("dvyflow", OrdersMethods.dvyName(c.str("code")));
						o.addProperty("dvyflowno", c.str("ordernum"));
					}
				}
			}
			JsonObject r = new JsonObject();
			r.addProperty("result", "发货成功");
			return r;
		});
		Methods.add("MyNeighborsShopMassage", c -> {
			List<JsonObject> l = new ArrayList<JsonObject>();
			JsonObject s = myShop(c);
			for (JsonObject o : c.store.where("orders", "storeid", Store.str(s, "shopid"))) {
				if (!"obligation".equals(Store.str(o, "state"))) {
					JsonObject b = new JsonObject();
					for (String k : new String[] { "orderid", "ordername", "orderdate", "cost", "money", "state" }) {
						b.addProperty(k, Store.str(o, k));
					}
					l.add(b);
				}
			}
			JsonObject r = page(l, "0", c.str("number"));
			r.addProperty("updatetime", r.get("newtime").getAsString());
			return r;
		});
	}

	/** 商品表单（增、改共用）：logo、photos 为 Base64 图，logo 为 -1、photos 里 picid 不为 -1 的保留原图 */
	static void productFields(Call c, JsonObject g) {
		g.addProperty("prodname", c.str("name"));
		g.addProperty("curtprice", c.str("price"));
		g.addProperty("nsortid", c.str("typeid"));
		g.addProperty("quotas", "-1".equals(c.str("quotas")) ? null : c.str("quotas"));
		for (String k : new String[] { "brief", "origprice", "stocks", "promise", "delay" }) {
			g.addProperty(k, c.str(k));
		}
		if (c.str("point") != null && !c.str("point").isEmpty()) {
			g.addProperty("points", c.str("point"));
		}
		if (c.str("iscommend") != null) {
			g.addProperty("iscommend", c.str("iscommend"));
		}
		for (int i = 1; i <= 6; i++) {
			if (c.data.has("param" + i)) {
				g.addProperty("paramter" + i, c.str("param" + i));
			}
		}
		if (c.data.has("photos")) {
			JsonArray photos = new JsonArray();
			for (JsonElement e : c.data.getAsJsonArray("photos")) {
				JsonObject p = e.getAsJsonObject();
				photos.add("-1".equals(Store.str(p, "picid")) ? image(c, Store.str(p, "photo")) : Store.str(p, "picid"));
			}
			g.add("photos", photos);
			g.addProperty("pic", photos.size() > 0 ? photos.get(0).getAsString() : null);
		}
		if (c.str("logo") != null && !"-1".equals(c.str("logo"))) {
			g.addProperty("pic", image(c, c.str("logo")));
		}
	}

	/** 存一张 Base64 图，返回它的图片名 */
	static String image(Call c, String data) {
		return c.store.upload("/shop/" + c.phone + "_" + c.store.nextId() + ".jpg", data);
	}

	static JsonObject myShop(Call c) throws Call.Fail {
		JsonObject s = c.store.find("shops", "owner", c.phone);
		if (s == null || !"1".equals(Store.str(s, "state"))) {
			throw new Call.Fail("0313", "您还没有开通店铺");
		}
		return s;
	}

	static JsonObject myGoods(Call c, String prodid) throws Call.Fail {
		JsonObject g = goods(c, prodid);
		if (!Store.str(myShop(c), "shopid").equals(Store.str(g, "shopid"))) {
			throw new Call.Fail("0312", "不是您店铺的商品");
		}
		return g;
	}

	static JsonObject shop(Call c, String shopid) throws Call.Fail {
		JsonObject s = c.store.find("shops", "shopid", shopid);
		if (s == null) {
			throw new Call.Fail("0310", "店铺不存在");
		}
		return s;
	}

	/** 店铺列表里一家店的样子 */
	static JsonObject storeBean(Store store, JsonObject s) {
		JsonObject b = new JsonObject(), owner = store.find("users", "phone", Store.str(s, "owner"));
		JsonObject comm = store.find("communities", "commcode", Store.str(s, "commcode"));
		int sold = 0;
		List<JsonObject> goods = store.where("goods", "shopid", Store.str(s, "shopid"));
		for (JsonObject g : goods) {
			sold += Integer.parseInt(nz(Store.str(g, "buys")));
		}
		b.addProperty("storeid", Store.str(s, "shopid"));
		b.addProperty("storename", Store.str(s, "shopname"));
		b.addProperty("storephoto", Store.str(s, "photo"));
		b.addProperty("storesign", Store.str(s, "sign"));
		b.addProperty("sortid", Store.str(s, "storetype"));
		b.addProperty("keeperid", Store.str(s, "owner"));
		b.addProperty("keepernickname", Store.str(owner, "nickname"));
		b.addProperty("keeperphoto", Store.str(owner, "potname"));
		b.addProperty("communityname", Store.str(comm, "commname"));
		b.addProperty("prodnum", String.valueOf(goods.size()));
		b.addProperty("selloutnum", String.valueOf(sold));
		b.addProperty("commnum", "0");
		b.addProperty("badcomm", "0");
		b.addProperty("visitnum", "0");
		return b;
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
		b.addProperty("quotas", Store.str(g, "quotas") == null ? "" : Store.str(g, "quotas"));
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
		int pieces = 0;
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
			pieces += Integer.parseInt(num);
			cost = cost.add(new BigDecimal(nz(Store.str(it, "price"))).multiply(new BigDecimal(num)));
			name = name == null ? Store.str(it, "prodname") : name + "等";
			items.add(it);
		}
		o.addProperty("orderid", "D" + now() + c.store.nextId());
		o.addProperty("phone", c.phone);
		o.addProperty("commcode", c.str("commcode"));
		o.addProperty("ordertype", type);
		o.addProperty("ordername", name);
		o.addProperty("productnum", String.valueOf(pieces));
		o.addProperty("orderdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		o.addProperty("cost", cost.setScale(2).toPlainString());
		o.addProperty("money", cost.setScale(2).toPlainString());
		o.addProperty("points", points.toPlainString());
		o.addProperty("integration", "0");
		o.addProperty("state", "obligation");
		o.addProperty("storeid", items.size() > 0 ? Store.str(items.get(0).getAsJsonObject(), "storeid") : null);
		for (String k : new String[] { "desc", "dvyflow", "dvyflowno" }) { // 备注、物流方式与单号，填上前为空
			o.addProperty(k, "");
		}
		o.add("items", items);
		c.store.add("orders", o);
		return o;
	}

	/** 付款后：商品减库存、加销量 */
	static void sold(Call c, JsonObject o) {
		for (JsonElement e : o.getAsJsonArray("items")) {
			JsonObject g = c.store.find("goods", "prodid", Store.str(e.getAsJsonObject(), "prodid"));
			if (g != null) {
				int n = Integer.parseInt(Store.str(e.getAsJsonObject(), "num"));
				g.addProperty("stocks", String.valueOf(Integer.parseInt(Store.str(g, "stocks")) - n));
				g.addProperty("buys", String.valueOf(Integer.parseInt(nz(Store.str(g, "buys"))) + n));
			}
		}
	}

	/** 下单的商品移出购物车 */
	static void uncart(Call c, JsonObject o) {
		for (JsonElement e : o.getAsJsonArray("items")) {
			for (JsonObject it : c.store.where("carts", "phone", c.phone)) {
				if (Store.str(it, "prodid").equals(Store.str(e.getAsJsonObject(), "prodid"))) {
					c.store.list("carts").remove(it);
				}
			}
		}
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
