// Stand-in for android-wheel (kankan.wheel.widget, a wheel picker widget that no registry
// serves). A plain View that keeps its adapter and current item and draws the current item's
// text centred; it does not scroll by touch. setCurrentItem() moves the selection, clamped to
// the adapter (or wrapped when cyclic), and tells the scrolling and changing listeners as a
// scroll would.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private boolean drawShadows = true;
    private Integer currentTextColor;
    private Integer otherTextColor;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.viewAdapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) return;
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
    }

    /** Moves the selection by itemsToScroll; there is no animation, so time is not used. */
    public void scroll(int itemsToScroll, int time) {
        setCurrentItem(currentItem + itemsToScroll, true);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /**
     * The vendor's variant: the current item's text colour and the other items' colour. Only the
     * current item is drawn here, in currentColor.
     */
    public void setTextColor(int currentColor, int otherColor) {
        this.currentTextColor = currentColor;
        this.otherTextColor = otherColor;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** The colour the current (selected) item's text is drawn in, instead of the adapter's. */
    public void setSelectTextColor(int color) {
        this.currentTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) return;
        CharSequence text = viewAdapter.getItemText(currentItem);
        if (text == null) return;
        paint.setColor(currentTextColor != null ? currentTextColor : viewAdapter.getTextColor());
        paint.setTextSize(viewAdapter.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text.toString(), getWidth() / 2f, y, paint);
    }
}
