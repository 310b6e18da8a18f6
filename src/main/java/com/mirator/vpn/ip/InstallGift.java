/*
 * Shows a full-height dialog that plays a points-credit animation and then closes itself. The
 * constructor inflates the layout, loads two 300 ms flipper animations and starts the animation
 * chain in animatePoints at once. onCreate runs later, when the dialog is first created: it
 * stretches the window to full height, initialises the credit view with "+1200" and opens the
 * reward database helper. When the credit animation ends, a delayed task stores a first-time flag
 * through CacheManager and dismisses the dialog. onClick dismisses only for the view with id
 * btn_credit_get.
 */
package com.mirator.vpn.ip;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mirator.vpn.ip.animation.FlipAnimation;
import com.mirator.vpn.ip.session.CacheManager;
import com.mirator.vpn.ip.sign.widget.AnimatorEndListener;
import com.mirator.vpn.ip.sign.widget.SignCreditResultView;
import com.mirator.vpn.ip.util.CommonBaseSafeDialog;

/**
 * Dialog that animates the install gift points and closes itself afterwards.
 */
public class InstallGift extends CommonBaseSafeDialog implements DialogInterface, FlipAnimation.FlipListener, View.OnClickListener {

    /**
     * Found in setContentView and used by both onCreate and the animation callbacks, so it must be
     * set before either runs.
     */
    SignCreditResultView mSignCreditResultView;

    private ViewFlipper mViewFlipper;
    private Animation anim_from_down_in;
    private Animation anim_from_up_out;
    FragmentActivity activity;
    RewardDataBaseHelper RewardDB;
    InterstitialAd interstitialAd;

    public InstallGift(FragmentActivity activity, boolean isCancelable, String creditStr) {
        super(activity, R.style.dialog_untran);
        this.activity = activity;
        setCancelable(isCancelable);

        // Must come before animatePoints, which reads mViewFlipper and both animations; in the
        // other order those fields would still be null.
        setContentView();

        animatePoints();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        mSignCreditResultView.init("+1200");

        RewardDB = new RewardDataBaseHelper(getContext());
    }

    private void setContentView() {
        setContentView(View.inflate(mFragmentActivity, R.layout.install_gift, null));
        mSignCreditResultView = findViewById(R.id.view_sign_credit);
        mViewFlipper = findViewById(R.id.view_flipper);
        anim_from_down_in = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_down_in);
        anim_from_up_out = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_up_out);

        // Both durations are set to 300 ms, overriding the animation resources, so the incoming
        // and outgoing views move in step.
        anim_from_down_in.setDuration(300);
        anim_from_up_out.setDuration(300);

        // The get-points button is hidden and the description is replaced with the install-gift
        // text.
        mSignCreditResultView.mBtnGetPoints.setVisibility(View.GONE);
        mSignCreditResultView.mDescription.setText(R.string.install_gift_description);

    }


    /**
     * Chain: showPrevious starts the in-animation, its start shows the credit view, and its end
     * runs startCreditAnimation. When that finishes, the dialog waits 3000 ms, stores
     * "is_first_time", then dismisses itself.
     */
    public void animatePoints() {

        mViewFlipper.setInAnimation(anim_from_down_in);
        mViewFlipper.setOutAnimation(anim_from_up_out);

        // The listener is attached before showPrevious, so the start and end callbacks of the
        // first flip are not missed.
        anim_from_down_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSignCreditResultView.showCreditView();

            }


            @Override
            public void onAnimationEnd(Animation animation) {

                // startCreditAnimation begins only after the slide-in has finished, so the count
                // runs on a view that is fully in place.
                mSignCreditResultView.startCreditAnimation(new AnimatorEndListener() {
                    @Override
                    public void onEnd() {
                        // Mark the gift as shown and close the dialog a few seconds later
                        new Handler().postDelayed(new Runnable() {
                            // The no-argument Handler uses the Looper of the thread that built the
                            // dialog, so the delayed task runs back on that thread.
                            public void run() {
                                CacheManager cacheManager = new CacheManager(getContext());
                                // The write happens 3000 ms after the credit animation ends;
                                // nothing removes the posted task, so it still runs if the dialog
                                // was closed earlier.
                                cacheManager.putIfFirstTime("is_first_time", true);
                                dismiss();
                            }
                        }, 3000);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // showPrevious moves to the previous child and plays anim_from_down_in on it, which starts
        // the chain above; from the first child it wraps to the last.
        mViewFlipper.showPrevious();


    }

    /**
     * Empty FlipListener callback; progress updates are ignored.
     */
    @Override
    public void onProgress(float progress) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onClick(View v) {

        // Only the view with id btn_credit_get closes the dialog; clicks from any other view are
        // ignored.
        if (v.getId() == R.id.btn_credit_get) {
            dismiss();
        }
    }

}
