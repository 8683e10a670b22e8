/*
 * Scrolls the followed-people list to the first entry for the letter touched on the side bar. Only
 * the first character of the letter string is used to find the section.
 */
package cn.zenvinex.yiliaoq.activity;

import cn.zenvinex.yiliaoq.sortlistview.SideBar;

class MyFocusPeopleSideBarListener
        implements SideBar.LetterChangedListener {

    final MyFocusPeopleCallback owner;

    MyFocusPeopleSideBarListener(MyFocusPeopleCallback owner) {

        super();
        this.owner = owner;
    }

    @Override
    public void onLetterChanged(String letter) {

        int position = owner.activity.sortAdapter.getPositionForSection(letter.charAt(0));
        // A result of -1 means no entry falls under that letter, so the list stays where it is.
        if (position != -1) {
            owner.activity.listView.setSelection(position);
        }
    }
}
