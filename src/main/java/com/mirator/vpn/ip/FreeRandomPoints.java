/*
 * Dialog that animates a 50-point reward and grants it when the user taps the collect button. The
 * constructor inflates the views and animations and starts the flip. onCreate then creates the
 * reward database helper, wires the button and starts loading an interstitial ad. A tap shows the
 * ad if it has loaded, and the points are added only after the ad is dismissed; with no loaded ad
 * they are added at once. updatePoints adds to the stored total and asks the hosting Main screen
 * to refresh.
 */
package com.mirator.vpn.ip;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mirator.vpn.ip.Activities.FullAd;
import com.mirator.vpn.ip.animation.FlipAnimation;
import com.mirator.vpn.ip.session.CacheManager;
import com.mirator.vpn.ip.sign.widget.AnimatorEndListener;
import com.mirator.vpn.ip.sign.widget.SignCreditResultView;
import com.mirator.vpn.ip.ui.Main;
import com.mirator.vpn.ip.util.CommonBaseSafeDialog;

public class FreeRandomPoints extends CommonBaseSafeDialog implements DialogInterface,
        FlipAnimation.FlipListener, View.OnClickListener {

    private Animation anim_from_down_in, anim_from_up_out;
    private ViewFlipper mViewFlipper;
    SignCreditResultView mSignCreditResultView;
    FragmentActivity activity;
    RewardDataBaseHelper RewardDB;
    private TextView btnGetPoints;
    private InterstitialAd mInterstitialAd;

    /**
     * setContentView must run before animatePoints, because it loads the animations and finds the
     * flipper that animatePoints uses.
     */
    public FreeRandomPoints(FragmentActivity activity, boolean isCancelable, String creditStr) {
        super(activity, R.style.dialog_untran);
        setCancelable(isCancelable);
        setContentView();
        animatePoints();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Stretches the dialog window to the full screen height.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        // Relies on mSignCreditResultView having been found in the constructor's setContentView
        // call.
        mSignCreditResultView.init("+" + 50);
        // Created here, so updatePoints must not run before onCreate.
        RewardDB = new RewardDataBaseHelper(getContext());
        btnGetPoints = findViewById(R.id.btn_credit_get);

        btnGetPoints.setOnClickListener(v -> {
            // Loading starts at the end of onCreate. A tap before the load callback arrives, or
            // after a failed load, takes the immediate-reward branch.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(mFragmentActivity);
            } else {
                updatePoints(50);
                dismiss();
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

        });

        initInterstitialAd(mFragmentActivity);
    }

    private void initInterstitialAd(FragmentActivity mActivity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id is read from the values cached under this key. The callback stores the
        // loaded ad in mInterstitialAd, which the button checks.
        InterstitialAd.load(mActivity, new CacheManager(mActivity).getUserVpnData(
                "admob_interstital_id"), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                // Called when a click is recorded for an ad.
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                // Points are granted here, after the user closes the ad, and the
                                // dialog closes with it. The shared flag is cleared so other code
                                // sees no interstitial on screen.
                                updatePoints(50);
                                dismiss();
                                FullAd.getInstance().isIntShow1 = false;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                // Only the flag is cleared here: no points are added and the
                                // dialog stays open.
                                FullAd.getInstance().isIntShow1 = false;
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                // Called when an impression is recorded for an ad.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The flag stays true while the ad is on screen. The dismissed and
                                // failed-to-show callbacks clear it.
                                super.onAdShowedFullScreenContent();
                                // Called when ad is shown.
                                FullAd.getInstance().isIntShow1 = true;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        // Keeps the button on its other branch, which grants points without an ad.
                        mInterstitialAd = null;
                    }
                });
    }

    private void setContentView() {
        View mView = View.inflate(mFragmentActivity, R.layout.random_free_points, null);
        setContentView(mView);
        mSignCreditResultView = findViewById(R.id.view_sign_credit);
        mViewFlipper = findViewById(R.id.view_flipper);
        anim_from_down_in = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_down_in);
        anim_from_up_out = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_up_out);
        // Both slides take 300 ms, whatever duration the animation resources set.
        anim_from_down_in.setDuration(300);
        anim_from_up_out.setDuration(300);
    }

    public void animatePoints() {
        mViewFlipper.setInAnimation(anim_from_down_in);
        mViewFlipper.setOutAnimation(anim_from_up_out);
        // The incoming slide drives the credit view: the view is shown when the slide starts, and
        // its count animation runs when the slide ends.
        anim_from_down_in.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                mSignCreditResultView.startCreditAnimation(new AnimatorEndListener() {
                    @Override
                    public void onEnd() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                            }
                        }, 700);
                    }
                });
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                mSignCreditResultView.showCreditView();
            }
        });

        // Flipping to the previous child is what starts the in and out animations set above.
        mViewFlipper.showPrevious();
    }

    @Override
    public void onProgress(float interpolatedTime) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void updatePoints(int points) {

        CacheManager cacheManager = new CacheManager(mFragmentActivity);
        // The cache receives this award's value only; the running total lives in the database.
        cacheManager.setRewards("rewardpoints", points);

        Cursor res = RewardDB.getPoints();
        int reward = 0;
        // Column 1 of the first row holds the total as text. With no row the total starts at 0;
        // for example, a stored 120 plus 50 writes 170.
        if (res.moveToFirst()) {
            reward = Integer.parseInt(res.getString(1));
        }
        res.close();

        RewardDB.updatePoints(reward + points);

        // The cast fails when the host is not Main. The exception is caught and logged, so the
        // saved points are kept.
        try {
            ((Main) mFragmentActivity).viewPoints();
        } catch (Exception e) {
            Log.d("exception", "" + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        // Dismisses without granting any points.
        if (v.getId() == R.id.btn_credit_get) {
            dismiss();
        }
    }
}
