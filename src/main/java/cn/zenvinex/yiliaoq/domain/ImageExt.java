/*
 * Serializable key and value pair tied to an image through ieImgid.
 */
package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;

public class ImageExt implements Serializable{

	public String ieKey; // Key
	public String ieVal; // Value
	public int ieId; // Id
	public int ieImgid; // imgId

}
