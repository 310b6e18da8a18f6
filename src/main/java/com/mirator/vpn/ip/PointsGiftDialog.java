/*
 * Dialog fragment offering a points gift whose accept button shows an interstitial ad when one has
 * loaded. onCreateView makes the window background transparent, captures the host activity, opens
 * the reward database helper and wires the button. It then starts loading the ad, using the unit
 * id that CacheManager returns for the key "admob_interstital_id". The load callback stores the ad
 * in mInterstitialAd or sets it to null on failure, and the click handler reads that field. A
 * click before loading finishes finds null and only dismisses.
 */
package com.mirator.vpn.ip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mirator.vpn.ip.Activities.FullAd;
import com.mirator.vpn.ip.session.CacheManager;

public class PointsGiftDialog extends DialogFragment {

    TextView txtPointstoUpdate;
    Button btnAcceptReward;
    RewardDataBaseHelper RewardDB;
    FragmentActivity fragmentActivity;

    public static PointsGiftDialog newInstance() {
        PointsGiftDialog pointsGiftDialog = new PointsGiftDialog();
        Bundle args = new Bundle();
        pointsGiftDialog.setArguments(args);
        return pointsGiftDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.points_gift_dialog, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Captured before initInterstitialAd, which passes it to both CacheManager and the ad
        // load; requireActivity throws if the fragment is not attached.
        fragmentActivity = requireActivity();
        RewardDB = new RewardDataBaseHelper(getContext());
        btnAcceptReward = view.findViewById(R.id.btnAcceptReward);

        btnAcceptReward.setOnClickListener(v -> {
            // Only an ad that has finished loading is shown, on the captured activity.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(fragmentActivity);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        dismiss();
                        FullAd.getInstance();
                        // When the ad is closed or fails to show, the static FullAd.isIntShow1
                        // flag goes back to false.
                        FullAd.isIntShow1 = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        FullAd.getInstance();
                        FullAd.isIntShow1 = false;
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }
            // Runs on every click, whether or not an ad was started, and the message is logged in
            // both cases.
            dismiss();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        });
        initInterstitialAd();
        return view;
    }

    /**
     * Written only by the load callback: null until a load succeeds, and null again after a
     * failure.
     */
    private InterstitialAd mInterstitialAd;

    private void initInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        CacheManager cacheManager = new CacheManager(fragmentActivity);

        // Loading runs in the background, so the result arrives later through the callback.
        InterstitialAd.load(fragmentActivity, cacheManager.getUserVpnData("admob_interstital_id"), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        mInterstitialAd = null;
                    }


                });
    }

}
