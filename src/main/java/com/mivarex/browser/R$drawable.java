/*
 * Gives each drawable name a fixed int value through public static final fields, so code can pass
 * a drawable by number instead of by name. The class has no methods and no instance state, so no
 * call order applies. All 691 values share the upper sixteen bits 0x7f08, and the lower sixteen
 * bits climb by exactly one from each field to the next, from 0x0008 to 0x02ba. The fields are
 * listed in character-code order of their names. Each field is a compile-time constant, so javac
 * copies its number into every class that reads it.
 */
package com.mivarex.browser;

/**
 * Declared final so no subclass can add or shadow fields, and there are no instance fields to hold
 * state. The dollar sign is a legal identifier character, so code names this class as R$drawable
 * directly. Because each int literal is copied into the reading classes when they compile,
 * changing any value here means recompiling every user. A user that is not recompiled keeps the
 * old number and points at whatever now holds that slot.
 */
public final class R$drawable {
  /**
   * Lowest value here, 0x7f080008. It leads the list because its name starts with an underscore,
   * character code 95, which sorts ahead of every lowercase letter (codes 97 to 122). The next
   * field, whose name starts with a, gets 0x7f080009, exactly one more.
   */
  public static final int _loading_layout_button = 0x7f080008;
  /**
   * The abc_ fields run from 0x7f080009 here to 0x7f080057 at abc_vector_test. 0x57 minus 0x09 is
   * 0x4e, or 78, so the span holds 78 + 1 = 79 values, one per field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;
  public static final int abc_action_bar_item_background_material = 0x7f08000a;
  public static final int abc_btn_borderless_material = 0x7f08000b;
  /**
   * When one name is a prefix of another, the shorter name comes first. abc_btn_check_material
   * takes 0x7f08000c and abc_btn_check_material_anim, one line down, takes 0x7f08000d.
   */
  public static final int abc_btn_check_material = 0x7f08000c;
  public static final int abc_btn_check_material_anim = 0x7f08000d;
  /**
   * Numeric suffixes compare as characters, not as numbers. _000 sorts ahead of _015 because the
   * second digit 0 precedes 1, which gives 0x7f08000e and then 0x7f08000f.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;
  public static final int abc_btn_colored_material = 0x7f080010;
  public static final int abc_btn_default_mtrl_shape = 0x7f080011;
  public static final int abc_btn_radio_material = 0x7f080012;
  public static final int abc_btn_radio_material_anim = 0x7f080013;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;
  /**
   * _00001 and _00012 also order character by character. The first three digits match and the
   * fourth is 0 against 1, so 0x7f080016 comes before 0x7f080017.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;
  public static final int abc_cab_background_internal_bg = 0x7f080018;
  public static final int abc_cab_background_top_material = 0x7f080019;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;
  public static final int abc_control_background_material = 0x7f08001b;
  public static final int abc_dialog_material_background = 0x7f08001c;
  public static final int abc_edit_text_material = 0x7f08001d;
  public static final int abc_ic_ab_back_material = 0x7f08001e;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;
  public static final int abc_ic_clear_material = 0x7f080020;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;
  public static final int abc_ic_go_search_api_material = 0x7f080022;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;
  public static final int abc_ic_menu_overflow_material = 0x7f080025;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;
  public static final int abc_ic_search_api_material = 0x7f080029;
  public static final int abc_ic_voice_search_api_material = 0x7f08002a;
  /**
   * Paired _dark and _light names get adjacent values with dark first, because d (100) precedes l
   * (108). Here that gives 0x7f08002b and 0x7f08002c, and the list_selector pairs below follow the
   * same pattern.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002b;
  public static final int abc_item_background_holo_light = 0x7f08002c;
  public static final int abc_list_divider_material = 0x7f08002d;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
  public static final int abc_list_focused_holo = 0x7f08002f;
  public static final int abc_list_longpressed_holo = 0x7f080030;
  public static final int abc_list_pressed_holo_dark = 0x7f080031;
  public static final int abc_list_pressed_holo_light = 0x7f080032;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
  public static final int abc_list_selector_holo_dark = 0x7f080037;
  public static final int abc_list_selector_holo_light = 0x7f080038;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
  public static final int abc_ratingbar_indicator_material = 0x7f08003b;
  public static final int abc_ratingbar_material = 0x7f08003c;
  public static final int abc_ratingbar_small_material = 0x7f08003d;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
  public static final int abc_seekbar_thumb_material = 0x7f080043;
  public static final int abc_seekbar_tick_mark_material = 0x7f080044;
  public static final int abc_seekbar_track_material = 0x7f080045;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
  public static final int abc_spinner_textfield_background_material = 0x7f080047;
  public static final int abc_star_black_48dp = 0x7f080048;
  public static final int abc_star_half_black_48dp = 0x7f080049;
  public static final int abc_switch_thumb_material = 0x7f08004a;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  public static final int abc_tab_indicator_material = 0x7f08004c;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  public static final int abc_text_cursor_material = 0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080050;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080051;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_material = 0x7f080056;
  /**
   * Last abc_ value, 0x7f080057. The next name, accounts_arrow, gets 0x7f080058 because abc and
   * acc first differ at their second character, b against c.
   */
  public static final int abc_vector_test = 0x7f080057;
  /**
   * accounts_arrow through avd_show_password take the six values 0x7f080058 to 0x7f08005d. The
   * avd_ pair orders hide before show because h sorts before s.
   */
  public static final int accounts_arrow = 0x7f080058;
  public static final int adicon = 0x7f080059;
  public static final int app_icon = 0x7f08005a;
  public static final int avatar_default = 0x7f08005b;
  public static final int avd_hide_password = 0x7f08005c;
  public static final int avd_show_password = 0x7f08005d;
  /**
   * The bg_ fields span 0x7f08005e to 0x7f08008c. 0x8c minus 0x5e is 0x2e, or 46, so the span
   * holds 46 + 1 = 47 fields.
   */
  public static final int bg_about_new_version_found = 0x7f08005e;
  /**
   * bg_ad_new (0x7f08005f) precedes bg_ad_timing because n sorts before t. bg_ad_timing
   * (0x7f080060) then precedes bg_ad_timing_new (0x7f080061) because it is a prefix of that name.
   */
  public static final int bg_ad_new = 0x7f08005f;
  public static final int bg_ad_timing = 0x7f080060;
  public static final int bg_ad_timing_new = 0x7f080061;
  public static final int bg_app_main_menu_bookmark = 0x7f080062;
  public static final int bg_app_main_menu_discovery = 0x7f080063;
  public static final int bg_app_main_menu_home = 0x7f080064;
  public static final int bg_app_main_menu_mine = 0x7f080065;
  public static final int bg_bubble = 0x7f080066;
  public static final int bg_card_custom_toast = 0x7f080067;
  public static final int bg_card_sort = 0x7f080068;
  public static final int bg_channel_more = 0x7f080069;
  /**
   * bg_check (0x7f08006a) comes first, followed by bg_check_bookmark and its three suffixed forms
   * (0x7f08006b to 0x7f08006e). bg_check_false (0x7f08006f) and bg_check_true (0x7f080070) come
   * after them, because bookmark begins with b, which sorts ahead of f and t.
   */
  public static final int bg_check = 0x7f08006a;
  public static final int bg_check_bookmark = 0x7f08006b;
  public static final int bg_check_bookmark_false = 0x7f08006c;
  public static final int bg_check_bookmark_move = 0x7f08006d;
  public static final int bg_check_bookmark_true = 0x7f08006e;
  public static final int bg_check_false = 0x7f08006f;
  public static final int bg_check_true = 0x7f080070;
  /**
   * bg_checkbox, 0x7f080071, follows every bg_check_ name because the underscore (95) sorts before
   * the letter b (98).
   */
  public static final int bg_checkbox = 0x7f080071;
  public static final int bg_corner_top = 0x7f080072;
  public static final int bg_dialog_update_now = 0x7f080073;
  public static final int bg_divider_line = 0x7f080074;
  public static final int bg_download_empty = 0x7f080075;
  public static final int bg_download_manager_progress = 0x7f080076;
  public static final int bg_download_progress = 0x7f080077;
  public static final int bg_editor_bookmark = 0x7f080078;
  public static final int bg_editor_bookmark_select = 0x7f080079;
  public static final int bg_editor_bookmark_unselect = 0x7f08007a;
  public static final int bg_ic_selected = 0x7f08007b;
  public static final int bg_intercept_label = 0x7f08007c;
  public static final int bg_intercept_raw_download = 0x7f08007d;
  public static final int bg_multi_tab_item = 0x7f08007e;
  public static final int bg_multi_tab_item_with_stroke = 0x7f08007f;
  public static final int bg_multi_window = 0x7f080080;
  public static final int bg_radio_btn = 0x7f080081;
  public static final int bg_recommend_delete_big_down_new = 0x7f080082;
  public static final int bg_recommend_delete_big_up_new = 0x7f080083;
  public static final int bg_recommend_delete_middle_down_new = 0x7f080084;
  public static final int bg_recommend_delete_middle_up_new = 0x7f080085;
  public static final int bg_recommend_report_confirm = 0x7f080086;
  public static final int bg_save_btn = 0x7f080087;
  public static final int bg_search = 0x7f080088;
  public static final int bg_search_home = 0x7f080089;
  public static final int bg_setting_red_dot = 0x7f08008a;
  public static final int bg_today_title = 0x7f08008b;
  public static final int bg_update_backstage_download = 0x7f08008c;
  /**
   * blue_bg_button takes 0x7f08008d, just ahead of the bookmark_ fields, because blu sorts before
   * boo.
   */
  public static final int blue_bg_button = 0x7f08008d;
  /**
   * The bookmark_ fields occupy the ten values 0x7f08008e to 0x7f080097.
   */
  public static final int bookmark_files_icon = 0x7f08008e;
  public static final int bookmark_login_button_bg = 0x7f08008f;
  public static final int bookmark_right_arrow = 0x7f080090;
  public static final int bookmark_sort_icon = 0x7f080091;
  /**
   * bookmark_sync_progress_bar (0x7f080092) and bookmark_sync_progressbar (0x7f080093) are two
   * distinct fields with distinct values. The underscore form sorts first because underscore (95)
   * comes before b (98), so callers must match the exact spelling.
   */
  public static final int bookmark_sync_progress_bar = 0x7f080092;
  public static final int bookmark_sync_progressbar = 0x7f080093;
  public static final int bookmark_sync_progressbar_shape = 0x7f080094;
  public static final int bookmark_tab_bg = 0x7f080095;
  public static final int bookmark_unlogin_icon = 0x7f080096;
  public static final int bookmark_view_pager_bg = 0x7f080097;
  /**
   * The btn_ fields cover 0x7f080098 to 0x7f0800a3. 0xa3 minus 0x98 is 11, so the span holds 12
   * fields, and each checked or on name sits just ahead of its matching animation name.
   */
  public static final int btn_ad_logo = 0x7f080098;
  public static final int btn_bg_ad = 0x7f080099;
  public static final int btn_bg_yellow = 0x7f08009a;
  public static final int btn_checkbox_checked_mtrl = 0x7f08009b;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009c;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08009d;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009e;
  public static final int btn_close_click = 0x7f08009f;
  public static final int btn_radio_off_mtrl = 0x7f0800a0;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a1;
  public static final int btn_radio_on_mtrl = 0x7f0800a2;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a3;
  /**
   * channel_bg_channel (0x7f0800a4) precedes its _n and _p forms (0x7f0800a5, 0x7f0800a6) because
   * it is a prefix of both, and n sorts before p.
   */
  public static final int channel_bg_channel = 0x7f0800a4;
  public static final int channel_bg_channel_n = 0x7f0800a5;
  public static final int channel_bg_channel_p = 0x7f0800a6;
  public static final int channel_close = 0x7f0800a7;
  /**
   * The six checkbox_ fields take 0x7f0800a8 to 0x7f0800ad. Names with normal sort before names
   * with pressed, and within each pair android sorts before computer.
   */
  public static final int checkbox_computer_style = 0x7f0800a8;
  public static final int checkbox_normal_android = 0x7f0800a9;
  public static final int checkbox_normal_computer = 0x7f0800aa;
  public static final int checkbox_pressed_android = 0x7f0800ab;
  public static final int checkbox_pressed_computer = 0x7f0800ac;
  public static final int checkbox_style = 0x7f0800ad;
  public static final int circle_bg_wite = 0x7f0800ae;
  public static final int circle_bg_yellow = 0x7f0800af;
  public static final int circle_txt_bg = 0x7f0800b0;
  /**
   * close (0x7f0800b1) is its own field, separate from ic_close_gray (0x7f0800ea) and
   * ic_common_close (0x7f0800ed). Each of these names maps to a different number.
   */
  public static final int close = 0x7f0800b1;
  public static final int content_btn_bg = 0x7f0800b2;
  public static final int controller_btn_bg = 0x7f0800b3;
  /**
   * The design_ fields fill the five values 0x7f0800b4 to 0x7f0800b8. design_ic_visibility
   * precedes design_ic_visibility_off because it is a prefix of that name.
   */
  public static final int design_fab_background = 0x7f0800b4;
  public static final int design_ic_visibility = 0x7f0800b5;
  public static final int design_ic_visibility_off = 0x7f0800b6;
  public static final int design_password_eye = 0x7f0800b7;
  public static final int design_snackbar_background = 0x7f0800b8;
  public static final int dev_bg = 0x7f0800b9;
  public static final int dialog_bg_corner_top = 0x7f0800ba;
  public static final int dialog_system_login_bg = 0x7f0800bb;
  public static final int doodle_default_icon = 0x7f0800bc;
  public static final int edit_delete = 0x7f0800bd;
  public static final int edit_text_cursor_drawable = 0x7f0800be;
  public static final int frodo_rate_star_small_on_holo_light = 0x7f0800bf;
  /**
   * The gdt_ fields span 0x7f0800c0 to 0x7f0800dd. 0xdd minus 0xc0 is 29, so the span holds 30
   * fields.
   */
  public static final int gdt_ic_back = 0x7f0800c0;
  public static final int gdt_ic_browse = 0x7f0800c1;
  public static final int gdt_ic_download = 0x7f0800c2;
  /**
   * gdt_ic_enter_fullscreen (0x7f0800c3) sorts ahead of the gdt_ic_express_ fields because en
   * precedes ex. Its counterpart gdt_ic_express_enter_fullscreen therefore lands later, at
   * 0x7f0800c7.
   */
  public static final int gdt_ic_enter_fullscreen = 0x7f0800c3;
  public static final int gdt_ic_exit_fullscreen = 0x7f0800c4;
  public static final int gdt_ic_express_back_to_port = 0x7f0800c5;
  public static final int gdt_ic_express_close = 0x7f0800c6;
  public static final int gdt_ic_express_enter_fullscreen = 0x7f0800c7;
  public static final int gdt_ic_express_pause = 0x7f0800c8;
  public static final int gdt_ic_express_play = 0x7f0800c9;
  public static final int gdt_ic_express_volume_off = 0x7f0800ca;
  public static final int gdt_ic_express_volume_on = 0x7f0800cb;
  public static final int gdt_ic_gesture_arrow_down = 0x7f0800cc;
  public static final int gdt_ic_gesture_arrow_right = 0x7f0800cd;
  public static final int gdt_ic_gesture_hand = 0x7f0800ce;
  public static final int gdt_ic_native_back = 0x7f0800cf;
  public static final int gdt_ic_native_download = 0x7f0800d0;
  public static final int gdt_ic_native_volume_off = 0x7f0800d1;
  public static final int gdt_ic_native_volume_on = 0x7f0800d2;
  public static final int gdt_ic_pause = 0x7f0800d3;
  public static final int gdt_ic_play = 0x7f0800d4;
  public static final int gdt_ic_progress_thumb_normal = 0x7f0800d5;
  public static final int gdt_ic_replay = 0x7f0800d6;
  public static final int gdt_ic_seekbar_background = 0x7f0800d7;
  public static final int gdt_ic_seekbar_progress = 0x7f0800d8;
  public static final int gdt_ic_video_detail_close = 0x7f0800d9;
  public static final int gdt_ic_volume_off = 0x7f0800da;
  public static final int gdt_ic_volume_on = 0x7f0800db;
  public static final int gdt_logo = 0x7f0800dc;
  public static final int gdt_txt_shape_close = 0x7f0800dd;
  /**
   * header_ad_logo (0x7f0800de) and home_bg (0x7f0800df) sit between the gdt_ and ic_ blocks,
   * ordered by their first letters g, h and i.
   */
  public static final int header_ad_logo = 0x7f0800de;
  public static final int home_bg = 0x7f0800df;
  /**
   * The ic_ fields span 0x7f0800e0 to 0x7f080143. 0x143 minus 0xe0 is 0x63, or 99, so the span
   * holds 100 fields.
   */
  public static final int ic_about_bottom_logo = 0x7f0800e0;
  public static final int ic_app_ic_back = 0x7f0800e1;
  public static final int ic_app_normal = 0x7f0800e2;
  public static final int ic_app_select = 0x7f0800e3;
  public static final int ic_bookmark_login_close = 0x7f0800e4;
  /**
   * _normal and _select pairs sit side by side with normal first, because n sorts before s. The
   * pairs are bookmark at 0x7f0800e5/e6, discovery at 0x7f0800f0/f1, home at 0x7f08010c/0d and
   * mine at 0x7f08011c/1d.
   */
  public static final int ic_bookmark_normal = 0x7f0800e5;
  public static final int ic_bookmark_select = 0x7f0800e6;
  public static final int ic_channel_more = 0x7f0800e7;
  public static final int ic_choose_album = 0x7f0800e8;
  public static final int ic_clock_black_24dp = 0x7f0800e9;
  public static final int ic_close_gray = 0x7f0800ea;
  public static final int ic_common_add = 0x7f0800eb;
  public static final int ic_common_clear = 0x7f0800ec;
  public static final int ic_common_close = 0x7f0800ed;
  public static final int ic_data_empty = 0x7f0800ee;
  public static final int ic_default_avatar_big = 0x7f0800ef;
  public static final int ic_discovery_normal = 0x7f0800f0;
  public static final int ic_discovery_select = 0x7f0800f1;
  public static final int ic_discovery_volume = 0x7f0800f2;
  /**
   * The eleven ic_download_ fields take 0x7f0800f3 to 0x7f0800fd without a break.
   */
  public static final int ic_download_back = 0x7f0800f3;
  public static final int ic_download_default_app_logo = 0x7f0800f4;
  public static final int ic_download_delete = 0x7f0800f5;
  public static final int ic_download_ok = 0x7f0800f6;
  public static final int ic_download_phone = 0x7f0800f7;
  public static final int ic_download_setting = 0x7f0800f8;
  public static final int ic_download_start = 0x7f0800f9;
  public static final int ic_download_stop = 0x7f0800fa;
  public static final int ic_download_task_count = 0x7f0800fb;
  public static final int ic_download_task_selected = 0x7f0800fc;
  public static final int ic_download_task_unselected = 0x7f0800fd;
  public static final int ic_editor_bookmark = 0x7f0800fe;
  public static final int ic_editor_bookmark_add = 0x7f0800ff;
  public static final int ic_editor_bookmark_move = 0x7f080100;
  public static final int ic_et_search = 0x7f080101;
  public static final int ic_expand_down = 0x7f080102;
  public static final int ic_file = 0x7f080103;
  /**
   * ic_flash_off (0x7f080104) comes before ic_flash_on (0x7f080105) because off and on first
   * differ at f (102) against n (110).
   */
  public static final int ic_flash_off = 0x7f080104;
  public static final int ic_flash_on = 0x7f080105;
  public static final int ic_flow_close = 0x7f080106;
  public static final int ic_flow_comment = 0x7f080107;
  public static final int ic_flow_share = 0x7f080108;
  public static final int ic_flow_video = 0x7f080109;
  public static final int ic_home_black = 0x7f08010a;
  /**
   * ic_home_ceilling_normal is listed under its own name as spelled. It sorts between
   * ic_home_black and ic_home_normal because c falls between b and n.
   */
  public static final int ic_home_ceilling_normal = 0x7f08010b;
  public static final int ic_home_normal = 0x7f08010c;
  public static final int ic_home_select = 0x7f08010d;
  public static final int ic_hook_blue = 0x7f08010e;
  public static final int ic_icon_search_gray = 0x7f08010f;
  public static final int ic_intercept_app_rate = 0x7f080110;
  public static final int ic_item_more = 0x7f080111;
  public static final int ic_join_arrow = 0x7f080112;
  public static final int ic_keyboard_black_24dp = 0x7f080113;
  public static final int ic_launcher_background = 0x7f080114;
  public static final int ic_launcher_foreground = 0x7f080115;
  /**
   * The three placeholder fields order by the letters l, m and s, giving 0x7f080116, 0x7f080117
   * and 0x7f080118.
   */
  public static final int ic_list_image_placeholder_large = 0x7f080116;
  public static final int ic_list_image_placeholder_medium = 0x7f080117;
  public static final int ic_list_image_placeholder_small = 0x7f080118;
  public static final int ic_loading_black = 0x7f080119;
  public static final int ic_loading_no_network = 0x7f08011a;
  public static final int ic_logo = 0x7f08011b;
  public static final int ic_mine_normal = 0x7f08011c;
  public static final int ic_mine_select = 0x7f08011d;
  public static final int ic_model_private = 0x7f08011e;
  public static final int ic_mtrl_checked_circle = 0x7f08011f;
  public static final int ic_mtrl_chip_checked_black = 0x7f080120;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080121;
  public static final int ic_mtrl_chip_close_circle = 0x7f080122;
  public static final int ic_multi_tab_bg = 0x7f080123;
  public static final int ic_multi_tab_bg_private = 0x7f080124;
  public static final int ic_music_play = 0x7f080125;
  public static final int ic_music_stop = 0x7f080126;
  public static final int ic_private_mode_empty = 0x7f080127;
  public static final int ic_progress_bar_bookmark = 0x7f080128;
  public static final int ic_recommend_remove_block = 0x7f080129;
  public static final int ic_recommend_remove_no_interest = 0x7f08012a;
  public static final int ic_recommend_remove_report = 0x7f08012b;
  public static final int ic_rectangle_search = 0x7f08012c;
  public static final int ic_rectangle_word = 0x7f08012d;
  /**
   * ic_search (0x7f08012e) heads a run of seven fields up to ic_search_suggest_site (0x7f080134),
   * because it is a prefix of each of the others.
   */
  public static final int ic_search = 0x7f08012e;
  public static final int ic_search_black = 0x7f08012f;
  public static final int ic_search_clear = 0x7f080130;
  public static final int ic_search_end = 0x7f080131;
  public static final int ic_search_suggest = 0x7f080132;
  public static final int ic_search_suggest_history = 0x7f080133;
  public static final int ic_search_suggest_site = 0x7f080134;
  public static final int ic_speeking = 0x7f080135;
  public static final int ic_tab_add = 0x7f080136;
  public static final int ic_tab_back = 0x7f080137;
  public static final int ic_tab_delete = 0x7f080138;
  public static final int ic_tab_delete_all = 0x7f080139;
  /**
   * ic_task_count_selcted (0x7f08013a) is a separate field from ic_download_task_count
   * (0x7f0800fb) and ic_download_task_selected (0x7f0800fc). Each has its own number.
   */
  public static final int ic_task_count_selcted = 0x7f08013a;
  public static final int ic_title_like = 0x7f08013b;
  public static final int ic_title_more = 0x7f08013c;
  public static final int ic_title_report = 0x7f08013d;
  public static final int ic_title_shield = 0x7f08013e;
  public static final int ic_title_text_size = 0x7f08013f;
  public static final int ic_today_title = 0x7f080140;
  /**
   * ic_update_batch (0x7f080141) and icon_update_batch (0x7f080164) are two fields with two
   * values, 35 apart.
   */
  public static final int ic_update_batch = 0x7f080141;
  public static final int ic_url = 0x7f080142;
  /**
   * ic_website_default_icon (0x7f080143) is separate from website_default_icon (0x7f0802b2), near
   * the end of the list.
   */
  public static final int ic_website_default_icon = 0x7f080143;
  /**
   * The icon_ fields follow every ic_ field because ic_ and ico differ at underscore (95) against
   * o (111). They span 0x7f080144 to 0x7f080164, which is 0x20 + 1 = 33 fields.
   */
  public static final int icon_all_delete = 0x7f080144;
  public static final int icon_bookmark = 0x7f080145;
  public static final int icon_bookmark_column = 0x7f080146;
  public static final int icon_channel_title = 0x7f080147;
  public static final int icon_download = 0x7f080148;
  /**
   * The six icon_file_ fields take 0x7f08014a to 0x7f08014f, with suffixes ordered apk, image,
   * music, unknown, video, zip.
   */
  public static final int icon_download_file = 0x7f080149;
  public static final int icon_file_apk = 0x7f08014a;
  public static final int icon_file_image = 0x7f08014b;
  public static final int icon_file_music = 0x7f08014c;
  public static final int icon_file_unknown = 0x7f08014d;
  public static final int icon_file_video = 0x7f08014e;
  public static final int icon_file_zip = 0x7f08014f;
  public static final int icon_history = 0x7f080150;
  public static final int icon_history_earth = 0x7f080151;
  public static final int icon_item_about = 0x7f080152;
  public static final int icon_item_help = 0x7f080153;
  public static final int icon_item_setting = 0x7f080154;
  public static final int icon_item_ua_android = 0x7f080155;
  public static final int icon_item_ua_pc = 0x7f080156;
  public static final int icon_logoff_service = 0x7f080157;
  public static final int icon_selected = 0x7f080158;
  /**
   * The six icon_share_ fields take 0x7f080159 to 0x7f08015e in letter order of their suffixes.
   */
  public static final int icon_share_copy = 0x7f080159;
  public static final int icon_share_more = 0x7f08015a;
  public static final int icon_share_qq = 0x7f08015b;
  public static final int icon_share_session = 0x7f08015c;
  public static final int icon_share_timeline = 0x7f08015d;
  public static final int icon_share_wework = 0x7f08015e;
  public static final int icon_speech_voice_home = 0x7f08015f;
  public static final int icon_terms = 0x7f080160;
  /**
   * icon_traceless precedes icon_traceless_2 because it is a prefix of that name, giving
   * 0x7f080161 and then 0x7f080162.
   */
  public static final int icon_traceless = 0x7f080161;
  public static final int icon_traceless_2 = 0x7f080162;
  public static final int icon_unselected = 0x7f080163;
  public static final int icon_update_batch = 0x7f080164;
  public static final int iv_back_white = 0x7f080165;
  /**
   * ks_logo (0x7f080166) and ks_logo_d (0x7f080167) come before every ksad_ field, because ks_ and
   * ksa differ at underscore (95) against a (97).
   */
  public static final int ks_logo = 0x7f080166;
  public static final int ks_logo_d = 0x7f080167;
  /**
   * The ksad_ fields span 0x7f080168 to 0x7f08021e. 0x21e minus 0x168 is 0xb6, or 182, so the span
   * holds 183 fields, the largest block here.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f080168;
  public static final int ksad_ad_dislike_gray = 0x7f080169;
  public static final int ksad_ad_dislike_white = 0x7f08016a;
  public static final int ksad_ad_hand = 0x7f08016b;
  public static final int ksad_api_default_app_icon = 0x7f08016c;
  public static final int ksad_arrow_left = 0x7f08016d;
  public static final int ksad_author_icon_bg = 0x7f08016e;
  public static final int ksad_click_wave_bg = 0x7f08016f;
  public static final int ksad_compliance_view_bg = 0x7f080170;
  public static final int ksad_compliance_white_bg = 0x7f080171;
  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f080172;
  public static final int ksad_coupon_dialog_bg = 0x7f080173;
  public static final int ksad_default_app_icon = 0x7f080174;
  public static final int ksad_download_progress_mask_bg = 0x7f080175;
  public static final int ksad_draw_bottom_bg = 0x7f080176;
  public static final int ksad_draw_card_close = 0x7f080177;
  public static final int ksad_draw_card_white_bg = 0x7f080178;
  public static final int ksad_draw_concert_light_bg = 0x7f080179;
  public static final int ksad_draw_convert_light_press = 0x7f08017a;
  public static final int ksad_draw_convert_light_unpress = 0x7f08017b;
  public static final int ksad_draw_convert_normal_bg = 0x7f08017c;
  public static final int ksad_draw_download_progress = 0x7f08017d;
  public static final int ksad_feed_app_download_before_bg = 0x7f08017e;
  public static final int ksad_feed_download_progress = 0x7f08017f;
  public static final int ksad_feed_immerse_image_bg = 0x7f080180;
  public static final int ksad_ic_arrow_right = 0x7f080181;
  public static final int ksad_ic_arrow_right_main_color = 0x7f080182;
  public static final int ksad_ic_clock = 0x7f080183;
  public static final int ksad_ic_clock_grey = 0x7f080184;
  public static final int ksad_ic_default_user_avatar = 0x7f080185;
  public static final int ksad_ic_fire = 0x7f080186;
  public static final int ksad_ic_reflux_recommend = 0x7f080187;
  public static final int ksad_ic_rotate_line = 0x7f080188;
  public static final int ksad_ic_rotate_phone = 0x7f080189;
  public static final int ksad_ic_shake_hand = 0x7f08018a;
  public static final int ksad_ic_shake_phone = 0x7f08018b;
  public static final int ksad_icon_auto_close = 0x7f08018c;
  public static final int ksad_install_dialog_bg = 0x7f08018d;
  public static final int ksad_install_tips_bg = 0x7f08018e;
  public static final int ksad_install_tips_bottom_bg = 0x7f08018f;
  public static final int ksad_install_tips_btn_install_bg = 0x7f080190;
  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f080191;
  public static final int ksad_install_tips_ic_close = 0x7f080192;
  /**
   * The ksad_interstitial_ fields take 0x7f080193 to 0x7f0801a2. 0x1a2 minus 0x193 is 15, so the
   * span holds 16 fields.
   */
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f080193;
  public static final int ksad_interstitial_btn_bg = 0x7f080194;
  public static final int ksad_interstitial_btn_voice = 0x7f080195;
  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f080196;
  public static final int ksad_interstitial_close = 0x7f080197;
  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f080198;
  public static final int ksad_interstitial_left_arrow = 0x7f080199;
  public static final int ksad_interstitial_left_slide_bg = 0x7f08019a;
  public static final int ksad_interstitial_mute = 0x7f08019b;
  public static final int ksad_interstitial_playable_timer_bg = 0x7f08019c;
  public static final int ksad_interstitial_right_arrow = 0x7f08019d;
  public static final int ksad_interstitial_right_slide_bg = 0x7f08019e;
  public static final int ksad_interstitial_toast_bg = 0x7f08019f;
  public static final int ksad_interstitial_toast_logo = 0x7f0801a0;
  public static final int ksad_interstitial_unmute = 0x7f0801a1;
  public static final int ksad_interstitial_video_play = 0x7f0801a2;
  public static final int ksad_jinniu_light_sweep = 0x7f0801a3;
  /**
   * Names that repeat the prefix order by the character after the first ksad_, here k. They
   * therefore fall between ksad_jinniu_light_sweep (0x7f0801a3) and ksad_live_icon_corner_badge_bg
   * (0x7f0801a7), not among the ksad_reward_ fields.
   */
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0801a4;
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0801a5;
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0801a6;
  public static final int ksad_live_icon_corner_badge_bg = 0x7f0801a7;
  public static final int ksad_live_top_back = 0x7f0801a8;
  public static final int ksad_logo_gray = 0x7f0801a9;
  public static final int ksad_logo_white = 0x7f0801aa;
  public static final int ksad_main_color_card_bg = 0x7f0801ab;
  public static final int ksad_message_toast_2_bg = 0x7f0801ac;
  public static final int ksad_message_toast_bg = 0x7f0801ad;
  public static final int ksad_native_video_duration_bg = 0x7f0801ae;
  public static final int ksad_navi_back_selector = 0x7f0801af;
  public static final int ksad_navi_close_selector = 0x7f0801b0;
  public static final int ksad_navigation_back = 0x7f0801b1;
  public static final int ksad_navigation_back_pressed = 0x7f0801b2;
  public static final int ksad_navigation_close = 0x7f0801b3;
  public static final int ksad_navigation_close_pressed = 0x7f0801b4;
  public static final int ksad_notification_control_btn_bg_checked = 0x7f0801b5;
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0801b6;
  public static final int ksad_notification_default_icon = 0x7f0801b7;
  public static final int ksad_notification_install_bg = 0x7f0801b8;
  public static final int ksad_notification_progress = 0x7f0801b9;
  public static final int ksad_notification_small_icon = 0x7f0801ba;
  public static final int ksad_page_close = 0x7f0801bb;
  public static final int ksad_photo_video_play_icon_2 = 0x7f0801bc;
  public static final int ksad_play_again_dialog_img = 0x7f0801bd;
  public static final int ksad_play_again_dialog_img_bg = 0x7f0801be;
  public static final int ksad_playable_pre_tips_bg = 0x7f0801bf;
  public static final int ksad_reflux_card_cover = 0x7f0801c0;
  public static final int ksad_reflux_card_divider = 0x7f0801c1;
  public static final int ksad_reflux_left_app_download_before_bg = 0x7f0801c2;
  public static final int ksad_reflux_left_download_progress = 0x7f0801c3;
  public static final int ksad_reflux_title_bg = 0x7f0801c4;
  public static final int ksad_reflux_top_app_download_before_bg = 0x7f0801c5;
  public static final int ksad_reflux_top_download_progress = 0x7f0801c6;
  /**
   * The ksad_reward_ fields take 0x7f0801c7 to 0x7f0801e0. 0x1e0 minus 0x1c7 is 25, so the span
   * holds 26 fields.
   */
  public static final int ksad_reward_apk_stars_divider = 0x7f0801c7;
  public static final int ksad_reward_apk_tags_divider = 0x7f0801c8;
  public static final int ksad_reward_call_bg = 0x7f0801c9;
  public static final int ksad_reward_card_bg = 0x7f0801ca;
  public static final int ksad_reward_card_close = 0x7f0801cb;
  public static final int ksad_reward_card_tag_bg = 0x7f0801cc;
  public static final int ksad_reward_card_tag_white_bg = 0x7f0801cd;
  public static final int ksad_reward_deep_task_icon_bg = 0x7f0801ce;
  public static final int ksad_reward_deep_task_view_bg = 0x7f0801cf;
  public static final int ksad_reward_follow_add = 0x7f0801d0;
  public static final int ksad_reward_follow_arrow_down = 0x7f0801d1;
  public static final int ksad_reward_gift = 0x7f0801d2;
  public static final int ksad_reward_install_btn_bg = 0x7f0801d3;
  public static final int ksad_reward_jinniu_close = 0x7f0801d4;
  public static final int ksad_reward_live_app_download_bg = 0x7f0801d5;
  public static final int ksad_reward_live_download_progress = 0x7f0801d6;
  public static final int ksad_reward_open_land_page_time_bg = 0x7f0801d7;
  public static final int ksad_reward_order_card_coupon_divider = 0x7f0801d8;
  public static final int ksad_reward_preload = 0x7f0801d9;
  public static final int ksad_reward_red_right_arrow = 0x7f0801da;
  public static final int ksad_reward_reflux_recommand = 0x7f0801db;
  public static final int ksad_reward_reflux_title_close = 0x7f0801dc;
  public static final int ksad_reward_step_big_icon_forground = 0x7f0801dd;
  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f0801de;
  public static final int ksad_reward_step_icon_checked = 0x7f0801df;
  public static final int ksad_reward_task_dialog_bg = 0x7f0801e0;
  public static final int ksad_sdk_logo = 0x7f0801e1;
  public static final int ksad_seekbar_btn_slider = 0x7f0801e2;
  public static final int ksad_seekbar_btn_slider_gray = 0x7f0801e3;
  public static final int ksad_shake_center_bg = 0x7f0801e4;
  public static final int ksad_shake_layout_bg = 0x7f0801e5;
  public static final int ksad_shake_tips_bg = 0x7f0801e6;
  public static final int ksad_shake_tips_icon_bg = 0x7f0801e7;
  public static final int ksad_skip_view_bg = 0x7f0801e8;
  /**
   * The ksad_splash_ fields take 0x7f0801e9 to 0x7f0801f9, which is 16 + 1 = 17 fields.
   */
  public static final int ksad_splash_actionbar_bg = 0x7f0801e9;
  public static final int ksad_splash_bg_slide = 0x7f0801ea;
  public static final int ksad_splash_float_white_bg = 0x7f0801eb;
  public static final int ksad_splash_hand = 0x7f0801ec;
  public static final int ksad_splash_hand_lb = 0x7f0801ed;
  public static final int ksad_splash_hand_lt = 0x7f0801ee;
  public static final int ksad_splash_hand_rb = 0x7f0801ef;
  public static final int ksad_splash_hand_rt = 0x7f0801f0;
  public static final int ksad_splash_logo = 0x7f0801f1;
  public static final int ksad_splash_logo_bg = 0x7f0801f2;
  /**
   * ksad_splash_mute (0x7f0801f3) and ksad_splash_unmute (0x7f0801f7) are not adjacent. The side
   * and sound names sort between them because s falls between m and u.
   */
  public static final int ksad_splash_mute = 0x7f0801f3;
  public static final int ksad_splash_mute_pressed = 0x7f0801f4;
  public static final int ksad_splash_side_bg = 0x7f0801f5;
  public static final int ksad_splash_sound_selector = 0x7f0801f6;
  public static final int ksad_splash_unmute = 0x7f0801f7;
  public static final int ksad_splash_unmute_pressed = 0x7f0801f8;
  public static final int ksad_splash_vplus_close = 0x7f0801f9;
  public static final int ksad_star_checked = 0x7f0801fa;
  public static final int ksad_star_half = 0x7f0801fb;
  public static final int ksad_star_unchecked = 0x7f0801fc;
  public static final int ksad_tips_card_bg = 0x7f0801fd;
  public static final int ksad_toast_corner_bg = 0x7f0801fe;
  public static final int ksad_toast_text = 0x7f0801ff;
  /**
   * The ksad_video_ fields take 0x7f080200 to 0x7f08021a, which is 26 + 1 = 27 fields.
   */
  public static final int ksad_video_actionbar_app_progress = 0x7f080200;
  public static final int ksad_video_actionbar_cover_bg = 0x7f080201;
  public static final int ksad_video_actionbar_cover_normal = 0x7f080202;
  public static final int ksad_video_actionbar_cover_pressed = 0x7f080203;
  public static final int ksad_video_actionbar_h5_bg = 0x7f080204;
  /**
   * Each of these suffixes has two digits, so character order matches numeric order: 12, 16 and 20
   * map to 0x7f080205, 0x7f080206 and 0x7f080207.
   */
  public static final int ksad_video_app_12_bg = 0x7f080205;
  public static final int ksad_video_app_16_bg = 0x7f080206;
  public static final int ksad_video_app_20_bg = 0x7f080207;
  public static final int ksad_video_btn_bg = 0x7f080208;
  public static final int ksad_video_closedialog_bg = 0x7f080209;
  public static final int ksad_video_install_bg = 0x7f08020a;
  public static final int ksad_video_play_165 = 0x7f08020b;
  public static final int ksad_video_play_176 = 0x7f08020c;
  public static final int ksad_video_player_back_btn = 0x7f08020d;
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f08020e;
  public static final int ksad_video_player_fullscreen_btn = 0x7f08020f;
  public static final int ksad_video_player_pause_btn = 0x7f080210;
  public static final int ksad_video_player_pause_center = 0x7f080211;
  public static final int ksad_video_player_play_btn = 0x7f080212;
  public static final int ksad_video_progress = 0x7f080213;
  public static final int ksad_video_progress_normal = 0x7f080214;
  public static final int ksad_video_reward_deep_task_icon = 0x7f080215;
  public static final int ksad_video_reward_icon = 0x7f080216;
  public static final int ksad_video_skip_icon = 0x7f080217;
  public static final int ksad_video_sound_close = 0x7f080218;
  public static final int ksad_video_sound_open = 0x7f080219;
  public static final int ksad_video_sound_selector = 0x7f08021a;
  /**
   * The four ksad_web_ fields, 0x7f08021b to 0x7f08021e, close the ksad_ block. launcher_pager
   * then takes 0x7f08021f.
   */
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f08021b;
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f08021c;
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f08021d;
  public static final int ksad_web_tip_bar_close_button = 0x7f08021e;
  public static final int launcher_pager = 0x7f08021f;
  public static final int logoff_service_explain = 0x7f080220;
  public static final int logout_reminder = 0x7f080221;
  /**
   * The ly_ fields occupy the eight values 0x7f080222 to 0x7f080229. ly_splash_txt_shape follows
   * its _h_ and _l_ forms because h and l sort before s.
   */
  public static final int ly_look_bg = 0x7f080222;
  public static final int ly_open_close = 0x7f080223;
  public static final int ly_splash_txt_h_shape = 0x7f080224;
  public static final int ly_splash_txt_l_shape = 0x7f080225;
  public static final int ly_splash_txt_shape = 0x7f080226;
  public static final int ly_txt_big_close = 0x7f080227;
  public static final int ly_txt_shape = 0x7f080228;
  public static final int ly_txt_shape_close = 0x7f080229;
  /**
   * The material_ fields take 0x7f08022a to 0x7f080233, ten values. The keyboard arrows order
   * left, next, previous, right.
   */
  public static final int material_cursor_drawable = 0x7f08022a;
  public static final int material_ic_calendar_black_24dp = 0x7f08022b;
  public static final int material_ic_clear_black_24dp = 0x7f08022c;
  public static final int material_ic_edit_black_24dp = 0x7f08022d;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08022e;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08022f;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080230;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080231;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080232;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080233;
  /**
   * The eleven menu_ fields run from 0x7f080234 to 0x7f08023e. menu_add and menu_ua each sit
   * directly ahead of their _2 forms.
   */
  public static final int menu_add = 0x7f080234;
  public static final int menu_add_2 = 0x7f080235;
  public static final int menu_bookmark = 0x7f080236;
  public static final int menu_download = 0x7f080237;
  public static final int menu_history = 0x7f080238;
  public static final int menu_item_bg = 0x7f080239;
  public static final int menu_settings = 0x7f08023a;
  public static final int menu_share = 0x7f08023b;
  public static final int menu_text_size = 0x7f08023c;
  public static final int menu_ua = 0x7f08023d;
  public static final int menu_ua_2 = 0x7f08023e;
  public static final int mine_self_center_icon = 0x7f08023f;
  public static final int mob_logo_2x = 0x7f080240;
  /**
   * The mtrl_ fields take 0x7f080241 to 0x7f08024a, ten values, right after mob_logo_2x at
   * 0x7f080240.
   */
  public static final int mtrl_dialog_background = 0x7f080241;
  public static final int mtrl_dropdown_arrow = 0x7f080242;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080243;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080244;
  public static final int mtrl_ic_cancel = 0x7f080245;
  public static final int mtrl_ic_error = 0x7f080246;
  public static final int mtrl_navigation_bar_item_background = 0x7f080247;
  public static final int mtrl_popupmenu_background = 0x7f080248;
  public static final int mtrl_popupmenu_background_dark = 0x7f080249;
  public static final int mtrl_tabs_default_indicator = 0x7f08024a;
  /**
   * The seven my_ fields take 0x7f08024b to 0x7f080251.
   */
  public static final int my_bottom_bg = 0x7f08024b;
  public static final int my_eleven_bg = 0x7f08024c;
  public static final int my_img_shape = 0x7f08024d;
  public static final int my_logo = 0x7f08024e;
  public static final int my_native_close = 0x7f08024f;
  public static final int my_roll_close = 0x7f080250;
  public static final int my_txt_shape_close = 0x7f080251;
  /**
   * The navbar_ fields fill 0x7f080252 to 0x7f08025c. Back and forward each have disable, normal
   * and selector forms in that order; home and menu have normal and selector; multi has only
   * normal.
   */
  public static final int navbar_back_disable = 0x7f080252;
  public static final int navbar_back_normal = 0x7f080253;
  public static final int navbar_back_selector = 0x7f080254;
  public static final int navbar_forward_disable = 0x7f080255;
  public static final int navbar_forward_normal = 0x7f080256;
  public static final int navbar_forward_selector = 0x7f080257;
  public static final int navbar_home_normal = 0x7f080258;
  public static final int navbar_home_selector = 0x7f080259;
  public static final int navbar_menu_normal = 0x7f08025a;
  public static final int navbar_menu_selector = 0x7f08025b;
  public static final int navbar_multi_normal = 0x7f08025c;
  /**
   * navigation_empty_icon (0x7f08025d) follows the navbar_ block because navb and navi differ at b
   * against i.
   */
  public static final int navigation_empty_icon = 0x7f08025d;
  public static final int no_comment_net_icon_por = 0x7f08025e;
  public static final int not_login = 0x7f08025f;
  /**
   * The notification_ fields take 0x7f080260 to 0x7f08026a, eleven values.
   * notify_panel_notification_icon_bg follows at 0x7f08026b because notifi sorts before notify.
   */
  public static final int notification_action_background = 0x7f080260;
  public static final int notification_bg = 0x7f080261;
  public static final int notification_bg_low = 0x7f080262;
  public static final int notification_bg_low_normal = 0x7f080263;
  public static final int notification_bg_low_pressed = 0x7f080264;
  public static final int notification_bg_normal = 0x7f080265;
  public static final int notification_bg_normal_pressed = 0x7f080266;
  public static final int notification_icon_background = 0x7f080267;
  public static final int notification_template_icon_bg = 0x7f080268;
  public static final int notification_template_icon_low_bg = 0x7f080269;
  public static final int notification_tile_bg = 0x7f08026a;
  public static final int notify_panel_notification_icon_bg = 0x7f08026b;
  public static final int refresh = 0x7f08026c;
  public static final int right_arrow = 0x7f08026d;
  public static final int scan_exit = 0x7f08026e;
  public static final int schedule_bg = 0x7f08026f;
  /**
   * select_carefor (0x7f080270) precedes the three selector_ fields because select_ and selecto
   * differ at underscore (95) against o (111).
   */
  public static final int select_carefor = 0x7f080270;
  public static final int selector_dialog_recommend_remove_item = 0x7f080271;
  public static final int selector_icon_menu_night_mode = 0x7f080272;
  public static final int selector_icon_menu_share = 0x7f080273;
  /**
   * The shape_ fields span 0x7f080274 to 0x7f08028b, which is 0x17 + 1 = 24 fields. Suffixes that
   * start with a digit order by that digit (0, 1, 3, 4) and all come before shape_bg_solid_f0f0f0,
   * since digits sort ahead of letters.
   */
  public static final int shape_bg_0f000000 = 0x7f080274;
  public static final int shape_bg_12000000 = 0x7f080275;
  public static final int shape_bg_333333 = 0x7f080276;
  public static final int shape_bg_4d4d4d = 0x7f080277;
  public static final int shape_bg_solid_f0f0f0 = 0x7f080278;
  public static final int shape_bg_stroke_blue = 0x7f080279;
  public static final int shape_bg_white = 0x7f08027a;
  public static final int shape_channel_bg = 0x7f08027b;
  public static final int shape_dialog_bg = 0x7f08027c;
  public static final int shape_dialog_button_bg = 0x7f08027d;
  public static final int shape_dialog_button_bg_2 = 0x7f08027e;
  public static final int shape_dialog_icon_bg = 0x7f08027f;
  public static final int shape_expand_all_bg = 0x7f080280;
  public static final int shape_logoff_service_bg_round = 0x7f080281;
  public static final int shape_mine_bg_round = 0x7f080282;
  public static final int shape_recommend_bg = 0x7f080283;
  public static final int shape_recommend_left_top_bg = 0x7f080284;
  public static final int shape_slide_blue = 0x7f080285;
  public static final int shape_stroke_green_bg = 0x7f080286;
  public static final int shape_tab_bg = 0x7f080287;
  public static final int shape_tab_blue_bg = 0x7f080288;
  public static final int shape_tip_bg = 0x7f080289;
  public static final int shape_trans_circle = 0x7f08028a;
  public static final int shape_webview_progress_drawable = 0x7f08028b;
  public static final int site_navigation_more_default_icon = 0x7f08028c;
  public static final int switch_close = 0x7f08028d;
  public static final int switch_open = 0x7f08028e;
  public static final int system_login_tip = 0x7f08028f;
  /**
   * tab_selector_bg (0x7f080290) precedes tab_selector_blue_bg (0x7f080291) because bg and blue
   * differ at g against l.
   */
  public static final int tab_selector_bg = 0x7f080290;
  public static final int tab_selector_blue_bg = 0x7f080291;
  /**
   * The seven tcc_ fields take 0x7f080292 to 0x7f080298.
   */
  public static final int tcc_click_icon = 0x7f080292;
  public static final int tcc_icon_loading = 0x7f080293;
  public static final int tcc_loading_bg = 0x7f080294;
  public static final int tcc_scan_light = 0x7f080295;
  public static final int tcc_scan_line = 0x7f080296;
  public static final int tcc_scan_point = 0x7f080297;
  public static final int tcc_tips_waring = 0x7f080298;
  public static final int test_custom_background = 0x7f080299;
  public static final int text_cursor = 0x7f08029a;
  public static final int tooltip_frame_dark = 0x7f08029b;
  public static final int tooltip_frame_light = 0x7f08029c;
  /**
   * The tt_ fields take 0x7f08029d to 0x7f0802a6, ten values. They all precede ttdownloader_
   * because tt_ and ttd differ at underscore (95) against d (100).
   */
  public static final int tt_appdownloader_action_bg = 0x7f08029d;
  public static final int tt_appdownloader_action_new_bg = 0x7f08029e;
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f08029f;
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0802a0;
  /**
   * progress_bar_horizontal comes first as a prefix, then _new before _night because e sorts
   * before i. This gives 0x7f0802a1, 0x7f0802a2 and 0x7f0802a3.
   */
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0802a1;
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0802a2;
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0802a3;
  public static final int tt_circle_solid_main = 0x7f0802a4;
  public static final int tt_dislike_icon = 0x7f0802a5;
  public static final int tt_logo = 0x7f0802a6;
  /**
   * The eleven ttdownloader_ fields take 0x7f0802a7 to 0x7f0802b1.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f0802a7;
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0802a8;
  public static final int ttdownloader_bg_button_blue_corner = 0x7f0802a9;
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0802aa;
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f0802ab;
  public static final int ttdownloader_bg_transparent = 0x7f0802ac;
  public static final int ttdownloader_bg_white_corner = 0x7f0802ad;
  public static final int ttdownloader_dash_line = 0x7f0802ae;
  public static final int ttdownloader_icon_back_arrow = 0x7f0802af;
  public static final int ttdownloader_icon_download = 0x7f0802b0;
  public static final int ttdownloader_icon_yes = 0x7f0802b1;
  public static final int website_default_icon = 0x7f0802b2;
  public static final int writing_confirm_button_portrait = 0x7f0802b3;
  public static final int writing_confirm_button_portrait_3 = 0x7f0802b4;
  /**
   * The four wwapi_ fields take 0x7f0802b5 to 0x7f0802b8, after the two writing_ fields at
   * 0x7f0802b3 and 0x7f0802b4.
   */
  public static final int wwapi_top_bar_back_normal = 0x7f0802b5;
  public static final int wwapi_top_bar_button_pressed_color = 0x7f0802b6;
  public static final int wwapi_top_bar_button_stateful_color = 0x7f0802b7;
  public static final int wwapi_transparent = 0x7f0802b8;
  /**
   * The last two fields, 0x7f0802b9 and 0x7f0802ba, end the list. 0x2ba minus 0x008 is 0x2b2, or
   * 690, which confirms 691 consecutive values across the class.
   */
  public static final int zs_svg_back = 0x7f0802b9;
  public static final int zs_svg_back_black = 0x7f0802ba;
}
