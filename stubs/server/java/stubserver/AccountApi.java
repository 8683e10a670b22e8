package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

/**
 * 启动与账号：启动页/引导页图片、应用配置、短信验证码、注册、登录、退出、改密码、
 * 字典（专业领域、地区、城市、医院）、用户详情、IM 好友、版本检查。
 * 失败码：1001 号码已注册，1002 号码未注册，1003 密码或验证码错误（其它请求里为身份不符），
 * 1004 手机号为空，1005 欢迎已收录的嘉宾，1100 应用名称不存在，0001 无数据，0003 参数错误；
 * 令牌：1203 没有令牌，9999 令牌无效（见 StubServer.Req.user()）。
 */
class AccountApi {

	static void register(StubServer s) {
		s.on("common/checkimgupdate", r -> {
			JsonObject app = app(r);
			return ok("launch", app.get("launchdate").getAsLong() > lng(r, "launchdate"),
					"guide", app.get("guidedate").getAsLong() > lng(r, "guidedate"),
					"homepage", app.get("homepage"));
		});
		s.on("common/launchimg", r -> {
			JsonObject app = app(r);
			JsonObject image = app.getAsJsonObject("launch");
			return ok("image", image, "launchdate", app.get("launchdate"), "imageid", image.get("imgId"));
		});
		s.on("common/guideimg", r -> {
			JsonObject app = app(r);
			List<String> ids = new ArrayList<String>();
			for (JsonElement e : app.getAsJsonArray("guide")) {
				ids.add(e.getAsJsonObject().get("imgId").getAsString());
			}
			return ok("image", app.get("guide"), "guidedate", app.get("guidedate"), "imageids", String.join(",", ids));
		});
		s.on("register/getcon", r -> ok("cid", app(r).get("cid")));
		s.on("register/geturl", r -> ok("url", app(r).get("url")));
		s.on("common/version/check", r -> {
			r.self();
			JsonObject v = app(r).getAsJsonObject("version");
			boolean newer = compare(r.str("version"), v.get("newversion").getAsString()) < 0;
			return ok("update", newer ? "1" : "0", "newversion", v.get("newversion"), "content", v.get("content"),
					"url", v.get("url"), "type", v.get("type"));
		});

		s.on("register/check", r -> {
			phoneOf(r, false);
			return ok();
		});
		s.on("register/identify", r -> {
			// 注册要求号码未注册，登录和找回密码要求已注册
			phoneOf(r, !"REG".equals(r.str("type")));
			Data.get().newCode(r.str("phone"));
			return ok();
		});
		s.on("register/ident_verify", r -> ok("isvalid", Data.get().codeMatches(r.str("phone"), r.str("identify"))));
		s.on("register/login", r -> {
			JsonObject u = phoneOf(r, true);
			String phone = r.str("phone");
			if (r.str("identify") != null) {
				if (!Data.get().codeMatches(phone, r.str("identify"))) {
					throw new Fail("1003", "wrong code");
				}
				Data.get().useCode(phone);
			} else if (r.str("pwd") == null || !r.str("pwd").equalsIgnoreCase(u.get("pwd").getAsString())) {
				throw new Fail("1003", "wrong password");
			}
			return session(r, u, "user", view(u), "userfocus", focus(u));
		});
		s.on("register/add", r -> {
			phoneOf(r, false);
			app(r);// 应用名称不对则不注册
			if (r.str("pwd") == null || r.str("name") == null) {
				throw new Fail("0003", "pwd and name needed");
			}
			JsonObject u = new JsonObject();
			u.addProperty("uId", String.valueOf(Data.get().nextId("users", "uId")));
			u.addProperty("phone", r.str("phone"));
			u.addProperty("pwd", r.str("pwd"));
			u.addProperty("uName", r.str("name"));
			u.addProperty("uOrg", r.str("org"));
			u.addProperty("fcs_id", r.str("fcs_id"));
			u.addProperty("uIcon", "http://static.clinic-app.example/upload/icon/user_default.png");
			u.addProperty("uIconOrig", "http://static.clinic-app.example/upload/icon/user_default.png");
			u.addProperty("uQrcode", "http://static.clinic-app.example/upload/qrcode/" + u.get("uId").getAsString() + ".png");
			u.addProperty("uRealname", "0");
			u.addProperty("uPLevel", "0");
			u.addProperty("uType", "1");
			Data.get().list("users").add(u);
			return session(r, u);
		});
		s.on("register/logout", r -> {
			r.self();
			Data.get().logout(r.token);
			return ok();
		});
		s.on("user/updatepwd", r -> {
			JsonObject u = phoneOf(r, true);
			if (!Data.get().codeMatches(r.str("phone"), r.str("identify"))) {
				throw new Fail("1003", "wrong code");
			}
			if (r.str("pwd") == null) {
				throw new Fail("0003", "pwd needed");
			}
			Data.get().useCode(r.str("phone"));
			u.addProperty("pwd", r.str("pwd"));
			return ok();
		});
		s.on("register/checkperson", r -> {
			JsonObject p = Data.get().find("persons", "pPhone", r.str("phone"));
			if (p == null) {
				return ok();
			}
			JsonObject answer = ok("head", "尊敬的" + p.get("pName").getAsString() + "：",
					"body", "<p>欢迎加入医疗圈！您已作为<b>" + p.get("pOrg").getAsString()
							+ "</b>的专家收录在我们的嘉宾库中，点击下方按钮用这份资料完成注册。</p>",
					"person", p);
			answer.addProperty("code", "1005");
			return answer;
		});

		s.on("register/getopenarea", r -> ok("errMsg", "", "area", Data.get().list("areas")));
		s.on("register/getarea", r -> dict("area", "areaList", level("cities", 1)));
		s.on("register/getcity", r -> dict("city", "cityList", level("cities", 2)));
		s.on("register/gethospital", r -> {
			String key = r.str("key") == null ? "" : r.str("key");
			JsonArray names = new JsonArray();
			JsonArray typed = new JsonArray();
			for (JsonElement e : Data.get().list("hospitals")) {
				if (e.getAsString().contains(key)) {
					names.add(e);
					JsonObject h = new JsonObject();
					h.add("hospital", e);
					typed.add(h);
				}
			}
			JsonObject answer = dict("hospital", "hospitalList", typed);
			answer.add("hospital", names);
			return answer;
		});

		s.on("user/{uid}", r -> {
			String me = r.user().get("uId").getAsString();
			JsonObject u = Data.get().find("users", "uId", r.param("uid"));
			if (u == null) {
				throw new Fail("0001", "no such user");
			}
			String uid = u.get("uId").getAsString();
			boolean follows = false;
			for (JsonObject f : Data.get().where("follows", "folwFromUid", me)) {
				follows |= uid.equals(f.get("folwToUid").getAsString());
			}
			Set<String> common = friends(me);
			common.retainAll(friends(uid));
			return ok("user", view(u), "isfollow", follows ? "1" : "0", "isfriend", friendState(me, uid),
					"userfocus", focus(u), "fconum", String.valueOf(common.size()));
		});
		s.on("contact/imlist", r -> {
			JsonArray list = new JsonArray();
			for (String id : friends(r.self().get("uId").getAsString())) {
				JsonObject u = Data.get().find("users", "uId", id);
				JsonObject f = new JsonObject();
				f.addProperty("id", id);
				f.add("name", u.get("uName"));
				f.add("icon", u.get("uIcon"));
				f.add("phone", u.get("phone"));
				list.add(f);
			}
			return ok("errMsg", "", "friend", list);
		});
	}

	/** 用户的公开资料：去掉手机号、密码和关注领域编号，uAreaName 为关注领域的名称，加上关注、粉丝、动态、会议、资源的数目 */
	static JsonObject view(JsonObject u) {
		JsonObject v = u.deepCopy();
		v.remove("phone");
		v.remove("pwd");
		v.remove("fcs_id");
		List<String> names = new ArrayList<String>();
		for (JsonElement f : focus(u)) {
			names.add(f.getAsJsonObject().get("fcsAreaName").getAsString());
		}
		v.addProperty("uAreaName", String.join(",", names));
		String uid = u.get("uId").getAsString();
		Data d = Data.get();
		v.addProperty("uFollowNum", String.valueOf(d.where("follows", "folwFromUid", uid).size()));
		v.addProperty("uFansNum", String.valueOf(d.where("follows", "folwToUid", uid).size()));
		v.addProperty("uArtiNum", String.valueOf(d.where("articles", "aUid", uid).size()));
		v.addProperty("uConfNum", d.where("conferences", "cCreateUid", uid).size());
		int resources = 0;
		for (JsonElement m : d.list("media")) {
			JsonArray users = m.getAsJsonObject().getAsJsonArray("users");
			for (int i = 0; users != null && i < users.size(); i++) {
				if (uid.equals(users.get(i).getAsJsonObject().get("uId").getAsString())) {
					resources++;
				}
			}
		}
		v.addProperty("uResourceNum", resources);
		return v;
	}

	/** 关注的专业领域：fcs_id 里的 dictCode 对应的领域 */
	static JsonArray focus(JsonObject u) {
		JsonArray list = new JsonArray();
		JsonElement ids = u.get("fcs_id");
		if (ids == null || ids.isJsonNull()) {
			return list;
		}
		for (String code : ids.getAsString().split(",")) {
			JsonObject area = Data.get().find("areas", "dictCode", code.trim());
			if (area != null) {
				JsonObject f = new JsonObject();
				f.add("fcsAreaId", area.get("dictCode"));
				f.add("fcsAreaName", area.get("dictName"));
				list.add(f);
			}
		}
		return list;
	}

	/** 已通过的好友 */
	static Set<String> friends(String uid) {
		Set<String> ids = new HashSet<String>();
		for (JsonElement e : Data.get().list("friends")) {
			JsonObject a = e.getAsJsonObject();
			if ("1".equals(a.get("aplApproveFl").getAsString())) {
				if (uid.equals(a.get("aplUid").getAsString())) {
					ids.add(a.get("aplToUid").getAsString());
				} else if (uid.equals(a.get("aplToUid").getAsString())) {
					ids.add(a.get("aplUid").getAsString());
				}
			}
		}
		return ids;
	}

	/** "1" 好友，"2" 已申请未通过，"0" 无关系 */
	static String friendState(String a, String b) {
		String state = "0";
		for (JsonElement e : Data.get().list("friends")) {
			JsonObject f = e.getAsJsonObject();
			String from = f.get("aplUid").getAsString();
			String to = f.get("aplToUid").getAsString();
			if ((a.equals(from) && b.equals(to)) || (a.equals(to) && b.equals(from))) {
				state = "1".equals(f.get("aplApproveFl").getAsString()) ? "1" : "2";
			}
		}
		return state;
	}

	/** 检查手机号：空为 1004；registered 为真时须已注册（否则 1002），为假时须未注册（否则 1001） */
	private static JsonObject phoneOf(Req r, boolean registered) {
		String phone = r.str("phone");
		if (phone == null) {
			throw new Fail("1004", "phone is null");
		}
		JsonObject u = Data.get().find("users", "phone", phone);
		if (registered && u == null) {
			throw new Fail("1002", "phone not registered");
		}
		if (!registered && u != null) {
			throw new Fail("1001", "phone already registered");
		}
		return u;
	}

	/** 登录或注册成功：发令牌，带上应用的会议 id 和 IM 令牌 */
	private static JsonObject session(Req r, JsonObject u, Object... more) {
		String uid = u.get("uId").getAsString();
		String cid = app(r).get("cid").getAsString();
		JsonObject token = new JsonObject();
		token.addProperty("tToken", Data.get().login(uid));
		token.addProperty("tUid", Integer.parseInt(uid));
		JsonObject answer = ok(more);
		answer.add("token", token);
		answer.addProperty("cid", cid);
		answer.addProperty("imtoken", "im-" + uid);
		return answer;
	}

	/** 按 appname（去掉安卓的 "_A" 后缀）找应用配置，没有为 1100 */
	private static JsonObject app(Req r) {
		String name = r.str("appname");
		if (name != null && name.endsWith("_A")) {
			name = name.substring(0, name.length() - 2);
		}
		JsonObject app = Data.get().find("apps", "appname", name);
		if (app == null) {
			throw new Fail("1100", "appname not exist");
		}
		return app;
	}

	/** 字典应答：code/列表键，也带旧式的 status/data 形式（SelfInformation 页用） */
	private static JsonObject dict(String key, String typedKey, JsonArray items) {
		JsonObject data = new JsonObject();
		data.add(typedKey, items);
		return ok(key, items, "status", 1, "data", data);
	}

	private static JsonArray level(String kind, int level) {
		JsonArray items = new JsonArray();
		for (JsonObject o : Data.get().where(kind, "dictLevel", String.valueOf(level))) {
			items.add(o);
		}
		return items;
	}

	private static long lng(Req r, String key) {
		String s = r.str(key);
		return s == null ? 0 : (long) Double.parseDouble(s);
	}

	/** 比较 "2.1.0" 这样的版本号；空版本最小 */
	private static int compare(String a, String b) {
		String[] x = a == null ? new String[0] : a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
			int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}
}
