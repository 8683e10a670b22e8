package cn.zenvinex.yiliaoq.domain;

public class PostUnReadInfo {

	private int uid;
	private String appname;
	private String articledt;
	private String noticedt;
	private String frienddt;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setArticledt(String articledt) {
		this.articledt = articledt;
	}

	public void setNoticedt(String noticedt) {
		this.noticedt = noticedt;
	}

	public void setFrienddt(String frienddt) {
		this.frienddt = frienddt;
	}
}
