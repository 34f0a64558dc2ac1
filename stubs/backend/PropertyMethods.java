/* 后台替身（backend replacement）：物业部分的接口（账单与缴费、缴费记录、报修投诉建议、通知公告、我的社区、问卷、生活管家与评价） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单在 bills：housecode、kind（0 物业费、1 停车费、2 水费）、projectname、costcycle、cost、
 * due（Y 已到期应缴、N 预缴）、paid（0/1）、orderid、paytime。缴费单与商城订单同放 orders（ordertype property）。
 * 报修、投诉建议在 repairs、complaints：status（WATING 待受理 … FINISHED 已完工）、accepts（任务单）、replies（处理回复）。
 */
final class PropertyMethods {

	static void register() {
		registerBills();
		registerServices();
		registerCommunity();
		registerLife();
	}

	static void registerBills() {
		// 应缴：到期未缴的账单
		Methods.add("ppayrcvlist3", c -> {
			JsonObject r = house(c);
			r.add("list", bills(c, "Y", null));
			return r;
		});
		// 预缴：未到期的账单，物业费与停车费分开
		Methods.add("ppayrcvlistnew", c -> {
			JsonObject r = house(c);
			r.add("list", bills(c, "N", null));
			r.add("propertylist", bills(c, "N", "0"));
			r.add("parkinglist", bills(c, "N", "1"));
			return r;
		});
		Methods.add("ppayrsrform", c -> {
			JsonObject r = house(c);
			r.add("list", bills(c, "N", null));
			JsonArray pro = new JsonArray();
			for (String kind : new String[] { "0", "1" }) {
				JsonObject g = new JsonObject();
				g.addProperty("type", kind);
				g.add("list", bills(c, "N", kind));
				pro.add(g);
			}
			r.add("prolist", pro);
			return r;
		});
		// 缴费单：所选账单（list 里的 uid，或一个 uid）合成一张待付款订单
		Methods.add("ppayorderpayproduct3", c -> {
			JsonObject u = c.user();
			List<String> uids = new ArrayList<String>();
			if (c.data.has("list") && c.data.get("list").isJsonArray()) {
				for (JsonElement e : c.data.getAsJsonArray("list")) {
					uids.add(Store.str(e.getAsJsonObject(), "uid"));
				}
			} else if (c.str("uid") != null) {
				uids.add(c.str("uid"));
			}
			BigDecimal cost = BigDecimal.ZERO;
			StringBuilder desc = new StringBuilder();
			JsonArray ids = new JsonArray();
			for (String uid : uids) {
				JsonObject b = c.store.find("bills", "uid", uid);
				if (b == null || "1".equals(Store.str(b, "paid"))) {
					throw new Call.Fail("0601", "账单不存在或已缴");
				}
				cost = cost.add(new BigDecimal(Store.str(b, "cost")));
				desc.append(desc.length() > 0 ? "，" : "").append(Store.str(b, "projectname"))
						.append(Store.str(b, "costcycle"));
				ids.add(uid);
			}
			if (uids.isEmpty()) {
				throw new Call.Fail("0602", "请选择您的缴费项目");
			}
			JsonObject h = c.store.find("houses", "housecode", c.str("housecode"));
			JsonObject o = new JsonObject();
			o.addProperty("orderid", "PF" + c.store.nextId());
			o.addProperty("phone", c.phone);
			o.addProperty("ordertype", "property");
			o.addProperty("ordername", "物业缴费");
			o.addProperty("orderdate", now());
			o.addProperty("state", "obligation");
			o.addProperty("housecode", c.str("housecode"));
			o.addProperty("cost", cost.toPlainString());
			o.addProperty("money", cost.toPlainString());
			o.addProperty("pointreward", "0");
			o.addProperty("ddmoney", "0.00");
			o.addProperty("exmoney", "0.00");
			o.add("bills", ids);
			o.add("items", new JsonArray());
			o.add("prodlist", new JsonArray());
			c.store.add("orders", o);
			JsonObject r = new JsonObject();
			r.addProperty("voucherid", Store.str(o, "id"));
			r.addProperty("vouchercode", Store.str(o, "orderid"));
			r.addProperty("ordername", "物业缴费");
			r.addProperty("orderdate", Store.str(o, "orderdate"));
			r.addProperty("cost", cost.toPlainString());
			r.addProperty("receivename", Store.str(u, "nickname"));
			r.addProperty("receivephone", c.phone);
			r.addProperty("estatename", Store.str(h, "housename"));
			r.addProperty("estatecode", c.str("housecode"));
			r.addProperty("propdesc", desc.toString());
			r.addProperty("paytype", "20");
			r.addProperty("icbcchannel", "icbcpay");
			r.addProperty("alichannel", "alipayclient");
			r.addProperty("rewardpoint", String.valueOf(cost.intValue()));
			JsonObject rule = c.store.find("integrationrules", "ruletype", "property"); // 积分抵用券
			r.addProperty("pointrule", rule == null ? "N" : "Y");
			r.addProperty("mypoints", Store.str(u, "integration"));
			r.addProperty("costpoint", rule == null ? "0" : Store.str(rule, "integration"));
			r.addProperty("money", rule == null ? "0" : Store.str(rule, "money"));
			r.addProperty("ruleid", rule == null ? "" : Store.str(rule, "ruleid"));
			r.addProperty("usetimes", "0");
			r.addProperty("userusableamt", Store.str(u, "currency"));
			return r;
		});
		// 下单后的支付（prepayorderprocess2）与订单状态（OrderStateSearch）由商城部分按 orders 里的订单回答
		// 缴费记录：本房产已缴的账单
		Methods.add("ppaymylist", c -> {
			JsonObject h = c.store.find("houses", "housecode", c.str("housecode"));
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject b : paid(c)) {
				JsonObject e = pick(b, "projectname", "costcycle", "cost", "paytype");
				e.addProperty("housename", Store.str(h, "housename"));
				all.add(e);
			}
			JsonObject r = page(c, all, "updatetime");
			r.addProperty("commcode", c.str("commcode"));
			return r;
		});
		Methods.add("ppaymydetail", c -> {
			JsonArray list = new JsonArray();
			for (JsonObject b : paid(c)) {
				JsonObject e = pick(b, "uid", "projectname", "costcycle");
				e.add("productname", b.get("projectname"));
				e.add("orderdate", b.get("paytime"));
				e.add("costmoney", b.get("cost"));
				list.add(e);
			}
			JsonObject r = house(c);
			r.add("list", list);
			return r;
		});
		// 管家看的收费：本社区的未缴、欠缴（已到期）
		Methods.add("GMoneyPayAll", c -> {
			List<JsonObject> mine = communityBills(c);
			BigDecimal total = BigDecimal.ZERO, unpaid = BigDecimal.ZERO;
			int notpay = 0, past = 0;
			JsonArray list = new JsonArray();
			String[] names = { "物业费", "停车费", "水费" };
			int[] counts = new int[3];
			for (JsonObject b : mine) {
				BigDecimal cost = new BigDecimal(Store.str(b, "cost"));
				total = total.add(cost);
				if ("1".equals(Store.str(b, "paid"))) {
					counts[Integer.parseInt(Store.str(b, "kind"))]++;
				} else {
					unpaid = unpaid.add(cost);
					notpay++;
					past += "Y".equals(Store.str(b, "due")) ? 1 : 0;
				}
			}
			int paidCount = counts[0] + counts[1] + counts[2];
			for (int i = 0; i < 3; i++) {
				JsonObject e = new JsonObject();
				e.addProperty("payname", names[i]);
				e.addProperty("paynum", String.valueOf(counts[i]));
				e.addProperty("paypercent", String.valueOf(paidCount == 0 ? 0 : counts[i] * 100 / paidCount));
				list.add(e);
			}
			JsonObject r = new JsonObject();
			r.addProperty("totalmoney", total.subtract(unpaid).toPlainString());
			r.addProperty("totalpercent", String.valueOf(total.signum() == 0 ? 0
					: total.subtract(unpaid).multiply(new BigDecimal(100)).divide(total, 0, BigDecimal.ROUND_DOWN).intValue()));
			r.addProperty("notpaynum", String.valueOf(notpay));
			r.addProperty("pastnotpaynum", String.valueOf(past));
			r.add("list", list);
			return r;
		});
		// 按房产合计：type 1 未缴（全部未缴），其他 欠缴（已到期未缴）
		Methods.add("notpay", c -> {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject h : c.store.where("houses", "commcode", Store.str(c.user(), "commcode"))) {
				BigDecimal sum = BigDecimal.ZERO;
				for (JsonObject b : c.store.where("bills", "housecode", Store.str(h, "housecode"))) {
					if ("0".equals(Store.str(b, "paid")) && ("1".equals(c.str("type")) || "Y".equals(Store.str(b, "due")))) {
						sum = sum.add(new BigDecimal(Store.str(b, "cost")));
					}
				}
				if (sum.signum() > 0) {
					JsonObject e = new JsonObject();
					e.add("estateid", h.get("housecode"));
					e.add("estatename", h.get("housename"));
					e.addProperty("totalmoney", sum.toPlainString());
					all.add(e);
				}
			}
			return page(c, all, "droptime");
		});
		Methods.add("notpaylist", c -> {
			JsonObject h = c.store.find("houses", "housecode", c.str("estateid"));
			if (h == null) {
				throw new Call.Fail("0604", "房产不存在");
			}
			BigDecimal[] sums = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			JsonArray list = new JsonArray();
			for (JsonObject b : c.store.where("bills", "housecode", Store.str(h, "housecode"))) {
				if ("0".equals(Store.str(b, "paid"))) {
					JsonObject e = pick(b, "uid", "cost");
					e.add("money", b.get("cost"));
					e.add("time", b.get("costcycle"));
					e.add("type", b.get("kind"));
					list.add(e);
					int k = Integer.parseInt(Store.str(b, "kind"));
					sums[k] = sums[k].add(new BigDecimal(Store.str(b, "cost")));
				}
			}
			JsonObject r = new JsonObject();
			r.addProperty("totalmoney", sums[0].add(sums[1]).add(sums[2]).toPlainString());
			for (int i = 0; i < 3; i++) {
				r.addProperty("thistotalmoney" + i, sums[i].toPlainString());
			}
			r.add("estatename", h.get("housename"));
			r.add("commcode", h.get("commcode"));
			r.add("housecode", h.get("housecode"));
			r.addProperty("busynessid", "M" + Store.str(h, "commcode"));
			r.add("list", list);
			return r;
		});
	}

	static void registerServices() {
		// 报修、投诉建议的提交：照片、语音存成文件名
		Methods.add("compadd", c -> {
			JsonObject u = c.user(), s = new JsonObject();
			String id = c.store.nextId();
			s.addProperty("uid", id);
			s.addProperty("phone", c.phone);
			s.addProperty("commcode", c.str("commcode"));
			String housecode = c.str("housecode") != null ? c.str("housecode") : firstHouse(u);
			s.addProperty("housecode", housecode);
			s.addProperty("housename", Store.str(c.store.find("houses", "housecode", housecode), "housename"));
			s.addProperty("type", c.str("type"));
			s.addProperty("content", c.str("content") == null ? "" : c.str("content"));
			s.addProperty("linkperson", c.str("linkperson") != null ? c.str("linkperson") : Store.str(u, "nickname"));
			s.addProperty("linktel", c.str("linktel") != null ? c.str("linktel") : c.phone);
			s.addProperty("bookingtime", c.str("bookingtime") == null ? "" : c.str("bookingtime"));
			s.addProperty("isshare", c.str("isshare"));
			s.addProperty("time", now());
			s.addProperty("status", "WATING");
			s.addProperty("regid", "RG" + id);
			JsonObject staff = staffOf(c.store, c.str("commcode"));
			s.addProperty("pid", Store.str(staff, "pid"));
			JsonArray photos = new JsonArray();
			if (c.data.has("photos") && c.data.get("photos").isJsonArray()) {
				int i = 0;
				for (JsonElement e : c.data.getAsJsonArray("photos")) {
					photos.add(file(c.store, "/comp/" + id + "_" + i++ + ".jpg", Store.str(e.getAsJsonObject(), "photo")));
				}
			}
			s.add("photos", photos);
			String voice = c.str("voice");
			s.addProperty("voice", voice == null || voice.isEmpty() ? "" : Store.str(file(c.store, "/comp/" + id + ".amr", voice), "photo"));
			s.add("accepts", new JsonArray());
			s.add("replies", new JsonArray());
			c.store.add(kind(c.str("type")), s);
			return null;
		});
		Methods.add("complistlist", c -> {
			List<JsonObject> all = new ArrayList<JsonObject>();
			String search = c.str("search") == null ? "" : c.str("search");
			for (JsonObject s : requests(c.store, c.str("type"))) {
				if (c.phone.equals(Store.str(s, "phone")) && Store.str(s, "content").contains(search)) {
					all.add(0, pick(s, "uid", "content", "housename", "status", "time"));
				}
			}
			return page(c, all, "updatetime");
		});
		Methods.add("compview", c -> {
			JsonObject s = request(c.store, c.str("uid"));
			JsonObject r = pick(s, "bookingtime", "content", "housename", "linkperson", "linktel", "regid", "status");
			r.add("photos", s.get("photos"));
			r.add("accepts", s.get("accepts"));
			return r;
		});
		Methods.add("compacceptview", c -> {
			JsonObject r = new JsonObject();
			r.addProperty("iscomment", accept(c.store, "assignnumber", c.str("assignnumber")).has("appraise") ? "1" : "0");
			return r;
		});
		// 评价：任务单（assignnumber，报修）或受理（acceptid，投诉）
		Methods.add("compappraise", c -> {
			JsonObject a = c.str("assignnumber") != null ? accept(c.store, "assignnumber", c.str("assignnumber"))
					: accept(c.store, "serviceAcceptId", c.str("acceptid"));
			if (a.has("appraise")) {
				throw new Call.Fail("0611", "您已评价过了");
			}
			JsonObject e = c.data.deepCopy();
			e.remove("phone");
			a.add("appraise", e);
			a.addProperty("commentFlag", "1");
			a.addProperty("commentContent", c.str("content") != null ? c.str("content") : c.str("comment"));
			a.addProperty("satisfaction", c.str("satisfaction") != null ? c.str("satisfaction") : c.str("quality"));
			a.addProperty("timeliness", c.str("timeliness") != null ? c.str("timeliness") : c.str("efficiency"));
			return null;
		});
		// 投诉建议：不带 uid 是本房产的记录列表，带 uid 是一条的受理详情
		Methods.add("complist", c -> {
			if (c.str("uid") == null) {
				List<JsonObject> all = new ArrayList<JsonObject>();
				for (JsonObject s : requests(c.store, c.str("type"))) {
					if (c.phone.equals(Store.str(s, "phone"))) {
						JsonObject e = pick(s, "uid", "housename");
						e.add("date", s.get("time"));
						e.add("detail", s.get("content"));
						e.addProperty("state", state(s));
						e.addProperty("isphoto", s.getAsJsonArray("photos").size() > 0 ? "Y" : "N");
						e.addProperty("isvoice", Store.str(s, "voice").isEmpty() ? "N" : "Y");
						all.add(0, e);
					}
				}
				JsonObject r = page(c, all, "updatetime");
				r.addProperty("housecode", c.str("housecode"));
				return r;
			}
			JsonObject s = request(c.store, c.str("uid"));
			JsonObject u = c.store.find("users", "phone", Store.str(s, "phone"));
			JsonObject r = new JsonObject();
			r.add("serviceId", s.get("uid"));
			r.add("serviceUser", s.get("phone"));
			r.add("serviceSubtime", s.get("time"));
			r.add("serviceContent", s.get("content"));
			r.addProperty("serviceStatus", code(Store.str(s, "status"), "WATING REGISTER", "PROCESSED", "HAVESINGLE", "PROCESSING DEALING", "FINISHED"));
			r.add("serviceSerialNumber", s.get("regid"));
			r.add("nickname", u.get("nickname"));
			r.add("potname", u.get("potname"));
			r.add("photos", s.get("photos"));
			JsonArray list = new JsonArray();
			for (JsonElement e : s.getAsJsonArray("accepts")) {
				JsonObject a = e.getAsJsonObject();
				JsonObject b = pick(a, "serviceAcceptId", "repairNum", "satisfaction", "timeliness", "commentContent");
				b.add("content", a.get("acceptcontent"));
				b.add("detail", a.get("acceptcontent"));
				b.addProperty("acceptstatus", code(Store.str(a, "acceptstatus"), "", "WAITING", "PROCESSED", "Processing", "FINSHED NOCOMMIT FinshedConfirm"));
				b.addProperty("commentFlag", a.has("appraise") ? "1" : "0");
				list.add(b);
			}
			r.add("list", list);
			return r;
		});
		// 处理回复
		Methods.add("SuggestionDealDetail", c -> {
			JsonObject s = request(c.store, c.str("uid"));
			JsonObject r = new JsonObject();
			r.add("list", s.get("replies"));
			r.add("photos", s.get("photos"));
			r.add("voice", s.get("voice"));
			return r;
		});
		// 管家看本人负责的投诉（complaint）或报修；scope 0 未完成、1 已完成
		Methods.add("lifeproblem", c -> {
			List<JsonObject> all = new ArrayList<JsonObject>();
			String search = c.str("search") == null ? "" : c.str("search");
			for (JsonObject s : requests(c.store, c.str("type"))) {
				boolean done = "FINISHED".equals(Store.str(s, "status"));
				if (Store.str(s, "pid").equals(c.str("pid")) && ("1".equals(c.str("scope")) == done)
						&& (Store.str(s, "content") + Store.str(s, "housename")).contains(search)) {
					all.add(0, pick(s, "uid", "content", "housename", "status", "time"));
				}
			}
			return page(c, all, "droptime");
		});
		// 通知公告与社区生活
		Methods.add("ifmnotelist", c -> {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject n : c.store.where("notices", "commcode", c.str("commcode"))) {
				if (c.str("type") == null || c.str("type").equals(Store.str(n, "type") == null ? "notice" : Store.str(n, "type"))) {
					JsonObject e = new JsonObject();
					e.add("uid", n.get("id"));
					e.add("title", n.get("title"));
					e.add("descpt", n.get("detail"));
					e.add("time", n.get("publishdate"));
					e.addProperty("potname", "");
					e.addProperty("interactive", "Y");
					e.addProperty("praise", String.valueOf(c.store.where("praises", "uid", Store.str(n, "id")).size()));
					e.addProperty("cmmtnum", String.valueOf(c.store.where("comments", "uid", Store.str(n, "id")).size()));
					all.add(0, e);
				}
			}
			JsonObject r = page(c, all, "updatetime");
			r.addProperty("commcode", c.str("commcode"));
			return r;
		});
		Methods.add("ifmnoteview", c -> {
			JsonObject n = c.store.find("notices", "id", c.str("uid"));
			if (n == null) {
				throw new Call.Fail("0621", "通知不存在");
			}
			JsonObject r = pick(n, "title", "detail", "publishdate");
			r.add("time", n.get("publishdate"));
			r.addProperty("interactive", "Y");
			r.addProperty("praise", String.valueOf(c.store.where("praises", "uid", c.str("uid")).size()));
			r.addProperty("cmmtnum", String.valueOf(c.store.where("comments", "uid", c.str("uid")).size()));
			r.add("list", n.has("photos") ? n.get("photos") : new JsonArray());
			return r;
		});
	}

	static void registerCommunity() {
		// 我的社区：物业人员、地图、通讯录、工具租借
		Methods.add("mycprotlist", c -> list(c, "propertystaff"));
		Methods.add("mycmaplist", c -> list(c, "communitymaps"));
		Methods.add("mycwaylist", c -> list(c, "communityways"));
		Methods.add("myctoollist", c -> list(c, "tools"));
		// 问卷：业主看本社区的问卷（status 1 已答），管家看有多少户参与（都按问卷网页记下的回答 answers）
		Methods.add("getinvestigationlist", c -> {
			JsonObject u = c.user();
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject q : c.store.where("questionnaires", "commcode", Store.str(u, "commcode"))) {
				JsonObject e = pick(q, "id", "investigationname", "starttime");
				List<String> answered = answered(q);
				e.addProperty("number", String.valueOf(answered.size()));
				e.addProperty("status", answered.contains(Store.str(u, "phone")) ? "1" : "0");
				all.add(e);
			}
			return page(c, all, "droptime");
		});
		Methods.add("getinvestigationuserlist", c -> {
			JsonObject q = c.store.find("questionnaires", "id", c.str("investigationid"));
			if (q == null) {
				throw new Call.Fail("0631", "问卷不存在");
			}
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (String p : answered(q)) {
				JsonObject u = c.store.find("users", "phone", p), e = new JsonObject();
				e.add("userid", u.get("phone"));
				e.add("phone", u.get("phone"));
				e.add("username", u.get("nickname"));
				e.add("image", u.get("potname"));
				JsonArray houses = new JsonArray();
				for (JsonElement code : u.getAsJsonArray("houses")) {
					houses.add(Store.str(c.store.find("houses", "housecode", code.getAsString()), "housename"));
				}
				e.add("houselist", houses);
				if (c.str("estatename") == null || houses.toString().contains(c.str("estatename"))) {
					all.add(e);
				}
			}
			return page(c, all, "droptime");
		});
	}

	static void registerLife() {
		// 业主的生活顾问：本社区的管家与菜单
		Methods.add("mylifeadviser", c -> {
			JsonArray staffs = new JsonArray();
			for (JsonObject s : c.store.where("staff", null, null)) {
				JsonObject su = c.store.find("users", "phone", Store.str(s, "phone"));
				if (c.str("commcode").equals(Store.str(su, "commcode"))) {
					JsonObject e = s.deepCopy();
					e.add("tel", s.get("phone"));
					e.add("userid", s.get("phone"));
					e.addProperty("storeurl", "");
					e.addProperty("feedbackcount", String.valueOf(c.store.where("feedbacks", "pid", Store.str(s, "pid")).size()));
					staffs.add(e);
				}
			}
			JsonObject r = new JsonObject();
			r.add("propertystaffs", staffs);
			r.add("modulelist", c.store.list("lifemodules"));
			return r;
		});
		Methods.add("lifetaglist", c -> {
			JsonObject r = new JsonObject();
			for (String level : new String[] { "terrible", "bad", "cold", "normal", "good", "satisfied" }) {
				r.add(level, new JsonArray());
			}
			for (JsonObject t : c.store.where("lifetags", null, null)) {
				JsonObject e = pick(t, "rid", "name");
				r.getAsJsonArray(Store.str(t, "level")).add(e);
			}
			return r;
		});
		// 评价管家：内容、星级、标签（逗号分开的 rid）
		Methods.add("lifecomment", c -> {
			JsonObject s = staff(c);
			JsonObject f = new JsonObject();
			f.add("pid", s.get("pid"));
			f.addProperty("phone", c.phone);
			f.addProperty("content", c.str("content") == null ? "" : c.str("content"));
			f.addProperty("level", c.str("level"));
			f.addProperty("tags", c.str("tags") == null ? "" : c.str("tags"));
			f.addProperty("time", now());
			c.store.add("feedbacks", f);
			return null;
		});
		// 好评（praise 1）、差评（其他）
		Methods.add("lifeadviserpraise", c -> {
			JsonObject s = staff(c);
			String key = "1".equals(c.str("praise")) ? "goodnum" : "badnum";
			s.addProperty(key, String.valueOf(Integer.parseInt(Store.str(s, key)) + 1));
			return null;
		});
		Methods.add("lifefeedbacklist", c -> {
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject f : c.store.where("feedbacks", "pid", c.str("pid"))) {
				all.add(0, pick(f, "content", "level"));
			}
			return page(c, all, "droptime");
		});
		Methods.add("lifetagcount", c -> {
			JsonArray list = new JsonArray();
			for (JsonObject t : c.store.where("lifetags", null, null)) {
				int n = 0;
				for (JsonObject f : c.store.where("feedbacks", "pid", c.str("pid"))) {
					n += ("," + Store.str(f, "tags") + ",").contains("," + Store.str(t, "rid") + ",") ? 1 : 0;
				}
				if (n > 0) {
					JsonObject e = pick(t, "name");
					e.addProperty("num", String.valueOf(n));
					list.add(e);
				}
			}
			JsonObject r = new JsonObject();
			r.add("list", list);
			return r;
		});
		// 管家的业主：按楼栋分组
		Methods.add("lifeowen", c -> {
			JsonObject me = c.user();
			String search = c.str("search") == null ? "" : c.str("search");
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonObject h : c.store.where("houses", "commcode", Store.str(me, "commcode"))) {
				JsonObject g = null;
				for (JsonObject e : all) {
					g = Store.str(h, "building").equals(Store.str(e, "name")) ? e : g;
				}
				for (JsonObject u : c.store.where("users", null, null)) {
					if (u.getAsJsonArray("houses").contains(h.get("housecode"))
							&& (Store.str(u, "nickname") + Store.str(h, "housename")).contains(search)) {
						if (g == null) {
							g = new JsonObject();
							g.add("name", h.get("building"));
							g.add("userlist", new JsonArray());
							all.add(g);
						}
						g.getAsJsonArray("userlist").add(pick(u, "nickname", "phone", "potname"));
					}
				}
			}
			for (JsonObject g : all) {
				g.addProperty("validnumber", String.valueOf(g.getAsJsonArray("userlist").size()));
			}
			return page(c, all, "droptime");
		});
	}

	/** 房产的应缴（due Y）或预缴（due N）账单，kind 为 null 时不分类 */
	static JsonArray bills(Call c, String due, String kind) {
		JsonArray a = new JsonArray();
		for (JsonObject b : c.store.where("bills", "housecode", c.str("housecode"))) {
			if (due.equals(Store.str(b, "due")) && "0".equals(Store.str(b, "paid"))
					&& (kind == null || kind.equals(Store.str(b, "kind")))) {
				a.add(pick(b, "uid", "projectname", "costcycle", "cost", "chargeid", "chargecode"));
			}
		}
		return a;
	}

	static List<JsonObject> paid(Call c) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject b : c.store.where("bills", "housecode", c.str("housecode"))) {
			if ("1".equals(Store.str(b, "paid"))) {
				l.add(0, b);
			}
		}
		return l;
	}

	static List<JsonObject> communityBills(Call c) throws Call.Fail {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject h : c.store.where("houses", "commcode", Store.str(c.user(), "commcode"))) {
			l.addAll(c.store.where("bills", "housecode", Store.str(h, "housecode")));
		}
		return l;
	}

	static JsonObject house(Call c) {
		JsonObject r = new JsonObject();
		r.addProperty("commcode", c.str("commcode"));
		r.addProperty("housecode", c.str("housecode"));
		r.addProperty("isintegration", "N");
		return r;
	}

	static String kind(String type) {
		return "repairs".equals(type) ? "repairs" : "complaints";
	}

	static List<JsonObject> requests(Store store, String type) {
		return type == null || type.isEmpty() ? store.where("complaints", null, null) : store.where(kind(type), null, null);
	}

	static JsonObject request(Store store, String uid) throws Call.Fail {
		JsonObject s = store.find("repairs", "uid", uid);
		s = s != null ? s : store.find("complaints", "uid", uid);
		if (s == null) {
			throw new Call.Fail("0612", "记录不存在");
		}
		return s;
	}

	/** 任务单（报修与投诉的受理记录） */
	static JsonObject accept(Store store, String key, String value) throws Call.Fail {
		for (String kind : new String[] { "repairs", "complaints" }) {
			for (JsonObject s : store.where(kind, null, null)) {
				for (JsonElement e : s.getAsJsonArray("accepts")) {
					if (value != null && value.equals(Store.str(e.getAsJsonObject(), key))) {
						return e.getAsJsonObject();
					}
				}
			}
		}
		throw new Call.Fail("0613", "任务单不存在");
	}

	/** 建议记录的状态：0 提交、1 已受理、2 已处理、3 已评价 */
	static String state(JsonObject s) {
		String st = Store.str(s, "status");
		boolean appraised = false;
		for (JsonElement e : s.getAsJsonArray("accepts")) {
			appraised |= e.getAsJsonObject().has("appraise");
		}
		return appraised ? "3" : "WATING".equals(st) ? "0" : "FINISHED".equals(st) || "PROCESSED".equals(st) ? "2" : "1";
	}

	/** 状态名在第几组（组里空格分开），回组号 */
	static String code(String status, String... groups) {
		for (int i = 0; i < groups.length; i++) {
			if ((" " + groups[i] + " ").contains(" " + status + " ")) {
				return String.valueOf(i);
			}
		}
		return "";
	}

	static JsonObject staffOf(Store store, String commcode) {
		for (JsonObject s : store.where("staff", null, null)) {
			if (Store.str(store.find("users", "phone", Store.str(s, "phone")), "commcode").equals(commcode)) {
				return s;
			}
		}
		return null;
	}

	static JsonObject staff(Call c) throws Call.Fail {
		JsonObject s = c.store.find("staff", "pid", c.str("pid"));
		if (s == null) {
			throw new Call.Fail("0642", "管家不存在");
		}
		return s;
	}

	static String firstHouse(JsonObject u) {
		JsonArray h = u.getAsJsonArray("houses");
		return h.size() > 0 ? h.get(0).getAsString() : null;
	}

	/** 上传的文件（Base64）存进 images，回 {"photo": 文件名} */
	static JsonObject file(Store store, String name, String data) {
		JsonObject e = new JsonObject();
		e.addProperty("photo", store.upload(name, data));
		return e;
	}

	/** 本社区的一组信息（commcode 为本人社区） */
	static JsonObject list(Call c, String name) {
		JsonObject r = new JsonObject();
		r.addProperty("commcode", c.str("commcode"));
		r.add("list", StartMethods.array(c.store.where(name, "commcode", c.str("commcode"))));
		return r;
	}

	/**
	 * 分页：key（updatetime 或 droptime）为 "-1"、空时从头取，否则是起始条数；回的 key 是下一页的起始
	 * （droptime 回本页最后一条的序号，App 自己加 1）
	 */
	static JsonObject page(Call c, List<JsonObject> all, String key) {
		String from = c.str(key);
		int start = from == null || from.isEmpty() || from.startsWith("-") ? 0 : Integer.parseInt(from);
		int n = c.str("number") == null ? all.size() : Integer.parseInt(c.str("number"));
		int end = Math.min(all.size(), start + n);
		JsonObject r = new JsonObject();
		r.add("list", StartMethods.array(all.subList(Math.min(start, end), end)));
		r.addProperty("allnum", String.valueOf(all.size()));
		r.addProperty("newtime", "0");
		r.addProperty("updatetime", String.valueOf(end));
		r.addProperty("droptime", String.valueOf(end - 1));
		return r;
	}

	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) {
			if (o.has(k)) {
				r.add(k, o.get(k));
			}
		}
		return r;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 答过问卷的人：answers 里各回答的 userid */
	static List<String> answered(JsonObject q) {
		List<String> r = new ArrayList<String>();
		for (JsonElement a : q.getAsJsonArray("answers")) {
			r.add(Store.str(a.getAsJsonObject(), "userid"));
		}
		return r;
	}

	/**
	 * 问卷网页 investigationhtml?investigationid=&userid=：GET 回问卷题目（questions：qid、title、options）的表单（这个用户答过的选项已选上），
	 * 表单 POST 回同一地址，记下（或换掉）这个用户的回答（answers：userid 与各题 qid 所选）
	 */
	static void questionnairePage(com.sun.net.httpserver.HttpExchange ex, Store store) throws java.io.IOException {
		java.util.Map<String, String> f = Backend.form(ex);
		JsonObject q = store.find("questionnaires", "id", f.get("investigationid"));
		StringBuilder html = new StringBuilder("<html><body>");
		int i = q == null ? -1 : answered(q).indexOf(f.get("userid"));
		if (q == null) {
			html.append("问卷不存在");
		} else if ("POST".equals(ex.getRequestMethod())) {
			JsonObject a = new JsonObject();
			a.addProperty("userid", f.get("userid"));
			for (JsonElement t : q.getAsJsonArray("questions")) {
				String qid = Store.str(t.getAsJsonObject(), "qid");
				a.addProperty(qid, f.get(qid));
			}
			if (i < 0) {
				q.getAsJsonArray("answers").add(a);
			} else {
				q.getAsJsonArray("answers").set(i, a);
			}
			html.append("提交成功");
		} else {
			JsonObject mine = i < 0 ? new JsonObject() : q.getAsJsonArray("answers").get(i).getAsJsonObject();
			html.append("<form method=\"post\">");
			for (JsonElement t : q.getAsJsonArray("questions")) {
				String qid = Store.str(t.getAsJsonObject(), "qid");
				html.append("<p>").append(Store.str(t.getAsJsonObject(), "title")).append("</p>");
				for (JsonElement o : t.getAsJsonObject().getAsJsonArray("options")) {
					html.append("<label><input type=\"radio\" name=\"").append(qid).append("\" value=\"").append(o.getAsString())
							.append(o.getAsString().equals(Store.str(mine, qid)) ? "\" checked=\"checked\"/>" : "\"/>").append(o.getAsString()).append("</label>");
				}
			}
			html.append("<input type=\"submit\" value=\"提交\"/></form>");
		}
		Backend.send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString());
	}

	/** 工行支付页（银行收银台的替身）：总回答未支付 */
	static void bankPage(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
		Backend.send(ex, 200, "text/html; charset=utf-8", "<html><body>支付未完成</body></html>");
	}
}
