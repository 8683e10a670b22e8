package cn.zenvinex.yiliaoq.domain;

public class PostJobDetail {

	private String jid;

	public void setJid(String jid) {
		this.jid = jid;
	}
}
