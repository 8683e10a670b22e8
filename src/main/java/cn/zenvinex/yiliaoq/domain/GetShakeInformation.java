/*
 * Holds a code and a message plus the shake round fields, all of which are Strings or a String
 * array, counts included.
 */
package cn.zenvinex.yiliaoq.domain;

public class GetShakeInformation {
	public String code;
	public String msg;
	public String[] result;//数组
	public String end_fl;//	结束标志，0未结束、1结束
	public String flag;//	提示信息
	public String prize;//	中奖信息：null未中奖，中奖时为中奖信息
	public String prize_cnt;//	总共进行摇一摇的次数
	
	
}
