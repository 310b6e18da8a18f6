/*
 * Builds a per-frame 3D rotation matrix for a view animation and reports progress to an optional
 * listener. applyTransformation maps the interpolated time to an angle, turns it with a Camera
 * into the frame's matrix, and shifts that matrix to the pivot. The same Camera is reused on every
 * frame.
 */
package com.mirator.vpn.ip.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view around its vertical (Y) axis through the pivot (centerX, centerY). The first half
 * turns the view edge-on (0 to 90 degrees); the second half brings it back from the other edge
 * (-90 to 0 degrees), so the view ends the run facing front, not mirrored. forward turns it one
 * way, false the other way. The listener gets every interpolated time, so a caller can swap the
 * content past 0.5, while the view is edge-on.
 */
public class FlipAnimation extends Animation {

    public interface FlipListener {
        void onProgress(float interpolatedTime);
    }

    private static final long DEFAULT_DURATION = 600;

    private final float mCenterX;
    private final float mCenterY;
    private final boolean mForward;
    private final Camera mCamera = new Camera();
    private FlipListener mListener;

    public FlipAnimation(float centerX, float centerY, boolean forward) {
        mCenterX = centerX;
        mCenterY = centerY;
        mForward = forward;
        setDuration(DEFAULT_DURATION);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void setListener(FlipListener listener) {
        mListener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Worked values: time 0.25 gives 45 degrees; time 0.75 gives 135 minus 180, or -45; time 1
        // gives 0, so the view ends unrotated.
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            // Second half: come back from the other edge to face front.
            degrees -= 180f;
        }
        if (!mForward) {
            // A backward flip gives the same angles mirrored, for example -45 at time 0.25.
            degrees = -degrees;
        }

        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling onto the one before.
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Rotate around the pivot rather than the view's top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);

        if (mListener != null) {
            mListener.onProgress(interpolatedTime);
        }
    }
}
