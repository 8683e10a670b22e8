package cn.zenvinex.yiliaoq.domain;

/**
 * 推送消息附带的参数（JPush EXTRA_EXTRA）
 */
public class ReceiverBean {
	public String msg_type; // 消息类型
	public String zenvinex_uid;
	public String zenvinex_cid;
	public String zenvinex_showid;
	public String zenvinex_ldid;
	public String zenvinex_calid;
	public String zenvinex_url;
	public String zenvinex_infoid;
	public String zenvinex_areaname;
	public String zenvinex_areaid;
}
