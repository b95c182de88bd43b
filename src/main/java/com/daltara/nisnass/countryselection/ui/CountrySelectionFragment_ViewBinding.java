/*
 * Connects a CountrySelectionFragment to its inflated layout: it looks up the recycler view, the
 * two layouts and the two language tabs, failing if any is missing or of the wrong type, and
 * routes tab clicks to onEnglishClicked and onArabicClicked. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.daltara.nisnass.countryselection.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassTextView;

public class CountrySelectionFragment_ViewBinding implements Unbinder {
    private CountrySelectionFragment target;

    private View englishView;
    private View arabicView;

    @UiThread
    public CountrySelectionFragment_ViewBinding(final CountrySelectionFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentCountrySelectionRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.fragmentCountrySelectionLinearLayoutHeader, "field 'linearLayoutHeader'", LinearLayout.class);
        target.linearLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragmentCountrySelectionLinearLayoutRoot, "field 'linearLayoutRoot'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the view is cast to
        // NisnassTextView for the field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.fragmentCountrySelectionTextViewEnglish, "field 'textViewEnglish' and method 'onEnglishClicked'");
        target.textViewEnglish = Utils.castView(view, R.id.fragmentCountrySelectionTextViewEnglish, "field 'textViewEnglish'", NisnassTextView.class);
        englishView = view;
        // Debounced so a rapid second tap does not run the language handler, and with it the list
        // rebuild, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEnglishClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragmentCountrySelectionTextViewArabic, "field 'textViewArabic' and method 'onArabicClicked'");
        target.textViewArabic = Utils.castView(view, R.id.fragmentCountrySelectionTextViewArabic, "field 'textViewArabic'", NisnassTextView.class);
        arabicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onArabicClicked();
            }
        });
    }

    /**
     * Clears the fields first and then the listeners; calling it again throws because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CountrySelectionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.linearLayoutHeader = null;
        target.linearLayoutRoot = null;
        target.textViewEnglish = null;
        target.textViewArabic = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, so the
        // views no longer keep it reachable.
        englishView.setOnClickListener(null);
        englishView = null;
        arabicView.setOnClickListener(null);
        arabicView = null;
    }
}
