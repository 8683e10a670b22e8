/*
 * Lets the user pick a department from a two-level dictionary stored as JSON under the "MediArea"
 * preference. initData splits the entries by dictLevel into level-one and level-two lists and
 * preselects the parent of the user's current department. The right-hand list shows only level-two
 * entries whose dictPid equals the selected parent's dictId. Tapping a level-two entry saves its
 * name to the server through saveDepartment.
 */
package cn.zenvinex.yiliaoq.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ChooseDepartmentAdapter;
import cn.zenvinex.yiliaoq.adapter.DepartmentTwoAdapter;
import cn.zenvinex.yiliaoq.base.BaseActivity;
import cn.zenvinex.yiliaoq.domain.MediArea;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.PostUpdateUser;
import cn.zenvinex.yiliaoq.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑科室
 */
public class DepartmentEdit extends BaseActivity {
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 一级科室数据源
	 */
	List<MediAreaItem> levelOneItems;
	/**
	 * 一级科室适配器
	 */
	ChooseDepartmentAdapter levelOneAdapter;
	/**
	 * 二级科室数据源
	 */
	List<MediAreaItem> levelTwoItems;
	/**
	 * 显示的二级科室数据源
	 */
	List<MediAreaItem> visibleLevelTwoItems = new ArrayList<MediAreaItem>();
	 
	/**
	 * Bound to visibleLevelTwoItems. That list is only cleared and refilled, never replaced, so
	 * notifyDataSetChanged is enough to show new contents.
	 */
	DepartmentTwoAdapter levelTwoAdapter;
	/**
	 * 医疗领域Meta
	 */
	private List<MediAreaItem> allAreas;
	/**
	 * 一级科室
	 */
	private ListView levelOneList;
	/**
	 * 二级科室
	 */
	private ListView levelTwoList;
	/**
	 * 选中的索引
	 */
	private int selectedIndex;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_department);
		backButton = (ImageView) findViewById(R.id.iv_back);
		levelOneList = (ListView) findViewById(R.id.lv_department_one);
		levelTwoList = (ListView) findViewById(R.id.lv_department_two);
	}
	
	/**
	 * Posts the stored uId and the chosen department name to the user-update API;
	 * DepartmentEditUserCallback receives the response together with this activity.
	 */
	public void saveDepartment(String department) {
		String localUid = MyApplication.getInstance().getPrefs().getString("uId", "");
		PostUpdateUser postUpdateUserEntity = new PostUpdateUser();
		postUpdateUserEntity.setUid(localUid);
		postUpdateUserEntity.setDept(department);
		String url = "http://www.server.example/med/api/user/update";
		new ApiRequest(url, postUpdateUserEntity, new DepartmentEditUserCallback(this)).execute();
	}

	@Override
	protected void initData() {
		// The "DpartM" extra holds the current department name, which is matched against the
		// level-two dictNames below.
		String myDepartment = getIntent().getStringExtra("DpartM");
		String areaJson = MyApplication.getInstance().getPrefs().getString("MediArea", "");
		MediArea mediArea = MyApplication.gson.fromJson(areaJson, MediArea.class);
		allAreas = mediArea.area;

		levelOneItems = new ArrayList<MediAreaItem>();
		levelTwoItems = new ArrayList<MediAreaItem>();
		
		// Entries at any dictLevel other than 1 or 2 are left out of both lists.
		for (int i = 0; i < allAreas.size(); i++) {
			if (allAreas.get(i).dictLevel == 1) {
				levelOneItems.add(allAreas.get(i));
			} else if (allAreas.get(i).dictLevel == 2) {
				levelTwoItems.add(allAreas.get(i));
			}
		}
		
		// 选中当前科室所属的一级科室，找不到时默认选中第一个
		boolean found = false;
		// When a level-two name equals the current department, its parent (the level-one item
		// whose dictId equals its dictPid) is checked and becomes selectedIndex. If no name
		// matches and level-two entries exist, the first level-one item is selected instead.
		for (int i = 0; i < levelTwoItems.size(); i++) {
			if (levelTwoItems.get(i).dictName.equals(myDepartment)) {
				for (int oi = 0; oi < levelOneItems.size(); oi++) {
					if (levelTwoItems.get(i).dictPid == levelOneItems.get(oi).dictId) {
						selectedIndex = oi;
						levelOneItems.get(oi).isChecked = true;
						break;
					}
				}
				found = true;
				break;
			}
		}
		if (!found && levelTwoItems.size() > 0) {
			selectedIndex = 0;
			levelOneItems.get(0).isChecked = true;
			levelOneItems.get(0).isBeforeChecked = true;
		}
		
		if (levelOneItems != null && levelOneItems.size() > 0) {
			levelOneAdapter = new ChooseDepartmentAdapter(this, levelOneItems);
			levelOneList.setAdapter(levelOneAdapter);
			levelOneAdapter.notifyDataSetChanged();
		}
		
		if (levelTwoItems != null && levelTwoItems.size() > 0) {
			visibleLevelTwoItems.clear();
			for (int i = 0; i < levelTwoItems.size(); i++) {
				// Shows only the children of the selected parent. For example, a parent with
				// dictId 10 shows every level-two entry whose dictPid is 10.
				if (levelTwoItems.get(i).dictPid == levelOneItems.get(selectedIndex).dictId) {
					visibleLevelTwoItems.add(levelTwoItems.get(i));
				}
			}
			levelTwoAdapter = new DepartmentTwoAdapter(this, visibleLevelTwoItems);
			levelTwoList.setAdapter(levelTwoAdapter);
			levelTwoAdapter.notifyDataSetChanged();
		}
		
		levelOneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Keeps a single selection: every level-one flag is cleared before the tapped row
				// is checked. The visible level-two list is then refilled in place for the new
				// parent.
				for (int i = 0; i < levelOneItems.size(); i++) {
					levelOneItems.get(i).isChecked = false;
					levelOneItems.get(i).isBeforeChecked = false;
				}
				levelOneItems.get(position).isChecked = true;
				levelOneItems.get(position).isBeforeChecked = true;
				levelOneAdapter.notifyDataSetChanged();
				selectedIndex = position;
				visibleLevelTwoItems.clear();
				for (int i = 0; i < levelTwoItems.size(); i++) {
					if (levelTwoItems.get(i).dictPid == levelOneItems.get(selectedIndex).dictId) {
						visibleLevelTwoItems.add(levelTwoItems.get(i));
					}
				}
				levelTwoAdapter.notifyDataSetChanged();
			}
		});
		
		levelTwoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Checks only the tapped level-two row and saves its name right away, so each tap
				// sends an update request.
				for (int i = 0; i < visibleLevelTwoItems.size(); i++) {
					visibleLevelTwoItems.get(i).isChecked = false;
					visibleLevelTwoItems.get(i).isBeforeChecked = false;
				}
				visibleLevelTwoItems.get(position).isChecked = true;
				visibleLevelTwoItems.get(position).isBeforeChecked = true;
				saveDepartment(visibleLevelTwoItems.get(position).dictName);
				levelTwoAdapter.notifyDataSetChanged();
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
