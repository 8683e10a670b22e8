package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Fail;

import static stubserver.StubServer.ok;

/**
 * 我的资料与意见反馈：user/update（只改请求里给出的字段），user/getuserfocus（关注的专业领域），
 * common/ureport（意见反馈与举报，存入 reports）。都要求本人的令牌（Req.self()）。
 */
class ProfileApi {

	/** PostUpdateUser 的字段 → 用户记录的字段 */
	private static final String[][] FIELDS = { { "name", "uName" }, { "gender", "uGender" }, { "org", "uOrg" },
			{ "dept", "uDept" }, { "position", "uPosition" }, { "title", "uTitle" }, { "email", "uEmail" },
			{ "school", "uSchool" }, { "desc", "uDesc" }, { "fcs_id", "fcs_id" } };

	static void register(StubServer s) {
		s.on("user/update", r -> {
			JsonObject u = r.self();
			for (String[] f : FIELDS) {
				if (r.body.has(f[0]) && !r.body.get(f[0]).isJsonNull()) {
					u.addProperty(f[1], r.body.get(f[0]).getAsString());
				}
			}
			return ok("User", AccountApi.view(u));
		});
		s.on("user/getuserfocus", r -> ok("userfocus", AccountApi.focus(r.self())));
		s.on("common/ureport", r -> {
			JsonObject u = r.self();
			if (r.str("info") == null) {
				throw new Fail("0003", "info needed");
			}
			JsonObject report = new JsonObject();
			report.addProperty("id", Data.get().nextId("reports", "id"));
			report.add("uid", u.get("uId"));
			report.addProperty("name", r.str("name"));
			report.addProperty("info", r.str("info"));
			report.addProperty("version", r.str("version"));
			Data.get().list("reports").add(report);
			return ok();
		});
	}
}
