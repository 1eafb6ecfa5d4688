/*
 * Shows a looping, automatically advancing image banner: a ViewPager found by the id in the
 * banner_pager attribute, plus a row of dot indicators. onFinishInflate wires up the pager, the
 * indicator row and the AutoPlayer, so it must run before setSource, play, pause or
 * setTimeInterval. setSource builds the dots, hands the list to the inner adapter and installs a
 * fixed-duration scroller. The adapter reports a huge count and maps positions back by modulo, so
 * the player's step of one page keeps wrapping through the content. Touch handling pauses rotation
 * while a finger is down and lets the parent take mostly vertical drags.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.android.volley.toolbox.NetworkImageView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.datamodel.StoreImageLoaderCreator;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBannerInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.views.NoContinuousClickListener;
import com.tencent.tws.assistant.support.v4.view.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

import qrom.component.log.QRomLog;

public class Banner extends RelativeLayout {
    private static final String TAG = "Banner";

    protected int mTimeInterval = 3000; // 轮播时间间隔
    protected int mScroolSpeed = 1000; // 翻页滚动时长
    protected int mIdForViewPager;

    public interface BannerItemClickListener {
        void onBannerItemClicked(StoreBannerInfo storeBannerInfo);
    }

    private AutoPlayer mAutoPlayer;
    private InnerAdapter mBannerAdapter = new InnerAdapter();
    private BannerItemClickListener mBannerItemClickListener;
    private OnClickListener mClickItemListener;

    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private OnTouchListener mViewPagerOnTouchListener;

    private ViewPager mViewPager;

    Context mCtx = null;
    private float xDown;
    private float xMove;
    private float yDown;
    private float yMove;

    public Banner(Context context) {
        this(context, null);
        mCtx = context;
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each page view carries its StoreBannerInfo as its tag, set in InnerAdapter.getView. That
        // tag is cast back here and passed to the external listener.
        mClickItemListener = new NoContinuousClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mBannerItemClickListener == null) {
                    QRomLog.i(TAG, "NO BannerItemClickListener , no dispatch event !! ");
                } else {
                    mBannerItemClickListener.onBannerItemClicked((StoreBannerInfo) v.getTag());
                }
            }
        };
        mCtx = context;
        final TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.Banner, 0,
                0);
        if (typedArr != null) {
            // 0: ViewPager 的 id, 1: 轮播时间间隔, 2: 翻页滚动时长
            if (typedArr.hasValue(R.styleable.Banner_banner_pager)) {
                mIdForViewPager = typedArr.getResourceId(R.styleable.Banner_banner_pager, 0);
            }

            if (typedArr.hasValue(R.styleable.Banner_banner_scroll_speed)) {
                mScroolSpeed = typedArr.getInt(R.styleable.Banner_banner_scroll_speed,
                        mScroolSpeed);
            }

            // This is read without a hasValue check because getInt falls back to the current 3000
            // ms default. The value reaches the player only in initData.
            mTimeInterval = typedArr.getInt(R.styleable.Banner_banner_time_interval,
                    mTimeInterval);
            typedArr.recycle();
        }
    }

    private void initData() {
        // This needs mViewPager, so it runs from onFinishInflate. The player takes the interval
        // once here, and later changes go through setTimeInterval.
        mViewPager.setAdapter(mBannerAdapter);
        mAutoPlayer = new AutoPlayer(mPlayable);
        mAutoPlayer.setTimeInterval(mTimeInterval);
    }

    public void setBannerItemClickListener(BannerItemClickListener onBannerItemClickListener) {
        mBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The gesture is claimed on down, so a scrolling parent cannot take the first moves
            // before the drag angle is known.
            xDown = ev.getX();
            yDown = ev.getY();
            // 禁止父控件拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
            break;

        case MotionEvent.ACTION_MOVE:
            xMove = ev.getX();
            yMove = ev.getY();
            // The drag angle decides who owns the gesture. A drag of dx 10, dy 40 gives about 76
            // degrees, which is above 70, so the parent may intercept and scroll vertically. A
            // drag of dx 30, dy 10 gives about 18 degrees, so the banner keeps the gesture.
            int distanceX = (int) (xMove - xDown);
            int distanceY = (int) (yMove - yDown);
            // 接近竖直方向
            if (getTrackerAngle(distanceX, distanceY) > 70) {
                // 事件交与父控件后续处理
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // 自己处理手势，父控件不要干扰
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            break;

        default:
            break;

        }
        // Interception itself is left to RelativeLayout; this method only controls whether the
        // parent may intercept.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (mAutoPlayer != null) {
                // Pausing on every down stops the pager from flipping under the finger.
                mAutoPlayer.pause();
            }

            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Lifting the finger gives interception back to the parent and restarts rotation.
            // Because resume re-runs play, the next automatic flip comes a full interval after
            // release.
            getParent().requestDisallowInterceptTouchEvent(false);
            if (mAutoPlayer != null) {
                mAutoPlayer.resume();
            }
            break;

        default:
            break;
        }

        if (mViewPagerOnTouchListener != null) {
            // The external listener sees every event, with the Banner as source, before the
            // children do. Its return value is ignored, so it cannot consume events.
            mViewPagerOnTouchListener.onTouch(this, ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setViewPagerOnTouchListener(OnTouchListener onTouchListener) {
        mViewPagerOnTouchListener = onTouchListener;
    }

    private ImageView imageView;
    private ImageView[] imageViews;
    private LinearLayout indicatorGroup;

    @Override
    protected void onFinishInflate() {
        // The pager id comes from the banner_pager attribute read in the constructor. The
        // indicator row uses the fixed id viewIndicator from the layout.
        mViewPager = (ViewPager) findViewById(mIdForViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }

                // The highlighted dot is worked out from the pager's current item, not from the
                // position argument.
                if (imageViews != null && imageViews.length > 1) {

                    for (int i = 0; i < imageViews.length; i++) {
                        // Uses the same modulo as the adapter, e.g. 3 dots and item 7 highlight
                        // dot 1. This runs only with at least 2 dots, because initIndicator builds
                        // none below 2.
                        if (i == mViewPager.getCurrentItem() % imageViews.length) {
                            imageViews[i]
                                    .setBackgroundResource(R.drawable.page_indicator_focused);
                        } else {
                            imageViews[i].setBackgroundResource(R.drawable.page_indicator);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        indicatorGroup = (LinearLayout) findViewById(R.id.viewIndicator);
        indicatorGroup.setVisibility(View.VISIBLE);

        initData();
    }

    public void setTimeInterval(int timeInterval) {
        // This goes straight to the player and leaves mTimeInterval unchanged. It needs
        // onFinishInflate to have created the player.
        mAutoPlayer.setTimeInterval(timeInterval);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 4 dp at density
        // 2.0 gives 8.5, stored as 8, and 12 dp at density 3.0 gives 36.5, stored as 36.
        return (int) (dpValue * scale + 0.5f);
    }

    public void initIndicator(int indicatorNum) {
        // The children are a 12 dp spacer, then for each dot a 4 dp square dot followed by another
        // 12 dp spacer, so 3 dots give 7 children. With fewer than 2 items the row is left empty.
        indicatorGroup.removeAllViews();
        if (indicatorNum >= 2) {
            // 新建一个显示器，按照轮播图片的多少建立
            imageViews = new ImageView[indicatorNum];
            // 新建一个imageview

            imageView = new ImageView(mCtx);

            int indicatorWidth = dip2px(mCtx, 4);
            int indicatorMarginLeftAndRight = dip2px(mCtx, 12);

            LayoutParams layoutParams = new LayoutParams(
                    indicatorMarginLeftAndRight, indicatorWidth);
            imageView.setLayoutParams(layoutParams);
            indicatorGroup.addView(imageView);

            for (int i = 0; i < indicatorNum; i++) {
                // 把这个imageview加入到数组
                imageView = new ImageView(mCtx);
                indicatorWidth = dip2px(mCtx, 4);

                layoutParams = new LayoutParams(indicatorWidth,

                indicatorWidth);
                imageView.setLayoutParams(layoutParams);
                imageViews[i] = imageView;

                // The first dot starts highlighted; onPageSelected moves the highlight afterwards.
                if (i == 0) {
                    imageViews[i]
                            .setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator);
                }

                indicatorGroup.addView(imageViews[i]);

                imageView = new ImageView(mCtx);
                indicatorMarginLeftAndRight = dip2px(mCtx, 12);

                layoutParams = new LayoutParams(indicatorMarginLeftAndRight,
                        indicatorWidth);
                imageView.setLayoutParams(layoutParams);
                indicatorGroup.addView(imageView);
            }
        }
    }

    public void setSource(List<StoreBannerInfo> fileList) {
        // fileList must not be null. The dots are rebuilt before the adapter is notified, and each
        // call installs a fresh scroller. The pager's current item is not reset here.
        initIndicator(fileList.size());
        mBannerAdapter.setData(fileList);
        mBannerAdapter.notifyDataSetChanged();
        setScrollSpeed();
    }

    public void play() {
        mAutoPlayer.play();
    }

    public void pause() {
        mAutoPlayer.pause();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private AutoPlayer.Playable mPlayable = new AutoPlayer.Playable() {

        @Override
        public void playNext() {
            // This always steps one page forward with smooth scrolling. With two or more items the
            // adapter count is Integer.MAX_VALUE, so the steps practically never run out, and the
            // modulo mapping wraps the content.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }

        @Override
        public int getTotal() {
            // This returns 0, 1 or Integer.MAX_VALUE, so the player rotates only when at least two
            // items exist.
            return mBannerAdapter.getCount();
        }

        @Override
        public int getCurrent() {
            return mViewPager.getCurrentItem();
        }

    };

    /**
     * Taking absolute values folds every drag into 0 to 90 degrees, with 0 horizontal and 90
     * vertical. No movement gives atan2(0, 0) = 0, which counts as horizontal.
     */
    private double getTrackerAngle(int xDistance, int yDistance) {
        double x = Math.abs(xDistance);
        double y = Math.abs(yDistance);
        // 计算 Y/X 的反正切值，换算为角度
        return Math.atan2(y, x) / Math.PI * 180;
    }

    private class InnerAdapter extends BannerAdapter {

        /**
         * setData stores the caller's list reference, not a copy.
         */
        private List<StoreBannerInfo> mDataList;

        public void setData(List<StoreBannerInfo> list) {
            mDataList = list;
        }

        public StoreBannerInfo getItem(int position) {
            // Virtual positions map back to real items by modulo; with 5 items, position 12 gives
            // item 2.
            return null == mDataList ? null : mDataList.get(getPositionForIndicator(position));
        }

        @Override
        public int getPositionForIndicator(int position) {
            // An absent or empty list maps every position to 0 instead of dividing by zero.
            return null == mDataList || 0 == mDataList.size() ? 0 : position % mDataList.size();
        }

        @Override
        public View getView(LayoutInflater mInflater, int position) {

            // A new view is inflated on every call. The item's info goes into the view's tag so
            // the shared click listener can read it.
            View view = mInflater.inflate(R.layout.banner_item, null);
            StoreBannerInfo info = this.getItem(position);
            NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.banner_item_image);
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Spaces in the picture URL are percent-encoded before the image is loaded through the
            // shared image loader.
            imageView.setImageUrl(info.getPicUrl().replaceAll(" ", "%20"), StoreImageLoaderCreator
                    .getInstance().getImageloader());
            imageView.setDefaultImageResId(R.drawable.store_banner_default_icon);
            view.setTag(info);
            view.setOnClickListener(mClickItemListener);
            return view;
        }

        // 只有一张时不循环，多张时用极大数量实现无限轮播
        public int getCount() {
            if (null == mDataList || mDataList.isEmpty()) {
                return 0;
            }
            return mDataList.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

    }

    /**
     * Replaces whatever duration the pager asks for with scrollSpeed milliseconds, so every
     * animated page change takes the same time.
     */
    public class FixedSpeedScroller extends Scroller {

        private int scrollSpeed = 1000;

        public FixedSpeedScroller(Context context, Interpolator interpolator,
                int scrollSpeed) {
            super(context);
            this.scrollSpeed = scrollSpeed;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollSpeed);
        }
    }

    // 通过反射替换 ViewPager 的 Scroller，固定翻页时长
    private void setScrollSpeed() {
        try {
            // This uses reflection on the private mScroller field. If that fails, the exception is
            // only printed and the pager keeps its own scroller and timing.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            AccelerateDecelerateInterpolator accInterpolator = new AccelerateDecelerateInterpolator();
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getContext(),
                    accInterpolator, mScroolSpeed);
            mField.set(mViewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility values other than the three known ones are logged with an empty name.
        String s = "";
        switch (visibility) {
            case View.VISIBLE:
                s = "VISIBLE";
                break;
            case View.GONE:
                s = "GONE";
                break;
            case View.INVISIBLE:
                s = "INVISIBLE";
                break;
        }
        QRomLog.i(TAG, "Banner onVisibilityChanged , visibility :" + s);
    }
}
