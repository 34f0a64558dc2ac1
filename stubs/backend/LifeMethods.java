/* 后台替身（backend replacement）：社区生活部分的接口（社区活动与报名、场地租用、房屋租售、访客通行、快递柜、门禁与访客二维码、抽奖、社区周边），以及门禁服务器（/access-control/） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

final class LifeMethods {
	private static final Random RANDOM = new Random();

	static void register() {
		// 社区活动
		Methods.add("communityActivity", c -> page(c.store.where("activities", "commcode", c.str("commcode")), c, "uid"));
		Methods.add("actyview", c -> {
			JsonObject a = found(c.store.find("activities", "uid", c.str("uid")), "活动不存在");
			JsonObject r = a.deepCopy();
			r.addProperty("publishdate", Store.str(a, "time"));
			r.addProperty("nownum", String.valueOf(c.store.where("enrollpersons", "actyuid", Store.str(a, "uid")).size()));
			return r;
		});
		Methods.add("actyapply", c -> {
			JsonObject a = found(c.store.find("activities", "uid", c.str("uid")), "活动不存在");
			return list(a.getAsJsonArray("costs"));
		});
		Methods.add("actyapplysubmit", c -> {
			JsonArray persons = c.data.getAsJsonArray("list");
			JsonObject e = enroll(c, c.str("uid"), c.str("housecode"), c.str("linkname"), c.str("linktel"), persons);
			JsonObject r = new JsonObject();
			r.addProperty("enrollid", Store.str(e, "enrollid"));
			return r;
		});
		Methods.add("actymylist", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject e : c.store.where("enrolls", "phone", c.phone)) {
				JsonObject a = c.store.find("activities", "uid", Store.str(e, "actyuid"));
				JsonObject h = e.deepCopy();
				h.addProperty("uid", Store.str(e, "enrollid"));
				for (String k : new String[] { "title", "place", "type", "activityendtime", "time" }) {
					h.addProperty(k, Store.str(a, k));
				}
				h.addProperty("activitybegintime", Store.str(a, "activitytime"));
				h.addProperty("ordertime", Store.str(e, "time"));
				out.add(0, h);
			}
			return page(out, c, "uid");
		});
		Methods.add("actymydetail", c -> {
			JsonObject e = found(c.store.find("enrolls", "enrollid", c.str("uid")), "报名不存在");
			JsonObject r = new JsonObject();
			for (String k : new String[] { "enrollid", "housecode", "linkname", "linktel" }) {
				r.addProperty(k, Store.str(e, k));
			}
			r.addProperty("uid", c.str("uid"));
			r.add("list", array(c.store.where("enrollpersons", "enrollid", Store.str(e, "enrollid"))));
			return r;
		});
		Methods.add("myactivitydel", c -> {
			JsonObject e = found(c.store.find("enrolls", "enrollid", c.str("uid")), "报名不存在");
			c.store.list("enrolls").remove(e);
			for (JsonObject p : c.store.where("enrollpersons", "enrollid", c.str("uid"))) {
				c.store.list("enrollpersons").remove(p);
			}
			return null;
		});

		// 场地租用
		Methods.add("plclist", c -> list(array(c.store.where("places", "commcode", c.str("commcode")))));
		Methods.add("plcdatetype", c -> {
			found(c.store.find("places", "uid", c.str("uid")), "场地不存在");
			JsonArray days = new JsonArray();
			Calendar cal = Calendar.getInstance();
			for (int i = 0; i < 7; i++) {
				JsonObject d = new JsonObject();
				d.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
				days.add(d);
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
			return list(days);
		});
		Methods.add("placeDateDetailList", c -> {
			JsonObject p = found(c.store.find("places", "uid", c.str("uid")), "场地不存在");
			JsonArray slots = new JsonArray();
			int i = 0;
			for (JsonElement t : p.getAsJsonArray("slots")) {
				JsonObject s = t.getAsJsonObject().deepCopy();
				String id = Store.str(p, "uid") + "_" + c.str("date") + "_" + i++;
				s.addProperty("reserveid", id);
				s.addProperty("state", c.store.find("reservations", "reserveid", id) == null ? "Y" : "N");
				slots.add(s);
			}
			return list(slots);
		});
		Methods.add("plcmylist", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : c.store.where("orders", "phone", c.phone)) {
				if ("plc".equals(Store.str(o, "ordertype"))) {
					JsonObject h = o.deepCopy();
					h.addProperty("uid", Store.str(o, "orderid"));
					h.addProperty("ordertime", Store.str(o, "orderdate"));
					h.addProperty("status", "obligation".equals(Store.str(o, "state")) ? "00" : "02");
					out.add(0, h);
				}
			}
			return page(out, c, "uid");
		});
		Methods.add("plcmydetail", c -> {
			JsonObject o = found(c.store.find("orders", "orderid", c.str("uid")), "订单不存在");
			JsonObject r = new JsonObject();
			r.addProperty("uid", c.str("uid"));
			r.addProperty("productname", Store.str(o, "ordername"));
			r.addProperty("orderdate", Store.str(o, "orderdate"));
			r.addProperty("costmoney", Store.str(o, "money"));
			r.add("list", array(c.store.where("reservations", "orderid", c.str("uid"))));
			return r;
		});
		Methods.add("ddintegrationrule", c -> list(array(c.store.where("integrationrules", "ruletype", c.str("ruletype")))));
		// 删除订单，放开它预订的场地时段
		Methods.add("DeleteOrder", c -> {
			c.store.list("orders").remove(found(c.store.find("orders", "orderid", c.str("orderid")), "订单不存在"));
			for (JsonObject s : c.store.where("reservations", "orderid", c.str("orderid"))) {
				c.store.list("reservations").remove(s);
			}
			JsonObject r = new JsonObject();
			r.addProperty("orderid", c.str("orderid"));
			return r;
		});

		// 房屋租售
		Methods.add("HouseList", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject h : c.store.where("rentHouses", "type", c.str("type"))) {
				if (c.str("commcode").equals(Store.str(h, "commcode"))) {
					out.add(0, h);
				}
			}
			return page(out, c, "uid");
		});
		Methods.add("husview", c -> {
			JsonObject h = found(c.store.find("rentHouses", "uid", c.str("uid")), "房源不存在");
			JsonObject r = new JsonObject();
			r.addProperty("detail", Store.str(h, "remark"));
			r.add("list", h.get("photos"));
			return r;
		});
		Methods.add("publishHouseInfos", c -> {
			JsonObject h = new JsonObject();
			h.addProperty("uid", "F" + c.store.nextId());
			for (String k : new String[] { "commcode", "type", "title", "address", "housetype", "area", "floordesc", "remark", "cost", "orientation", "linkman" }) {
				h.addProperty(k, c.str(k));
			}
			h.addProperty("community", c.str("houseS"));
			h.addProperty("phone", c.str("linktel"));
			h.addProperty("mode", name(c.store, "paymodes", c.str("mode")));
			h.addProperty("fitment", name(c.store, "fitments", c.str("fitment")));
			JsonArray photos = new JsonArray();
			for (JsonElement e : c.data.getAsJsonArray("photos")) {
				JsonObject b = new JsonObject();
				b.addProperty("pholist", c.store.upload("/house/" + c.store.nextId() + ".jpg", Store.str(e.getAsJsonObject(), "photo")));
				b.addProperty("pholistdesc", "");
				photos.add(b);
			}
			h.add("photos", photos);
			h.addProperty("potname", photos.size() > 0 ? Store.str(photos.get(0).getAsJsonObject(), "pholist") : "");
			c.store.add("rentHouses", h);
			return null;
		});

		// 访客通行
		Methods.add("visitorpassage", c -> {
			JsonObject h = found(c.store.find("houses", "housecode", c.str("housecode")), "房产不存在");
			JsonObject v = new JsonObject();
			for (String k : new String[] { "visitorname", "visitorsex", "reasonid", "validityid", "housecode" }) {
				v.addProperty(k, c.str(k));
			}
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(c.str("validityid")));
			v.addProperty("uid", "V" + c.store.nextId());
			v.addProperty("phone", c.phone);
			v.addProperty("housename", Store.str(h, "housename"));
			v.addProperty("visitortime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime()));
			v.addProperty("password", String.format("%06d", RANDOM.nextInt(1000000)));
			v.addProperty("status", "0");
			c.store.add("visitors", v);
			JsonObject r = new JsonObject();
			r.addProperty("password", Store.str(v, "password"));
			return r;
		});
		Methods.add("visitorhislist", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject v : c.store.where("visitors", "phone", c.phone)) {
				out.add(0, v);
			}
			return page(out, c, "uid");
		});

		// 快递柜
		Methods.add("expressBoxlist", c -> {
			int[] n = new int[3];
			JsonArray l = new JsonArray();
			for (JsonObject p : parcels(c)) {
				String s = Store.str(p, "fetchstatus");
				n[Integer.parseInt(s)]++;
				if (s.equals(c.str("state"))) {
					l.add(p);
				}
			}
			JsonObject r = list(l);
			r.addProperty("unfetchcount", String.valueOf(n[0]));
			r.addProperty("fetchedcount", String.valueOf(n[1]));
			r.addProperty("overduecount", String.valueOf(n[2]));
			return r;
		});
		Methods.add("expressBoxlistDetail", c -> {
			JsonArray l = new JsonArray();
			for (JsonObject p : parcels(c)) {
				if (Store.str(p, "uid").equals(c.str("uid"))) {
					l.add(p);
				}
			}
			return list(l);
		});
		Methods.add("expressBoxBindTellist", c -> list(array(bindings(c))));
		Methods.add("expressphonesms", c -> {
			JsonObject s = new JsonObject();
			s.addProperty("phone", c.str("expressphone"));
			s.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
			c.store.add("smscodes", s);
			return null;
		});
		Methods.add("expressBoxAddBindTellist", c -> {
			String tel = c.str("expressphone");
			JsonObject s = null;
			for (JsonObject o : c.store.where("smscodes", "phone", tel)) {
				s = o;
			}
			if (s == null || !Store.str(s, "code").equals(c.str("validationcode"))) {
				throw new Call.Fail("0401", "验证码错误");
			}
			for (JsonObject b : bindings(c)) {
				if (tel.equals(Store.str(b, "exphone"))) {
					throw new Call.Fail("0402", "该手机号已绑定");
				}
			}
			JsonObject b = new JsonObject();
			b.addProperty("uid", "B" + c.store.nextId());
			b.addProperty("userid", c.phone);
			b.addProperty("exphone", tel);
			c.store.add("expressbinds", b);
			JsonObject r = new JsonObject();
			r.addProperty("uid", Store.str(b, "uid"));
			r.addProperty("newphone", tel);
			return r;
		});
		Methods.add("expressBoxDeleteBindTellist", c -> {
			JsonObject b = found(c.store.find("expressbinds", "uid", c.str("uid")), "绑定不存在");
			c.store.list("expressbinds").remove(b);
			return list(array(bindings(c)));
		});

		// 访客开门二维码
		Methods.add("myCommuintyList", c -> {
			JsonArray l = new JsonArray();
			for (JsonElement code : c.user().getAsJsonArray("houses")) {
				JsonObject h = c.store.find("houses", "housecode", code.getAsString());
				if (c.str("commcode").equals(Store.str(h, "commcode"))) {
					l.add(h);
				}
			}
			return list(l);
		});
		Methods.add("myTwoDimensional", c -> {
			found(c.store.find("houses", "housecode", c.str("housecode")), "房产不存在");
			JsonObject p = new JsonObject();
			p.addProperty("qrcode", "DOOR:" + c.str("housecode") + ":" + String.format("%08d", RANDOM.nextInt(100000000)));
			p.addProperty("housecode", c.str("housecode"));
			p.addProperty("phone", c.phone);
			p.addProperty("time", now());
			c.store.add("doorpasses", p);
			return p;
		});

		// 抽奖
		Methods.add("lotteryrulepoint", c -> {
			JsonObject r = new JsonObject();
			r.addProperty("mypoint", Store.str(c.user(), "integration"));
			r.addProperty("rulepoint", Store.str(c.store.list("lottery").get(0).getAsJsonObject(), "rulepoint"));
			return r;
		});
		Methods.add("lotteryintegration", c -> {
			JsonObject u = c.user(), rule = c.store.list("lottery").get(0).getAsJsonObject();
			int cost = Integer.parseInt(Store.str(rule, "rulepoint"));
			if (Integer.parseInt(Store.str(u, "integration")) < cost) {
				throw new Call.Fail("0501", "积分不足，无法抽奖");
			}
			addPoints(u, -cost);
			JsonArray prizes = rule.getAsJsonArray("prizes");
			JsonObject prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject();
			addPoints(u, Integer.parseInt(Store.str(prize, "point")));
			JsonObject r = new JsonObject();
			r.addProperty("type", Store.str(prize, "type"));
			r.addProperty("message", Store.str(prize, "message"));
			r.addProperty("mypoint", Store.str(u, "integration"));
			JsonObject d = r.deepCopy();
			d.addProperty("phone", c.phone);
			d.addProperty("time", now());
			c.store.add("draws", d);
			return r;
		});

		// 扫码：社区里的植物或设备
		Methods.add("ozztwocode", c -> {
			JsonObject q = found(c.store.find("qrcodes", "ozzcode", c.str("ozzcode")), "没有该二维码的信息");
			if ("flower".equals(Store.str(q, "kind"))) {
				JsonObject r = list(array(java.util.Collections.singletonList(q)));
				r.addProperty("commcode", Store.str(q, "commcode"));
				return r;
			}
			return q;
		});

		// 社区周边
		Methods.add("areatype", c -> {
			JsonObject r = new JsonObject();
			r.add("type", c.store.list("areatypes"));
			r.add("sort", c.store.list("areasorts"));
			r.add("ordersort", new JsonArray());
			return r;
		});
		Methods.add("arealist", c -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject a : c.store.where("areas", "commcode", c.str("commcode"))) {
				if ("-1".equals(c.str("uid")) || (c.str("pid").equals(Store.str(a, "pid")) && c.str("uid").equals(Store.str(a, "typeuid")))) {
					out.add(a);
				}
			}
			return page(out, c, "uid");
		});
		Methods.add("areaview", c -> {
			JsonObject a = found(c.store.find("areas", "uid", c.str("uid")), "商家不存在");
			JsonObject r = new JsonObject();
			r.addProperty("detail", Store.str(a, "detail"));
			r.add("list", a.get("photos"));
			return r;
		});
	}

	/**
	 * 报名网页 ENROLLS?aid=&phone=&commcode= 与修改报名网页 pageModify?pid=&phone=：GET 回网页，网页的脚本把表单
	 * （person：报名人员，“,”分隔）POST 回同一地址，把应答交给 App 的 aliasesForJs。报名：免费活动回 0001（报名完成，
	 * 加 10 积分），收费活动回 0000 与费用明细；修改：回 code 与改后的 person。
	 */
	static void page(HttpExchange ex, Store store) throws IOException {
		java.util.Map<String, String> q = Backend.form(ex);
		boolean enroll = ex.getRequestURI().getPath().endsWith("ENROLLS");
		JsonObject out = new JsonObject();
		String type = "text/html";
		String text = "<html><body><form><input name=\"person\"/></form><script>function send(){var x=new XMLHttpRequest();"
				+ "x.open('POST',location.href,false);x.send('person='+encodeURIComponent(document.forms[0].person.value));"
				+ "aliasesForJs." + (enroll ? "reciveJs" : "reciveJsForUpdate") + "(x.responseText);}"
				+ "function initValues(){send()}function enrollInfo(){send()}function formSub(){send()}"
				+ "function showInfo(){}function returnButton(){}</script></body></html>";
		if ("POST".equals(ex.getRequestMethod())) {
			type = "application/json";
			Call c = new Call("page", q.get("phone"), new JsonObject(), store);
			try {
				out.addProperty("code", "0000");
				out.add("rltData", enroll ? enrollPage(c, q, out) : modifyPage(c, q, out));
			} catch (Call.Fail f) {
				out.addProperty("code", f.code);
				out.addProperty("errmsg", f.getMessage());
			}
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			out.addProperty("phone", c.phone);
			out.addProperty("resptime", time);
			out.addProperty("vsign", Backend.md5Times(c.phone + time, 1));
			out.addProperty("point", c.point);
			text = out.toString();
		}
		Backend.send(ex, 200, type + ";charset=UTF-8", text);
	}

	private static JsonObject enrollPage(Call c, java.util.Map<String, String> q, JsonObject out) throws Call.Fail {
		JsonObject a = found(c.store.find("activities", "uid", q.get("aid")), "活动不存在");
		JsonObject u = c.user();
		JsonArray persons = new JsonArray();
		for (String name : q.get("person").split(",")) {
			JsonObject p = a.getAsJsonArray("costs").get(0).getAsJsonObject().deepCopy();
			p.addProperty("name", name.trim());
			persons.add(p);
		}
		JsonArray houses = u.getAsJsonArray("houses");
		JsonObject e = enroll(c, q.get("aid"), houses.size() > 0 ? houses.get(0).getAsString() : "", Store.str(u, "nickname"), c.phone, persons);
		JsonObject r = new JsonObject();
		r.addProperty("housecode", Store.str(e, "housecode"));
		r.addProperty("person", q.get("person"));
		r.addProperty("enrollid", Store.str(e, "enrollid"));
		JsonArray items = new JsonArray();
		for (JsonElement p : persons) {
			JsonObject i = new JsonObject();
			i.addProperty("name", Store.str(p.getAsJsonObject(), "name"));
			i.addProperty("costname", Store.str(p.getAsJsonObject(), "costname"));
			i.addProperty("cost", Store.str(p.getAsJsonObject(), "costmoney"));
			items.add(i);
		}
		r.add("list", items);
		if (Double.parseDouble(Store.str(e, "cost")) == 0) {
			c.point = "10";
			addPoints(u, 10);
			out.addProperty("code", "0001");
		}
		return r;
	}

	private static JsonElement modifyPage(Call c, java.util.Map<String, String> q, JsonObject out) throws Call.Fail {
		JsonObject p = found(c.store.find("enrollpersons", "uid", q.get("pid")), "报名人员不存在");
		p.addProperty("name", q.get("person"));
		p.addProperty("person", q.get("person"));
		out.addProperty("person", q.get("person"));
		return null;
	}

	/** 下单（ddorderpayproduct）：场地（ordertype plc）的时段记为已预订；订单待付款 */
	static JsonObject order(Call c) throws Call.Fail {
		JsonObject u = c.user();
		String id = "PL" + c.store.nextId();
		String name = "";
		for (JsonElement e : c.data.getAsJsonArray("list")) {
			String pid = Store.str(e.getAsJsonObject(), "productid");
			if ("plc".equals(c.str("ordertype"))) {
				if (c.store.find("reservations", "reserveid", pid) != null) {
					throw new Call.Fail("0301", "该时段已被预订");
				}
				String[] k = pid.split("_");
				JsonObject p = c.store.find("places", "uid", k[0]);
				JsonObject s = p.getAsJsonArray("slots").get(Integer.parseInt(k[2])).getAsJsonObject().deepCopy();
				s.addProperty("reserveid", pid);
				s.addProperty("placedate", k[1]);
				s.addProperty("orderid", id);
				c.store.add("reservations", s);
				name = Store.str(p, "name");
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("orderid", id);
		o.addProperty("phone", c.phone);
		o.addProperty("ordertype", c.str("ordertype"));
		o.addProperty("ordername", name);
		o.addProperty("orderdate", now());
		o.addProperty("state", "obligation");
		for (String k : new String[] { "commcode", "housecode", "cost", "money", "integration", "ruleid", "enrollid" }) {
			o.addProperty(k, c.str(k));
		}
		o.add("list", c.data.get("list"));
		c.store.add("orders", o);
		JsonObject r = o.deepCopy();
		r.remove("list");
		r.addProperty("needalipay", "Y");
		r.addProperty("alipayclient", "out_trade_no=\"" + id + "\"&subject=\"" + name + "\"&total_fee=\"" + c.str("money") + "\"");
		r.addProperty("userusableamt", Store.str(u, "currency"));
		return r;
	}

	/** 门禁服务器：getDoorInfo 按扫描到的蓝牙设备认出门，openDoor 开门并记下 */
	static void door(HttpExchange ex, Store store) throws IOException {
		String data = Backend.form(ex).getOrDefault("data", "{}");
		JsonObject in = JsonParser.parseString(data).getAsJsonObject(), out = new JsonObject();
		out.addProperty("resultCode", "803");
		if (ex.getRequestURI().getPath().endsWith("/getDoorInfo")) {
			int best = Integer.MIN_VALUE;
			for (JsonElement e : in.getAsJsonArray("data")) {
				JsonObject d = store.find("doors", "mac", Store.str(e.getAsJsonObject(), "mac"));
				int rssi = e.getAsJsonObject().get("rssi").getAsInt();
				if (d != null && rssi > best) {
					best = rssi;
					out = d.deepCopy();
					out.addProperty("resultCode", "800");
				}
			}
		} else {
			JsonObject d = store.find("doors", "doorNo", Store.str(in, "doorNo"));
			if (d == null || !Store.str(d, "engNo").equals(Store.str(in, "engNo"))) {
				out.addProperty("resultCode", "802");
			} else {
				JsonObject o = in.deepCopy();
				o.addProperty("time", now());
				store.add("dooropens", o);
				out.addProperty("resultCode", "800");
			}
		}
		Backend.send(ex, 200, "application/json;charset=UTF-8", out.toString());
	}

	/** 一次报名：报名记录与每个报名人员，人数算进活动 */
	private static JsonObject enroll(Call c, String aid, String housecode, String linkname, String linktel, JsonArray persons) throws Call.Fail {
		JsonObject a = found(c.store.find("activities", "uid", aid), "活动不存在");
		int limit = Integer.parseInt(Store.str(a, "applynum"));
		if (c.store.where("enrollpersons", "actyuid", aid).size() + persons.size() > limit) {
			throw new Call.Fail("0201", "报名人数已满");
		}
		JsonObject e = new JsonObject();
		e.addProperty("enrollid", "N" + c.store.nextId());
		e.addProperty("actyuid", aid);
		e.addProperty("phone", c.phone);
		e.addProperty("housecode", housecode);
		e.addProperty("linkname", linkname);
		e.addProperty("linktel", linktel);
		e.addProperty("time", now());
		double cost = 0;
		for (JsonElement p : persons) {
			JsonObject o = p.getAsJsonObject().deepCopy();
			o.addProperty("uid", "P" + c.store.nextId());
			o.addProperty("enrollid", Store.str(e, "enrollid"));
			o.addProperty("actyuid", aid);
			o.addProperty("codename", Store.str(o, o.has("costname") ? "costname" : "costName"));
			o.addProperty("person", Store.str(o, "name"));
			String m = Store.str(o, "costmoney");
			cost += m == null || m.isEmpty() ? 0 : Double.parseDouble(m);
			c.store.add("enrollpersons", o);
		}
		e.addProperty("cost", String.valueOf(cost));
		e.addProperty("money", String.valueOf(cost));
		e.addProperty("integration", "0");
		e.addProperty("status", cost > 0 ? "00" : "02");
		e.addProperty("ismodify", "1");
		c.store.add("enrolls", e);
		return e;
	}

	/** 一页：updatetime 为上一页末条的键时接着往后取，否则取第一页；number 为每页条数 */
	private static JsonObject page(List<JsonObject> all, Call c, String key) {
		int start = 0, n = c.str("number") == null ? 30 : Integer.parseInt(c.str("number"));
		String after = c.str("updatetime");
		for (int i = 0; after != null && !"-1".equals(after) && i < all.size(); i++) {
			if (after.equals(Store.str(all.get(i), key))) {
				start = i + 1;
			}
		}
		List<JsonObject> part = all.subList(start, Math.min(all.size(), start + n));
		JsonObject r = list(array(part));
		r.addProperty("allnum", String.valueOf(all.size()));
		r.addProperty("newtime", all.isEmpty() ? "-1" : Store.str(all.get(0), key));
		r.addProperty("updatetime", part.isEmpty() ? after : Store.str(part.get(part.size() - 1), key));
		return r;
	}

	private static List<JsonObject> bindings(Call c) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		JsonObject own = new JsonObject();
		own.addProperty("uid", "self");
		own.addProperty("exphone", c.phone);
		l.add(own);
		l.addAll(c.store.where("expressbinds", "userid", c.phone));
		return l;
	}

	/** 绑定的手机号收的快件 */
	private static List<JsonObject> parcels(Call c) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject b : bindings(c)) {
			l.addAll(c.store.where("parcels", "fetchtel", Store.str(b, "exphone")));
		}
		return l;
	}

	private static void addPoints(JsonObject u, int n) {
		u.addProperty("integration", String.valueOf(Integer.parseInt(Store.str(u, "integration")) + n));
	}

	/** 编码在种子集合里的名称（付款方式、装修） */
	private static String name(Store store, String coll, String code) {
		JsonObject o = store.find(coll, "code", code);
		return o == null ? code : Store.str(o, "name");
	}

	private static JsonObject found(JsonObject o, String msg) throws Call.Fail {
		if (o == null) {
			throw new Call.Fail("0200", msg);
		}
		return o;
	}

	private static JsonObject list(JsonArray a) {
		JsonObject r = new JsonObject();
		r.add("list", a);
		return r;
	}

	private static JsonArray array(List<JsonObject> l) {
		return StartMethods.array(l);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
