/*
 * Start-button handler on SplashActivity. When target_app_name equals app_name it always
 * continues; otherwise it continues only if imageUrl is non-empty, and if not it shows a toast
 * asking for a network connection. Continuing sets isFirst to false, builds nextIntent for
 * MainActivity, starts it and finishes the splash screen.
 */
package cn.zenvinex.yiliaoq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;

class SplashStartClickListener implements View.OnClickListener
{
    final SplashActivity activity;

    SplashStartClickListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        if( activity.getString( R.string.target_app_name ).equals( activity.getString( R.string.app_name ) ) )
        {
            SharedPreferences.Editor edit = MyApplication.getInstance().prefsEditor;
            // isFirst is committed before leaving, so the flag is saved even though the activity
            // finishes right after.
            edit.putBoolean( "isFirst", false );
            edit.commit();
            activity.nextIntent = new Intent();
            activity.nextIntent.setClass( activity, MainActivity.class );
            activity.startActivity( activity.nextIntent );
            activity.finish();
        }
        else
        {
            // imageUrl must be non-null and non-empty to continue; for example, an empty string
            // leads to the toast branch and the user stays on the splash screen.
            if( activity.imageUrl != null && !TextUtils.isEmpty( activity.imageUrl ) )
            {
                SharedPreferences.Editor edit = MyApplication.getInstance().prefsEditor;
                edit.putBoolean( "isFirst", false );
                edit.commit();
                activity.nextIntent = new Intent();
                activity.nextIntent.setClass( activity, MainActivity.class );
                activity.startActivity( activity.nextIntent );
                activity.finish();
            }
            else
            {
                Toast.makeText( activity, "请先连接网络！", Toast.LENGTH_SHORT ).show();
            }
        }
    }
}
