/*
 * Draws the check-in days as one scrollable row of cells built in code. updateView copies the
 * items, and rebuild throws away every cell and makes them again from mItems and mLoading, so
 * every state change is a full redraw. startLoading puts a spinner on the current day.
 * showSuccessView clears it and scrolls that day to the middle, either at once or after a delay
 * through startShowSuccessView. All three first cancel any pending delayed success, so at most one
 * is ever queued.
 */
package com.mirator.vpn.ip.sign.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mirator.vpn.ip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of check-in days: one small cell per SignItemBean with "Day N", "+credit" and a mark
 * that follows the item's status (1 signed before, 2 to sign today, 3 signed today, 4 later).
 * The cells are built in code inside one horizontal LinearLayout.
 */
public class SignScrollView extends HorizontalScrollView {

    private static final int STATUS_SIGNED = 1;
    private static final int STATUS_TODAY = 2;
    /**
     * Status 4, and the 0 that SignUtil leaves, have no constant: they fall into the plain white
     * cell with no mark.
     */
    private static final int STATUS_SIGNED_TODAY = 3;

    /**
     * The scroll view's single child. Its WRAP_CONTENT width lets the row grow past the screen and
     * scroll.
     */
    private LinearLayout mContainer;
    private final List<SignItemBean> mItems = new ArrayList<>();
    /**
     * True between startLoading and showSuccessView: the current day shows a spinner instead of
     * its mark.
     */
    private boolean mLoading;
    /**
     * One kept instance, so removeCallbacks can find and cancel the delayed call.
     */
    private final Runnable mShowSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            showSuccessView();
        }
    };

    public SignScrollView(Context context) {
        super(context);
        init();
    }

    public SignScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds the row from the given items. The list is copied by reference of its beans, so a
     * later status change shows on the next rebuild.
     */
    public void updateView(List<SignItemBean> items) {
        mItems.clear();
        // A null list leaves the row empty.
        if (items != null) {
            mItems.addAll(items);
        }
        rebuild();
    }

    /**
     * Shows a spinner on the current day (the one to sign or signed today) while a check-in runs.
     */
    public void startLoading() {
        // A success still queued would otherwise clear the spinner in the middle of this check-in.
        removeCallbacks(mShowSuccessRunnable);
        mLoading = true;
        rebuild();
    }

    /**
     * Ends any loading and shows each day as its status says (signed days with their tick), then
     * scrolls the current day into view.
     */
    public void showSuccessView() {
        removeCallbacks(mShowSuccessRunnable);
        mLoading = false;
        rebuild();
        final int current = currentIndex();
        if (current >= 0) {
            // Posted because the cells just rebuilt have no layout yet: their left and width stay
            // 0 until the next layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    // updateView may have rebuilt the row shorter before this runs.
                    if (current < mContainer.getChildCount()) {
                        View cell = mContainer.getChildAt(current);
                        // Centers the cell: with a 360 px view, a 176 px cell at left 640 scrolls
                        // to 640 - 92 = 548; cells near the start clamp to 0.
                        smoothScrollTo(Math.max(0, cell.getLeft() - (getWidth() - cell.getWidth()) / 2), 0);
                    }
                }
            });
        }
    }

    public void startShowSuccessView(int delayMs) {
        removeCallbacks(mShowSuccessRunnable);
        // A negative delay runs at the next looper pass.
        postDelayed(mShowSuccessRunnable, Math.max(0, delayMs));
    }

    /**
     * Index of the day to sign or signed today, or -1 when there is none.
     */
    private int currentIndex() {
        // If several days have those statuses, the first one wins.
        for (int i = 0; i < mItems.size(); i++) {
            int status = mItems.get(i).getStatus();
            if (status == STATUS_TODAY || status == STATUS_SIGNED_TODAY) {
                return i;
            }
        }
        return -1;
    }

    private void rebuild() {
        mContainer.removeAllViews();
        int current = currentIndex();
        for (int i = 0; i < mItems.size(); i++) {
            // With no current day the index is -1, so no cell gets the spinner.
            mContainer.addView(createCell(i, mItems.get(i), mLoading && i == current));
        }
    }

    private View createCell(int index, SignItemBean item, boolean loading) {
        Context context = getContext();
        int status = item.getStatus();
        int brand = ContextCompat.getColor(context, R.color.ThailandVpn);
        int white = ContextCompat.getColor(context, R.color.white);

        int background;
        int textColor;
        if (status == STATUS_SIGNED) {
            background = Color.LTGRAY;
            textColor = Color.DKGRAY;
        } else if (status == STATUS_TODAY || status == STATUS_SIGNED_TODAY) {
            background = brand;
            textColor = white;
        } else {
            background = white;
            textColor = Color.GRAY;
        }

        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(dp(8), dp(6), dp(8), dp(6));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setCornerRadius(dp(6));
        if (status == STATUS_TODAY) {
            // Only the day still to sign gets a white outline on the brand colour.
            shape.setStroke(dp(2), white);
        }
        cell.setBackground(shape);
        // Each day has a fixed 64 dp width plus 4 dp margins on each side, so it takes 72 dp of
        // the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(64), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(4), 0, dp(4), 0);
        cell.setLayoutParams(params);

        // The day number is the position in the list, not anything stored in the item.
        cell.addView(label(context, "Day " + (index + 1), 12, textColor, false));
        cell.addView(label(context, "+" + item.getCredit(), 14, textColor, true));

        // The spinner replaces the status mark rather than adding to it.
        if (loading) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            cell.addView(progressBar, new LinearLayout.LayoutParams(dp(16), dp(16)));
        } else if (status == STATUS_SIGNED || status == STATUS_SIGNED_TODAY) {
            cell.addView(label(context, "\u2713 Done", 11, textColor, false));
        } else if (status == STATUS_TODAY) {
            cell.addView(label(context, "Today", 11, textColor, false));
        }
        return cell;
    }

    private TextView label(Context context, String text, int sp, int color, boolean bold) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    private int dp(int value) {
        // Rounded to the nearest pixel: 6 dp at density 2.75 is 16.5, giving 17.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
