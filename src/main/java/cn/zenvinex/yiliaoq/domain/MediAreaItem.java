package cn.zenvinex.yiliaoq.domain;

public class MediAreaItem {

	/**
	 * isChecked and isBeforeChecked both start false on every new item.
	 */
	public boolean isChecked;
	public boolean isBeforeChecked;

	public long dictCreateDt; // dictCreateDt 字典数据的创建日期
	public int dictId; // dictId 字典ID
	public String dictCode; // dictCode 字典子数据代码
	public int dictLevel; // dictLevel 字典层级
	public String dictType; // dictType 字典类别
	public int dictOrder; // dictOrder 字典顺序
	public String dictName; // dictName 字典子数据名称
	public int dictPid; // dictPid 字典实际父项

	/**
	 * has_Child is named with an underscore, unlike the other fields.
	 */
	public boolean has_Child;
	
}
