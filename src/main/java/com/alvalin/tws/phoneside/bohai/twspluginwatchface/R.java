package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

public final class R {

    public static final class id {

        public static final int action_editor = 0x76070044;
        public static final int banner_item_image = 0x76070021;
        public static final int banner_pager = 0x76070000;
        public static final int baochi = 0x7607003B;
        public static final int baochi2 = 0x7607003C;
        public static final int dialog_cancle = 0x76070035;
        public static final int dialog_image_layout = 0x76070036;
        public static final int downloading_layout = 0x7607000D;
        public static final int et_wifi_password = 0x7607001C;
        public static final int fail_button_retry = 0x76070043;
        public static final int fail_transfer = 0x76070040;
        public static final int footer_header_gridview = 0x7607002D;
        public static final int fragment_container = 0x76070015;
        public static final int gridView = 0x7607000A;
        public static final int ic_fail = 0x76070041;
        public static final int ic_success = 0x7607003F;
        public static final int id_tag_view_holder = 0x76070001;
        public static final int id_tag_watch_info = 0x76070002;
        public static final int iv_icon = 0x76070018;
        public static final int iv_pw_show_toggle = 0x7607001D;
        public static final int load_more_footer_spinner_view = 0x76070023;
        public static final int load_more_footer_text_view = 0x76070022;
        public static final int load_more_grid_view_container = 0x7607002C;
        public static final int market_banner = 0x76070003;
        public static final int multi_states_view = 0x7607002B;
        public static final int my_watch_face_action_button = 0x76070013;
        public static final int my_watchface_delete_checkbox = 0x76070011;
        public static final int my_watchface_gridview = 0x7607000C;
        public static final int my_watchface_image_normal_view = 0x76070010;
        public static final int my_watchface_in_use_flag_img = 0x76070012;
        public static final int my_watchface_layout = 0x7607000B;
        public static final int my_watchface_root = 0x7607000F;
        public static final int my_watchface_root_mask = 0x76070014;
        public static final int network_exception_id = 0x76070016;
        public static final int progress = 0x76070027;
        public static final int progress_text = 0x76070030;
        public static final int progress_text1 = 0x76070031;
        public static final int rl_dialog_progress_text = 0x76070037;
        public static final int set_network_btn = 0x76070026;
        public static final int space = 0x76070017;
        public static final int statesView_content = 0x76070004;
        public static final int statesView_empty = 0x76070005;
        public static final int statesView_error = 0x76070006;
        public static final int statesView_loading = 0x76070007;
        public static final int statesView_noNet = 0x76070008;
        public static final int statesView_progress = 0x76070009;
        public static final int store_animation_view = 0x76070025;
        public static final int store_network_erro_retry_btn = 0x76070024;
        public static final int success_transfer = 0x7607003E;
        public static final int tansfer_title = 0x7607003A;
        public static final int text_fail = 0x76070042;
        public static final int transfer_notify = 0x7607002F;
        public static final int tv_bottom_button = 0x7607001A;
        public static final int tv_bottom_wifi = 0x7607003D;
        public static final int tv_details = 0x7607000E;
        public static final int tv_middle_title = 0x76070019;
        public static final int tv_password_tip = 0x7607001E;
        public static final int tv_wifi_connect_tip = 0x7607001F;
        public static final int tv_wifi_name = 0x7607001B;
        public static final int viewIndicator = 0x76070020;
        public static final int wactchface_status = 0x76070034;
        public static final int watch_face_action_button = 0x7607002A;
        public static final int watch_face_image_view = 0x76070028;
        public static final int watch_face_name_text_view = 0x76070029;
        public static final int watchface_image = 0x76070032;
        public static final int watchface_in_use_flag_img = 0x76070033;
        public static final int watchface_num = 0x76070038;
        public static final int watchface_progress = 0x7607002E;
        public static final int watchface_time = 0x76070039;
    }

    public static final class string {

        public static final int Cancel = 0x76040000;
        public static final int action_editor = 0x76040001;
        public static final int app_name = 0x76040002;
        public static final int bohai_watchface_transfer_progress_transfer_notification = 0x76040003;
        public static final int bohai_watchface_transfer_progress_transfer_notification2 = 0x76040004;
        public static final int bohai_watchface_transfer_progress_transfer_title = 0x76040005;
        public static final int break_connection = 0x76040006;
        public static final int can_not_switch_when_installing = 0x76040007;
        public static final int can_not_switch_when_updating = 0x76040008;
        public static final int cancel = 0x76040009;
        public static final int change_to_wifi_transport = 0x7604000a;
        public static final int connect = 0x7604000b;
        public static final int connecting_wifi = 0x7604000c;
        public static final int data_start_loading = 0x7604000d;
        public static final int delete = 0x7604000e;
        public static final int delete_failed = 0x7604000f;
        public static final int delete_success = 0x76040010;
        public static final int delete_watchface = 0x76040011;
        public static final int disconnect_cannot_delete = 0x76040012;
        public static final int disconnect_cannot_get_watchface = 0x76040013;
        public static final int disconnect_cannot_install = 0x76040014;
        public static final int disconnect_cannot_replace = 0x76040015;
        public static final int go_to_set = 0x76040016;
        public static final int have_update = 0x76040017;
        public static final int home_watchface_market = 0x76040018;
        public static final int input_wifi_password_tip = 0x76040019;
        public static final int installing = 0x7604001a;
        public static final int is_transport_too_slow = 0x7604001b;
        public static final int my_choose_item_count = 0x7604001c;
        public static final int my_watch_dialog_ok = 0x7604001d;
        public static final int my_watchface = 0x7604001e;
        public static final int my_watchface_downloading_tips = 0x7604001f;
        public static final int my_watchface_downloading_tips_details = 0x76040020;
        public static final int my_watchface_header_title = 0x76040021;
        public static final int my_watchface_no_editable_item = 0x76040022;
        public static final int my_watchface_switching_watchface = 0x76040023;
        public static final int network_disconnect = 0x76040024;
        public static final int network_error_tips = 0x76040025;
        public static final int not_install_third_app = 0x76040026;
        public static final int not_select_any_wf = 0x76040027;
        public static final int ota_disconnect_title = 0x76040028;
        public static final int ota_pushing_rom = 0x76040029;
        public static final int ota_pushing_rom_by_wifi = 0x7604002a;
        public static final int ota_watch_bt_close_msg = 0x7604002b;
        public static final int pause_transfer = 0x7604002c;
        public static final int please_input_wifi_password = 0x7604002d;
        public static final int pw_watch_disconnected_dialog_tip = 0x7604002e;
        public static final int retry_transfer = 0x7604002f;
        public static final int set_wifi = 0x76040030;
        public static final int set_wifi_title = 0x76040031;
        public static final int store_cancel = 0x76040032;
        public static final int store_confirm_delete = 0x76040033;
        public static final int store_continue_download = 0x76040034;
        public static final int store_detail_delete_title = 0x76040035;
        public static final int store_download = 0x76040036;
        public static final int store_error_apk_file_illegal = 0x76040037;
        public static final int store_error_app_cert_not_matched = 0x76040038;
        public static final int store_error_bt_break_when_installing = 0x76040039;
        public static final int store_error_download_failed = 0x7604003a;
        public static final int store_error_file_path_error = 0x7604003b;
        public static final int store_error_phone_not_enough_space_flash_rom_notification = 0x7604003c;
        public static final int store_error_transfer_error = 0x7604003d;
        public static final int store_error_watch_not_enough_space_flash_rom_notification = 0x7604003e;
        public static final int store_error_watch_not_enough_space_flash_rom_toast = 0x7604003f;
        public static final int store_error_watchface_cert_not_matched = 0x76040040;
        public static final int store_home_load_more_error = 0x76040041;
        public static final int store_home_load_more_no_more_data = 0x76040042;
        public static final int store_home_load_more_no_more_watchface = 0x76040043;
        public static final int store_in_use = 0x76040044;
        public static final int store_install = 0x76040045;
        public static final int store_install_rom_version_low_than_want_install = 0x76040046;
        public static final int store_install_watchface_already_install_lastest_version = 0x76040047;
        public static final int store_installing = 0x76040048;
        public static final int store_network_error = 0x76040049;
        public static final int store_no_network = 0x7604004a;
        public static final int store_press_retry_when_network_error = 0x7604004b;
        public static final int store_set_network = 0x7604004c;
        public static final int store_task_manager_menu_cancel_all = 0x7604004d;
        public static final int store_task_manager_menu_select_all = 0x7604004e;
        public static final int store_update = 0x7604004f;
        public static final int store_use = 0x76040050;
        public static final int title_mainactivity = 0x76040051;
        public static final int transfer_fail = 0x76040052;
        public static final int transfer_success = 0x76040053;
        public static final int watchface_in_use = 0x76040054;
        public static final int watchface_num = 0x76040055;
        public static final int watchface_time = 0x76040056;
        public static final int watchface_transfer_left_time_minute = 0x76040057;
        public static final int watchface_transfer_left_time_out_of_hour = 0x76040058;
        public static final int watchface_transfer_left_time_second = 0x76040059;
        public static final int watchface_transfer_left_time_unknow = 0x7604005a;
        public static final int wifi_5G_tip = 0x7604005b;
        public static final int wifi_fast_transfer = 0x7604005c;
        public static final int wifi_fast_transfer_tip = 0x7604005d;
        public static final int wifi_not_connect_guide_tip = 0x7604005e;
        public static final int wifi_watch_connect_error_tip = 0x7604005f;
    }

    public static final class style {
        public static final int RounderCornerProgressButtonDefault = 0x76080000;
        public static final int twsProgressBarStyleLarge = 0x76080001;
    }

    public static final class color {
        public static final int black = 0x76050000;
        public static final int common_black_20 = 0x76050001;
        public static final int common_black_50 = 0x76050002;
        public static final int green = 0x76050003;
        public static final int my_action_bar_title_color = 0x76050004;
        public static final int my_app_empty_title_text_color = 0x76050005;
        public static final int my_background_color = 0x76050006;
        public static final int my_watch_fragment_revision_divider = 0x76050007;
        public static final int my_watchface_downloading_tips_bg_color = 0x76050008;
        public static final int my_watchface_downloading_tips_text_color = 0x76050009;
        public static final int my_watchface_mask_view_disabled_color = 0x7605000A;
        public static final int pw_error_red = 0x7605000B;
        public static final int red = 0x7605000c;
        public static final int special_item_sub_title_color = 0x7605000d;
        public static final int status_btn_normal_bg_border_color = 0x7605000E;
        public static final int status_btn_normal_bg_color = 0x7605000F;
        public static final int status_btn_pressed_bg_border_color = 0x76050010;
        public static final int status_btn_pressed_bg_color = 0x76050011;
        public static final int status_btn_progress_border_color = 0x76050012;
        public static final int status_btn_text_color = 0x76050013;
        public static final int status_btn_text_half_color = 0x76050014;
        public static final int store_detail_dialog_title_text_color = 0x76050015;
        public static final int store_error_view_text_color = 0x76050016;
        public static final int store_home_load_more_hint_color = 0x76050017;
        public static final int store_home_name_text_color = 0x76050018;
        public static final int store_img_default_color = 0x76050019;
        public static final int transparent = 0x7605001a;
        public static final int tws_black_percent_40 = 0x7605001B;
        public static final int tws_brand = 0x7605001c;
        public static final int tws_brand_percent_20 = 0x7605001D;
        public static final int tws_button_disabled_borderColor = 0x7605001E;
        public static final int tws_button_focused_borderColor = 0x7605001F;
        public static final int tws_button_normal_background = 0x76050020;
        public static final int tws_button_normal_borderColor = 0x76050021;
        public static final int tws_button_pressed_background = 0x76050022;
        public static final int tws_button_pressed_borderColor = 0x76050023;
        public static final int white = 0x76050024;
        public static final int white_bg = 0x76050025;
    }

    public static final class dimen {
        public static final int button_corners = 0x76060000;
        public static final int button_height = 0x76060001;
        public static final int button_width = 0x76060002;
        public static final int common_large_text_size = 0x76060003;
        public static final int common_small_text_size = 0x76060004;
        public static final int install_manager_list_item_text_margin_bottom = 0x76060005;
        public static final int install_manager_list_tag_padding = 0x76060006;
        public static final int my_app_aciton_btn_height = 0x76060007;
        public static final int my_watchface_action_btn_height = 0x76060008;
        public static final int my_watchface_action_btn_margin_bottom = 0x76060009;
        public static final int my_watchface_action_btn_margin_top = 0x7606000a;
        public static final int my_watchface_delete_checkbox_margin_top_right = 0x7606000b;
        public static final int my_watchface_delete_checkbox_size = 0x7606000c;
        public static final int my_watchface_img_margin_top = 0x7606000d;
        public static final int my_watchface_img_size = 0x7606000e;
        public static final int network_error_pic_width = 0x7606000F;
        public static final int network_error_small_text_top = 0x76060010;
        public static final int network_error_text_top = 0x76060011;
        public static final int progress_stage = 0x76060012;
        public static final int progress_text_size = 0x76060013;
        public static final int store_detail_app_phone_app_icon_size = 0x76060014;
        public static final int store_detail_description_img_height = 0x76060015;
        public static final int store_empty_view_padding_top = 0x76060016;
        public static final int store_error_view_action_btn_height = 0x76060017;
        public static final int store_error_view_action_btn_margin_top = 0x76060018;
        public static final int store_error_view_action_btn_radius = 0x76060019;
        public static final int store_error_view_action_btn_width = 0x7606001a;
        public static final int store_error_view_padding_top = 0x7606001b;
        public static final int store_error_view_retry_text_size = 0x7606001c;
        public static final int store_error_view_tips_margin_top = 0x7606001d;
        public static final int store_error_view_tips_text_size = 0x7606001e;
        public static final int store_home_banner_height = 0x7606001f;
        public static final int store_home_load_more_hint_text_size = 0x76060020;
        public static final int store_home_loar_more_height = 0x76060021;
        public static final int store_task_empty_desc_margin_top = 0x76060022;
        public static final int store_watch_app_item_loading_height = 0x76060023;
        public static final int store_watch_download_name_text_size = 0x76060024;
        public static final int store_watch_item_icon_height = 0x76060025;
        public static final int store_watch_item_icon_text_margin = 0x76060026;
        public static final int store_watch_item_icon_width = 0x76060027;
        public static final int store_watch_item_name_text_size = 0x76060028;
        public static final int store_watch_item_padding_bottom = 0x76060029;
        public static final int store_watch_item_padding_left_right = 0x7606002a;
        public static final int store_watch_item_padding_top = 0x7606002b;
        public static final int text_size_12 = 0x7606002c;
        public static final int text_size_14 = 0x7606002d;
        public static final int text_size_16 = 0x7606002e;
        public static final int tws_action_bar_height = 0x7606002F;
        public static final int watchface_item_icon_height = 0x76060030;
        public static final int watchface_item_icon_margintop = 0x76060031;
        public static final int watchface_item_icon_width = 0x76060032;
        public static final int watchface_item_tv_marginbottom = 0x76060033;
        public static final int watchface_item_tv_margintop = 0x76060034;
    }

    public static final class drawable {
        public static final int aurum = 0x76020000;
        public static final int button_state_disabled = 0x76020001;
        public static final int button_state_normal = 0x76020002;
        public static final int button_state_pressed = 0x76020003;
        public static final int button_state_seletor = 0x76020004;
        public static final int button_strok_green = 0x76020005;
        public static final int edit_cursor_color = 0x76020006;
        public static final int ic_down_normal= 0x76020007;
        public static final int ic_downloading_watchface = 0x76020008;
        public static final int ic_fail = 0x76020009;
        public static final int ic_invisible = 0x7602000a;
        public static final int ic_launcher = 0x7602000b;
        public static final int ic_menu_delete = 0x7602000c;
        public static final int ic_menu_delete_disabled = 0x7602000d;
        public static final int ic_menu_delete_normal = 0x7602000e;
        public static final int ic_menu_delete_pressed = 0x7602000f;
        public static final int ic_success = 0x76020010;
        public static final int ic_visible = 0x76020011;
        public static final int ic_watchface_inuse = 0x76020012;
        public static final int ic_watchface_loading = 0x76020013;
        public static final int ic_watchfacestore_normal = 0x76020014;
        public static final int ic_watchfacestore_press = 0x76020015;
        public static final int ic_wifi = 0x76020016;
        public static final int outline_watchface_120 = 0x76020017;
        public static final int page_indicator = 0x76020018;
        public static final int page_indicator_focused = 0x76020019;
        public static final int pic_wifitransfer = 0x7602001a;
        public static final int roadster = 0x7602001b;
        public static final int selector_password_visible = 0x7602001c;
        public static final int shape_alarm_remark_input_bg = 0x7602001D;
        public static final int status_button_border_bg = 0x7602001E;
        public static final int status_button_no_border_bg = 0X7602001F;
        public static final int status_button_nomal_bg = 0x76020020;
        public static final int status_button_pressed_bg = 0x76020021;
        public static final int store_add_selector = 0x76020022;
        public static final int store_banner_default_icon = 0X76020023;
        public static final int twatch_dm_png_default_app_icon = 0x76020024;
        public static final int twatch_dm_png_network_error = 0x76020025;
        public static final int twatch_dm_png_progressbar = 0x76020026;
        public static final int tws_common_progress_bar_bg = 0x76020027;
        public static final int watchface_transfer_progress_drawable = 0x76020028;
        public static final int yellow_boom = 0x76020029;
        public static final int yue_multifunctional = 0x7602002A;
    }

    public static final class layout {
        public static final int activity_main = 0x76030000;
        public static final int activity_my_watchface = 0x76030001;
        public static final int activity_my_watchface_item = 0x76030002;
        public static final int activity_store = 0x76030003;
        public static final int activity_wifi_guide = 0x76030004;
        public static final int activity_wifi_set = 0x76030005;
        public static final int animation_view_load_layout = 0x76030006;
        public static final int banner = 0x76030007;
        public static final int banner_item = 0x76030008;
        public static final int load_more_default_footer = 0x76030009;
        public static final int network_error_layout = 0x7603000A;
        public static final int store_error_view = 0x7603000B;
        public static final int store_loading_view = 0x7603000C;
        public static final int store_no_net_view = 0x7603000D;
        public static final int store_progress_view = 0x7603000E;
        public static final int store_watch_grid_view_item = 0x7603000F;
        public static final int store_watchface_home_fragment = 0x76030010;
        public static final int watchface_item = 0x76030011;
        public static final int watchface_transfer = 0x76030012;
    }

    public static final class menu {
        public static final int menu_my_editor = 0x76090000;
    }

    public static final class attr {
        public static final int animAlphaStart = 0x76010010;
        public static final int animDuration = 0x7601000f;
        public static final int banner_pager = 0x76010004;
        public static final int banner_scroll_speed = 0x76010006;
        public static final int banner_time_interval = 0x76010005;
        public static final int bgColor = 0x76010007;
        public static final int collapseDrawable = 0x76010012;
        public static final int custarr_text = 0x76010019;
        public static final int custarr_text_color = 0x7601001a;
        public static final int custarr_text_color_size = 0x7601001b;
        public static final int disabled_background_border_color = 0x76010025;
        public static final int disabled_background_border_width = 0x76010029;
        public static final int expandDrawable = 0x76010011;
        public static final int fgColor = 0x76010008;
        public static final int focused_background_border_color = 0x76010023;
        public static final int focused_background_border_width = 0x76010027;
        public static final int lineSpacing = 0x7601000a;
        public static final int maxCollapsedLines = 0x7601000e;
        public static final int maxLines = 0x76010009;
        public static final int normal_background_border_color = 0x76010022;
        public static final int normal_background_border_width = 0x76010026;
        public static final int normal_background_color = 0x76010020;
        public static final int pointer_radius = 0x7601001c;
        public static final int pointer_selected_color = 0x7601001f;
        public static final int pointer_span = 0x7601001d;
        public static final int pointer_unselected_color = 0x7601001e;
        public static final int pressed_background_border_color = 0x76010024;
        public static final int pressed_background_border_width = 0x76010028;
        public static final int pressed_background_color = 0x76010021;
        public static final int progress_border_color = 0x7601002B;
        public static final int progress_color = 0x7601002A;
        public static final int radius = 0x76010000;
        public static final int statesView_emptyView = 0x76010014;
        public static final int statesView_errorView = 0x76010015;
        public static final int statesView_loadingView = 0x76010013;
        public static final int statesView_noNetView = 0x76010016;
        public static final int statesView_progressView = 0x76010017;
        public static final int statesView_viewState = 0x76010018;
        public static final int text = 0x76010001;
        public static final int text_color = 0x76010002;
        public static final int text_size = 0x76010003;
        public static final int tips = 0x7601000c;
        public static final int tipsColor = 0x7601000b;
        public static final int withEllipsis = 0x7601000d;
    }

    public static final class styleable {
        public static final int Banner_banner_pager = 0;
        public static final int Banner_banner_scroll_speed = 2;
        public static final int Banner_banner_time_interval = 1;
        public static final int[] Banner = {R.attr.banner_pager, R.attr.banner_time_interval, R.attr.banner_scroll_speed};
        public static final int CircleProgressView_bgColor = 0;
        public static final int CircleProgressView_fgColor = 1;
        public static final int[] CircleProgressView = {0x76010007, 0x76010008};
        public static final int[] CollapsableTextView = {
            R.attr.text_color,R.attr.text_size,R.attr.maxLines,R.attr.lineSpacing
            ,R.attr.tipsColor,R.attr.tips,R.attr.withEllipsis};
        public static final int CollapsableTextView_lineSpacing = 3;
        public static final int CollapsableTextView_maxLines = 2;
        public static final int CollapsableTextView_text_color = 0;
        public static final int CollapsableTextView_text_size = 1;
        public static final int CollapsableTextView_tipsColor = 4;
        public static final int CollapsableTextView_tips = 5;
        public static final int CollapsableTextView_withEllipsis = 6;
        public static final int ExpandableTextView_animAlphaStart = 2;
        public static final int ExpandableTextView_animDuration = 1;
        public static final int ExpandableTextView_collapseDrawable = 4;
        public static final int ExpandableTextView_expandDrawable = 3;
        public static final int ExpandableTextView_maxCollapsedLines = 0;

        public static final int[] ExpandableTextView = { R.attr.maxCollapsedLines,
                R.attr.animDuration, R.attr.animAlphaStart,R.attr.expandDrawable, R.attr.collapseDrawable};

        public static final int MultiUIStatesView_statesView_emptyView = 1;
        public static final int MultiUIStatesView_statesView_errorView = 2;
        public static final int MultiUIStatesView_statesView_loadingView = 0;
        public static final int MultiUIStatesView_statesView_noNetView = 3;
        public static final int MultiUIStatesView_statesView_progressView = 4;
        public static final int MultiUIStatesView_statesView_viewState = 5;

        public static final int[] MultiUIStatesView = { R.attr.statesView_loadingView, R.attr.statesView_emptyView,
                R.attr.statesView_errorView,R.attr.statesView_noNetView, R.attr.statesView_progressView, R.attr.statesView_viewState};

        public static final int PluginTestCustomAttrView_custarr_text = 0;
        public static final int PluginTestCustomAttrView_custarr_text_color = 1;
        public static final int PluginTestCustomAttrView_custarr_text_color_size = 2;

        public static final int[] PluginTestCustomAttrView = {R.attr.custarr_text, R.attr.custarr_text_color,R.attr.custarr_text_color_size};

        public static final int PointerView_pointer_radius = 0;
        public static final int PointerView_pointer_span = 1;
        public static final int PointerView_pointer_unselected_color = 2;
        public static final int PointerView_pointer_selected_color = 3;

        public static final int[] PointerView = { R.attr.pointer_radius, R.attr.pointer_span, R.attr.pointer_unselected_color, R.attr.pointer_selected_color};
        public static final int RounderCornerProgressButton_disabled_background_border_color = 9;
        public static final int RounderCornerProgressButton_disabled_background_border_width = 13;
        public static final int RounderCornerProgressButton_focused_background_border_color = 7;
        public static final int RounderCornerProgressButton_focused_background_border_width = 11;
        public static final int RounderCornerProgressButton_normal_background_border_color = 6;
        public static final int RounderCornerProgressButton_normal_background_border_width = 10;
        public static final int RounderCornerProgressButton_normal_background_color = 4;
        public static final int RounderCornerProgressButton_pressed_background_border_color = 8;
        public static final int RounderCornerProgressButton_pressed_background_border_width = 12;
        public static final int RounderCornerProgressButton_pressed_background_color = 5;
        public static final int RounderCornerProgressButton_progress_border_color = 15;
        public static final int RounderCornerProgressButton_progress_color = 14;
        public static final int RounderCornerProgressButton_radius = 0;
        public static final int RounderCornerProgressButton_text = 1;
        public static final int RounderCornerProgressButton_text_color = 2;
        public static final int RounderCornerProgressButton_text_size = 3;
        public static final int[] RounderCornerProgressButton = { R.attr.radius, R.attr.text, R.attr.text_color, R.attr.text_size,
                R.attr.normal_background_color,R.attr.pressed_background_color,
                R.attr.normal_background_border_color,R.attr.focused_background_border_color
                ,R.attr.pressed_background_border_color,R.attr.disabled_background_border_color
                ,R.attr.normal_background_border_width,R.attr.focused_background_border_width
                ,R.attr.pressed_background_border_width,R.attr.disabled_background_border_width
                ,R.attr.progress_color,R.attr.progress_border_color};

    }
}
