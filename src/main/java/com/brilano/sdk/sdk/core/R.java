package com.brilano.sdk.sdk.core;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static int brilano_color_40000000 = 2131101309;

        public static int brilano_color_73000000 = 2131101310;

        public static int brilano_color_99000000 = 2131101311;

        public static int brilano_color_999999 = 2131101312;

        public static int brilano_color__confirm_dialog_continue = 2131101313;

        public static int brilano_color_cccccc = 2131101314;

        public static int brilano_color_confirm_dialog_line = 2131101315;

        public static int brilano_color_cta_text = 2131101316;

        public static int brilano_color_d9ffffff = 2131101317;

        public static int brilano_color_ff000000 = 2131101318;

        public static int brilano_color_red_packet_glod = 2131101319;

        public static int brilano_color_red_packet_glod2 = 2131101320;

        public static int brilano_color_reload_button = 2131101321;

        public static int brilano_color_spread = 2131101322;

        public static int brilano_dailog_background_color = 2131101323;

        public static int brilano_splash_background_color = 2131101324;

        public static int brilano_splash_cta_color_single = 2131101325;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int brilano_myoffer_ad_choice_margin_bottom = 2131166116;

        public static int brilano_myoffer_ad_choice_margin_right = 2131166117;

        public static int brilano_myoffer_ad_choice_margin_right_media_view = 2131166118;

        public static int brilano_myoffer_banner_ad_logo_height = 2131166119;

        public static int brilano_myoffer_banner_ad_logo_height_l = 2131166120;

        public static int brilano_myoffer_banner_ad_logo_height_s = 2131166121;

        public static int brilano_myoffer_banner_ad_logo_height_xs = 2131166122;

        public static int brilano_myoffer_banner_ad_logo_width = 2131166123;

        public static int brilano_myoffer_banner_ad_logo_width_l = 2131166124;

        public static int brilano_myoffer_banner_ad_logo_width_s = 2131166125;

        public static int brilano_myoffer_banner_ad_logo_width_xs = 2131166126;

        public static int brilano_myoffer_half_screen_button_size = 2131166127;

        public static int brilano_myoffer_half_screen_desc_size_landscape = 2131166128;

        public static int brilano_myoffer_half_screen_desc_size_portrait = 2131166129;

        public static int brilano_myoffer_half_screen_feedback_button_padding_left_right = 2131166130;

        public static int brilano_myoffer_half_screen_feedback_button_padding_top_bottom = 2131166131;

        public static int brilano_myoffer_half_screen_icon_size = 2131166132;

        public static int brilano_myoffer_half_screen_title_size_landscape = 2131166133;

        public static int brilano_myoffer_half_screen_title_size_portrait = 2131166134;

        public static int brilano_myoffer_landscape_banner_cta_max_width = 2131166135;

        public static int brilano_myoffer_landscape_banner_cta_padding_horizontal = 2131166136;

        public static int brilano_myoffer_normal_ad_logo_height = 2131166137;

        public static int brilano_myoffer_normal_ad_logo_width = 2131166138;

        public static int brilano_myoffer_panel_text_size_large = 2131166139;

        public static int brilano_myoffer_panel_text_size_middle = 2131166140;

        public static int brilano_myoffer_panel_text_size_small = 2131166141;

        public static int brilano_myoffer_splash_cta_height = 2131166142;

        public static int brilano_myoffer_splash_cta_padding_horizontal = 2131166143;

        public static int brilano_myoffer_splash_cta_padding_horizontal_v2 = 2131166144;

        public static int brilano_myoffer_splash_cta_text_size = 2131166145;

        public static int brilano_myoffer_spread_max_distance_large = 2131166146;

        public static int brilano_myoffer_spread_max_distance_normal = 2131166147;

        public static int brilano_myoffer_template_margin_bottom = 2131166148;

        public static int brilano_myoffer_template_margin_white = 2131166149;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int brilano_browser_close_icon = 2131235358;

        public static int brilano_browser_left_icon = 2131235359;

        public static int brilano_core_blue_corner_button_bg = 2131235360;

        public static int brilano_core_icon_close = 2131235361;

        public static int brilano_core_loading = 2131235362;

        public static int brilano_core_warn_icon = 2131235363;

        public static int brilano_interstitial_loading_default = 2131235364;

        public static int brilano_myoffer_ad_logo_default = 2131235365;

        public static int brilano_myoffer_arrow_down_v2 = 2131235366;

        public static int brilano_myoffer_base_close_icon = 2131235367;

        public static int brilano_myoffer_bg_banner = 2131235368;

        public static int brilano_myoffer_bg_banner_native = 2131235369;

        public static int brilano_myoffer_bg_btn_cta_banner_radius_24 = 2131235370;

        public static int brilano_myoffer_bg_circle_white = 2131235371;

        public static int brilano_myoffer_bg_feedback_button = 2131235372;

        public static int brilano_myoffer_bg_shake_thumb_hint = 2131235373;

        public static int brilano_myoffer_close_icon = 2131235374;

        public static int brilano_myoffer_feedback_icon = 2131235375;

        public static int brilano_myoffer_finger_white_v1 = 2131235376;

        public static int brilano_myoffer_half_screen_bg_feedback_normal = 2131235377;

        public static int brilano_myoffer_half_screen_bg_feedback_pressed = 2131235378;

        public static int brilano_myoffer_invalid_button_shape = 2131235379;

        public static int brilano_myoffer_left_white_arrow = 2131235380;

        public static int brilano_myoffer_native_bg_desc = 2131235381;

        public static int brilano_myoffer_panel_textview_banner = 2131235382;

        public static int brilano_myoffer_shake_icon = 2131235383;

        public static int brilano_myoffer_splash_ad_label_bg = 2131235384;

        public static int brilano_myoffer_splash_bg_info = 2131235385;

        public static int brilano_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131235386;

        public static int brilano_myoffer_splash_bg_skip = 2131235387;

        public static int brilano_myoffer_video_mute_icon = 2131235388;

        public static int brilano_myoffer_video_mute_v2 = 2131235389;

        public static int brilano_myoffer_video_no_mute_v2 = 2131235390;

        public static int brilano_player_view_placeholder_icon = 2131235391;
    }

    public static final class id {

        private id() {
        }

        public static int brilano_base_media_ad_close = 2131366795;

        public static int brilano_base_media_view_content = 2131366796;

        public static int brilano_gdpr_btn_area = 2131366797;

        public static int brilano_interstitial_iv_loading = 2131366798;

        public static int brilano_interstitial_tv_loading = 2131366799;

        public static int brilano_ll_title_desc = 2131366800;

        public static int brilano_myoffer_ad_lable = 2131366801;

        public static int brilano_myoffer_ad_local_logo = 2131366802;

        public static int brilano_myoffer_ad_logo = 2131366803;

        public static int brilano_myoffer_ad_logo_container = 2131366804;

        public static int brilano_myoffer_banner_ad_desc = 2131366805;

        public static int brilano_myoffer_banner_ad_from = 2131366806;

        public static int brilano_myoffer_banner_ad_install_btn = 2131366807;

        public static int brilano_myoffer_banner_ad_logo_container = 2131366808;

        public static int brilano_myoffer_banner_ad_title = 2131366809;

        public static int brilano_myoffer_banner_center_line = 2131366810;

        public static int brilano_myoffer_banner_center_line2 = 2131366811;

        public static int brilano_myoffer_banner_close = 2131366812;

        public static int brilano_myoffer_banner_desc = 2131366813;

        public static int brilano_myoffer_banner_icon = 2131366814;

        public static int brilano_myoffer_banner_icon_container = 2131366815;

        public static int brilano_myoffer_banner_root = 2131366816;

        public static int brilano_myoffer_banner_self_ad_logo = 2131366817;

        public static int brilano_myoffer_banner_self_ad_logo_label = 2131366818;

        public static int brilano_myoffer_banner_template_view = 2131366819;

        public static int brilano_myoffer_banner_view_id = 2131366820;

        public static int brilano_myoffer_btn_close_id = 2131366821;

        public static int brilano_myoffer_btn_close_shade_id = 2131366822;

        public static int brilano_myoffer_btn_mute_id = 2131366823;

        public static int brilano_myoffer_button_group = 2131366824;

        public static int brilano_myoffer_center_line1 = 2131366825;

        public static int brilano_myoffer_center_line2 = 2131366826;

        public static int brilano_myoffer_count_down_view_id = 2131366827;

        public static int brilano_myoffer_feedback_ll_id = 2131366828;

        public static int brilano_myoffer_fl_invalid_btn = 2131366829;

        public static int brilano_myoffer_four_element_container = 2131366830;

        public static int brilano_myoffer_four_element_container_subinfo = 2131366831;

        public static int brilano_myoffer_function_manage = 2131366832;

        public static int brilano_myoffer_guide2click_container = 2131366833;

        public static int brilano_myoffer_guide2click_mask = 2131366834;

        public static int brilano_myoffer_guide_to_click_finger = 2131366835;

        public static int brilano_myoffer_include_4_element = 2131366836;

        public static int brilano_myoffer_invalid_btn = 2131366837;

        public static int brilano_myoffer_iv_banner_icon = 2131366838;

        public static int brilano_myoffer_ll_ad_mute = 2131366839;

        public static int brilano_myoffer_ll_title_desc_container = 2131366840;

        public static int brilano_myoffer_ll_top_content = 2131366841;

        public static int brilano_myoffer_main_resouce_container = 2131366842;

        public static int brilano_myoffer_media_ad_bg_blur = 2131366843;

        public static int brilano_myoffer_media_ad_container = 2131366844;

        public static int brilano_myoffer_media_ad_cta = 2131366845;

        public static int brilano_myoffer_media_ad_cta_container = 2131366846;

        public static int brilano_myoffer_media_ad_icon = 2131366847;

        public static int brilano_myoffer_media_ad_main_image = 2131366848;

        public static int brilano_myoffer_media_ad_main_image_container = 2131366849;

        public static int brilano_myoffer_panel_cta_layout = 2131366850;

        public static int brilano_myoffer_panel_view_blank = 2131366851;

        public static int brilano_myoffer_permission_manage = 2131366852;

        public static int brilano_myoffer_player_view_cover_icon_id = 2131366853;

        public static int brilano_myoffer_player_view_cover_img_id = 2131366854;

        public static int brilano_myoffer_player_view_id = 2131366855;

        public static int brilano_myoffer_player_view_progress_bar_id = 2131366856;

        public static int brilano_myoffer_privacy_agreement = 2131366857;

        public static int brilano_myoffer_publisher_name = 2131366858;

        public static int brilano_myoffer_rl = 2131366859;

        public static int brilano_myoffer_rl_root = 2131366860;

        public static int brilano_myoffer_rl_title = 2131366861;

        public static int brilano_myoffer_splash_ad_bottom_container = 2131366862;

        public static int brilano_myoffer_splash_ad_content_image_area = 2131366863;

        public static int brilano_myoffer_splash_ad_cta_layout = 2131366864;

        public static int brilano_myoffer_splash_ad_lable = 2131366865;

        public static int brilano_myoffer_splash_ad_lable_area = 2131366866;

        public static int brilano_myoffer_splash_ad_title = 2131366867;

        public static int brilano_myoffer_splash_bg = 2131366868;

        public static int brilano_myoffer_splash_desc = 2131366869;

        public static int brilano_myoffer_splash_icon = 2131366870;

        public static int brilano_myoffer_splash_skip = 2131366871;

        public static int brilano_myoffer_splash_skip_area = 2131366872;

        public static int brilano_myoffer_splash_skip_shade_area = 2131366873;

        public static int brilano_myoffer_template_bg_desc = 2131366874;

        public static int brilano_myoffer_title_desc = 2131366875;

        public static int brilano_myoffer_tv_banner_desc = 2131366876;

        public static int brilano_myoffer_tv_banner_title = 2131366877;

        public static int brilano_myoffer_tv_reward_tip = 2131366878;

        public static int brilano_myoffer_version_name = 2131366879;

        public static int brilano_myoffer_wave_anim_image = 2131366880;

        public static int brilano_myoffer_wave_anim_image2 = 2131366881;

        public static int brilano_policy_agree_view = 2131366882;

        public static int brilano_policy_content_view = 2131366883;

        public static int brilano_policy_loading_view = 2131366884;

        public static int brilano_policy_reject_view = 2131366885;

        public static int brilano_policy_webview_area = 2131366886;

        public static int brilano_tips = 2131366887;

        public static int brilano_tips_area = 2131366888;

        public static int brilano_web_load_fail_refresh = 2131366889;
    }

    public static final class layout {

        private layout() {
        }

        public static int brilano_base_myoffer_media_ad_view = 2131560277;

        public static int brilano_interstitial_loading_layout = 2131560278;

        public static int brilano_myoffer_banner_ad_layout_template = 2131560279;

        public static int brilano_myoffer_banner_native_ad_layout_300x250 = 2131560280;

        public static int brilano_myoffer_banner_native_ad_layout_320x50 = 2131560281;

        public static int brilano_myoffer_banner_native_ad_layout_320x90 = 2131560282;

        public static int brilano_myoffer_banner_native_ad_layout_728x90 = 2131560283;

        public static int brilano_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131560284;

        public static int brilano_myoffer_feedback_button = 2131560285;

        public static int brilano_myoffer_half_screen_empty_info = 2131560286;

        public static int brilano_myoffer_half_screen_horizontal = 2131560287;

        public static int brilano_myoffer_half_screen_vertical = 2131560288;

        public static int brilano_myoffer_include_4_element = 2131560289;

        public static int brilano_myoffer_include_4_element_banner = 2131560290;

        public static int brilano_myoffer_include_4_element_with_feedback = 2131560291;

        public static int brilano_myoffer_include_guide2click_container = 2131560292;

        public static int brilano_myoffer_include_guide2click_mask = 2131560293;

        public static int brilano_myoffer_include_invalid_button = 2131560294;

        public static int brilano_myoffer_include_splash_ad_layout_ad_label = 2131560295;

        public static int brilano_myoffer_include_splash_ad_layout_skip_area = 2131560296;

        public static int brilano_myoffer_media_ad_view = 2131560297;

        public static int brilano_myoffer_panel_view_bottom_banner = 2131560298;

        public static int brilano_myoffer_panel_view_bottom_banner_without_icon = 2131560299;

        public static int brilano_myoffer_panel_view_empty_info = 2131560300;

        public static int brilano_myoffer_panel_view_endcard_horizontal_portrait = 2131560301;

        public static int brilano_myoffer_panel_view_endcard_landscape = 2131560302;

        public static int brilano_myoffer_panel_view_endcard_landscape_without_icon = 2131560303;

        public static int brilano_myoffer_panel_view_endcard_portrait_without_icon = 2131560304;

        public static int brilano_myoffer_panel_view_endcard_vertical_portrait = 2131560305;

        public static int brilano_myoffer_panel_view_full_screen_empty_info = 2131560306;

        public static int brilano_myoffer_panel_view_horizontal = 2131560307;

        public static int brilano_myoffer_panel_view_horizontal_without_icon = 2131560308;

        public static int brilano_myoffer_panel_view_letter = 2131560309;

        public static int brilano_myoffer_panel_view_vertical = 2131560310;

        public static int brilano_myoffer_panel_view_vertical_without_icon = 2131560311;

        public static int brilano_myoffer_simple_guide_to_click_cta = 2131560312;

        public static int brilano_myoffer_splash_ad_layout_asseblem_vertical_land = 2131560313;

        public static int brilano_myoffer_splash_ad_layout_asseblem_vertical_port = 2131560314;

        public static int brilano_myoffer_template_left_image = 2131560315;

        public static int brilano_myoffer_template_left_text = 2131560316;

        public static int brilano_myoffer_template_text_float = 2131560317;

        public static int brilano_myoffer_template_top_image = 2131560318;

        public static int brilano_myoffer_template_top_text = 2131560319;

        public static int brilano_myoffer_thirdparty_full_screen = 2131560320;

        public static int brilano_privace_policy_layout = 2131560321;

        public static int brilano_web_load_fail_refresh = 2131560322;
    }

    public static final class string {

        private string() {
        }

        public static int brilano_adx_sdk_check_tips_confirm = 2131896602;

        public static int brilano_adx_sdk_check_tips_miss_adapter = 2131896603;

        public static int brilano_adx_sdk_check_tips_miss_sdk = 2131896604;

        public static int brilano_adx_sdk_check_tips_title = 2131896605;

        public static int brilano_basead_ad_text = 2131896606;

        public static int brilano_basead_click_empty = 2131896607;

        public static int brilano_click_to_get_reward = 2131896608;

        public static int brilano_interstitial_text_loading_default = 2131896609;

        public static int brilano_interstitial_text_next_play = 2131896610;

        public static int brilano_location_allow = 2131896611;

        public static int brilano_location_ask_title = 2131896612;

        public static int brilano_location_deny = 2131896613;

        public static int brilano_myoffer_cta_install_now = 2131896614;

        public static int brilano_myoffer_cta_learn_more = 2131896615;

        public static int brilano_myoffer_intercept_web_file_download = 2131896616;

        public static int brilano_myoffer_panel_funtion = 2131896617;

        public static int brilano_myoffer_panel_permission = 2131896618;

        public static int brilano_myoffer_panel_privacy = 2131896619;

        public static int brilano_myoffer_panel_version = 2131896620;

        public static int brilano_myoffer_shake_full_title = 2131896621;

        public static int brilano_myoffer_shake_full_title_download_type = 2131896622;

        public static int brilano_myoffer_splash_skip_text = 2131896623;

        public static int brilano_reward_in_close = 2131896624;

        public static int brilano_reward_none_for_click = 2131896625;

        public static int brilano_splash_ad_container_error = 2131896626;

        public static int brilano_splash_mix_inter_will_close = 2131896627;

        public static int brilano_web_download_file_cancel = 2131896628;

        public static int brilano_web_download_file_confirm = 2131896629;

        public static int brilano_web_download_file_confirm_title = 2131896630;

        public static int brilano_web_land_page_dialog_stay = 2131896631;

        public static int brilano_web_land_page_dialog_title = 2131896632;

        public static int brilano_web_land_page_dialog_yes = 2131896633;

        public static int brilano_web_load_fail_hint = 2131896634;

        public static int brilano_web_load_fail_refresh = 2131896635;
    }

    public static final class style {

        private style() {
        }

        public static int brilano_myoffer_banner_privacy_text_style = 2131952945;

        public static int brilano_myoffer_half_screen = 2131952946;

        public static int brilano_myoffer_half_screen_fit_by_o = 2131952947;

        public static int brilano_myoffer_single_line = 2131952948;

        public static int brilano_myoffer_single_line_nofontpadding = 2131952949;

        public static int brilano_style_full_screen_translucent_dialog = 2131952950;

        public static int brilano_system_dialog = 2131952951;
    }
}
