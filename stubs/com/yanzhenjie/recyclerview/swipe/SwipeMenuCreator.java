// Stand-in for the yanzhenjie recyclerview-swipe library (its served artifact needs android.support):
// builds a row's menus when the row is swiped. Only the right menu is shown, by a swipe to the left.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
