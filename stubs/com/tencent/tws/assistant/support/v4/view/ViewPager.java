// Stand-in for the host app's UI library: its ViewPager is the support library's.
package com.tencent.tws.assistant.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
