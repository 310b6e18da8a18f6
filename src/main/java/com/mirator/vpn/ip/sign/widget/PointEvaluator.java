/*
 * Interpolates linearly between two Point values for an animation, truncating the results.
 */
package com.mirator.vpn.ip.sign.widget;

import android.animation.TypeEvaluator;

public class PointEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point startPoint = (Point) startValue;
        Point endPoint = (Point) endValue;

        float x = startPoint.x + fraction * (endPoint.x - startPoint.x);
        float y = startPoint.y + fraction * (endPoint.y - startPoint.y);

        // The int cast truncates toward zero: fraction 0.25 from x 10 to 50 gives 20, but 12.7
        // would become 12.
        Point point = new Point((int)x, (int)y);


        return point;
    }
}
