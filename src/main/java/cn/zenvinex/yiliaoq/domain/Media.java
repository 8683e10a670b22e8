package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID; changing fields changes the computed ID and stops older
 * data from reading back.
 */
public class Media implements Serializable{



	public String crTitle	;// 标题 是	
	public int crComtnum	;// 媒体评论数 否
	public String crVideoIos	;// IOS端视频资源 否
	public String crSummary	;// 描述 否
	public String crSubtype	;// 子类型 否
	public String crType	;// 类型 是
	public int crViewnum	;// 媒体浏览量 是
	public String crGrantFl	;// 基金标志 是
	public String crVersion	;// 版本 否
	public int crCalid	;// 媒体日程表ID 否
	public String crPublisher	;// 发行商 否
	public String crKw	;// 关键词 是
	public long crCreatedt	;// 媒体的建立时间 是
	public String crPptdir	;// PPT地址 否
	public String crLevel	;// 状态 是
	public String crCoverUrl	;// 封面图标 否
	public String crRead	;// 阅读时间 否
	public String crVideopic	;// 视频封面地址 否
	public String crVideodir	;// 视频资源文件地址 否
	public int crUpnum	;// PPT张数 否
	public String crAreaId	;// 地区ID 否
	public String crIsbn	;
	public String crAuthor	;// 作者
	public int crPraiseId	;// 点赞ID 
	public String crAuthororg	;// 作者医院 否
	public int crId	;// 资源ID 是
	public int crOrder	;// 排序 否
	public String crContent	;// 媒体描述或内容 是
	public String crPptpostfix;	// PPT后缀 否
	public int crDlnum	;// 媒体下载量 否
	public String crSrc	;// 图片路径 否
	public String crCatalog  ;// 父类别 否
	public String crPptsum	;
	public long crPublishDt	;// 出版时间 是
	public List<User> users	;// 用户列表 否
	/**
	 * isClick is a boxed Boolean, so it may be null; unboxing a null throws.
	 */
	public Boolean isClick	;// 是否被收藏 否
}
