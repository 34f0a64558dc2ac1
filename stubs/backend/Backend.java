/* 后台替身（backend replacement）：本机 127.0.0.1 上的小 HTTP 服务，读 App 提交的表单，验签后按 METHOD 交给处理器，回 WebResponse 信封 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {
	/** App 的请求签名：MD5(phone+REQTIME) 取的次数（各请求类的 getCount() 都是 1） */
	static final int SIGN_TIMES = 1;

	public final Store store = Store.seed();
	private final Gson gson = new Gson();
	private HttpServer server;

	/** 起服务，返回给 App 设置 community.url 的地址 */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		server.createContext("/access-control/", ex -> LifeMethods.door(ex, store));
		server.createContext("/ddadmin/APP/ENROLLS", ex -> LifeMethods.page(ex, store));
		server.createContext("/ddadmin/APP/pageModify", ex -> LifeMethods.page(ex, store));
		server.createContext("/ddweb/icbcpay/", PropertyMethods::bankPage);
		server.createContext("/ddadmin/dd_admin/investigationpost/investigationhtml", ex -> PropertyMethods.questionnairePage(ex, store));
		server.createContext("/admin/admin/investigationpost/investigationhtml", ex -> PropertyMethods.questionnairePage(ex, store));
		server.createContext("/ddweb/banner/", ex -> StartMethods.bannerPage(ex, store));
		server.createContext("/zhongchou/", ex -> FinanceMethods.file(ex, store));
		server.createContext("/image/", this::image);
		server.createContext("/ddadmin/dd_admin/htmlPost/ddHtml", ex -> StartMethods.ddHtml(ex, store));
		server.createContext("/html/", ex -> StartMethods.rulePage(ex, store));
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/ddadmin/APP/ENTRANCE";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (form.containsKey("appctl")) { // 社区金融自己的表单（appctl/act）
			FinanceMethods.serve(ex, form, store);
			return;
		}
		String data = form.get("RECDATA");
		JsonObject rec = data == null || data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
		Call c = new Call(form.get("METHOD"), Store.str(rec, "phone"), rec, store);
		c.host = ex.getRequestHeaders().getFirst("Host");
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		String code = "0000", errmsg = "";
		Object rlt = null;
		Methods.Method m = Methods.get(c.method);
		if (!md5Times(c.phone + form.get("REQTIME"), SIGN_TIMES).equals(form.get("SIGN"))) {
			code = "0002";
			errmsg = "签名错误";
		} else if (m == null) {
			code = "0003";
			errmsg = "无此接口";
		} else {
			try {
				rlt = m.answer(c);
			} catch (Call.Fail f) {
				code = f.code;
				errmsg = f.getMessage();
			} catch (Exception e) {
				e.printStackTrace();
				code = "0009";
				errmsg = "服务器错误";
			}
		}
		String phone = c.phone == null ? "" : c.phone;
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		out.put("code", code);
		out.put("errmsg", errmsg);
		out.put("phone", phone);
		out.put("resptime", time);
		out.put("vsign", md5Times(phone + time, 1));
		out.put("rltData", rlt);
		out.put("point", c.point);
		send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out));
	}

	/**
	 * 上传过的文件：/image 后面是它在 images 里的名字；缩略图名（x_small.jpg，列表按它取图）回原图 x.jpg；
	 * 没有这个文件时回 404
	 */
	private void image(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/image".length()).replaceFirst("_small(\\.\\w+)$", "$1");
		JsonObject img = store.find("images", "name", name);
		if (img == null) {
			send(ex, 404, "text/plain;charset=UTF-8", new byte[0]);
		} else {
			String type = URLConnection.guessContentTypeFromName(Store.str(img, "name"));
			send(ex, 200, type == null ? "application/octet-stream" : type, Base64.getMimeDecoder().decode(Store.str(img, "data")));
		}
	}

	/** 网页的表单：地址的查询串与 POST 的正文合在一起 */
	static Map<String, String> form(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		return form((query == null ? "" : query) + "&" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** 回应答：状态、类型与正文（正文为空时不带长度） */
	static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	static Map<String, String> form(String body) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** 文本的 MD5（32 位小写十六进制）连取 n 次 */
	public static String md5Times(String text, int n) {
		try {
			for (int i = 0; i < n; i++) {
				StringBuilder sb = new StringBuilder();
				for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
					sb.append(String.format("%02x", b & 0xff));
				}
				text = sb.toString();
			}
			return text;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
