/*
 * Ends the first-run welcome pager. On click it commits isFirst as false in the shared
 * preferences, starts MainActivity through the adapter's intent field and finishes the
 * SplashActivity hosting the pager. The cast requires the adapter's context to be that
 * SplashActivity.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.activity.MainActivity;
import cn.zenvinex.yiliaoq.activity.SplashActivity;

class WelcomeButtonClickListener implements View.OnClickListener {
    
    final WelcomeImagePagerAdapter adapter;
    
    WelcomeButtonClickListener(WelcomeImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor prefsEditor = MyApplication.getInstance().prefsEditor;
        prefsEditor.putBoolean("isFirst", false);
        // commit writes synchronously, so the flag is saved before the app moves on to the main
        // screen.
        prefsEditor.commit();
        adapter.intent = new Intent();
        adapter.intent.setClass(adapter.context, MainActivity.class);
        adapter.context.startActivity(adapter.intent);
        ((SplashActivity)adapter.context).finish();
    }

}
