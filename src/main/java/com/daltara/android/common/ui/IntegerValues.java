/*
 * Holds a fixed table of named int constants and nothing else: no methods, no changing state and
 * no code that reads the values. Each field is static final and set from a literal, so the
 * compiler copies the number into every use, and an edit here reaches only callers compiled
 * afterwards.
 */
package com.daltara.android.common.ui;

public final class IntegerValues {
    /**
     * Values rise strictly from 2131427328 here to 2131427365 in the last field, so no two fields
     * share a number; the steps vary, such as 2131427337 to 2131427340 further down, so a value
     * cannot be computed from a field's position.
     */
    public final static int abc_config_activityDefaultDur = 2131427328;

    public final static int abc_config_activityShortDur = 2131427329;

    public final static int app_bar_elevation_anim_duration = 2131427331;

    public final static int bottom_sheet_slide_duration = 2131427332;

    public final static int cancel_button_image_alpha = 2131427333;

    public final static int config_tooltipAnimTime = 2131427334;

    public final static int design_snackbar_text_max_lines = 2131427335;

    public final static int design_tab_indicator_anim_duration_ms = 2131427336;

    public final static int duration_loading_item = 2131427337;

    public final static int hide_password_duration = 2131427340;

    public final static int invalid_resource_id = 2131427341;

    public final static int mtrl_badge_max_character_count = 2131427347;

    public final static int mtrl_btn_anim_delay_ms = 2131427348;

    public final static int mtrl_btn_anim_duration_ms = 2131427349;

    public final static int mtrl_calendar_header_orientation = 2131427350;

    public final static int mtrl_calendar_selection_text_lines = 2131427351;

    public final static int mtrl_calendar_year_selector_span = 2131427352;

    public final static int mtrl_card_anim_delay_ms = 2131427353;

    public final static int mtrl_card_anim_duration_ms = 2131427354;

    public final static int mtrl_chip_anim_duration = 2131427355;

    public final static int mtrl_tab_indicator_anim_duration_ms = 2131427356;

    public final static int show_password_duration = 2131427364;

    public final static int status_bar_notification_info_maxnum = 2131427365;
}
