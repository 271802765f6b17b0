/*
 * Holds integer handles for drawable resources, one public static final int per name, which
 * callers pass to resource-loading APIs rather than treating the number as data of its own. The
 * class has no state or behaviour beyond these constants, and its private constructor keeps it
 * from being instantiated. All 360 values share the upper half 0x7f08 and rise by exactly one from
 * field to field, while the names run in ascending character order. As a result, every handle here
 * is distinct, positive and nonzero.
 */
package com.bramerel.idcard;

/**
 * Declared final with only static members. The dollar sign is part of the class name as written,
 * so Java source must refer to it as R$drawable; the nested form R.drawable would name a different
 * type.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time constant, so javac copies its value into every class that reads
   * it. If a number here changes and those readers are not recompiled, they keep the old handle
   * and load the wrong drawable, or none.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Worked step: the field above holds 0x7f080007 and this one holds 0x7f080008. The same plus-one
   * rule runs down to 0x7f08016e, giving 360 consecutive handles with no gaps and no repeats.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  /**
   * Names that only differ by a longer suffix sort next to each other. That is why this name and
   * its _anim variant below hold adjacent values, 0x7f08000a and 0x7f08000b.
   */
  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * Digits inside a name are ordinary identifier characters. The _000 and _015 endings are ordered
   * as text, and they agree with numeric order here only because both are padded to three digits.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The zero-padded _00001 and _00012 endings keep text order and numeric order the same, so these
   * two handles follow each other at 0x7f080014 and 0x7f080015.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  /**
   * The 16dp, 36dp and 48dp star variants are separate handles. Nothing in this class maps one
   * size to another, so a caller that wants a different size has to name a different field.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  /**
   * Identifier length has no effect on the value. This long name still takes the next number in
   * the run, 0x7f080037, one more than the 0x7f080036 directly above.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  public static final int abc_vector_test = 0x7f08005c;

  /**
   * The hide and show entries are two independent handles. A caller switching between states
   * passes whichever field matches, and their values differ by one only because of where the names
   * fall in sort order.
   */
  public static final int avd_hide_password = 0x7f08005d;

  public static final int avd_show_password = 0x7f08005e;

  /**
   * The abc_ group ends at 0x7f08005c and the next name continues at 0x7f08005d without a break,
   * so entries from every prefix share a single numbering run rather than separate ranges.
   */
  public static final int back_black = 0x7f08005f;

  /**
   * The five back_color_ entries carry 00 to 04 in their names and 0x7f080060 to 0x7f080064 in
   * their values, so entry n equals 0x7f080060 + n. Any arithmetic over these handles depends on
   * that contiguity holding.
   */
  public static final int back_color_00 = 0x7f080060;

  public static final int back_color_01 = 0x7f080061;

  public static final int back_color_02 = 0x7f080062;

  public static final int back_color_03 = 0x7f080063;

  public static final int back_color_04 = 0x7f080064;

  public static final int back_image = 0x7f080065;

  public static final int back_pn = 0x7f080066;

  /**
   * The _s variant follows its base name at 0x7f080067 because a name that is a prefix of another
   * sorts first.
   */
  public static final int back_pn_s = 0x7f080067;

  public static final int bg_pz_bottom = 0x7f080068;

  /**
   * The checked and unchecked states, plus the transition between them, are four distinct handles.
   * This class records no link between them beyond sharing the btn_checkbox_ prefix.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080069;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006a;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006b;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006c;

  public static final int btn_lock_off = 0x7f08006d;

  public static final int btn_lock_on = 0x7f08006e;

  /**
   * The radio entries repeat the checkbox pattern with off, on and the two transition directions.
   * They occupy 0x7f08006f through 0x7f080072.
   */
  public static final int btn_radio_off_mtrl = 0x7f08006f;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080070;

  public static final int btn_radio_on_mtrl = 0x7f080071;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080072;

  public static final int camera_lunbopoint_back_select = 0x7f080073;

  /**
   * The big and small frame handles are independent constants. Passing one where the other is
   * expected is not detectable from the integer alone, because both are plain ints.
   */
  public static final int crop_frame_big = 0x7f080074;

  public static final int crop_frame_small = 0x7f080075;

  /**
   * The crop_ic_ names spell ratios in words, and their values follow alphabetical order of those
   * words rather than ratio size. So custom comes first at 0x7f080076 and unspecified last at
   * 0x7f08007b.
   */
  public static final int crop_ic_custom = 0x7f080076;

  public static final int crop_ic_four_three = 0x7f080077;

  public static final int crop_ic_one_one = 0x7f080078;

  public static final int crop_ic_sixteen_nine = 0x7f080079;

  public static final int crop_ic_three_two = 0x7f08007a;

  public static final int crop_ic_unspecified = 0x7f08007b;

  public static final int design_bottom_navigation_item_background = 0x7f08007c;

  public static final int design_fab_background = 0x7f08007d;

  public static final int design_ic_visibility = 0x7f08007e;

  public static final int design_ic_visibility_off = 0x7f08007f;

  public static final int design_password_eye = 0x7f080080;

  public static final int design_snackbar_background = 0x7f080081;

  public static final int dialog_background = 0x7f080082;

  /**
   * dialogbtn follows dialog_background because the underscore character sorts before lowercase
   * letters. The same rule places the tt_ names ahead of the ttdownloader_ names further down.
   */
  public static final int dialogbtn = 0x7f080083;

  public static final int editback = 0x7f080084;

  public static final int free = 0x7f080085;

  public static final int guide_point_back = 0x7f080086;

  public static final int hot_lable_bakc = 0x7f080087;

  public static final int ic_arrow_drop_down_white_24dp = 0x7f080088;

  public static final int ic_check_white_18dp = 0x7f080089;

  /**
   * Each ic_cut_ shape has a plain handle and a _pressed handle on consecutive values, for example
   * 0x7f08008a and 0x7f08008b for custom. Six such pairs run through 0x7f080095.
   */
  public static final int ic_cut_custom = 0x7f08008a;

  public static final int ic_cut_custom_pressed = 0x7f08008b;

  public static final int ic_cut_fourthree = 0x7f08008c;

  public static final int ic_cut_fourthree_pressed = 0x7f08008d;

  public static final int ic_cut_oneone = 0x7f08008e;

  public static final int ic_cut_oneone_pressed = 0x7f08008f;

  public static final int ic_cut_sixteennine = 0x7f080090;

  public static final int ic_cut_sixteennine_pressed = 0x7f080091;

  public static final int ic_cut_threetwo = 0x7f080092;

  public static final int ic_cut_threetwo_pressed = 0x7f080093;

  public static final int ic_cut_unspecified = 0x7f080094;

  public static final int ic_cut_unspecified_pressed = 0x7f080095;

  public static final int ic_empty_dracula = 0x7f080096;

  public static final int ic_empty_zhihu = 0x7f080097;

  public static final int ic_gif = 0x7f080098;

  /**
   * The launcher background and foreground are two separate handles at 0x7f080099 and 0x7f08009a.
   * This class does not combine or layer them.
   */
  public static final int ic_launcher_background = 0x7f080099;

  public static final int ic_launcher_foreground = 0x7f08009a;

  /**
   * The ic_mtrl_ names sort between ic_launcher_ and ic_photo_, so this group sits inside the
   * wider ic_ run rather than next to the mtrl_ entries below.
   */
  public static final int ic_mtrl_checked_circle = 0x7f08009b;

  public static final int ic_mtrl_chip_checked_black = 0x7f08009c;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08009d;

  public static final int ic_mtrl_chip_close_circle = 0x7f08009e;

  public static final int ic_photo_camera_white_24dp = 0x7f08009f;

  public static final int ic_play_circle_outline_white_48dp = 0x7f0800a0;

  public static final int ic_preview_radio_off = 0x7f0800a1;

  public static final int ic_preview_radio_on = 0x7f0800a2;

  public static final int image_back_line = 0x7f0800a3;

  public static final int isb_indicator_rounded_corners = 0x7f0800a4;

  public static final int isb_indicator_square_corners = 0x7f0800a5;

  public static final int lable_back_nomal = 0x7f0800a6;

  public static final int lable_back_select = 0x7f0800a7;

  public static final int line_tab = 0x7f0800a8;

  public static final int maincolorback = 0x7f0800a9;

  /**
   * The material_ic_ entries form a contiguous run of seven handles, 0x7f0800aa through
   * 0x7f0800b0. They are distinct from the mtrl_ group that starts two entries later.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0800aa;

  public static final int material_ic_clear_black_24dp = 0x7f0800ab;

  public static final int material_ic_edit_black_24dp = 0x7f0800ac;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800ad;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800ae;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800af;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800b0;

  public static final int mis_default_error = 0x7f0800b1;

  public static final int mtrl_dialog_background = 0x7f0800b2;

  public static final int mtrl_dropdown_arrow = 0x7f0800b3;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0800b4;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0800b5;

  public static final int mtrl_ic_cancel = 0x7f0800b6;

  public static final int mtrl_ic_error = 0x7f0800b7;

  public static final int mtrl_popupmenu_background = 0x7f0800b8;

  public static final int mtrl_popupmenu_background_dark = 0x7f0800b9;

  public static final int mtrl_tabs_default_indicator = 0x7f0800ba;

  public static final int mv = 0x7f0800bb;

  public static final int mz_textfield_default = 0x7f0800bc;

  public static final int name_back = 0x7f0800bd;

  public static final int navigation_empty_icon = 0x7f0800be;

  /**
   * The notification_ entries occupy 0x7f0800bf through 0x7f0800c9. notify_panel_ follows directly
   * because notify_ sorts after notification_ once the characters diverge at the fifth letter.
   */
  public static final int notification_action_background = 0x7f0800bf;

  public static final int notification_bg = 0x7f0800c0;

  public static final int notification_bg_low = 0x7f0800c1;

  public static final int notification_bg_low_normal = 0x7f0800c2;

  public static final int notification_bg_low_pressed = 0x7f0800c3;

  public static final int notification_bg_normal = 0x7f0800c4;

  public static final int notification_bg_normal_pressed = 0x7f0800c5;

  public static final int notification_icon_background = 0x7f0800c6;

  public static final int notification_template_icon_bg = 0x7f0800c7;

  public static final int notification_template_icon_low_bg = 0x7f0800c8;

  public static final int notification_tile_bg = 0x7f0800c9;

  public static final int notify_panel_notification_icon_bg = 0x7f0800ca;

  public static final int nv_bottom_bg = 0x7f0800cb;

  public static final int popupwindow_back = 0x7f0800cc;

  public static final int search_edit_back = 0x7f0800cd;

  public static final int smalleditback = 0x7f0800ce;

  public static final int smalleditbackselect = 0x7f0800cf;

  public static final int sure_back = 0x7f0800d0;

  /**
   * The off, on and selector variants for the thumb, and likewise for the track below, are three
   * separate handles each. This class does not record any relation between them.
   */
  public static final int switch_custom_thumb_off = 0x7f0800d1;

  public static final int switch_custom_thumb_on = 0x7f0800d2;

  public static final int switch_custom_thumb_selector = 0x7f0800d3;

  public static final int switch_custom_track_off = 0x7f0800d4;

  public static final int switch_custom_track_on = 0x7f0800d5;

  public static final int switch_custom_track_selector = 0x7f0800d6;

  public static final int take_pictrue_icon = 0x7f0800d7;

  public static final int test_custom_background = 0x7f0800d8;

  public static final int textview_takepictrue_bg = 0x7f0800d9;

  public static final int tooltip_frame_dark = 0x7f0800da;

  public static final int tooltip_frame_light = 0x7f0800db;

  /**
   * The tt_ prefix covers 128 consecutive handles, from 0x7f0800dc here through 0x7f08015b. It is
   * the largest single block in the class.
   */
  public static final int tt_ad_backup_bk = 0x7f0800dc;

  public static final int tt_ad_backup_bk2 = 0x7f0800dd;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f0800de;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0800df;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0800e0;

  public static final int tt_ad_logo = 0x7f0800e1;

  public static final int tt_ad_logo_background = 0x7f0800e2;

  public static final int tt_ad_logo_reward_full = 0x7f0800e3;

  public static final int tt_ad_logo_small = 0x7f0800e4;

  public static final int tt_ad_logo_small_rectangle = 0x7f0800e5;

  public static final int tt_ad_skip_btn_bg = 0x7f0800e6;

  public static final int tt_adinfo_dialog_corner_bg = 0x7f0800e7;

  public static final int tt_app_detail_back_btn = 0x7f0800e8;

  public static final int tt_app_detail_bg = 0x7f0800e9;

  public static final int tt_app_detail_black = 0x7f0800ea;

  public static final int tt_app_detail_info = 0x7f0800eb;

  public static final int tt_appdownloader_action_bg = 0x7f0800ec;

  public static final int tt_appdownloader_action_new_bg = 0x7f0800ed;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0800ee;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0800ef;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0800f0;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0800f1;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0800f2;

  public static final int tt_back_video = 0x7f0800f3;

  public static final int tt_backup_btn_1 = 0x7f0800f4;

  public static final int tt_backup_btn_2 = 0x7f0800f5;

  public static final int tt_browser_download_selector = 0x7f0800f6;

  public static final int tt_browser_progress_style = 0x7f0800f7;

  public static final int tt_circle_solid_mian = 0x7f0800f8;

  public static final int tt_close_move_detail = 0x7f0800f9;

  public static final int tt_close_move_details_normal = 0x7f0800fa;

  public static final int tt_close_move_details_pressed = 0x7f0800fb;

  public static final int tt_comment_tv = 0x7f0800fc;

  public static final int tt_common_download_bg = 0x7f0800fd;

  public static final int tt_common_download_btn_bg = 0x7f0800fe;

  public static final int tt_custom_dialog_bg = 0x7f0800ff;

  public static final int tt_detail_video_btn_bg = 0x7f080100;

  public static final int tt_dislike_bottom_seletor = 0x7f080101;

  public static final int tt_dislike_cancle_bg_selector = 0x7f080102;

  public static final int tt_dislike_dialog_bg = 0x7f080103;

  public static final int tt_dislike_flowlayout_tv_bg = 0x7f080104;

  public static final int tt_dislike_icon = 0x7f080105;

  public static final int tt_dislike_icon2 = 0x7f080106;

  public static final int tt_dislike_icon_inter_night = 0x7f080107;

  public static final int tt_dislike_icon_night = 0x7f080108;

  public static final int tt_dislike_middle_seletor = 0x7f080109;

  public static final int tt_dislike_son_tag = 0x7f08010a;

  public static final int tt_dislike_top_bg = 0x7f08010b;

  public static final int tt_dislike_top_seletor = 0x7f08010c;

  public static final int tt_download_btn_bg = 0x7f08010d;

  public static final int tt_download_corner_bg = 0x7f08010e;

  public static final int tt_download_dialog_btn_bg = 0x7f08010f;

  public static final int tt_draw_back_bg = 0x7f080110;

  public static final int tt_enlarge_video = 0x7f080111;

  public static final int tt_forward_video = 0x7f080112;

  public static final int tt_install_bk = 0x7f080113;

  public static final int tt_install_btn_bk = 0x7f080114;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080115;

  /**
   * The base name, the _for_dark variant and the press variants are each a separate handle.
   * Choosing between them is left entirely to the caller, since these fields hold only numbers.
   */
  public static final int tt_leftbackicon_selector = 0x7f080116;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f080117;

  public static final int tt_lefterbackicon_titlebar = 0x7f080118;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f080119;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f08011a;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08011b;

  public static final int tt_mute = 0x7f08011c;

  public static final int tt_mute_btn_bg = 0x7f08011d;

  public static final int tt_new_pause_video = 0x7f08011e;

  public static final int tt_new_pause_video_press = 0x7f08011f;

  public static final int tt_new_play_video = 0x7f080120;

  public static final int tt_normalscreen_loading = 0x7f080121;

  public static final int tt_open_app_detail_download_btn_bg = 0x7f080122;

  public static final int tt_open_app_detail_list_item = 0x7f080123;

  public static final int tt_play_movebar_textpage = 0x7f080124;

  public static final int tt_playable_btn_bk = 0x7f080125;

  public static final int tt_playable_l_logo = 0x7f080126;

  public static final int tt_playable_progress_style = 0x7f080127;

  public static final int tt_refreshing_video_textpage = 0x7f080128;

  public static final int tt_refreshing_video_textpage_normal = 0x7f080129;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f08012a;

  public static final int tt_reward_countdown_bg = 0x7f08012b;

  public static final int tt_reward_dislike_icon = 0x7f08012c;

  public static final int tt_reward_full_new_bar_bg = 0x7f08012d;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f08012e;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f08012f;

  public static final int tt_reward_video_download_btn_bg = 0x7f080130;

  public static final int tt_right_arrow = 0x7f080131;

  public static final int tt_seek_progress = 0x7f080132;

  public static final int tt_seek_thumb = 0x7f080133;

  public static final int tt_seek_thumb_fullscreen = 0x7f080134;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f080135;

  /**
   * The fullscreen, normal and press thumb entries interleave with the selector entry purely by
   * name order. For example, _fullscreen_selector at 0x7f080136 sits between _fullscreen_press and
   * _normal.
   */
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f080136;

  public static final int tt_seek_thumb_normal = 0x7f080137;

  public static final int tt_seek_thumb_press = 0x7f080138;

  public static final int tt_shadow_btn_back = 0x7f080139;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f08013a;

  public static final int tt_shadow_fullscreen_top = 0x7f08013b;

  public static final int tt_shadow_lefterback_titlebar = 0x7f08013c;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f08013d;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f08013e;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f08013f;

  public static final int tt_shrink_fullscreen = 0x7f080140;

  public static final int tt_shrink_video = 0x7f080141;

  public static final int tt_skip_text_bg = 0x7f080142;

  public static final int tt_splash_ad_backup_bg = 0x7f080143;

  public static final int tt_splash_ad_backup_btn_bg = 0x7f080144;

  public static final int tt_splash_ad_logo = 0x7f080145;

  public static final int tt_splash_click_bar_go = 0x7f080146;

  public static final int tt_splash_click_bar_style = 0x7f080147;

  public static final int tt_splash_mute = 0x7f080148;

  public static final int tt_splash_unmute = 0x7f080149;

  public static final int tt_star_empty_bg = 0x7f08014a;

  public static final int tt_star_full_bg = 0x7f08014b;

  public static final int tt_stop_movebar_textpage = 0x7f08014c;

  public static final int tt_suggestion_logo = 0x7f08014d;

  public static final int tt_titlebar_close_drawable = 0x7f08014e;

  public static final int tt_titlebar_close_for_dark = 0x7f08014f;

  public static final int tt_titlebar_close_press = 0x7f080150;

  public static final int tt_titlebar_close_press_for_dark = 0x7f080151;

  public static final int tt_titlebar_close_seletor = 0x7f080152;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f080153;

  public static final int tt_unmute = 0x7f080154;

  public static final int tt_video_black_desc_gradient = 0x7f080155;

  public static final int tt_video_close_drawable = 0x7f080156;

  public static final int tt_video_loading_progress_bar = 0x7f080157;

  public static final int tt_video_progress_drawable = 0x7f080158;

  public static final int tt_video_traffic_continue_play_bg = 0x7f080159;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f08015a;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f08015b;

  /**
   * The ttdownloader_ prefix covers 11 consecutive handles, 0x7f08015c through 0x7f080166. It
   * begins right after the last tt_ value.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f08015c;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f08015d;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f08015e;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f08015f;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f080160;

  public static final int ttdownloader_bg_transparent = 0x7f080161;

  public static final int ttdownloader_bg_white_corner = 0x7f080162;

  public static final int ttdownloader_dash_line = 0x7f080163;

  public static final int ttdownloader_icon_back_arrow = 0x7f080164;

  public static final int ttdownloader_icon_download = 0x7f080165;

  public static final int ttdownloader_icon_yes = 0x7f080166;

  /**
   * The upsdk_ prefix covers six consecutive handles, 0x7f080167 through 0x7f08016c.
   */
  public static final int upsdk_btn_emphasis_normal_layer = 0x7f080167;

  public static final int upsdk_cancel_bg = 0x7f080168;

  public static final int upsdk_cancel_normal = 0x7f080169;

  public static final int upsdk_cancel_pressed_bg = 0x7f08016a;

  public static final int upsdk_third_download_bg = 0x7f08016b;

  public static final int upsdk_update_all_button = 0x7f08016c;

  public static final int white_back_r = 0x7f08016d;

  /**
   * The highest handle in the class, 0x7f08016e. It stays well below the int sign bit, so every
   * value in this class is positive.
   */
  public static final int xiangsu = 0x7f08016e;

  /**
   * No instance is ever needed because every member is static. The private constructor keeps
   * outside code from creating one.
   */
  private R$drawable() {}
}
