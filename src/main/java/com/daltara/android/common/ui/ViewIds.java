/*
 * Declares a flat table of named int constants with no methods, no mutable state and no code that
 * reads the values. Every field is public static final and set from a literal, so the compiler
 * copies each number into the code that uses it and a field can serve as a switch case label;
 * editing a value here reaches only callers compiled afterwards. No two fields share a value, but
 * declaration order is not value order, and names that look like a numbered series are not spaced
 * by their suffix, so callers should look constants up by name rather than compute or sort them.
 */
package com.daltara.android.common.ui;

/**
 * The class is final, so it cannot be extended, and it declares no constructor, so Java gives it a
 * public no-argument one; an instance carries nothing, since every member is static.
 */
public final class ViewIds {
    /**
     * The eight upper-case fields hold the lowest values here, from 0x7f0a0001 to 0x7f0a0010, and
     * are not declared in value order: TOP_START, listed first, holds 0x7f0a0010, the largest of
     * the eight and one above TOP_END at 0x7f0a000f.
     */
    public final static int TOP_START = 0x7f0a0010;

    public final static int TOP_END = 0x7f0a000f;

    /**
     * In both corner pairs the END field holds the smaller number: BOTTOM_END is 0x7f0a0001, one
     * below BOTTOM_START, just as TOP_END sits one below TOP_START, so the numeric order of a pair
     * does not follow its START and END naming.
     */
    public final static int BOTTOM_START = 0x7f0a0002;

    public final static int BOTTOM_END = 0x7f0a0001;

    /**
     * These values are distinct numbers, not bit flags, and OR-ing them yields an unrelated field:
     * SHOW_ALL | SHOW_PATH is 0x7f0a000b | 0x7f0a000c = 0x7f0a000f, which equals TOP_END, so
     * holding several at once takes a set or array rather than one combined int.
     */
    public final static int SHOW_ALL = 0x7f0a000b;

    /**
     * NO_DEBUG is declared after SHOW_ALL but holds the smaller number, 0x7f0a0006 against
     * 0x7f0a000b, another case where listing order and value order differ.
     */
    public final static int NO_DEBUG = 0x7f0a0006;

    public final static int SHOW_PATH = 0x7f0a000c;

    public final static int SHOW_PROGRESS = 0x7f0a000d;

    /**
     * From accelerate down to wrap_content the values climb strictly with each declaration,
     * starting at 0x7f0a0011, one above TOP_START; the fields declared after wrap_content drop
     * back to lower values.
     */
    public final static int accelerate = 0x7f0a0011;

    public final static int accessibility_action_clickable_span = 0x7f0a0012;

    /**
     * The 32 accessibility_custom_action_ fields fill the unbroken run 0x7f0a0013 to 0x7f0a0032,
     * but they are numbered in the text order of their names (0, 1, 10 to 19, 2, 20 to 29, 3, 30,
     * 31, 4 to 9), so the suffix is not an offset: accessibility_custom_action_0 + 2 gives
     * 0x7f0a0015, which is accessibility_custom_action_10, not _2.
     */
    public final static int accessibility_custom_action_0 = 0x7f0a0013;

    public final static int accessibility_custom_action_1 = 0x7f0a0014;

    public final static int accessibility_custom_action_10 = 0x7f0a0015;

    public final static int accessibility_custom_action_11 = 0x7f0a0016;

    public final static int accessibility_custom_action_12 = 0x7f0a0017;

    public final static int accessibility_custom_action_13 = 0x7f0a0018;

    public final static int accessibility_custom_action_14 = 0x7f0a0019;

    public final static int accessibility_custom_action_15 = 0x7f0a001a;

    public final static int accessibility_custom_action_16 = 0x7f0a001b;

    public final static int accessibility_custom_action_17 = 0x7f0a001c;

    public final static int accessibility_custom_action_18 = 0x7f0a001d;

    public final static int accessibility_custom_action_19 = 0x7f0a001e;

    /**
     * Here the suffix and the value plainly part ways: accessibility_custom_action_2 holds
     * 0x7f0a001f, twelve above _0, because the ten names _10 to _19 sort between _1 and _2;
     * mapping an index n to its field needs a table or switch over all 32 names.
     */
    public final static int accessibility_custom_action_2 = 0x7f0a001f;

    public final static int accessibility_custom_action_20 = 0x7f0a0020;

    public final static int accessibility_custom_action_21 = 0x7f0a0021;

    public final static int accessibility_custom_action_22 = 0x7f0a0022;

    public final static int accessibility_custom_action_23 = 0x7f0a0023;

    public final static int accessibility_custom_action_24 = 0x7f0a0024;

    public final static int accessibility_custom_action_25 = 0x7f0a0025;

    public final static int accessibility_custom_action_26 = 0x7f0a0026;

    public final static int accessibility_custom_action_27 = 0x7f0a0027;

    public final static int accessibility_custom_action_28 = 0x7f0a0028;

    public final static int accessibility_custom_action_29 = 0x7f0a0029;

    public final static int accessibility_custom_action_3 = 0x7f0a002a;

    public final static int accessibility_custom_action_30 = 0x7f0a002b;

    public final static int accessibility_custom_action_31 = 0x7f0a002c;

    public final static int accessibility_custom_action_4 = 0x7f0a002d;

    public final static int accessibility_custom_action_5 = 0x7f0a002e;

    public final static int accessibility_custom_action_6 = 0x7f0a002f;

    public final static int accessibility_custom_action_7 = 0x7f0a0030;

    public final static int accessibility_custom_action_8 = 0x7f0a0031;

    /**
     * accessibility_custom_action_9 closes the run at 0x7f0a0032, while _31 sits at 0x7f0a002c, so
     * a loop over values from _0 up to the field named _31 would skip _4 through _9.
     */
    public final static int accessibility_custom_action_9 = 0x7f0a0032;

    /**
     * From here the values are no longer contiguous: action_bar through action_bar_title run
     * 0x7f0a0036 to 0x7f0a003c, then action_container jumps to 0x7f0a003f, so stepping by one from
     * a known field can land on a number that no field in this class holds.
     */
    public final static int action_bar = 0x7f0a0036;

    public final static int action_bar_activity_content = 0x7f0a0037;

    public final static int action_bar_container = 0x7f0a0038;

    public final static int action_bar_root = 0x7f0a0039;

    public final static int action_bar_spinner = 0x7f0a003a;

    public final static int action_bar_subtitle = 0x7f0a003b;

    public final static int action_bar_title = 0x7f0a003c;

    public final static int action_container = 0x7f0a003f;

    public final static int action_context_bar = 0x7f0a0040;

    public final static int action_divider = 0x7f0a0041;

    public final static int action_image = 0x7f0a0043;

    public final static int action_menu_divider = 0x7f0a0044;

    public final static int action_menu_presenter = 0x7f0a0045;

    public final static int action_mode_bar = 0x7f0a0046;

    public final static int action_mode_bar_stub = 0x7f0a0047;

    public final static int action_mode_close_button = 0x7f0a0048;

    public final static int action_text = 0x7f0a0049;

    public final static int actions = 0x7f0a004a;

    public final static int activity_chooser_view_content = 0x7f0a004f;

    public final static int add = 0x7f0a0052;

    public final static int alertTitle = 0x7f0a005b;

    public final static int aligned = 0x7f0a005c;

    public final static int animateToEnd = 0x7f0a0061;

    public final static int animateToStart = 0x7f0a0062;

    public final static int asConfigured = 0x7f0a006b;

    public final static int async = 0x7f0a006c;

    public final static int auto = 0x7f0a0070;

    public final static int autoComplete = 0x7f0a0071;

    public final static int autoCompleteToEnd = 0x7f0a0072;

    public final static int autoCompleteToStart = 0x7f0a0073;

    public final static int background = 0x7f0a0075;

    public final static int baseline = 0x7f0a007f;

    public final static int blocking = 0x7f0a0081;

    public final static int border = 0x7f0a0083;

    public final static int bottom = 0x7f0a0084;

    public final static int bottomLeft_to_topRight = 0x7f0a0085;

    public final static int bottomRight_to_topLeft = 0x7f0a0086;

    public final static int bottom_to_top = 0x7f0a0088;

    public final static int bounce = 0x7f0a0089;

    public final static int buttonPanel = 0x7f0a0095;

    public final static int cancel_button = 0x7f0a0098;

    public final static int center = 0x7f0a00a4;

    public final static int chain = 0x7f0a00a7;

    public final static int checkbox = 0x7f0a00a9;

    public final static int checked = 0x7f0a00aa;

    public final static int chip = 0x7f0a00ab;

    public final static int chip_group = 0x7f0a00ac;

    public final static int chronometer = 0x7f0a00ad;

    public final static int clear_text = 0x7f0a00b0;

    public final static int confirm_button = 0x7f0a00cf;

    public final static int container = 0x7f0a00d1;

    public final static int content = 0x7f0a00d2;

    public final static int contentPanel = 0x7f0a00d3;

    public final static int coordinator = 0x7f0a00d5;

    public final static int cos = 0x7f0a00d6;

    public final static int custom = 0x7f0a00e2;

    public final static int customPanel = 0x7f0a00e3;

    public final static int cut = 0x7f0a00e4;

    public final static int date_picker_actions = 0x7f0a00e6;

    public final static int decelerate = 0x7f0a00e7;

    public final static int decelerateAndComplete = 0x7f0a00e8;

    public final static int decor_content_parent = 0x7f0a00e9;

    public final static int default_activity_button = 0x7f0a00ea;

    public final static int deltaRelative = 0x7f0a00fa;

    public final static int design_bottom_sheet = 0x7f0a00fb;

    public final static int design_menu_item_action_area = 0x7f0a00fc;

    public final static int design_menu_item_action_area_stub = 0x7f0a00fd;

    public final static int design_menu_item_text = 0x7f0a00fe;

    public final static int design_navigation_view = 0x7f0a00ff;

    public final static int dialog_button = 0x7f0a0100;

    public final static int dragDown = 0x7f0a0106;

    public final static int dragLeft = 0x7f0a0107;

    public final static int dragRight = 0x7f0a0108;

    public final static int dragUp = 0x7f0a0109;

    public final static int dropdown_menu = 0x7f0a010a;

    public final static int easeIn = 0x7f0a0129;

    public final static int easeInOut = 0x7f0a012a;

    public final static int easeOut = 0x7f0a012b;

    public final static int edit_query = 0x7f0a012c;

    public final static int end = 0x7f0a0134;

    public final static int expand_activities_button = 0x7f0a0140;

    public final static int expanded_menu = 0x7f0a0141;

    public final static int fade = 0x7f0a0142;

    public final static int fill = 0x7f0a0145;

    public final static int filled = 0x7f0a0148;

    public final static int filter_chip = 0x7f0a014c;

    public final static int fixed = 0x7f0a014e;

    public final static int flip = 0x7f0a014f;

    public final static int forever = 0x7f0a0150;

    /**
     * ghost_view jumps to 0x7f0a03e5 from forever at 0x7f0a0150 just above, so the spread of
     * values between two fields says nothing about how many fields are declared between them.
     */
    public final static int ghost_view = 0x7f0a03e5;

    public final static int ghost_view_holder = 0x7f0a03e6;

    public final static int gone = 0x7f0a03e8;

    public final static int group_divider = 0x7f0a03f3;

    public final static int home = 0x7f0a03f8;

    public final static int honorRequest = 0x7f0a03fa;

    public final static int icon_group = 0x7f0a0400;

    public final static int ignore = 0x7f0a0403;

    public final static int ignoreRequest = 0x7f0a0404;

    public final static int image = 0x7f0a0405;

    public final static int info = 0x7f0a0416;

    public final static int invisible = 0x7f0a041f;

    public final static int italic = 0x7f0a0420;

    /**
     * item_touch_helper_previous_elevation, at 0x7f0a04af, sits 143 above italic at 0x7f0a0420,
     * another large step in the otherwise rising sequence.
     */
    public final static int item_touch_helper_previous_elevation = 0x7f0a04af;

    public final static int jumpToEnd = 0x7f0a04b0;

    public final static int jumpToStart = 0x7f0a04b1;

    public final static int labeled = 0x7f0a04b2;

    public final static int largeLabel = 0x7f0a04b6;

    public final static int layout = 0x7f0a04b7;

    public final static int left = 0x7f0a04fd;

    public final static int left_to_right = 0x7f0a04fe;

    public final static int line1 = 0x7f0a0502;

    public final static int line3 = 0x7f0a0503;

    public final static int linear = 0x7f0a0504;

    public final static int listMode = 0x7f0a0510;

    public final static int list_item = 0x7f0a0511;

    public final static int masked = 0x7f0a052f;

    public final static int message = 0x7f0a053b;

    public final static int mini = 0x7f0a0540;

    /**
     * From month_grid at 0x7f0a0544 through navigation_header_container at 0x7f0a0560 the values
     * are unbroken, one per field, so within this stretch a field's value is month_grid plus its
     * position after month_grid; the rule fails just past it, where none jumps to 0x7f0a056b.
     */
    public final static int month_grid = 0x7f0a0544;

    public final static int month_navigation_bar = 0x7f0a0545;

    public final static int month_navigation_fragment_toggle = 0x7f0a0546;

    public final static int month_navigation_next = 0x7f0a0547;

    public final static int month_navigation_previous = 0x7f0a0548;

    public final static int month_title = 0x7f0a0549;

    public final static int motion_base = 0x7f0a054a;

    public final static int mtrl_calendar_day_selector_frame = 0x7f0a054b;

    public final static int mtrl_calendar_days_of_week = 0x7f0a054c;

    public final static int mtrl_calendar_frame = 0x7f0a054d;

    public final static int mtrl_calendar_main_pane = 0x7f0a054e;

    public final static int mtrl_calendar_months = 0x7f0a054f;

    public final static int mtrl_calendar_selection_frame = 0x7f0a0550;

    public final static int mtrl_calendar_text_input_frame = 0x7f0a0551;

    public final static int mtrl_calendar_year_selector_frame = 0x7f0a0552;

    public final static int mtrl_card_checked_layer_id = 0x7f0a0553;

    public final static int mtrl_child_content_container = 0x7f0a0554;

    public final static int mtrl_internal_children_alpha_tag = 0x7f0a0555;

    public final static int mtrl_picker_fullscreen = 0x7f0a0556;

    public final static int mtrl_picker_header = 0x7f0a0557;

    public final static int mtrl_picker_header_selection_text = 0x7f0a0558;

    public final static int mtrl_picker_header_title_and_selection = 0x7f0a0559;

    public final static int mtrl_picker_header_toggle = 0x7f0a055a;

    public final static int mtrl_picker_text_input_date = 0x7f0a055b;

    public final static int mtrl_picker_text_input_range_end = 0x7f0a055c;

    public final static int mtrl_picker_text_input_range_start = 0x7f0a055d;

    public final static int mtrl_picker_title_text = 0x7f0a055e;

    public final static int multiply = 0x7f0a055f;

    public final static int navigation_header_container = 0x7f0a0560;

    public final static int none = 0x7f0a056b;

    public final static int normal = 0x7f0a056c;

    public final static int notification_background = 0x7f0a056d;

    public final static int notification_main_column = 0x7f0a056e;

    public final static int notification_main_column_container = 0x7f0a056f;

    public final static int off = 0x7f0a0570;

    public final static int on = 0x7f0a0571;

    /**
     * outline jumps from 0x7f0a0571 in the field above to 0x7f0a058a; the thirteen option fields
     * declared at the end of the class take 0x7f0a0573 to 0x7f0a057f inside this step.
     */
    public final static int outline = 0x7f0a058a;

    public final static int oval = 0x7f0a058b;

    public final static int packed = 0x7f0a058c;

    public final static int parallax = 0x7f0a058f;

    public final static int parent = 0x7f0a0590;

    public final static int parentPanel = 0x7f0a0591;

    public final static int parentRelative = 0x7f0a0592;

    public final static int parent_matrix = 0x7f0a0593;

    public final static int password_toggle = 0x7f0a0594;

    public final static int path = 0x7f0a0595;

    public final static int pathRelative = 0x7f0a0596;

    public final static int percent = 0x7f0a05bd;

    public final static int pin = 0x7f0a05bf;

    public final static int position = 0x7f0a05e1;

    public final static int postLayout = 0x7f0a05e2;

    public final static int progress_circular = 0x7f0a05ec;

    public final static int progress_horizontal = 0x7f0a05ed;

    public final static int radio = 0x7f0a060d;

    public final static int rectangle = 0x7f0a060f;

    public final static int rectangles = 0x7f0a0610;

    public final static int reverseSawtooth = 0x7f0a0618;

    public final static int right = 0x7f0a061a;

    public final static int right_icon = 0x7f0a061b;

    public final static int right_side = 0x7f0a061c;

    public final static int right_to_left = 0x7f0a061d;

    public final static int ring = 0x7f0a061e;

    public final static int rounded = 0x7f0a0620;

    public final static int save_non_transition_alpha = 0x7f0a0622;

    public final static int save_overlay_view = 0x7f0a0623;

    public final static int sawtooth = 0x7f0a0624;

    public final static int scale = 0x7f0a0625;

    public final static int screen = 0x7f0a0627;

    public final static int scrollIndicatorDown = 0x7f0a0629;

    public final static int scrollIndicatorUp = 0x7f0a062a;

    public final static int scrollView = 0x7f0a062b;

    public final static int scrollable = 0x7f0a062c;

    public final static int search_badge = 0x7f0a062d;

    public final static int search_bar = 0x7f0a062e;

    public final static int search_button = 0x7f0a062f;

    public final static int search_close_btn = 0x7f0a0630;

    public final static int search_edit_frame = 0x7f0a0631;

    public final static int search_go_btn = 0x7f0a0632;

    public final static int search_mag_icon = 0x7f0a0633;

    public final static int search_plate = 0x7f0a0634;

    public final static int search_src_text = 0x7f0a0635;

    public final static int search_voice_btn = 0x7f0a0636;

    public final static int select_dialog_listview = 0x7f0a0638;

    public final static int selected = 0x7f0a0639;

    public final static int shortcut = 0x7f0a0643;

    public final static int sin = 0x7f0a0647;

    public final static int slide = 0x7f0a0652;

    public final static int smallLabel = 0x7f0a0654;

    public final static int snackbar_action = 0x7f0a0655;

    public final static int snackbar_text = 0x7f0a0656;

    public final static int spacer = 0x7f0a065b;

    public final static int spline = 0x7f0a065c;

    public final static int split_action_bar = 0x7f0a065d;

    public final static int spread = 0x7f0a065e;

    public final static int spread_inside = 0x7f0a065f;

    public final static int square = 0x7f0a0660;

    public final static int src_atop = 0x7f0a0661;

    public final static int src_in = 0x7f0a0662;

    public final static int src_over = 0x7f0a0663;

    public final static int standard = 0x7f0a0664;

    public final static int start = 0x7f0a0665;

    public final static int startHorizontal = 0x7f0a0666;

    public final static int startVertical = 0x7f0a0667;

    public final static int staticLayout = 0x7f0a066b;

    public final static int staticPostLayout = 0x7f0a066c;

    public final static int stop = 0x7f0a066e;

    public final static int stretch = 0x7f0a066f;

    public final static int stroke = 0x7f0a0670;

    public final static int submenuarrow = 0x7f0a0673;

    public final static int submit_area = 0x7f0a0674;

    public final static int tabMode = 0x7f0a067a;

    /**
     * The eight tag_ fields hold the unbroken run 0x7f0a067c to 0x7f0a0683; as constant variables
     * each can label a case in a switch, and the compiler rejects a switch in which two labels
     * have the same value, which is one more reason to keep every value in this class unique.
     */
    public final static int tag_accessibility_actions = 0x7f0a067c;

    public final static int tag_accessibility_clickable_spans = 0x7f0a067d;

    public final static int tag_accessibility_heading = 0x7f0a067e;

    public final static int tag_accessibility_pane_title = 0x7f0a067f;

    public final static int tag_screen_reader_focusable = 0x7f0a0680;

    public final static int tag_transition_group = 0x7f0a0681;

    public final static int tag_unhandled_key_event_manager = 0x7f0a0682;

    public final static int tag_unhandled_key_listeners = 0x7f0a0683;

    public final static int test_checkbox_android_button_tint = 0x7f0a0685;

    public final static int test_checkbox_app_button_tint = 0x7f0a0686;

    public final static int text = 0x7f0a0687;

    public final static int text2 = 0x7f0a0688;

    public final static int textSpacerNoButtons = 0x7f0a068a;

    public final static int textSpacerNoTitle = 0x7f0a068b;

    public final static int text_input_end_icon = 0x7f0a068e;

    public final static int text_input_start_icon = 0x7f0a068f;

    public final static int textinput_counter = 0x7f0a0692;

    public final static int textinput_error = 0x7f0a0693;

    public final static int textinput_helper_text = 0x7f0a0694;

    public final static int time = 0x7f0a06a9;

    public final static int title = 0x7f0a06ab;

    public final static int titleDividerNoCustom = 0x7f0a06ac;

    public final static int title_template = 0x7f0a06ad;

    public final static int top = 0x7f0a06b3;

    public final static int topLeft_to_bottomRight = 0x7f0a06b4;

    public final static int topPanel = 0x7f0a06b5;

    public final static int topRight_to_bottomLeft = 0x7f0a06b6;

    public final static int top_to_bottom = 0x7f0a06b7;

    public final static int touch_outside = 0x7f0a06b8;

    /**
     * The five transition_ fields hold the unbroken run 0x7f0a06bb to 0x7f0a06bf, between
     * touch_outside at 0x7f0a06b8 and triangle at 0x7f0a06c0.
     */
    public final static int transition_current_scene = 0x7f0a06bb;

    public final static int transition_layout_save = 0x7f0a06bc;

    public final static int transition_position = 0x7f0a06bd;

    public final static int transition_scene_layoutid_cache = 0x7f0a06be;

    public final static int transition_transform = 0x7f0a06bf;

    public final static int triangle = 0x7f0a06c0;

    public final static int unchecked = 0x7f0a06ce;

    public final static int uniform = 0x7f0a06cf;

    public final static int unlabeled = 0x7f0a06d1;

    public final static int up = 0x7f0a06d2;

    public final static int view_offset_helper = 0x7f0a06ee;

    public final static int visible = 0x7f0a06f0;

    public final static int wrap = 0x7f0a06f6;

    /**
     * wrap_content, at 0x7f0a06f7, holds the largest value in the class, and it is the last field
     * of the rising run that began at accelerate.
     */
    public final static int wrap_content = 0x7f0a06f7;

    /**
     * circle and the fields after it break the rising order: circle holds 0x7f0a00ae, which sits
     * between chronometer at 0x7f0a00ad and clear_text at 0x7f0a00b0, so sorting all fields by
     * value places it far from where it is declared.
     */
    public final static int circle = 0x7f0a00ae;

    /**
     * dots, at 0x7f0a0105, likewise falls between dialog_button at 0x7f0a0100 and dragDown at
     * 0x7f0a0106.
     */
    public final static int dots = 0x7f0a0105;

    /**
     * icon, at 0x7f0a03ff, is one below icon_group at 0x7f0a0400 and seven above home at
     * 0x7f0a03f8.
     */
    public final static int icon = 0x7f0a03ff;

    /**
     * The thirteen option fields fill the unbroken run 0x7f0a0573 to 0x7f0a057f in declaration
     * order, so here stepping by one from a field does reach the next one declared.
     */
    public final static int optionLayoutBottomSeparator = 0x7f0a0573;

    public final static int optionLayoutCenterSeparator = 0x7f0a0574;

    public final static int optionLayoutColor = 0x7f0a0575;

    public final static int optionLayoutRoot = 0x7f0a0576;

    public final static int optionLayoutSize = 0x7f0a0577;

    public final static int optionLayoutTextViewSizeWarning = 0x7f0a0578;

    public final static int optionLayoutTopSeparator = 0x7f0a0579;

    public final static int optionsViewCircleIndicatorImageView = 0x7f0a057a;

    public final static int optionsViewCircleIndicatorLayout = 0x7f0a057b;

    public final static int optionsViewCircleIndicatorView = 0x7f0a057c;

    public final static int optionsViewImageViewChevron = 0x7f0a057d;

    public final static int optionsViewTextViewOptionName = 0x7f0a057e;

    /**
     * optionsViewTextViewOptionTitle is declared last but holds 0x7f0a057f, well below the class
     * maximum of 0x7f0a06f7, so a bound or range taken from the last declared field would be too
     * low.
     */
    public final static int optionsViewTextViewOptionTitle = 0x7f0a057f;
}
