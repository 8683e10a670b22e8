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
 * 消息站、产品展示与抽奖。
 * 通知（notices）：会议的带 cid，应用的带 appname，新的在前。
 * 展商（exhibitors）：每条带轮播图 images、视频 videos（media 里的 crId）、公司 company、展位图 map；
 * con/getshow 给会议的展商、各展商的第一张图和全部视频。
 * 抽奖（luckdraws）：ldStatus 0 未开始、1 倒计时（ldStartIn 秒后开始，从服务器启动算起）、2 进行中、3 已结束；
 * 每人 ldChance 次机会、限中一次，全场第 ldEvery、2×ldEvery……次摇动中奖，奖品 przNum 份发完即结束。
 * 每人的摇动次数和奖品在 luckrocks（ldId、uid、cnt、prize）。
 */
class ExhibitionApi {

	static void register(StubServer s) {
		for (JsonElement e : Data.get().list("luckdraws")) {
			JsonObject d = e.getAsJsonObject();
			if (d.has("ldStartIn")) {
				d.addProperty("ldStartDt", System.currentTimeMillis() + d.get("ldStartIn").getAsLong() * 1000);
			}
		}
		s.on("con/getnoticelist", r -> {
			r.self();
			return ok("notice", newestFirst(Data.get().where("notices", "cid", need(r, "cid"))));
		});
		s.on("common/noticelist", r -> {
			r.self();
			String app = need(r, "appname").replaceAll("_A$", "");
			return ok("notice", newestFirst(Data.get().where("notices", "appname", app)));
		});
		s.on("con/getshow", r -> {
			r.user();
			List<JsonObject> shows = Data.get().where("exhibitors", "showCid", need(r, "cid"));
			JsonArray images = new JsonArray();
			JsonArray media = new JsonArray();
			for (JsonObject show : shows) {
				if (show.has("images")) {
					images.add(show.getAsJsonArray("images").get(0));
				}
				if (show.has("videos")) {
					for (JsonElement id : show.getAsJsonArray("videos")) {
						media.add(Data.get().find("media", "crId", id.getAsString()));
					}
				}
			}
			return ok("conshow", shows, "image", images, "media", media);
		});
		s.on("con/showdetail", r -> {
			r.user();
			JsonObject show = found(Data.get().find("exhibitors", "showId", need(r, "show_id")));
			return ok("conshow", show, "image", show.get("images"), "company", show.get("company"), "map", show.get("map"));
		});

		s.on("luckdraw/list", r -> {
			String uid = r.self().get("uId").getAsString();
			String showid = r.str("showid");
			List<JsonObject> draws = new ArrayList<JsonObject>();
			for (JsonObject d : Data.get().where("luckdraws", "ldCid", need(r, "cid"))) {
				// showid 为 0 时是会议的全部抽奖，否则只要该展商的
				if (showid == null || "0".equals(showid) || showid.equals(d.get("ldRelId").getAsString())) {
					draws.add(view(d, uid));
				}
			}
			return ok("luckdraw", draws);
		});
		s.on("luckdraw/detail", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject d = found(Data.get().find("luckdraws", "ldId", need(r, "ldid")));
			JsonObject view = view(d, uid);
			JsonObject mine = rocks(d, uid);
			boolean won = mine != null && mine.has("prize");
			long left = d.has("ldStartDt") ? (d.get("ldStartDt").getAsLong() - System.currentTimeMillis()) / 1000 : 0;
			return ok("luckdraw", view, "flag", won ? "1" : "0", "prize", won ? mine.get("prize") : null,
					"prize_cnt", String.valueOf(chances(d, mine)), "rule", d.get("rule"), "countdown", Math.max(0, left),
					"end_fl", "3".equals(view.get("ldStatus").getAsString()) ? "1" : "0", "result", winners(d));
		});
		s.on("luckdraw/rock", r -> {
			String uid = r.self().get("uId").getAsString();
			JsonObject d = found(Data.get().find("luckdraws", "ldId", need(r, "ldid")));
			JsonObject mine = rocks(d, uid);
			// 抽奖不在进行中、本人已中奖或机会用完：对本人而言抽奖已经结束
			if (!"2".equals(status(d)) || (mine != null && mine.has("prize")) || chances(d, mine) <= 0) {
				return ok("end_fl", "1", "flag", "0", "prize_cnt", String.valueOf(chances(d, mine)), "result", winners(d));
			}
			if (mine == null) {
				mine = new JsonObject();
				mine.addProperty("ldId", d.get("ldId").getAsInt());
				mine.addProperty("uid", uid);
				mine.addProperty("cnt", 0);
				Data.get().list("luckrocks").add(mine);
			}
			mine.addProperty("cnt", mine.get("cnt").getAsInt() + 1);
			int rocks = d.get("ldRocks").getAsInt() + 1;
			d.addProperty("ldRocks", rocks);
			boolean won = rocks % d.get("ldEvery").getAsInt() == 0;
			if (won) {
				mine.addProperty("prize", d.get("przName").getAsString());
				if (winners(d).size() >= d.get("przNum").getAsInt()) {
					d.addProperty("ldStatus", "3");
				}
			}
			return ok("end_fl", "0", "flag", won ? "1" : "0", "prize", won ? d.get("przName") : null,
					"prize_cnt", String.valueOf(chances(d, mine)), "result", winners(d));
		});
	}

	private static String need(Req r, String key) {
		String v = r.str(key);
		if (v == null) {
			throw new Fail("0003", "missing " + key);
		}
		return v;
	}

	private static JsonObject found(JsonObject o) {
		if (o == null) {
			throw new Fail("0001", "no record");
		}
		return o;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> notices) {
		notices.sort((a, b) -> Long.compare(b.get("sendDt").getAsLong(), a.get("sendDt").getAsLong()));
		return notices;
	}

	/** 倒计时到点的抽奖开始进行 */
	private static String status(JsonObject d) {
		if ("1".equals(d.get("ldStatus").getAsString()) && d.has("ldStartDt")
				&& d.get("ldStartDt").getAsLong() <= System.currentTimeMillis()) {
			d.addProperty("ldStatus", "2");
		}
		return d.get("ldStatus").getAsString();
	}

	private static JsonObject rocks(JsonObject d, String uid) {
		for (JsonObject o : Data.get().where("luckrocks", "ldId", d.get("ldId").getAsString())) {
			if (uid.equals(o.get("uid").getAsString())) {
				return o;
			}
		}
		return null;
	}

	private static int chances(JsonObject d, JsonObject mine) {
		return d.get("ldChance").getAsInt() - (mine == null ? 0 : mine.get("cnt").getAsInt());
	}

	/** 抽奖加上本人的状态 uStatus：0 未参加，1 未中奖，2 已中奖 */
	private static JsonObject view(JsonObject d, String uid) {
		status(d);
		JsonObject v = d.deepCopy();
		JsonObject mine = rocks(d, uid);
		v.addProperty("uStatus", mine == null ? "0" : mine.has("prize") ? "2" : "1");
		if (mine != null && mine.has("prize")) {
			v.add("uPrzName", mine.get("prize"));
		}
		return v;
	}

	/** 中奖名单："姓名 获得 奖品" */
	private static List<String> winners(JsonObject d) {
		List<String> names = new ArrayList<String>();
		for (JsonObject o : Data.get().where("luckrocks", "ldId", d.get("ldId").getAsString())) {
			if (o.has("prize")) {
				JsonObject u = Data.get().find("users", "uId", o.get("uid").getAsString());
				names.add((u == null ? o.get("uid").getAsString() : u.get("uName").getAsString()) + " 获得 "
						+ o.get("prize").getAsString());
			}
		}
		return names;
	}
}
