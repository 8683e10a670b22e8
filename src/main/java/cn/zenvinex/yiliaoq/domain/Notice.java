/*
 * Holds one notice's send time, title and two content strings behind getters and setters, plus
 * public layout state fields.
 */
package cn.zenvinex.yiliaoq.domain;

public class Notice {



	/**
	 * Boxed Long, so getSendDt returns null when it is unset.
	 */
	private Long sendDt;
	private String aContent;
	private String aTitle;
	private String iContent;
	
	/**
	 * hasMeasured, orgLines and launched have no accessors. Both flags start false and orgLines
	 * starts at 0.
	 */
	public boolean hasMeasured = false;
	public int orgLines;
	public boolean launched = false;
	
	public Long getSendDt() {
		return sendDt;
	}
	
	public String getaContent() {
		return aContent;
	}

	public String getaTitle() {
		return aTitle;
	}

	public String getiContent() {
		return iContent;
	}

	public void setSendDt(Long sendDt) {
		this.sendDt = sendDt;
	}
	

	public void setaContent(String aContent) {
		this.aContent = aContent;
	}

	public void setaTitle(String aTitle) {
		this.aTitle = aTitle;
	}

	public void setiContent(String iContent) {
		this.iContent = iContent;
	}
	
}
