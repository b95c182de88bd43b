/*
 * Builds material tabs from a list of tab UI models, each with a custom text view styled by
 * selection state and the model's bold flag, and reports user selections with the matching model.
 * A tab's model is found by the tab's position, so tabs and models must stay in the same order.
 * Rebuilds and programmatic selection detach this layout's own listener first.
 */
package com.daltara.nisnass.ui.views.nisnasstablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.daltara.android.common.ui.typography.ResourceUtils;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class NisnassTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    private List<NisnassTabUIModel> tabModels;


    /**
     * True only when both lists are non-empty, equal in size and each position holds the same
     * category; an empty current or new list always forces a rebuild. indexOf gives the first
     * equal element's position, so a duplicate model is compared at the earlier index.
     */
    private boolean isSameTabList(List<NisnassTabUIModel> newList) {
        if (!CollectionUtils.isEmpty(tabModels) && !CollectionUtils.isEmpty(newList)) {
            if (newList.size() == tabModels.size()) {
                for (NisnassTabUIModel model : tabModels) {
                    NisnassTabUIModel other = newList.get(tabModels.indexOf(model));
                    if (!other.isSameCategory(model)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void setTabs(List<NisnassTabUIModel> tabModels) {
        // An identical category list leaves the existing tabs, selection and listener untouched.
        if(isSameTabList(tabModels)) { return; }
        removeAllTabs();
        // Detaching first keeps tab removal, re-adding and the initial selection from invoking the
        // callback.
        removeOnTabSelectedListener(this);

        this.tabModels = tabModels;
        Tab selectedTab = null;
        String bgColor = "";
        for (NisnassTabUIModel model : tabModels) {
            Tab tab = newTab();
            tab.setTag(model.getIdentifier());
            if (model.isSelected()) {
                tab.setCustomView(createTabView(true, model));
                selectedTab = tab;
            } else {
                tab.setCustomView(createTabView(false, model));
            }
            addTab(tab);
            // Overwritten on every pass, so the layout background ends up as the last model's
            // color.
            bgColor = model.getBackgroundColor();
        }

        if (selectedTab != null) {
            Tab finalSelectedTab = selectedTab;
            // Selection waits for a posted runnable; if the tabs were rebuilt in the meantime,
            // this stale tab no longer sits at its position and the runnable exits without
            // selecting or re-attaching.
            post(() -> {
                if (getTabAt(finalSelectedTab.getPosition()) != finalSelectedTab) {
                    return;
                }
                finalSelectedTab.select();
                addOnTabSelectedListener(this);
            });
        } else {
            addOnTabSelectedListener(this);
        }

        setBackgroundColor(ResourceUtils.parseColorOrDefault(bgColor, Color.WHITE));
    }

    @Override
    public void onTabSelected(Tab tab) {
        updateTabStyle(true, tab);

        // pass listener to listen to selection of a tab
        if (selectionListener != null) {
            int index = tab.getPosition();
            // Skips the callback when the tab is not in a layout (-1) or its index has no matching
            // model.
            if (index != -1 && index < tabModels.size()) {
                selectionListener.onTabModelSelected(tabModels.get(index));
            }
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        updateTabStyle(false, tab);
    }

    @Override
    public void onTabReselected(Tab tab) {
        // not used
    }

    private OnTabModelSelectedListener selectionListener;

    public interface OnTabModelSelectedListener {
        void onTabModelSelected(NisnassTabUIModel model);
    }

    public void setCallback(OnTabModelSelectedListener listener) {
        this.selectionListener = listener;
    }

    public NisnassTabLayout(Context context) {
        this(context, null);
    }

    public NisnassTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NisnassTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void selectTab(NisnassTabUIModel model) {
        if (model != null) {
            // While the listener is detached, selection here never reaches the callback, so every
            // tab's style is applied directly in the loop.
            removeOnTabSelectedListener(this);
            for (int i = 0; i < getTabCount(); i++) {
                Tab tab = getTabAt(i);
                // Matches against the tag set from getIdentifier in setTabs.
                if (tab.getTag().equals(model.getIdentifier())) {
                    updateTabStyle(true, tab);
                    tab.select();
                } else {
                    updateTabStyle(false, tab);
                }
            }
            addOnTabSelectedListener(this);
        }
    }

    /**
     * Selected tabs are bold, and unselected ones are bold only if the model says so; the text
     * color comes from the model, falling back to black.
     */
    private TextView createTabView(boolean isSelected, NisnassTabUIModel tabModel) {
        TextView textView = new TextView(getContext());
        textView.setText(tabModel.getName());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ResourceUtils.parseColorOrDefault(tabModel.getTextColor(), Color.BLACK));
        if (isSelected) {
            TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Bold_Standard);
        } else {
            if (tabModel.isBold()) {
                TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Bold_Standard);
            } else {
                TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Regular_Standard);
            }
        }
        return textView;
    }

    /**
     * Restyles a tab's text using the model at the tab's position; the text color set at creation
     * is left unchanged.
     */
    private void updateTabStyle(boolean isSelected, Tab tab) {
        int index = tab.getPosition();
        NisnassTabUIModel tabModel = tabModels.get(index);
        TextView textView = (TextView) tab.getCustomView();
        if (isSelected) {
            TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Bold_Standard);
        } else {
            if (tabModel.isBold()) {
                TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Bold_Standard);
            } else {
                TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Regular_Standard);
            }
        }
    }
}
