// Stand-in for the host app's UI library: the host's activity base, a platform Activity with the
// host's action bar, its numbered dialogs and the status bar height.
package android.app;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.ActionMode;

import com.tencent.tws.assistant.app.TwsDialog;

public class TwsActivity extends Activity {

    private com.tencent.tws.assistant.app.ActionBar mTwsActionBar;
    private final SparseArray<TwsDialog> mTwsDialogs = new SparseArray<TwsDialog>();

    public com.tencent.tws.assistant.app.ActionBar getTwsActionBar() {
        if (mTwsActionBar == null) {
            mTwsActionBar = new com.tencent.tws.assistant.app.ActionBar(this);
        }
        return mTwsActionBar;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    /** Creates dialog id the first time showTwsDialog asks for it. */
    protected TwsDialog onCreateTwsDialog(int id) {
        return null;
    }

    public final void showTwsDialog(int id) {
        TwsDialog dialog = mTwsDialogs.get(id);
        if (dialog == null) {
            dialog = onCreateTwsDialog(id);
            if (dialog == null) {
                return;
            }
            mTwsDialogs.put(id, dialog);
        }
        dialog.show();
    }

    public final void dismissTwsDialog(int id) {
        TwsDialog dialog = mTwsDialogs.get(id);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode mode = super.startActionMode(callback);
        return mode == null ? null : getTwsActionBar().startActionMode(mode);
    }
}
