/*
 * Decides when to ask the user for a store rating and shows the rating dialog. app_launched runs
 * once per launch and keeps a launch counter, a first-launch time and an opt-out flag in
 * CacheManager. It calls showRateDialog once both thresholds are met, and the opt-out button sets
 * the flag that makes app_launched return early.
 */
package com.mirator.vpn.ip;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.mirator.vpn.ip.session.CacheManager;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 3;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 3;//Min number of launches
    RatingBar ratingBar;

    public static void app_launched(Context mContext) {
        if (new CacheManager(mContext).getDontShow("dontshowagain")) {
            return;
        }

        // Increment launch counter
        long launch_count = new CacheManager(mContext).getLaunchCount("launch_count") + 1;
        // The count includes the current launch, and it keeps growing on every launch after the
        // prompt.
        new CacheManager(mContext).putLaunchCount("launch_count", launch_count);

        // Get first launch time, or store it if this is the first time
        long date_firstLaunch = new CacheManager(mContext).getFirstLaunch("date_firstlaunch");
        // A stored value of 0 means no first launch has been recorded yet.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            new CacheManager(mContext).putFirstLaunch("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Three days is 259,200,000 ms. With the first launch at time T, a third launch at T
            // plus two days shows nothing, while any launch from T plus three days on shows the
            // dialog.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L)) {
                showRateDialog(mContext);
            }
        }
    }

    public static void showRateDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.rate_us_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        Button button = dialog.findViewById(R.id.btn_RateNow);
        button.setOnClickListener(v -> {
            try {
                // Tries the store app first. If no activity handles that scheme, it opens the web
                // listing instead, and finally dismisses the dialog in both cases.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } finally {
                dialog.dismiss();
            }

        });
        Button neverShowAgain = dialog.findViewById(R.id.btn_neverShowAgain);
        neverShowAgain.setOnClickListener((View v) -> {
            new CacheManager(context).putDontShow("dontshowagain", true);
            dialog.dismiss();
        });

        ImageView imageView = dialog.findViewById(R.id.btnClose);
        // Closing only dismisses, so the prompt appears again on the next launch that meets the
        // thresholds.
        imageView.setOnClickListener((View v) -> dialog.dismiss());

        dialog.show();
    }


}
