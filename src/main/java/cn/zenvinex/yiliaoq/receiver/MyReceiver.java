/*
 * Receives JPush broadcasts and dispatches on the intent action. An opened notification is the
 * only action that starts anything: its JSON extra is parsed into a ReceiverBean, and msg_type
 * picks which activity to start and which bean fields to pass to it. Logged-out users are sent to
 * MainActivity whatever the message type. Other actions are at most logged. Login state, uId and
 * token come from MyApplication's shared preferences, which FavoriteResultCallback clears on
 * logout.
 */
package cn.zenvinex.yiliaoq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.HomeMessageActivity;
import cn.zenvinex.yiliaoq.activity.LuckActivity;
import cn.zenvinex.yiliaoq.activity.MainActivity;
import cn.zenvinex.yiliaoq.activity.MeetingDetailsActivity;
import cn.zenvinex.yiliaoq.activity.MyCardActivity;
import cn.zenvinex.yiliaoq.activity.NewFriendActivity;
import cn.zenvinex.yiliaoq.activity.NewMeetingActivity;
import cn.zenvinex.yiliaoq.activity.NewStationActivity;
import cn.zenvinex.yiliaoq.activity.ResourceChannelActivity;
import cn.zenvinex.yiliaoq.activity.ViewLinkActivity;
import cn.zenvinex.yiliaoq.domain.ReceiverBean;
import cn.zenvinex.yiliaoq.util.FormatUtil;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * userId, token and mIntent are set fresh on each opened notification; they live in fields but
	 * are only read within that same call.
	 */
	private String userId;
	private String token;
	private Intent mIntent;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
						
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
	        
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			String strJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// A new Intent for each opened notification keeps extras from an earlier message off
			// this launch.
			mIntent = new Intent();
			//解析Extra Json并对跳转页面进行判断来执行不同跳转
			
			userId = MyApplication.getInstance().prefs.getString("uId", "");
			token = MyApplication.getInstance().prefs.getString("token", "");
			// bean is read only in the logged-in branch; the logged-out path ignores the payload.
			ReceiverBean bean = MyApplication.gson.fromJson(strJson, ReceiverBean.class);
			// isLogin defaults to false, so a missing preference counts as logged out.
			if(MyApplication.getInstance().getPrefs().getBoolean("isLogin", false)){
				if("1".equals(bean.msg_type)){//1.打开专属名片 
					mIntent.setClass(context, MyCardActivity.class);
					mIntent.putExtra("uid", bean.zenvinex_uid);
					// FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
					// Activity. CLEAR_TOP drops any activities above an existing instance of the
					// target. Every branch below sets the same pair.
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
				}else if("2".equals(bean.msg_type)){//2.打开会议详情页
					mIntent.setClass(context, NewMeetingActivity.class);
					mIntent.putExtra("OpenType","1");
					mIntent.putExtra("Flag", "1");
					mIntent.putExtra("cid", bean.zenvinex_cid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
				}else if("3".equals(bean.msg_type)){//3.打开抽奖结果页
					mIntent.setClass(context, LuckActivity.class);
					mIntent.putExtra("Flag","2");
					mIntent.putExtra("cId", bean.zenvinex_cid);
					// showid goes through FormatUtil.parseIntOrDefault, while cId and ldid are
					// passed as the raw strings from the payload.
					mIntent.putExtra("showid", FormatUtil.parseIntOrDefault(bean.zenvinex_showid));
					mIntent.putExtra("ldid", bean.zenvinex_ldid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("4".equals(bean.msg_type)){//4.打开会议详情日程页
					mIntent.setClass(context, NewMeetingActivity.class);
					mIntent.putExtra("OpenType","1");
					mIntent.putExtra("Flag", "3");
					mIntent.putExtra("cid", bean.zenvinex_cid);
					mIntent.putExtra("calid", bean.zenvinex_calid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("5".equals(bean.msg_type)){//5.打开消息列表
					mIntent.setClass(context, HomeMessageActivity.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("6".equals(bean.msg_type)){//6.打开新的朋友
					mIntent.setClass(context, NewFriendActivity.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("7".equals(bean.msg_type)){//7.打开h5页面链接
					mIntent.setClass(context, ViewLinkActivity.class);
					// Types 7, 8 and 9 build the same address, appending &uid= and &token= from
					// prefs to the pushed URL. For example, u?a=1 with uId 42 and token abc gives
					// u?a=1&uid=42&token=abc.
					mIntent.putExtra("linkAddress", bean.zenvinex_url+"&uid="+userId+"&token="+token);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("8".equals(bean.msg_type)){//8.打开会议个人竞猜排行榜链接
					mIntent.setClass(context, ViewLinkActivity.class);
					mIntent.putExtra("linkAddress", bean.zenvinex_url+"&uid="+userId+"&token="+token);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("9".equals(bean.msg_type)){//9.打开会议、大会介绍链接
					mIntent.setClass(context, ViewLinkActivity.class);
					mIntent.putExtra("linkAddress", bean.zenvinex_url+"&uid="+userId+"&token="+token);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("10".equals(bean.msg_type)){//10.打开搜索会议结果页
					mIntent.setClass(context, NewMeetingActivity.class);
					mIntent.putExtra("Flag","5");
					// infoid is parsed into an Integer extra here, unlike the string ids passed in
					// other branches.
					mIntent.putExtra("infoid", Integer.valueOf(bean.zenvinex_infoid));
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("11".equals(bean.msg_type)){//11.打开会议详情(会议新主页)
					mIntent.setClass(context, MeetingDetailsActivity.class);
					mIntent.putExtra("cid", bean.zenvinex_cid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else if("12".equals(bean.msg_type)){//12.资源频道
					mIntent.setClass(context, ResourceChannelActivity.class);
					// OpenType and ResourceType are int extras here, while the NewMeetingActivity
					// branches put OpenType as a String, so the reader must use the matching
					// getter. conferenceId is cid parsed with Integer.parseInt.
					mIntent.putExtra("OpenType",2);
					mIntent.putExtra("ResourceType",1);
					mIntent.putExtra("resourceChooseArea",bean.zenvinex_areaname);
					mIntent.putExtra("resourceChooseAreaCode",bean.zenvinex_areaid);
					mIntent.putExtra("conferenceId",Integer.parseInt(bean.zenvinex_cid));
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);	
				}else{//其他类型
					// Any unlisted or missing msg_type falls back to NewStationActivity.
					mIntent.setClass(context, NewStationActivity.class);
					// cid is attached only when non-empty, so the target must cope with no cid
					// extra.
					if (!TextUtils.isEmpty(bean.zenvinex_cid)) {
						mIntent.putExtra("cid", bean.zenvinex_cid);
						
					}
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
				}	
			}else{//如果用户未登陆则打开主界面
				// Logged-out users land on MainActivity without any payload extras.
				mIntent.setClass(context, MainActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(mIntent);
			}
		   
	    } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        	
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The connection flag defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			// Any other action is only logged.
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	

	
}
