/*
 * Shows the images in a full-screen image viewer that starts at the given position. newInstance
 * stores the list and the start index in the fragment arguments, and onViewCreated reads them
 * back. When refresh is called, the presenter posts the viewer's current position, and the
 * activity's presenter receives it.
 */
package com.daltara.nisnass.fullscreenimageviewer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.daltara.nisnass.R;
import com.daltara.nisnass.core.Refreshable;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.ui.views.imageviewer.ImageViewer;
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel;

import java.util.ArrayList;

/**
 * The images in a full screen pager; going back hands the position shown to the activity.
 */
public class FullScreenImageViewerFragment extends BaseMvpFragment<FullscreenImageView, BackPressPresenter>
        implements FullscreenImageView, Refreshable {

    /**
     * Argument keys of this fragment's own bundle, separate from the activity's intent extras even
     * though the names are the same.
     */
    private static final String ITEMS_KEY = "items";
    private static final String POSITION_KEY = "position";

    private ImageViewer imageViewer;

    public static FullScreenImageViewerFragment newInstance(ArrayList<ImageViewerPagerItemModel> items, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ITEMS_KEY, items);
        bundle.putInt(POSITION_KEY, position);
        FullScreenImageViewerFragment fragment = new FullScreenImageViewerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Navigation createNavigation() {
        return NavigationBuilder.create(R.layout.fragment_fullscreen_image_viewer).disableToolbar();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as its own callback, so refresh receives the base class's
        // refresh calls and triggers the close.
        setBaseCallback(this);
        imageViewer = view.findViewById(R.id.imageViewer);
        // requireArguments throws if the fragment was not created through newInstance.
        Bundle arguments = requireArguments();
        ArrayList<ImageViewerPagerItemModel> items = arguments.getParcelableArrayList(ITEMS_KEY);
        imageViewer.showImages(arguments.getInt(POSITION_KEY), items, null, null);
    }

    @Override
    public int getImageId() {
        // The viewer's current position serves as the image id, so the result is an index into the
        // list that was passed in.
        return imageViewer.getSelectedItemPosition();
    }

    @Override
    public void refresh() {
        getPresenter().close();
    }
}
