package cn.zenvinex.yiliaoq.domain;

/**
 * 动态列表请求（circle/list），名字虽是 Get，却是请求体
 */
public class GetNewsList {

	private String uid;
	private String type;
	public String ownid; // 被查看用户的ID

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}
}
