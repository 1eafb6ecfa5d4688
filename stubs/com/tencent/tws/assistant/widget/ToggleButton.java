// Stand-in for the host app's UI library: the action bar's text toggle (select all, connect), a
// borderless platform ToggleButton.
package com.tencent.tws.assistant.widget;

import android.content.Context;

public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context, null, android.R.attr.borderlessButtonStyle);
    }
}
