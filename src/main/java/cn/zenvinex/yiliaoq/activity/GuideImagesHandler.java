/*
 * On message 1, hides the release screen's loading layout, parses the guide-image JSON and passes
 * the first image's id and URL to the page's setPic JavaScript function. Both values go through
 * jsString so they can sit inside single-quoted JavaScript literals.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.GetGuideImages;

class GuideImagesHandler extends Handler{
		GuideImagesHandler(MeetingReleaseActivity act){
			this.activity = act;
		}
		
		final MeetingReleaseActivity activity;
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					activity.loadingLayout.setVisibility(View.GONE);
					String json_str = (String)msg.obj;
					GetGuideImages getGuideImages = MyApplication.gson.fromJson(json_str, GetGuideImages.class);
					String imgId = getGuideImages.image.get(0).imgId+"";
					String imgUrl = getGuideImages.image.get(0).imgUrl;
					activity.meetingWebView.loadUrl("javascript:setPic('"+jsString(imgId)+"','"+jsString(imgUrl)+"')");
					break;
			
				}
	
		}

		private static String jsString(String value) {
			String s = String.valueOf(value);
			StringBuilder sb = new StringBuilder(s.length());
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
						|| c == '/' || c == ':' || c == '.' || c == '-' || c == '_') {
					sb.append(c);
				} else {
					sb.append(String.format("\\u%04x", (int) c));
				}
			}
			return sb.toString();
		}
	}
