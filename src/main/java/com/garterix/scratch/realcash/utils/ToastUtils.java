/*
 * Returns toasts built from the given text and duration without showing them, so the caller must
 * call show(). error and success produce the same plain toast.
 */
package com.garterix.scratch.realcash.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts; the last argument (an icon flag) is not used.
 */
public class ToastUtils {

    public static Toast makeToast(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, String message, int duration, boolean withIcon) {
        return makeToast(context, message, duration, withIcon);
    }

    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        return makeToast(context, message, duration, withIcon);
    }
}
