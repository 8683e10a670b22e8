/*
 * Response holder with a code, msg, an Image list, a long guidedate and imageids text.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 导航图片
 * 
 *
 */
public class GetGuideImages {
	public String code;
	public String msg;
	public List<Image> image;
	public long guidedate;
	public String imageids;

}
