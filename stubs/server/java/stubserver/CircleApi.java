package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

/**
 * 医疗圈与通用的评论、点赞、收藏。
 * 通用接口按请求里的 type 与 relid 存取（1 动态，2 会议资讯，4 资源，5 会议）：
 * comments（CommentItem 字段）、praises（prsId, prsType, prsRelId, prsUid, prsUName, prsDt）、
 * favors（Favorate 字段；favType 1 文字，2 图片，3 链接）。
 * 动态在 articles（ArticleItem 字段，aUid 为作者，images 为 ArticleImage 数组），
 * 动态消息在 articlenotices（ArticleNotice 字段，另有 nToUid 为接收人）。
 */
class CircleApi {

	static void register(StubServer s) {
		s.on("common/comment/add", r -> ok("comment", comment(r)));
		s.on("common/getcomment", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject c : comments(r.str("type"), r.str("relid"))) {
				list.add(withUser(c));
			}
			return ok("comment", list);
		});
		s.on("common/praise/add", r -> ok("praise", praise(r)));
		s.on("common/favor/add", r -> {
			JsonObject u = r.self();
			JsonObject f = new JsonObject();
			f.addProperty("favId", String.valueOf(Data.get().nextId("favors", "favId")));
			f.add("favUid", u.get("uId"));
			f.addProperty("favAuthorId", r.str("author_id"));
			f.addProperty("favContent", r.str("content"));
			f.addProperty("favImgid", r.str("img_id"));
			f.addProperty("favTitle", r.str("title"));
			f.addProperty("favIcon", r.str("icon"));
			f.addProperty("favUrl", r.str("url"));
			f.addProperty("favType", r.str("img_id") != null ? "2" : r.str("url") != null ? "3" : "1");
			f.addProperty("favDt", System.currentTimeMillis());
			if (r.str("img_id") == null && r.str("url") == null && r.str("content") == null) {
				throw new Fail("0003", "nothing to save");
			}
			Data.get().list("favors").add(f);
			return ok("favor", favor(f));
		});
		s.on("common/favor/list", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonArray list = new JsonArray();
			List<JsonObject> mine = Data.get().where("favors", "favUid", uid);
			for (int i = mine.size() - 1; i >= 0; i--) {
				list.add(favor(mine.get(i)));
			}
			return ok("favor", list);
		});
		s.on("common/favor/delete/{favId}", r -> {
			JsonObject f = Data.get().find("favors", "favId", r.param("favId"));
			mine(r, f, "favUid");
			Data.get().list("favors").remove(f);
			return ok();
		});
	}

	/** 一条评论：存入 comments，动态的评论数加一 */
	static JsonObject comment(Req r) {
		JsonObject u = r.self();
		if (r.str("type") == null || r.str("relid") == null || r.str("content") == null) {
			throw new Fail("0003", "type, relid and content needed");
		}
		JsonObject c = new JsonObject();
		c.addProperty("comtId", Data.get().nextId("comments", "comtId"));
		c.addProperty("comtType", r.str("type"));
		c.addProperty("comtRelId", r.num("relid", 0));
		c.addProperty("comtInfo", r.str("content"));
		c.addProperty("comtDt", System.currentTimeMillis());
		c.add("comtUid", u.get("uId"));
		c.add("comtUName", u.get("uName"));
		JsonObject to = Data.get().find("users", "uId", r.str("replyuid"));
		if (to != null) {
			c.addProperty("comtReplyId", r.num("replyid", 0));
			c.add("comtReplyUid", to.get("uId"));
			c.add("comtReplyUName", to.get("uName"));
		}
		Data.get().list("comments").add(c);
		count(r.str("type"), r.str("relid"), "aComtNum", 1);
		return withUser(c);
	}

	/** 一次点赞：同一人对同一对象只记一次，动态的点赞数加一 */
	static JsonObject praise(Req r) {
		JsonObject u = r.self();
		String type = r.str("type");
		String relid = r.str("relid");
		if (type == null || relid == null) {
			throw new Fail("0003", "type and relid needed");
		}
		String uid = u.get("uId").getAsString();
		for (JsonObject p : Data.get().where("praises", "prsRelId", relid)) {
			if (type.equals(p.get("prsType").getAsString()) && uid.equals(p.get("prsUid").getAsString())) {
				return p;
			}
		}
		JsonObject p = new JsonObject();
		p.addProperty("prsId", Data.get().nextId("praises", "prsId"));
		p.addProperty("prsType", type);
		p.addProperty("prsRelId", relid);
		p.add("prsUid", u.get("uId"));
		p.add("prsUName", u.get("uName"));
		p.addProperty("prsDt", String.valueOf(System.currentTimeMillis()));
		Data.get().list("praises").add(p);
		count(type, relid, "aPraiseNum", 1);
		return p;
	}

	/** 某对象的评论（按时间先后） */
	static List<JsonObject> comments(String type, String relid) {
		List<JsonObject> list = Data.get().where("comments", "comtRelId", relid);
		list.removeIf(c -> !c.get("comtType").getAsString().equals(type));
		return list;
	}

	/** 对象是动态（type 1）时改它的计数 */
	private static void count(String type, String relid, String field, int delta) {
		JsonObject a = "1".equals(type) ? Data.get().find("articles", "aId", relid) : null;
		if (a != null) {
			a.addProperty(field, (a.has(field) ? a.get(field).getAsInt() : 0) + delta);
		}
	}

	/** 记录须存在（否则 0001）且属于本人（否则 1003） */
	private static void mine(Req r, JsonObject record, String uidKey) {
		String me = r.user().get("uId").getAsString();
		if (record == null) {
			throw new Fail("0001", "no record");
		}
		if (!me.equals(record.get(uidKey).getAsString())) {
			throw new Fail("1003", "not yours");
		}
	}

	private static JsonObject withUser(JsonObject c) {
		JsonObject v = c.deepCopy();
		v.add("fromUser", AccountApi.view(Data.get().find("users", "uId", c.get("comtUid").getAsString())));
		return v;
	}

	/** 收藏带上作者和图片 */
	private static JsonObject favor(JsonObject f) {
		JsonObject v = f.deepCopy();
		JsonObject author = Data.get().find("users", "uId", str(f, "favAuthorId"));
		v.add("user", AccountApi.view(author != null ? author : Data.get().find("users", "uId", str(f, "favUid"))));
		String img = str(f, "favImgid");
		for (JsonElement a : Data.get().list("articles")) {
			JsonArray images = a.getAsJsonObject().getAsJsonArray("images");
			for (int i = 0; img != null && images != null && i < images.size(); i++) {
				if (img.equals(str(images.get(i).getAsJsonObject(), "imgId"))) {
					v.add("image", images.get(i));
				}
			}
		}
		return v;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
