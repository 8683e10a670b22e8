/*
 * When a POI row is tapped in ChooseLocationActivity, it deselects the three other location-choice
 * icons, puts location type "3" and the POI at that position into the result intent, and finishes
 * with result code 4.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener3 implements AdapterView.OnItemClickListener
{
    final ChooseLocationActivity activity;

    LocationItemClickListener3(ChooseLocationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        activity.notShowPositionIcon.setSelected( false );
        activity.showCityIcon.setSelected( false );
        activity.showPrePositionIcon.setSelected( false );
        activity.resultIntent.putExtra( "location_type", "3" );
        // position indexes pois directly, so the list rows must line up with pois one to one, and
        // each entry must be a Parcelable for this cast.
        activity.resultIntent.putExtra( "chosed_location", (Parcelable) activity.pois.get( position ) );
        activity.setResult( 4, activity.resultIntent );
        activity.finish();
    }
}
