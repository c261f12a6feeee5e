package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the exclusion zones over a camera snapshot as polygons, in view coordinates. A tap inside
 * a polygon selects it, a tap elsewhere clears the selection; the selected polygon's corners can be
 * dragged, and the polygon itself can be dragged by its inside. Points stay inside the view.
 */
public class AvoidanceMarkerView extends View {

    public interface OnPolygonClickListener {
        void onPolygonClick(int position);
    }

    public interface OnChangeListener {
        void onSelected(int position);

        void onDragStart(int position, boolean fromUser);

        void onDragEnd(int position);
    }

    /** One zone: its corners in view coordinates. */
    public static class Polygon {
        private final List<PointF> points;

        public Polygon(List<PointF> points) {
            this.points = points;
        }

        public List<PointF> getPoints() {
            return points;
        }

        Path toPath() {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = points.get(i);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            return path;
        }

        boolean contains(float x, float y) {
            if (points.size() < 3) {
                return false;
            }
            Path path = toPath();
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            Region region = new Region();
            region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                    (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
            return region.contains((int) x, (int) y);
        }
    }

    private final List<Polygon> polygons = new ArrayList<>();
    private int currentSelected = -1;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float touchRadius;

    private OnPolygonClickListener onPolygonClickListener;
    private OnChangeListener onChangeListener;

    /** Index of the corner being dragged, or -1 when the whole polygon (or nothing) is dragged. */
    private int dragPoint = -1;
    private boolean dragPolygon;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public AvoidanceMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvoidanceMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 6 * density;
        touchRadius = 20 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(0x66, 0x00, 0x00, 0x00));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        this.onPolygonClickListener = listener;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    /** The selected polygon's index, -1 when none is selected. */
    public int getCurrentSelected() {
        return currentSelected;
    }

    public void addPolygon(List<PointF> points) {
        polygons.add(new Polygon(points));
        invalidate();
    }

    public void removePolygon(int position) {
        if (position < 0 || position >= polygons.size()) {
            return;
        }
        polygons.remove(position);
        currentSelected = -1;
        invalidate();
    }

    public void clearPolygon() {
        polygons.clear();
        currentSelected = -1;
        invalidate();
    }

    public void setPolygonSelected(int position) {
        if (position < 0 || position >= polygons.size()) {
            return;
        }
        currentSelected = position;
        invalidate();
        if (onChangeListener != null) {
            onChangeListener.onSelected(position);
        }
    }

    public void setPolygonUnselected() {
        currentSelected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < polygons.size(); i++) {
            Polygon polygon = polygons.get(i);
            if (polygon.getPoints().isEmpty()) {
                continue;
            }
            Path path = polygon.toPath();
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
            if (i == currentSelected) {
                for (PointF p : polygon.getPoints()) {
                    canvas.drawCircle(p.x, p.y, handleRadius, handlePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = x;
                lastY = y;
                dragging = false;
                dragPolygon = false;
                dragPoint = currentSelected >= 0 ? findPoint(polygons.get(currentSelected), x, y) : -1;
                if (dragPoint < 0) {
                    int hit = findPolygon(x, y);
                    if (hit >= 0) {
                        if (hit != currentSelected) {
                            setPolygonSelected(hit);
                        }
                        dragPolygon = true;
                    } else {
                        setPolygonUnselected();
                    }
                    if (onPolygonClickListener != null) {
                        onPolygonClickListener.onPolygonClick(hit);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentSelected < 0 || (dragPoint < 0 && !dragPolygon)) {
                    return true;
                }
                if (!dragging) {
                    dragging = true;
                    if (onChangeListener != null) {
                        onChangeListener.onDragStart(currentSelected, true);
                    }
                }
                List<PointF> points = polygons.get(currentSelected).getPoints();
                if (dragPoint >= 0) {
                    PointF p = points.get(dragPoint);
                    p.set(clamp(x, getWidth()), clamp(y, getHeight()));
                } else {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    // The whole polygon moves only as far as keeps every corner inside the view.
                    for (PointF p : points) {
                        dx = clamp(p.x + dx, getWidth()) - p.x;
                        dy = clamp(p.y + dy, getHeight()) - p.y;
                    }
                    for (PointF p : points) {
                        p.offset(dx, dy);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging && onChangeListener != null) {
                    onChangeListener.onDragEnd(currentSelected);
                }
                dragging = false;
                dragPoint = -1;
                dragPolygon = false;
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    private int findPoint(Polygon polygon, float x, float y) {
        List<PointF> points = polygon.getPoints();
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            if (Math.hypot(p.x - x, p.y - y) <= touchRadius) {
                return i;
            }
        }
        return -1;
    }

    /** The topmost polygon under (x, y), -1 when none. */
    private int findPolygon(float x, float y) {
        for (int i = polygons.size() - 1; i >= 0; i--) {
            if (polygons.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    private static float clamp(float value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
