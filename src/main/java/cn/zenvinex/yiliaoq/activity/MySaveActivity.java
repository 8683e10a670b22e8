/*
 * Shows the logged-in user's saved favorites and lets a long press remove one. initData reads the
 * uid, sends the list request handled by SaveListCallback, and attaches SaveAdapter over the
 * favorites list with SaveItemLongClickListener. deleteFavor sends a delete request for one
 * favorite and hands its list position to CancelSaveCallback.
 */
package cn.zenvinex.yiliaoq.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.base.BaseListAdapter;
import cn.zenvinex.yiliaoq.domain.Favorate;
import cn.zenvinex.yiliaoq.domain.PostUId;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
@SuppressLint("HandlerLeak")
public class MySaveActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton backButton;
	ListView listView;
	BaseListAdapter favorAdapter;
	RelativeLayout emptyLayout;
	/**
	 * Backing list of SaveAdapter; the same object is passed to the adapter in initData.
	 */
	List<Favorate> favorites = new ArrayList<Favorate>();
	Handler handler = new SaveListHandler(MySaveActivity.this);

	private String currentUid;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_save);
		backButton = (ImageButton)findViewById(R.id.it_back);
		listView = (ListView)findViewById(R.id.lv_my_save);	
		emptyLayout = (RelativeLayout)findViewById(R.id.rl_null);
	}

	@Override
	protected void initData() {
		currentUid = MyApplication.getInstance().getPrefs()
				.getString("uId", "");
		// The list request is sent before favorAdapter is created and attached below.
		loadFavors();
		backButton.setOnClickListener(this);
		favorAdapter = new SaveAdapter(MySaveActivity.this, favorites);
		listView.setAdapter(favorAdapter);
		listView.setOnItemLongClickListener(new SaveItemLongClickListener(MySaveActivity.this));
		
	}

	
	/**
	 * 从网络获取收藏列表数据
	 */
	private void loadFavors() {
		PostUId postUId = new PostUId();
		// This is always the logged-in user's uid, since this screen has no other-user mode.
		postUId.uid = currentUid;
		ApiRequest apiRequest = new ApiRequest("http://www.healthapp.example/med/api/common/favor/list", postUId,
				new SaveListCallback(MySaveActivity.this));
		apiRequest.post();
		
	}

	/**
	 * 请求删除该收藏项
	 * @param position
	 * @param favorId
	 */
	void deleteFavor(int position, String favorId) {
		// The favorite id is appended to the delete path, and the request is sent with no body.
		// position is passed to CancelSaveCallback together with this activity.
		String url = "http://www.healthapp.example/med/api/common/favor/delete/" + favorId;
		ApiRequest apiRequest = new ApiRequest(url, new CancelSaveCallback(MySaveActivity.this,
				position));
		apiRequest.postEmptyBody();
	}

	@Override
	public void onClick(View view) {
		// The back arrow closes the screen; other ids do nothing.
		switch (view.getId()) {
		case R.id.it_back:
			finish();
		}
	}
}
