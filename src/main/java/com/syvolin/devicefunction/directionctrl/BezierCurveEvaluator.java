/*
 * Animator type evaluator that moves a point along a quadratic Bezier curve fixed by three points
 * given at construction. The animator's start and end values are ignored; each frame's position
 * comes only from the stored points and the fraction t.
 */
package com.syvolin.devicefunction.directionctrl;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.graphics.PointF;

@TargetApi(11)
public class BezierCurveEvaluator implements TypeEvaluator<PointF> {

    public PointF[] points;  //起点、控制点、终点

    public BezierCurveEvaluator(PointF... pts) {
        // Exactly three points (start, control, end) are required, because evaluate reads indexes
        // 0 to 2 directly.
        if (pts.length != 3) {
            throw new IllegalArgumentException("只演示三次方贝赛尔曲线");
        }
        points = pts;
    }

    // B(t) = (1-t)^2 * P0 + 2t(1-t) * P1 + t^2 * P2
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF p0 = points[0];
        PointF p1 = points[1];
        PointF p2 = points[2];
        double oneMinusT = 1.0F - t;
        // Example: p0=(0,0), p1=(100,0), p2=(100,100), t=0.5 gives
        // x=0*0.25+100*2*0.5*0.5+100*0.25=75 and y=0+0+100*0.25=25.
        float x = (float) (p0.x * Math.pow(oneMinusT, 2.0) +
                p1.x * 2.0F * t * Math.pow(oneMinusT, 1.0) +
                p2.x * Math.pow(t, 2.0));
        float y = (float) (p0.y * Math.pow(oneMinusT, 2.0) +
                p1.y * 2.0F * t * Math.pow(oneMinusT, 1.0) +
                p2.y * Math.pow(t, 2.0));
        return new PointF(x, y);
    }
}
