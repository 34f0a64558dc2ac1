/* 后台替身（backend replacement）：启动与账户部分的接口（登录、社区列表与切换、广告条及其网页、系统消息数、我的、生活管家） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class StartMethods {

	static void register() {
		Methods.add("login", c -> {
			JsonObject e = entity(c.store, checked(c));
			e.addProperty("sdkurl", c.host); // 门禁服务器地址（host:port）就是本后台
			return e;
		});
		Methods.add("basecommchange", c -> {
			JsonObject u = checked(c);
			if (c.store.find("communities", "commcode", c.str("commcode")) == null) {
				throw new Call.Fail("0104", "社区不存在");
			}
			u.addProperty("commcode", c.str("commcode"));
			return entity(c.store, u);
		});
		Methods.add("basecomm", c -> {
			JsonObject r = new JsonObject();
			r.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			r.add("list", c.store.list("communities"));
			JsonObject u = c.store.find("users", "phone", c.phone);
			r.add("bindinglist", u == null ? new JsonArray() : entity(c.store, u).get("bindinglist"));
			return r;
		});
		Methods.add("getbannerlist", c -> {
			JsonObject r = new JsonObject();
			JsonArray list = new JsonArray();
			for (JsonObject b : c.store.where("banners", "type", c.str("type"))) {
				JsonObject o = b.deepCopy();
				if (!Store.str(b, "url").isEmpty()) {
					o.addProperty("url", "http://" + c.host + Store.str(b, "url")); // 广告页由本后台给出
				}
				list.add(o);
			}
			r.add("list", list);
			return r;
		});
		Methods.add("systemnumber", c -> {
			JsonObject r = new JsonObject();
			r.addProperty("num", Store.str(c.user(), "sysnum"));
			return r;
		});
		Methods.add("ddmainmes", c -> {
			JsonObject u = c.user(), r = new JsonObject();
			JsonObject shop = c.store.find("shops", "owner", c.phone);
			r.addProperty("storestate", shop == null ? "0" : Store.str(shop, "state"));
			r.addProperty("celltel", c.phone);
			r.addProperty("reasontext", "");
			for (String state : new String[] { "uncomment", "obligation", "overhang", "uponreceipt" }) {
				int n = 0;
				for (JsonObject o : c.store.where("orders", "phone", c.phone)) {
					n += state.equals(Store.str(o, "state")) ? 1 : 0;
				}
				r.addProperty(state, String.valueOf(n));
			}
			int all = Integer.parseInt(Store.str(u, "allintegration")), next = all;
			String grade = "";
			for (JsonObject g : c.store.where("grades", null, null)) { // 由低到高
				int min = Integer.parseInt(Store.str(g, "min"));
				if (min <= all) {
					grade = Store.str(g, "name");
				} else if (next == all) {
					next = min;
				}
			}
			r.addProperty("curgrade", grade);
			r.addProperty("allintegration", String.valueOf(all));
			r.addProperty("nextintegration", String.valueOf(next));
			r.addProperty("integration", Store.str(u, "integration"));
			r.addProperty("currency", Store.str(u, "currency"));
			return r;
		});
		Methods.add("ddavatarmes", c -> {
			JsonObject u = c.user(), r = new JsonObject();
			u.addProperty("potname", c.store.upload("/avatar/" + c.phone + "_" + c.store.nextId() + ".jpg", c.str("photo")));
			r.addProperty("name", Store.str(u, "potname"));
			r.addProperty("commcode", Store.str(u, "commcode"));
			return r;
		});
		Methods.add("lifeinfo", c -> {
			JsonObject s = c.store.find("staff", "phone", c.phone);
			if (s == null) {
				throw new Call.Fail("0105", "您不是生活管家");
			}
			JsonObject r = s.deepCopy();
			r.addProperty("complaint", String.valueOf(c.store.where("complaints", "pid", Store.str(s, "pid")).size()));
			r.addProperty("repair", String.valueOf(c.store.where("repairs", "pid", Store.str(s, "pid")).size()));
			return r;
		});
	}

	/** 广告条的网页：按地址找到广告条，显示它的标题 */
	static void bannerPage(HttpExchange ex, Store store) throws IOException {
		JsonObject b = store.find("banners", "url", ex.getRequestURI().getPath());
		Backend.send(ex, b == null ? 404 : 200, "text/html; charset=utf-8", "<html><body>" + (b == null ? "" : Store.str(b, "title")) + "</body></html>");
	}

	/** 首页与生活顾问的网页（ddHtml）：type 1 是社区的名字与它的通知，type 2 是那位管家的名字与口号 */
	static void ddHtml(HttpExchange ex, Store store) throws IOException {
		Map<String, String> q = Backend.form(ex);
		StringBuilder body = new StringBuilder();
		if ("2".equals(q.get("type"))) {
			JsonObject s = store.find("staff", "pid", q.get("pid"));
			if (s != null) {
				body.append("<h3>").append(Store.str(s, "name")).append("</h3><p>").append(Store.str(s, "slogan")).append("</p>");
			}
		} else {
			JsonObject comm = store.find("communities", "commcode", q.get("commcode"));
			if (comm != null) {
				body.append("<h3>").append(Store.str(comm, "commname")).append("</h3>");
				for (JsonObject n : store.where("notices", "commcode", q.get("commcode"))) {
					if (Store.str(n, "type") == null) {
						body.append("<p>").append(Store.str(n, "title")).append("</p>");
					}
				}
			}
		}
		Backend.send(ex, body.length() == 0 ? 404 : 200, "text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
	}

	/** 规则网页 /html/<名字>.html：积分规则读 integrationrules，会员等级读 grades，其余读 pages 里的标题与一行说明 */
	static void rulePage(HttpExchange ex, Store store) throws IOException {
		String name = ex.getRequestURI().getPath().replaceFirst("^/html/(.*)\\.html$", "$1");
		StringBuilder body = new StringBuilder();
		if (name.equals("integration_rule")) {
			body.append("<h3>积分规则</h3>");
			for (JsonObject r : store.where("integrationrules", null, null)) {
				body.append("<p>").append(Store.str(r, "integration")).append("积分抵").append(Store.str(r, "money")).append("元</p>");
			}
		} else if (name.equals("integration_grade")) {
			body.append("<h3>会员等级</h3>");
			for (JsonObject g : store.where("grades", null, null)) {
				body.append("<p>").append(Store.str(g, "name")).append("：累计").append(Store.str(g, "min")).append("积分</p>");
			}
		} else {
			JsonObject page = store.find("pages", "name", name);
			if (page != null) {
				body.append("<h3>").append(Store.str(page, "title")).append("</h3><p>").append(Store.str(page, "line")).append("</p>");
			}
		}
		Backend.send(ex, body.length() == 0 ? 404 : 200, "text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
	}

	/** 手机号与密码（App 发来的是 MD5Times(phone+"MD5PWD"+明文, 3)）都对时的账户 */
	static JsonObject checked(Call c) throws Call.Fail {
		JsonObject u = c.store.find("users", "phone", c.phone);
		if (u == null || !Store.str(u, "password").equals(c.str("password"))) {
			throw new Call.Fail("0101", "手机号或密码错误");
		}
		return u;
	}

	/** 登录回的账户信息：当前社区下的房产、有房产的社区、是否已绑定房产 */
	static JsonObject entity(Store store, JsonObject u) {
		JsonObject e = u.deepCopy();
		e.remove("password");
		JsonArray houses = new JsonArray(), binding = new JsonArray();
		for (JsonElement code : u.getAsJsonArray("houses")) {
			JsonObject h = store.find("houses", "housecode", code.getAsString());
			JsonObject comm = store.find("communities", "commcode", Store.str(h, "commcode"));
			if (Store.str(u, "commcode").equals(Store.str(h, "commcode"))) {
				houses.add(h);
			}
			if (!binding.contains(comm)) {
				binding.add(comm);
			}
		}
		e.add("houses", houses);
		e.add("bindinglist", binding);
		e.addProperty("isvalidator", houses.size() > 0 ? "Y" : "N");
		return e;
	}

	static JsonArray array(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) {
			a.add(o);
		}
		return a;
	}
}
