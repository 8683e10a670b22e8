/*
 * Holds one location name for a search option, with a selection flag starting false.
 */
package cn.zenvinex.yiliaoq.domain;

public class ConfereceSearchOpotionLocation {
	public boolean isSelected = false;
	public String name;

}
