/*
 * Response holder pairing a code and msg with the Favorate record returned.
 */
package cn.zenvinex.yiliaoq.domain;

/**
 * 收藏
 *
 */
public class GetAddSave {
    public String code;
    public String msg;
    public Favorate favor;
}
