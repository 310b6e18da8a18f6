/*
 * Inflates the reward card into a FrameLayout and hides it until the dialogs fill and reveal it. A
 * caller sets the amount with init(String) and makes the card visible with showCreditView. It then
 * runs startCreditAnimation, which raises and grows the amount text and reports the end to an
 * AnimatorEndListener.
 */
package com.mirator.vpn.ip.sign.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirator.vpn.ip.R;

/**
 * The credit card of the reward dialogs (layout sign_credit_result_view): the credited amount,
 * a description and the get-points button. The card stays invisible until showCreditView.
 */
public class SignCreditResultView extends FrameLayout {

    private static final long CREDIT_ANIMATION_DURATION = 800;

    /**
     * Public so the dialogs can set the button's click and the description text themselves.
     */
    public TextView mBtnGetPoints;
    public TextView mDescription;
    private TextView mCredit;
    private View mCard;

    public SignCreditResultView(Context context) {
        super(context);
        init(context);
    }

    public SignCreditResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching, then added by hand, so mCard holds the card itself rather
        // than the parent this.
        mCard = LayoutInflater.from(context).inflate(R.layout.sign_credit_result_view, this, false);
        addView(mCard);
        mCredit = mCard.findViewById(R.id.credit);
        mDescription = mCard.findViewById(R.id.credit_desp);
        mBtnGetPoints = mCard.findViewById(R.id.btn_credit_get);
        // INVISIBLE rather than GONE, so the card still takes its space and the dialog does not
        // resize when it appears.
        mCard.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the given text as the credited amount, for example "+50".
     */
    public void init(String creditText) {
        mCredit.setText(creditText);
    }

    public void showCreditView() {
        mCard.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the amount up from below its place while growing it to full size (about 800 ms),
     * then tells the listener, which may be null.
     */
    public void startCreditAnimation(final AnimatorEndListener listener) {
        // 40 dp in pixels: at a density of 2 the amount starts 80 px below its place.
        float rise = 40 * getResources().getDisplayMetrics().density;
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(),
                new Point(0, rise), new Point(0, 0));
        animator.setDuration(CREDIT_ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                // The scale runs from 0.5 to 1 with the animated fraction, for example 0.75 at
                // fraction 0.5.
                float scale = 0.5f + 0.5f * animation.getAnimatedFraction();
                mCredit.setTranslationX(point.x);
                mCredit.setTranslationY(point.y);
                mCredit.setScaleX(scale);
                mCredit.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the text is put back at its place
                // and at full size whatever frame came last.
                mCredit.setTranslationX(0);
                mCredit.setTranslationY(0);
                mCredit.setScaleX(1f);
                mCredit.setScaleY(1f);
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }
}
