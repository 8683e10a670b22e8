package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so adding or removing fields changes the computed ID.
 */
public class Image implements Serializable{
	public String imgUrl; //原图图片URL 以jpg 或者png 或者gif 结尾
	public String imgThumbUrl; //缩略图URL（客户可以根据需求，有些位置如果不需要防大 就请求缩略图）
	public long imgDt; //建立时间
	public long imgSize; //文件大小
	public String imgName; //文件名
	public String imgType; //类型
	public int imgOrder; //顺序
	public int imgRelId; //关联ID
	public int imgId;
	public int imgUid; //用户ID
	public List<ImageExt> imageext; //扩展字段
}
