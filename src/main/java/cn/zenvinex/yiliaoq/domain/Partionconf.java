/*
 * Holds one conference's id, title, type, area, speaker, images, boxed start and end times and a
 * userInfo list.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class Partionconf {
	public String cTitle;
	public String cType;
	public int cId;
	public String cArea;
	public Long cEndDt;
	public Long cStartDt;
	public String cIcon;
	public String cSpeaker;
	public List<String> userInfo;
	public String cPicture;
	public String cPosterthumb;




}
