/*
 * Handles the hospital-list reply for SelfInformationEditActivity. On code "0" it stores the
 * returned hospital names in the activity's suggestions list and binds them, as a String array, to
 * employerInput through a FilterableArrayAdapter with the drop_down_gray row layout. A network
 * failure shows the net_error toast.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.FilterableArrayAdapter;
import cn.zenvinex.yiliaoq.domain.GetWelcomeHospital;
import cn.zenvinex.yiliaoq.net.HttpCallback;
import cn.zenvinex.yiliaoq.util.ToastUtil;

import java.util.ArrayList;

class HospitalListCallback2 extends HttpCallback
{
    final SelfInformationEditActivity activity;

    HospitalListCallback2( SelfInformationEditActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure()
    {
        ToastUtil.showToast( activity, activity.getResources().getString( R.string.net_error ) );
    }

    @Override
    public void onSuccess( String response )
    {
        GetWelcomeHospital getWelcomeHospital = MyApplication.gson.fromJson( response, GetWelcomeHospital.class );
        // Only code "0" counts as success here; there is no re-login or data-error branch, so any
        // other code leaves the input unchanged.
        if( "0".equals( getWelcomeHospital.code ) )
        {
            activity.suggestions = new ArrayList<String>();
            activity.suggestions = getWelcomeHospital.hospital;
            String[] suggestions1 = new String[activity.suggestions.size()];
            // toArray fills the presized array; with 3 hospitals it returns that same 3-slot
            // array.
            suggestions1 = activity.suggestions.toArray( suggestions1 );

            FilterableArrayAdapter<String> adapter = new FilterableArrayAdapter<String>( activity,
                    R.layout.drop_down_gray, suggestions1 );

            activity.employerInput.setAdapter( adapter );
            // The listener gets this callback so it can reach the activity through
            // parent.activity.
            activity.employerInput.setOnItemClickListener(new HospitalItemClickListener(this));
        }
    }
}
