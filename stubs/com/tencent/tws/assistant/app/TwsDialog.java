// Stand-in for the host app's UI library: a dialog that wraps a platform android.app.AlertDialog.
package com.tencent.tws.assistant.app;

import android.widget.TextView;

public class TwsDialog {

    final android.app.AlertDialog mDialog;

    TwsDialog(android.app.AlertDialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setTitleTextColor(int color) {
        titleView().setTextColor(color);
    }

    /** Size in sp. */
    public void setTitleTextSize(float size) {
        titleView().setTextSize(size);
    }

    private TextView titleView() {
        // Builds the platform dialog's views (once) so that its title can be styled before showing.
        mDialog.create();
        int id = mDialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
        return (TextView) mDialog.findViewById(id);
    }
}
