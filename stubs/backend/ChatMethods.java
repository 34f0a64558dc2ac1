/* 后台替身（backend replacement）：聊天部分的接口（用户资料、我的消息及各类通知、清未读、积分订单详情、圈子私信） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class ChatMethods {

	static void register() {
		// 逗号分隔的用户ID（手机号）换成各人的昵称与头像
		Methods.add("phonesformuchuserinfo", c -> {
			JsonArray list = new JsonArray();
			for (String id : c.str("userids").split(",")) {
				JsonObject u = c.store.find("users", "phone", id);
				if (u != null) {
					JsonObject b = new JsonObject();
					b.addProperty("userid", id);
					b.addProperty("nickname", Store.str(u, "nickname"));
					b.addProperty("potname", Store.str(u, "potname"));
					list.add(b);
				}
			}
			JsonObject r = new JsonObject();
			r.add("list", list);
			return r;
		});
		// 每类通知一行：最新一条的内容与时间，未读条数
		Methods.add("mymessage", c -> {
			List<String> types = new ArrayList<String>();
			JsonArray list = new JsonArray();
			for (JsonObject m : newest(c.store.where("messages", "phone", c.phone))) {
				String type = Store.str(m, "type");
				if (!types.contains(type)) {
					types.add(type);
					JsonObject b = new JsonObject();
					b.addProperty("type", type);
					b.addProperty("content", Store.str(m, "content"));
					b.addProperty("pushtime", Store.str(m, "pushtime"));
					b.addProperty("pic", "");
					b.addProperty("num", String.valueOf(unread(c, type).size()));
					list.add(b);
				}
			}
			JsonObject r = new JsonObject();
			r.add("list", list);
			return r;
		});
		Methods.add("clearnumber", c -> {
			for (JsonObject m : unread(c, c.str("type"))) {
				m.addProperty("read", "1");
			}
			return null;
		});
		Methods.add("ChatAllHistoryData", c -> {
			List<JsonObject> all = newest(of(c.store.where("messages", "phone", c.phone), "type", c.str("type")));
			return page(c, all, "pushtime");
		});
		Methods.add("orderpointdetail", c -> {
			String subid = c.str("subid");
			JsonObject o = subid == null || subid.isEmpty() ? c.store.find("pointorders", "orderid", c.str("orderid"))
					: c.store.find("pointorders", "subid", subid);
			if (o == null || !c.phone.equals(Store.str(o, "phone"))) {
				throw new Call.Fail("0501", "订单不存在");
			}
			return o;
		});
		// 两人之间的私信，新的在前分页；取到的发给我的记为已读
		Methods.add("circlepriletterdetail", c -> {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject l : c.store.where("letters", null, null)) {
				String s = Store.str(l, "sendid"), o = Store.str(l, "otherid");
				if (s.equals(c.str("userid")) && o.equals(c.str("otherid")) || s.equals(c.str("otherid")) && o.equals(c.str("userid"))) {
					all.add(l);
				}
			}
			for (JsonObject l : of(all, "otherid", c.str("userid"))) {
				l.addProperty("isread", "1");
			}
			return page(c, newest(all), "sendtime");
		});
		Methods.add("circlessendpriletter", c -> {
			JsonObject u = c.user(), l = new JsonObject();
			if (c.store.find("users", "phone", c.str("otherid")) == null) {
				throw new Call.Fail("0100", "用户不存在");
			}
			l.addProperty("sendid", c.str("userid"));
			l.addProperty("otherid", c.str("otherid"));
			l.addProperty("sendname", Store.str(u, "nickname"));
			l.addProperty("sendphoto", Store.str(u, "potname"));
			l.addProperty("detail", c.str("detail"));
			l.addProperty("sendtime", now());
			l.addProperty("isread", "0");
			c.store.add("letters", l);
			return null;
		});
	}

	private static List<JsonObject> unread(Call c, String type) {
		return of(of(c.store.where("messages", "phone", c.phone), "type", type), "read", "0");
	}

	private static List<JsonObject> of(List<JsonObject> list, String key, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : list) {
			if (value != null && value.equals(Store.str(o, key))) {
				out.add(o);
			}
		}
		return out;
	}

	/** 按 id 由新到旧 */
	private static List<JsonObject> newest(List<JsonObject> list) {
		List<JsonObject> out = new ArrayList<JsonObject>(list);
		Collections.sort(out, (a, b) -> Integer.parseInt(Store.str(b, "id")) - Integer.parseInt(Store.str(a, "id")));
		return out;
	}

	/** 一页 number 条：updatetime 为 -1 时从最新起，否则取比它早的；回这页最早一条的时间作下次的 updatetime */
	private static JsonObject page(Call c, List<JsonObject> all, String timeKey) {
		String before = c.str("updatetime");
		JsonArray list = new JsonArray();
		String last = before;
		for (JsonObject o : all) {
			String t = Store.str(o, timeKey);
			if (list.size() < Integer.parseInt(c.str("number")) && ("-1".equals(before) || t.compareTo(before) < 0)) {
				list.add(o);
				last = t;
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("newtime", now());
		r.addProperty("updatetime", last);
		r.addProperty("allnum", String.valueOf(all.size()));
		r.add("list", list);
		return r;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
