// Stand-in for the host app's UI library: its CheckBox is the platform's.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
