package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

/**
 * 发现与频道：招聘职位 jobs（Job 字段，按 jCreatedt 新的在前；关键词查职位名、单位、地区），
 * 频道首页的资讯（各会议的 conInfos 合在一起，新的在前）。都要登录（1203 / 9999），
 * 缺 jid 为 0003，没有该职位 0001。
 */
class DiscoverApi {

	static void register(StubServer s) {
		s.on("common/job/list/{offset}/{limit}", r -> {
			r.user();
			String keyword = r.str("keyword");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : Data.get().list("jobs")) {
				JsonObject j = e.getAsJsonObject();
				if (keyword == null || has(j, "jName", keyword) || has(j, "jOrg", keyword) || has(j, "jArea", keyword)) {
					found.add(j);
				}
			}
			found.sort(Comparator.comparing((JsonObject j) -> j.get("jCreatedt").getAsLong()).reversed());
			return ok("job", page(found, r));
		});
		s.on("common/job/get", r -> {
			r.user();
			String jid = r.str("jid");
			if (jid == null) {
				throw new Fail("0003", "jid needed");
			}
			JsonObject j = Data.get().find("jobs", "jId", jid);
			if (j == null) {
				throw new Fail("0001", "no job");
			}
			return ok("job", j);
		});
		// 频道资讯：不分会议
		s.on("channel/coninfo/{offset}/{limit}", r -> {
			r.user();
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement e : Data.get().list("conInfos")) {
				JsonObject i = e.getAsJsonObject().deepCopy();
				i.remove("images");
				list.add(i);
			}
			list.sort(Comparator.comparing((JsonObject i) -> i.get("infoDt").getAsLong()).reversed());
			return ok("coninfo", page(list, r));
		});
	}

	private static boolean has(JsonObject o, String key, String keyword) {
		String v = CircleApi.str(o, key);
		return v != null && v.contains(keyword);
	}

	private static List<JsonObject> page(List<JsonObject> list, Req r) {
		int offset = Integer.parseInt(r.param("offset"));
		int limit = Integer.parseInt(r.param("limit"));
		return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
	}
}
