package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubserver.StubServer.Fail;

import static stubserver.StubServer.ok;

/**
 * 文件上传 common/upload/{type}/{id}/{uid}：multipart 请求体（net.FileUploader、util.FileUploadThread
 * 的格式，一个 file 段），要求有效令牌。type 1 动态图片（id 为动态 aId），2 头像（改用户的 uIcon），
 * 12 实名认证工作证（用户的 uRealname 改为 "2" 审核中），13 小会议图片。每个文件存为 uploads 里一条 Image 形式的记录
 * （imgId、imgUrl、imgType、imgRelId、imgUid），应答 {"code":"0","image":[记录],"url":地址}
 * （MeetingReleaseActivity 读 image[0].imgId/imgUrl）。编号从 1000 起，不与种子数据里的图片编号相重。
 */
class UploadApi {

	static void register(StubServer s) {
		s.on("common/upload/{type}/{id}/{uid}", r -> {
			JsonObject u = r.user();
			String type = r.param("type");
			String[] name = new String[1];
			byte[] file = filePart(r.raw, name);
			if (file == null || file.length == 0) {
				throw new Fail("0003", "file needed");
			}
			Data d = Data.get();
			String url = d.saveFile(file, name[0]);
			JsonObject img = new JsonObject();
			img.addProperty("imgId", Math.max(1000, d.nextId("uploads", "imgId")));
			img.addProperty("imgUrl", url);
			img.addProperty("imgThumbUrl", url);
			img.addProperty("imgName", name[0]);
			img.addProperty("imgSize", file.length);
			img.addProperty("imgDt", System.currentTimeMillis());
			img.addProperty("imgType", type);
			img.addProperty("imgRelId", Integer.parseInt(r.param("id")));
			img.add("imgUid", u.get("uId"));
			d.list("uploads").add(img);
			if ("2".equals(type)) {
				u.addProperty("uIcon", url);
				u.addProperty("uIconOrig", url);
			}
			if ("12".equals(type)) {
				u.addProperty("uRealname", "2");// 工作证已交，审核中
			}
			com.google.gson.JsonArray image = new com.google.gson.JsonArray();
			image.add(img);
			return ok("image", image, "url", url);
		});
	}

	/** multipart 里第一个段的内容；name[0] 为它的文件名 */
	static byte[] filePart(byte[] raw, String[] name) {
		String head = new String(raw, 0, Math.min(raw.length, 2048), StandardCharsets.ISO_8859_1);
		int lineEnd = head.indexOf("\r\n");
		int bodyStart = head.indexOf("\r\n\r\n");
		if (!head.startsWith("--") || lineEnd < 0 || bodyStart < 0) {
			return null;
		}
		byte[] delimiter = ("\r\n" + head.substring(0, lineEnd)).getBytes(StandardCharsets.ISO_8859_1);
		String headers = head.substring(lineEnd, bodyStart);
		int f = headers.indexOf("filename=\"");
		name[0] = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
		int from = bodyStart + 4;
		for (int i = from; i + delimiter.length <= raw.length; i++) {
			if (raw[i] == delimiter[0] && Arrays.equals(raw, i, i + delimiter.length, delimiter, 0, delimiter.length)) {
				return Arrays.copyOfRange(raw, from, i);
			}
		}
		return null;
	}
}
