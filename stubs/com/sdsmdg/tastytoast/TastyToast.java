// Stand-in for TastyToast (com.sdsmdg.tastytoast), which no registry here serves: shows a plain
// Toast; the type (ERROR...) only picked the library's toast style.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public final class TastyToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    /** The toast type the app uses. */
    public static final int ERROR = 3;

    private TastyToast() {}

    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg,
                length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
