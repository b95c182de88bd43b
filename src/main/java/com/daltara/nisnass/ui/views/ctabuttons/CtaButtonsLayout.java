/*
 * Shows up to three call-to-action buttons from CtaButtonUIModel data, styles each one from its
 * hex color strings and reports taps to a CtaButtonListener. setData picks a single row, a double
 * row or both, and bindButton applies text, colors, border and click handling to each button. The
 * click handler reads the listener at tap time, so setListener may come before or after setData.
 */
package com.daltara.nisnass.ui.views.ctabuttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.android.common.ui.typography.ResourceUtils;
import com.daltara.nisnass.R;
import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.ui.views.BannerCtaButton;
import com.daltara.nisnass.ui.views.NisnassLinearLayout;

import java.util.ArrayList;

public class CtaButtonsLayout extends NisnassLinearLayout {

    @BindView(R.id.layoutCtaButtonsButtonSingle)
    BannerCtaButton buttonSingle;

    @BindView(R.id.layoutCtaButtonsLayoutDouble)
    NisnassLinearLayout layoutDouble;

    @BindView(R.id.layoutCtaButtonsButtonDoubleStart)
    BannerCtaButton buttonDoubleStart;

    @BindView(R.id.layoutCtaButtonsButtonDoubleEnd)
    BannerCtaButton buttonDoubleEnd;

    /**
     * Longest button label seen across all setData calls; it starts empty and is replaced only by
     * a strictly longer label.
     */
    private String longestText = "";

    private CtaButtonListener listener;

    public CtaButtonsLayout(Context context) {
        this(context, null);
    }

    public CtaButtonsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CtaButtonsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CtaButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates layout_cta_buttons into this view and then binds the annotated fields, so the
     * button fields stay null until this runs.
     */
    private void initView(){
        inflate(getContext(), R.layout.layout_cta_buttons, this);
        ButterKnife.bind(this);
    }

    /**
     * These helpers give ResourceUtils.parseColorOrDefault black as the default for text colors
     * and white as the default for fills and borders.
     */
    private int parseColorOrBlack(String hex){
        return ResourceUtils.parseColorOrDefault(hex, getResources().getColor(R.color.black));
    }

    private int parseColorOrWhite(String hex){
        return ResourceUtils.parseColorOrDefault(hex, getResources().getColor(R.color.white));
    }

    private void setSingleButton(CtaButtonUIModel model){
        buttonSingle.setVisibility(View.VISIBLE);
        bindButton(buttonSingle, model);
    }

    private void setDoubleButtons(CtaButtonUIModel startModel, CtaButtonUIModel endModel){
        layoutDouble.setVisibility(View.VISIBLE);
        bindButton(buttonDoubleStart, startModel);
        bindButton(buttonDoubleEnd, endModel);
    }

    private void bindButton(BannerCtaButton button, CtaButtonUIModel model){
        // The longest label is passed along so all buttons can size alike
        button.setButtonTexts(model.getButtonText(), longestText);

        button.setTextColor(parseColorOrBlack(model.getTextColor()));

        // There are four cases. No background and no border gives a transparent button. No
        // background with a border gives a transparent fill with a stroke. A background with a
        // border gives a GradientDrawable filled with that color. A background alone is set as a
        // plain color.
        if (model.getBackgroundColor().isEmpty()){
            button.setBackgroundColor(Color.TRANSPARENT);
            if (!model.getBorderColor().isEmpty()){
                setButtonBorder(button, model.getBorderColor(), Color.TRANSPARENT);
            }
        } else {
            int bgColor = parseColorOrWhite(model.getBackgroundColor());
            if (!model.getBorderColor().isEmpty()){
                setButtonBorder(button, model.getBorderColor(), bgColor);
            } else {
                button.setBackgroundColor(bgColor);
            }
        }

        // The lambda captures this model, so a tap reports the exact model the button was bound
        // with.
        button.setOnClickListener(view -> {
            if (listener != null){
                listener.onCtaClicked(model);
            }
        });
    }

    private void setButtonBorder(BannerCtaButton button, String hex, int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        // Stroke width comes from cta_button_border_stroke_width and its color from the border
        // hex, with white as the default.
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.cta_button_border_stroke_width), parseColorOrWhite(hex));
        button.setBackground(drawable);
    }

    public void setData(ArrayList<CtaButtonUIModel> ctaButtons){
        // An empty list, as CollectionUtils.isEmpty judges it, returns before anything changes.
        if (CollectionUtils.isEmpty(ctaButtons)){
            return;
        }
        for (CtaButtonUIModel button : ctaButtons){
            if (button.getButtonText().length() > longestText.length()){
                longestText = button.getButtonText();
            }
        }
        // subList(0, min(size, 3)).size() is the smaller of size and 3. For example, five buttons
        // give case 3: the first fills the single row, the next two fill the double row and the
        // rest are not shown.
        switch (ctaButtons.subList(0, 3 > ctaButtons.size() ? ctaButtons.size() : 3).size()) {
            case 1:
                setSingleButton(ctaButtons.get(0));
                break;

            case 2:
                setDoubleButtons(ctaButtons.get(0), ctaButtons.get(1));
                break;

            case 3:
                setSingleButton(ctaButtons.get(0));
                setDoubleButtons(ctaButtons.get(1), ctaButtons.get(2));
                break;

            default:
                break;
        }
    }

    public void setListener(CtaButtonListener listener) {
        this.listener = listener;
    }
}
