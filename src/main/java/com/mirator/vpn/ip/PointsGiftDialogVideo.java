/*
 * Dialog fragment with a transparent window whose accept button reads the stored points and then
 * closes. The click handler queries every row through RewardDataBaseHelper.getPoints, parses
 * column 1 of the first row as an integer into a local string, closes the cursor and dismisses.
 */
package com.mirator.vpn.ip;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class PointsGiftDialogVideo extends DialogFragment {

    TextView txtPointstoUpdate;
    Button btnAcceptReward;
    RewardDataBaseHelper RewardDB;

    public static PointsGiftDialogVideo newInstance() {
        PointsGiftDialogVideo pointsGiftDialogVideo = new PointsGiftDialogVideo();
        Bundle args = new Bundle();
        pointsGiftDialogVideo.setArguments(args);
        return pointsGiftDialogVideo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.points_gift_dialog_video, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RewardDB = new RewardDataBaseHelper(getContext());
        btnAcceptReward = view.findViewById(R.id.btnAcceptReward);
        btnAcceptReward.setOnClickListener(v -> {
            Cursor cursor = RewardDB.getPoints();
            String editBalance;
            // moveToFirst is false on an empty table, so nothing is parsed then; column 1 is
            // Points, since the table is created with Id followed by Points.
            if (cursor.moveToFirst()) {
                editBalance = "" + Integer.parseInt(cursor.getString(1));
            }
            // The cursor is closed on both the empty and the non-empty path before the dialog
            // closes.
            cursor.close();
            dismiss();
        });
        return view;
    }

}
