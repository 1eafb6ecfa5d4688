// Stand-in for the host app's UI library: its AlertDialog and Builder, built on the platform's
// android.app.AlertDialog. Bottom button items are the platform's item list, in their colours.
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

public class AlertDialog extends TwsDialog {

    AlertDialog(android.app.AlertDialog dialog) {
        super(dialog);
    }

    public void cancel() {
        mDialog.cancel();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public static class Builder {

        private final android.app.AlertDialog.Builder mBuilder;
        private final boolean mBottom;
        private CharSequence[] mBottomItems;
        private DialogInterface.OnClickListener mBottomListener;
        private int[] mBottomColors;

        public Builder(Context context) {
            this(context, false);
        }

        /** bottom: the dialog sits at the bottom of the window. */
        public Builder(Context context, boolean bottom) {
            mBuilder = new android.app.AlertDialog.Builder(context);
            mBottom = bottom;
        }

        public Builder setTitle(int titleId) {
            mBuilder.setTitle(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            mBuilder.setMessage(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        /** The listener gets the index of the tapped item; the dialog closes on a tap. */
        public Builder setBottomButtonItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mBottomItems = items;
            mBottomListener = listener;
            return this;
        }

        /** Text colours of the bottom button items, in the same order. */
        public Builder setBottomButtonColorItems(int[] colors) {
            mBottomColors = colors;
            return this;
        }

        public AlertDialog create() {
            return create(mBottom);
        }

        /** bottom: the dialog sits at the bottom of the window. */
        public AlertDialog create(boolean bottom) {
            if (mBottomItems != null) {
                CharSequence[] items = new CharSequence[mBottomItems.length];
                for (int i = 0; i < items.length; i++) {
                    items[i] = mBottomItems[i];
                    if (mBottomColors != null && i < mBottomColors.length) {
                        SpannableString item = new SpannableString(mBottomItems[i]);
                        item.setSpan(new ForegroundColorSpan(mBottomColors[i]), 0, item.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        items[i] = item;
                    }
                }
                mBuilder.setItems(items, mBottomListener);
            }
            android.app.AlertDialog dialog = mBuilder.create();
            if (bottom) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            return new AlertDialog(dialog);
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
