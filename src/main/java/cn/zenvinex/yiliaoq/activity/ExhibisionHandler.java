/*
 * Handler for the exhibition main screen. For message 1 it hides the loading layout and then
 * passes the GetExhibisitionMain in obj to showExhibition. Other what values do nothing.
 */
package cn.zenvinex.yiliaoq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.zenvinex.yiliaoq.domain.GetExhibisitionMain;

class ExhibisionHandler extends Handler {
    final ExhibisionActivity activity;

    ExhibisionHandler(ExhibisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                GetExhibisitionMain main = (GetExhibisitionMain) msg.obj;
                // The loading layout is hidden before rendering, so it disappears even if
                // rendering takes time.
                activity.loadingLayout.setVisibility(View.GONE);

                activity.showExhibition(main);
                break;
        }
    }
}
