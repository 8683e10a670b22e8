package cn.zenvinex.yiliaoq.domain;

import java.util.List;

/**
 * 获取科室（register/getarea）
 */
public class GetArea {
	public int status;
	public Data data;

	public int getStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}

	public class Data {
		public List<MediAreaItem> areaList;

		public List<MediAreaItem> getAreaList() {
			return areaList;
		}
	}
}
