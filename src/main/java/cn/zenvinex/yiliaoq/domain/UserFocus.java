package cn.zenvinex.yiliaoq.domain;

/**
 * 用户关注的专业领域
 */
public class UserFocus {
	public String fcsAreaId; // 领域代码
	public String fcsAreaName; // 领域名称
	private boolean selected; // 是否选中（本地状态）

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
