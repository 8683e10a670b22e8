/*
 * Serializable file path paired with a selection flag.
 */
package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;

public class ImageItem implements Serializable {
	/**
	 * A fixed UID keeps saved instances readable after compatible class changes.
	 */
	private static final long serialVersionUID = -7188270558443739436L;
	public String path; // 路径
	public boolean isChecked = false; // 是否已经选中

	public ImageItem(){};
	public ImageItem(String path) {
		this.path = path;
	}


}
