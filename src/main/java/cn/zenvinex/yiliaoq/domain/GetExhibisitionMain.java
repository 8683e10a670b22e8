/*
 * Response holder with a code, msg and lists of Media, Image and ConShow.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 展会主页
 *
 */
public class GetExhibisitionMain {
	public String code;
	public String msg;
	public List<Media> media;
	public List<Image> image;
	public List<ConShow> conshow;

}
