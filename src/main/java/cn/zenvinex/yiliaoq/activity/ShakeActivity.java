/*
 * Shake-to-draw screen. onCreate reads the draw id "ldid" from the launching Intent and the user
 * id "uId" from preferences, then calls loadDetail, which posts both to the draw detail endpoint
 * with LuckDetailCallback2 as the reply handler. A missing draw id shows a toast and closes the
 * screen. onCreate also creates a ShakeSensorManager with a ShakeSensorListener. rockShake posts
 * the same ids to the draw endpoint with ShakeInformationCallback, and playShakeAnimation and
 * playShakeEffect give visual, sound and vibration feedback. Flags, counters, tickTask and handler
 * are package-visible; the helper classes are all built with this activity, and onDestroy stops
 * the sensor manager.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.domain.PostShake;
import cn.zenvinex.yiliaoq.net.ApiRequest;
import cn.zenvinex.yiliaoq.util.ShakeSensorManager;

import java.util.ArrayList;
import java.util.List;

public class ShakeActivity extends Activity {
	/** 摇一摇动画的上下图片*/
	private RelativeLayout shakeImgUp, shakeImgDown;
	/** 幸运者信息列表Adapter*/
	ShakeListAdapter adapter;
	/** 剩余机会*/
	TextView tvLeftNum;
	/** 抽奖的ID*/
	private String ldid;
	/** 用户ID*/
	private String uid;
	/** 奖励列表*/
	private ListView praiseList;
	/**振动器*/
	Vibrator vibrator; 
	/**监听摇一摇*/
	ShakeSensorManager sd = null;
	/** 本地保存的ldid */
	private String savedLdid = "";
	/**
	 * Starts true, so onCreate copies the preferences value "mLdid" into savedLdid.
	 */
	boolean useSavedLdid = true;
	boolean isShaking = false;
	/** 标志位，是否可摇 */
	boolean canShake = true;
	/**幸运者信息*/
	List<String> items = new ArrayList<String>();
	/**
	 * Must run after onCreate has set ldid and uid. A null or empty ldid shows a toast and
	 * finishes the screen before any request is built. Here the app name is sent unchanged,
	 * whereas rockShake appends "_A".
	 */
	private void loadDetail(){
		if(ldid == null || TextUtils.isEmpty(ldid)){
			Toast.makeText(this, "数据加载失败！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
        PostShake post = new PostShake();
		post.setLdid(ldid);
		post.setUid(uid);
		post.setAppname(getResources().getString(R.string.app_name));
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/med/api/luckdraw/detail", post, new LuckDetailCallback2(this));
		apiRequest.post();
	}
	
	private void setupLists(){
	}
	
	/**
	 * Unlike loadDetail, an empty ldid here only shows a toast and keeps the screen open.
	 */
	final void rockShake() {
		if(ldid == null || TextUtils.isEmpty(ldid)){
			Toast.makeText(this, "网络连接失败12！", Toast.LENGTH_SHORT).show();
			return;
		}
        PostShake post = new PostShake();
		post.setLdid(ldid);
		post.setUid(uid);
		post.setAppname(getResources().getString(R.string.app_name)+"_A");
		ApiRequest apiRequest = new ApiRequest("http://www.health-app.example/med/api/luckdraw/rock", post, new ShakeInformationCallback(this));
		apiRequest.post();
	}
	
	 /** 摇动摇晃图片动画 */
    public void playShakeAnimation() {
        // Each set runs for two seconds. The upper layout moves from 0 to minus half its own
        // height over the first 1000 ms. A second translation then starts at 1000 ms and adds plus
        // half, bringing it back. The lower layout mirrors this, so the two halves part and
        // rejoin. Passing true makes both children share one interpolator.
        AnimationSet set1 = new AnimationSet(true);
        TranslateAnimation y_translate1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.5f);
        y_translate1.setDuration(1000);
        TranslateAnimation y_translate1_back = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        y_translate1_back.setDuration(1000);
        y_translate1_back.setStartOffset(1000);
        set1.addAnimation(y_translate1);
        set1.addAnimation(y_translate1_back);
        shakeImgUp.startAnimation(set1);
        AnimationSet set2 = new AnimationSet(true);
        TranslateAnimation y_translate2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        y_translate2.setDuration(1000);
        TranslateAnimation y_translate2_back = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.5f);
        y_translate2_back.setDuration(1000);
        y_translate2_back.setStartOffset(1000);
        set2.addAnimation(y_translate2);
        set2.addAnimation(y_translate2_back);
        shakeImgDown.startAnimation(set2);
    }
    
    /** 播放摇晃音效  */
    public void playShakeEffect() {
        // A new player is created on each call. The completion listener releases it, so repeated
        // shakes do not leave players holding resources.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.awe);
        mp.setLooping(false);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
        // The pattern waits 500 ms, vibrates 200 ms, waits 500 ms and vibrates 200 ms. Repeat
        // index -1 plays it only once.
        vibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
    }
    
	/**
	 * Built during field initialisation, before onCreate runs, and holds a reference to this
	 * activity.
	 */
	Runnable tickTask = new ShakeTimerTask(this);

	
	int shakeCount = 0;
	
	/**
	 * Takes a View so it can serve as a click method. It only replays the image animation, with no
	 * request, sound or vibration.
	 */
	public void linshi(View v) {
		playShakeAnimation();
	}
	
	/**
	 * Created with this activity during field initialisation. The lint warning about a non-static
	 * handler is suppressed rather than resolved.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShakeResultHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		tvLeftNum = (TextView) findViewById(R.id.tv_left_num);
        praiseList = (ListView) findViewById(R.id.lv_praise_info);
		setupLists();
		// ldid must be assigned before loadDetail below, which closes the screen when it is
		// missing.
		ldid = getIntent().getStringExtra("ldid");
		uid = MyApplication.getInstance().getPrefs().getString("uId", "");
		if(useSavedLdid){
		  savedLdid = MyApplication.getInstance().getPrefs().getString("mLdid", "");
		}
		loadDetail();
		// The adapter keeps a reference to the same items list, so entries added to items appear
		// after notifyDataSetChanged without a new adapter.
		adapter = new ShakeListAdapter(this, items);
		praiseList.setAdapter(adapter);
		// The vibrator and both animated layouts must be assigned before playShakeEffect or
		// playShakeAnimation runs, because both methods dereference them.
		vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		shakeImgUp = (RelativeLayout) this.findViewById(R.id.shakeImgUp);
		shakeImgDown = (RelativeLayout) this.findViewById(R.id.shakeImgDown);
		
		// The sensor manager receives this activity and a listener; onDestroy is the only place it
		// is stopped.
		sd = new ShakeSensorManager(this);
		sd.setListener(new ShakeSensorListener(this));	
	}

	@Override 
	protected void onDestroy() { 
		super.onDestroy(); 
		// The null check covers a destroy that happens before onCreate reached the sensor setup.
		if (sd != null) {
			sd.stop(); 
		}
	} 
	
	class ShakeListAdapter extends BaseAdapter{
		
		private List<String> items;
		private Context context;
		
		public ShakeListAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index doubles as the item id, so ids are not stable across list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(context, R.layout.item_shake, null);
				holder = new ViewHolder();
				holder.infoText = (TextView) convertView.findViewById(R.id.tv_shake_info);
				convertView.setTag(holder);
			}
			holder.infoText.setText(items.get(position));
			return convertView;
		}
		
		class ViewHolder{
			TextView infoText;
		}
	}

	/**
	 * Takes a View so it can serve as a click method for leaving the screen.
	 */
	public void shake_activity_back(View v) {
		finish();
	}
	
}
