/*
 * Connects a CountryItemViewHolder to its inflated row: looks up the three views the holder needs,
 * failing if any is missing or of the wrong type, and routes clicks on the row root to
 * onCountryItemSelected. unbind reverses this and may be called only once.
 */
package com.daltara.nisnass.countryselection.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassFrameLayout;
import com.daltara.nisnass.ui.views.NisnassImageView;

public class CountryItemViewHolder_ViewBinding implements Unbinder {
    private CountryItemViewHolder target;

    private View itemRootView;

    @UiThread
    public CountryItemViewHolder_ViewBinding(final CountryItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.textViewCountry = Utils.findRequiredViewAsType(source, R.id.listItemCountrySelectionTextView, "field 'textViewCountry'", TextView.class);
        target.imageViewFlag = Utils.findRequiredViewAsType(source, R.id.listItemCountrySelectionImageView, "field 'imageViewFlag'", NisnassImageView.class);
        target.layoutImageBorder = Utils.findRequiredViewAsType(source, R.id.listItemCountrySelectionLayoutImage, "field 'layoutImageBorder'", NisnassFrameLayout.class);
        // The root view is kept so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.listItemCountrySelectionRoot, "method 'onCountryItemSelected'");
        itemRootView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
        // report the country twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCountryItemSelected();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryItemViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewCountry = null;
        target.imageViewFlag = null;
        target.layoutImageBorder = null;

        // The listener is removed because it holds target, and the view would otherwise keep the
        // holder reachable.
        itemRootView.setOnClickListener(null);
        itemRootView = null;
    }
}
