/*
 * Shows a list of professional areas to choose from, for registration or for editing an existing
 * user's areas. onCreateView binds the list and the next button and then calls loadAreas at once.
 * loadAreas reads the area list and, in mode 2, the user detail from shared preferences as JSON,
 * parsed with Gson. It then builds ProfessionalAdapter with the areas, the mode and the focus
 * list. mode and context must be set before the view is created.
 */
package cn.zenvinex.yiliaoq.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.zenvinex.yiliaoq.MyApplication;
import cn.zenvinex.yiliaoq.R;
import cn.zenvinex.yiliaoq.adapter.ProfessionalAdapter;
import cn.zenvinex.yiliaoq.domain.GetUserDetailInformation;
import cn.zenvinex.yiliaoq.domain.MediArea;
import cn.zenvinex.yiliaoq.domain.MediAreaItem;
import cn.zenvinex.yiliaoq.domain.UserFocus;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业选择界面
 * 
 */
public class ProfessionalFragment extends Fragment {
	private Button nextButton;
	private ListView listView;
	private ProfessionalAdapter proadapter;
	private List<MediAreaItem> areaItems;
	/**
	 * Public flag that code outside this class can read; nothing shown here changes it from false.
	 */
	public boolean selected = false;
	java.lang.String newUid, phone, trueName, employer, password;
	Context context;
	int mode;
	List<UserFocus> focusList;

	public View bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.iv_pro);
		nextButton = (Button) view.findViewById(R.id.tv_next);
		return view;
	}

	/**
	 * 加载专业列表
	 */
	public void loadAreas() {
		String mediStr = MyApplication.getInstance().getPrefs()
				.getString("MediArea", "");
		MediArea ma = MyApplication.gson.fromJson(mediStr,
				MediArea.class);
		// The "MediArea" preference must hold MediArea JSON, or ma is null and reading area fails.
		areaItems = ma.area;
		// Mode 1 starts with no focused areas; mode 2 takes them from the stored "Detail" JSON;
		// any other mode leaves focusList as it was, null at first.
		if (mode == 1) {
			focusList = new ArrayList<UserFocus>();
		} else if (mode == 2) {
			String str = MyApplication.getInstance().getPrefs()
					.getString("Detail", "");
			GetUserDetailInformation ud = MyApplication.gson
					.fromJson(str, GetUserDetailInformation.class);
			focusList = new ArrayList<UserFocus>();
			// Replaces the empty list built just above, so focusList is whatever userfocus holds
			// in the stored detail, which may be null.
			focusList = ud.userfocus;
		}
		proadapter = new ProfessionalAdapter(areaItems, context, mode, focusList);

		listView.setAdapter(proadapter);
		nextButton.setOnClickListener(new RegisterClickListener(ProfessionalFragment.this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_professionals, container,
				false);
		// Views must be bound before loadAreas, which sets the adapter and click listener on them.
		bindViews(view);
		loadAreas();

		return view;
	}

}
