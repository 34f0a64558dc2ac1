/* 后台替身（backend replacement）：一次请求的内容（METHOD、签名用的手机号、RECDATA），交给处理器 */
package backend;

import com.google.gson.JsonObject;

public class Call {
	public final String method, phone;
	/** 请求的 Host（host:port），门禁服务器就在这里 */
	public String host;
	/** RECDATA：请求类 getData() 的 JSON */
	public final JsonObject data;
	public final Store store;
	/** 信封的 point（成功时 App 放进 msg.arg1 的数） */
	public String point = "";

	Call(String method, String phone, JsonObject data, Store store) {
		this.method = method;
		this.phone = phone;
		this.data = data;
		this.store = store;
	}

	public String str(String key) {
		return Store.str(data, key);
	}

	/** 发请求的账户 */
	public JsonObject user() throws Fail {
		JsonObject u = store.find("users", "phone", phone);
		if (u == null) {
			throw new Fail("0100", "用户不存在");
		}
		return u;
	}

	/** 处理器抛出它，信封回 code 与 errmsg（4 位 code，App 显示 errmsg） */
	public static class Fail extends Exception {
		final String code;

		public Fail(String code, String errmsg) {
			super(errmsg);
			this.code = code;
		}
	}
}
