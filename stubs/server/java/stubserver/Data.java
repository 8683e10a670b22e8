package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 服务器替身的内存数据：由 data.json（系统属性 stub.data，缺省 stubs/server/data.json）初始化，
 * 不写回文件。data.json 是一个对象，每类数据一个键（users、areas、cities、hospitals、persons、
 * apps、follows、friends……），值为记录数组，记录的字段名就是应用领域类读取的 JSON 字段名。
 * 另有登录令牌、短信验证码和上传的文件。
 */
public class Data {

	private static Data instance;

	private final JsonObject root;
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	private Data(JsonObject root) {
		this.root = root;
	}

	public static synchronized Data get() {
		if (instance == null) {
			String file = System.getProperty("stub.data", "stubs/server/data.json");
			try {
				String text = new String(Files.readAllBytes(Path.of(file)), StandardCharsets.UTF_8);
				instance = new Data(JsonParser.parseString(text).getAsJsonObject());
			} catch (Exception e) {
				throw new IllegalStateException("cannot read " + file, e);
			}
		}
		return instance;
	}

	/** 一类数据的全部记录（没有则建一个空数组） */
	public JsonArray list(String kind) {
		if (!root.has(kind)) {
			root.add(kind, new JsonArray());
		}
		return root.getAsJsonArray(kind);
	}

	/** key 字段等于 value 的记录（数字与字符串按文字比较） */
	public List<JsonObject> where(String kind, String key, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : list(kind)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (value != null && v != null && v.isJsonPrimitive() && value.equals(v.getAsString())) {
				found.add(e.getAsJsonObject());
			}
		}
		return found;
	}

	/** 第一条 key 字段等于 value 的记录，没有则为 null */
	public JsonObject find(String kind, String key, String value) {
		List<JsonObject> found = where(kind, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** 新记录的编号：idKey 字段的最大值加一 */
	public int nextId(String kind, String idKey) {
		int max = 0;
		for (JsonElement e : list(kind)) {
			JsonElement v = e.getAsJsonObject().get(idKey);
			if (v != null && v.isJsonPrimitive()) {
				max = Math.max(max, (int) Double.parseDouble(v.getAsString()));
			}
		}
		return max + 1;
	}

	/** 登录：为用户发一个新令牌 */
	public String login(String uid) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, uid);
		return token;
	}

	public void logout(String token) {
		tokens.remove(token);
	}

	public JsonObject userOfToken(String token) {
		return find("users", "uId", tokens.get(token));
	}

	/** 为手机号生成一个 6 位验证码，打印到日志（短信网关的位置） */
	public String newCode(String phone) {
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
		codes.put(phone, code);
		System.out.println("[stub] SMS to " + phone + ": 验证码 " + code);
		return code;
	}

	public boolean codeMatches(String phone, String code) {
		return code != null && code.equals(codes.get(phone));
	}

	public void useCode(String phone) {
		codes.remove(phone);
	}

	/** 测试用：最近发给该手机号且尚未用掉的验证码 */
	public static String lastCode(String phone) {
		synchronized (get()) {
			return get().codes.get(phone);
		}
	}

	/** 保存上传的文件，返回它的图片地址 */
	public String saveFile(byte[] bytes, String name) {
		String path = "/upload/" + (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(path, bytes);
		return "http://static.clinic-app.example" + path;
	}

	/** 数据里（种子数据或接口写入的）有这个路径的图片地址；PPT 的各页按 crPptdir、crPptpostfix、crPptsum 展开 */
	public synchronized boolean names(String path) {
		return names(root, path);
	}

	private static boolean names(JsonElement e, String path) {
		if (e.isJsonArray()) {
			for (JsonElement item : e.getAsJsonArray()) {
				if (names(item, path)) {
					return true;
				}
			}
		} else if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			for (int i = 1; o.has("crPptdir") && o.has("crPptsum") && i <= o.get("crPptsum").getAsInt(); i++) {
				if (names(new JsonPrimitive(o.get("crPptdir").getAsString().replace("#num#", String.valueOf(i))
						+ o.get("crPptpostfix").getAsString()), path)) {
					return true;
				}
			}
			for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
				if (names(entry.getValue(), path)) {
					return true;
				}
			}
		} else if (e.isJsonPrimitive()) {
			return path.equals(e.getAsString().replaceFirst("^https?://[^/]+", ""));
		}
		return false;
	}

	public byte[] file(String path) {
		synchronized (this) {
			return files.get(path);
		}
	}
}
