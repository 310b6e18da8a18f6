/*
 * Shows a full-height daily check-in dialog. The dialog keeps a streak of consecutive daily
 * check-ins in the com.realvpn.free.prefs SharedPreferences and pays the credit of the current
 * day's SignItemBean. On start it loads the sign items and stored counts, and restoreSignProgress
 * marks each day and tags the check-in button as check-in or done. Pressing check-in starts
 * loading and queues a ten-second MSG_TIMEOUT message; its handler calls signCallBack.onResult,
 * which advances and saves the streak, then flips the day counter and then the credit page. The
 * get-points button closes the dialog and adds currentPoints to the first row of
 * RewardDataBaseHelper, after an interstitial ad when one has loaded.
 */
package com.mirator.vpn.ip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.mirator.vpn.ip.sign.widget.BaseResponse;
import com.mirator.vpn.ip.sign.widget.ServerCallBack;
import com.mirator.vpn.ip.sign.widget.SignCreditResultView;
import com.mirator.vpn.ip.sign.widget.SignInResponse;
import com.mirator.vpn.ip.sign.widget.SignItemBean;
import com.mirator.vpn.ip.sign.widget.SignScrollView;
import com.mirator.vpn.ip.sign.widget.SignUtil;
import com.mirator.vpn.ip.util.CommonBaseSafeDialog;
import com.mirator.vpn.ip.util.DateJudgeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the check-in button and as the FlipAnimation listener that
 * swaps and fades the day counter mid-flip.
 */
public class daily_check_in extends CommonBaseSafeDialog implements DialogInterface, View.OnClickListener, FlipAnimation.FlipListener {
    /**
     * Values stored on btnCheckIn under R.id.tag_sign_btn_status; onClick reads them to choose
     * between starting the check-in and dismissing.
     */
    private static final int STATUS_CHECK_IN = 1;
    private static final int STATUS_DONE = 2;
    private static final int MSG_TIMEOUT = 1;
    public SignScrollView mSignScrollView;
    /**
     * Position in the current streak, 1-based once checked in; it is saved as 0 when a streak
     * reaches the last item, so the next check-in starts again at day 1.
     */
    public int SignInCount;
    /**
     * Running number of check-ins, which no code here resets; it is the number shown in
     * txtNumOfDays.
     */
    public int SignInTotalCount;
    /**
     * Filled asynchronously by loadSignData; onResult and restoreSignProgress index into it, so it
     * must be loaded before they run.
     */
    public ArrayList<SignItemBean> signItems;
    RewardDataBaseHelper RewardDB;
    public TextView btnCheckIn, btnGetPoints;
    /**
     * Credit of the day on screen, set by restoreSignProgress or onResult and added to the stored
     * total by updatePoints.
     */
    public int currentPoints;
    public SignCreditResultView mSignCreditResultView;
    /**
     * Runs on the main looper so the timeout can touch views; the isShowing check makes a message
     * that arrives after the dialog has closed do nothing.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIMEOUT) {
                if (isShowing()) {
                    signCallBack.onResult(-1, null);
                }
            }
        }
    };
    private TextView txtNumOfDays, txtDailySignStatus;
    private ViewFlipper mViewFlipper;
    private Animation flipInAnimation, flipOutAnimation;
    /**
     * Holds its own preferences and editor, created from getContext() in an instance initializer
     * when the dialog is constructed.
     */
    public ServerCallBack signCallBack = new ServerCallBack() {

        SharedPreferences preferences;
        SharedPreferences.Editor editor;

        {
            preferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }

        @Override
        public void onResult(int resultCode, BaseResponse response) {
            // 先取消之前定时器发送的timeout消息
            mHandler.removeMessages(MSG_TIMEOUT);
            SignInResponse signInResponse = new SignInResponse();

            // The stored counts replace whatever loadSignData loaded (a fresh SignInResponse's when
            // no total has been stored yet), then become today's check-in: the day after the
            // stored one when that was yesterday, else day 1, and one more day in the total.
            SignInCount = preferences.getInt("key_last_sign_in_counts", 0);
            SignInTotalCount = preferences.getInt("key_last_sign_in_total_counts", 0);

            if (SignInTotalCount == 0) {
                SignInCount = signInResponse.getSignInCount();
                SignInTotalCount = signInResponse.getSignInTotalCount();
            }
            // E.g. a stored count of 3 with the last check-in yesterday gives day 4; a last
            // check-in two days ago gives day 1 whatever the stored count.
            SignInCount = DateJudgeUtil.isYesterday(preferences.getLong("key_last_sign_in_time", 0)) ? SignInCount + 1 : 1;
            SignInTotalCount++;

            // Day N maps to index N-1: with seven items, day 4 sets items 0 to 2 to status 1, item
            // 3 to status 3 and the rest to 4, and pays item 3's credit. An out-of-range count
            // falls back to the first item.
            if (SignInCount > 0 && SignInCount < signItems.size() + 1) {
                setSignItemStates(signItems, SignInCount - 1, 3);
                currentPoints = signItems.get(SignInCount - 1).getCredit();
            } else {
                setSignItemStates(signItems, 0, 3);
                currentPoints = signItems.get(0).getCredit();
            }
            mSignCreditResultView.init(String.valueOf(currentPoints));
            mSignScrollView.updateView(signItems);
            mSignScrollView.showSuccessView();
            btnCheckIn.setText(R.string.credit_daily_check_in_successfully);
            btnCheckIn.setClickable(false);

            // Start over after the last day
            if (SignInCount >= signItems.size()) {
                SignInCount = 0;
            }

            // The wrapped count is what gets saved, while the unwrapped one already drove the
            // display above; with seven items, day 7 is shown and 0 is saved.
            editor.putInt("key_last_sign_in_counts", SignInCount);
            editor.putInt("key_last_sign_in_total_counts", SignInTotalCount);
            // The timestamp is what isToday and isYesterday test next time, both for restoring the
            // view and for continuing the streak.
            editor.putLong("key_last_sign_in_time", System.currentTimeMillis());
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, which onProgress reads during the flip.
            editor.apply();
            //Number of Days count and animation
            playCreditAnimation();
        }
    };
    private InterstitialAd mInterstitialAd;
    /**
     * Set by playCreditAnimation so that onProgress replaces the counter text once, on the first
     * frame past the flip's midpoint.
     */
    private boolean pendingCreditUpdate;
    FragmentActivity mActivity;

    /**
     * Views are inflated here, before onCreate. canCheckIn only sets the button's starting tag,
     * which updateSignButton later overwrites once restoreSignProgress runs.
     */
    public daily_check_in(FragmentActivity mActivity, boolean canCancel, boolean canCheckIn) {
        super(mActivity, R.style.dialog_untran);
        this.mActivity = mActivity;
        setCancelable(canCancel);
        initViews(canCheckIn);
    }


    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // Forces the dialog window to full screen height.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);


        // RewardDB is created here, so updatePoints must not run before onCreate.
        RewardDB = new RewardDataBaseHelper(getContext());
        // The dialog closes before the ad. With an ad loaded, points are credited in
        // onAdDismissedFullScreenContent, or in onAdFailedToShowFullScreenContent when it can't
        // show; without one they are credited here.
        this.btnGetPoints.setOnClickListener(view -> {
            dismiss();
            if (mInterstitialAd != null) {
                mInterstitialAd.show(mFragmentActivity);
            } else {
                updatePoints(currentPoints);
                dismiss();
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        });

        initInterstitialAd();
    }

    private void initInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id is read through CacheManager. Loading is asynchronous, so a tap before
        // onAdLoaded takes the no-ad branch and credits the points directly.
        InterstitialAd.load(mFragmentActivity, new CacheManager(mFragmentActivity).getUserVpnData("admob_interstital_id"), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        updatePoints(currentPoints);
                        daily_check_in.this.dismiss();
                        // Clears the isIntShow1 flag that onAdShowedFullScreenContent sets on the
                        // FullAd singleton.
                        FullAd.getInstance().isIntShow1 = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // The dialog was already dismissed on click, so only the points and the
                        // flag are handled here.
                        updatePoints(currentPoints);
                        FullAd.getInstance().isIntShow1 = false;
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        FullAd.getInstance().isIntShow1 = true;
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.toString());
                // Keeps the get-points click on the direct-credit path.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Parses column 1 of the first row as an integer string and writes back that value plus
     * points; the loop stops after one row. With no rows the base is 0, so adding 20 stores 20; a
     * non-numeric value makes parseInt throw NumberFormatException.
     */
    public void updatePoints(int points) {
        /** GET POINTS FROM ROW ONE */
        Cursor res = RewardDB.getPoints();
        int total = 0;
        if (res.moveToFirst())
            do {

                total = Integer.parseInt(res.getString(1));
                break;
            } while (res.moveToNext());

        res.close();
        boolean isUpdate = RewardDB.updatePoints(total + points);
        Log.d("data_updated", isUpdate ? "updated" : "not_updated");
    }

    /**
     * signType picks the button's starting tag: true means check-in, false means done.
     */
    private void initViews(boolean signType) {
        View layout = View.inflate(mFragmentActivity, R.layout.daily_dialog_layout, null);
        setContentView(layout);

        mSignScrollView = layout.findViewById(R.id.view_sign_scroll);
        txtNumOfDays = layout.findViewById(R.id.tv_Number);
        mViewFlipper = layout.findViewById(R.id.view_flipper);


        btnCheckIn = findViewById(R.id.tv_go);
        btnGetPoints = findViewById(R.id.btn_credit_get);
        btnCheckIn.setOnClickListener(this);
        if (signType) {
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_CHECK_IN);
        } else {
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_DONE);
        }
        mSignCreditResultView = findViewById(R.id.view_sign_credit);

        // The sign in status
        txtDailySignStatus = layout.findViewById(R.id.tv_daily_sign_status);

        // Both flip animations run for 300 ms whatever durations their resources give.
        flipInAnimation = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_down_in);
        flipOutAnimation = AnimationUtils.loadAnimation(mFragmentActivity, R.anim.anim_from_up_out);
        flipInAnimation.setDuration(300);
        flipOutAnimation.setDuration(300);
    }

    /**
     * The work is posted to a Handler on the calling thread, so it runs after onStart returns;
     * until then signItems is still null on the first show.
     */
    private void loadSignData() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        new Handler().post(() -> {
            signItems = SignUtil.getSignItems();
            SignInCount = sharedPreferences.getInt("key_last_sign_in_counts", 0);
            SignInTotalCount = sharedPreferences.getInt("key_last_sign_in_total_counts", 0);
            long signTime = sharedPreferences.getLong("key_last_sign_in_time", 0);
            restoreSignProgress(signTime);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        loadSignData();
    }

    /**
     * Gives items before index status 1, the item at index the given status and later items status
     * 4. An index past the end counts as 0, and a null or empty list is left alone. E.g. five
     * items, index 2 and status 3 give 1, 1, 3, 4, 4.
     */
    public void setSignItemStates(List<SignItemBean> signItems, int index, int status) {
        if (signItems == null || signItems.size() == 0) {
            return;
        }
        int dayNum = signItems.size();
        if (index >= dayNum) {
            index = 0;
        }
        for (int i = 0; i < signItems.size(); i++) {
            if (i < index) {
                signItems.get(i).setStatus(1);
            } else if (i == index) {
                signItems.get(i).setStatus(status);
            } else if (i > index) {
                signItems.get(i).setStatus(4);
            }
        }
    }

    @Override
    public void onClick(View view) {
        SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The click time is saved before the status is checked, so it records every tap on this
        // button.
        if (view.getId() == R.id.tv_go) {
            editor.putLong("key_last_sign_click_time", System.currentTimeMillis());
            editor.apply();

            if (view.getTag(R.id.tag_sign_btn_status) == null) {
                dismiss();
            }
            int status = (int) view.getTag(R.id.tag_sign_btn_status);
            if (status == STATUS_DONE) {
                dismiss();
            } else if (status == STATUS_CHECK_IN) {
                // Turning off clicks keeps repeated taps from queuing more timeout messages while
                // loading.
                btnCheckIn.setClickable(false);
                mSignScrollView.startLoading();
                // 十秒后发送一个超时消息
                this.mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TIMEOUT), 10 * 1000);
            }
        }
    }

    /**
     * Chooses today's item from the stored count and the last check-in time. A check-in today
     * shows day SignInCount with status 3; one yesterday offers the next day with status 2;
     * anything older offers day 1. A count of 0 or above the item count offers day 1 without
     * setting currentPoints or the credit view.
     */
    public void restoreSignProgress(long signTime) {
        int index;
        if (SignInCount == 0 || SignInCount > signItems.size()) {
            index = 0;
            setSignItemStates(signItems, index, 2);
            updateSignButton(signTime);
        } else {
            if (DateJudgeUtil.isToday(signTime)) {
                index = SignInCount - 1;
                setSignItemStates(signItems, index, 3);
            } else {
                index = 0;
                if (DateJudgeUtil.isYesterday(signTime)) {
                    // 本日已过，达到昨日签到时间顺延至今天
                    if (SignInCount != signItems.size()) {
                        // E.g. with seven items, a count of 3 from yesterday offers index 3, the
                        // fourth day; a count equal to the item count starts over at index 0.
                        index = SignInCount;
                    }
                    setSignItemStates(signItems, index, 2);

                } else { //昨天之前
                    setSignItemStates(signItems, index, 2);
                }
            }
            updateSignButton(signTime);
            // Sets currentPoints to the credit of the day offered or already taken, so the
            // get-points button pays that day, and shows the total count.
            if (signItems != null && signItems.size() >= index && signItems.size() > 0) {
                SignItemBean signItem = signItems.get(index);
                int returnCredit = signItem.getCredit();
                currentPoints = returnCredit;
                mSignCreditResultView.init(String.valueOf(returnCredit));
                mSignScrollView.updateView(signItems);
                mSignScrollView.startShowSuccessView(0);
                txtNumOfDays.setText(String.valueOf(SignInTotalCount));
            }
        }
    }

    /**
     * Only the time decides the mode. A check-in today turns the button into a done button and
     * shows the already-checked-in text; otherwise the button is set up for checking in.
     */
    private void updateSignButton(long signTime) {
        if (DateJudgeUtil.isToday(signTime)) {
            txtDailySignStatus.setText(R.string.credit_daily_check_in_tips_already);
            txtDailySignStatus.setVisibility(View.VISIBLE);
            btnCheckIn.setText(R.string.common_btn_got_it);
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_DONE);
            mSignScrollView.updateView(signItems);
            mSignScrollView.showSuccessView();

        } else {
            btnCheckIn.setText(R.string.credit_daily_check_in_btn_check_in);
            txtDailySignStatus.setVisibility(View.GONE);
            btnCheckIn.setTag(R.id.tag_sign_btn_status, STATUS_CHECK_IN);
            mSignScrollView.updateView(signItems);
        }
    }

    /**
     * showPrevious runs the in-animation on the flipper's previous child; its start shows the
     * credit view and its end starts the credit count animation.
     */
    public void flipToCreditPage() {
        mViewFlipper.setInAnimation(flipInAnimation);
        mViewFlipper.setOutAnimation(flipOutAnimation);
        flipInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSignCreditResultView.showCreditView();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSignCreditResultView.startCreditAnimation(new AnimatorEndListener() {
                    @Override
                    public void onEnd() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Animation finished
                            }
                        }, 700);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mViewFlipper.showPrevious();
    }

    /**
     * Flips txtNumOfDays around its centre, using its current width and height, and reports
     * progress to onProgress through this dialog; when the flip ends, the flipper moves to the
     * credit page.
     */
    public void playCreditAnimation() {
        //Apply the flipping animation
        pendingCreditUpdate = true;
        FlipAnimation flipAnimation = new FlipAnimation(txtNumOfDays.getWidth() / 2f,
                txtNumOfDays.getHeight() / 2f, false);
        flipAnimation.setListener(this);
        flipAnimation.setFillAfter(true);

        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Animation Done, Flip To Credit
                flipToCreditPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        txtNumOfDays.startAnimation(flipAnimation);
    }

    /**
     * Fades the counter out over the first half of the flip and back in over the second: progress
     * 0.25 gives alpha 0.5, 0.5 gives 0 and 0.75 gives 0.5. The first frame past half swaps in the
     * saved total while the text is still faint.
     */
    @Override
    public void onProgress(float progress) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.realvpn.free.prefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (pendingCreditUpdate) {
            if (progress > .5) {
                // Reads the total that onResult has just saved.
                txtNumOfDays.setText(String.valueOf(sharedPreferences.getInt("key_last_sign_in_total_counts", 0)));
                editor.apply();
                pendingCreditUpdate = false;
            }
        }
        if (progress > .5) {
            txtNumOfDays.setAlpha((progress - .5f) * 2f);
        } else {
            txtNumOfDays.setAlpha(1f - progress * 2f);
        }
    }

    /**
     * Besides closing the dialog, this drops signCallBack, so a timeout message arriving later
     * stops at the isShowing check in mHandler.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        signCallBack = null;
        if (btnCheckIn != null && btnCheckIn.getTag(R.id.tag_sign_btn_status) != null) {
            int status = (int) btnCheckIn.getTag(R.id.tag_sign_btn_status);
            switch (status) {
                case STATUS_CHECK_IN:
                    break;
                case STATUS_DONE:
                    break;
            }
        }
    }

}
