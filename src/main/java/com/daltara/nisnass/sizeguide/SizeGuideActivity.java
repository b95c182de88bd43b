/*
 * Hosts the size guide screen: createIntent stores the page URL as an extra, and createFragment
 * hands that same extra to a SizeGuideFragment. Its presenter calls closeActivity when a
 * SizeGuideCloseEvent arrives.
 */
package com.daltara.nisnass.sizeguide;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.sizeguide.ui.SizeGuideFragment;

public class SizeGuideActivity extends BaseActivity<SizeGuideActivityView, SizeGuideActivityPresenter> implements SizeGuideActivityView {

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, SizeGuideActivity.class);
        // The key must match the one checked in createFragment.
        intent.putExtra("sizeGuideUrl", url);
        return intent;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    protected Fragment createFragment() {
        if (getExtras().containsKey("sizeGuideUrl")) {
            return SizeGuideFragment.newInstance(getExtras().getString("sizeGuideUrl"));
        }
        // With no URL extra, no fragment is created.
        return null;
    }

    // Skipped on API level 26.
    @Override
    protected void lockPortraitIfNeeded() {
        // On every other API level the base class behaviour runs unchanged.
        if (Build.VERSION.SDK_INT != 26) {
            super.lockPortraitIfNeeded();
        }
    }
}
