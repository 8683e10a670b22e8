/*
 * Sends a logout request: it reads uId from the app's shared preferences, wraps it in a PostExit
 * and posts it to the logout endpoint. A LogoutCallback receives this listener and the intent to
 * carry on to the login screen.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.domain.PostExit;
import cn.zenvinex.yiliaoq.net.ApiRequest;

class LogoutClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    private final Intent intent;

    LogoutClickListener(SettingActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick( View v )
    {
        SharedPreferences prefs = MyApplication.getInstance().getPrefs();
        // An absent uId is posted as an empty string; nothing here stops the request in that case.
        String uid = prefs.getString( "uId", "" );
        PostExit postExit = new PostExit();
        postExit.uid = uid;
        ApiRequest apiRequest = new ApiRequest( "http://www.healthapp.example/svc/api/register/logout", postExit, new LogoutCallback(this, intent) );
        apiRequest.post();
    }
}
