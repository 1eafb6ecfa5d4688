// Replacement for outside code that can't be had: the host's screen density helper.
package com.tencent.tws.util;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
