/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (share to outside apps; no registry serves
 * it). It records what it is given; show() shows no share panel and keeps the share in lastShown.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	/** the last share shown */
	public static OnekeyShare lastShown;

	public String title;
	public String titleUrl;
	public String text;
	public String imageUrl;
	public String url;
	public String comment;
	public String site;
	public String siteUrl;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		lastShown = this;
	}
}
