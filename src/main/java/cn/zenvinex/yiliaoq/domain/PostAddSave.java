/*
 * Holds the fields for saving an item: user, title, icon, url, content and two ids.
 */
package cn.zenvinex.yiliaoq.domain;

public class PostAddSave {
	public String uid;
	public String title;
	public String icon;
	public String url;
	public String content;
	public String img_id; // 可选
	public String author_id; // 所有者id
}
