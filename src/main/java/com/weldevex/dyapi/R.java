package com.weldevex.dyapi;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968705;
        public static final int circleCrop = 2130968767;
        public static final int colorScheme = 2130968802;
        public static final int font = 2130969006;
        public static final int fontProviderAuthority = 2130969008;
        public static final int fontProviderCerts = 2130969009;
        public static final int fontProviderFetchStrategy = 2130969010;
        public static final int fontProviderFetchTimeout = 2130969011;
        public static final int fontProviderPackage = 2130969012;
        public static final int fontProviderQuery = 2130969013;
        public static final int fontStyle = 2130969014;
        public static final int fontWeight = 2130969016;
        public static final int imageAspectRatio = 2130969052;
        public static final int imageAspectRatioAdjust = 2130969053;
        public static final int scopeUris = 2130969352;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099727;
        public static final int common_google_signin_btn_text_dark_default = 2131099728;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099729;
        public static final int common_google_signin_btn_text_dark_focused = 2131099730;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099731;
        public static final int common_google_signin_btn_text_light = 2131099732;
        public static final int common_google_signin_btn_text_light_default = 2131099733;
        public static final int common_google_signin_btn_text_light_disabled = 2131099734;
        public static final int common_google_signin_btn_text_light_focused = 2131099735;
        public static final int common_google_signin_btn_text_light_pressed = 2131099736;
        public static final int common_google_signin_btn_tint = 2131099737;
        public static final int notification_action_color_filter = 2131099874;
        public static final int notification_icon_bg_color = 2131099875;
        public static final int notification_material_background_media_default_color = 2131099876;
        public static final int primary_text_default_material_dark = 2131099914;
        public static final int ripple_material_light = 2131100262;
        public static final int secondary_text_default_material_dark = 2131100263;
        public static final int secondary_text_default_material_light = 2131100264;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165353;
        public static final int compat_button_inset_vertical_material = 2131165354;
        public static final int compat_button_padding_horizontal_material = 2131165355;
        public static final int compat_button_padding_vertical_material = 2131165356;
        public static final int compat_control_corner_material = 2131165357;
        public static final int notification_action_icon_size = 2131165896;
        public static final int notification_action_text_size = 2131165897;
        public static final int notification_big_circle_margin = 2131165898;
        public static final int notification_content_margin_start = 2131165899;
        public static final int notification_large_icon_height = 2131165900;
        public static final int notification_large_icon_width = 2131165901;
        public static final int notification_main_column_padding_top = 2131165902;
        public static final int notification_media_narrow_margin = 2131165903;
        public static final int notification_right_icon_size = 2131165904;
        public static final int notification_right_side_padding_top = 2131165905;
        public static final int notification_small_icon_background_padding = 2131165906;
        public static final int notification_small_icon_size_as_large = 2131165907;
        public static final int notification_subtext_size = 2131165908;
        public static final int notification_top_pad = 2131165909;
        public static final int notification_top_pad_large_text = 2131165910;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int back_button = 2131230821;
        public static final int common_full_open_on_phone = 2131230891;
        public static final int common_google_signin_btn_icon_dark = 2131230892;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230893;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230894;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230895;
        public static final int common_google_signin_btn_icon_disabled = 2131230896;
        public static final int common_google_signin_btn_icon_light = 2131230897;
        public static final int common_google_signin_btn_icon_light_focused = 2131230898;
        public static final int common_google_signin_btn_icon_light_normal = 2131230899;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230900;
        public static final int common_google_signin_btn_text_dark = 2131230901;
        public static final int common_google_signin_btn_text_dark_focused = 2131230902;
        public static final int common_google_signin_btn_text_dark_normal = 2131230903;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230904;
        public static final int common_google_signin_btn_text_disabled = 2131230905;
        public static final int common_google_signin_btn_text_light = 2131230906;
        public static final int common_google_signin_btn_text_light_focused = 2131230907;
        public static final int common_google_signin_btn_text_light_normal = 2131230908;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230909;
        public static final int email_activity_log = 2131230920;
        public static final int error = 2131230921;
        public static final int googleg_disabled_color_18 = 2131230922;
        public static final int googleg_standard_color_18 = 2131230923;
        public static final int notification_action_background = 2131231104;
        public static final int notification_bg = 2131231105;
        public static final int notification_bg_low = 2131231106;
        public static final int notification_bg_low_normal = 2131231107;
        public static final int notification_bg_low_pressed = 2131231108;
        public static final int notification_bg_normal = 2131231109;
        public static final int notification_bg_normal_pressed = 2131231110;
        public static final int notification_icon_background = 2131231111;
        public static final int notification_template_icon_bg = 2131231112;
        public static final int notification_template_icon_low_bg = 2131231113;
        public static final int notification_tile_bg = 2131231114;
        public static final int notify_panel_notification_icon_bg = 2131231115;
        public static final int right_arrow = 2131231130;
        public static final int tab = 2131231138;
        public static final int tab_with_error = 2131231139;
        public static final int verified = 2131231156;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361843;
        public static final int action_container = 2131361855;
        public static final int action_divider = 2131361857;
        public static final int action_image = 2131361859;
        public static final int action_text = 2131361865;
        public static final int actions = 2131361866;
        public static final int activity_log_bottom_line = 2131361872;
        public static final int activity_log_button = 2131361873;
        public static final int adjust_height = 2131361881;
        public static final int adjust_width = 2131361882;
        public static final int async = 2131361900;
        public static final int audience_button = 2131361901;
        public static final int audience_name = 2131361902;
        public static final int audience_names_bottom_line = 2131361903;
        public static final int auto = 2131361904;
        public static final int blocking = 2131361921;
        public static final int cancel_action = 2131361943;
        public static final int chronometer = 2131361965;
        public static final int dark = 2131362021;
        public static final int dy_activity_log_row_layout = 2131362059;
        public static final int dy_arrow_left = 2131362060;
        public static final int dy_arrow_right = 2131362061;
        public static final int dy_back_button = 2131362062;
        public static final int dy_buttons_wrap = 2131362063;
        public static final int dy_carousel_button = 2131362064;
        public static final int dy_carousel_button1 = 2131362065;
        public static final int dy_carousel_image = 2131362066;
        public static final int dy_carousel_item_content = 2131362067;
        public static final int dy_carousel_item_title = 2131362068;
        public static final int dy_ctx_data_valid = 2131362069;
        public static final int dy_errors_layout_list = 2131362070;
        public static final int dy_expanded_description_text_view = 2131362071;
        public static final int dy_expanded_layout = 2131362072;
        public static final int dy_impl_visible_tab = 2131362073;
        public static final int dy_item_text_holder = 2131362074;
        public static final int dy_overlay_button1 = 2131362075;
        public static final int dy_overlay_button2 = 2131362076;
        public static final int dy_overlay_close = 2131362077;
        public static final int dy_overlay_image = 2131362078;
        public static final int dy_overlay_linearwraper = 2131362079;
        public static final int dy_overlay_subtitle = 2131362080;
        public static final int dy_overlay_title = 2131362081;
        public static final int dy_page_context_data = 2131362082;
        public static final int dy_page_context_type = 2131362083;
        public static final int dy_page_name = 2131362084;
        public static final int dy_right_arrow_image = 2131362085;
        public static final int dy_top_part_expanded = 2131362086;
        public static final int dy_tv_overlay_bar = 2131362087;
        public static final int dy_verified_image = 2131362088;
        public static final int email_button = 2131362093;
        public static final int end_padder = 2131362101;
        public static final int event_name = 2131362109;
        public static final int event_type = 2131362110;
        public static final int forever = 2131362128;
        public static final int icon = 2131362815;
        public static final int icon_group = 2131362816;
        public static final int icon_only = 2131362817;
        public static final int info = 2131362838;
        public static final int italic = 2131362848;
        public static final int left_view_impl_helper = 2131363071;
        public static final int light = 2131363072;
        public static final int line1 = 2131363074;
        public static final int line3 = 2131363075;
        public static final int list_layout = 2131363091;
        public static final int llRightItemLayout = 2131363092;
        public static final int llleftItemLayout1 = 2131363093;
        public static final int llleftItemLayout2 = 2131363094;
        public static final int media_actions = 2131363120;
        public static final int none = 2131363179;
        public static final int normal = 2131363180;
        public static final int notification_background = 2131363181;
        public static final int notification_main_column = 2131363182;
        public static final int notification_main_column_container = 2131363183;
        public static final int right_icon = 2131363355;
        public static final int right_side = 2131363356;
        public static final int standard = 2131363428;
        public static final int status_bar_latest_event_content = 2131363437;
        public static final int tab_image = 2131363451;
        public static final int text = 2131363463;
        public static final int text2 = 2131363464;
        public static final int textView3 = 2131363469;
        public static final int time = 2131363497;
        public static final int timestamp = 2131363498;
        public static final int title = 2131363499;
        public static final int verifiedImage = 2131363540;
        public static final int view = 2131363547;
        public static final int view10 = 2131363548;
        public static final int view11 = 2131363549;
        public static final int view12 = 2131363550;
        public static final int view13 = 2131363551;
        public static final int view14 = 2131363552;
        public static final int view15 = 2131363553;
        public static final int view16 = 2131363554;
        public static final int view2 = 2131363555;
        public static final int view3 = 2131363556;
        public static final int view6 = 2131363557;
        public static final int view7 = 2131363558;
        public static final int view8 = 2131363559;
        public static final int view9 = 2131363560;
        public static final int wide = 2131363571;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427333;
        public static final int google_play_services_version = 2131427339;
        public static final int left_padding = 2131427342;
        public static final int status_bar_notification_info_maxnum = 2131427365;

        private integer() {
        }
    }

    public static final class layout {
        public static final int dy_activity_log_row = 2131558459;
        public static final int dy_audience_adapter_row = 2131558460;
        public static final int dy_expanded_event_layout = 2131558461;
        public static final int dy_impl_helper = 2131558462;
        public static final int dy_message_bar_overlays = 2131558463;
        public static final int dy_message_overlay = 2131558464;
        public static final int dy_one_image_carousel = 2131558465;
        public static final int notification_action = 2131558739;
        public static final int notification_action_tombstone = 2131558740;
        public static final int notification_media_action = 2131558741;
        public static final int notification_media_cancel_action = 2131558742;
        public static final int notification_template_big_media = 2131558743;
        public static final int notification_template_big_media_custom = 2131558744;
        public static final int notification_template_big_media_narrow = 2131558745;
        public static final int notification_template_big_media_narrow_custom = 2131558746;
        public static final int notification_template_custom_big = 2131558747;
        public static final int notification_template_icon_group = 2131558748;
        public static final int notification_template_lines_media = 2131558749;
        public static final int notification_template_media = 2131558750;
        public static final int notification_template_media_custom = 2131558751;
        public static final int notification_template_part_chronometer = 2131558752;
        public static final int notification_template_part_time = 2131558753;

        private layout() {
        }
    }

    public static final class string {
        public static final int activity_log = 2131886112;
        public static final int app_name = 2131886117;
        public static final int arrow = 2131886127;
        public static final int audiences = 2131886128;
        public static final int common_google_play_services_enable_button = 2131886184;
        public static final int common_google_play_services_enable_text = 2131886185;
        public static final int common_google_play_services_enable_title = 2131886186;
        public static final int common_google_play_services_install_button = 2131886187;
        public static final int common_google_play_services_install_text = 2131886188;
        public static final int common_google_play_services_install_title = 2131886189;
        public static final int common_google_play_services_notification_channel_name = 2131886190;
        public static final int common_google_play_services_notification_ticker = 2131886191;
        public static final int common_google_play_services_unknown_issue = 2131886192;
        public static final int common_google_play_services_unsupported_text = 2131886193;
        public static final int common_google_play_services_update_button = 2131886194;
        public static final int common_google_play_services_update_text = 2131886195;
        public static final int common_google_play_services_update_title = 2131886196;
        public static final int common_google_play_services_updating_text = 2131886197;
        public static final int common_google_play_services_wear_update_text = 2131886198;
        public static final int common_open_on_phone = 2131886199;
        public static final int common_signin_button_text = 2131886200;
        public static final int common_signin_button_text_long = 2131886201;
        public static final int dot = 2131886218;
        public static final int dylogo = 2131886220;
        public static final int email_activity_log = 2131886221;
        public static final int email_string_activity_log = 2131886222;
        public static final int fcm_fallback_notification_channel_label = 2131886247;
        public static final int implemantation_helper = 2131886685;
        public static final int page_context_data = 2131886740;
        public static final int page_context_type = 2131886741;
        public static final int page_name = 2131886742;
        public static final int status_bar_notification_info_overflow = 2131886815;
        public static final int verified = 2131886837;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131951635;
        public static final int AppTheme = 2131951636;
        public static final int TextAppearance_Compat_Notification = 2131952181;
        public static final int TextAppearance_Compat_Notification_Info = 2131952182;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952183;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952184;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952185;
        public static final int TextAppearance_Compat_Notification_Media = 2131952186;
        public static final int TextAppearance_Compat_Notification_Time = 2131952187;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952188;
        public static final int TextAppearance_Compat_Notification_Title = 2131952189;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952190;
        public static final int Widget_Compat_NotificationActionContainer = 2131952445;
        public static final int Widget_Compat_NotificationActionText = 2131952446;
        public static final int myDialog = 2131952563;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969006, 2130969014, 2130969015, 2130969016, 2130969550};
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = {2130968767, 2130969052, 2130969053};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130968705, 2130968802, 2130969352};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
