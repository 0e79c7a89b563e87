/*
 * Holds integer IDs for colour resources, one public static final int per colour name. Code
 * elsewhere passes these IDs to an Android Resources or Context lookup to get the actual colour.
 * The class has no methods and no mutable state, and each field is a compile-time constant. Its
 * only contract is that each name maps to the ID under which the packaged resource table stores
 * that colour. Reading a field costs nothing at run time, because the Java compiler copies
 * constant values into the classes that use them.
 */
package com.quadalio.aihomework;

/**
 * The class is final and holds only static constants, so there is nothing to subclass, and an
 * instance made through the implicit constructor would carry no state. Because the fields are
 * constant expressions, a caller compiled against one value keeps that value even if this class
 * changes later. Both sides must be rebuilt together for a new ID to take effect.
 */
public final class R$color {
  /**
   * The value is a lookup key, not a colour, and turning it into one takes a call such as
   * Resources.getColor or ContextCompat.getColor. The top byte 0x7f is the application package ID,
   * the second byte 0x06 is shared by all fields here, and the low 16 bits give the entry index,
   * 0x001b or 27 here. In decimal this ID is 2131099675, so a printed 2131099675 traces back to
   * this field.
   */
  public static final int ai_tutor_hang_up_btn_bg = 0x7f06001b;
  
  /**
   * The entry index steps by one from the field above, 0x1b to 0x1c. That adjacency holds only
   * within this run, so code should name each field directly rather than add an offset to a
   * neighbour's ID.
   */
  public static final int ai_tutor_play_btn_bg = 0x7f06001c;
  
  /**
   * Worked example: 0x7f060000 is 2130706432 plus 393216, that is 2131099648, and adding the entry
   * 0x1d (29) gives 2131099677 for this field. The top bit is clear, so every value in this class
   * is a positive int.
   */
  public static final int ai_tutor_speak_tips_color = 0x7f06001d;
  
  /**
   * This name and the two after it share the ai_tutor_text_color_ stem but hold separate IDs,
   * 0x1e, 0x1f and 0x20. Choosing between them means reading the matching field; the IDs cannot be
   * derived from one another.
   */
  public static final int ai_tutor_text_color_error = 0x7f06001e;
  
  public static final int ai_tutor_text_color_normal = 0x7f06001f;
  
  public static final int ai_tutor_text_color_pause = 0x7f060020;
  
  public static final int ai_tutor_title = 0x7f060021;
  
  /**
   * After ai_tutor_title at entry 0x21, the next field jumps to 0x4a, a gap of 41 entries. The IDs
   * in this class are therefore not contiguous, and a loop from one field's ID to another would
   * pass IDs that no field here names.
   */
  public static final int anythink_splash_count_time_skip_text_color = 0x7f06004a;
  
  /**
   * The index jumps again, from 0x4a to 0x74, a gap of 42. After that the bg_ run climbs by one
   * per field up to 0x7f.
   */
  public static final int bg_calculator_dialog_color = 0x7f060074;
  
  public static final int bg_cancel_sub_dialog_edit_color = 0x7f060075;
  
  public static final int bg_cancel_sub_dialog_submit_color = 0x7f060076;
  
  public static final int bg_chat_web_step_window = 0x7f060077;
  
  public static final int bg_download_solid = 0x7f060078;
  
  public static final int bg_download_solid_pressed = 0x7f060079;
  
  public static final int bg_download_stroke = 0x7f06007a;
  
  public static final int bg_edit_dialog_graph = 0x7f06007b;
  
  public static final int bg_hint_input = 0x7f06007c;
  
  public static final int bg_input_dialog = 0x7f06007d;
  
  public static final int bg_single_question_add_info = 0x7f06007e;
  
  public static final int bg_what_is_new_dialog = 0x7f06007f;
  
  /**
   * Plain names such as black, white and transparent are only resource names. The colour each
   * resolves to comes from the resource table at run time, so code should not assume the resolved
   * value from the name.
   */
  public static final int black = 0x7f060080;
  
  /**
   * The suffix after black_ is part of the identifier only. The field value is still the resource
   * ID 0x7f060081, and it must be resolved like any other.
   */
  public static final int black_1B1E29 = 0x7f060081;
  
  public static final int black_99000000 = 0x7f060082;
  
  public static final int blur_recognize_dialog_bg_bottom_color = 0x7f060083;
  
  public static final int blur_recognize_dialog_text_color = 0x7f060084;
  
  public static final int book_summary_date_color = 0x7f060085;
  
  /**
   * The index moves from 0x85 to 0xae, a gap of 41 entries. Fields on either side of a gap are
   * unrelated as numbers even when their names look alike.
   */
  public static final int cancel_sub_bg_color = 0x7f0600ae;
  
  public static final int cancel_sub_dialog_edit_text_color = 0x7f0600af;
  
  public static final int cancel_sub_dialog_edit_text_counter_color = 0x7f0600b0;
  
  public static final int cancel_sub_dialog_edit_text_hint_color = 0x7f0600b1;
  
  public static final int cancel_sub_dialog_submit_text_color = 0x7f0600b2;
  
  public static final int cancel_sub_dialog_text_color = 0x7f0600b3;
  
  /**
   * The chat_ names run from 0xb9 to 0xc8, one entry per field, with the names in byte order. A
   * new chat_ name would take its own ID and would not fit between two of these by arithmetic.
   */
  public static final int chat_background_color = 0x7f0600b9;
  
  public static final int chat_edit_text = 0x7f0600ba;
  
  public static final int chat_input_background_color = 0x7f0600bb;
  
  public static final int chat_main_title_text_color = 0x7f0600bc;
  
  public static final int chat_message_menu = 0x7f0600bd;
  
  public static final int chat_message_menu_shadow = 0x7f0600be;
  
  public static final int chat_network_offline_bg = 0x7f0600bf;
  
  public static final int chat_network_offline_text = 0x7f0600c0;
  
  public static final int chat_send_more_pop_bg_color = 0x7f0600c1;
  
  public static final int chat_send_more_pop_item_text_color = 0x7f0600c2;
  
  public static final int chat_send_msg_hint_color = 0x7f0600c3;
  
  public static final int chat_send_msg_shortcut_text_color = 0x7f0600c4;
  
  public static final int chat_shortcut_background_color = 0x7f0600c5;
  
  public static final int chat_web_step_window_guide_line = 0x7f0600c6;
  
  public static final int chat_web_step_window_shadow = 0x7f0600c7;
  
  public static final int chat_web_step_window_stroke = 0x7f0600c8;
  
  /**
   * clipboard_dialog_text at 0xc9 is directly followed by the color_ group starting at 0xca, so
   * the step of one here joins two unrelated name groups.
   */
  public static final int clipboard_dialog_text = 0x7f0600c9;
  
  /**
   * The long color_ group is ordered by the byte value of each name, so digits come before
   * uppercase letters and uppercase comes before lowercase. For example, color_FF5329 at 0x117
   * comes before color_a1ffffff at 0x118.
   */
  public static final int color_005CFF = 0x7f0600ca;
  
  public static final int color_013745 = 0x7f0600cb;
  
  public static final int color_031021 = 0x7f0600cc;
  
  public static final int color_04162C = 0x7f0600cd;
  
  public static final int color_050608 = 0x7f0600ce;
  
  public static final int color_10_white = 0x7f0600cf;
  
  public static final int color_12_white = 0x7f0600d0;
  
  public static final int color_131414 = 0x7f0600d1;
  
  public static final int color_141414 = 0x7f0600d2;
  
  /**
   * The number after color_ can mean different things from one name to the next; here it is
   * followed by a second hex-looking part. Only the field value, 0x7f0600d3, matters to the
   * lookup.
   */
  public static final int color_16_4482FF = 0x7f0600d3;
  
  public static final int color_16_black = 0x7f0600d4;
  
  public static final int color_16_white = 0x7f0600d5;
  
  public static final int color_19_white = 0x7f0600d6;
  
  public static final int color_1B1C1F = 0x7f0600d7;
  
  public static final int color_1C1E24 = 0x7f0600d8;
  
  public static final int color_1D1E1F = 0x7f0600d9;
  
  public static final int color_20_black = 0x7f0600da;
  
  public static final int color_232426 = 0x7f0600db;
  
  public static final int color_24_10295A = 0x7f0600dc;
  
  public static final int color_24_4482FF = 0x7f0600dd;
  
  public static final int color_24_black = 0x7f0600de;
  
  public static final int color_24_white = 0x7f0600df;
  
  public static final int color_25_FF3939 = 0x7f0600e0;
  
  public static final int color_25_white = 0x7f0600e1;
  
  public static final int color_26_white = 0x7f0600e2;
  
  public static final int color_2860B5 = 0x7f0600e3;
  
  public static final int color_2E5FFF = 0x7f0600e4;
  
  public static final int color_32_2E5FFF = 0x7f0600e5;
  
  public static final int color_32_FF3939 = 0x7f0600e6;
  
  public static final int color_32_black = 0x7f0600e7;
  
  public static final int color_35_white = 0x7f0600e8;
  
  public static final int color_393D49 = 0x7f0600e9;
  
  public static final int color_404263 = 0x7f0600ea;
  
  public static final int color_40_black = 0x7f0600eb;
  
  public static final int color_40_white = 0x7f0600ec;
  
  public static final int color_414244 = 0x7f0600ed;
  
  public static final int color_45_white = 0x7f0600ee;
  
  public static final int color_48_131414 = 0x7f0600ef;
  
  public static final int color_48_black = 0x7f0600f0;
  
  public static final int color_50_CECECE = 0x7f0600f1;
  
  public static final int color_50_black = 0x7f0600f2;
  
  public static final int color_50_white = 0x7f0600f3;
  
  public static final int color_525459 = 0x7f0600f4;
  
  /**
   * color_5_white comes after color_525459 because, comparing the second character, the digit 2
   * has a lower byte value than the underscore. Byte order of the names, not numeric order,
   * decides where a field sits.
   */
  public static final int color_5_white = 0x7f0600f5;
  
  public static final int color_60_black = 0x7f0600f6;
  
  public static final int color_626466 = 0x7f0600f7;
  
  public static final int color_63_D4D4D4 = 0x7f0600f8;
  
  public static final int color_63_black = 0x7f0600f9;
  
  public static final int color_64_black = 0x7f0600fa;
  
  public static final int color_64_white = 0x7f0600fb;
  
  public static final int color_65_white = 0x7f0600fc;
  
  public static final int color_67_black = 0x7f0600fd;
  
  public static final int color_72_black = 0x7f0600fe;
  
  public static final int color_75_131414 = 0x7f0600ff;
  
  public static final int color_75_white = 0x7f060100;
  
  public static final int color_797A7A = 0x7f060101;
  
  /**
   * color_7AFFFFFF, color_7D2828 and color_7_white follow one another because the letters A and D
   * have lower byte values than the underscore. Their IDs are 0x102, 0x103 and 0x104.
   */
  public static final int color_7AFFFFFF = 0x7f060102;
  
  public static final int color_7D2828 = 0x7f060103;
  
  public static final int color_7_white = 0x7f060104;
  
  public static final int color_804128 = 0x7f060105;
  
  public static final int color_80_2E5FFF = 0x7f060106;
  
  public static final int color_80_black = 0x7f060107;
  
  public static final int color_85_white = 0x7f060108;
  
  public static final int color_88_black = 0x7f060109;
  
  public static final int color_88_white = 0x7f06010a;
  
  public static final int color_9DA0A3 = 0x7f06010b;
  
  public static final int color_C0C2C2 = 0x7f06010c;
  
  /**
   * This name puts its extra number after the hex part rather than before it. References must
   * match the name exactly, because two names built from the same parts in a different order are
   * different fields.
   */
  public static final int color_D3D6E0_28 = 0x7f06010d;
  
  public static final int color_E0E7F1 = 0x7f06010e;
  
  public static final int color_E0EBFF = 0x7f06010f;
  
  public static final int color_E4E5EB = 0x7f060110;
  
  public static final int color_EBECF2 = 0x7f060111;
  
  public static final int color_EBEDF0 = 0x7f060112;
  
  public static final int color_F1D1E1F = 0x7f060113;
  
  public static final int color_F5F8FF = 0x7f060114;
  
  public static final int color_F7F8FA = 0x7f060115;
  
  public static final int color_FF3939 = 0x7f060116;
  
  public static final int color_FF5329 = 0x7f060117;
  
  /**
   * This is the first name whose text after color_ starts with a lowercase letter. It follows
   * every uppercase-led name above because lowercase letters have higher byte values.
   */
  public static final int color_a1ffffff = 0x7f060118;
  
  public static final int color_a4a4a4 = 0x7f060119;
  
  public static final int color_b3F4F5F9 = 0x7f06011a;
  
  public static final int color_ced7f7 = 0x7f06011b;
  
  public static final int color_e6ee0ff = 0x7f06011c;
  
  public static final int color_f0f0f0 = 0x7f06011d;
  
  public static final int color_f3f4f7 = 0x7f06011e;
  
  public static final int color_f4f4f4 = 0x7f06011f;
  
  public static final int color_f4f5f9 = 0x7f060120;
  
  public static final int color_f5f5f5 = 0x7f060121;
  
  public static final int color_fff98a = 0x7f060122;
  
  public static final int color_home_bottom_view = 0x7f060123;
  
  /**
   * The _night name has its own entry, 0x124, next to the plain one at 0x123. Nothing in this
   * class links the two, so whichever code reads them decides which one to use.
   */
  public static final int color_home_bottom_view_night = 0x7f060124;
  
  public static final int color_ocr_not_recognized_item = 0x7f060125;
  
  public static final int color_photo_crop_buttons_bg = 0x7f060126;
  
  /**
   * The index jumps from 0x126 to 0x138, a gap of 18 entries, then from 0x138 to 0x144 at the next
   * field.
   */
  public static final int common_blue = 0x7f060138;
  
  public static final int community_comment_edit_text = 0x7f060144;
  
  public static final int community_comment_hint_text = 0x7f060145;
  
  public static final int crop_essay_title_text_color = 0x7f060146;
  
  public static final int crop_essay_type_bg_color = 0x7f060147;
  
  public static final int current_points_camera_color = 0x7f060148;
  
  public static final int current_points_chat_color = 0x7f060149;
  
  public static final int current_points_discover_color = 0x7f06014a;
  
  public static final int current_points_do_task_bg = 0x7f06014b;
  
  public static final int current_points_do_task_btn = 0x7f06014c;
  
  public static final int current_points_do_task_des = 0x7f06014d;
  
  public static final int current_points_do_task_title = 0x7f06014e;
  
  public static final int deep_link_question_no_ask_my_question_color = 0x7f06014f;
  
  public static final int deep_link_question_no_ask_my_question_text_color = 0x7f060150;
  
  public static final int deep_link_question_top_color = 0x7f060151;
  
  public static final int deep_link_question_top_text_color = 0x7f060152;
  
  public static final int deep_link_question_yes_get_the_answer_color = 0x7f060153;
  
  /**
   * default_line_color at 0x154 is followed by dialog_loading_title at 0x17e, a gap of 42. The
   * dialog_ names then step by one up to 0x187.
   */
  public static final int default_line_color = 0x7f060154;
  
  public static final int dialog_loading_title = 0x7f06017e;
  
  public static final int dialog_message = 0x7f06017f;
  
  public static final int dialog_negative_background = 0x7f060180;
  
  public static final int dialog_negative_text = 0x7f060181;
  
  public static final int dialog_positive_background = 0x7f060182;
  
  public static final int dialog_positive_text = 0x7f060183;
  
  public static final int dialog_summarization_cancel = 0x7f060184;
  
  public static final int dialog_tips_text_ok = 0x7f060185;
  
  public static final int dialog_tips_text_title = 0x7f060186;
  
  public static final int dialog_title = 0x7f060187;
  
  /**
   * The discover_ names occupy 0x18c to 0x197. A tool card name with the suffix _new at 0x196 is a
   * separate entry from the one without it at 0x195.
   */
  public static final int discover_ai_write_card_title_text_color = 0x7f06018c;
  
  public static final int discover_background = 0x7f06018d;
  
  public static final int discover_big_card_content_text_color = 0x7f06018e;
  
  public static final int discover_calculator_card_title_text_color = 0x7f06018f;
  
  public static final int discover_float_search_card_title_text_color = 0x7f060190;
  
  public static final int discover_full_page_card_title_text_color = 0x7f060191;
  
  public static final int discover_group_text_color = 0x7f060192;
  
  public static final int discover_single_question_card_title_text_color = 0x7f060193;
  
  public static final int discover_textbook_card_title_text_color = 0x7f060194;
  
  public static final int discover_tool_card_content_text_color = 0x7f060195;
  
  public static final int discover_tool_card_content_text_color_new = 0x7f060196;
  
  public static final int discover_tool_card_title_text_color = 0x7f060197;
  
  public static final int dislike_feedback_dialog_bg = 0x7f060198;
  
  public static final int dislike_feedback_dialog_btn_text = 0x7f060199;
  
  public static final int dislike_feedback_dialog_text = 0x7f06019a;
  
  public static final int dislike_feedback_dialog_text_hint = 0x7f06019b;
  
  public static final int dislike_feedback_dialog_title = 0x7f06019c;
  
  public static final int edit_msg_dialog_bg = 0x7f06019e;
  
  public static final int edit_msg_dialog_cancel = 0x7f06019f;
  
  public static final int edit_msg_dialog_confirm = 0x7f0601a0;
  
  public static final int edit_msg_dialog_confirm_disable = 0x7f0601a1;
  
  public static final int edit_msg_dialog_edit = 0x7f0601a2;
  
  public static final int edit_msg_dialog_title = 0x7f0601a3;
  
  /**
   * The entry index moves from 0x1a3 to 0x1b0 here, a gap of 13.
   */
  public static final int faster_answer_thumb_bg_color = 0x7f0601b0;
  
  public static final int faster_answer_track_bg_color = 0x7f0601b1;
  
  public static final int feed_ad_btn_color = 0x7f0601b2;
  
  public static final int feed_ad_color = 0x7f0601b3;
  
  public static final int feed_ad_des_color = 0x7f0601b4;
  
  public static final int feed_ad_remove_ad_bg = 0x7f0601b5;
  
  public static final int feed_ad_remove_ad_text = 0x7f0601b6;
  
  public static final int feed_ad_title_color = 0x7f0601b7;
  
  public static final int full_page_ocr_bottom_bg = 0x7f0601ba;
  
  public static final int full_page_ocr_bubble_num_bubble_selected_color = 0x7f0601bb;
  
  public static final int full_page_ocr_bubble_num_text_color = 0x7f0601bc;
  
  public static final int gray_555966 = 0x7f0601bd;
  
  public static final int gray_black = 0x7f0601be;
  
  /**
   * The index moves from 0x1be to 0x1c1. The home_tools_ names then take one entry each up to
   * 0x1ce, followed directly by homework_tools_desc_text_color at 0x1cf.
   */
  public static final int home_background_color = 0x7f0601c1;
  
  public static final int home_tools_all_write = 0x7f0601c2;
  
  public static final int home_tools_app_border_color = 0x7f0601c3;
  
  public static final int home_tools_ask_border = 0x7f0601c4;
  
  public static final int home_tools_ask_text_color = 0x7f0601c5;
  
  public static final int home_tools_bg_write = 0x7f0601c6;
  
  public static final int home_tools_bottom_select_color = 0x7f0601c7;
  
  public static final int home_tools_bottom_unselect_color = 0x7f0601c8;
  
  public static final int home_tools_history_sub_title = 0x7f0601c9;
  
  public static final int home_tools_progressbar_color = 0x7f0601ca;
  
  public static final int home_tools_sub_content_color = 0x7f0601cb;
  
  public static final int home_tools_sub_title = 0x7f0601cc;
  
  public static final int home_tools_subjects_color = 0x7f0601cd;
  
  public static final int home_tools_tab_bottom_bar_color = 0x7f0601ce;
  
  public static final int homework_tools_desc_text_color = 0x7f0601cf;
  
  /**
   * input_dialog_btn and input_dialog_btn_disable are adjacent entries, 0x1d0 and 0x1d1. Switching
   * a button between them means resolving a different ID; the state is not part of a single entry
   * here.
   */
  public static final int input_dialog_btn = 0x7f0601d0;
  
  public static final int input_dialog_btn_disable = 0x7f0601d1;
  
  public static final int input_dialog_btn_text = 0x7f0601d2;
  
  public static final int input_dialog_hint = 0x7f0601d3;
  
  public static final int input_dialog_input_border = 0x7f0601d4;
  
  public static final int input_dialog_input_border_warn = 0x7f0601d5;
  
  public static final int input_dialog_text = 0x7f0601d6;
  
  public static final int input_dialog_title = 0x7f0601d7;
  
  public static final int input_dialog_warn = 0x7f0601d8;
  
  /**
   * After 0x1d9 the index jumps to 0x1de, and the login_ names run one per entry to 0x1e8.
   */
  public static final int language_bottom_sheet_text_select_color = 0x7f0601d9;
  
  public static final int login_access_solid = 0x7f0601de;
  
  public static final int login_dialog_phone_text_color = 0x7f0601df;
  
  public static final int login_error_input_solid = 0x7f0601e0;
  
  public static final int login_error_input_stroke = 0x7f0601e1;
  
  public static final int login_focused_input_solid = 0x7f0601e2;
  
  public static final int login_focused_input_stroke = 0x7f0601e3;
  
  public static final int login_google_text_color = 0x7f0601e4;
  
  public static final int login_main_title_step1_color = 0x7f0601e5;
  
  public static final int login_main_title_step2_color = 0x7f0601e6;
  
  public static final int login_tips_text_color = 0x7f0601e7;
  
  public static final int login_verification_split_line = 0x7f0601e8;
  
  /**
   * The index jumps from 0x1e8 (488) to 0x38a (906), a gap of 418 entries. This is the clearest
   * case of why IDs here cannot be treated as a range.
   */
  public static final int main_page_title_color = 0x7f06038a;
  
  public static final int mark_toolbar_bg_color = 0x7f06038b;
  
  public static final int mark_toolbar_title_text_color = 0x7f06038c;
  
  public static final int mark_webview_bg_color = 0x7f06038d;
  
  /**
   * From mark_webview_bg_color at 0x38d, the index moves to 0x431 (1073), a gap of 164.
   */
  public static final int merge_vip_new_dialog_bg_color = 0x7f060431;
  
  public static final int merge_vip_new_dialog_btn_color = 0x7f060432;
  
  public static final int merge_vip_new_dialog_tips_text_color = 0x7f060433;
  
  /**
   * The three mine_background names take 0x434, 0x435 and 0x436. The _night and _for_points
   * variants are independent entries, not modifiers applied to the first.
   */
  public static final int mine_background = 0x7f060434;
  
  public static final int mine_background_for_points = 0x7f060435;
  
  public static final int mine_background_night = 0x7f060436;
  
  public static final int mine_en_grade_select_item_bg_color = 0x7f060437;
  
  public static final int mine_en_grade_selected_item_bg_color = 0x7f060438;
  
  public static final int mine_grade_select_desc_tv_color = 0x7f060439;
  
  public static final int mine_grade_select_dialog_bg_color = 0x7f06043a;
  
  public static final int mine_grade_select_item_bg_color = 0x7f06043b;
  
  public static final int mine_grade_select_tv_color = 0x7f06043c;
  
  public static final int mine_grade_selected_item_bg_color = 0x7f06043d;
  
  public static final int mine_grade_selected_tv_color = 0x7f06043e;
  
  public static final int mine_item_bg_for_points = 0x7f06043f;
  
  public static final int mine_item_fill_in_code_confirm_tv_disable = 0x7f060440;
  
  public static final int mine_item_fill_in_code_confirm_tv_enable = 0x7f060441;
  
  public static final int mine_item_fill_in_code_tv = 0x7f060442;
  
  public static final int mine_item_fill_in_code_tv_hint = 0x7f060443;
  
  public static final int mine_item_fill_in_code_tv_hint_night = 0x7f060444;
  
  public static final int mine_item_fill_in_code_tv_night = 0x7f060445;
  
  public static final int mine_item_invite_my_code_bg = 0x7f060446;
  
  public static final int mine_item_subscribe_des = 0x7f060447;
  
  public static final int mine_list_empty_item_bg_color = 0x7f060448;
  
  public static final int mine_list_empty_item_text_color = 0x7f060449;
  
  public static final int mine_name_text_color = 0x7f06044a;
  
  public static final int mine_title_grade_selected_tv_color = 0x7f06044b;
  
  public static final int mine_title_grade_selected_tv_color_night = 0x7f06044c;
  
  /**
   * The mode_chose_ names take 0x44d to 0x44f, and the next field, at 0x487, comes 56 entries
   * later.
   */
  public static final int mode_chose_item_content_color = 0x7f06044d;
  
  public static final int mode_chose_item_title_color = 0x7f06044e;
  
  public static final int mode_chose_text_color = 0x7f06044f;
  
  public static final int multiple_snaps_switch_button = 0x7f060487;
  
  public static final int new_discover_tool_background = 0x7f060488;
  
  /**
   * The index moves from 0x488 to 0x48d, and the ocr_not_recognized_ names then run one per entry
   * to 0x492.
   */
  public static final int ocr_not_recognized_dialog_bg_color = 0x7f06048d;
  
  public static final int ocr_not_recognized_dialog_checkphotos_text_color = 0x7f06048e;
  
  public static final int ocr_not_recognized_dialog_title_text_color = 0x7f06048f;
  
  public static final int ocr_not_recognized_not_show_text_color = 0x7f060490;
  
  public static final int ocr_not_recognized_retake_photo_bg_color = 0x7f060491;
  
  public static final int ocr_not_recognized_retake_photo_text_color = 0x7f060492;
  
  public static final int pdf_fragment_background = 0x7f060493;
  
  public static final int photo_chat_input_border = 0x7f060494;
  
  public static final int photo_chat_input_snap_border = 0x7f060495;
  
  public static final int photo_chat_input_snap_text = 0x7f060496;
  
  public static final int photo_chat_shortcut_border = 0x7f060497;
  
  /**
   * The points_ names step from 0x498 to 0x49e. The _night toast background at 0x49a is separate
   * from the plain one at 0x499.
   */
  public static final int points_adv_text_color = 0x7f060498;
  
  public static final int points_coin_toast_bg = 0x7f060499;
  
  public static final int points_coin_toast_bg_night = 0x7f06049a;
  
  public static final int points_share_call_friend = 0x7f06049b;
  
  public static final int points_share_score = 0x7f06049c;
  
  public static final int points_share_subtitle = 0x7f06049d;
  
  public static final int points_share_title = 0x7f06049e;
  
  /**
   * The disabled and enabled text names sit side by side at 0x49f and 0x4a0. They are compared by
   * name, so _disabled sorts first because d comes before e.
   */
  public static final int primary_btn_text_color_disabled = 0x7f06049f;
  
  public static final int primary_btn_text_color_enabled = 0x7f0604a0;
  
  public static final int primary_color = 0x7f0604a1;
  
  public static final int primary_color_opacity = 0x7f0604a2;
  
  /**
   * The index moves from 0x4a2 to 0x4ad, a gap of 11 entries, at the start of the rating_dialog_
   * names.
   */
  public static final int rating_dialog_bg_color = 0x7f0604ad;
  
  public static final int rating_dialog_content_text_color = 0x7f0604ae;
  
  public static final int rating_dialog_not_now_bg_color = 0x7f0604af;
  
  public static final int rating_dialog_not_now_text_color = 0x7f0604b0;
  
  public static final int rating_dialog_title_text_color = 0x7f0604b1;
  
  /**
   * The reading_fragment_ names run from 0x4b2 to 0x4bc with one entry each, and
   * reading_task_guide_ continues directly at 0x4bd.
   */
  public static final int reading_fragment_book_author_text_color = 0x7f0604b2;
  
  public static final int reading_fragment_book_line_color = 0x7f0604b3;
  
  public static final int reading_fragment_book_popular_item_text_color = 0x7f0604b4;
  
  public static final int reading_fragment_book_popular_title_text_color = 0x7f0604b5;
  
  public static final int reading_fragment_book_seeall_text_color = 0x7f0604b6;
  
  public static final int reading_fragment_book_tag_text_color = 0x7f0604b7;
  
  public static final int reading_fragment_search_hint_text_color = 0x7f0604b8;
  
  public static final int reading_fragment_second_title_text_color = 0x7f0604b9;
  
  public static final int reading_fragment_tool_card_ai_writing_content_text_color = 0x7f0604ba;
  
  public static final int reading_fragment_tool_card_content_text_color = 0x7f0604bb;
  
  public static final int reading_fragment_tool_card_title_text_color = 0x7f0604bc;
  
  public static final int reading_task_guide_bottom_bg = 0x7f0604bd;
  
  public static final int reading_task_guide_content_color = 0x7f0604be;
  
  public static final int reading_task_guide_title_color = 0x7f0604bf;
  
  public static final int reward_video_dialog_bg_bottom = 0x7f0604c0;
  
  public static final int reward_video_dialog_title = 0x7f0604c1;
  
  /**
   * The index moves from 0x4c1 to 0x4c4, and the next change is 0x4c5 to 0x4ca.
   */
  public static final int screen_shot_btn_bg = 0x7f0604c4;
  
  public static final int screen_shot_feedback_btn_text = 0x7f0604c5;
  
  public static final int select_text_dialog_bg_color = 0x7f0604ca;
  
  /**
   * The selector_ prefix is part of the name only. These fields are ints like the rest and are
   * resolved through their IDs, 0x4cb to 0x4d5.
   */
  public static final int selector_bottom_new_tab_night = 0x7f0604cb;
  
  public static final int selector_bottom_tab = 0x7f0604cc;
  
  public static final int selector_bottom_tab_night = 0x7f0604cd;
  
  public static final int selector_bottom_tab_selected = 0x7f0604ce;
  
  public static final int selector_bottom_tab_selected_night = 0x7f0604cf;
  
  public static final int selector_bottom_tab_unselected = 0x7f0604d0;
  
  public static final int selector_bottom_tab_unselected_night = 0x7f0604d1;
  
  public static final int selector_dislike_feedback_dialog_btn = 0x7f0604d2;
  
  public static final int selector_primary_btn_text = 0x7f0604d3;
  
  public static final int selector_single_question_color = 0x7f0604d4;
  
  public static final int selector_web_summary_intro_title = 0x7f0604d5;
  
  public static final int shadow_divide_color = 0x7f0604d6;
  
  public static final int shadow_layout_border_color = 0x7f0604d7;
  
  public static final int share_cancel_bg_color = 0x7f0604d8;
  
  public static final int share_cancel_text_color = 0x7f0604d9;
  
  public static final int share_dialog_bg_color = 0x7f0604da;
  
  public static final int share_platform_text_color = 0x7f0604db;
  
  public static final int share_title_text_color = 0x7f0604dc;
  
  public static final int single_add_info_disable = 0x7f0604dd;
  
  public static final int single_add_info_failed_color = 0x7f0604de;
  
  public static final int single_add_info_question_color = 0x7f0604df;
  
  /**
   * Numbered names sort as text, so skin_bg_10 to skin_bg_15 take 0x4e2 to 0x4e7 and come before
   * skin_bg_2 at 0x4e8. Code that picks one of these by number must map each number to its field
   * explicitly, because ID order does not follow the number.
   */
  public static final int skin_bar_1 = 0x7f0604e0;
  
  public static final int skin_bg_1 = 0x7f0604e1;
  
  public static final int skin_bg_10 = 0x7f0604e2;
  
  public static final int skin_bg_11 = 0x7f0604e3;
  
  public static final int skin_bg_12 = 0x7f0604e4;
  
  public static final int skin_bg_13 = 0x7f0604e5;
  
  public static final int skin_bg_14 = 0x7f0604e6;
  
  public static final int skin_bg_15 = 0x7f0604e7;
  
  public static final int skin_bg_2 = 0x7f0604e8;
  
  public static final int skin_bg_3 = 0x7f0604e9;
  
  public static final int skin_bg_4 = 0x7f0604ea;
  
  public static final int skin_bg_5 = 0x7f0604eb;
  
  public static final int skin_bg_6 = 0x7f0604ec;
  
  public static final int skin_bg_7 = 0x7f0604ed;
  
  public static final int skin_bg_8 = 0x7f0604ee;
  
  public static final int skin_bg_9 = 0x7f0604ef;
  
  /**
   * The same text ordering applies here: skin_bt_2 sits at 0x4fb, between skin_bt_19 at 0x4fa and
   * skin_bt_20 at 0x4fc. skin_bt_3 only comes at 0x501, after skin_bt_24.
   */
  public static final int skin_bt_1 = 0x7f0604f0;
  
  public static final int skin_bt_10 = 0x7f0604f1;
  
  public static final int skin_bt_11 = 0x7f0604f2;
  
  public static final int skin_bt_12 = 0x7f0604f3;
  
  public static final int skin_bt_13 = 0x7f0604f4;
  
  public static final int skin_bt_14 = 0x7f0604f5;
  
  public static final int skin_bt_15 = 0x7f0604f6;
  
  public static final int skin_bt_16 = 0x7f0604f7;
  
  public static final int skin_bt_17 = 0x7f0604f8;
  
  public static final int skin_bt_18 = 0x7f0604f9;
  
  public static final int skin_bt_19 = 0x7f0604fa;
  
  public static final int skin_bt_2 = 0x7f0604fb;
  
  public static final int skin_bt_20 = 0x7f0604fc;
  
  public static final int skin_bt_21 = 0x7f0604fd;
  
  public static final int skin_bt_22 = 0x7f0604fe;
  
  public static final int skin_bt_23 = 0x7f0604ff;
  
  public static final int skin_bt_24 = 0x7f060500;
  
  public static final int skin_bt_3 = 0x7f060501;
  
  public static final int skin_bt_4 = 0x7f060502;
  
  public static final int skin_bt_5 = 0x7f060503;
  
  public static final int skin_bt_6 = 0x7f060504;
  
  public static final int skin_bt_7 = 0x7f060505;
  
  public static final int skin_bt_8 = 0x7f060506;
  
  public static final int skin_bt_9 = 0x7f060507;
  
  public static final int skin_cd_1 = 0x7f060508;
  
  public static final int skin_cd_2 = 0x7f060509;
  
  public static final int skin_eye_1 = 0x7f06050a;
  
  public static final int skin_eye_2 = 0x7f06050b;
  
  public static final int skin_eye_3 = 0x7f06050c;
  
  public static final int skin_eye_4 = 0x7f06050d;
  
  public static final int skin_eye_5 = 0x7f06050e;
  
  public static final int skin_eye_6 = 0x7f06050f;
  
  public static final int skin_eye_7 = 0x7f060510;
  
  public static final int skin_eye_8 = 0x7f060511;
  
  public static final int skin_line_1 = 0x7f060512;
  
  public static final int skin_line_2 = 0x7f060513;
  
  public static final int skin_line_3 = 0x7f060514;
  
  public static final int skin_line_4 = 0x7f060515;
  
  public static final int skin_line_5 = 0x7f060516;
  
  public static final int skin_line_6 = 0x7f060517;
  
  public static final int skin_line_7 = 0x7f060518;
  
  public static final int skin_line_8 = 0x7f060519;
  
  public static final int skin_tab_1 = 0x7f06051a;
  
  public static final int skin_tab_2 = 0x7f06051b;
  
  /**
   * skin_wz_1 is 0x51c and skin_wz_10 is 0x51d, with skin_wz_2 following at 0x521 after the four
   * two-digit names.
   */
  public static final int skin_wz_1 = 0x7f06051c;
  
  public static final int skin_wz_10 = 0x7f06051d;
  
  public static final int skin_wz_11 = 0x7f06051e;
  
  public static final int skin_wz_12 = 0x7f06051f;
  
  public static final int skin_wz_13 = 0x7f060520;
  
  public static final int skin_wz_2 = 0x7f060521;
  
  public static final int skin_wz_3 = 0x7f060522;
  
  public static final int skin_wz_4 = 0x7f060523;
  
  public static final int skin_wz_5 = 0x7f060524;
  
  public static final int skin_wz_6 = 0x7f060525;
  
  public static final int skin_wz_7 = 0x7f060526;
  
  public static final int skin_wz_8 = 0x7f060527;
  
  public static final int skin_wz_9 = 0x7f060528;
  
  /**
   * splash_background at 0x529 directly follows skin_wz_9 at 0x528. The next field, at 0x52b,
   * comes two entries later.
   */
  public static final int splash_background = 0x7f060529;
  
  public static final int subscribe_benefits_divide_color = 0x7f06052b;
  
  public static final int subscribe_benefits_title_color = 0x7f06052c;
  
  public static final int subscribe_detainment_dialog_old_price = 0x7f06052d;
  
  public static final int subscribe_detainment_dialog_price_unit = 0x7f06052e;
  
  public static final int summary_background = 0x7f06052f;
  
  public static final int summary_title_text_color = 0x7f060530;
  
  public static final int super_ai_retention_bg_color = 0x7f060531;
  
  public static final int super_ai_retention_title = 0x7f060532;
  
  public static final int super_ai_retention_use_it_later = 0x7f060533;
  
  /**
   * The superai_graph_dialog_ names run from 0x534 to 0x53b. They are ordered by byte value after
   * the shared stem, so bg, desc, do_not_remind and title come before the upgrade_ and
   * without_graph_ pairs.
   */
  public static final int superai_graph_dialog_bg = 0x7f060534;
  
  public static final int superai_graph_dialog_desc = 0x7f060535;
  
  public static final int superai_graph_dialog_do_not_remind = 0x7f060536;
  
  public static final int superai_graph_dialog_title = 0x7f060537;
  
  public static final int superai_graph_dialog_upgrade_bg = 0x7f060538;
  
  public static final int superai_graph_dialog_upgrade_text_color = 0x7f060539;
  
  public static final int superai_graph_dialog_without_graph_bg = 0x7f06053a;
  
  public static final int superai_graph_dialog_without_graph_text_color = 0x7f06053b;
  
  /**
   * After 0x53b the index jumps to 0x54f, a gap of 20, where the text_black_ names begin.
   */
  public static final int text_black_131414 = 0x7f06054f;
  
  public static final int text_black_141414 = 0x7f060550;
  
  public static final int text_black_15356E = 0x7f060551;
  
  public static final int text_black_3C3D3D = 0x7f060552;
  
  public static final int text_black_797A7A = 0x7f060553;
  
  public static final int text_edit_dialog_title_graph = 0x7f060554;
  
  public static final int text_edit_dialog_title_question = 0x7f060555;
  
  public static final int text_white = 0x7f060556;
  
  /**
   * title_bar_bg and title_color are separate entries at 0x557 and 0x558, and their names share
   * only the prefix title_.
   */
  public static final int title_bar_bg = 0x7f060557;
  
  public static final int title_color = 0x7f060558;
  
  public static final int toast_bg_color = 0x7f060559;
  
  public static final int toast_bg_color_night = 0x7f06055a;
  
  public static final int toast_text_color = 0x7f06055b;
  
  public static final int toast_text_color_night = 0x7f06055c;
  
  public static final int tools_tab_sub_page_bg_color = 0x7f06055d;
  
  /**
   * The index moves from 0x55d to 0x560, and transparent50_blank at 0x561 is a distinct name, not
   * a variant parameter of transparent.
   */
  public static final int transparent = 0x7f060560;
  
  public static final int transparent50_blank = 0x7f060561;
  
  /**
   * Each upgrade_dialog_ name is followed directly by its _night form: cancel at 0x571 with night
   * at 0x572, content at 0x573 with night at 0x574, and so on to 0x578.
   */
  public static final int upgrade_dialog_cancel_text_color = 0x7f060571;
  
  public static final int upgrade_dialog_cancel_text_color_night = 0x7f060572;
  
  public static final int upgrade_dialog_content_color = 0x7f060573;
  
  public static final int upgrade_dialog_content_color_night = 0x7f060574;
  
  public static final int upgrade_dialog_ok_text_color = 0x7f060575;
  
  public static final int upgrade_dialog_ok_text_color_night = 0x7f060576;
  
  public static final int upgrade_dialog_title_color = 0x7f060577;
  
  public static final int upgrade_dialog_title_color_night = 0x7f060578;
  
  public static final int user_login_privacy_text_color = 0x7f060579;
  
  /**
   * From user_login_privacy_text_color at 0x579 (1401), the index moves to 0x686 (1670), a gap of
   * 269.
   */
  public static final int web_black_050608 = 0x7f060686;
  
  public static final int web_custom_left_title_text_color = 0x7f060687;
  
  public static final int web_custom_left_title_text_color_night = 0x7f060688;
  
  public static final int web_custom_right_text_text_color = 0x7f060689;
  
  public static final int web_custom_right_text_text_color_night = 0x7f06068a;
  
  /**
   * web_error_text_color and web_refresh_text_color are neighbours at 0x68b and 0x68c, and the
   * web_summary_intro_ names follow at 0x68d to 0x68f.
   */
  public static final int web_error_text_color = 0x7f06068b;
  
  public static final int web_refresh_text_color = 0x7f06068c;
  
  public static final int web_summary_intro_bg = 0x7f06068d;
  
  public static final int web_summary_intro_title = 0x7f06068e;
  
  public static final int web_summary_intro_title_disable = 0x7f06068f;
  
  public static final int web_white_fff = 0x7f060690;
  
  public static final int what_is_new_dialog_title_color = 0x7f060691;
  
  public static final int what_is_new_item_content_color = 0x7f060692;
  
  public static final int what_is_new_item_title_color = 0x7f060693;
  
  public static final int what_is_new_use_now_color = 0x7f060694;
  
  /**
   * white at 0x695 and white_ECECEE at 0x696 are distinct entries, so references must use the full
   * name to get the intended ID.
   */
  public static final int white = 0x7f060695;
  
  public static final int white_ECECEE = 0x7f060696;
  
  /**
   * The whole_page_ names fill 0x697 to 0x6a1 one entry at a time. window_bg follows at 0x6a2.
   */
  public static final int whole_page_crop_confirm_btn_bg = 0x7f060697;
  
  public static final int whole_page_crop_confirm_text_color = 0x7f060698;
  
  public static final int whole_page_indicator_dot_bg = 0x7f060699;
  
  public static final int whole_page_indicator_dot_select_test_color = 0x7f06069a;
  
  public static final int whole_page_indicator_dot_unselect_test_color = 0x7f06069b;
  
  public static final int whole_page_input_background_color = 0x7f06069c;
  
  public static final int whole_page_search_indicator = 0x7f06069d;
  
  public static final int whole_page_send_layout_divide = 0x7f06069e;
  
  public static final int whole_page_sheet_title = 0x7f06069f;
  
  public static final int whole_page_slide_bg = 0x7f0606a0;
  
  public static final int whole_page_slide_haft_bg = 0x7f0606a1;
  
  public static final int window_bg = 0x7f0606a2;
  
  public static final int wolfram_dialog_button = 0x7f0606a3;
  
  public static final int writing_chat_requirement_bg = 0x7f0606a4;
  
  public static final int writing_chat_requirement_shadow_color = 0x7f0606a5;
  
  public static final int writing_chat_requirement_sub_title_color = 0x7f0606a6;
  
  public static final int writing_chat_requirement_title_color = 0x7f0606a7;
  
  /**
   * The double underscore is part of this name, so it is a different field from
   * writing_fragment_item_content_text_color below. References must match it character for
   * character.
   */
  public static final int writing_fragment_item__text_color = 0x7f0606a8;
  
  public static final int writing_fragment_item_content_text_color = 0x7f0606a9;
  
  public static final int writing_fragment_second_title_text_color = 0x7f0606aa;
  
  /**
   * This is the last field, at entry 0x06ab, that is 1536 plus 171, or 1707. Its spelling sorts
   * after the writing_ names because r comes after i, and references must use the name exactly as
   * written.
   */
  public static final int wrting_chat_title_text_color = 0x7f0606ab;
}
