/*
 * Holds a code, a message and a list of image records whose fields are all strings, ids and sizes
 * included.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetUpdataImage {
	public String code;// 向服务器返回的code码（ 0000表示数据正确。0001表示无数据。 0002空指针异常。 0003参数异常。
	public String msg;// 服务器返回的提示消息

	public List<ImagePost> image;
	
	/**
	 * Non-static inner class, so creating one outside the outer class needs a GetUpdataImage
	 * instance.
	 */
	public class ImagePost{
		public String imgId;
		public String imgOrder;
		public String imgType;
		public String imgRelId;
		public String imgUid;
		public String imgUrl;
		public String imgDt;
		public String imgName;
		public String imgSize;
		
	}
	
	
}
