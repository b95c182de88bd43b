/*
 * Hosts the product detail screen: it picks the product fragment from its launch extras and from
 * the new-PDP flag on the injected ProductDetailsManager, then carries out the navigation that
 * PdpPresenter requests through PdpView. Follow-up screens are added as fragments, while other
 * products and the full-screen image viewer start as activities. The viewer's chosen image index
 * comes back through onActivityResult and is handed to the presenter.
 */
package com.daltara.nisnass.pdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.sendemail.ui.SendEmailFragment;

import com.daltara.nisnass.R;
import com.daltara.nisnass.cart.CartFragment;
import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.core.util.UpdateStoreIntents;
import com.daltara.nisnass.fullscreenimageviewer.FullScreenImageViewerActivity;
import com.daltara.nisnass.pdp.model.ui.PdpUIModel;
import com.daltara.nisnass.pdp.tag.PdpItemTag;
import com.daltara.nisnass.pdp.tag.PdpTextHolder;
import com.daltara.nisnass.pdp.ui.PdpFragment;
import com.daltara.nisnass.pdp.ui.PdpFragmentNew;
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel;

import java.util.List;

public class PdpActivity extends BaseActivity<PdpView, PdpPresenter> implements PdpView {

    /**
     * createFragment and showFullScreenImages both read this, so PdpActivityInjector must set it
     * before either of them runs.
     */
    ProductDetailsManager navigator;

    @Override
    protected Fragment createFragment() {
        // A UI model extra wins over a SKU extra when both are present; with neither, null is
        // returned.
        if (getExtras().containsKey("UI_MODEL"))
            if (navigator.isNewPdpEnabled())
                return PdpFragmentNew.newInstance((PdpUIModel) getExtras().getParcelable("UI_MODEL"));
            else
                return PdpFragment.createWithModel((PdpUIModel) getExtras().getParcelable("UI_MODEL"));

        if (getExtras().containsKey("SKU"))
            if (navigator.isNewPdpEnabled())
                return PdpFragmentNew.newInstance(getExtras().getString("SKU"));
            else
                return PdpFragment.createWithSku(getExtras().getString("SKU"));

        return null;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Only RESULT_OK is forwarded, and a missing index falls back to position 0.
        if (resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("selectedItem", 0);
            getPresenter().selectItem(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches both startActivityForResult calls in showFullScreenImages.
        if (requestCode == 1) {
            onActivityReenter(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly rather than first popping any added fragment.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces queued fragment transactions to run now instead of later on the main loop.
        getSupportFragmentManager().executePendingTransactions();
    }

    public static Intent createSkuIntent(Context context, String sku) {
        Intent intent = new Intent(context, PdpActivity.class);
        intent.putExtra("SKU", sku);
        return intent;
    }

    public static Intent createModelIntent(Context context, PdpUIModel model) {
        Intent intent = new Intent(context, PdpActivity.class);
        intent.putExtra("UI_MODEL", model);
        return intent;
    }

    @Override
    public void showPdp(PdpItemTag pdpItemTag) {
        String sku = pdpItemTag.getName();
        PdpUIModel uiModel = pdpItemTag.getUiModel();
        // A tag with a UI model opens from that model; otherwise the tag's name is sent as the
        // SKU.
        Intent intent = uiModel == null ? createSkuIntent(this, sku) : createModelIntent(this, uiModel);
        startProductTransition(intent, pdpItemTag.getView());
    }

    @Override
    public void showContactUs(PdpTextHolder pdpItemTag) {
        // The holder's text is used as the SKU for the email form.
        addFragment(SendEmailFragment.newInstanceWithSku(pdpItemTag.getText()));
    }

    @Override
    public void openCart() {
        addFragment(CartFragment.newInstance());
    }

    @Override
    public void showFullScreenImages(List<ImageViewerPagerItemModel> items, int position) {
        Intent intent = FullScreenImageViewerActivity.createIntent(this, items, position);
        if (navigator.isNewPdpEnabled()) {
            // The new page gets no transition options and no animation override.
            startActivityForResult(intent, 1);
        } else {
            // Shared-element transition from the image pager
            View view = findViewById(R.id.fragmentPdpImageViewer);
            Bundle options = UpdateStoreIntents.transitionOptions(view, this);
            startActivityForResult(intent, 1, options);
            // Zero animations suppress the default window animation, so only the transition from
            // the options plays.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onPriceMatchSuccess() {
        // Reached when a SendEmailState reports sending; the top back-stack entry is popped before
        // the message shows.
        getSupportFragmentManager().popBackStack();
        showWarning(getString(R.string.price_match_success_msg));

    }

    @Override
    public void openRemoteContent(String title, String url) {
        addFragment(RemoteContentFragment.newInstance(title, url));
    }
}
