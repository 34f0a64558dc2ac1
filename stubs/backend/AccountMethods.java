/* 后台替身（backend replacement）：账户部分的接口（注册短信与完成注册、找回与修改密码、意见反馈、版本检查、注销、他人资料） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

final class AccountMethods {
	private static final Random RANDOM = new Random();

	static void register() {
		Methods.add("rlregsms", c -> {
			if (c.store.find("users", "phone", c.phone) != null) {
				throw new Call.Fail("0201", "该手机号已注册");
			}
			return sms(c, "reg");
		});
		Methods.add("regsmsvad", c -> {
			c.store.list("smscodes").remove(code(c, "reg"));
			if (c.store.find("users", "phone", c.phone) != null) {
				throw new Call.Fail("0201", "该手机号已注册");
			}
			JsonObject u = new JsonObject();
			u.addProperty("phone", c.phone);
			u.addProperty("password", c.str("password"));
			u.addProperty("telephone", c.phone);
			for (String key : new String[] { "nickname", "realname", "potname", "commcode", "email", "hobby", "birthday",
					"familycard", "sex" }) { // 登录回的各项资料，未填为空
				u.addProperty(key, "");
			}
			u.add("houses", new JsonArray());
			u.addProperty("islife", "0");
			u.addProperty("ishaslifestaff", "0");
			u.addProperty("integration", "0");
			u.addProperty("allintegration", "0");
			u.addProperty("currency", "0.00");
			u.addProperty("sysnum", "0");
			c.store.add("users", u);
			return null;
		});
		Methods.add("rlregfinish", c -> {
			JsonObject u = c.user();
			if ("1".equals(c.str("iside"))) { // 身份验证码：物业发给业主的房产验证码
				JsonObject h = c.store.find("houses", "idcode", c.str("typecode"));
				if (h == null) {
					throw new Call.Fail("0202", "身份验证码不正确");
				}
				u.getAsJsonArray("houses").add(Store.str(h, "housecode"));
				u.addProperty("commcode", Store.str(h, "commcode"));
			} else if (c.store.find("communities", "commcode", c.str("typecode")) != null) {
				u.addProperty("commcode", c.str("typecode"));
			} else {
				throw new Call.Fail("0104", "社区不存在");
			}
			u.addProperty("nickname", c.str("nickname"));
			if (c.str("photo") != null && !c.str("photo").isEmpty()) {
				u.addProperty("potname", c.store.upload("/avatar/" + c.phone + "_" + c.store.nextId() + ".jpg", c.str("photo")));
			}
			return StartMethods.entity(c.store, u);
		});
		Methods.add("rlsmspwd", c -> {
			c.user();
			return sms(c, "pwd");
		});
		Methods.add("rlsmsvalidator", c -> {
			code(c, "pwd").addProperty("checked", true);
			return null;
		});
		Methods.add("findUpdatePassword", c -> {
			JsonObject s = c.store.find("smscodes", "phone", c.phone);
			if (s == null || !s.has("checked")) {
				throw new Call.Fail("0203", "请先验证短信验证码");
			}
			c.store.list("smscodes").remove(s);
			c.user().addProperty("password", c.str("password"));
			return null;
		});
		Methods.add("setmodifypwd", c -> {
			JsonObject u = c.user();
			if (!Store.str(u, "password").equals(c.str("oldpwd"))) {
				throw new Call.Fail("0204", "原密码错误");
			}
			u.addProperty("password", c.str("newpwd"));
			return null;
		});
		Methods.add("setquestion", c -> {
			c.store.add("questions", c.data.deepCopy());
			return null;
		});
		Methods.add("setsystemupdate", c -> {
			JsonObject r = new JsonObject();
			for (JsonObject v : c.store.where("appversions", "clientid", c.str("clientid"))) {
				if (!Store.str(v, "version").equals(c.str("version"))) {
					r = v.deepCopy();
				}
			}
			return r;
		});
		Methods.add("logoutmessageRequest", c -> {
			c.store.add("logouts", c.data.deepCopy());
			return null;
		});
		Methods.add("circleuserdetail", c -> {
			JsonObject u = c.store.find("users", "phone", c.str("otherid"));
			if (u == null) {
				throw new Call.Fail("0100", "用户不存在");
			}
			JsonObject r = new JsonObject();
			r.addProperty("pnum", String.valueOf(c.store.where("posts", "userid", c.str("otherid")).size()));
			r.addProperty("fnum", String.valueOf(c.store.where("friends", "userid", c.str("otherid")).size()));
			r.addProperty("sex", Store.str(u, "sex"));
			r.addProperty("label", Store.str(u, "hobby"));
			boolean friend = false;
			for (JsonObject f : c.store.where("friends", "userid", c.str("userid"))) {
				friend |= c.str("otherid").equals(Store.str(f, "otherid"));
			}
			r.addProperty("isfriend", friend ? "1" : "0");
			return r;
		});
	}

	/** 发短信验证码：存下来（测试从 store 的 smscodes 里读） */
	private static Object sms(Call c, String type) {
		c.store.list("smscodes").remove(c.store.find("smscodes", "phone", c.phone));
		JsonObject s = new JsonObject();
		s.addProperty("phone", c.phone);
		s.addProperty("type", type);
		s.addProperty("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
		c.store.add("smscodes", s);
		return null;
	}

	/** 核对发给该手机号的验证码 */
	private static JsonObject code(Call c, String type) throws Call.Fail {
		JsonObject s = c.store.find("smscodes", "phone", c.phone);
		if (s == null || !type.equals(Store.str(s, "type")) || !Store.str(s, "code").equals(c.str("validcode"))) {
			throw new Call.Fail("0205", "验证码错误");
		}
		return s;
	}
}
