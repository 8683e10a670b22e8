package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

/**
 * 通讯录：好友（一度、二度）、找人、好友申请与通过、关注与粉丝、共同好友、未读数、上传手机通讯录。
 * 好友申请在 friends（aplApproveFl "1" 为已通过），关注在 follows（见 AccountApi）。
 * 未读数：动态消息取 articlenotices（nToUid 为本人、nDt 晚于 articledt），好友申请取发给本人、
 * 未通过且晚于 frienddt 的申请，通知取 notices 里晚于 noticedt 的（sendDt）；没有这类数据为 0。
 */
class ContactApi {

	static void register(StubServer s) {
		s.on("contact/list", r -> {
			String me = r.self().get("uId").getAsString();
			Set<String> ids = new TreeSet<String>(AccountApi.friends(me));
			if ("2".equals(r.str("rel_type"))) {
				// 二度好友：好友的好友，去掉自己和一度好友
				Set<String> second = new TreeSet<String>();
				for (String id : ids) {
					second.addAll(AccountApi.friends(id));
				}
				second.removeAll(ids);
				second.remove(me);
				ids = second;
			}
			return ok("friend", friendList(ids));
		});
		s.on("contact/search", r -> {
			String me = r.self().get("uId").getAsString();
			String key = r.str("keyword");
			if (key == null) {
				throw new Fail("0003", "keyword needed");
			}
			Set<String> ids = new TreeSet<String>();
			Set<String> friends = AccountApi.friends(me);
			for (JsonElement e : Data.get().list("users")) {
				JsonObject u = e.getAsJsonObject();
				String id = u.get("uId").getAsString();
				if ((key.equals(str(u, "phone")) || str(u, "uName").contains(key)) && !id.equals(me)
						&& !friends.contains(id)) {
					ids.add(id);
				}
			}
			return ok("friend", friendList(ids));
		});
		s.on("contact/friend/applylist", r -> {
			String me = r.self().get("uId").getAsString();
			JsonArray list = new JsonArray();
			for (JsonElement e : Data.get().list("friends")) {
				JsonObject a = e.getAsJsonObject();
				if (me.equals(str(a, "aplUid")) || me.equals(str(a, "aplToUid"))) {
					JsonObject v = a.deepCopy();
					v.add("fromUser", people(str(a, "aplUid")));
					v.add("toUser", people(str(a, "aplToUid")));
					list.add(v);
				}
			}
			return ok("friend_apply", list);
		});
		s.on("contact/friend/approve", r -> {
			String me = r.self().get("uId").getAsString();
			JsonObject a = Data.get().find("friends", "aplId", r.str("apl_id"));
			if (a == null || !me.equals(str(a, "aplToUid"))) {
				throw new Fail("0001", "no such apply");
			}
			a.addProperty("aplApproveFl", "1");
			a.addProperty("aplResponseDt", String.valueOf(System.currentTimeMillis()));
			return ok();
		});
		s.on("contact/friend/apply", r -> {
			String me = r.self().get("uId").getAsString();
			String to = target(r);
			if (!"0".equals(AccountApi.friendState(me, to))) {
				return ok();// 已是好友或已申请
			}
			JsonObject a = new JsonObject();
			a.addProperty("aplId", String.valueOf(Data.get().nextId("friends", "aplId")));
			a.addProperty("aplUid", me);
			a.addProperty("aplToUid", to);
			a.addProperty("aplDt", String.valueOf(System.currentTimeMillis()));
			a.addProperty("aplApproveFl", "0");
			Data.get().list("friends").add(a);
			return ok();
		});
		s.on("contact/follow/add", r -> {
			String me = r.self().get("uId").getAsString();
			String to = target(r);
			JsonObject f = follow(me, to);
			if (f == null) {
				f = new JsonObject();
				f.addProperty("folwId", String.valueOf(Data.get().nextId("follows", "folwId")));
				f.addProperty("folwFromUid", me);
				f.addProperty("folwToUid", to);
				f.addProperty("folwDt", String.valueOf(System.currentTimeMillis()));
				f.addProperty("folwType", r.str("folw_type") == null ? "0" : r.str("folw_type"));
				Data.get().list("follows").add(f);
			}
			return ok("follow", f);
		});
		s.on("contact/follow/delete", r -> {
			String me = r.self().get("uId").getAsString();
			JsonObject f = follow(me, target(r));
			if (f == null) {
				throw new Fail("0001", "not followed");
			}
			Data.get().list("follows").remove(f);
			return ok();
		});
		s.on("contact/follow/list", r -> follows(r, "folwFromUid"));
		s.on("contact/follow/fans", r -> follows(r, "folwToUid"));
		s.on("contact/cofriend/{ownid}", r -> {
			r.user();
			Set<String> common = new TreeSet<String>(AccountApi.friends(r.param("ownid")));
			common.retainAll(AccountApi.friends(r.str("ownid")));
			return ok("cmlist", friendList(common));
		});
		s.on("common/checkunread", r -> {
			String me = r.self().get("uId").getAsString();
			int articles = 0;
			for (JsonObject n : Data.get().where("articlenotices", "nToUid", me)) {
				articles += lng(str(n, "nDt")) > lng(r.str("articledt")) ? 1 : 0;
			}
			int friends = 0;
			for (JsonObject a : Data.get().where("friends", "aplToUid", me)) {
				friends += "0".equals(str(a, "aplApproveFl")) && lng(str(a, "aplDt")) > lng(r.str("frienddt")) ? 1 : 0;
			}
			int notices = 0;
			for (JsonElement e : Data.get().list("notices")) {
				notices += lng(str(e.getAsJsonObject(), "sendDt")) > lng(r.str("noticedt")) ? 1 : 0;
			}
			return ok("articlenum", String.valueOf(articles), "friendnum", String.valueOf(friends),
					"noticenum", String.valueOf(notices), "articleicon", "");
		});
		s.on("contact/upload", r -> {
			// 请求体是手机通讯录的数组 [{id,name,phone}]，按用户存下
			String owner = r.user().get("uId").getAsString();
			JsonArray contacts = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonArray();
			for (JsonElement e : contacts) {
				JsonObject c = e.getAsJsonObject().deepCopy();
				c.addProperty("uId", owner);
				Data.get().list("phonebook").add(c);
			}
			return ok("count", String.valueOf(contacts.size()));
		});
	}

	/** 关注列表（key 为 folwFromUid）或粉丝列表（folwToUid），带双方的资料 */
	private static JsonObject follows(Req r, String key) {
		r.user();
		if (r.str("uid") == null) {
			throw new Fail("0003", "uid needed");
		}
		JsonArray list = new JsonArray();
		for (JsonObject f : Data.get().where("follows", key, r.str("uid"))) {
			JsonObject v = f.deepCopy();
			v.add("fromUser", AccountApi.view(Data.get().find("users", "uId", str(f, "folwFromUid"))));
			v.add("toUser", AccountApi.view(Data.get().find("users", "uId", str(f, "folwToUid"))));
			list.add(v);
		}
		return ok("follow", list);
	}

	private static JsonObject follow(String from, String to) {
		for (JsonObject f : Data.get().where("follows", "folwFromUid", from)) {
			if (to.equals(str(f, "folwToUid"))) {
				return f;
			}
		}
		return null;
	}

	/** 请求里的 to_uid，须是已有用户 */
	private static String target(Req r) {
		if (Data.get().find("users", "uId", r.str("to_uid")) == null) {
			throw new Fail("0001", "no such user");
		}
		return r.str("to_uid");
	}

	/** 通讯录的 Friend 形式 */
	private static JsonArray friendList(Set<String> ids) {
		JsonArray list = new JsonArray();
		for (String id : ids) {
			JsonObject u = Data.get().find("users", "uId", id);
			JsonObject f = new JsonObject();
			f.addProperty("id", id);
			f.addProperty("name", str(u, "uName"));
			f.addProperty("icon", str(u, "uIcon"));
			f.addProperty("org", str(u, "uOrg"));
			f.addProperty("phone", str(u, "phone"));
			list.add(f);
		}
		return list;
	}

	private static JsonObject people(String uid) {
		JsonObject u = Data.get().find("users", "uId", uid);
		JsonObject p = new JsonObject();
		p.addProperty("uId", uid);
		p.addProperty("uName", str(u, "uName"));
		p.addProperty("uOrg", str(u, "uOrg"));
		p.addProperty("uIcon", str(u, "uIcon"));
		return p;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static long lng(String s) {
		return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
	}
}
