// Stand-in for the host app's UI library: its progress dialog (message and spinner) is the
// platform's ProgressDialog.
package android.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class TwsLottieProgressDialog extends ProgressDialog {

    public TwsLottieProgressDialog(Context context) {
        super(context);
    }
}
