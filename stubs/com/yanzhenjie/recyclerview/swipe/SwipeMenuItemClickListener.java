// Stand-in for the yanzhenjie recyclerview-swipe library (its served artifact needs android.support):
// told when an item of an open menu is tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
