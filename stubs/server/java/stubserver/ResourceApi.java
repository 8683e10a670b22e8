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
 * 资源（PPT、视频、杂志书籍、论文）：media 里每条记录是 Media 的字段，另有 crCid（所属会议）、
 * reads（读过的人：uId -> 时间）；users[].uId 为资源的作者（我的资源）。
 * 亚学科在 subareas（dictPid 为学科的 dictId）；资源的热门搜索词是 hotsearch 里 type 1 的（ConferenceApi 应答）。
 * 应答里的 crRead、crPraiseId 按请求人给出，crUpnum、crComtnum 由 praises、comments（type 4）数出。
 * 失败码：0001 没有该资源，1216 crid 为空，1217 资源不属于该用户。
 */
class ResourceApi {

	static void register(StubServer s) {
		s.on("common/resource/{crId}", r -> {
			String uid = r.user().get("uId").getAsString();
			JsonObject m = Data.get().find("media", "crId", r.param("crId"));
			if (m == null) {
				throw new Fail("0001", "no resource");
			}
			// 打开即记为已读，浏览量加一
			if (!m.has("reads")) {
				m.add("reads", new JsonObject());
			}
			m.getAsJsonObject("reads").addProperty(uid, String.valueOf(System.currentTimeMillis()));
			m.addProperty("crViewnum", m.get("crViewnum").getAsInt() + 1);
			return ok("media", view(m, uid));
		});
		s.on("common/resource/search/{offset}/{limit}", r -> {
			String uid = r.user().get("uId").getAsString();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : Data.get().list("media")) {
				JsonObject m = e.getAsJsonObject();
				if (is(m, "crType", r.str("type")) && is(m, "crAreaId", r.str("area_id"))
						&& is(m, "crSubtype", r.str("subarea_id")) && is(m, "crCid", r.str("cid"))
						&& matches(m, r.str("keyword"))) {
					found.add(m);
				}
			}
			return ok("media", page(found, r, uid));
		});
		s.on("common/media/list/{offset}/{limit}", r -> {
			String uid = r.user().get("uId").getAsString();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : Data.get().list("media")) {
				JsonObject m = e.getAsJsonObject();
				// 不给类型（自媒体）时答 PPT 和视频
				boolean type = r.str("type") != null ? is(m, "crType", r.str("type")) : is(m, "crType", "1") || is(m, "crType", "2");
				if (type && matches(m, r.str("keyword"))) {
					found.add(m);
				}
			}
			return ok("media", page(found, r, uid));
		});
		s.on("common/resource/subtype", r -> {
			JsonObject area = Data.get().find("areas", "dictCode", r.str("pid"));
			JsonArray list = new JsonArray();
			if (area != null) {
				for (JsonObject a : Data.get().where("subareas", "dictPid", area.get("dictId").getAsString())) {
					list.add(a);
				}
			}
			return ok("subarea", list);
		});
		// 某人的资源：本人看全部，别人只看向粉丝开放的（crGrantFl 1）
		s.on("user/resource/list", r -> {
			String owner = r.str("uid");
			JsonObject me = r.token == null ? null : Data.get().userOfToken(r.token);
			String viewer = me == null ? null : me.get("uId").getAsString();
			JsonArray list = new JsonArray();
			for (JsonElement e : Data.get().list("media")) {
				JsonObject m = e.getAsJsonObject();
				if (owns(m, owner) && (owner.equals(viewer) || "1".equals(CircleApi.str(m, "crGrantFl")))) {
					list.add(view(m, viewer));
				}
			}
			return ok("media", list);
		});
		s.on("user/resource/update", r -> {
			String uid = r.self().get("uId").getAsString();
			if (r.num("crid", 0) == 0) {
				throw new Fail("1216", "crid is null");
			}
			JsonObject m = Data.get().find("media", "crId", r.str("crid"));
			if (m == null || !owns(m, uid)) {
				throw new Fail("1217", "crid not match uid");
			}
			m.addProperty("crGrantFl", "1".equals(r.str("grant_fl")) ? "1" : "0");
			return ok();
		});
	}

	/** 条件为空时不筛选 */
	private static boolean is(JsonObject m, String key, String value) {
		return value == null || value.equals(CircleApi.str(m, key));
	}

	/** 关键词在标题、关键词、作者或作者单位里 */
	private static boolean matches(JsonObject m, String keyword) {
		if (keyword == null) {
			return true;
		}
		for (String key : new String[] { "crTitle", "crKw", "crAuthor", "crAuthororg" }) {
			String v = CircleApi.str(m, key);
			if (v != null && v.contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private static boolean owns(JsonObject m, String uid) {
		JsonArray users = m.getAsJsonArray("users");
		for (int i = 0; users != null && i < users.size(); i++) {
			if (users.get(i).getAsJsonObject().get("uId").getAsString().equals(uid)) {
				return true;
			}
		}
		return false;
	}

	/** 新发布的在前，取 /{offset}/{limit} 一页 */
	private static JsonArray page(List<JsonObject> found, Req r, String uid) {
		found.sort((a, b) -> Long.compare(b.get("crPublishDt").getAsLong(), a.get("crPublishDt").getAsLong()));
		int offset = Integer.parseInt(r.param("offset"));
		int end = Math.min(found.size(), offset + Integer.parseInt(r.param("limit")));
		JsonArray list = new JsonArray();
		for (int i = offset; i < end; i++) {
			list.add(view(found.get(i), uid));
		}
		return list;
	}

	/** 给请求人看的资源：已读标记、本人的点赞、点赞数与评论数 */
	static JsonObject view(JsonObject m, String uid) {
		JsonObject v = m.deepCopy();
		v.remove("reads");
		JsonObject reads = m.getAsJsonObject("reads");
		v.addProperty("crRead", reads != null && uid != null && reads.has(uid) ? reads.get(uid).getAsString() : "0");
		String crId = m.get("crId").getAsString();
		int praises = 0;
		int mine = 0;
		for (JsonObject p : Data.get().where("praises", "prsRelId", crId)) {
			if ("4".equals(CircleApi.str(p, "prsType"))) {
				praises++;
				if (p.get("prsUid").getAsString().equals(uid)) {
					mine = p.get("prsId").getAsInt();
				}
			}
		}
		v.addProperty("crUpnum", praises);
		v.addProperty("crPraiseId", mine);
		v.addProperty("crComtnum", CircleApi.comments("4", crId).size());
		return v;
	}
}
