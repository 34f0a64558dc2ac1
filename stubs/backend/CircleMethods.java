/* 后台替身（backend replacement）：圈子与邻里部分的接口（帖子、标签、评论、点赞、邻里互助、以物换物、找朋友、好友请求） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class CircleMethods {
	/** 帖子自己的评论、点赞类型（uid 为帖子 id）；别的类型（活动、新闻……）按同样的办法记在 uid 下 */
	private static final List<String> POST_TYPES = java.util.Arrays.asList("circle", "neighbour", "exchange");

	static void register() {
		Methods.add("circlealllabel2", c -> {
			JsonObject r = new JsonObject();
			r.add("list", c.store.list("labels"));
			r.addProperty("commcode", c.str("commcode"));
			return r;
		});
		Methods.add("circleselectlabel", c -> {
			c.user().add("circlelabels", c.data.get("labels"));
			return null;
		});
		Methods.add("circlelist2", c -> {
			String label = c.str("labelcode");
			List<JsonObject> posts = new ArrayList<JsonObject>();
			for (JsonObject p : newest(c.store.where("posts", "commcode", c.str("commcode")))) {
				if (label == null || "all".equals(label) || label.equals(Store.str(p, "labelcode"))) {
					posts.add(p);
				}
			}
			return page(c, posts, true);
		});
		Methods.add("mycirclelist2", c -> page(c, newest(c.store.where("posts", "userid", c.str("userid"))), true));
		Methods.add("circlesend", c -> post(c, "02"));
		Methods.add("sendHelpMessage", c -> {
			JsonObject u = c.user();
			int reward = Integer.parseInt(c.str("integrationreward"));
			if (reward > Integer.parseInt(Store.str(u, "integration"))) {
				throw new Call.Fail("0301", "你没有那么多积分");
			}
			u.addProperty("integration", String.valueOf(Integer.parseInt(Store.str(u, "integration")) - reward));
			return post(c, "01");
		});
		Methods.add("sendGoodsMessage", c -> post(c, "03"));
		Methods.add("circledetail", c -> bean(c.store, c.phone, owned(c, c.str("postid"), null)));
		Methods.add("exchangepostdetail", c -> {
			JsonObject p = owned(c, c.str("exchangeid"), null), b = bean(c.store, c.phone, p), r = new JsonObject();
			for (String k : new String[] { "userid", "nickname", "potname", "publishdate", "detail", "topstate", "tagphoto" }) {
				r.add(k, b.get(k));
			}
			r.addProperty("exchangeid", Store.str(p, "id"));
			r.add("cmmtnum", b.get("ex_cmmtnum"));
			r.add("praise", b.get("ex_praise"));
			r.add("state", b.get("ex_state"));
			r.add("photos", b.get("photos"));
			r.add("heads", b.get("heads"));
			return r;
		});
		Methods.add("helpdatil", c -> help(c.store, owned(c, c.str("helpid"), null)));
		Methods.add("NeighborsMassage", c -> helps(c, newest(c.store.where("posts", "commcode", c.str("commcode")))));
		Methods.add("NeighborsMyMassage", c -> helps(c, newest(c.store.where("posts", "userid", c.phone))));
		Methods.add("NeighborsClosedMassage", c -> {
			JsonObject p = owned(c, c.str("uid"), c.phone), u = c.user();
			p.addProperty("state", "2");
			u.addProperty("integration", String.valueOf(Integer.parseInt(Store.str(u, "integration"))
					+ Integer.parseInt(Store.str(p, "integrationreward"))));
			return null;
		});
		Methods.add("helpresolvelist", c -> {
			JsonObject p = owned(c, c.str("uid"), c.phone), cm = chosen(c, p, "neighbour");
			JsonObject author = c.store.find("users", "phone", Store.str(cm, "phone"));
			author.addProperty("integration", String.valueOf(Integer.parseInt(Store.str(author, "integration"))
					+ Integer.parseInt(Store.str(p, "integrationreward"))));
			p.addProperty("state", "1");
			JsonObject r = new JsonObject();
			r.addProperty("code", "1");
			r.addProperty("commcode", c.str("commcode"));
			r.add("integrationreward", p.get("integrationreward"));
			return r;
		});
		Methods.add("exchangechoose", c -> {
			JsonObject p = owned(c, c.str("exchangepostid"), c.phone);
			chosen(c, p, "exchange");
			p.addProperty("state", "1");
			return null;
		});
		Methods.add("exchangeclose", c -> {
			owned(c, c.str("exchangepostid"), c.phone).addProperty("state", "2");
			return null;
		});
		Methods.add("Delmynamic", c -> {
			c.store.list("posts").remove(owned(c, c.str("postid"), c.phone));
			return null;
		});
		Methods.add("deleteMybbsOperator", c -> {
			c.store.list("posts").remove(owned(c, c.str("uid"), c.str("userid")));
			return null;
		});
		Methods.add("attentionOperator", c -> {
			c.store.list("attentions").remove(pair(c.store, "attentions", c.str("userid"), c.str("otherid")));
			if ("Y".equals(c.str("type"))) {
				JsonObject a = new JsonObject();
				a.addProperty("userid", c.str("userid"));
				a.addProperty("otherid", c.str("otherid"));
				c.store.add("attentions", a);
			}
			return null;
		});
		Methods.add("cmmtlist", c -> {
			List<JsonObject> all = comments(c.store, c.str("type"), c.str("uid"));
			int start = index(c.str("updatetime")), end = Math.min(all.size(), start + number(c));
			JsonArray list = new JsonArray();
			for (JsonObject cm : all.subList(Math.min(start, end), end)) {
				list.add(comment(c.store, cm));
			}
			JsonObject r = new JsonObject();
			r.addProperty("allnum", String.valueOf(all.size()));
			r.addProperty("newtime", all.isEmpty() ? "-1" : Store.str(all.get(0), "time"));
			r.addProperty("updatetime", String.valueOf(end));
			r.addProperty("praise", String.valueOf(praises(c.store, c.str("type"), c.str("uid")).size()));
			r.addProperty("uid", c.str("uid"));
			r.add("list", list);
			return r;
		});
		Methods.add("sendComment", CircleMethods::comment);
		Methods.add("sendPraise", c -> {
			for (JsonObject p : praises(c.store, c.str("type"), c.str("uid"))) {
				if (c.phone.equals(Store.str(p, "phone"))) {
					throw new Call.Fail("0302", "您已经赞过了");
				}
			}
			JsonObject u = c.user(), p = new JsonObject(), r = new JsonObject();
			p.addProperty("type", c.str("type"));
			p.addProperty("uid", c.str("uid"));
			p.addProperty("phone", c.phone);
			c.store.add("praises", p);
			r.add("nickname", u.get("nickname"));
			r.add("head", u.get("potname"));
			return r;
		});
		Methods.add("mypostfeedbacklist", c -> {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject cm : c.store.where("comments", "phone", c.phone)) {
				JsonObject p = c.store.find("posts", "id", Store.str(cm, "uid"));
				if (p != null && POST_TYPES.contains(Store.str(cm, "type"))) {
					JsonObject u = c.store.find("users", "phone", Store.str(p, "userid")), b = new JsonObject();
					b.add("potname", c.user().get("potname"));
					b.addProperty("title", Store.str(c.user(), "nickname") + "&评论了&" + Store.str(u, "nickname") + "的帖子");
					b.add("publishdate", cm.get("time"));
					b.add("feedback", cm.get("detail"));
					b.add("posttext", p.get("detail"));
					b.add("ptype", p.get("ptype"));
					b.add("otherid", p.get("id"));
					b.add("postid", p.get("id"));
					b.addProperty("userid", c.phone);
					mine.add(0, b);
				}
			}
			return page(c, mine, false);
		});
		Methods.add("circlefindfriend", c -> {
			String cond = c.str("condition");
			JsonArray list = new JsonArray();
			for (JsonObject u : c.store.where("users", "commcode", c.str("commcode"))) {
				String phone = Store.str(u, "phone");
				if (!phone.equals(c.phone) && (cond == null || cond.isEmpty() || phone.contains(cond)
						|| Store.str(u, "nickname").contains(cond))) {
					list.add(friend(u, null));
				}
			}
			return friends(c, list);
		});
		Methods.add("circlefriendslist", c -> {
			JsonArray list = new JsonArray();
			for (JsonObject f : c.store.where("friends", "userid", c.str("userid"))) {
				list.add(friend(c.store.find("users", "phone", Store.str(f, "otherid")), null));
			}
			return friends(c, list);
		});
		Methods.add("circlenewfriendslist", c -> {
			JsonArray list = new JsonArray();
			for (JsonObject q : c.store.where("friendrequests", "otherid", c.str("userid"))) {
				list.add(friend(c.store.find("users", "phone", Store.str(q, "userid")), Store.str(q, "message")));
			}
			return friends(c, list);
		});
		Methods.add("sayHi", c -> {
			if (c.store.find("users", "phone", c.str("otherid")) == null) {
				throw new Call.Fail("0100", "用户不存在");
			}
			c.store.list("friendrequests").remove(pair(c.store, "friendrequests", c.str("userid"), c.str("otherid")));
			JsonObject q = new JsonObject();
			q.addProperty("userid", c.str("userid"));
			q.addProperty("otherid", c.str("otherid"));
			q.addProperty("message", c.str("message"));
			c.store.add("friendrequests", q);
			return null;
		});
		Methods.add("circlerequest", c -> {
			JsonObject q = pair(c.store, "friendrequests", c.str("otherid"), c.str("userid"));
			if (q == null) {
				throw new Call.Fail("0303", "好友请求不存在");
			}
			c.store.list("friendrequests").remove(q);
			if ("1".equals(c.str("type"))) {
				for (String[] f : new String[][] { { c.str("userid"), c.str("otherid") }, { c.str("otherid"), c.str("userid") } }) {
					JsonObject o = new JsonObject();
					o.addProperty("userid", f[0]);
					o.addProperty("otherid", f[1]);
					c.store.add("friends", o);
				}
			}
			return friends(c, new JsonArray());
		});
		Methods.add("circledeletefriend", c -> {
			c.store.list("friends").remove(pair(c.store, "friends", c.str("userid"), c.str("otherid")));
			c.store.list("friends").remove(pair(c.store, "friends", c.str("otherid"), c.str("userid")));
			return friends(c, new JsonArray());
		});
	}

	/** 新帖：内容、标签、图片（App 发来 Base64，存下后回图片名） */
	private static Object post(Call c, String ptype) throws Call.Fail {
		JsonObject p = new JsonObject();
		String id = c.store.nextId();
		p.addProperty("id", id);
		p.addProperty("commcode", c.str("commcode"));
		p.addProperty("userid", c.user().get("phone").getAsString());
		p.addProperty("labelcode", c.str("labelcode"));
		p.addProperty("ptype", ptype);
		p.addProperty("detail", c.str("detail"));
		p.add("photos", photos(c, id));
		p.addProperty("publishdate", now());
		p.addProperty("topstate", "0");
		p.addProperty("state", "0");
		p.addProperty("integrationreward", c.str("integrationreward"));
		p.addProperty("validity", c.str("validity"));
		c.store.add("posts", p);
		return null;
	}

	private static JsonArray photos(Call c, String owner) {
		JsonArray out = new JsonArray();
		JsonArray in = c.data.getAsJsonArray("photos");
		for (int i = 0; in != null && i < in.size(); i++) {
			JsonObject ph = new JsonObject();
			ph.addProperty("photo", c.store.upload("/circle/" + owner + "_" + i + ".jpg", Store.str(in.get(i).getAsJsonObject(), "photo")));
			out.add(ph);
		}
		return out;
	}

	/** 评论或回复（fid 为被回复的评论时，内容接在那条评论的楼层后面，与 App 自己显示的一样） */
	private static Object comment(Call c) throws Call.Fail {
		JsonObject u = c.user(), cm = new JsonObject(), r = new JsonObject();
		String detail = c.str("detail");
		JsonObject to = c.store.find("comments", "id", c.str("fid"));
		if (to != null) {
			String[] floors = Store.str(to, "detail").split("\\|\\|");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < floors.length - 1; i++) {
				sb.append(floors[i]).append("||");
			}
			String name = Store.str(c.store.find("users", "phone", Store.str(to, "phone")), "nickname");
			detail = sb + name + "&&" + floors[floors.length - 1] + "||" + detail;
		}
		String id = c.store.nextId();
		cm.addProperty("id", id);
		cm.addProperty("type", c.str("type"));
		cm.addProperty("uid", c.str("uid"));
		cm.add("phone", u.get("phone"));
		cm.addProperty("detail", detail);
		cm.add("photos", photos(c, "c" + id));
		cm.addProperty("time", now());
		cm.addProperty("ischoose", "0");
		c.store.add("comments", cm);
		r.addProperty("fid", id);
		r.add("photos", cm.get("photos"));
		return r;
	}

	/** 帖主把一条评论设为最佳（帖子须还未解决、未关闭） */
	private static JsonObject chosen(Call c, JsonObject p, String type) throws Call.Fail {
		JsonObject cm = c.store.find("comments", "id", c.str("fid"));
		if (!"0".equals(Store.str(p, "state")) || cm == null || !type.equals(Store.str(cm, "type"))
				|| !Store.str(p, "id").equals(Store.str(cm, "uid"))) {
			throw new Call.Fail("0304", "不能采纳这条评论");
		}
		cm.addProperty("ischoose", "1");
		return cm;
	}

	/** 帖子（须在；owner 不为 null 时须是他发的） */
	private static JsonObject owned(Call c, String id, String owner) throws Call.Fail {
		JsonObject p = c.store.find("posts", "id", id);
		if (p == null) {
			throw new Call.Fail("0305", "帖子不存在");
		}
		if (owner != null && !owner.equals(Store.str(p, "userid"))) {
			throw new Call.Fail("0306", "不是您发的帖子");
		}
		return p;
	}

	/** 帖子，新的在前 */
	private static List<JsonObject> newest(List<JsonObject> l) {
		Collections.reverse(l);
		l.sort((a, b) -> Store.str(b, "publishdate").compareTo(Store.str(a, "publishdate")));
		return l;
	}

	/** 一页（droptime 为起始序号，回本页最后一条的序号） */
	private static JsonObject page(Call c, List<JsonObject> all, boolean posts) {
		int start = index(c.str("droptime")), end = Math.min(all.size(), start + number(c));
		JsonArray list = new JsonArray();
		for (JsonObject p : all.subList(Math.min(start, end), end)) {
			list.add(posts ? bean(c.store, c.phone, p) : p);
		}
		JsonObject r = new JsonObject(), u = c.store.find("users", "phone", c.phone);
		r.addProperty("allnum", String.valueOf(all.size()));
		r.addProperty("newtime", all.isEmpty() ? "-1" : Store.str(all.get(0), "publishdate"));
		r.addProperty("droptime", String.valueOf(end - 1));
		r.addProperty("commcode", c.str("commcode"));
		r.addProperty("mypoints", Store.str(u, "integration"));
		r.add("list", list);
		return r;
	}

	/** 邻里互助列表（updatetime 为起始序号） */
	private static JsonObject helps(Call c, List<JsonObject> posts) {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonObject p : posts) {
			if ("01".equals(Store.str(p, "ptype"))) {
				all.add(p);
			}
		}
		int start = index(c.str("updatetime")), end = Math.min(all.size(), start + number(c));
		JsonArray list = new JsonArray();
		for (JsonObject p : all.subList(Math.min(start, end), end)) {
			list.add(help(c.store, p));
		}
		JsonObject r = new JsonObject();
		r.addProperty("allnum", String.valueOf(all.size()));
		r.addProperty("newtime", all.isEmpty() ? "-1" : Store.str(all.get(0), "publishdate"));
		r.addProperty("updatetime", String.valueOf(end));
		r.addProperty("commcode", c.str("commcode"));
		r.addProperty("mypoints", Store.str(c.store.find("users", "phone", c.phone), "integration"));
		r.addProperty("labelcode", "neighbourhelp");
		r.add("list", list);
		return r;
	}

	private static JsonObject help(Store store, JsonObject p) {
		JsonObject b = bean(store, null, p), h = new JsonObject();
		for (String k : new String[] { "userid", "nickname", "potname", "publishdate", "praise", "detail", "tagphoto", "photos" }) {
			h.add(k, b.get(k));
		}
		h.add("uid", p.get("id"));
		h.add("cmmtnum", b.get("ne_cmmtnum"));
		h.add("integrationreward", b.get("ne_integrationreward"));
		h.add("state", b.get("ne_state"));
		h.add("surplusday", b.get("ne_surplusday"));
		return h;
	}

	/** 帖子在列表、详情里的样子（FriendCircleBean） */
	private static JsonObject bean(Store store, String phone, JsonObject p) {
		JsonObject b = new JsonObject(), u = store.find("users", "phone", Store.str(p, "userid"));
		JsonObject label = store.find("labels", "labelcode", Store.str(p, "labelcode"));
		String id = Store.str(p, "id"), ptype = Store.str(p, "ptype");
		int cmmt = 0;
		for (String t : POST_TYPES) {
			cmmt += comments(store, t, id).size();
		}
		JsonArray heads = new JsonArray();
		for (String t : POST_TYPES) {
			for (JsonObject pr : praises(store, t, id)) {
				JsonObject who = store.find("users", "phone", Store.str(pr, "phone")), h = new JsonObject();
				h.add("pnickname", who.get("nickname"));
				h.add("puserid", who.get("phone"));
				h.add("ppotname", who.get("potname"));
				heads.add(h);
			}
		}
		b.addProperty("postid", id);
		b.addProperty("otherid", id);
		b.addProperty("ptype", ptype);
		b.add("userid", p.get("userid"));
		b.add("nickname", u.get("nickname"));
		b.add("potname", u.get("potname"));
		b.add("publishdate", p.get("publishdate"));
		b.add("detail", p.get("detail"));
		b.add("photos", p.get("photos"));
		b.add("topstate", p.get("topstate"));
		b.addProperty("tagphoto", Store.str(label, "potname"));
		b.add("heads", heads);
		b.addProperty("cmmtnum", String.valueOf(cmmt));
		b.addProperty("praise", String.valueOf(heads.size()));
		b.add("mypoints", phone == null ? null : store.find("users", "phone", phone).get("integration"));
		if ("01".equals(ptype)) {
			long days = (System.currentTimeMillis() - date(Store.str(p, "publishdate"))) / 86400000L;
			b.addProperty("ne_state", Store.str(p, "state"));
			b.addProperty("ne_surplusday", String.valueOf(Math.max(0, Integer.parseInt(Store.str(p, "validity")) - days)));
			b.addProperty("ne_cmmtnum", String.valueOf(cmmt));
			b.add("ne_integrationreward", p.get("integrationreward"));
		} else if ("03".equals(ptype)) {
			b.addProperty("ex_state", Store.str(p, "state"));
			b.addProperty("ex_praise", String.valueOf(heads.size()));
			b.addProperty("ex_cmmtnum", String.valueOf(cmmt));
		}
		return b;
	}

	/** 一条评论在评论列表里的样子（CommentBean） */
	private static JsonObject comment(Store store, JsonObject cm) {
		JsonObject u = store.find("users", "phone", Store.str(cm, "phone")), b = new JsonObject();
		b.add("fid", cm.get("id"));
		b.add("phone", cm.get("phone"));
		b.add("name", u.get("nickname"));
		b.add("pname", u.get("potname"));
		b.add("detail", cm.get("detail"));
		b.add("time", cm.get("time"));
		b.add("photos", cm.get("photos"));
		b.add("ischoose", cm.get("ischoose"));
		return b;
	}

	/** 评论，新的在前；被采纳的排最前 */
	private static List<JsonObject> comments(Store store, String type, String uid) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject cm : store.where("comments", "uid", uid)) {
			if (type != null && type.equals(Store.str(cm, "type"))) {
				l.add(0, cm);
			}
		}
		l.sort((a, b) -> Store.str(b, "ischoose").compareTo(Store.str(a, "ischoose")));
		return l;
	}

	private static List<JsonObject> praises(Store store, String type, String uid) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject p : store.where("praises", "uid", uid)) {
			if (type != null && type.equals(Store.str(p, "type"))) {
				l.add(0, p);
			}
		}
		return l;
	}

	/** 好友、请求、关注这类 (userid, otherid) 记录 */
	private static JsonObject pair(Store store, String name, String userid, String otherid) {
		for (JsonObject o : store.where(name, "userid", userid)) {
			if (otherid != null && otherid.equals(Store.str(o, "otherid"))) {
				return o;
			}
		}
		return null;
	}

	/** 一个居民在好友列表里的样子（MyFriendBean）；标签是他的个性标签 */
	private static JsonObject friend(JsonObject u, String message) {
		JsonObject f = new JsonObject();
		f.add("otherid", u.get("phone"));
		f.add("nickname", u.get("nickname"));
		f.add("potname", u.get("potname"));
		f.add("label", u.get("hobby"));
		f.addProperty("message", message);
		return f;
	}

	private static JsonObject friends(Call c, JsonArray list) {
		JsonObject r = new JsonObject();
		r.addProperty("newfriendsnum", String.valueOf(c.store.where("friendrequests", "otherid", c.phone).size()));
		r.add("list", list);
		return r;
	}

	private static int index(String s) {
		try {
			return Math.max(0, Integer.parseInt(s));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int number(Call c) {
		String n = c.str("number");
		return n == null ? 30 : Integer.parseInt(n);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static long date(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
		} catch (java.text.ParseException e) {
			return System.currentTimeMillis();
		}
	}
}
