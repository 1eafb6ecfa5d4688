// Stand-in for the host app's UI library: an ImageView drawn inside a circle.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleMaskImageView extends ImageView {

    private final Path mMask = new Path();

    public CircleMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMask.reset();
        mMask.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mMask);
        super.onDraw(canvas);
        canvas.restore();
    }
}
