/*
 * Response holder with a code, msg, one ConShow, an Image list, a Company and one map Image.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 展会详情
 * 
 *
 */
public class GetExhibisionDetail {
	public String code;
	public String msg;
	public ConShow conshow;
	public List<Image> image;
	public Company company;
	public Image map;
}
