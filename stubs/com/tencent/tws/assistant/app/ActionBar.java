// Stand-in for the host app's UI library: the host's action bar, laid on the activity's platform
// action bar. Its bar view (home/back button, close button, title, multi-choice toggle) is the
// platform bar's custom view; each action mode gets a fresh bar view as the mode's custom view.
package com.tencent.tws.assistant.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.ToggleButton;

public class ActionBar {

    private final Activity mActivity;
    private final android.app.ActionBar mBar;
    private final ActionBarView mBarView;
    private final ImageButton mHome;
    private ActionBarView mModeView;
    private View.OnClickListener mModeBackListener;

    public ActionBar(Activity activity) {
        mActivity = activity;
        mBar = activity.getActionBar();
        mBarView = new ActionBarView(mBar.getThemedContext());
        mBarView.mTitle.setText(activity.getTitle());
        // The host's bar leads with a back button.
        mHome = new ImageButton(mBar.getThemedContext(), null, android.R.attr.actionButtonStyle);
        TypedArray a = mBar.getThemedContext().obtainStyledAttributes(
                new int[]{android.R.attr.homeAsUpIndicator});
        mHome.setImageDrawable(a.getDrawable(0));
        a.recycle();
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mBarView.addView(mHome, 0);
        mBar.setCustomView(mBarView, new android.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBar.setDisplayShowCustomEnabled(true);
        mBar.setDisplayShowTitleEnabled(false);
    }

    public void setTitle(CharSequence title) {
        mActivity.setTitle(title);
        mBarView.mTitle.setText(title);
    }

    public void setTitle(int resId) {
        setTitle(mActivity.getText(resId));
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mBar.setBackgroundDrawable(drawable);
        // On a light bar the host draws its text dark, so that it stays readable.
        if (drawable instanceof ColorDrawable
                && Color.luminance(((ColorDrawable) drawable).getColor()) > 0.5f) {
            mBarView.mClose.setTextColor(Color.DKGRAY);
            mBarView.mTitle.setTextColor(Color.DKGRAY);
        }
    }

    public void setDisplayShowHomeEnabled(boolean show) {
        mHome.setVisibility(show ? View.VISIBLE : View.GONE);
        mBar.setDisplayShowHomeEnabled(show);
    }

    public void hide() {
        mBar.hide();
    }

    /** The back button at the start of the bar. */
    public View getActionBarHome() {
        return mHome;
    }

    public ActionBarView getActionBarView() {
        return mBarView;
    }

    /** actionMode: the view of the running action mode rather than of the bar. */
    public TextView getTitleView(boolean actionMode) {
        return barView(actionMode).mTitle;
    }

    /** The close (cancel) button; asking for it shows it. */
    public View getCloseView(boolean actionMode) {
        Button close = barView(actionMode).mClose;
        close.setVisibility(View.VISIBLE);
        return close;
    }

    /** The multi-choice toggle on the right; asking for it shows it. */
    public View getMultiChoiceView(boolean actionMode) {
        ToggleButton multiChoice = barView(actionMode).mMultiChoice;
        multiChoice.setVisibility(View.VISIBLE);
        return multiChoice;
    }

    public View getCloseView() {
        return getCloseView(true);
    }

    public View getMultiChoiceView() {
        return getMultiChoiceView(true);
    }

    /** The stand-in's bars have no overflow button of their own to set. */
    public void setOverflowButtonState(boolean actionMode, boolean show) {
    }

    /** What the action mode's close button does; null: it ends the mode. */
    public void twsSetActionModeBackOnClickListener(View.OnClickListener listener) {
        mModeBackListener = listener;
    }

    /** TwsActivity hands each action mode it starts here; the mode it returns shows the host's bar view. */
    public ActionMode startActionMode(final ActionMode mode) {
        mModeView = new ActionBarView(mBar.getThemedContext());
        mModeView.mClose.setVisibility(View.VISIBLE);
        mModeView.mMultiChoice.setVisibility(View.VISIBLE);
        mModeView.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModeBackListener != null) {
                    mModeBackListener.onClick(v);
                } else {
                    mode.finish();
                }
            }
        });
        mModeView.mTitle.setText(mode.getTitle());
        mode.setCustomView(mModeView);
        return new TwsActionMode(mode, mModeView.mTitle);
    }

    private ActionBarView barView(boolean actionMode) {
        return actionMode ? mModeView : mBarView;
    }

    /** One bar row: close button (hidden until asked for), title, multi-choice toggle (hidden until asked for). */
    public static class ActionBarView extends LinearLayout {

        final Button mClose;
        final TextView mTitle;
        final ToggleButton mMultiChoice;

        ActionBarView(Context context) {
            super(context);
            setGravity(android.view.Gravity.CENTER_VERTICAL);
            mClose = new Button(context, null, android.R.attr.borderlessButtonStyle);
            mClose.setText(android.R.string.cancel);
            mClose.setVisibility(View.GONE);
            mClose.setMinWidth(0);
            mClose.setMinimumWidth(0);
            mTitle = new TextView(context);
            mTitle.setTextAppearance(android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
            mTitle.setSingleLine();
            mTitle.setEllipsize(android.text.TextUtils.TruncateAt.END);
            mMultiChoice = new ToggleButton(context);
            mMultiChoice.setVisibility(View.GONE);
            mMultiChoice.setMinWidth(0);
            mMultiChoice.setMinimumWidth(0);
            addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(mMultiChoice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public TextView getTitleView() {
            return mTitle;
        }
    }

    /** The platform action mode, with its title also shown in the host's bar view. */
    private static class TwsActionMode extends ActionMode {

        private final ActionMode mMode;
        private final TextView mTitle;

        TwsActionMode(ActionMode mode, TextView title) {
            mMode = mode;
            mTitle = title;
        }

        @Override
        public void setTitle(CharSequence title) {
            mMode.setTitle(title);
            mTitle.setText(title);
        }

        @Override
        public void setTitle(int resId) {
            setTitle(mTitle.getContext().getText(resId));
        }

        @Override
        public void setSubtitle(CharSequence subtitle) {
            mMode.setSubtitle(subtitle);
        }

        @Override
        public void setSubtitle(int resId) {
            mMode.setSubtitle(resId);
        }

        @Override
        public void setCustomView(View view) {
            mMode.setCustomView(view);
        }

        @Override
        public void invalidate() {
            mMode.invalidate();
        }

        @Override
        public void finish() {
            mMode.finish();
        }

        @Override
        public Menu getMenu() {
            return mMode.getMenu();
        }

        @Override
        public CharSequence getTitle() {
            return mMode.getTitle();
        }

        @Override
        public CharSequence getSubtitle() {
            return mMode.getSubtitle();
        }

        @Override
        public View getCustomView() {
            return mMode.getCustomView();
        }

        @Override
        public MenuInflater getMenuInflater() {
            return mMode.getMenuInflater();
        }
    }
}
