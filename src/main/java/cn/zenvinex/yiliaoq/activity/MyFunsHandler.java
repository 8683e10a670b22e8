/*
 * Rebuilds MyFunsActivity's followers list for message what 1. It refills fellowPeopleList from
 * the reply, converts it with buildPeopleItems, replaces the contents of peopleItems with the
 * result and notifies the adapter.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;

import cn.zenvinex.yiliaoq.domain.GetMyFocusPeople;

import java.util.List;

class MyFunsHandler extends Handler {

    final MyFunsActivity activity;

    MyFunsHandler(MyFunsActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                GetMyFocusPeople listResult = (GetMyFocusPeople) msg.obj;
                List<GetMyFocusPeople.FellowPeople> newFollowList = listResult.follow;
                // Both lists are cleared and refilled in place rather than replaced, so the
                // adapter keeps referring to the same peopleItems object.
                activity.fellowPeopleList.clear();
                // the server may answer success without any follower list
                if (newFollowList != null) {
                    activity.fellowPeopleList.addAll(newFollowList);
                }
                List newPeopleItems = activity.buildPeopleItems(activity.fellowPeopleList);
                activity.peopleItems.clear();
                activity.peopleItems.addAll(newPeopleItems);
                activity.adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
