package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

/**
 * 会议首页里的内容，每条记录带会议 id：欢迎辞 conWelcome（cid, infoDesc）、指南 conGuides（Guide 字段，
 * gType 1 基本信息 / 2 示意图）、组织机构 conOrgs（Conorg 字段）、资讯 conInfos（Coninfo 字段，images 为广告图）、
 * 讲者与参会的人 conPersons（Person 字段，另有 cid，role 1 讲者主持 / 2 参会的人，按 py 排序）、
 * 日期 conDays（CalenderDay 字段，fl 1 可选）、日程 conCalendars（Concalendar 字段，calPid 0 为一场会，
 * 其余为其中的报告；pIds 为讲者，crIds 为 media 里的资源）、关注的日程 conCalFocus（calId, uid）、直播 conLives（Live 字段，
 * liveCalid 指向日程）。会场取自日程的 calRoom。资讯的评论与点赞在 comments / praises（CircleApi，type 2）。
 * 除欢迎辞外都要登录（1203 / 9999），缺参数 0003，没有记录 0001。
 */
class ConferenceHomeApi {

	static void register(StubServer s) {
		s.on("con/getinvitation", r -> {
			JsonObject w = Data.get().find("conWelcome", "cid", need(r, "cid"));
			if (w == null) {
				throw new Fail("0001", "no welcome");
			}
			JsonObject info = new JsonObject();
			info.add("infoDesc", w.get("infoDesc"));
			return ok("coninfo", info);
		});
		s.on("con/getguide", r -> {
			r.user();
			List<JsonObject> list = Data.get().where("conGuides", "gCid", need(r, "cid"));
			list.removeIf(g -> !g.get("gType").getAsString().equals(r.str("type")));
			list.sort(Comparator.comparing(g -> g.get("gOrder").getAsString()));
			return ok("guide", list);
		});
		s.on("con/getorg", r -> {
			r.user();
			return ok("conorg", Data.get().where("conOrgs", "cid", need(r, "cid")));
		});
		s.on("con/coninfolist/{offset}/{limit}", r -> {
			String uid = r.user().get("uId").getAsString();
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject i : Data.get().where("conInfos", "infoCid", need(r, "cid"))) {
				list.add(info(i, uid));
			}
			list.sort(Comparator.comparing((JsonObject i) -> i.get("infoDt").getAsLong()).reversed());
			return ok("coninfo", page(list, r));
		});
		s.on("con/getconinfo", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject i = Data.get().find("conInfos", "infoId", need(r, "infoid"));
			if (i == null) {
				throw new Fail("0001", "no info");
			}
			i.addProperty("infoViewNum", num(i, "infoViewNum") + 1);
			JsonArray comments = new JsonArray();
			List<JsonObject> all = CircleApi.comments("2", r.str("infoid"));
			for (int k = all.size() - 1; k >= 0; k--) {
				JsonObject c = all.get(k).deepCopy();
				c.add("fromUser", AccountApi.view(Data.get().find("users", "uId", c.get("comtUid").getAsString())));
				comments.add(c);
			}
			return ok("coninfo", info(i, uid), "image", i.has("images") ? i.get("images") : new JsonArray(),
					"comment", comments);
		});
		s.on("con/getconperson/{offset}/{limit}", r -> persons(r, "1"));
		s.on("con/getpartiperson/{offset}/{limit}", r -> persons(r, "2"));
		s.on("con/getperson", r -> {
			String uid = r.self().get("uId").getAsString();
			String cid = need(r, "cid");
			int pid = r.num("pid", 0);
			JsonObject p = person(pid);
			List<JsonObject> sessions = new ArrayList<JsonObject>();
			for (JsonObject c : Data.get().where("conCalendars", "calCid", cid)) {
				if (pids(c).contains(pid)) {
					sessions.add(c);
				}
			}
			return ok("person", p, "concalendar", calendars(sessions, uid));
		});
		s.on("con/getcaldate", r -> {
			r.user();
			List<JsonObject> days = Data.get().where("conDays", "cid", need(r, "cid"));
			days.sort(Comparator.comparing(d -> d.get("dt").getAsString()));
			String title = days.isEmpty() ? "" : days.get(0).get("dt").getAsString().substring(0, 7).replace("-", "年") + "月";
			return ok("title", title, "cal", days);
		});
		s.on("con/listroom", r -> {
			r.user();
			List<JsonObject> sessions = Data.get().where("conCalendars", "calCid", need(r, "cid"));
			sessions.sort(Comparator.comparing(c -> num(c, "calRoomOrder")));
			List<String> rooms = new ArrayList<String>();
			for (JsonObject c : sessions) {
				String room = c.get("calRoom").getAsString();
				if (!rooms.contains(room)) {
					rooms.add(room);
				}
			}
			return ok("room", rooms);
		});
		s.on("con/getfirstcalendar", r -> {
			String uid = r.self().get("uId").getAsString();
			// 日期 yyyyMMdd、会场以 | 分隔，时段为 HHmm：开始时间落在 [start_time, end_time) 之内
			List<String> days = split(r.str("cal_dt"));
			List<String> rooms = split(r.str("rooms"));
			String from = r.str("start_time");
			String to = r.str("end_time");
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject c : Data.get().where("conCalendars", "calCid", need(r, "cid"))) {
				String start = c.get("calStart").getAsString().replace(":", "");
				if (num(c, "calPid") == 0
						&& (days == null || days.contains(c.get("calDt").getAsString().replace("-", "")))
						&& (rooms == null || rooms.contains(c.get("calRoom").getAsString()))
						&& (from == null || start.compareTo(from) >= 0) && (to == null || start.compareTo(to) < 0)) {
					list.add(c);
				}
			}
			return ok("concalendar", calendars(list, uid));
		});
		s.on("con/getsecondcalendar", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject c = Data.get().find("conCalendars", "calId", need(r, "calid"));
			if (c == null) {
				throw new Fail("0001", "no calendar");
			}
			return ok("concalendar", calendars(withTalks(List.of(c)), uid));
		});
		s.on("con/getShowCalendar", r -> {
			String uid = r.self().get("uId").getAsString();
			return ok("concalendar", calendars(withTalks(Data.get().where("conCalendars", "calShowid", need(r, "show_id"))), uid));
		});
		s.on("con/calfocus/add", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject c = Data.get().find("conCalendars", "calId", need(r, "calid"));
			if (c == null) {
				throw new Fail("0001", "no calendar");
			}
			if (focus(c.get("calId").getAsString(), uid) == null) {
				JsonObject f = new JsonObject();
				f.addProperty("cfId", Data.get().nextId("conCalFocus", "cfId"));
				f.add("calId", c.get("calId"));
				f.addProperty("uid", uid);
				Data.get().list("conCalFocus").add(f);
			}
			return ok();
		});
		s.on("con/calfocus/delete", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject f = focus(need(r, "calid"), uid);
			if (f == null) {
				throw new Fail("0001", "not followed");
			}
			Data.get().list("conCalFocus").remove(f);
			return ok();
		});
		s.on("con/calfocus/list", r -> {
			String uid = r.self().get("uId").getAsString();
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject c : Data.get().where("conCalendars", "calCid", need(r, "cid"))) {
				if (focus(c.get("calId").getAsString(), uid) != null) {
					list.add(c);
				}
			}
			return ok("concalendar", calendars(list, uid));
		});
		s.on("con/getlive", r -> {
			String uid = r.user().get("uId").getAsString();
			String keyword = r.str("keyword");
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject l : Data.get().where("conLives", "cid", need(r, "cid"))) {
				JsonObject cal = Data.get().find("conCalendars", "calId", l.get("liveCalid").getAsString());
				if (keyword == null || cal.get("calTitle").getAsString().contains(keyword)) {
					JsonObject v = l.deepCopy();
					v.add("cal", calendars(List.of(cal), uid).get(0));
					list.add(v);
				}
			}
			list.sort(Comparator.comparing(l -> l.get("liveStartDt").getAsLong()));
			return ok("live", list);
		});
	}

	/** 讲者主持（role 1）或参会的人（role 2），关键字查姓名、拼音、单位，按拼音排序后分页 */
	private static JsonObject persons(Req r, String role) {
		r.user();
		String keyword = r.str("keywork");
		List<JsonObject> list = Data.get().where("conPersons", "cid", need(r, "cid"));
		list.removeIf(p -> !role.equals(p.get("role").getAsString()) || keyword != null
				&& !(p.get("pName").getAsString() + p.get("py").getAsString() + p.get("pOrg").getAsString()).contains(keyword));
		list.sort(Comparator.comparing(p -> p.get("py").getAsString()));
		return ok("person", page(list, r));
	}

	private static JsonObject person(int pid) {
		return Data.get().find("conPersons", "pId", String.valueOf(pid));
	}

	/** 资讯加上点赞数、评论数和本人的点赞 id（没有为 0），不带广告图 */
	private static JsonObject info(JsonObject i, String uid) {
		JsonObject v = i.deepCopy();
		v.remove("images");
		String id = i.get("infoId").getAsString();
		int mine = 0;
		int praises = 0;
		for (JsonObject p : Data.get().where("praises", "prsRelId", id)) {
			if ("2".equals(p.get("prsType").getAsString())) {
				praises++;
				if (uid.equals(p.get("prsUid").getAsString())) {
					mine = p.get("prsId").getAsInt();
				}
			}
		}
		v.addProperty("infoUpNum", praises);
		v.addProperty("infoComtNum", CircleApi.comments("2", id).size());
		v.addProperty("infoCurPraiseId", mine);
		return v;
	}

	/** 日程加上讲者、本人是否关注，按日期、会场、开始时间排序 */
	private static List<JsonObject> calendars(List<JsonObject> list, String uid) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : list) {
			JsonObject v = c.deepCopy();
			v.remove("pIds");
			JsonArray people = new JsonArray();
			for (int pid : pids(c)) {
				people.add(person(pid));
			}
			v.add("person", people);
			// 资源取自 media（ResourceApi 的资源）
			v.remove("crIds");
			JsonArray media = new JsonArray();
			for (JsonElement id : c.has("crIds") ? c.getAsJsonArray("crIds") : new JsonArray()) {
				media.add(Data.get().find("media", "crId", id.getAsString()));
			}
			v.add("media", media);
			v.addProperty("calFocusFl", focus(c.get("calId").getAsString(), uid) == null ? "0" : "1");
			out.add(v);
		}
		out.sort(Comparator.comparing((JsonObject c) -> c.get("calDt").getAsString())
				.thenComparing(c -> num(c, "calRoomOrder")).thenComparing(c -> c.get("calStart").getAsString())
				.thenComparing(c -> num(c, "calPid")));
		return out;
	}

	/** 各场会和其中的报告 */
	private static List<JsonObject> withTalks(List<JsonObject> sessions) {
		List<JsonObject> all = new ArrayList<JsonObject>(sessions);
		for (JsonObject c : sessions) {
			all.addAll(Data.get().where("conCalendars", "calPid", c.get("calId").getAsString()));
		}
		return all;
	}

	private static List<Integer> pids(JsonObject c) {
		List<Integer> ids = new ArrayList<Integer>();
		if (c.has("pIds")) {
			for (JsonElement e : c.getAsJsonArray("pIds")) {
				ids.add(e.getAsInt());
			}
		}
		return ids;
	}

	private static JsonObject focus(String calId, String uid) {
		for (JsonObject f : Data.get().where("conCalFocus", "calId", calId)) {
			if (uid.equals(f.get("uid").getAsString())) {
				return f;
			}
		}
		return null;
	}

	private static List<JsonObject> page(List<JsonObject> list, Req r) {
		int offset = Integer.parseInt(r.param("offset"));
		int limit = Integer.parseInt(r.param("limit"));
		return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
	}

	private static List<String> split(String s) {
		return s == null ? null : Arrays.asList(s.split("\\|"));
	}

	private static int num(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsInt() : 0;
	}

	private static String need(Req r, String key) {
		String v = r.str(key);
		if (v == null) {
			throw new Fail("0003", key + " needed");
		}
		return v;
	}
}
