package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
 * 动态消息在 articlenotices（ArticleNotice 字段，另有 nToUid 为接收人），
 * 链接预览的网页在 linkpages（GetLink.Link 字段）。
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

		s.on("circle/list/{offset}/{limit}", r -> {
			String uid = r.self().get("uId").getAsString();
			String owner = r.str("ownid");
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonElement e : Data.get().list("articles")) {
				if (owner == null || owner.equals(str(e.getAsJsonObject(), "aUid"))) {
					all.add(0, e.getAsJsonObject());// 新的在前
				}
			}
			int from = Math.min(Integer.parseInt(r.param("offset")), all.size());
			int to = Math.min(from + Integer.parseInt(r.param("limit")), all.size());
			JsonArray page = new JsonArray();
			for (JsonObject a : all.subList(from, to)) {
				page.add(article(a, uid));
			}
			return ok("errMsg", "", "article", page);
		});
		s.on("circle/get/{aId}", r -> {
			String uid = r.user().get("uId").getAsString();
			JsonObject a = Data.get().find("articles", "aId", r.param("aId"));
			if (a == null) {
				throw new Fail("0001", "no such article");
			}
			return ok("article", article(a, uid));
		});
		s.on("circle/add", r -> {
			JsonObject u = r.self();
			// 须选领域（图片在发布后上传）
			JsonObject area = Data.get().find("areas", "dictCode", r.str("area_id"));
			if (area == null) {
				throw new Fail("0003", "area_id needed");
			}
			JsonObject a = new JsonObject();
			a.addProperty("aId", Data.get().nextId("articles", "aId"));
			a.add("aUid", u.get("uId"));
			a.addProperty("aType", r.str("type"));
			a.addProperty("aContent", r.str("content"));
			a.addProperty("aLink", r.str("link"));
			a.addProperty("aLinkTitle", r.str("link_title"));
			a.addProperty("aLinkImg", r.str("link_img"));
			a.addProperty("aPosition", r.str("position"));
			a.addProperty("aLat", Double.parseDouble(r.str("lat") == null ? "0" : r.str("lat")));
			a.addProperty("aLng", Double.parseDouble(r.str("lng") == null ? "0" : r.str("lng")));
			a.addProperty("aShowFl", r.str("show_fl") == null ? "0" : r.str("show_fl"));
			a.add("aAreaId", area.get("dictCode"));
			a.add("aAreaName", area.get("dictName"));
			a.addProperty("aPublishDt", System.currentTimeMillis());
			Data.get().list("articles").add(a);
			return ok("article", article(a, str(u, "uId")));
		});
		s.on("circle/delete/{aId}", r -> {
			JsonObject a = Data.get().find("articles", "aId", r.param("aId"));
			mine(r, a, "aUid");
			Data.get().list("articles").remove(a);
			return ok();
		});
		s.on("circle/praise/add", r -> ok("praise", praise(r)));
		s.on("circle/praise/delete/{id}", r -> {
			JsonObject p = Data.get().find("praises", "prsId", r.param("id"));
			mine(r, p, "prsUid");
			Data.get().list("praises").remove(p);
			return ok();
		});
		s.on("circle/comment/delete/{id}", r -> {
			JsonObject c = Data.get().find("comments", "comtId", r.param("id"));
			mine(r, c, "comtUid");
			Data.get().list("comments").remove(c);
			return ok();
		});
		s.on("circle/noticelist", r -> {
			String uid = r.self().get("uId").getAsString();
			List<JsonObject> list = Data.get().where("articlenotices", "nToUid", uid);
			java.util.Collections.reverse(list);// 新的在前
			return ok("notice", list);
		});
		s.on("common/getlinkinfo", r -> {
			r.self();
			// 不访问外网：标题取种子数据 linkpages 里的网页标题，没有则取网址的主机名
			String url = r.str("url") == null ? "" : r.str("url");
			url = url.matches("(?i)https?://.*") ? url : "http://" + url;
			String host;
			try {
				host = new java.net.URI(url).getHost();
			} catch (java.net.URISyntaxException e) {
				host = null;
			}
			if (host == null || !host.contains(".")) {
				throw new Fail("0001", "cannot read link");
			}
			JsonObject page = Data.get().find("linkpages", "linkUrl", url);
			JsonObject link = page != null ? page.deepCopy() : new JsonObject();
			link.addProperty("linkUrl", url);
			if (page == null) {
				link.addProperty("title", host);
			}
			return ok("link", link);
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
		notice(r.str("type"), r.str("relid"), u, 1, r.str("content"));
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
		notice(type, relid, u, 2, "赞了我的话题");
		return p;
	}

	/** 某对象的评论（按时间先后） */
	static List<JsonObject> comments(String type, String relid) {
		List<JsonObject> list = Data.get().where("comments", "comtRelId", relid);
		list.removeIf(c -> !c.get("comtType").getAsString().equals(type));
		return list;
	}

	/** 别人评论（nType 1）或赞（nType 2）了动态时，给作者一条动态消息 */
	private static void notice(String type, String relid, JsonObject from, int nType, String content) {
		JsonObject a = "1".equals(type) ? Data.get().find("articles", "aId", relid) : null;
		if (a == null || str(a, "aUid").equals(str(from, "uId"))) {
			return;
		}
		JsonObject n = new JsonObject();
		n.addProperty("nId", Data.get().nextId("articlenotices", "nId"));
		n.add("nToUid", a.get("aUid"));
		n.add("nAId", a.get("aId"));
		n.add("nAContent", a.get("aContent"));
		List<JsonObject> images = images(str(a, "aId"));
		n.add("nImgUrl", images.isEmpty() ? null : images.get(0).get("imgThumbUrl"));
		n.add("nUId", from.get("uId"));
		n.add("nUName", from.get("uName"));
		n.add("nUIcon", from.get("uIcon"));
		n.addProperty("nType", nType);
		n.addProperty("nContent", content);
		n.addProperty("nDt", System.currentTimeMillis());
		Data.get().list("articlenotices").add(n);
	}

	/** 动态的图片：种子数据里的 images 加上传到 common/upload/1/{aId} 的 */
	static List<JsonObject> images(String aId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonObject a = Data.get().find("articles", "aId", aId);
		JsonArray seeded = a == null ? null : a.getAsJsonArray("images");
		for (int i = 0; seeded != null && i < seeded.size(); i++) {
			list.add(seeded.get(i).getAsJsonObject());
		}
		for (JsonObject img : Data.get().where("uploads", "imgRelId", aId)) {
			if ("1".equals(str(img, "imgType"))) {
				list.add(img);
			}
		}
		return list;
	}

	/** 给 uid 看的一条动态：作者、图片、点赞人、评论、计数，uid 点过赞时 aCurPraiseId 为那次点赞的 id */
	static JsonObject article(JsonObject a, String uid) {
		JsonObject v = a.deepCopy();
		String aId = str(a, "aId");
		v.add("user", AccountApi.view(Data.get().find("users", "uId", str(a, "aUid"))));
		JsonArray images = new JsonArray();
		for (JsonObject img : images(aId)) {
			images.add(img);
		}
		v.add("images", images);
		JsonArray praises = new JsonArray();
		String mine = "0";
		for (JsonObject p : Data.get().where("praises", "prsRelId", aId)) {
			if ("1".equals(str(p, "prsType"))) {
				JsonObject who = new JsonObject();
				who.add("uId", p.get("prsUid"));
				who.add("uName", p.get("prsUName"));
				praises.add(who);
				mine = str(p, "prsUid").equals(uid) ? str(p, "prsId") : mine;
			}
		}
		v.add("praises", praises);
		v.addProperty("aCurPraiseId", mine);
		JsonArray comments = new JsonArray();
		for (JsonObject c : comments("1", aId)) {
			comments.add(withUser(c));
		}
		v.add("comments", comments);
		v.addProperty("aPraiseNum", praises.size());
		v.addProperty("aComtNum", comments.size());
		return v;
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

	/** 收藏带上作者和图片（种子动态的图片，或上传的） */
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
		JsonObject uploaded = Data.get().find("uploads", "imgId", img);
		if (uploaded != null) {
			v.add("image", uploaded);
		}
		return v;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
