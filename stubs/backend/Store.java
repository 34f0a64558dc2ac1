/* 后台替身（backend replacement）：内存中的数据，由 seed.json 起始；每个顶层键是一个集合（JSON 对象的数组） */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Store {
	private final JsonObject root;
	private int ids;

	Store(JsonObject root) {
		this.root = root;
	}

	/** 读项目根下的 stubs/backend/seed.json；种子里的密码是明文，存成 App 发来的样子 */
	static Store seed() {
		try {
			Store s = new Store(JsonParser.parseString(new String(Files.readAllBytes(
					Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject());
			for (JsonObject u : s.where("users", null, null)) {
				u.addProperty("password", Backend.md5Times(str(u, "phone") + "MD5PWD" + str(u, "password"), 3));
			}
			return s;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 集合（没有就建一个空的） */
	public JsonArray list(String name) {
		if (!root.has(name)) {
			root.add(name, new JsonArray());
		}
		return root.getAsJsonArray(name);
	}

	/** 集合里 key 等于 value 的对象；key 为 null 时取全部 */
	public List<JsonObject> where(String name, String key, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : list(name)) {
			if (key == null || (value != null && value.equals(str(e.getAsJsonObject(), key)))) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	public JsonObject find(String name, String key, String value) {
		List<JsonObject> l = where(name, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	/** 加进集合；没有 id 的给一个新的 */
	public JsonObject add(String name, JsonObject o) {
		if (!o.has("id")) {
			o.addProperty("id", nextId());
		}
		list(name).add(o);
		return o;
	}

	/** 存一份上传的文件（Base64）进 images，返回它的文件名（App 在 /image 后接这个名字读回） */
	public String upload(String name, String data) {
		JsonObject img = new JsonObject();
		img.addProperty("name", name);
		img.addProperty("data", data);
		add("images", img);
		return name;
	}

	public synchronized String nextId() {
		return String.valueOf(++ids + 1000);
	}

	/** 对象里的字符串值（没有或为 null 时为 null） */
	public static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
