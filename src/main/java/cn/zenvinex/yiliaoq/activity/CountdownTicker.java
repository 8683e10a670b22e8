/*
 * Runs one tick of a minutes:seconds countdown on the lucky-draw screen. It decrements the
 * activity's counter and redraws it as four digits. It then schedules the next tick or, at exactly
 * zero, opens the shake screen with the draw id.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;

class CountdownTicker implements Runnable{
		
		CountdownTicker(LuckPraPeredActivity act ){
			this.activity = act;
		}
		final LuckPraPeredActivity activity; 
		
		@Override
		public void run() {	
			activity.countdown--;
			// The four spare fields are the tens and units of minutes and of seconds; for example,
			// 126 decrements to 125, giving 0, 2, 0, 5 and the text "02:05".
			activity.spareIntA = activity.countdown/60/10;
			activity.spareIntB = activity.countdown/60%10;
			activity.spareIntC= (activity.countdown%60)/10;
			activity.spareIntD = (activity.countdown%60)%10;
			activity.countDownText.setText(activity.spareIntA+""+activity.spareIntB+":"
					+activity.spareIntC+""+activity.spareIntD);
			if(activity.countdown>0){
				// Reschedules the activity's countDownTask one second later; a counter already
				// below zero neither reschedules nor navigates.
				activity.countDownHandler.postDelayed(activity.countDownTask, 1000);
			}else if(activity.countdown==0){
				Intent in = new Intent(activity,ShakeActivity.class);
				in.putExtra("ldid", activity.luckId);
				activity.startActivity(in);
			}
				
		}
		
	}
