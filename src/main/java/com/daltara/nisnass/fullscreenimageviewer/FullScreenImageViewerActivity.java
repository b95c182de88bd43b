/*
 * Opens a full-screen pager over a list of images at a given start position and closes with the
 * position it ended on. createIntent packs the images and the start index into the intent.
 * createFragment reads them back and hands them to FullScreenImageViewerFragment. The presenter
 * calls showImage when an ImagePosition event arrives, which ends the activity with that position
 * as its result.
 */
package com.daltara.nisnass.fullscreenimageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.fullscreenimageviewer.fragment.FullScreenImageViewerFragment;
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a product's images full screen; gives back the position of the image shown last.
 */
public class FullScreenImageViewerActivity
        extends BaseActivity<FullscreenImageViewerView, FullScreenImageViewerPresenter>
        implements FullscreenImageViewerView {

    private static final String ITEMS_KEY = "items";
    private static final String POSITION_KEY = "position";

    public static Intent createIntent(Context context, List<ImageViewerPagerItemModel> items, int position) {
        Intent intent = new Intent(context, FullScreenImageViewerActivity.class);
        // The list is copied into an ArrayList because the parcelable-list extra accepts only that
        // type, while callers may pass any List.
        intent.putParcelableArrayListExtra(ITEMS_KEY, new ArrayList<>(items));
        intent.putExtra(POSITION_KEY, position);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        ArrayList<ImageViewerPagerItemModel> items = getExtras().getParcelableArrayList(ITEMS_KEY);
        return FullScreenImageViewerFragment.newInstance(items, getExtras().getInt(POSITION_KEY));
    }

    @Override
    public void showImage(int position) {
        Intent data = new Intent();
        // The caller reads the final index from the result under "selectedItem". Setting RESULT_OK
        // and then calling finish closes the viewer and returns that index.
        data.putExtra("selectedItem", position);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
