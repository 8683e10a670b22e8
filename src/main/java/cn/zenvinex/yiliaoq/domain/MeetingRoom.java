/*
 * Holds a room name paired with a selection flag that starts false.
 */
package cn.zenvinex.yiliaoq.domain;

public class MeetingRoom {
	public String rName;
	public boolean isSelected = false;
}
