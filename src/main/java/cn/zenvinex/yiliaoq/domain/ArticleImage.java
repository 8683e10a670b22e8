/*
 * Serializable data holder for one image attached to an article, with public fields and a toString
 * that renders every field in one bracketed name=value line.
 */
package cn.zenvinex.yiliaoq.domain;

import java.io.Serializable;

/**
 * 会议图片
 */
public class ArticleImage implements Serializable {
    /**
     * The identifier is kept as a String and is not parsed into a number.
     */
    public String imgId;// "公共字段\\主键自增加",
    public String imgName;// "图片名称",
    public String imgUrl;
    public String imgSize;// 1,
    public int imgOrder;// 1,
    public String imgDt;
    public String imgUid;// 2,
    public String imgType;// 0,
    public String imgRelId;// 1,
    public String imgThumbUrl;

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so unset fields print as null; imgOrder is the
        // only int field and prints as 0 when unset.
        return "ArticleImage [imgId="
                + imgId
                + ", imgName="
                + imgName
                + ", imgUrl="
                + imgUrl
                + ", imgSize="
                + imgSize
                + ", imgOrder="
                + imgOrder
                + ", imgDt="
                + imgDt
                + ", imgUid="
                + imgUid
                + ", imgType="
                + imgType
                + ", imgRelId="
                + imgRelId
                + ", imgThumbUrl="
                + imgThumbUrl
                + "]";
    }

}
