/*
 * A clickable frame that stacks a horizontal progress bar under a centred single-line label, so
 * the button's fill can show progress behind its text. The constructor reads styled attributes
 * into fields first and only then builds the children, because the label and bar builders read
 * those fields. The bar's fill uses the border colour and grows from the start edge as progress
 * rises out of 100. After construction, setText, setProgress and the mode methods change the
 * children, and the mode methods swap the frame background and the label colour together.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;

public class StatusButton extends FrameLayout {

    private Context mContext;

    private String mText;
    private int mTextColor;
    private int mTextSize;
    private int mProgressBorderColor;
    private int mProgressBorderWith;

    private TextView mTextView;
    private ProgressBar mProgressBar;

    // attributes resources
    private int DefaultProgressBorderColor = getResources().getColor(R.color.status_btn_progress_border_color);
    private int DefaultTextColor = R.color.status_btn_text_color;
    private int DefaultTextSize = 12;

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attributes come from the RounderCornerProgressButton styleable, and the array is
        // recycled right after its values are copied into fields, so nothing may read it later.
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.RounderCornerProgressButton, 0, 0);
        initAttributsArray(attrsArray);
        attrsArray.recycle();
        // This must run after the attributes are read, since the label and bar builders use mText,
        // mTextColor, mTextSize and mProgressBorderColor.
        initializeStatusButton();
    }

    private void initAttributsArray(TypedArray attrsArray) {
        // Each read falls back to its default field when the layout does not set that attribute.
        mProgressBorderColor = attrsArray.getColor(R.styleable.RounderCornerProgressButton_progress_border_color, DefaultProgressBorderColor);
        mTextColor = attrsArray.getColor(R.styleable.RounderCornerProgressButton_text_color, DefaultTextColor);
        // getDimension returns pixels as a float, and the cast truncates it, so 13.5 becomes 13.
        mTextSize = (int) attrsArray.getDimension(R.styleable.RounderCornerProgressButton_text_size, DefaultTextSize);
        // This is null when the layout gives no text attribute.
        mText = attrsArray.getString(R.styleable.RounderCornerProgressButton_text);
    }

    private void initializeStatusButton() {
        initContainer();
        mTextView = initTextViewContianer();
        mProgressBar = initProgressBarContainer();
        // Applying the bordered mode here replaces the text colour and size that were read from
        // attributes with the mode's colour and dimension resource.
        setStatusButtonMode(true);
        removeAllViews();

        this.removeAllViews();

        // The bar goes in at index 0 and the label at index 1, so the label draws on top of the
        // fill.
        this.addView(mProgressBar, 0);
        this.addView(mTextView, 1);
    }

    private void initContainer() {
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(containerParams);

        // The frame itself takes clicks, so a listener set on the button fires when the label or
        // bar is tapped.
        setClickable(true);
        setFocusable(true);
    }

    private TextView initTextViewContianer() {
        // textview
        TextView tv = new TextView(mContext);
        tv.setText(mText);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mTextColor);
        tv.setTextSize(mTextSize);
        // A long label stays on one line and ends in an ellipsis instead of wrapping and growing
        // the button.
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        tv.setLayoutParams(layoutParam);
        return tv;
    }

    private ProgressBar initProgressBarContainer() {
        // The horizontal style draws a determinate bar instead of a spinner.
        ProgressBar pb = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        // Background and secondary layers are transparent, so only the primary fill shows over the
        // frame's background drawable.
        backgroundDrawable.setColor(Color.TRANSPARENT);

        GradientDrawable secondProgressDrawable = new GradientDrawable();
        secondProgressDrawable.setColor(Color.TRANSPARENT);
        ClipDrawable secondClipDrawable = new ClipDrawable(secondProgressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);

        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setStroke(mProgressBorderWith, mProgressBorderColor);
        progressDrawable.setColor(mProgressBorderColor);
        ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        // ProgressBar clips the layers tagged secondaryProgress and progress by level from the
        // start edge. The background layer is never clipped. For example, progress 40 of max 100
        // shows the left 40% of the filled layer.
        Drawable[] progressDrawables = { backgroundDrawable, secondClipDrawable, clipDrawable };

        LayerDrawable layerDrawable = new LayerDrawable(progressDrawables);
        // These ids must match the array order above, because ProgressBar finds the layers to clip
        // by id.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        pb.setProgressDrawable(layerDrawable);
        // With a max of 100, callers pass a percentage, which is what the list holder displays as
        // text.
        pb.setMax(100);
        // Matching the parent makes the fill cover the whole button area behind the label.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pb.setLayoutParams(layoutParam);

        pb.setProgress(0);
        return pb;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    /**
     * ProgressBar clamps the value to the range 0 to 100, so 150 shows a full bar.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     *
     * @param resid
     *            {@link TextView#setText(int)}
     */
    public void setText(int resid) {
        // getText keeps any styling in the string resource, where getString would drop it.
        mTextView.setText(getContext().getResources()
                .getText(resid));
    }

    /**
     *
     * @param color
     *            {@link TextView#setTextColor(int)}
     */
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     *
     * @param size
     *            dimension resource id, see {@link TextView#setTextSize(int, float)}
     */
    public void setTextSize(int size) {
        // The resource is resolved to whole pixels and applied in raw pixel units, so it is not
        // scaled again by the font scale.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(size));
    }

    /**
     * True gives the bordered background with the normal text colour, and false gives the
     * borderless background with the half colour. Both reset the text size to the download-name
     * dimension.
     */
    public void setStatusButtonMode(boolean blackColor) {
        if (blackColor) {
            this.setBackgroundResource(R.drawable.status_button_border_bg);
            this.setTextColor(getResources().getColor(R.color.status_btn_text_color));
        } else {
            this.setBackgroundResource(R.drawable.status_button_no_border_bg);
            this.setTextColor(getResources().getColor(R.color.status_btn_text_half_color));
        }
        setTextSize(R.dimen.store_watch_download_name_text_size);
    }
    /**
     * This sets the borderless background with the full text colour and leaves the text size
     * alone.
     */
    public void setStatusButtonSwitchMode() {
            this.setBackgroundResource(R.drawable.status_button_no_border_bg);
            this.setTextColor(getResources().getColor(R.color.status_btn_text_color));
    }

    /**
     * False shows the green stroke background with text in the progress border colour. Neither
     * branch changes the text size.
     */
    public void setStatusButtonBlackOrGreen(boolean blackBg) {
        if (blackBg){
            this.setBackgroundResource(R.drawable.status_button_border_bg);
            this.setTextColor(getResources().getColor(R.color.status_btn_text_color));
        } else {
            this.setBackgroundResource(R.drawable.button_strok_green);
            this.setTextColor(getResources().getColor(R.color.status_btn_progress_border_color));
        }
    }
}
