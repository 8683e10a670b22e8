/*
 * Response holder with result strings, text flags, a prize count string, an int countdown and one
 * LuckDraw.
 */
package cn.zenvinex.yiliaoq.domain;

public class GetLuckDetail {
	public String code;
	public String msg;
	public String[] result;
	public String flag;
	public String prize_cnt;
	public String prize;
	public String rule;
	public int countdown;
	public String end_fl;
	public LuckDraw luckdraw;
}
