/*
 * Shows a list of watch faces whose data lives in the WatchfaceDataProcessor singleton. getView
 * binds each row's icon, title and in-use marker, and stores two keyed tags on the row: a
 * ViewHolder and the row's WatchfaceInfo. The adapter is also every row's click listener. onClick
 * reads the WatchfaceInfo tag back, asks the processor to switch to that face, and on success
 * changes the row title. Because onClick trusts that tag, getView must refresh it whenever a
 * recycled row is bound to a different item.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.image.ImageLoaderCreator;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.WatchfaceInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.WatchfaceDataProcessor;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BtnClickUtils;

import qrom.component.log.QRomLog;

/**
 * Count and items are read from the WatchfaceDataProcessor singleton on every call, so the list
 * only updates after notifyDataSetChanged, for example through notifyDataChanged.
 */
public class WatchfaceAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "rick_Print:WatchfaceAdapter";
    /**
     * Used to inflate rows and to resolve drawables and colors, so it must stay valid while the
     * list is shown.
     */
    private Context mContext;


    public WatchfaceAdapter(Context context) {
        QRomLog.i(TAG, "WatchfaceAdapter");

        mContext = context;
    }


    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return WatchfaceDataProcessor.getInstance().getWatchfaceInfosSize();
    }


    @Override
    public WatchfaceInfo getItem(int position) {
        return WatchfaceDataProcessor.getInstance().getWatchfaceInfoItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its watch face when the
        // processor's list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        QRomLog.i(TAG, "getView：" + position);

        ViewHolder viewHolder = null;

        // This may be null; the placeholder branch further down handles that case.
        WatchfaceInfo itemData = getItem(position);

        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.watchface_item, null);
            viewHolder.image = (NetworkImageView) convertView.findViewById(R.id.watchface_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.wactchface_status);
            viewHolder.userCover = (ImageView) convertView.findViewById(R.id.watchface_in_use_flag_img);

            // Both tags use resource ids as keys, so they do not collide; onClick depends on the
            // id_tag_watch_info tag.
            convertView.setTag(R.id.id_tag_view_holder, viewHolder);
            convertView.setTag(R.id.id_tag_watch_info, itemData);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.id_tag_view_holder);
            WatchfaceInfo itemDataTmp = (WatchfaceInfo) convertView.getTag(R.id.id_tag_watch_info);

            // A recycled row without an info tag gets the current item, so a click on it still
            // resolves to a watch face.
            if (null == itemDataTmp) {
                QRomLog.i(TAG, "tag 是：null");
                convertView.setTag(R.id.id_tag_watch_info, itemData);
            } else {
                // Items are compared by id. For example, a row tagged with id 3 that is reused for
                // a position holding id 7 is retagged with id 7. A matching id keeps the existing
                // object, and a null itemData leaves the previous tag in place.
                if (null != itemData && itemDataTmp.getId() != itemData.getId()) {
                    QRomLog.i(TAG, "tag 是：" + itemDataTmp.getName() + " 当前pos的是：" + itemData.getName());
                    QRomLog.i(TAG, "itemDataTmp.getId" + itemDataTmp.getId() + "itemData.getId" + itemData.getId());

                    convertView.setTag(R.id.id_tag_watch_info, itemData);
                }
            }
        }

        // Each row routes clicks to this adapter, which tells rows apart only through their tags.
        convertView.setOnClickListener(this);

        QRomLog.i(TAG, "getView - set itemData is " + itemData);
        // With no item or an empty name, the row shows a launcher icon and fixed text, and
        // viewHolder.id keeps its previous value.
        if (null == itemData || TextUtils.isEmpty(itemData.getName())) {

            QRomLog.d(TAG, "itemData is null--");
            viewHolder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_launcher));
            viewHolder.title.setText("Test");
        } else {
            // Both outcomes of isEffectiveName pick the icon by the same rule: the per-id default
            // when there is no URL, otherwise the server URL. Only the log text differs.
            if (itemData.isEffectiveName()) {
                QRomLog.d(TAG, "item Data is EffectiveName");
                if (TextUtils.isEmpty(itemData.getIconUrl())) {
                    QRomLog.d(TAG, "use default itemdata");
                    viewHolder.image.setDefaultImageResId(WatchfaceDataProcessor.getInstance().getDefaultIconDrawableId(itemData.getId()));
                    // Passing a null URL to NetworkImageView cancels any pending request and shows
                    // the default image. This keeps a recycled row from showing the previous
                    // item's picture.
                    viewHolder.image.setImageUrl(null, null);
                } else {
                    QRomLog.d(TAG, "use server itemdata");
                    viewHolder.image.setDefaultImageResId(R.drawable.ic_watchface_loading);
                    // Spaces are percent-encoded before loading, so "a b.png" becomes "a%20b.png".
                    // The loading drawable shows until the request completes.
                    viewHolder.image.setImageUrl(itemData.getIconUrl().replaceAll(" ", "%20"),
                    ImageLoaderCreator.getInstance().getImageloader());
                }
            } else {
                if (TextUtils.isEmpty(itemData.getIconUrl())) {
                    QRomLog.d(TAG, "use default item--");
                    QRomLog.d(TAG, "use default itemData.getId" + itemData.getId() + "positon is:" + position);
                    viewHolder.image.setDefaultImageResId(WatchfaceDataProcessor.getInstance().getDefaultIconDrawableId(itemData.getId()));
                    viewHolder.image.setImageUrl(null, null);
                } else {
                    QRomLog.d(TAG, "use server item--");
                    viewHolder.image.setDefaultImageResId(R.drawable.ic_watchface_loading);
                    viewHolder.image.setImageUrl(itemData.getIconUrl().replaceAll(" ", "%20"),
                    ImageLoaderCreator.getInstance().getImageloader());
                }
            }
            // Both branches set the text, the color and the cover visibility, so a recycled row
            // never keeps the in-use look of its earlier item.
            if (itemData.getIsUsed()) {
                viewHolder.title.setText(R.string.watchface_in_use);
                viewHolder.title.setTextColor(ContextCompat.getColor(mContext,R.color.tws_brand));
                viewHolder.userCover.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setText(itemData.getName());
                viewHolder.title.setTextColor(ContextCompat.getColor(mContext,R.color.my_action_bar_title_color));
                viewHolder.userCover.setVisibility(View.GONE);
            }
            viewHolder.id = itemData.getId();
        }

        return convertView;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder {

        public NetworkImageView image;
        public TextView title;
        public ImageView userCover;
        public int id;
    }


    @Override
    public void onClick(final View v) {

        // A fast repeated tap is dropped, so one click does not trigger two switch requests.
        if (BtnClickUtils.isFastDoubleClick()) {
            return;
        }

        // Redraws the rows from the processor's current data before the switch is requested.
        this.notifyDataSetChanged();

        // v is the clicked row, and getView keeps this tag in step with the item the row shows.
        WatchfaceInfo watchfaceInfo = (WatchfaceInfo) v.getTag(R.id.id_tag_watch_info);
        if (null == watchfaceInfo) {
            return;
        }

        // The title changes only when setHomePlate returns true. Posting to a Handler on the
        // calling thread runs the change after this click handling returns, and any later getView
        // for the row overwrites it.
        if (WatchfaceDataProcessor.getInstance().setHomePlate(watchfaceInfo.getId())) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ViewHolder viewHolder = (ViewHolder) v.getTag(R.id.id_tag_view_holder);
                    viewHolder.title.setText("正在切换");
                }
            });
        }
    }


}
