/*
 * Holds a code, an error message and a list of ArticleItem entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class NewsList {

	public String code;
	public String errMsg;
	public List<ArticleItem> article;

}
