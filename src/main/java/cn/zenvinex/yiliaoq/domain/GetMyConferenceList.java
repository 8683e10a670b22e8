/*
 * Pairs a code and a message with a list of ConferenceItem records.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetMyConferenceList {
	public String code;
	public String msg;
	public List<ConferenceItem> conference;
	
	
}
