package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968633;
        public static int font = 2130969237;
        public static int fontProviderAuthority = 2130969239;
        public static int fontProviderCerts = 2130969240;
        public static int fontProviderFallbackQuery = 2130969241;
        public static int fontProviderFetchStrategy = 2130969242;
        public static int fontProviderFetchTimeout = 2130969243;
        public static int fontProviderPackage = 2130969244;
        public static int fontProviderQuery = 2130969245;
        public static int fontProviderSystemFontFamily = 2130969246;
        public static int fontStyle = 2130969247;
        public static int fontVariationSettings = 2130969248;
        public static int fontWeight = 2130969249;
        public static int lStar = 2130969393;
        public static int nestedScrollViewStyle = 2130969705;
        public static int queryPatterns = 2130969794;
        public static int shortcutMatchRequired = 2130969888;
        public static int ttcIndex = 2130970177;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099693;
        public static int androidx_core_secondary_text_default_material_light = 2131099694;
        public static int call_notification_answer_color = 2131099787;
        public static int call_notification_decline_color = 2131099788;
        public static int notification_action_color_filter = 2131100858;
        public static int notification_icon_bg_color = 2131100859;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165311;
        public static int compat_button_inset_vertical_material = 2131165312;
        public static int compat_button_padding_horizontal_material = 2131165313;
        public static int compat_button_padding_vertical_material = 2131165314;
        public static int compat_control_corner_material = 2131165315;
        public static int compat_notification_large_icon_max_height = 2131165316;
        public static int compat_notification_large_icon_max_width = 2131165317;
        public static int notification_action_icon_size = 2131166036;
        public static int notification_action_text_size = 2131166037;
        public static int notification_big_circle_margin = 2131166038;
        public static int notification_content_margin_start = 2131166039;
        public static int notification_large_icon_height = 2131166040;
        public static int notification_large_icon_width = 2131166041;
        public static int notification_main_column_padding_top = 2131166042;
        public static int notification_media_narrow_margin = 2131166043;
        public static int notification_right_icon_size = 2131166044;
        public static int notification_right_side_padding_top = 2131166045;
        public static int notification_small_icon_background_padding = 2131166046;
        public static int notification_small_icon_size_as_large = 2131166047;
        public static int notification_subtext_size = 2131166048;
        public static int notification_top_pad = 2131166049;
        public static int notification_top_pad_large_text = 2131166050;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_call_answer = 2131232889;
        public static int ic_call_answer_low = 2131232890;
        public static int ic_call_answer_video = 2131232891;
        public static int ic_call_answer_video_low = 2131232892;
        public static int ic_call_decline = 2131232893;
        public static int ic_call_decline_low = 2131232894;
        public static int notification_action_background = 2131235017;
        public static int notification_bg = 2131235018;
        public static int notification_bg_low = 2131235019;
        public static int notification_bg_low_normal = 2131235020;
        public static int notification_bg_low_pressed = 2131235021;
        public static int notification_bg_normal = 2131235022;
        public static int notification_bg_normal_pressed = 2131235023;
        public static int notification_icon_background = 2131235024;
        public static int notification_oversize_large_icon_bg = 2131235025;
        public static int notification_template_icon_bg = 2131235026;
        public static int notification_template_icon_low_bg = 2131235027;
        public static int notification_tile_bg = 2131235028;
        public static int notify_panel_notification_icon_bg = 2131235029;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361820;
        public static int accessibility_custom_action_0 = 2131361821;
        public static int accessibility_custom_action_1 = 2131361822;
        public static int accessibility_custom_action_10 = 2131361823;
        public static int accessibility_custom_action_11 = 2131361824;
        public static int accessibility_custom_action_12 = 2131361825;
        public static int accessibility_custom_action_13 = 2131361826;
        public static int accessibility_custom_action_14 = 2131361827;
        public static int accessibility_custom_action_15 = 2131361828;
        public static int accessibility_custom_action_16 = 2131361829;
        public static int accessibility_custom_action_17 = 2131361830;
        public static int accessibility_custom_action_18 = 2131361831;
        public static int accessibility_custom_action_19 = 2131361832;
        public static int accessibility_custom_action_2 = 2131361833;
        public static int accessibility_custom_action_20 = 2131361834;
        public static int accessibility_custom_action_21 = 2131361835;
        public static int accessibility_custom_action_22 = 2131361836;
        public static int accessibility_custom_action_23 = 2131361837;
        public static int accessibility_custom_action_24 = 2131361838;
        public static int accessibility_custom_action_25 = 2131361839;
        public static int accessibility_custom_action_26 = 2131361840;
        public static int accessibility_custom_action_27 = 2131361841;
        public static int accessibility_custom_action_28 = 2131361842;
        public static int accessibility_custom_action_29 = 2131361843;
        public static int accessibility_custom_action_3 = 2131361844;
        public static int accessibility_custom_action_30 = 2131361845;
        public static int accessibility_custom_action_31 = 2131361846;
        public static int accessibility_custom_action_4 = 2131361847;
        public static int accessibility_custom_action_5 = 2131361848;
        public static int accessibility_custom_action_6 = 2131361849;
        public static int accessibility_custom_action_7 = 2131361850;
        public static int accessibility_custom_action_8 = 2131361851;
        public static int accessibility_custom_action_9 = 2131361852;
        public static int action_container = 2131361869;
        public static int action_divider = 2131361871;
        public static int action_image = 2131361872;
        public static int action_text = 2131361880;
        public static int actions = 2131361881;
        public static int async = 2131362071;
        public static int blocking = 2131362225;
        public static int chronometer = 2131362540;
        public static int dialog_button = 2131362905;
        public static int edit_text_id = 2131362966;
        public static int forever = 2131363339;
        public static int hide_ime_id = 2131363436;
        public static int icon = 2131363527;
        public static int icon_group = 2131363535;
        public static int info = 2131363603;
        public static int italic = 2131363836;
        public static int line1 = 2131364456;
        public static int line3 = 2131364458;
        public static int normal = 2131365612;
        public static int notification_background = 2131365619;
        public static int notification_main_column = 2131365620;
        public static int notification_main_column_container = 2131365621;
        public static int right_icon = 2131366000;
        public static int right_side = 2131366002;
        public static int tag_accessibility_actions = 2131367123;
        public static int tag_accessibility_clickable_spans = 2131367124;
        public static int tag_accessibility_heading = 2131367125;
        public static int tag_accessibility_pane_title = 2131367126;
        public static int tag_on_apply_window_listener = 2131367128;
        public static int tag_on_receive_content_listener = 2131367129;
        public static int tag_on_receive_content_mime_types = 2131367130;
        public static int tag_screen_reader_focusable = 2131367131;
        public static int tag_state_description = 2131367133;
        public static int tag_transition_group = 2131367134;
        public static int tag_unhandled_key_event_manager = 2131367135;
        public static int tag_unhandled_key_listeners = 2131367136;
        public static int tag_window_insets_animation_callback = 2131367137;
        public static int text = 2131367153;
        public static int text2 = 2131367155;
        public static int time = 2131367218;
        public static int title = 2131367233;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427399;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131559164;
        public static int ime_base_split_test_activity = 2131559568;
        public static int ime_secondary_split_test_activity = 2131559569;
        public static int notification_action = 2131560034;
        public static int notification_action_tombstone = 2131560035;
        public static int notification_template_custom_big = 2131560042;
        public static int notification_template_icon_group = 2131560043;
        public static int notification_template_part_chronometer = 2131560047;
        public static int notification_template_part_time = 2131560048;

        private layout() {
        }
    }

    public static final class string {
        public static int call_notification_answer_action = 2131890748;
        public static int call_notification_answer_video_action = 2131890749;
        public static int call_notification_decline_action = 2131890750;
        public static int call_notification_hang_up_action = 2131890751;
        public static int call_notification_incoming_text = 2131890752;
        public static int call_notification_ongoing_text = 2131890753;
        public static int call_notification_screening_text = 2131890754;
        public static int status_bar_notification_info_overflow = 2131897379;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952200;
        public static int TextAppearance_Compat_Notification_Info = 2131952201;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952203;
        public static int TextAppearance_Compat_Notification_Time = 2131952206;
        public static int TextAppearance_Compat_Notification_Title = 2131952208;
        public static int Widget_Compat_NotificationActionContainer = 2131952555;
        public static int Widget_Compat_NotificationActionText = 2131952556;

        private style() {
        }
    }

    public static final class styleable {
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 0x00000001;
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] Capability = new int[]{R.attr.queryPatterns, R.attr.shortcutMatchRequired};
        public static int[] ColorStateListItem = new int[]{android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
        public static int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFallbackQuery, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        public static int[] FontFamilyFont = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static int[] GradientColor = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        public static int[] GradientColorItem = new int[]{android.R.attr.color, android.R.attr.offset};

        private styleable() {
        }
    }
}
