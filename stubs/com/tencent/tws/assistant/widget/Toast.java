// Stand-in for the host app's UI library: shows a platform android.widget.Toast on the main thread,
// whichever thread asks for it.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Toast {

    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    private final Context mContext;
    private final CharSequence mText;
    private final int mDuration;

    private Toast(Context context, CharSequence text, int duration) {
        mContext = context;
        mText = text;
        mDuration = duration;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return new Toast(context, context.getText(resId), duration);
    }

    public void show() {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(mContext, mText, mDuration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
