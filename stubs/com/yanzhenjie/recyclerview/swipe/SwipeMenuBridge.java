// Stand-in for the yanzhenjie recyclerview-swipe library (its served artifact needs android.support):
// what a tapped menu item tells the listener. The getters carry the shrunk names the app calls;
// b() is the row's adapter position (as the app's caller says), a() closes the menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    /** The direction c() answers for the right menu, the only one this stand-in shows. */
    static final int RIGHT_DIRECTION = -1;

    private final SwipeMenuRecyclerView recyclerView;
    private final int adapterPosition;
    private final int direction;
    private final int position;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int adapterPosition, int direction, int position) {
        this.recyclerView = recyclerView;
        this.adapterPosition = adapterPosition;
        this.direction = direction;
        this.position = position;
    }

    /** Closes the open menu. */
    public void a() {
        recyclerView.closeMenu();
    }

    /** The adapter position of the row whose menu was tapped. */
    public int b() {
        return adapterPosition;
    }

    /** The side of the tapped menu (RIGHT_DIRECTION). */
    public int c() {
        return direction;
    }

    /** The index of the tapped item in its menu. */
    public int d() {
        return position;
    }
}
