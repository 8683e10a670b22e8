/*
 * Response holder with a code, msg and a list of LuckDraw entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 抽奖列表
 * 
 *
 */
public class GetLuckList {

	public String code;
	public String msg;
	public List<LuckDraw> luckdraw;
}
