/*
 * Runnable that copies one User's profile fields into UserActivity's views, reaching the activity
 * through the UserHandler that created it. Each field has a fallback: missing text becomes an
 * empty string or a placeholder, missing images get the default drawable as background, and counts
 * below 1 display as 0. UserHandler posts it through AppUtil.runOnUiThread, and it writes to views
 * directly.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.User;

class UserInfoUpdater
  implements Runnable
{

	/**
	 * The user is modified as well as read, because negative counts are reset to 0 in place before
	 * display.
	 */
	private final User user;
	final UserHandler handler;

	UserInfoUpdater(UserHandler paramUserHandler, User paramUser)
	{
	this.handler = paramUserHandler;
	this.user = paramUser;
	}

	@Override
	public void run()
	{
	// Only a null name falls back to an empty string; an empty name is shown as it is.
	if (this.user.uName != null)
	  this.handler.activity.tvUserName.setText(this.user.uName);
	else
	  this.handler.activity.tvUserName.setText("");
	// Title and organisation treat null and empty alike and fall back to a placeholder text.
	if ((this.user.uTitle != null) && (!this.user.uTitle.equals("")))
	  this.handler.activity.tvUserRate.setText(this.user.uTitle);
	else
	  this.handler.activity.tvUserRate.setText("暂无职称信息");
	if ((this.user.uOrg != null) && (!this.user.uOrg.equals("")))
	  this.handler.activity.tvCompany.setText(this.user.uOrg);
	else
	  this.handler.activity.tvCompany.setText("暂无单位信息");
	// The count is appended to its label, so a uFollowNum of "12" shows 关注：12, and null shows
	// 关注：0.
	if (this.user.uFollowNum != null)
	  this.handler.activity.tvFocusNum.setText("关注：" + this.user.uFollowNum);
	else
	  this.handler.activity.tvFocusNum.setText("关注：0");
	if (this.user.uFansNum != null)
	  this.handler.activity.tvFansNum.setText("粉丝：" + this.user.uFansNum);
	else
	  this.handler.activity.tvFansNum.setText("粉丝：0");
	// Only null falls back, so an empty URL is still passed to the image loader. The default
	// drawable is set as the background, not as the image.
	if (this.user.uIcon != null)
	  MyApplication.imageLoader.displayImage(this.user.uIcon, this.handler.activity.ivUserIcon, MyApplication.displayOptions);
	else
	  this.handler.activity.ivUserIcon.setBackgroundResource(R.drawable.self_user_default);
	if (this.user.uQrcode != null)
	  MyApplication.imageLoader.displayImage(this.user.uQrcode, this.handler.activity.ivCardPicture, MyApplication.displayOptions);
	else
	  this.handler.activity.ivCardPicture.setBackgroundResource(R.drawable.self_user_default);
	// Levels "1" to "3" set the icon and label and make them visible. "0" or null
	// hides both. Any other value leaves the views as they were.
	if (this.user.uPLevel != null) {
	  if (this.user.uPLevel.equals("1")) {
	    this.handler.activity.ivMacIcon.setImageResource(R.drawable.jiangzhelv);
	    this.handler.activity.tvMacText.setText("中级讲者");
	    this.handler.activity.ivMacIcon.setVisibility(View.VISIBLE);
	    this.handler.activity.tvMacText.setVisibility(View.VISIBLE);
	  } else if (this.user.uPLevel.equals("2")) {
	    this.handler.activity.ivMacIcon.setImageResource(R.drawable.jiangzhe);
	    this.handler.activity.tvMacText.setText("高级讲者");
	    this.handler.activity.ivMacIcon.setVisibility(View.VISIBLE);
	    this.handler.activity.tvMacText.setVisibility(View.VISIBLE);
	  } else if (this.user.uPLevel.equals("3")) {
	    this.handler.activity.ivMacIcon.setImageResource(R.drawable.jiangzhefen);
	    this.handler.activity.tvMacText.setText("资深讲者");
	    this.handler.activity.ivMacIcon.setVisibility(View.VISIBLE);
	    this.handler.activity.tvMacText.setVisibility(View.VISIBLE);
	  } else if (this.user.uPLevel.equals("0")) {
	    this.handler.activity.ivMacIcon.setVisibility(View.GONE);
	    this.handler.activity.tvMacText.setVisibility(View.GONE);
	  }
	} else {
	    this.handler.activity.ivMacIcon.setVisibility(View.GONE);
	    this.handler.activity.tvMacText.setVisibility(View.GONE);
	}
	// Real-name status "1" shows the verified icon and text and "2" shows pending. "0", null and
	// empty show unverified, and any other value leaves the previous icon and text.
	if ((this.user.uRealname != null) && (!"".equals(this.user.uRealname))) {
	  if (this.user.uRealname.equals("1")) {
	    this.handler.activity.ivShimingIcon.setImageResource(R.drawable.shiming);
	    this.handler.activity.tvShimingText.setText("已实名认证");
	  } else if (this.user.uRealname.equals("0")) {
	    this.handler.activity.ivShimingIcon.setImageResource(R.drawable.shiminghui);
	    this.handler.activity.tvShimingText.setText("未实名认证");
	  } else if (this.user.uRealname.equals("2")) {
	    this.handler.activity.ivShimingIcon.setImageResource(R.drawable.shiminghui);
	    this.handler.activity.tvShimingText.setText("实名认证中");
	  }
	} else {
	  this.handler.activity.ivShimingIcon.setImageResource(R.drawable.shiminghui);
	  this.handler.activity.tvShimingText.setText("未实名认证");
	}
	
	// A description longer than three lines, by getLineCount, shows the divider and arrow and is
	// clamped to three lines. Shorter descriptions hide both.
	if ((this.user.uDesc != null) && (!"".equals(this.user.uDesc))) {
		this.handler.activity.tvContentDetail.setText(this.user.uDesc);
		  if (this.handler.activity.tvContentDetail.getLineCount() > 3) {
			  this.handler.activity.ivContentDivider.setVisibility(View.VISIBLE);
			  this.handler.activity.ivContentArrow.setVisibility(View.VISIBLE);
			  this.handler.activity.tvContentDetail.setMaxLines(3);
		  }else {
			  this.handler.activity.ivContentDivider.setVisibility(View.GONE);
			  this.handler.activity.ivContentArrow.setVisibility(View.GONE);
		}
		  this.handler.activity.tvContentDetail.setVisibility(View.VISIBLE);
		  this.handler.activity.llContentDetail.setVisibility(View.VISIBLE);
	}else {
		this.handler.activity.tvContentDetail.setText(null);
		this.handler.activity.ivContentDivider.setVisibility(View.GONE);
		  this.handler.activity.ivContentArrow.setVisibility(View.GONE);
		  this.handler.activity.llContentDetail.setVisibility(View.INVISIBLE);
	}
	// A count of -2 becomes 0 before display. Zero and positive values are shown unchanged.
	if (this.user.uConfNum < 1) {
	  this.user.uConfNum = 0;
	}
	// The StringBuilder only wraps String.valueOf, so the text is the plain decimal count.
	this.handler.activity.tvMyMeetingNum.setText(new StringBuilder(String.valueOf(this.user.uConfNum)).toString());
	if (this.user.uResourceNum < 1) {
	  this.user.uResourceNum = 0;
	}
	this.handler.activity.tvMyResourcesNum.setText(new StringBuilder(String.valueOf(this.user.uResourceNum)).toString());
	}
}
