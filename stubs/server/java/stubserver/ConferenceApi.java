package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

/**
 * 会议：频道搜索（关键词、学科、城市、日期，分页）、筛选项、热门搜索、会议列表、关注、
 * 我发布的/参与的、小会议详情、分享、报名，以及小会议发布页（mini_conference.html）提交的 con/addsmallconf。
 * 数据：conferences（ConferenceItem 字段，ext 为 ConferenceExt 字段，cCreateUid 为发布人），
 * con_apply（ConApply 字段），conference_focus（uid, cid），hotsearch（type, word），shares（uid, type, relid）。
 * 赞与评论在 CircleApi 的 praises、comments 里（type 5 为会议）。1222 报名人数已满。
 */
class ConferenceApi {

	static void register(StubServer s) {
		s.on("con/search/{offset}/{limit}", r -> {
			r.user();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject c : all()) {
				if (matches(c, r.str("keyword")) && inArea(c, r.str("area_id")) && inCity(c, r.str("city"))
						&& inDates(c, r.str("start_dt"), r.str("end_dt"))) {
					found.add(c);
				}
			}
			found.sort(Comparator.comparingLong((JsonObject c) -> c.get("cStartDt").getAsLong()).reversed());
			return ok("conference", page(found, r));
		});
		s.on("con/searcharea", r -> {
			List<String> cities = new ArrayList<String>();
			for (JsonObject c : all()) {
				String city = c.get("cArea").getAsString();
				if (!cities.contains(city)) {
					cities.add(city);
				}
			}
			return ok("area", cities);
		});
		s.on("con/searchdate", r -> {
			// 从今天零点起的一周、一个月、三个月、一年（毫秒）
			long today = System.currentTimeMillis() / 86400000L * 86400000L - 8 * 3600000L;
			JsonArray dates = new JsonArray();
			String[] names = { "一周内", "一个月内", "三个月内", "一年内" };
			int[] days = { 7, 30, 90, 365 };
			for (int i = 0; i < names.length; i++) {
				JsonObject d = new JsonObject();
				d.addProperty("val", names[i]);
				d.addProperty("start", String.valueOf(today));
				d.addProperty("end", String.valueOf(today + days[i] * 86400000L));
				dates.add(d);
			}
			return ok("date", dates);
		});
		s.on("conference/gethotsearch", r -> {
			List<String> words = new ArrayList<String>();
			for (JsonObject h : Data.get().where("hotsearch", "type", r.str("type"))) {
				words.add(h.get("word").getAsString());
			}
			return ok("hotsearch", words);
		});
		// 会议主页未登录时也要按 cid 查会议，所以不要求登录
		s.on("con/list", r -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject c : all()) {
				String cid = r.str("cid");
				if ((cid == null || cid.equals(c.get("cId").getAsString())) && matches(c, r.str("keyword"))) {
					found.add(c);
				}
			}
			return ok("conference", found);
		});
		s.on("conference/focus/add", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject c = conference(r.str("cid"));
			if (focus(uid, r.str("cid")) == null) {
				JsonObject f = new JsonObject();
				f.addProperty("uid", uid);
				f.add("cid", c.get("cId"));
				Data.get().list("conference_focus").add(f);
			}
			return ok();
		});
		s.on("conference/focus/delete", r -> {
			JsonObject f = focus(r.self().get("uId").getAsString(), r.str("cid"));
			if (f == null) {
				throw new Fail("0001", "not followed");
			}
			Data.get().list("conference_focus").remove(f);
			return ok();
		});
		s.on("conference/mylist", r -> {
			String uid = r.self().get("uId").getAsString();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject c : all()) {
				if (focus(uid, c.get("cId").getAsString()) != null && matches(c, r.str("keyword"))) {
					found.add(c);
				}
			}
			return ok("conference", found);
		});
		s.on("con/publishconf", r -> {
			r.user();
			JsonArray list = new JsonArray();
			for (JsonObject c : Data.get().where("conferences", "cCreateUid", r.str("uid"))) {
				JsonObject p = brief(c);
				JsonObject ext = ext(c);
				p.add("readNum", ext.get("ceReadNum"));
				p.add("praiseNum", ext.get("cePraiseNum"));
				p.add("commentNum", ext.get("ceCommentNum"));
				p.add("applyNum", ext.get("ceApplyNum"));
				list.add(p);
			}
			return ok("publishconf", list);
		});
		s.on("con/partinconf/{offset}/{limit}", r -> {
			r.user();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject a : Data.get().where("con_apply", "caUid", r.str("uid"))) {
				JsonObject c = Data.get().find("conferences", "cId", a.get("caCid").getAsString());
				if (c != null) {
					JsonObject p = brief(c);
					p.addProperty("cId", c.get("cId").getAsInt());
					p.add("cEndDt", c.get("cEndDt"));
					p.add("cIcon", c.get("cIcon"));
					found.add(p);
				}
			}
			return ok("partinconf", page(found, r));
		});
		s.on("con/getsmallconf", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject c = conference(r.str("cid"));
			JsonObject stored = c.getAsJsonObject("ext");
			stored.addProperty("ceReadNum", (stored.has("ceReadNum") ? stored.get("ceReadNum").getAsInt() : 0) + 1);
			String cid = c.get("cId").getAsString();
			String praisefl = "0";
			for (JsonObject p : Data.get().where("praises", "prsRelId", cid)) {
				if ("5".equals(p.get("prsType").getAsString()) && uid.equals(p.get("prsUid").getAsString())) {
					praisefl = p.get("prsId").getAsString();
				}
			}
			return ok("conference", c, "conferenceext", ext(c), "applyfl", apply(uid, cid) == null ? "0" : "1",
					"praisefl", praisefl, "comment", CircleApi.comments("5", cid), "apply", applies(cid),
					"image", c.has("cImages") ? c.get("cImages") : new JsonArray());
		});
		s.on("user/usershare", r -> {
			JsonObject share = new JsonObject();
			share.add("uid", r.self().get("uId"));
			share.addProperty("type", r.str("type"));
			share.addProperty("relid", r.str("relid"));
			share.addProperty("dt", System.currentTimeMillis());
			Data.get().list("shares").add(share);
			return ok();
		});
		s.on("con/con_apply/add", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject c = conference(r.str("cid"));
			String cid = c.get("cId").getAsString();
			if (r.str("name") == null || r.str("phone") == null) {
				throw new Fail("0003", "name and phone needed");
			}
			if (apply(uid, cid) != null) {
				return ok();
			}
			JsonObject ext = ext(c);
			if (ext.get("ceApplyNum").getAsInt() >= Integer.parseInt(ext.get("ceApplyMaxnum").getAsString())) {
				throw new Fail("1222", "apply is full");
			}
			JsonObject a = new JsonObject();
			a.addProperty("caId", Data.get().nextId("con_apply", "caId"));
			a.addProperty("caCid", Integer.parseInt(cid));
			a.addProperty("caUid", Integer.parseInt(uid));
			for (String key : new String[] { "name", "phone", "org", "email", "content" }) {
				a.addProperty("ca" + Character.toUpperCase(key.charAt(0)) + key.substring(1), r.str(key));
			}
			a.addProperty("caDt", System.currentTimeMillis());
			Data.get().list("con_apply").add(a);
			return ok();
		});
		s.on("con/con_apply/get", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject a = apply(uid, r.str("cid"));
			// 还没有报名的用户（如来咨询的）得到空的列表
			JsonArray list = new JsonArray();
			if (a != null) {
				list.add(a);
			}
			return ok("con_apply", list);
		});
		s.on("con/addsmallconf", r -> {
			JsonObject u = r.self();
			JsonObject poster = Data.get().find("uploads", "imgId", r.str("imgid"));
			if (r.str("title") == null || r.str("start_dt") == null || r.str("city") == null || poster == null) {
				throw new Fail("0003", "title, start_dt, city and imgid needed");
			}
			long start = Long.parseLong(r.str("start_dt"));
			String cid = String.valueOf(Data.get().nextId("conferences", "cId"));
			JsonObject c = new JsonObject();
			c.addProperty("cId", cid);
			c.addProperty("cType", "0");
			c.addProperty("cEffect", "0");
			c.addProperty("cStatus", "0");
			c.addProperty("cTitle", r.str("title"));
			SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
			day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			c.addProperty("conDay", day.format(new Date(start)));
			c.addProperty("cStartDt", start);
			c.addProperty("cEndDt", r.str("end_dt") == null ? start : Long.parseLong(r.str("end_dt")));
			c.addProperty("cAreaId", r.str("area_id"));
			c.addProperty("cArea", r.str("city"));
			c.addProperty("cAddress", r.str("address"));
			c.addProperty("cOrg", r.str("org"));
			c.addProperty("cCreateUid", u.get("uId").getAsString());
			c.addProperty("cCreateDt", System.currentTimeMillis());
			c.add("cPicture", poster.get("imgUrl"));
			c.add("cPoster", poster.get("imgUrl"));
			c.add("cPosterthumb", poster.get("imgThumbUrl"));
			// 会议主页读 cImages 的第一张：发布的会议以海报为它的图片
			JsonArray images = new JsonArray();
			images.add(poster);
			c.add("cImages", images);
			JsonObject ext = new JsonObject();
			ext.addProperty("ceId", Integer.parseInt(cid));
			ext.addProperty("cePerson", r.str("person") == null ? u.get("uName").getAsString() : r.str("person"));
			ext.addProperty("cePhone", r.str("phone"));
			ext.addProperty("ceEmail", r.str("email"));
			ext.addProperty("ceApply", r.str("apply") == null ? "1" : r.str("apply"));
			ext.addProperty("ceApplyMaxnum", r.str("maxnum") == null ? "99" : r.str("maxnum"));
			ext.addProperty("ceContent", r.str("content"));
			c.add("ext", ext);
			Data.get().list("conferences").add(c);
			return ok("cid", cid);
		});
	}

	private static List<JsonObject> all() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : Data.get().list("conferences")) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	/** 会议须存在，否则 0001 */
	private static JsonObject conference(String cid) {
		JsonObject c = Data.get().find("conferences", "cId", cid);
		if (c == null) {
			throw new Fail("0001", "no such conference");
		}
		return c;
	}

	/** 关键词出现在标题、地址、主办或举办单位里 */
	private static boolean matches(JsonObject c, String keyword) {
		if (keyword == null) {
			return true;
		}
		for (String key : new String[] { "cTitle", "cAddress", "cSponsor", "cOrg" }) {
			if (c.has(key) && !c.get(key).isJsonNull() && c.get(key).getAsString().contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	/** 学科：会议的学科编号，或它的上一级学科编号 */
	private static boolean inArea(JsonObject c, String areaCode) {
		if (areaCode == null) {
			return true;
		}
		String code = c.has("cAreaId") && !c.get("cAreaId").isJsonNull() ? c.get("cAreaId").getAsString() : "";
		JsonObject area = Data.get().find("areas", "dictCode", code);
		JsonObject parent = area == null ? null : Data.get().find("areas", "dictId", area.get("dictPid").getAsString());
		return areaCode.equals(code) || (parent != null && areaCode.equals(parent.get("dictCode").getAsString()));
	}

	private static boolean inCity(JsonObject c, String city) {
		return city == null || city.equals(c.get("cArea").getAsString());
	}

	/** 开始时间在 [start, end] 里 */
	private static boolean inDates(JsonObject c, String start, String end) {
		long t = c.get("cStartDt").getAsLong();
		return (start == null || t >= Long.parseLong(start)) && (end == null || t <= Long.parseLong(end));
	}

	private static JsonArray page(List<JsonObject> list, Req r) {
		int offset = Integer.parseInt(r.param("offset"));
		int limit = Integer.parseInt(r.param("limit"));
		JsonArray page = new JsonArray();
		for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
			page.add(list.get(i));
		}
		return page;
	}

	private static JsonObject focus(String uid, String cid) {
		for (JsonObject f : Data.get().where("conference_focus", "uid", uid)) {
			if (f.get("cid").getAsString().equals(cid)) {
				return f;
			}
		}
		return null;
	}

	private static JsonObject apply(String uid, String cid) {
		for (JsonObject a : Data.get().where("con_apply", "caUid", uid)) {
			if (a.get("caCid").getAsString().equals(cid)) {
				return a;
			}
		}
		return null;
	}

	private static List<JsonObject> applies(String cid) {
		return Data.get().where("con_apply", "caCid", cid);
	}

	/** 会议扩展信息，报名、赞、评论、分享数按记录算 */
	private static JsonObject ext(JsonObject c) {
		JsonObject ext = c.getAsJsonObject("ext").deepCopy();
		String cid = c.get("cId").getAsString();
		int praises = 0;
		for (JsonObject p : Data.get().where("praises", "prsRelId", cid)) {
			praises += "5".equals(p.get("prsType").getAsString()) ? 1 : 0;
		}
		int shares = 0;
		for (JsonObject sh : Data.get().where("shares", "relid", cid)) {
			shares += "1".equals(sh.get("type").getAsString()) ? 1 : 0;
		}
		ext.addProperty("ceApplyNum", applies(cid).size());
		ext.addProperty("cePraiseNum", praises);
		ext.addProperty("ceCommentNum", CircleApi.comments("5", cid).size());
		ext.addProperty("ceShareNum", shares);
		if (!ext.has("ceReadNum")) {
			ext.addProperty("ceReadNum", 0);
		}
		return ext;
	}

	/** 我发布的/参与的列表用的几项 */
	private static JsonObject brief(JsonObject c) {
		JsonObject p = new JsonObject();
		for (String key : new String[] { "cId", "cTitle", "cType", "cStartDt", "cArea", "cPicture", "cPosterthumb" }) {
			if (c.has(key)) {
				p.add(key, c.get(key));
			}
		}
		return p;
	}
}
