package cn.zenvinex.yiliaoq.domain;

public class PostAddComment {

	private String uid;
	private String type;
	private String relid;
	private String content;
	private String replyid;
	private String replyuid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRelid(String relid) {
		this.relid = relid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReplyid(String replyid) {
		this.replyid = replyid;
	}

	public void setReplyuid(String replyuid) {
		this.replyuid = replyuid;
	}
}
