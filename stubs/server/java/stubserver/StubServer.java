package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 服务器替身：代替应用无法取得的后台（见 GUIDE.md "stubs/"）。
 * 在 127.0.0.1 的 80 端口（http）和 443 端口（https，证书由 stubs/make-cert.sh 生成，
 * 路径取系统属性 stub.keystore）上应答。所有主机名经 stubs/hosts 指向本机。
 * 接口按 "/api/" 之后的路径路由（合并 "//"），数据在内存中（Data，由 data.json 初始化）。
 * 其它路径按图片处理：上传的文件原样返回，数据里有地址的图片返回一张占位 PNG，别的 404。
 *
 * 增加接口：每个领域一个类（如 AccountApi），写一个 static void register(StubServer s)，
 * 在其中用 s.on("con/list", r -> ...) 或 s.on("user/{uid}", r -> ...) 登记路径，
 * 再把这个类加到下面的 AREAS 列表里（唯一需要改动本文件的地方）。
 */
public class StubServer {

	/** 各领域的接口类，每个一行 */
	static final List<Consumer<StubServer>> AREAS = List.of(
			AccountApi::register, UploadApi::register, ProfileApi::register, CircleApi::register, ConferenceApi::register, ResourceApi::register, ContactApi::register, ExhibitionApi::register, ConferenceHomeApi::register, DiscoverApi::register);

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static boolean started;
	private static byte[] placeholder;

	/** 一个接口：读请求，返回应答的 JSON 对象 */
	public interface Route {
		JsonObject handle(Req r);
	}

	/** 失败应答：抛出后以 {"code":code,"msg":msg} 回答 */
	public static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;

		public Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** 一次请求 */
	public static class Req {
		public final String path;
		public final JsonObject body;
		public final String token;
		public final byte[] raw;
		final Map<String, String> params = new HashMap<String, String>();

		Req(String path, JsonObject body, String token, byte[] raw) {
			this.path = path;
			this.body = body;
			this.token = token;
			this.raw = raw;
		}

		/** 路径里的 {name} 段 */
		public String param(String name) {
			return params.get(name);
		}

		/** 请求体的字段（数字也以字符串返回），没有或为空则为 null */
		public String str(String key) {
			JsonElement e = body.get(key);
			if (e == null || e.isJsonNull()) {
				return null;
			}
			String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
			return s.isEmpty() ? null : s;
		}

		public int num(String key, int def) {
			String s = str(key);
			return s == null ? def : (int) Double.parseDouble(s);
		}

		/** token 头对应的用户：没有 token 为 1203，token 无效（过期、已退出）为 9999 */
		public JsonObject user() {
			if (token == null || token.isEmpty()) {
				throw new Fail("1203", "identify is null");
			}
			JsonObject u = Data.get().userOfToken(token);
			if (u == null) {
				throw new Fail("9999", "token out of date");
			}
			return u;
		}

		/** 同 user()，且请求体里的 uid 必须是本人，否则 1003 */
		public JsonObject self() {
			JsonObject u = user();
			String uid = str("uid");
			if (uid != null && !uid.equals(u.get("uId").getAsString())) {
				throw new Fail("1003", "identify wrong");
			}
			return u;
		}
	}

	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final List<String> templates = new ArrayList<String>();

	/** 登记一个路径（"/api/" 之后的部分），{name} 段匹配任意一段 */
	public void on(String template, Route route) {
		routes.put(template, route);
		templates.add(template);
	}

	/** 成功应答：code "0"，再加上成对给出的字段 */
	public static JsonObject ok(Object... keyValues) {
		JsonObject o = new JsonObject();
		o.addProperty("code", "0");
		o.addProperty("msg", "ok");
		for (int i = 0; i < keyValues.length; i += 2) {
			o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
		}
		return o;
	}

	/** 找路径：字面段最多的模板优先（user/updatepwd 先于 user/{uid}） */
	private Route match(String path, Map<String, String> params) {
		String[] parts = path.split("/");
		String best = null;
		int bestLiterals = -1;
		for (String t : templates) {
			String[] tp = t.split("/");
			if (tp.length != parts.length) {
				continue;
			}
			int literals = 0;
			boolean fits = true;
			for (int i = 0; i < tp.length && fits; i++) {
				if (tp[i].startsWith("{")) {
					continue;
				}
				fits = tp[i].equals(parts[i]);
				literals++;
			}
			if (fits && literals > bestLiterals) {
				best = t;
				bestLiterals = literals;
			}
		}
		if (best == null) {
			return null;
		}
		String[] tp = best.split("/");
		for (int i = 0; i < tp.length; i++) {
			if (tp[i].startsWith("{")) {
				params.put(tp[i].substring(1, tp[i].length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
			}
		}
		return routes.get(best);
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
			byte[] raw = ex.getRequestBody().readAllBytes();
			int api = path.indexOf("/api/");
			if (api < 0) {
				serveFile(ex, path);
				return;
			}
			String canonical = path.substring(api + 5).replaceAll("/$", "");
			JsonObject body = parseBody(raw, ex.getRequestHeaders().getFirst("Content-Type"));
			Req req = new Req(canonical, body, ex.getRequestHeaders().getFirst("token"), raw);
			Route route = match(canonical, req.params);
			JsonObject answer;
			if (route == null) {
				log(ex, 404, new String(raw, StandardCharsets.UTF_8));
				send(ex, 404, "text/plain", ("no route " + canonical).getBytes(StandardCharsets.UTF_8));
				return;
			}
			try {
				synchronized (Data.get()) {
					answer = route.handle(req);
				}
			} catch (Fail f) {
				answer = new JsonObject();
				answer.addProperty("code", f.code);
				answer.addProperty("msg", f.getMessage());
			}
			log(ex, 200, body + " -> " + answer.get("code"));
			send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
		} catch (Throwable t) {
			t.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	/** JSON 或表单编码的请求体；空体或文件上传为空对象 */
	private static JsonObject parseBody(byte[] raw, String type) {
		String text = new String(raw, StandardCharsets.UTF_8).trim();
		JsonObject o = new JsonObject();
		if (text.startsWith("{")) {
			return JsonParser.parseString(text).getAsJsonObject();
		}
		if (type != null && type.startsWith("application/x-www-form-urlencoded") && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				o.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
		return o;
	}

	/** 图片：上传的文件，或数据里有地址的图片的占位 PNG；别的路径 404 */
	private void serveFile(HttpExchange ex, String path) throws Exception {
		byte[] file = Data.get().file(path);
		String lower = path.toLowerCase();
		if (file == null && Data.get().names(path)) {
			file = placeholder;
		}
		log(ex, file == null ? 404 : 200, "");
		if (file == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, lower.endsWith(".png") ? "image/png" : "image/jpeg", file);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
		if (!head && bytes.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
		ex.close();
	}

	private static void log(HttpExchange ex, int status, String detail) {
		System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host")
				+ ex.getRequestURI() + " " + status + " " + detail);
	}

	/** 一张浅灰色的 PNG */
	private static byte[] makePlaceholder() throws Exception {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, 0xCCCCCC);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** 绑定两个端口并开始应答 */
	static void start() throws Exception {
		placeholder = makePlaceholder();
		StubServer s = new StubServer();
		for (Consumer<StubServer> area : AREAS) {
			area.accept(s);
		}
		Data.get();
		InetAddress local = address();
		HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
		http.createContext("/", s::serve);
		http.setExecutor(Executors.newCachedThreadPool(daemon()));
		http.start();
		String ks = System.getProperty("stub.keystore", "target/stub-server.p12");
		if (new java.io.File(ks).isFile()) {
			char[] pass = "changeit".toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(ks)) {
				store.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(store, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", s::serve);
			https.setExecutor(Executors.newCachedThreadPool(daemon()));
			https.start();
		} else {
			System.out.println("[stub] no keystore " + ks + ", https not started");
		}
		System.out.println("[stub] listening on " + local.getHostAddress() + ":80 and :443");
	}

	/** 监听的本机地址：stubs/hosts 把主机名指向的地址（-Dstub.ip，默认 127.0.0.1） */
	private static InetAddress address() throws java.net.UnknownHostException {
		return InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
	}

	private static java.util.concurrent.ThreadFactory daemon() {
		return r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		};
	}

	/** 供测试调用：端口已有应答则什么都不做，否则在守护线程上启动 */
	public static synchronized void ensureStarted() {
		if (started) {
			return;
		}
		try {
			new Socket(address(), 80).close();
			started = true;
			return;
		} catch (Exception notRunning) {
			// 没有在运行，下面启动
		}
		// 服务器的分发线程继承创建它的线程的 daemon 属性，所以在守护线程里启动
		Throwable[] error = new Throwable[1];
		Thread t = new Thread(() -> {
			try {
				start();
			} catch (Throwable e) {
				error[0] = e;
			}
		}, "stub-start");
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (error[0] != null) {
			throw new IllegalStateException("stub server did not start", error[0]);
		}
		started = true;
	}

	/** 单独启动：java -cp ... stubserver.StubServer（需要 root 才能绑定 80/443） */
	public static void main(String[] args) throws Exception {
		start();
	}
}
