// Stand-in for the yanzhenjie recyclerview-swipe library (its served artifact needs android.support):
// a RecyclerView whose rows can be swiped to the left to reveal their right menu. The menu is
// built by the SwipeMenuCreator when the swipe starts, drawn by an item decoration in the space
// the shifted row uncovers, and stays open if the row was dragged past half the menu's width.
// While a menu is open, the next touch goes to it: a tap on an item calls the
// SwipeMenuItemClickListener, a touch anywhere else closes the menu. The left menu the creator
// is handed is not shown.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchSlop;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    // The row being swiped or whose menu is open, and its right menu.
    private View menuRow;
    private SwipeMenu rightMenu;
    private boolean open;

    // The touch gesture in progress.
    private float downX;
    private float downY;
    private View downRow;
    private boolean dragging;
    private boolean touchOnOpenMenu;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        addItemDecoration(new MenuDecoration());
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /** Moves the swiped row back and forgets its menu. */
    void closeMenu() {
        if (menuRow != null) {
            menuRow.setTranslationX(0);
        }
        menuRow = null;
        rightMenu = null;
        open = false;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                touchOnOpenMenu = false;
                downRow = findChildViewUnder(downX, downY);
                if (open) {
                    touchOnOpenMenu = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDrag(e)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (touchOnOpenMenu) {
            if (action == MotionEvent.ACTION_UP) {
                tapOpenMenu(e.getX(), e.getY());
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchOnOpenMenu = false;
            }
            return true;
        }
        if (!dragging && action == MotionEvent.ACTION_MOVE && getScrollState() == SCROLL_STATE_IDLE
                && startDrag(e)) {
            // The list itself saw the start of this gesture: end its part of it.
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (dragging) {
            int menuWidth = rightMenu.width();
            if (action == MotionEvent.ACTION_MOVE) {
                float shift = Math.max(-menuWidth, Math.min(0, e.getX() - downX));
                menuRow.setTranslationX(shift);
                invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                if (menuRow.getTranslationX() < -menuWidth / 2f) {
                    menuRow.setTranslationX(-menuWidth);
                    open = true;
                    invalidate();
                } else {
                    closeMenu();
                }
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Starts swiping the touched row once the finger has moved to the left by more than the touch
     * slop, and more sideways than up or down, if the row's right menu has items.
     */
    private boolean startDrag(MotionEvent e) {
        if (downRow == null || menuCreator == null) {
            return false;
        }
        float dx = e.getX() - downX;
        float dy = e.getY() - downY;
        if (dx >= -touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu menu = new SwipeMenu();
        menuCreator.onCreateMenu(leftMenu, menu, getChildViewHolder(downRow).getItemViewType());
        if (menu.width() <= 0) {
            downRow = null;
            return false;
        }
        menuRow = downRow;
        rightMenu = menu;
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** A tap while a menu is open: on one of its items calls the listener, elsewhere closes it. */
    private void tapOpenMenu(float x, float y) {
        View row = menuRow;
        SwipeMenu menu = rightMenu;
        float left = row.getRight() - menu.width();
        if (y >= row.getTop() && y < row.getBottom() && x >= left && x < row.getRight()) {
            int index = 0;
            float itemLeft = left;
            for (SwipeMenuItem item : menu.items) {
                if (x < itemLeft + item.width) {
                    break;
                }
                itemLeft += item.width;
                index++;
            }
            if (menuItemClickListener != null && index < menu.items.size()) {
                menuItemClickListener.onItemClick(new SwipeMenuBridge(this,
                        getChildAdapterPosition(row), SwipeMenuBridge.RIGHT_DIRECTION, index));
            }
        } else {
            closeMenu();
        }
    }

    /** Draws the right menu's items in the space the shifted row leaves at its right. */
    private class MenuDecoration extends ItemDecoration {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            if (menuRow == null || rightMenu == null || menuRow.getTranslationX() >= 0) {
                return;
            }
            int rowTop = menuRow.getTop();
            int rowHeight = menuRow.getHeight();
            float x = menuRow.getRight() + menuRow.getTranslationX();
            c.save();
            c.clipRect(x, rowTop, menuRow.getRight(), rowTop + rowHeight);
            for (SwipeMenuItem item : rightMenu.items) {
                int height = (item.height > 0 && item.height < rowHeight) ? item.height : rowHeight;
                float top = rowTop + (rowHeight - height) / 2f;
                paint.setColor(item.backgroundColor);
                c.drawRect(x, top, x + item.width, top + height, paint);
                if (item.text != null) {
                    paint.setColor(item.textColor);
                    float baseline = top + height / 2f - (paint.descent() + paint.ascent()) / 2f;
                    c.drawText(item.text, x + item.width / 2f, baseline, paint);
                }
                x += item.width;
            }
            c.restore();
        }
    }
}
