/*
 * Builds a rounded, bordered button in code: an inner FrameLayout holds a horizontal ProgressBar
 * with a TextView drawn over it, all styled from XML attributes. The constructor first copies the
 * attributes into fields and recycles the TypedArray, then builds the child views from those
 * fields, so every field must be set before building starts. The inner container carries a
 * state-list background for pressed, focused and default looks; clearBackground swaps in a
 * transparent one and resets progress, and restoreBackground brings back the styled one.
 * setProgress fills the bar from the start edge on a 0 to 100 scale.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;

public class RounderCornerProgressButton extends FrameLayout {

    private int mNormalBackgroundBorderColor;
    private int mFocusedBackgroundBorderColor;
    private int mPressedBackgroundBorderColor;
    private int mDisabledBackgroundBorderColor;

    private int mNormalBackgroundBorderWidth;
    private int mFocusedBackgroundBorderWidth;
    private int mPressedBackgroundBorderWidth;
    private int mDisabledBackgroundBorderWidth;

    private int mNormalBackgroundColor;
    private int mPressedBackgroundColor;


    private int mFocusBackgroundColor;
    private int mDisabledBackgroundColor;

    private int mTextColor;
    private int mTextSize;
    private String mText;
    private int mRadius;

    private int mProgressColor;
    private int mProgressBorderColor;
    /**
     * Stroke width for the progress fill; taken from the normal border width, not from an
     * attribute.
     */
    private int mProgressBorderWith;

    private TextView mTextView;
    private ProgressBar mProgressBar;

    private FrameLayout mRootChildView;

    private Context mContext;

    /**
     * Each is built lazily by setupRootContainerBackground and then reused, so switching back and
     * forth creates no new drawables.
     */
    private StateListDrawable mClearRootContainerBG;
    private StateListDrawable mNormalRootContainerBG;

    private int DefaultNormalBackgroundColor = 0;

    private int DefaultPressedBackgroundColor = 0xFF888888;

    private final int DefaultNormalBackgroundBorderColor = 0xFFFFFFFF;

    private final int DefaultFocusedBackgroundBorderColor = 0xFFFFFFFF;

    private final int DefaultPressedBackgroundBorderColor = 0xFFFFFFFF;

    private final int DefaultDisabledBackgroundBorderColor = 0xFFFFFFFF;

    /**
     * These, DefaultRadius and DefaultTextSize are used as raw pixels when the matching dimension
     * attribute is absent, since getDimension returns the default unchanged.
     */
    private final int DefaultNormalBackgroundBorderWidth = 4;
    private final int DefaultFocusedBackgroundBorderWidth = 4;
    private final int DefaultPressedBackgroundBorderWidth = 0;
    private final int DefaultDisabledBackgroundBorderWidth = 4;

    private int DefaultProgressColor = 0xFF00FF00;

    private final int DefaultRadius = 40;

    private int DefaultTextColor = 0xFFFFFFFF;

    private int DefaultTextSize = 48;

    /**
     * Attributes are parsed and the array recycled before the views are built, because building
     * reads only the fields.
     */
    public RounderCornerProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.RounderCornerProgressButton, 0, 0);

        initAttributsArray(a);
        a.recycle();
        // build the child views from the parsed attributes.
        initializeProgressButton();
    }



    /**
     * Missing attributes take the Default constants. Focused and disabled fill colours, the
     * pressed border colour and the progress border width have no attribute of their own here and
     * are derived from the normal values.
     */
    private void initAttributsArray(TypedArray a) {
        mNormalBackgroundColor = a.getColor(R.styleable.RounderCornerProgressButton_normal_background_color, DefaultNormalBackgroundColor);
        mPressedBackgroundColor = a.getColor(R.styleable.RounderCornerProgressButton_pressed_background_color, DefaultPressedBackgroundColor);

        // focused and disabled colors default to the normal color
        mFocusBackgroundColor = mNormalBackgroundColor;
        mDisabledBackgroundColor = mNormalBackgroundColor;

        mNormalBackgroundBorderColor = a.getColor(R.styleable.RounderCornerProgressButton_normal_background_border_color, DefaultNormalBackgroundBorderColor);
        mFocusedBackgroundBorderColor = a.getColor(R.styleable.RounderCornerProgressButton_focused_background_border_color, DefaultFocusedBackgroundBorderColor);
        // Example: a normal border of 0xFFFFFFFF gives a pressed border of 0x7FFFFFFF, the same
        // colour at half alpha.
        mPressedBackgroundBorderColor = halfPressedBackgroundBorderColor(mNormalBackgroundBorderColor);// default value.
        mDisabledBackgroundBorderColor = a.getColor(R.styleable.RounderCornerProgressButton_disabled_background_border_color, DefaultDisabledBackgroundBorderColor);

        mNormalBackgroundBorderWidth = (int) a.getDimension(R.styleable.RounderCornerProgressButton_normal_background_border_width, DefaultNormalBackgroundBorderWidth);
        mFocusedBackgroundBorderWidth = (int) a.getDimension(R.styleable.RounderCornerProgressButton_focused_background_border_width, DefaultFocusedBackgroundBorderWidth);
        mPressedBackgroundBorderWidth = (int) a.getDimension(R.styleable.RounderCornerProgressButton_pressed_background_border_width, DefaultPressedBackgroundBorderWidth);
        mDisabledBackgroundBorderWidth = (int) a.getDimension(R.styleable.RounderCornerProgressButton_disabled_background_border_width, DefaultDisabledBackgroundBorderWidth);

        mProgressColor = a.getColor(R.styleable.RounderCornerProgressButton_progress_color, DefaultProgressColor);
        // With no attribute, the progress border uses the progress colour, so it blends
        // with the fill.
        mProgressBorderColor = a.getColor(R.styleable.RounderCornerProgressButton_progress_border_color, mProgressColor);
        mProgressBorderWith = mNormalBackgroundBorderWidth;// default value.

        mRadius = (int) a.getDimension(R.styleable.RounderCornerProgressButton_radius, DefaultRadius);
        mTextColor = a.getColor(R.styleable.RounderCornerProgressButton_text_color, DefaultTextColor);
        // getDimension already yields pixels, which is why initTextViewContianer applies this with
        // COMPLEX_UNIT_PX.
        mTextSize = (int) a.getDimension(R.styleable.RounderCornerProgressButton_text_size, DefaultTextSize);
        mText = a.getString(R.styleable.RounderCornerProgressButton_text);
    }



    /**
     * Order matters: setupRootContainerBackground reads mRootChildView, so the inner container
     * must exist first, and the children are attached last, after both are fully configured.
     */
    private void initializeProgressButton() {
        // configure the root container itself
        initContainer();

        // init root child view as the Middle-View
        mRootChildView = initRootChildContainer();

        // init TextView , children view of middle view
        mTextView = initTextViewContianer();

        // init ProgressBar , children view of middle view
        mProgressBar = initProgressBarContainer();

        // set default's background for middle View (rootChildView).
        setupRootContainerBackground(false);

        // release all sub-views of the root container
        removeAllViews();

        // Together with removeAllViews above this leaves both containers empty, so the two
        // children land at fixed indexes 0 and 1.
        mRootChildView.removeAllViews();

        // progress bar below, text above
        mRootChildView.addView(mProgressBar, 0);
        mRootChildView.addView(mTextView, 1);

        // put the middle view into root container.
        addView(mRootChildView);
    }

    /**
     * Clickable and focusable so the outer view takes touch and focus; it wraps its content by
     * default.
     */
    private void initContainer() {
        final LayoutParams containerParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(containerParams);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Fills the outer view, so its background defines the button's visible shape.
     */
    private FrameLayout initRootChildContainer() {
        FrameLayout rootChild = new FrameLayout(mContext);
        final LayoutParams containerParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootChild.setLayoutParams(containerParams);
        return rootChild;
    }

    /**
     * Single line with end ellipsis keeps long text inside the button; margins are a quarter of
     * the radius, e.g. radius 40 gives 10 px on each side, keeping text clear of the rounded ends.
     */
    private TextView initTextViewContianer() {
        final TextView textView = new TextView(mContext);
        textView.setText(mText);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize); // px
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams layoutParam =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        // just set left and right margin as padding size.
        layoutParam.leftMargin = mRadius / 4;
        layoutParam.rightMargin = mRadius / 4;
        textView.setLayoutParams(layoutParam);
        return textView;
    }

    /**
     * The layers are tagged with the standard background, secondaryProgress and progress ids so
     * ProgressBar can find them; it drives both ClipDrawables by level, revealing them from the
     * start edge. Example: progress 30 of max 100 shows the left 30 percent of the rounded fill.
     * Background and secondary layers are transparent, so only the progress layer shows.
     */
    private ProgressBar initProgressBarContainer() {
        ProgressBar progressBar =
                new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);


        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.TRANSPARENT);
        bgDrawable.setCornerRadius(mRadius);

        GradientDrawable secondaryDrawable = new GradientDrawable();
        secondaryDrawable.setColor(Color.TRANSPARENT);
        secondaryDrawable.setCornerRadius(mRadius);
        ClipDrawable secondaryClipDrawable = new ClipDrawable(secondaryDrawable, Gravity.START, ClipDrawable.HORIZONTAL);


        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setColor(mProgressColor);
        progressDrawable.setCornerRadius(mRadius);
        // The width equals the normal border width, so the fill's edge has the same thickness as
        // the container border.
        progressDrawable.setStroke(mProgressBorderWith, mProgressBorderColor);
        ClipDrawable progressClipDrawable = new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);


        Drawable[] progressDrawables = new Drawable[]{bgDrawable, secondaryClipDrawable, progressClipDrawable};
        LayerDrawable progressLayerDrawable = new LayerDrawable(progressDrawables);
        progressLayerDrawable.setId(0, android.R.id.background);
        progressLayerDrawable.setId(1, android.R.id.secondaryProgress);
        progressLayerDrawable.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(progressLayerDrawable);

        // With max 100, setProgress takes a percentage; ProgressBar clamps values outside 0 to
        // 100.
        progressBar.setMax(100);

        LayoutParams layoutParam =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progressBar.setLayoutParams(layoutParam);
        progressBar.setProgress(0);


        return progressBar;
    }

    /**
     * Builds the requested background once, then assigns it only if the inner container does not
     * already show it. A StateListDrawable uses its first matching entry and an empty state set
     * matches everything, so pressed must come before focused and the default must be last.
     */
    private void setupRootContainerBackground(boolean clear) {
        if (clear && mClearRootContainerBG == null) {
            mClearRootContainerBG = new StateListDrawable();
            ColorDrawable clearBgDrawable = new ColorDrawable(Color.TRANSPARENT);
            mClearRootContainerBG.addState(new int[]{}, clearBgDrawable);
        } else if (!clear && mNormalRootContainerBG == null) {
            mNormalRootContainerBG = new StateListDrawable();

            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setCornerRadius(mRadius);
            normalDrawable.setColor(mNormalBackgroundColor);
            normalDrawable.setStroke(mNormalBackgroundBorderWidth, mNormalBackgroundBorderColor);

            GradientDrawable focusDrawable = new GradientDrawable();
            focusDrawable.setCornerRadius(mRadius);
            focusDrawable.setColor(mFocusBackgroundColor);
            focusDrawable.setStroke(mFocusedBackgroundBorderWidth, mFocusedBackgroundBorderColor);

            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setCornerRadius(mRadius);
            pressedDrawable.setColor(mPressedBackgroundColor);
            pressedDrawable.setStroke(mPressedBackgroundBorderWidth, mPressedBackgroundBorderColor);

            mNormalRootContainerBG.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            mNormalRootContainerBG.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
            mNormalRootContainerBG.addState(new int[]{}, normalDrawable);
        }

        if (clear && mRootChildView.getBackground() != mClearRootContainerBG)
            mRootChildView.setBackground(mClearRootContainerBG);
        else if (!clear && mRootChildView.getBackground() != mNormalRootContainerBG)
            mRootChildView.setBackground(mNormalRootContainerBG);
    }


    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }


    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     * Resolves the text through resources, so an unknown id throws Resources.NotFoundException.
     */
    public void setText(int resid) {
        mTextView.setText(getContext().getResources().getText(resid));
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     * Progress is reset first so the transparent background shows no leftover fill.
     */
    public void clearBackground() {
        mProgressBar.setProgress(0);
        setupRootContainerBackground(true);
    }

    /**
     * Only the cached styled background comes back; progress is not restored.
     */
    public void restoreBackground() {
        setupRootContainerBackground(false);
    }

    /**
     * Keeps RGB and halves alpha. The unsigned shift is needed because colours with alpha above
     * 127 are negative ints: 0xFFFFFFFF >>> 24 is 255, halved to 127, giving 0x7FFFFFFF, whereas
     * >> 24 would give -1.
     */
    private int halfPressedBackgroundBorderColor(int color) {
        int alpha = (color >>> 24);
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return Color.argb(alpha / 2, red, green, blue);
    }

}
