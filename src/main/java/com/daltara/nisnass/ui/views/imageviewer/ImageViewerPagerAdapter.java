/*
 * Feeds image pages to a ViewPager, creating one item view per model and using the view itself as
 * its page key. Taps on a page go to the click listener. Only the page at the initial position
 * reports its pre-draw, which is passed on to the ready listener.
 */
package com.daltara.nisnass.ui.views.imageviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.daltara.nisnass.pdp.ZoomyProvider;

import java.util.List;

/**
 * An adapter used by the ViewPager to add {@link com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItem}
 */
public class ImageViewerPagerAdapter extends PagerAdapter implements
        ImageViewerPagerItem.OnImageTapListener,
        ImageViewerPagerItem.PreDrawCallback {

    private List<ImageViewerPagerItemModel> items;
    private ImageViewerClickListener clickListener;
    private ImageViewerReadyListener readyListener;
    private int initialPosition = 0;
    private ZoomyProvider zoomyProvider;

    public ImageViewerPagerAdapter(List<ImageViewerPagerItemModel> items, ImageViewerClickListener clickListener, int initialPosition) {
        this.items = items;
        this.clickListener = clickListener;
        this.initialPosition = initialPosition;
    }

    public void setItems(List<ImageViewerPagerItemModel> items) {
        this.items = items;
        // Because getItemPosition always returns POSITION_NONE, this notification makes the
        // ViewPager destroy and recreate every page from the new list.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageViewerPagerItem itemView = new ImageViewerPagerItem(container.getContext());
        // The provider and the ready-listener flag are read at creation, so setting them
        // afterwards only affects pages instantiated later.
        itemView.setZoomyProvider(zoomyProvider);
        itemView.bind(items.get(position), readyListener != null);
        itemView.setCallback(this);
        itemView.setTag(position);

        // Other pages get no pre-draw callback, so onPreDraw is driven solely by the page at
        // initialPosition.
        if (position == initialPosition) {
            itemView.setPreDrawCallback(this);
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void onImageTap(ImageView view, ImageViewerPagerItemModel item) {
        if (clickListener != null) {
            clickListener.onImageClicked(view, item);
        }
    }

    @Override
    public void onPreDraw() {
        if (readyListener != null) {
            readyListener.onReady();
        }
    }

    public void setReadyListener(ImageViewerReadyListener listener) {
        this.readyListener = listener;
    }

    public void setZoomyProvider(ZoomyProvider zoomyProvider) {
        this.zoomyProvider = zoomyProvider;
    }
}
