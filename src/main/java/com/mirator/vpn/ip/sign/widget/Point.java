/*
 * Mutable pair of float coordinates that PointEvaluator reads and creates.
 */
package com.mirator.vpn.ip.sign.widget;

public class Point {

    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
