/*
 * Declares a flat table of public static final int identifiers with no methods, so other code only
 * reads its fields. Values arrive in three ways: literal initializers (hexadecimal up to
 * dialog_button, decimal after it), blank finals given their numbers in the static block at the
 * end, and fields that copy the like-named member of R.id. The hexadecimal literals, decimal
 * literals and static-block numbers form a single run, since 0x7f0a0000 equals 2131361792. So add
 * (0x7f0a0046, 2131361862) is followed by add_comment_btn_send at 2131361863. Within that run the
 * numbers mostly rise with the character order of the names, not with declaration order, and the
 * gaps one form leaves are filled by the others.
 */
package app.ids;

import au.com.dortelio.us.R;

// View identifier constants.
public final class ViewIds {
  public static final int ALT = 0x7f0a0000;

  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  public static final int CTRL = 0x7f0a0003;

  public static final int FUNCTION = 0x7f0a0004;

  public static final int META = 0x7f0a0005;

  public static final int NO_DEBUG = 0x7f0a0006;

  public static final int SHIFT = 0x7f0a0007;

  public static final int SHOW_ALL = 0x7f0a0008;

  public static final int SHOW_PATH = 0x7f0a0009;

  public static final int SHOW_PROGRESS = 0x7f0a000a;

  public static final int SYM = 0x7f0a000b;

  public static final int TOP_END = 0x7f0a000c;

  public static final int TOP_START = 0x7f0a000d;

  /**
   * accelerate (0x0e) comes straight after TOP_START (0x0d), where the lowercase names begin. Each
   * number is written out rather than counted, so moving or reordering declarations changes no
   * value; only editing a number does.
   */
  public static final int accelerate = 0x7f0a000e;

  /**
   * accessibility_action_clickable_span (0x0f) precedes the custom_action run because, after
   * 'accessibility_', a sorts before c.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a000f;

  /**
   * The 32 accessibility_custom_action_ fields take 0x10 to 0x2f in string order of their
   * suffixes: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. So _10 is 0x12, _2 is 0x1c and
   * _9 is 0x2f, and the value for suffix n cannot be found by adding n to the value of _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0010;

  public static final int accessibility_custom_action_1 = 0x7f0a0011;

  public static final int accessibility_custom_action_10 = 0x7f0a0012;

  public static final int accessibility_custom_action_11 = 0x7f0a0013;

  public static final int accessibility_custom_action_12 = 0x7f0a0014;

  public static final int accessibility_custom_action_13 = 0x7f0a0015;

  public static final int accessibility_custom_action_14 = 0x7f0a0016;

  public static final int accessibility_custom_action_15 = 0x7f0a0017;

  public static final int accessibility_custom_action_16 = 0x7f0a0018;

  public static final int accessibility_custom_action_17 = 0x7f0a0019;

  public static final int accessibility_custom_action_18 = 0x7f0a001a;

  public static final int accessibility_custom_action_19 = 0x7f0a001b;

  /**
   * _2 lands at 0x1c only after the ten two-digit names _10 to _19 (0x12 to 0x1b), because '1'
   * followed by any digit sorts before '2'.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a001c;

  public static final int accessibility_custom_action_20 = 0x7f0a001d;

  public static final int accessibility_custom_action_21 = 0x7f0a001e;

  public static final int accessibility_custom_action_22 = 0x7f0a001f;

  public static final int accessibility_custom_action_23 = 0x7f0a0020;

  public static final int accessibility_custom_action_24 = 0x7f0a0021;

  public static final int accessibility_custom_action_25 = 0x7f0a0022;

  public static final int accessibility_custom_action_26 = 0x7f0a0023;

  public static final int accessibility_custom_action_27 = 0x7f0a0024;

  public static final int accessibility_custom_action_28 = 0x7f0a0025;

  public static final int accessibility_custom_action_29 = 0x7f0a0026;

  /**
   * _3 (0x27) is followed by _30 and _31 (0x28, 0x29) before _4 (0x2a). The block that starts with
   * 3 therefore holds three names, while the blocks for 1 and 2 hold eleven each.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0027;

  public static final int accessibility_custom_action_30 = 0x7f0a0028;

  public static final int accessibility_custom_action_31 = 0x7f0a0029;

  public static final int accessibility_custom_action_4 = 0x7f0a002a;

  public static final int accessibility_custom_action_5 = 0x7f0a002b;

  public static final int accessibility_custom_action_6 = 0x7f0a002c;

  public static final int accessibility_custom_action_7 = 0x7f0a002d;

  public static final int accessibility_custom_action_8 = 0x7f0a002e;

  public static final int accessibility_custom_action_9 = 0x7f0a002f;

  /**
   * action0 (0x30) sorts after every accessibility_ name ('acc' before 'act') and before
   * action_bar (0x31), because the digit '0' comes before '_' in character order.
   */
  public static final int action0 = 0x7f0a0030;

  public static final int action_bar = 0x7f0a0031;

  public static final int action_bar_activity_content = 0x7f0a0032;

  public static final int action_bar_container = 0x7f0a0033;

  public static final int action_bar_root = 0x7f0a0034;

  public static final int action_bar_spinner = 0x7f0a0035;

  public static final int action_bar_subtitle = 0x7f0a0036;

  public static final int action_bar_title = 0x7f0a0037;

  public static final int action_container = 0x7f0a0038;

  public static final int action_context_bar = 0x7f0a0039;

  public static final int action_divider = 0x7f0a003a;

  public static final int action_image = 0x7f0a003b;

  public static final int action_menu_divider = 0x7f0a003c;

  public static final int action_menu_presenter = 0x7f0a003d;

  public static final int action_mode_bar = 0x7f0a003e;

  public static final int action_mode_bar_stub = 0x7f0a003f;

  public static final int action_mode_close_button = 0x7f0a0040;

  public static final int action_text = 0x7f0a0041;

  /**
   * actions (0x42) follows action_text (0x41). The names first differ at the seventh character,
   * where '_' sorts before 's'.
   */
  public static final int actions = 0x7f0a0042;

  public static final int activity_chooser_view_content = 0x7f0a0043;

  public static final int activity_container = 0x7f0a0044;

  /**
   * adView (0x45) precedes add (0x46) because the capital V sorts before the lowercase d.
   * Mixed-case names are placed by character code, not alphabetically with case ignored.
   */
  public static final int adView = 0x7f0a0045;

  public static final int add = 0x7f0a0046;

  /**
   * add_comment_btn_send is a blank final; the static block at the end assigns it 2131361863
   * (0x7f0a0047, one above add). Java requires each such field to be assigned exactly once there,
   * so a new declaration without a matching assignment, or a second assignment, fails to compile.
   */
  public static final int add_comment_btn_send;

  public static final int add_comment_edt_message;

  /**
   * add_market_item_imv_price through add_market_item_tv_title get 2131361865 to 2131361871 in the
   * static block. These seven consecutive numbers follow name order: imv_price, lb_status,
   * spn_category, spn_status, tv_des, tv_price, tv_title.
   */
  public static final int add_market_item_imv_price;

  public static final int add_market_item_lb_status;

  public static final int add_market_item_spn_category;

  public static final int add_market_item_spn_status;

  public static final int add_market_item_tv_des;

  public static final int add_market_item_tv_price;

  public static final int add_market_item_tv_title;

  /**
   * add_message_edt_text is set to 2131361872 in the static block, which equals 0x7f0a0050. It
   * therefore sits directly below add_message_imv_picture at 0x7f0a0051, because the hex literals
   * and the static-block decimals fill one shared sequence.
   */
  public static final int add_message_edt_text;

  public static final int add_message_imv_picture = 0x7f0a0051;

  public static final int add_message_imv_tag = 0x7f0a0052;

  public static final int add_message_ll_bottom = 0x7f0a0053;

  /**
   * add_message_ll_media, rl_tag, tv_pic and tv_tag take 2131361876 to 2131361879 in the static
   * block. They continue after add_message_ll_bottom (0x53, 2131361875) and end just below
   * add_private_note_edt_text (2131361880).
   */
  public static final int add_message_ll_media;

  public static final int add_message_rl_tag;

  public static final int add_message_tv_pic;

  public static final int add_message_tv_tag;

  public static final int add_private_note_edt_text;

  /**
   * add_private_note_ll_bottom (0x59, 2131361881) sits between the static-block values for
   * edt_text (2131361880) and ll_media (2131361882), so a literal and two blank finals interleave
   * within one group.
   */
  public static final int add_private_note_ll_bottom = 0x7f0a0059;

  public static final int add_private_note_ll_media;

  public static final int add_private_note_tv_pic;

  /**
   * adjust_height (0x5c, 2131361884) follows add_private_note_tv_pic (2131361883) because 'add'
   * sorts before 'adj' (d precedes j).
   */
  public static final int adjust_height = 0x7f0a005c;

  public static final int adjust_width = 0x7f0a005d;

  public static final int alertTitle = 0x7f0a005e;

  public static final int aligned = 0x7f0a005f;

  public static final int all = 0x7f0a0060;

  public static final int always = 0x7f0a0061;

  public static final int amPmPicker = 0x7f0a0062;

  public static final int ampm_hitspace = 0x7f0a0063;

  public static final int ampm_label = 0x7f0a0064;

  public static final int animateToEnd = 0x7f0a0065;

  public static final int animateToStart = 0x7f0a0066;

  public static final int asConfigured = 0x7f0a0067;

  public static final int async = 0x7f0a0068;

  /**
   * attendance_btn_submit takes 2131361897 in the static block, one above async (0x68,
   * 2131361896). The attendance group then runs without a gap to attendance_signature_view at
   * 2131361914.
   */
  public static final int attendance_btn_submit;

  public static final int attendance_cb_medication;

  public static final int attendance_cb_sunscreen;

  public static final int attendance_edt_code;

  public static final int attendance_lb_medication_applied;

  /**
   * attendance_lb_sign_kid_in (0x6e) precedes attendance_lb_signature (0x6f). After 'lb_sign' one
   * name has '_' and the other 'a', and '_' sorts first.
   */
  public static final int attendance_lb_sign_kid_in = 0x7f0a006e;

  public static final int attendance_lb_signature = 0x7f0a006f;

  public static final int attendance_ll_input = 0x7f0a0070;

  /**
   * attendance_ll_medication (2131361905) follows attendance_ll_input (0x70, 2131361904). The
   * three literals lb_sign_kid_in, lb_signature and ll_input fill 2131361902 to 2131361904, which
   * the static block skips.
   */
  public static final int attendance_ll_medication;

  public static final int attendance_ll_sunscreen;

  public static final int attendance_mode_recycler_home;

  public static final int attendance_report_view;

  /**
   * attendance_rl (2131361909) comes before attendance_rl_pin (2131361910) and attendance_rl_title
   * (2131361911), because a name that is a prefix of another sorts first.
   */
  public static final int attendance_rl;

  public static final int attendance_rl_pin;

  public static final int attendance_rl_title;

  public static final int attendance_rv_medication_applied;

  public static final int attendance_scroll_view;

  public static final int attendance_signature_view;

  public static final int audio_btn_take;

  public static final int audio_tv_timer;

  public static final int audio_visualizer;

  /**
   * auto (0x7e, 2131361918) follows audio_visualizer (2131361917) because 'aud' sorts before
   * 'aut'. autoComplete and its two longer variants follow at 0x7f to 0x81.
   */
  public static final int auto = 0x7f0a007e;

  public static final int autoComplete = 0x7f0a007f;

  public static final int autoCompleteToEnd = 0x7f0a0080;

  public static final int autoCompleteToStart = 0x7f0a0081;

  /**
   * bar_chart (2131361922) comes before barrier (0x83, 2131361923) because '_' sorts before 'r' at
   * the fourth character.
   */
  public static final int bar_chart;

  public static final int barrier = 0x7f0a0083;

  public static final int baseline = 0x7f0a0084;

  public static final int beginOnFirstDraw = 0x7f0a0085;

  public static final int beginning = 0x7f0a0086;

  public static final int blocking = 0x7f0a0087;

  public static final int both = 0x7f0a0088;

  public static final int bottle_detail_view = 0x7f0a0089;

  /**
   * bottle_receipt_cb_checked through bottle_receipt_tv_name take 2131361930 to 2131361938 in the
   * static block. They sit between bottle_detail_view (0x89, 2131361929) and bottle_receipt_v_1
   * (0x93, 2131361939).
   */
  public static final int bottle_receipt_cb_checked;

  public static final int bottle_receipt_cb_visual_check;

  public static final int bottle_receipt_edt_child_name;

  public static final int bottle_receipt_edt_fridge_time;

  public static final int bottle_receipt_edt_milk_type;

  public static final int bottle_receipt_imv_select_child;

  public static final int bottle_receipt_sp_delivered;

  public static final int bottle_receipt_tv_fridge_time;

  public static final int bottle_receipt_tv_name;

  /**
   * bottle_receipt_v_1 to v_6 hold 0x93 to 0x98, so v_n equals 0x7f0a0092 plus n for n from 1 to
   * 6; v_4, for example, is 0x96.
   */
  public static final int bottle_receipt_v_1 = 0x7f0a0093;

  public static final int bottle_receipt_v_2 = 0x7f0a0094;

  public static final int bottle_receipt_v_3 = 0x7f0a0095;

  public static final int bottle_receipt_v_4 = 0x7f0a0096;

  public static final int bottle_receipt_v_5 = 0x7f0a0097;

  public static final int bottle_receipt_v_6 = 0x7f0a0098;

  public static final int bottom = 0x7f0a0099;

  public static final int bounce = 0x7f0a009a;

  public static final int browser_actions_header_text = 0x7f0a009b;

  public static final int browser_actions_menu_item_icon = 0x7f0a009c;

  public static final int browser_actions_menu_item_text = 0x7f0a009d;

  public static final int browser_actions_menu_items = 0x7f0a009e;

  public static final int browser_actions_menu_view = 0x7f0a009f;

  /**
   * btnUpdateProgramEvaluation (2131361952, which is 0x7f0a00a0) and btnUpdateProgramReflection
   * (2131361953) precede btn_cancel (0xa2) because the capital U sorts before '_'.
   */
  public static final int btnUpdateProgramEvaluation;

  public static final int btnUpdateProgramReflection;

  public static final int btn_cancel = 0x7f0a00a2;

  public static final int btn_done = 0x7f0a00a3;

  public static final int buttonPanel = 0x7f0a00a4;

  /**
   * button_switch (0xa5) follows buttonPanel (0xa4) because the capital P sorts before '_'.
   */
  public static final int button_switch = 0x7f0a00a5;

  public static final int buy_swap_sell_recycler_view;

  public static final int buy_swap_sell_swipe;

  /**
   * calendarView (2131361960) precedes calendar_calendar_view (2131361961) because V sorts before
   * '_'.
   */
  public static final int calendarView;

  public static final int calendar_calendar_view;

  /**
   * calendar_empty_white_view (0xaa, 2131361962) sits between the static-block values
   * calendar_calendar_view (2131361961) and calendar_recycler_view (2131361963).
   */
  public static final int calendar_empty_white_view = 0x7f0a00aa;

  public static final int calendar_recycler_view;

  public static final int calendar_tv_events;

  /**
   * The calendar_view_ literals 0xad to 0xb1 follow calendar_tv_events (2131361964) because
   * 'calendar_t' sorts before 'calendar_v'.
   */
  public static final int calendar_view_btn_next_month = 0x7f0a00ad;

  public static final int calendar_view_btn_prev_month = 0x7f0a00ae;

  public static final int calendar_view_ll_month = 0x7f0a00af;

  public static final int calendar_view_recycle_view = 0x7f0a00b0;

  public static final int calendar_view_txt_date = 0x7f0a00b1;

  public static final int cameraPreview_surfaceView = 0x7f0a00b2;

  public static final int camera_btn_audio = 0x7f0a00b3;

  public static final int camera_btn_flash = 0x7f0a00b4;

  public static final int camera_btn_gallery = 0x7f0a00b5;

  public static final int camera_btn_picture = 0x7f0a00b6;

  public static final int camera_btn_setting = 0x7f0a00b7;

  public static final int camera_btn_switch = 0x7f0a00b8;

  public static final int camera_btn_take = 0x7f0a00b9;

  public static final int camera_btn_video = 0x7f0a00ba;

  public static final int camera_fm_audio = 0x7f0a00bb;

  public static final int camera_fm_camera = 0x7f0a00bc;

  public static final int camera_fm_gallery = 0x7f0a00bd;

  public static final int camera_resolutions_listview = 0x7f0a00be;

  public static final int camera_surface_view = 0x7f0a00bf;

  public static final int camera_tv_timer = 0x7f0a00c0;

  public static final int cancel_action = 0x7f0a00c1;

  public static final int cancel_button = 0x7f0a00c2;

  /**
   * casual_booking_btn_submit through casual_booking_week_pager take 2131361987 to 2131361994 in
   * the static block. They come after cancel_button (0xc2, 2131361986) since 'can' sorts before
   * 'cas'.
   */
  public static final int casual_booking_btn_submit;

  public static final int casual_booking_cb_point;

  public static final int casual_booking_imv_left;

  public static final int casual_booking_imv_right;

  public static final int casual_booking_ll_button;

  public static final int casual_booking_ll_days;

  public static final int casual_booking_tv_term;

  public static final int casual_booking_week_pager;

  /**
   * casual_detail_recycler_view (0xcb, 2131361995) sits between casual_booking_week_pager
   * (2131361994) and casual_week_tv (2131361996), as booking, detail and week sort in that order.
   */
  public static final int casual_detail_recycler_view = 0x7f0a00cb;

  public static final int casual_week_tv;

  public static final int cat = 0x7f0a00cd;

  public static final int ccs_recycler_view = 0x7f0a00ce;

  public static final int ccs_refresh = 0x7f0a00cf;

  /**
   * center (0xd0, 2131362000) and the two center_ values come before every centre_ value, because
   * 'cente' and 'centr' differ at e versus r.
   */
  public static final int center = 0x7f0a00d0;

  public static final int center_horizontal = 0x7f0a00d1;

  public static final int center_vertical = 0x7f0a00d2;

  /**
   * centre_check_in_btn_rp_sign_in takes 2131362003, directly after center_vertical (0xd2,
   * 2131362002). centre_check_in_btn_submit is the literal 0xd4 (2131362004), one above it.
   */
  public static final int centre_check_in_btn_rp_sign_in;

  public static final int centre_check_in_btn_submit = 0x7f0a00d4;

  public static final int centre_check_in_cb_agreement;

  public static final int centre_check_in_ll_sign = 0x7f0a00d6;

  public static final int centre_check_in_or = 0x7f0a00d7;

  public static final int centre_check_in_sv;

  public static final int chain = 0x7f0a00d9;

  public static final int chains = 0x7f0a00da;

  public static final int changeCameraButton = 0x7f0a00db;

  public static final int changing = 0x7f0a00dc;

  /**
   * check_detail_imv_add takes 2131362013 in the static block, which is 0x7f0a00dd. That is one
   * below checkbox (0xde), because '_' sorts before 'b'.
   */
  public static final int check_detail_imv_add;

  public static final int checkbox = 0x7f0a00de;

  public static final int checked = 0x7f0a00df;

  public static final int checklist_btn_log_out = 0x7f0a00e0;

  public static final int checklist_btn_sign_off = 0x7f0a00e1;

  public static final int checklist_imv_picture = 0x7f0a00e2;

  public static final int checklist_media_view = 0x7f0a00e3;

  public static final int checklist_recycler_view = 0x7f0a00e4;

  public static final int checklist_refresh_view = 0x7f0a00e5;

  public static final int checklist_rl_media = 0x7f0a00e6;

  public static final int checklist_tv_media = 0x7f0a00e7;

  /**
   * child_attendance_tv_note (2131362024) comes right after checklist_tv_media (0xe7, 2131362023),
   * since 'checklist' sorts before 'child' (e precedes i).
   */
  public static final int child_attendance_tv_note;

  public static final int child_collage_btn_save;

  public static final int child_collage_toolbar = 0x7f0a00ea;

  public static final int child_detail_btn_edit;

  public static final int child_detail_holder = 0x7f0a00ec;

  /**
   * child_detail_imv_afternoon_tea to child_detail_imv_sun_pm take 2131362029 to 2131362046. Only
   * child_detail_imv_insect is a literal (0xf1, 2131362033), placed between imv_emergence
   * (2131362032) and imv_late_snake (2131362034).
   */
  public static final int child_detail_imv_afternoon_tea;

  public static final int child_detail_imv_breakfast;

  public static final int child_detail_imv_dinner;

  public static final int child_detail_imv_emergence;

  public static final int child_detail_imv_insect = 0x7f0a00f1;

  public static final int child_detail_imv_late_snake;

  public static final int child_detail_imv_left;

  public static final int child_detail_imv_lunch1;

  public static final int child_detail_imv_lunch2;

  public static final int child_detail_imv_more;

  public static final int child_detail_imv_morning_tea;

  public static final int child_detail_imv_no_post;

  public static final int child_detail_imv_not_attend_sign;

  public static final int child_detail_imv_profile;

  public static final int child_detail_imv_right;

  public static final int child_detail_imv_social;

  public static final int child_detail_imv_sun_am;

  public static final int child_detail_imv_sun_pm;

  /**
   * child_detail_lb_afternoon is 0xff (2131362047) and child_detail_lb_breakfast is 0x100
   * (2131362048). The hex literal gains a digit here while the decimal form simply counts on.
   */
  public static final int child_detail_lb_afternoon = 0x7f0a00ff;

  public static final int child_detail_lb_breakfast = 0x7f0a0100;

  public static final int child_detail_lb_dinner = 0x7f0a0101;

  public static final int child_detail_lb_late_snake = 0x7f0a0102;

  /**
   * child_detail_lb_lunch1 (2131362051) fills the gap between lb_late_snake (0x102, 2131362050)
   * and lb_lunch2 (0x104, 2131362052).
   */
  public static final int child_detail_lb_lunch1;

  public static final int child_detail_lb_lunch2 = 0x7f0a0104;

  public static final int child_detail_lb_morning_tea = 0x7f0a0105;

  public static final int child_detail_ll = 0x7f0a0106;

  /**
   * child_detail_ll_afternoon_tea to child_detail_ll_water run from 2131362055 to 2131362086.
   * child_detail_ll_emergence (0x110, 2131362064) is the only literal among them.
   */
  public static final int child_detail_ll_afternoon_tea;

  public static final int child_detail_ll_allergy;

  public static final int child_detail_ll_attendances;

  public static final int child_detail_ll_bottle;

  public static final int child_detail_ll_bottles;

  public static final int child_detail_ll_bottles_list;

  public static final int child_detail_ll_breakfast;

  public static final int child_detail_ll_daily;

  public static final int child_detail_ll_dinner;

  public static final int child_detail_ll_emergence = 0x7f0a0110;

  public static final int child_detail_ll_insect;

  public static final int child_detail_ll_late_snake;

  public static final int child_detail_ll_lunch2;

  public static final int child_detail_ll_medication;

  public static final int child_detail_ll_menu;

  public static final int child_detail_ll_milk;

  public static final int child_detail_ll_morning_tea;

  /**
   * child_detail_ll_sytalio (2131362072) and child_detail_ll_sytalio_list (2131362073) sit between
   * child_detail_ll_morning_tea (2131362071) and child_detail_ll_not_attend (2131362074), so here
   * the numbers do not follow the order of the names.
   */
  public static final int child_detail_ll_sytalio;

  public static final int child_detail_ll_sytalio_list;

  public static final int child_detail_ll_not_attend;

  public static final int child_detail_ll_note;

  public static final int child_detail_ll_note_list;

  public static final int child_detail_ll_severe;

  public static final int child_detail_ll_sign_in;

  public static final int child_detail_ll_sign_out;

  public static final int child_detail_ll_sleep;

  public static final int child_detail_ll_sleep_list;

  public static final int child_detail_ll_sun_am;

  public static final int child_detail_ll_sun_pm;

  public static final int child_detail_ll_sunscreen;

  public static final int child_detail_ll_sunscreen_list;

  public static final int child_detail_ll_water;

  public static final int child_detail_media_menu;

  /**
   * child_detail_more_create_report, more_note and more_note_private are the literals 0x128 to
   * 0x12a (2131362088 to 2131362090). They sit between child_detail_media_menu (2131362087) and
   * child_detail_progress (2131362091).
   */
  public static final int child_detail_more_create_report = 0x7f0a0128;

  public static final int child_detail_more_note = 0x7f0a0129;

  public static final int child_detail_more_note_private = 0x7f0a012a;

  public static final int child_detail_progress;

  public static final int child_detail_refresh_layout;

  public static final int child_detail_tv_afternoon_note;

  public static final int child_detail_tv_afternoon_tea;

  public static final int child_detail_tv_allergy;

  public static final int child_detail_tv_bottle_note;

  public static final int child_detail_tv_bottle_value;

  public static final int child_detail_tv_breakfast;

  public static final int child_detail_tv_breakfast_note;

  public static final int child_detail_tv_dinner;

  public static final int child_detail_tv_dinner_note;

  public static final int child_detail_tv_dob;

  public static final int child_detail_tv_emergence;

  public static final int child_detail_tv_handover;

  public static final int child_detail_tv_late_note;

  public static final int child_detail_tv_late_snake;

  /**
   * child_detail_tv_lunch1_note (2131362107) and tv_lunch2_note (2131362108) come before
   * tv_lunch_1 (2131362109) and tv_lunch_2 (2131362110), because the digits '1' and '2' sort
   * before '_'.
   */
  public static final int child_detail_tv_lunch1_note;

  public static final int child_detail_tv_lunch2_note;

  public static final int child_detail_tv_lunch_1;

  public static final int child_detail_tv_lunch_2;

  public static final int child_detail_tv_menu;

  public static final int child_detail_tv_milk_value;

  public static final int child_detail_tv_morning_note;

  public static final int child_detail_tv_morning_tea;

  public static final int child_detail_tv_not_attend;

  public static final int child_detail_tv_severe;

  public static final int child_detail_tv_sign_in_value;

  public static final int child_detail_tv_sign_out_value;

  public static final int child_detail_tv_title_attendance;

  /**
   * child_detail_tv_title_daily is the literal 0x148 (2131362120), between tv_title_attendance
   * (2131362119) and tv_title_handover (2131362121).
   */
  public static final int child_detail_tv_title_daily = 0x7f0a0148;

  public static final int child_detail_tv_title_handover;

  public static final int child_detail_tv_water_value;

  public static final int child_detail_viewpager;

  /**
   * child_document_recycler_view and child_document_tv_empty are 0x14c and 0x14d (2131362124 and
   * 2131362125), directly after child_detail_viewpager (2131362123).
   */
  public static final int child_document_recycler_view = 0x7f0a014c;

  public static final int child_document_tv_empty = 0x7f0a014d;

  public static final int child_filter_pop_btn_ok;

  /**
   * child_filter_pop_cb_fri to child_filter_pop_cb_wed take 2131362127 to 2131362131 in the order
   * fri, mon, thu, tue, wed, which is alphabetical. The offset from cb_fri therefore does not give
   * the weekday: cb_mon is cb_fri plus 1 and cb_wed is cb_fri plus 4.
   */
  public static final int child_filter_pop_cb_fri;

  public static final int child_filter_pop_cb_mon;

  public static final int child_filter_pop_cb_thu;

  public static final int child_filter_pop_cb_tue;

  public static final int child_filter_pop_cb_wed;

  public static final int child_filter_pop_ll_rooms;

  public static final int child_goal_imv_left;

  public static final int child_goal_imv_right;

  public static final int child_goal_ll_comment;

  /**
   * The child_goal_ll_goal and child_goal_tv_goal runs each follow string order (1, 10, then 2 to
   * 9), so goal10 sits right after goal1. ll_goal1 is 2131362136 and tv_goal1 is 2131362148. Both
   * runs hold the same ten suffixes in the same order, so tv_goalN is ll_goalN plus 12 for each N;
   * for example, ll_goal9 is 2131362145 and tv_goal9 is 2131362157.
   */
  public static final int child_goal_ll_goal1;

  public static final int child_goal_ll_goal10;

  public static final int child_goal_ll_goal2;

  public static final int child_goal_ll_goal3;

  public static final int child_goal_ll_goal4;

  public static final int child_goal_ll_goal5;

  public static final int child_goal_ll_goal6;

  public static final int child_goal_ll_goal7;

  public static final int child_goal_ll_goal8;

  public static final int child_goal_ll_goal9;

  public static final int child_goal_tv_comment;

  public static final int child_goal_tv_end_date;

  public static final int child_goal_tv_goal1;

  public static final int child_goal_tv_goal10;

  public static final int child_goal_tv_goal2;

  public static final int child_goal_tv_goal3;

  public static final int child_goal_tv_goal4;

  public static final int child_goal_tv_goal5;

  public static final int child_goal_tv_goal6;

  public static final int child_goal_tv_goal7;

  public static final int child_goal_tv_goal8;

  public static final int child_goal_tv_goal9;

  public static final int child_goal_tv_start_date;

  public static final int child_goal_view_pager;

  /**
   * chip (0x170, 2131362160) follows child_goal_view_pager (2131362159). chip1 to chip3 come
   * before chip_group (0x174) because digits sort before '_'.
   */
  public static final int chip = 0x7f0a0170;

  public static final int chip1 = 0x7f0a0171;

  public static final int chip2 = 0x7f0a0172;

  public static final int chip3 = 0x7f0a0173;

  public static final int chip_group = 0x7f0a0174;

  public static final int choice = 0x7f0a0175;

  public static final int chronometer = 0x7f0a0176;

  public static final int clear_text = 0x7f0a0177;

  public static final int clip_horizontal = 0x7f0a0178;

  public static final int clip_vertical = 0x7f0a0179;

  /**
   * collage_recycler_view and collage_refresh_layout take 2131362170 and 2131362171. They sit
   * between clip_vertical (0x179, 2131362169) and collapseActionView (0x17c, 2131362172), because
   * 'collag' sorts before 'collap'.
   */
  public static final int collage_recycler_view;

  public static final int collage_refresh_layout;

  public static final int collapseActionView = 0x7f0a017c;

  public static final int confirm_button = 0x7f0a017d;

  public static final int contact_imv_acecqa = 0x7f0a017e;

  public static final int contact_imv_logo = 0x7f0a017f;

  public static final int contact_ll_website = 0x7f0a0180;

  public static final int contact_tv_address = 0x7f0a0181;

  public static final int contact_tv_centre = 0x7f0a0182;

  public static final int contact_tv_mail = 0x7f0a0183;

  public static final int contact_tv_phone = 0x7f0a0184;

  public static final int contact_tv_time = 0x7f0a0185;

  public static final int contact_tv_website = 0x7f0a0186;

  public static final int container = 0x7f0a0187;

  public static final int content = 0x7f0a0188;

  public static final int contentPanel = 0x7f0a0189;

  public static final int controls_container = 0x7f0a018a;

  public static final int coordinator = 0x7f0a018b;

  public static final int cos = 0x7f0a018c;

  public static final int crop_image = 0x7f0a018d;

  public static final int curriculum_program_rl = 0x7f0a018e;

  public static final int curriculum_program_rv = 0x7f0a018f;

  public static final int custom = 0x7f0a0190;

  public static final int customPanel = 0x7f0a0191;

  public static final int custom_action_left_button = 0x7f0a0192;

  public static final int custom_action_right_button = 0x7f0a0193;

  public static final int cut = 0x7f0a0194;

  public static final int daily_info_detail_view = 0x7f0a0195;

  public static final int dark = 0x7f0a0196;

  public static final int dataBinding = 0x7f0a0197;

  /**
   * datePicker (0x198) and dateSwitcher (0x199) precede date_next_prev_imv_left (2131362202)
   * because capitals sort before '_'.
   */
  public static final int datePicker = 0x7f0a0198;

  public static final int dateSwitcher = 0x7f0a0199;

  /**
   * date_next_prev_imv_left, imv_right and tv_week take 2131362202, 2131362203 and 2131362205 in
   * the static block. That leaves 2131362204 for the literal date_next_prev_ll_week (0x19c).
   */
  public static final int date_next_prev_imv_left;

  public static final int date_next_prev_imv_right;

  public static final int date_next_prev_ll_week = 0x7f0a019c;

  public static final int date_next_prev_tv_week;

  public static final int date_picker_actions = 0x7f0a019e;

  public static final int date_picker_month_and_day = 0x7f0a019f;

  public static final int date_picker_year = 0x7f0a01a0;

  public static final int datetime_picker = 0x7f0a01a1;

  public static final int daysOfMonthPicker = 0x7f0a01a2;

  public static final int daysPicker = 0x7f0a01a3;

  public static final int decelerate = 0x7f0a01a4;

  public static final int decelerateAndComplete = 0x7f0a01a5;

  public static final int decor_content_parent = 0x7f0a01a6;

  public static final int decorated_disabled = 0x7f0a01a7;

  public static final int default_activity_button = 0x7f0a01a8;

  public static final int defaults = 0x7f0a01a9;

  public static final int deltaRelative = 0x7f0a01aa;

  public static final int design_bottom_sheet = 0x7f0a01ab;

  public static final int design_menu_item_action_area = 0x7f0a01ac;

  public static final int design_menu_item_action_area_stub = 0x7f0a01ad;

  public static final int design_menu_item_text = 0x7f0a01ae;

  public static final int design_navigation_view = 0x7f0a01af;

  /**
   * details_btn_send through details_tv_pic run 2131362224 to 2131362231. details_imv_picture is
   * the literal 0x1b2 (2131362226) and the rest come from the static block. details_ sorts after
   * design_navigation_view (0x1af, 2131362223) because 'desi' precedes 'deta'.
   */
  public static final int details_btn_send;

  public static final int details_edt_message;

  public static final int details_imv_picture = 0x7f0a01b2;

  public static final int details_ll_input;

  public static final int details_ll_media;

  public static final int details_post_view;

  public static final int details_recycler_view;

  public static final int details_tv_pic;

  /**
   * dialog_allergies_btn_ok (0x1b8, 2131362232) and dialog_allergies_txt (0x1b9) follow
   * details_tv_pic (2131362231).
   */
  public static final int dialog_allergies_btn_ok = 0x7f0a01b8;

  public static final int dialog_allergies_txt = 0x7f0a01b9;

  /**
   * dialog_attendance_btn_cancel through dialog_attendance_view_rp take 2131362234 to 2131362238
   * in the static block. dialog_button (0x1bf, 2131362239), the last hex literal, follows them
   * because 'att' sorts before 'but'.
   */
  public static final int dialog_attendance_btn_cancel;

  public static final int dialog_attendance_btn_ok;

  public static final int dialog_attendance_pin_edt;

  public static final int dialog_attendance_recycler_view;

  public static final int dialog_attendance_view_rp;

  public static final int dialog_button = 0x7f0a01bf;

  /**
   * dialog_change_room_btn_cancel, btn_update and recycler_view take 2131362240 to 2131362242,
   * straight after dialog_button.
   */
  public static final int dialog_change_room_btn_cancel;

  public static final int dialog_change_room_btn_update;

  public static final int dialog_change_room_recycler_view;

  public static final int dialog_child_note_btn_ok;

  public static final int dialog_child_note_edt;

  public static final int dialog_child_note_lb_title;

  public static final int dialog_diary_complete_btn_submit;

  public static final int dialog_diary_complete_cb;

  public static final int dialog_diary_complete_edt_comment;


    public static final int dialog_lb_title;

    public static final int dialog_image_options_tv_camera;
    public static final int dialog_image_options_tv_gallery;

    /**
     * Throughout this file the numbers follow the alphabetical order of the names, not the order
     * of declaration. This title (2131362249) sits below every dialog_sytalio_change_ value
     * (2131362258 upward) because "diary" sorts before "sytalio". A new number keeps that order only
     * if it is placed by name.
     */
    public static final int dialog_diary_complete_lb_title = 2131362249;

    public static final int dialog_roster_leave_lb_title;

    public static final int dialog_roster_leave_btn_ok;

    public static final int dialog_roster_leave_recycler_view;
    public static final int dialog_likes_lb_title;
    public static final int dialog_likes_recycler_view;
    public static final int dialog_likes_btn_ok;
    public static final int dialog_roster_medication_btn_ok;
    public static final int dialog_roster_medication_imv_asthma;
    public static final int dialog_roster_medication_lb_asthma = 2131362278;
    public static final int dialog_roster_medication_imv_anaphylaxis;
    public static final int dialog_roster_medication_lb_anaphylaxis = 2131362277;
    public static final int dialog_roster_medication_imv_first_aid;
    public static final int dialog_roster_medication_lb_first_aid = 2131362279;
    public static final int dialog_roster_medication_lb_title = 2131362280;
    public static final int dialog_rsvp_spn_people = 2131362283;
    public static final int dialog_rsvp_btn_ok = 2131362281;
    public static final int dialog_rsvp_note_lb_title = 2131362282;
    public static final int dialog_notes_recycler_view;
    public static final int dialog_reflection_staffs_btn_ok;
    public static final int dialog_reflection_staffs_btn_cancel;
    public static final int dialog_non_attendance_lb_title;
    public static final int dialog_non_attendance_edt_comment;
    public static final int dialog_non_attendance_btn_ok;
    public static final int dialog_non_attendance_signature_view;

    public static final int dialog_picker = 2131362267;

    public static final int dialog_sytalio_change__btn_ok = 2131362258;

    public static final int dialog_sytalio_change_tv_empty = 2131362260;
    public static final int dialog_sytalio_change_recycler_view = 2131362259;
    public static final int dialog_notes_btn_ok;
    public static final int dialog_rv_reflection_staffs;
    public static final int dialog_meeting_attendance_rv;
    public static final int dialog_meeting_attendance_btn_ok;
    public static final int dialog_title = 2131362285;
    public static final int dialog_update_signature_sv = 2131362289;
    public static final int dialog_update_signature_lb_title = 2131362288;
    public static final int dialog_update_signature_lb_msg = 2131362287;
    public static final int dialog_update_signature_btn_ok = 2131362286;

    public static final int diary_tab_imv;
    public static final int diary_tab_tv_badge;
    public static final int diary_tab_tv_text;
    public static final int dietary_recycler_view = 2131362293;
    public static final int dimensions = 2131362294;
    public static final int direct = 2131362295;
    public static final int disableHome = 2131362296;
    public static final int disablePostScroll = 2131362297;
    public static final int disableScroll = 2131362298;
    public static final int dismiss = 2131362299;
    public static final int document_detail_btn_open_browser;
    public static final int document_detail_btn_print;
    public static final int document_detail_wv;
    public static final int document_question_edt_note;
    public static final int document_question_imv_logo;
    public static final int document_question_ll_quests;
    public static final int document_recycler_view = 2131362306;
    public static final int document_search_view = 2131362307;
    public static final int done_cancel_bar = 2131362308;
    public static final int dot = 2131362309;
    public static final int dragDown = 2131362310;
    public static final int dragEnd = 2131362311;
    public static final int dragLeft = 2131362312;
    public static final int dragRight = 2131362313;
    public static final int dragStart = 2131362314;
    public static final int dragUp = 2131362315;
    public static final int drawable_input_edt_1 = 2131362316;
    public static final int drawable_input_edt_2 = 2131362317;
    public static final int drawable_input_imv_end = 2131362318;
    public static final int drawable_input_imv_start = 2131362319;
    public static final int drawer_layout;
    public static final int drop_shadow_bottom = 2131362321;
    public static final int drop_shadow_top = 2131362322;
    public static final int dropdown_menu = 2131362323;
    public static final int dtSelector = 2131362324;
    public static final int easeIn = 2131362325;
    public static final int easeInOut = 2131362326;
    public static final int easeOut = 2131362327;
    public static final int edit_media_lb_tagging = 2131362328;
    public static final int edit_media_recycler_view = 2131362329;
    public static final int edit_media_recycler_view_people = 2131362330;
    public static final int edit_media_spn_room = 2131362331;
    public static final int edit_query = 2131362332;
    public static final int employee_details_edt_address;
    public static final int employee_details_edt_bank_account;
    public static final int employee_details_edt_bsb;
    public static final int employee_details_edt_dob;
    public static final int employee_details_edt_email;
    public static final int employee_details_edt_emer_contact;
    public static final int employee_details_edt_emer_number;
    public static final int employee_details_edt_first_name;
    public static final int employee_details_edt_next_kin;
    public static final int employee_details_edt_postcode;
    public static final int employee_details_edt_state;
    public static final int employee_details_edt_suburb;
    public static final int employee_details_edt_sur_name;
    public static final int employee_details_edt_tfn;
    public static final int end = 2131362347;
    public static final int end_padder = 2131362348;
    public static final int enterAlways = 2131362349;
    public static final int enterAlwaysCollapsed = 2131362350;
    public static final int evacuation_btn_sign_off = 2131362351;
    public static final int evacuation_ll_details = 2131362359;
    public static final int evacuation_spn_report_for = 2131362362;
    public static final int evacuation_edt_time_taken = 2131362356;
    public static final int evacuation_edt_debrief = 2131362355;
    public static final int evacuation_cb_were_appropriate = 2131362352;
    public static final int evacuation_edt_any_obstacle = 2131362353;
    public static final int evacuation_edt_what_went_well = 2131362357;
    public static final int evacuation_edt_comments = 2131362354;
    public static final int evacuation_edt_where_was_incident = 2131362358;
    public static final int evacuation_signature = 2131362361;
    public static final int evacuation_recycler_view = 2131362360;
    public static final int evacuation_tv_detail_header = 2131362363;
    public static final int event_detail_imv = 2131362367;
    public static final int event_detail_rvsp_counter = 2131362368;
    public static final int event_detail_tv_title = 2131362372;
    public static final int event_detail_tv_description = 2131362369;
    public static final int event_detail_tv_start_date = 2131362371;
    public static final int event_detail_tv_end_date = 2131362370;
    public static final int event_detail_btn_maybe = 2131362365;
    public static final int event_detail_btn_going = 2131362364;
    public static final int event_detail_btn_not_attending = 2131362366;
    public static final int excursion_tv_title;
    public static final int excursion_media_view;
    public static final int excursion_tv_description;
    public static final int excursion_tv_date;
    public static final int excursion_tv_cost;
    public static final int excursion_tv_risk_plan;
    public static final int excursion_tv_emergency_title;
    public static final int excursion_lb_media;
    public static final int excursion_imv_logo;
    public static final int excursion_ll_parent = 2131362383;
    public static final int excursion_edt_child_name;
    public static final int excursion_edt_emergency_name;
    public static final int excursion_edt_parent_name;
    public static final int excursion_edt_emergency_rel;
    public static final int excursion_edt_parent_phone;
    public static final int excursion_edt_emergency_phone;
    public static final int excursion_signature_view_parent;
    public static final int excursion_btn_submit;
    public static final int excursion_imv_sign;
    public static final int exitUntilCollapsed = 2131362392;
    public static final int exo_ad_overlay = 2131362393;
    public static final int exo_artwork = 2131362394;
    public static final int exo_buffering = 2131362395;
    public static final int exo_content_frame = 2131362396;
    public static final int exo_controller = 2131362397;
    public static final int exo_controller_placeholder = 2131362398;
    public static final int exo_duration = 2131362399;
    public static final int exo_error_message = 2131362400;
    public static final int exo_ffwd = 2131362401;
    public static final int exo_next = 2131362402;
    public static final int exo_overlay = 2131362403;
    public static final int exo_pause = 2131362404;
    public static final int exo_play = 2131362405;
    public static final int exo_position = 2131362406;
    public static final int exo_prev = 2131362407;
    public static final int exo_progress = 2131362408;
    public static final int exo_progress_placeholder = 2131362409;
    public static final int exo_repeat_toggle = 2131362410;
    public static final int exo_rew = 2131362411;
    public static final int exo_shuffle = 2131362412;
    public static final int exo_shutter = 2131362413;
    public static final int exo_subtitles = 2131362414;
    public static final int exo_track_selection_view = 2131362415;
    public static final int exo_vr = 2131362416;
    public static final int expand_activities_button = 2131362417;
    public static final int expanded_menu = 2131362418;
    public static final int extra_views_container = 2131362419;
    public static final int eye_left = 2131362420;
    public static final int eye_right = 2131362421;
    public static final int eyelid_left = 2131362422;
    public static final int eyelid_right = 2131362423;
    public static final int fade = 2131362424;
    public static final int feedback_btn_send = 2131362425;
    public static final int feedback_edt_msg = 2131362426;
    public static final int fill = 2131362427;
    public static final int fill_horizontal = 2131362428;
    public static final int fill_vertical = 2131362429;
    public static final int filled = 2131362430;
    public static final int fit = 2131362431;
    public static final int fitToContents = 2131362432;
    public static final int fixed = 2131362433;
    public static final int fixed_height = 2131362434;
    public static final int fixed_width = 2131362435;
    public static final int fl_responsive_person;
    public static final int fl_responsive_person_2;
    public static final int flip = 2131362438;
    public static final int floating = 2131362439;
    public static final int floating_reactions = 2131362440;
    public static final int fm_roster_ll_shifts = 2131362441;
    public static final int fm_roster_recycler_view;
    public static final int fm_roster_tv_empty;
    public static final int fm_staff_time_sheets_bar;
    public static final int fm_staff_time_sheets_rv;
    public static final int fm_staff_time_sheets_srl;
    public static final int forever = 2131362447;
    public static final int forgot_btn_submit = 2131362448;
    public static final int forgot_edt_email = 2131362449;
    public static final int forgot_lb_msg = 2131362450;
    public static final int form_builder_rv;
    public static final int form_details_btn_sign_in;
    public static final int form_details_ln;
    public static final int fr_pin_ll_centre;
    public static final int fr_pin_ll_options;
    public static final int fr_pin_ll_room;
    public static final int fr_pin_ll_rp;
    public static final int fr_pin_rl_input = 2131362458;
    public static final int fragment_banner_ads = 2131362459;
    public static final int fragment_container_view_tag = 2131362460;
    public static final int fragment_home_recycler_view = 2131362461;
    public static final int fragment_home_refresh_layout = 2131362462;
    public static final int fragment_home_search_view = 2131362463;
    public static final int fragment_preview_btn_save = 2131362464;
    public static final int fragment_preview_imv = 2131362465;
    public static final int fragment_preview_vv = 2131362466;
    public static final int fragment_preview_youtube_player = 2131362467;
    public static final int friday = 2131362468;
    public static final int fullscreen_button = 2131362469;
    public static final int gallery_progress = 2131362470;
    public static final int gallery_recycler_view = 2131362471;
    public static final int ghost_view = 2131362472;
    public static final int ghost_view_holder = 2131362473;
    public static final int glide_custom_view_target_tag = 2131362474;
    public static final int gone = 2131362475;
    public static final int graduallyTextView = 2131362476;
    public static final int graph = 2131362477;
    public static final int graph_wrap = 2131362478;
    public static final int group_divider = 2131362479;
    public static final int groups = 2131362480;
    /**
     * These fields are declared as input, clear icon, then time, in turn, while their values
     * follow their names. The four plain edt_ inputs come first (bottle 2131362481 to sytalio
     * 2131362484), then the edt_time_ fields (2131362485 to 2131362488), then the imv_clear_ icons
     * (2131362489 to 2131362492).
     */
    public static final int handover_edt_time_woke = 2131362488;
    /**
     * imv_clear_time (2131362492) is the last handover value, though it is declared second,
     * because "time" sorts after "bf", "bottle" and "sytalio".
     */
    public static final int handover_imv_clear_time = 2131362492;
    public static final int handover_edt_breakfast = 2131362482;
    public static final int handover_imv_clear_bf = 2131362489;
    public static final int handover_edt_time_breakfast = 2131362486;
    public static final int handover_edt_bottle = 2131362481;
    public static final int handover_imv_clear_bottle = 2131362490;
    public static final int handover_edt_time_bottle = 2131362485;
    public static final int handover_edt_sytalio = 2131362484;
    public static final int handover_imv_clear_sytalio = 2131362491;
    public static final int handover_edt_time_sytalio = 2131362487;
    public static final int handover_edt_comment = 2131362483;
    public static final int hazard_btn_submit;
    public static final int hazard_detail_lb_date;
    public static final int hazard_detail_lb_log_date;
    public static final int hazard_detail_lb_media;
    public static final int hazard_detail_lb_priority;
    public static final int hazard_detail_lb_progress_notes;
    public static final int hazard_detail_lb_solution;
    public static final int hazard_detail_mv_media;
    public static final int hazard_detail_tv_date;
    public static final int hazard_detail_tv_description;
    public static final int hazard_detail_tv_log_date;
    public static final int hazard_detail_tv_priority;
    public static final int hazard_detail_tv_progress_notes;
    public static final int hazard_detail_tv_solution;
    public static final int hazard_detail_tv_title;
    public static final int hazard_log_add_edt_comment;
    public static final int hazard_log_add_edt_date;
    public static final int hazard_log_add_edt_issue;
    public static final int hazard_log_add_edt_solution;
    public static final int hazard_log_add_imv_picture = 2131362512;
    public static final int hazard_log_add_lb_comment = 2131362513;
    public static final int hazard_log_add_lb_due_date = 2131362514;
    public static final int hazard_log_add_lb_issue = 2131362515;
    public static final int hazard_log_add_lb_priority = 2131362516;
    public static final int hazard_log_add_lb_solution = 2131362517;
    public static final int hazard_log_add_lb_title = 2131362518;
    public static final int hazard_log_add_rl_media;
    public static final int hazard_log_add_spn_priority;
    public static final int hazard_log_add_tv_media;
    public static final int hazard_log_btn_log_out;
    public static final int hazard_log_recycler_view;
    public static final int hazard_log_refresh;
    public static final int hazard_rb_status_in_progress;
    public static final int hazard_rb_status_open;
    public static final int hazard_rb_status_resolve;
    public static final int hazard_rg_status;
    public static final int header = 2131362529;
    public static final int heart_layout = 2131362530;
    public static final int hideable = 2131362531;
    public static final int home = 2131362532;
    public static final int homeAsUp = 2131362533;
    public static final int home_filter_announcement = 2131362534;
    public static final int home_filter_approval = 2131362535;
    public static final int home_filter_child_collage = 2131362536;
    public static final int home_filter_draft = 2131362537;
    public static final int home_filter_my_child = 2131362538;
    public static final int home_filter_my_post = 2131362539;
    public static final int home_filter_parent_post = 2131362540;
    public static final int home_filter_popular = 2131362541;
    public static final int home_filter_portfolio = 2131362542;
    public static final int home_timeline_option_delete = 2131362543;
    public static final int home_timeline_option_edit = 2131362544;
    public static final int home_timeline_option_extend = 2131362545;
    public static final int home_timeline_option_pin = 2131362546;
    public static final int honorRequest = 2131362547;
    public static final int horizontal = 2131362548;
    public static final int hours = 2131362549;
    public static final int hoursPicker = 2131362550;
    public static final int icon = 2131362551;
    public static final int icon_group = 2131362552;
    public static final int icon_only = 2131362553;
    public static final int ifRoom = 2131362554;
    public static final int ignore = 2131362555;
    public static final int ignoreRequest = 2131362556;
    public static final int image = 2131362557;
    public static final int imageview_tab_icon = 2131362558;
    public static final int immunisation_recycler_view = 2131362559;
    public static final int immunisation_spn_time = 2131362560;
    public static final int imv_logo;
    public static final int incident_list_rv;
    public static final int incident_list_srl;
    public static final int incident_list_status_spn;
    public static final int info = 2131362565;
    public static final int injury_cb_draft;
    public static final int injury_check_box;
    public static final int injury_detail_check_list_ll = 2131362568;
    public static final int injury_detail_checklist = 2131362569;
    public static final int injury_detail_edt_parent = 2131362570;
    public static final int injury_detail_edt_parent_date = 2131362571;
    public static final int injury_detail_imv_parent_sign = 2131362573;
    public static final int injury_detail_imv_staff_sign = 2131362576;
    public static final int injury_detail_imv_witness_sign = 2131362577;
    public static final int injury_detail_imv_rp_sign = 2131362575;
    public static final int injury_detail_imv_left = 2131362572;
    public static final int injury_detail_imv_right = 2131362574;
    public static final int injury_detail_media = 2131362586;
    public static final int injury_detail_ll_additional = 2131362578;
    public static final int injury_detail_ll_rp = 2131362585;
    public static final int injury_detail_ll_medical = 2131362579;
    public static final int injury_detail_ll_noti_parent = 2131362581;
    public static final int injury_detail_ll_noti_regulatory = 2131362582;
    public static final int injury_detail_ll_noti_other = 2131362580;
    public static final int injury_detail_ll_parent_input = 2131362584;
    public static final int injury_detail_ll_parent_date = 2131362583;
    public static final int injury_detail_parental_note;
    public static final int injury_detail_parental_sign = 2131362588;
    public static final int injury_detail_selector_parent_ack = 2131362589;
    public static final int injury_detail_tv_action_detail = 2131362590;
    public static final int injury_detail_tv_action_medical = 2131362591;
    public static final int injury_detail_tv_action_medical_step = 2131362592;
    public static final int injury_detail_tv_additional_note = 2131362593;
    public static final int injury_detail_tv_expiry;
    public static final int injury_detail_tv_expiry_value;
    public static final int injury_detail_tv_incident_activity = 2131362597;
    public static final int injury_detail_tv_incident_surrounding = 2131362603;
    public static final int injury_detail_tv_incident_cause = 2131362598;
    public static final int injury_detail_tv_incident_date;
    public static final int injury_detail_tv_incident_loc;
    public static final int injury_detail_tv_incident_missing = 2131362601;
    public static final int injury_detail_tv_incident_removed = 2131362602;
    public static final int injury_detail_tv_location;
    public static final int injury_detail_tv_name;
    public static final int injury_detail_tv_noti_parent = 2131362608;
    public static final int injury_detail_tv_noti_regulatory = 2131362609;
    public static final int injury_detail_tv_noti_other = 2131362607;
    public static final int injury_detail_tv_noti_director = 2131362606;
    public static final int injury_detail_tv_parent_date = 2131362610;
    public static final int injury_detail_tv_parent_text = 2131362611;
    public static final int injury_detail_tv_empty = 2131362594;
    public static final int injury_detail_tv_staff_name = 2131362613;
    public static final int injury_detail_tv_witness_name = 2131362614;
    public static final int injury_detail_tv_rp_name = 2131362612;
    public static final int injury_detail_viewpager = 2131362615;
    public static final int injury_imv_draft = 2131362616;
    public static final int injury_report_cb_action_medical;
    public static final int injury_report_cb_action_service;
    public static final int injury_report_check_list_ll;
    public static final int injury_report_edt_action_detail;
    public static final int injury_report_edt_action_medical_details;
    public static final int injury_report_edt_action_medical_step;
    public static final int injury_report_edt_additional_note;
    public static final int injury_report_edt_incident_activity;
    public static final int injury_report_edt_incident_cause;
    public static final int injury_report_edt_incident_date;
    public static final int injury_report_edt_incident_loc;
    public static final int injury_report_edt_incident_missing;
    public static final int injury_report_edt_incident_removed;
    public static final int injury_report_edt_incident_surrounding;
    public static final int injury_report_edt_nature_other;
    public static final int injury_report_edt_noti_director;
    public static final int injury_report_edt_noti_director_date;
    public static final int injury_report_edt_noti_other;
    public static final int injury_report_edt_noti_other_date;
    public static final int injury_report_edt_noti_parent;
    public static final int injury_report_edt_noti_parent_date;
    public static final int injury_report_edt_noti_regulatory;
    public static final int injury_report_edt_noti_regulatory_date;
    public static final int injury_report_edt_rp;
    public static final int injury_report_edt_witness_name;
    public static final int injury_report_imv_picture = 2131362642;
    public static final int injury_report_imv_tag = 2131362643;
    public static final int injury_report_rl_media;
    public static final int injury_report_rl_tag;
    public static final int injury_report_rp_sign;
    public static final int injury_report_staff_sign;
    public static final int injury_report_tv_action_medical = 2131362648;
    public static final int injury_report_tv_action_service = 2131362649;
    public static final int injury_report_tv_media;
    public static final int injury_report_tv_tag;
    public static final int injury_report_witness_sign;
    public static final int injury_sv_input;
    public static final int invisible = 2131362654;
    public static final int invite_members_edt_first_name;
    public static final int invite_members_edt_surname;
    public static final int invite_members_edt_email;
    public static final int invite_members_spn_relationship;
    public static final int invite_members_spn_access;
    public static final int italic = 2131362660;
    public static final int item0 = 2131362661;
    public static final int item1 = 2131362662;
    public static final int item2 = 2131362663;
    public static final int item3 = 2131362664;
    public static final int item4 = 2131362665;
    public static final int item_attendance_cb_select;
    public static final int item_attendance_imv_avatar;
    public static final int item_attendance_ll = 2131362672;
    public static final int item_attendance_v_indicator;
    public static final int item_attendance_tv_name;
    public static final int item_attendance_btn_change_room;
    public static final int item_attendance_btn_not_att;
    public static final int item_attendance_btn_new_entry;
    public static final int item_attendance_mode_btn_medication = 2131362673;
    public static final int item_attendance_mode_name = 2131362675;
    public static final int item_attendance_tv_actions;
    public static final int item_attendance_mode_cb = 2131362674;
    public static final int item_attendance_mode_parent = 2131362676;
    public static final int item_attendance_report_ll;
    public static final int item_add_sell_item_rv_media;
    public static final int item_bottle_detail_btn_delete;
    public static final int item_buy_swap_sell_btn_edit;
    public static final int item_buy_swap_sell_btn_delete;
    public static final int item_buy_swap_sell_btn_add;


    public static final int item_buy_swap_sell_imv = R.id.item_buy_swap_sell_imv;
    public static final int item_buy_swap_sell_tv_comment = R.id.item_buy_swap_sell_tv_comment;
    public static final int item_buy_swap_sell_tv_price = R.id.item_buy_swap_sell_tv_price;
    public static final int item_buy_swap_sell_tv_title = R.id.item_buy_swap_sell_tv_title;
    public static final int item_buy_swap_sell_view = R.id.item_buy_swap_sell_view;
    public static final int item_calendar_imv_event = R.id.item_calendar_imv_event;
    public static final int item_calendar_imv_today = R.id.item_calendar_imv_today;
    public static final int item_calendar_txt_date = R.id.item_calendar_txt_date;
    public static final int item_casual_detail_tv_name = R.id.item_casual_detail_tv_name;
    public static final int item_casual_detail_tv_room = R.id.item_casual_detail_tv_room;
    public static final int item_casual_detail_tv_time = R.id.item_casual_detail_tv_time;
    public static final int item_casual_tv_status = R.id.item_casual_tv_status;
    public static final int item_cb_reflection_staff_select = R.id.item_cb_reflection_staff_select;
    public static final int item_check_list_view = R.id.item_check_list_view;
    public static final int item_checklist_edt = R.id.item_checklist_edt;
    public static final int item_checklist_imv_check = R.id.item_checklist_imv_check;
    public static final int item_checklist_imv_warming = R.id.item_checklist_imv_warming;
    public static final int item_checklist_ll = R.id.item_checklist_ll;
    public static final int item_checklist_sw = R.id.item_checklist_sw;
    public static final int item_checklist_tv_due = R.id.item_checklist_tv_due;
    public static final int item_checklist_tv_name = R.id.item_checklist_tv_name;
    public static final int item_checklist_tv_time = R.id.item_checklist_tv_time;
    public static final int item_checklist_tv_type = R.id.item_checklist_tv_type;
    public static final int item_checklist_v_sep = R.id.item_checklist_v_sep;
    public static final int item_child_detail_action = R.id.item_child_detail_action;
    public static final int item_child_detail_staff = R.id.item_child_detail_staff;
    public static final int item_child_detail_time = R.id.item_child_detail_time;
    public static final int item_child_document = R.id.item_child_document;
    public static final int item_child_document_title = R.id.item_child_document_title;
    public static final int item_child_document_type = R.id.item_child_document_type;
    public static final int item_child_note_imv = R.id.item_child_note_imv;
    public static final int item_child_note_tv_notes = R.id.item_child_note_tv_notes;
    public static final int item_child_note_tv_staff = R.id.item_child_note_tv_staff;
    public static final int item_collage_btn_play = R.id.item_collage_btn_play;
    public static final int item_collage_cb = R.id.item_collage_cb;
    public static final int item_collage_imv_thumb = R.id.item_collage_imv_thumb;
    public static final int item_comment_view_back = R.id.item_comment_view_back;
    public static final int item_comment_view_front = R.id.item_comment_view_front;
    public static final int item_curriculum_btn_evaluation = R.id.item_curriculum_btn_evaluation;
    public static final int item_curriculum_cb_check = R.id.item_curriculum_cb_check;
    public static final int item_curriculum_hs_avatar = R.id.item_curriculum_hs_avatar;
    public static final int item_curriculum_imv_avatar = R.id.item_curriculum_imv_avatar;
    public static final int item_curriculum_ll = R.id.item_curriculum_ll;
    public static final int item_curriculum_ll_avatar = R.id.item_curriculum_ll_avatar;
    public static final int item_curriculum_percent = R.id.item_curriculum_percent;
    public static final int item_curriculum_tv = R.id.item_curriculum_tv;
    public static final int item_curriculum_tv_percent = R.id.item_curriculum_tv_percent;
    public static final int item_daily_tv = R.id.item_daily_tv;
    public static final int item_day_avai_ll = R.id.item_day_avai_ll;
    public static final int item_day_avai_tv_day = R.id.item_day_avai_tv_day;
    public static final int item_day_avai_tv_room = R.id.item_day_avai_tv_room;
    public static final int item_day_avai_tv_status = R.id.item_day_avai_tv_status;
    public static final int item_day_imv_notification = R.id.item_day_imv_notification;
    public static final int item_detail_view_lb = R.id.item_detail_view_lb;
    public static final int item_dialog_child_notes_tv_name = R.id.item_dialog_child_notes_tv_name;
    public static final int item_dialog_child_notes_tv_note = R.id.item_dialog_child_notes_tv_note;
    public static final int item_dialog_child_notes_tv_staff = R.id.item_dialog_child_notes_tv_staff;
    public static final int item_diary_assigned_staff_imv = R.id.item_diary_assigned_staff_imv;
    public static final int item_dietary_imv_avatar = R.id.item_dietary_imv_avatar;
    public static final int item_dietary_ll = R.id.item_dietary_ll;
    public static final int item_dietary_tv_allergies = R.id.item_dietary_tv_allergies;
    public static final int item_dietary_tv_allergies_title = R.id.item_dietary_tv_allergies_title;
    public static final int item_dietary_tv_name = R.id.item_dietary_tv_name;
    public static final int item_dietary_tv_severe = R.id.item_dietary_tv_severe;
    public static final int item_dietary_tv_severe_title = R.id.item_dietary_tv_severe_title;
    public static final int item_document_question_ans = R.id.item_document_question_ans;
    public static final int item_document_question_quest = R.id.item_document_question_quest;
    public static final int item_document_tv_date = R.id.item_document_tv_date;
    public static final int item_document_tv_date_phone = R.id.item_document_tv_date_phone;
    public static final int item_document_tv_des = R.id.item_document_tv_des;
    public static final int item_document_tv_doc = R.id.item_document_tv_doc;
    public static final int item_document_tv_header = R.id.item_document_tv_header;
    public static final int item_document_view_bottom = R.id.item_document_view_bottom;
    public static final int item_edit_media_btn_add = R.id.item_edit_media_btn_add;
    public static final int item_edit_media_btn_remove = R.id.item_edit_media_btn_remove;
    public static final int item_edit_media_imv_preview = R.id.item_edit_media_imv_preview;
    public static final int item_edit_media_play = R.id.item_edit_media_play;
    public static final int item_edit_media_tv_name = R.id.item_edit_media_tv_name;
    public static final int item_evacuation_cb = R.id.item_evacuation_cb;
    public static final int item_evacuation_imv_avatar = R.id.item_evacuation_imv_avatar;
    public static final int item_evacuation_ll = R.id.item_evacuation_ll;
    public static final int item_evacuation_tv_header = R.id.item_evacuation_tv_header;
    public static final int item_evacuation_tv_name = R.id.item_evacuation_tv_name;
    public static final int item_evacuation_tv_status = R.id.item_evacuation_tv_status;
    public static final int item_event_imv_details = R.id.item_event_imv_details;
    public static final int item_event_ll = R.id.item_event_ll;
    public static final int item_event_time = R.id.item_event_time;
    public static final int item_event_tv_date = R.id.item_event_tv_date;
    public static final int item_event_tv_title = R.id.item_event_tv_title;
    public static final int item_event_view = R.id.item_event_view;
    public static final int item_form_tv_description = R.id.item_form_tv_description;
    public static final int item_form_tv_name = R.id.item_form_tv_name;
    public static final int item_gallery_btn_play = R.id.item_gallery_btn_play;
    public static final int item_gallery_cb = R.id.item_gallery_cb;
    public static final int item_gallery_imv_thumb = R.id.item_gallery_imv_thumb;
    public static final int item_gallery_tv_name = R.id.item_gallery_tv_name;
    public static final int item_gallery_tv_size = R.id.item_gallery_tv_size;
    public static final int item_hazard_log_tv_date = R.id.item_hazard_log_tv_date;
    public static final int item_hazard_log_tv_issue = R.id.item_hazard_log_tv_issue;
    public static final int item_hazard_log_tv_priority = R.id.item_hazard_log_tv_priority;
    public static final int item_hazard_log_tv_priority_width = R.id.item_hazard_log_tv_priority_width;
    public static final int item_hazard_log_tv_staff = R.id.item_hazard_log_tv_staff;
    public static final int item_hazard_log_tv_status = R.id.item_hazard_log_tv_status;
    public static final int item_home_btn_delete = R.id.item_home_btn_delete;
    public static final int item_home_fl_ads = R.id.item_home_fl_ads;
    public static final int item_home_imv_ads = R.id.item_home_imv_ads;
    public static final int item_home_ll_rp = R.id.item_home_ll_rp;
    public static final int item_home_post_view = R.id.item_home_post_view;
    public static final int item_home_rp_imv_avatar = R.id.item_home_rp_imv_avatar;
    public static final int item_home_rp_tv_name = R.id.item_home_rp_tv_name;
    public static final int item_home_rp_tv_uv = R.id.item_home_rp_tv_uv;
    public static final int item_home_tv_post = R.id.item_home_tv_post;
    public static final int item_home_view = R.id.item_home_view;
    public static final int item_immunisation = R.id.item_immunisation;
    public static final int item_imv_reflection_add = R.id.item_imv_reflection_add;
    public static final int item_imv_reflection_member = R.id.item_imv_reflection_member;
    public static final int item_imv_reflection_staff_avatar = R.id.item_imv_reflection_staff_avatar;
    public static final int item_incident_list_ll_viewed = R.id.item_incident_list_ll_viewed;
    public static final int item_incident_list_tv_last_view = R.id.item_incident_list_tv_last_view;
    public static final int item_incident_list_tv_name = R.id.item_incident_list_tv_name;
    public static final int item_incident_list_tv_staff = R.id.item_incident_list_tv_staff;
    public static final int item_incident_list_tv_status = R.id.item_incident_list_tv_status;
    public static final int item_incident_list_tv_time = R.id.item_incident_list_tv_time;
    public static final int item_incident_list_tv_viewed = R.id.item_incident_list_tv_viewed;
    public static final int item_kbc_cb = R.id.item_kbc_cb;
    public static final int item_kbc_imv_thumb = R.id.item_kbc_imv_thumb;
    public static final int item_kbc_rl = R.id.item_kbc_rl;
    public static final int item_likes_imv_avatar = R.id.item_likes_imv_avatar;
    public static final int item_likes_ll = R.id.item_likes_ll;
    public static final int item_likes_tv_header = R.id.item_likes_tv_header;
    public static final int item_likes_tv_name = R.id.item_likes_tv_name;
    public static final int item_likes_tv_outcome = R.id.item_likes_tv_outcome;
    public static final int item_likes_tv_type = R.id.item_likes_tv_type;
    public static final int item_listing_imv_1 = R.id.item_listing_imv_1;
    public static final int item_listing_imv_2 = R.id.item_listing_imv_2;
    public static final int item_listing_imv_3 = R.id.item_listing_imv_3;
    public static final int item_listing_lb = R.id.item_listing_lb;
    public static final int item_listing_ll = R.id.item_listing_ll;
    public static final int item_listing_option_icon = R.id.item_listing_option_icon;
    public static final int item_listing_option_title = R.id.item_listing_option_title;
    public static final int item_media_btn_play = R.id.item_media_btn_play;
    public static final int item_media_imv = R.id.item_media_imv;
    public static final int item_media_tv_play = R.id.item_media_tv_play;
    public static final int item_meeting_staff_imv_profile = R.id.item_meeting_staff_imv_profile;
    public static final int item_meeting_staff_tv_fname = R.id.item_meeting_staff_tv_fname;
    public static final int item_meeting_staff_tv_sname = R.id.item_meeting_staff_tv_sname;
    public static final int item_menu_btn_collapse = R.id.item_menu_btn_collapse;
    public static final int item_menu_child_create_medical = R.id.item_menu_child_create_medical;
    public static final int item_menu_child_docs = R.id.item_menu_child_docs;
    public static final int item_menu_child_goals = R.id.item_menu_child_goals;
    public static final int item_menu_child_medical = R.id.item_menu_child_medical;
    public static final int item_menu_header_ratio_hl_staff = R.id.item_menu_header_ratio_hl_staff;
    public static final int item_menu_header_ratio_hs_staff = R.id.item_menu_header_ratio_hs_staff;
    public static final int item_menu_immunisation = R.id.item_menu_immunisation;
    public static final int item_menu_imv_allergies = R.id.item_menu_imv_allergies;
    public static final int item_menu_imv_avatar = R.id.item_menu_imv_avatar;
    public static final int item_menu_imv_detail = R.id.item_menu_imv_detail;
    public static final int item_menu_imv_medication = R.id.item_menu_imv_medication;
    public static final int item_menu_imv_new = R.id.item_menu_imv_new;
    public static final int item_menu_imv_severe = R.id.item_menu_imv_severe;
    public static final int item_menu_ll = R.id.item_menu_ll;
    public static final int item_menu_ll_curriculum = R.id.item_menu_ll_curriculum;
    public static final int item_menu_ll_info = R.id.item_menu_ll_info;
    public static final int item_menu_ll_royalty = R.id.item_menu_ll_royalty;
    public static final int item_menu_on_going_medication = R.id.item_menu_on_going_medication;
    public static final int item_menu_sign_cwa = R.id.item_menu_sign_cwa;
    public static final int item_menu_tv_age = R.id.item_menu_tv_age;
    public static final int item_menu_tv_header = R.id.item_menu_tv_header;
    public static final int item_menu_tv_loyalty = R.id.item_menu_tv_loyalty;
    public static final int item_menu_tv_name = R.id.item_menu_tv_name;
    public static final int item_menu_tv_ratio_child = R.id.item_menu_tv_ratio_child;
    public static final int item_menu_tv_staff_req = R.id.item_menu_tv_staff_req;
    public static final int item_menu_upcoming_days = R.id.item_menu_upcoming_days;
    public static final int item_menu_view_child_post = R.id.item_menu_view_child_post;
    public static final int item_menu_view_overlap = R.id.item_menu_view_overlap;
    public static final int item_message_comment_btn_delete = R.id.item_message_comment_btn_delete;
    public static final int item_message_comment_imv_avatar = R.id.item_message_comment_imv_avatar;
    public static final int item_message_comment_left_view = R.id.item_message_comment_left_view;
    public static final int item_message_comment_txt_msg = R.id.item_message_comment_txt_msg;
    public static final int item_message_comment_txt_time = R.id.item_message_comment_txt_time;
    public static final int item_message_comment_txt_username = R.id.item_message_comment_txt_username;
    public static final int item_message_swipe_layout = R.id.item_message_swipe_layout;
    public static final int item_my_stat_room = R.id.item_my_stat_room;
    public static final int item_my_stat_status = R.id.item_my_stat_status;
    public static final int item_my_stat_time = R.id.item_my_stat_time;
    public static final int item_my_tasks = R.id.item_my_tasks;
    public static final int item_sytalio_btn_delete = R.id.item_sytalio_btn_delete;
    public static final int item_sytalio_detail_imv_avatar = R.id.item_sytalio_detail_imv_avatar;
    public static final int item_sytalio_detail_tv_name = R.id.item_sytalio_detail_tv_name;
    public static final int item_sytalio_tv_header = R.id.item_sytalio_tv_header;
    public static final int item_sytalio_view_back = R.id.item_sytalio_view_back;
    public static final int item_sytalio_view_front = R.id.item_sytalio_view_front;
    public static final int item_not_tagged_ll = R.id.item_not_tagged_ll;
    public static final int item_not_tagged_tv_header = R.id.item_not_tagged_tv_header;
    public static final int item_note_media_btn_play = R.id.item_note_media_btn_play;
    public static final int item_note_media_imv_thumb = R.id.item_note_media_imv_thumb;
    public static final int item_notification_btn_delete = R.id.item_notification_btn_delete;
    public static final int item_notification_cv = R.id.item_notification_cv;
    public static final int item_notification_imv_avatar = R.id.item_notification_imv_avatar;
    public static final int item_notification_imv_private = R.id.item_notification_imv_private;
    public static final int item_notification_imv_read = R.id.item_notification_imv_read;
    public static final int item_notification_tv_msg = R.id.item_notification_tv_msg;
    public static final int item_notification_tv_name = R.id.item_notification_tv_name;
    public static final int item_notification_tv_time = R.id.item_notification_tv_time;
    public static final int item_notification_view = R.id.item_notification_view;
    public static final int item_notification_view_back = R.id.item_notification_view_back;
    public static final int item_notification_view_front = R.id.item_notification_view_front;
    public static final int item_outcome_cb = R.id.item_outcome_cb;
    public static final int item_outcome_cb_header = R.id.item_outcome_cb_header;
    public static final int item_outcome_ll = R.id.item_outcome_ll;
    public static final int item_outcome_rl_header = R.id.item_outcome_rl_header;
    public static final int item_outcome_tv = R.id.item_outcome_tv;
    public static final int item_outcome_tv_achieved = R.id.item_outcome_tv_achieved;
    public static final int item_outcome_tv_header = R.id.item_outcome_tv_header;
    public static final int item_parent_contact_imv = R.id.item_parent_contact_imv;
    public static final int item_parent_contact_imv_photo = R.id.item_parent_contact_imv_photo;
    public static final int item_parent_contact_tv_contact = R.id.item_parent_contact_tv_contact;
    public static final int item_parent_contact_tv_name = R.id.item_parent_contact_tv_name;
    public static final int item_parent_contact_tv_relationship = R.id.item_parent_contact_tv_relationship;
    public static final int item_parent_news_tv_content = R.id.item_parent_news_tv_content;
    public static final int item_parent_news_tv_date = R.id.item_parent_news_tv_date;
    public static final int item_parent_news_tv_title = R.id.item_parent_news_tv_title;
    public static final int item_people_cb = R.id.item_people_cb;
    public static final int item_people_cb_header = R.id.item_people_cb_header;
    public static final int item_people_imv_avatar = R.id.item_people_imv_avatar;
    public static final int item_people_ll = R.id.item_people_ll;
    public static final int item_people_rl_header = R.id.item_people_rl_header;
    public static final int item_people_tv_header = R.id.item_people_tv_header;
    public static final int item_people_tv_name = R.id.item_people_tv_name;
    public static final int item_private_note_rv_media = R.id.item_private_note_rv_media;
    public static final int item_private_note_tv_date = R.id.item_private_note_tv_date;
    public static final int item_private_note_tv_note = R.id.item_private_note_tv_note;
    public static final int item_private_note_tv_staff = R.id.item_private_note_tv_staff;
    public static final int item_program_detail_cb = R.id.item_program_detail_cb;
    public static final int item_program_detail_imv_avatar = R.id.item_program_detail_imv_avatar;
    public static final int item_program_detail_tv_category = R.id.item_program_detail_tv_category;
    public static final int item_program_detail_tv_evaluation = R.id.item_program_detail_tv_evaluation;
    public static final int item_program_detail_tv_experience = R.id.item_program_detail_tv_experience;
    public static final int item_program_detail_tv_header = R.id.item_program_detail_tv_header;
    public static final int item_program_detail_view_back = R.id.item_program_detail_view_back;
    public static final int item_program_detail_view_click = R.id.item_program_detail_view_click;
    public static final int item_program_detail_view_divider = R.id.item_program_detail_view_divider;
    public static final int item_program_detail_view_front = R.id.item_program_detail_view_front;
    public static final int item_qip_lb_exceeding_theme = R.id.item_qip_lb_exceeding_theme;
    public static final int item_qip_lb_qa_by_when = R.id.item_qip_lb_qa_by_when;
    public static final int item_qip_lb_qa_identified_issue = R.id.item_qip_lb_qa_identified_issue;
    public static final int item_qip_lb_qa_measure = R.id.item_qip_lb_qa_measure;
    public static final int item_qip_lb_qa_outcome = R.id.item_qip_lb_qa_outcome;
    public static final int item_qip_lb_qa_priority = R.id.item_qip_lb_qa_priority;
    public static final int item_qip_lb_qa_progress_notes = R.id.item_qip_lb_qa_progress_notes;
    public static final int item_qip_lb_qa_standard = R.id.item_qip_lb_qa_standard;
    public static final int item_qip_lb_qa_steps = R.id.item_qip_lb_qa_steps;
    public static final int item_qip_media_imv = R.id.item_qip_media_imv;
    public static final int item_qip_tv_exceeding_theme_1 = R.id.item_qip_tv_exceeding_theme_1;
    public static final int item_qip_tv_exceeding_theme_2 = R.id.item_qip_tv_exceeding_theme_2;
    public static final int item_qip_tv_exceeding_theme_3 = R.id.item_qip_tv_exceeding_theme_3;
    public static final int item_related_post_cb_check = R.id.item_related_post_cb_check;
    public static final int item_related_post_tv_post = R.id.item_related_post_tv_post;
    public static final int item_report_bottle_edt_note = R.id.item_report_bottle_edt_note;
    public static final int item_report_bottle_spn = R.id.item_report_bottle_spn;
    public static final int item_report_cv_detail = R.id.item_report_cv_detail;
    public static final int item_report_daily_btn_add = R.id.item_report_daily_btn_add;
    public static final int item_report_daily_btn_remove = R.id.item_report_daily_btn_remove;
    public static final int item_report_daily_cb = R.id.item_report_daily_cb;
    public static final int item_report_daily_edt_bottle = R.id.item_report_daily_edt_bottle;
    public static final int item_report_daily_edt_note = R.id.item_report_daily_edt_note;
    public static final int item_report_daily_edt_water = R.id.item_report_daily_edt_water;
    public static final int item_report_daily_ll = R.id.item_report_daily_ll;
    public static final int item_report_daily_ll_input = R.id.item_report_daily_ll_input;
    public static final int item_report_imv_avatar = R.id.item_report_imv_avatar;
    public static final int item_report_imv_cream = R.id.item_report_imv_cream;
    public static final int item_report_imv_down = R.id.item_report_imv_down;
    public static final int item_report_imv_type = R.id.item_report_imv_type;
    public static final int item_report_sytalio_spn = R.id.item_report_sytalio_spn;
    public static final int item_report_sleep_ll = R.id.item_report_sleep_ll;
    public static final int item_report_sleep_sw = R.id.item_report_sleep_sw;
    public static final int item_report_spn_portion = R.id.item_report_spn_portion;
    public static final int item_report_tv_name = R.id.item_report_tv_name;
    public static final int item_report_tv_sleep = R.id.item_report_tv_sleep;
    public static final int item_report_view_back = R.id.item_report_view_back;
    public static final int item_report_view_front = R.id.item_report_view_front;
    public static final int item_room_cb = R.id.item_room_cb;
    public static final int item_room_ll = R.id.item_room_ll;
    public static final int item_room_tv = R.id.item_room_tv;
    public static final int item_roster_imv_avatar = R.id.item_roster_imv_avatar;
    public static final int item_roster_imv_rp = R.id.item_roster_imv_rp;
    public static final int item_roster_leave_avatar = R.id.item_roster_leave_avatar;
    public static final int item_roster_leave_day = R.id.item_roster_leave_day;
    public static final int item_roster_leave_name = R.id.item_roster_leave_name;
    public static final int item_roster_leave_type = R.id.item_roster_leave_type;
    public static final int item_roster_ll = R.id.item_roster_ll;
    public static final int item_roster_rp_ll_shift = R.id.item_roster_rp_ll_shift;
    public static final int item_roster_rp_tv = R.id.item_roster_rp_tv;
    public static final int item_roster_tv_header = R.id.item_roster_tv_header;
    public static final int item_roster_tv_leave_type = R.id.item_roster_tv_leave_type;
    public static final int item_roster_tv_lunch = R.id.item_roster_tv_lunch;
    public static final int item_roster_tv_name = R.id.item_roster_tv_name;
    public static final int item_roster_tv_name_staff_filter = R.id.item_roster_tv_name_staff_filter;
    public static final int item_roster_tv_qualify = R.id.item_roster_tv_qualify;
    public static final int item_roster_tv_room = R.id.item_roster_tv_room;
    public static final int item_roster_tv_rp_name = R.id.item_roster_tv_rp_name;
    public static final int item_roster_tv_session = R.id.item_roster_tv_session;
    public static final int item_roster_tv_shift = R.id.item_roster_tv_shift;
    public static final int item_schooling_imv = R.id.item_schooling_imv;
    public static final int item_schooling_tv_title = R.id.item_schooling_tv_title;
    public static final int item_schooling_tv_view = R.id.item_schooling_tv_view;
    public static final int item_select_child_cb = R.id.item_select_child_cb;
    public static final int item_select_child_imv_avatar = R.id.item_select_child_imv_avatar;
    public static final int item_select_child_tv_name = R.id.item_select_child_tv_name;
    public static final int item_sleep_spn_group = R.id.item_sleep_spn_group;
    public static final int item_sleep_spn_item = R.id.item_sleep_spn_item;
    public static final int item_sleep_spn_sep = R.id.item_sleep_spn_sep;
    public static final int item_staff_agenda_tv_des = R.id.item_staff_agenda_tv_des;
    public static final int item_staff_agenda_tv_time = R.id.item_staff_agenda_tv_time;
    public static final int item_staff_agenda_tv_title = R.id.item_staff_agenda_tv_title;
    public static final int item_staff_diary_imv_check = R.id.item_staff_diary_imv_check;
    public static final int item_staff_diary_ll_texts = R.id.item_staff_diary_ll_texts;
    public static final int item_staff_diary_rv_staff = R.id.item_staff_diary_rv_staff;
    public static final int item_staff_diary_tv_des = R.id.item_staff_diary_tv_des;
    public static final int item_staff_diary_tv_time = R.id.item_staff_diary_tv_time;
    public static final int item_staff_diary_tv_title = R.id.item_staff_diary_tv_title;
    public static final int item_staff_diary_tv_view_post = R.id.item_staff_diary_tv_view_post;
    public static final int item_staff_diary_v_date = R.id.item_staff_diary_v_date;
    public static final int item_staff_diary_view = R.id.item_staff_diary_view;
    public static final int item_staff_imv = R.id.item_staff_imv;
    public static final int item_staff_ll = R.id.item_staff_ll;
    public static final int item_staff_meeting_rv_media = R.id.item_staff_meeting_rv_media;
    public static final int item_staff_meeting_tv_des = R.id.item_staff_meeting_tv_des;
    public static final int item_staff_meeting_tv_staff = R.id.item_staff_meeting_tv_staff;
    public static final int item_staff_meeting_tv_title = R.id.item_staff_meeting_tv_title;
    public static final int item_staff_meeting_view = R.id.item_staff_meeting_view;
    public static final int item_staff_news_media_view = R.id.item_staff_news_media_view;
    public static final int item_staff_news_tv_content = R.id.item_staff_news_tv_content;
    public static final int item_staff_news_tv_title = R.id.item_staff_news_tv_title;
    public static final int item_staff_news_view = R.id.item_staff_news_view;
    public static final int item_staff_notification_imv_avatar = R.id.item_staff_notification_imv_avatar;
    public static final int item_staff_notification_tv_msg = R.id.item_staff_notification_tv_msg;
    public static final int item_staff_notification_tv_time = R.id.item_staff_notification_tv_time;
    public static final int item_staff_reflection_imv_profile = R.id.item_staff_reflection_imv_profile;
    public static final int item_staff_reflection_imv_type = R.id.item_staff_reflection_imv_type;
    public static final int item_staff_reflection_tv_date = R.id.item_staff_reflection_tv_date;
    public static final int item_staff_reflection_tv_staff_name = R.id.item_staff_reflection_tv_staff_name;
    public static final int item_staff_reflection_tv_title = R.id.item_staff_reflection_tv_title;
    public static final int item_staff_reflection_v_feedback = R.id.item_staff_reflection_v_feedback;
    public static final int item_staff_reflection_view_profile_constraint = R.id.item_staff_reflection_view_profile_constraint;
    public static final int item_staff_tv_name = R.id.item_staff_tv_name;
    public static final int item_staff_tv_phone_no = R.id.item_staff_tv_phone_no;
    public static final int item_sunscreen_btn_delete = R.id.item_sunscreen_btn_delete;
    public static final int item_thumb_media_view_btn_add = R.id.item_thumb_media_view_btn_add;
    public static final int item_thumb_media_view_btn_add_1 = R.id.item_thumb_media_view_btn_add_1;
    public static final int item_thumb_media_view_btn_add_2 = R.id.item_thumb_media_view_btn_add_2;
    public static final int item_thumb_media_view_btn_add_3 = R.id.item_thumb_media_view_btn_add_3;
    public static final int item_thumb_media_view_btn_play = R.id.item_thumb_media_view_btn_play;
    public static final int item_thumb_media_view_btn_play_1 = R.id.item_thumb_media_view_btn_play_1;
    public static final int item_thumb_media_view_btn_play_2 = R.id.item_thumb_media_view_btn_play_2;
    public static final int item_thumb_media_view_btn_play_3 = R.id.item_thumb_media_view_btn_play_3;
    public static final int item_thumb_media_view_cl = R.id.item_thumb_media_view_cl;
    public static final int item_thumb_media_view_cl_1 = R.id.item_thumb_media_view_cl_1;
    public static final int item_thumb_media_view_cl_2 = R.id.item_thumb_media_view_cl_2;
    public static final int item_thumb_media_view_cl_3 = R.id.item_thumb_media_view_cl_3;
    public static final int item_thumb_media_view_imv_thumb = R.id.item_thumb_media_view_imv_thumb;
    public static final int item_thumb_media_view_imv_thumb_1 = R.id.item_thumb_media_view_imv_thumb_1;
    public static final int item_thumb_media_view_imv_thumb_2 = R.id.item_thumb_media_view_imv_thumb_2;
    public static final int item_thumb_media_view_imv_thumb_3 = R.id.item_thumb_media_view_imv_thumb_3;
    public static final int item_thumb_media_view_tv_play = R.id.item_thumb_media_view_tv_play;
    public static final int item_thumb_media_view_tv_play_1 = R.id.item_thumb_media_view_tv_play_1;
    public static final int item_thumb_media_view_tv_play_2 = R.id.item_thumb_media_view_tv_play_2;
    public static final int item_thumb_media_view_tv_play_3 = R.id.item_thumb_media_view_tv_play_3;
    public static final int item_time_sheet_imv_avatar = R.id.item_time_sheet_imv_avatar;
    public static final int item_time_sheet_imv_select_child = R.id.item_time_sheet_imv_select_child;
    public static final int item_time_sheet_tv_in_out = R.id.item_time_sheet_tv_in_out;
    public static final int item_time_sheet_tv_name = R.id.item_time_sheet_tv_name;
    public static final int item_time_sheet_tv_note = R.id.item_time_sheet_tv_note;
    public static final int item_time_sheet_tv_roster_for = R.id.item_time_sheet_tv_roster_for;
    public static final int item_time_sheet_tv_roster_hours = R.id.item_time_sheet_tv_roster_hours;
    public static final int item_time_sheet_tv_total_hours = R.id.item_time_sheet_tv_total_hours;
    public static final int item_timeline_info_imv_avatar = R.id.item_timeline_info_imv_avatar;
    public static final int item_timeline_info_ll = R.id.item_timeline_info_ll;
    public static final int item_timeline_info_tv_header = R.id.item_timeline_info_tv_header;
    public static final int item_timeline_info_tv_name = R.id.item_timeline_info_tv_name;
    public static final int item_timeline_info_tv_outcome = R.id.item_timeline_info_tv_outcome;
    public static final int item_timeline_info_tv_type = R.id.item_timeline_info_tv_type;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int item_tv_reflection_staff_name = R.id.item_tv_reflection_staff_name;
    public static final int item_upcoming_days_btn_submit = R.id.item_upcoming_days_btn_submit;
    public static final int item_upcoming_days_cb_agreement = R.id.item_upcoming_days_cb_agreement;
    public static final int item_upcoming_days_ll_signature = R.id.item_upcoming_days_ll_signature;
    public static final int item_upcoming_days_sv = R.id.item_upcoming_days_sv;
    public static final int item_upcoming_days_tv_date = R.id.item_upcoming_days_tv_date;
    public static final int item_upcoming_days_tv_note = R.id.item_upcoming_days_tv_note;
    public static final int item_upcoming_days_tv_room = R.id.item_upcoming_days_tv_room;
    public static final int item_upcoming_days_tv_signature = R.id.item_upcoming_days_tv_signature;
    public static final int item_upcoming_days_v_attendance = R.id.item_upcoming_days_v_attendance;
    public static final int item_upcoming_ll_note = R.id.item_upcoming_ll_note;
    public static final int item_upcoming_view_back = R.id.item_upcoming_view_back;
    public static final int item_upcoming_view_front = R.id.item_upcoming_view_front;
    public static final int item_view_attendance_header_fri = R.id.item_view_attendance_header_fri;
    public static final int item_view_attendance_header_fri_no = R.id.item_view_attendance_header_fri_no;
    public static final int item_view_attendance_header_mon = R.id.item_view_attendance_header_mon;
    public static final int item_view_attendance_header_mon_no = R.id.item_view_attendance_header_mon_no;
    public static final int item_view_attendance_header_thu = R.id.item_view_attendance_header_thu;
    public static final int item_view_attendance_header_thu_no = R.id.item_view_attendance_header_thu_no;
    public static final int item_view_attendance_header_tue = R.id.item_view_attendance_header_tue;
    public static final int item_view_attendance_header_tue_no = R.id.item_view_attendance_header_tue_no;
    public static final int item_view_attendance_header_wed = R.id.item_view_attendance_header_wed;
    public static final int item_view_attendance_header_wed_no = R.id.item_view_attendance_header_wed_no;
    public static final int item_view_attendance_imv_fri = R.id.item_view_attendance_imv_fri;
    public static final int item_view_attendance_imv_mon = R.id.item_view_attendance_imv_mon;
    public static final int item_view_attendance_imv_thu = R.id.item_view_attendance_imv_thu;
    public static final int item_view_attendance_imv_tue = R.id.item_view_attendance_imv_tue;
    public static final int item_view_attendance_imv_wed = R.id.item_view_attendance_imv_wed;
    public static final int item_view_attendance_tv_fri = R.id.item_view_attendance_tv_fri;
    public static final int item_view_attendance_tv_mon = R.id.item_view_attendance_tv_mon;
    public static final int item_view_attendance_tv_thu = R.id.item_view_attendance_tv_thu;
    public static final int item_view_attendance_tv_tue = R.id.item_view_attendance_tv_tue;
    public static final int item_view_attendance_tv_wed = R.id.item_view_attendance_tv_wed;
    public static final int item_view_daily_fv_at = R.id.item_view_daily_fv_at;
    public static final int item_view_daily_fv_bf = R.id.item_view_daily_fv_bf;
    public static final int item_view_daily_fv_dn = R.id.item_view_daily_fv_dn;
    public static final int item_view_daily_fv_l1 = R.id.item_view_daily_fv_l1;
    public static final int item_view_daily_fv_l2 = R.id.item_view_daily_fv_l2;
    public static final int item_view_daily_fv_ls = R.id.item_view_daily_fv_ls;
    public static final int item_view_daily_fv_mt = R.id.item_view_daily_fv_mt;
    public static final int item_view_daily_imv_avatar = R.id.item_view_daily_imv_avatar;
    public static final int item_view_daily_tv_name = R.id.item_view_daily_tv_name;
    public static final int item_view_daily_wv_milk = R.id.item_view_daily_wv_milk;
    public static final int item_view_daily_wv_water = R.id.item_view_daily_wv_water;
    public static final int item_website_ll = R.id.item_website_ll;
    public static final int item_website_tv_des = R.id.item_website_tv_des;
    public static final int item_website_tv_title = R.id.item_website_tv_title;
    public static final int items_staff_diary_tv_date = R.id.items_staff_diary_tv_date;
    public static final int items_staff_diary_tv_month = R.id.items_staff_diary_tv_month;
    public static final int items_staff_diary_tv_time = R.id.items_staff_diary_tv_time;
    public static final int items_staff_diary_tv_year = R.id.items_staff_diary_tv_year;
    public static final int items_staff_meeting_imv_check = R.id.items_staff_meeting_imv_check;
    public static final int items_staff_meeting_v_date = R.id.items_staff_meeting_v_date;
    public static final int jumpToEnd = R.id.jumpToEnd;

    public static final int jumpToStart = 2131363122;

    public static final int label = 2131363123;

    public static final int label_header = 2131363124;

    public static final int labeled = 2131363125;

    public static final int largeLabel = 2131363126;

    public static final int layout = 2131363127;

    public static final int layout_account_btn_remove = 2131363128;

    public static final int layout_account_tv_email = 2131363129;

    public static final int layout_account_tv_name = 2131363130;

    public static final int layout_account_v_bottom = 2131363131;

    public static final int layout_bottom = 2131363132;

    public static final int layout_ll_date;

    public static final int layout_term = 2131363134;

    public static final int layout_toolbar = 2131363135;

    public static final int learning_outcome_recycler_view = 2131363136;

    public static final int learning_outcome_search_view = 2131363137;

    public static final int left = 2131363138;

    public static final int light = 2131363139;

    public static final int line = 2131363140;

    public static final int line1 = 2131363141;

    public static final int line3 = 2131363142;

    public static final int linear = 2131363143;

    public static final int linear_bar = 2131363144;

    public static final int listMode = 2131363145;

    public static final int list_item = 2131363146;

    public static final int live = 2131363147;

    public static final int live_video_indicator = 2131363148;

    public static final int ll_event_detail_rsvp = 2131363149;

    public static final int login_btn_for_got = 2131363150;

    public static final int login_btn_go = 2131363151;

    public static final int login_btn_request = 2131363152;

    public static final int login_btn_wait_list = 2131363153;

    public static final int login_edt_password = 2131363154;

    public static final int login_edt_username = 2131363155;

    public static final int login_fm_responsive = 2131363156;

    public static final int login_imv_logo;

    public static final int login_tv_term = 2131363158;

    public static final int main_bottom_btn_calendar;

    public static final int main_bottom_btn_center;

    public static final int main_bottom_btn_clock;

    public static final int main_bottom_btn_home;

    public static final int main_bottom_btn_setting;

    public static final int main_bottom_tv_unread_notification;

    public static final int main_btn_center;

    public static final int main_fm_menu = 2131363166;

    public static final int main_ll_bottom;

    public static final int main_ll_center;

    public static final int main_popup_imv = 2131363169;

    public static final int main_popup_tv = 2131363170;

    public static final int main_rl_popup;

    public static final int market_comment_imv_profile = 2131363172;

    public static final int market_comment_tv_cmt;

    public static final int market_comment_tv_time;

    public static final int market_comment_tv_username;

    public static final int market_detail_btn_send;

    public static final int market_detail_edt_message;

    public static final int market_detail_imv;

    public static final int market_detail_lb_comments = 2131363179;

    public static final int market_detail_refresh_layout;

    public static final int market_detail_scroll_view;

    public static final int market_detail_tv_description;

    public static final int market_detail_tv_price;

    public static final int market_detail_tv_title;

    public static final int market_detail_tv_viewed;

    public static final int market_filter_latest = 2131363186;

    public static final int market_filter_my_centre = 2131363187;

    public static final int market_filter_my_items = 2131363188;

    public static final int market_filter_oldest = 2131363189;

    public static final int masked = 2131363190;

    public static final int match_parent = 2131363191;

    public static final int mcv_pager = 2131363192;

    public static final int mdtp_am_label = 2131363193;

    public static final int mdtp_ampm_layout = 2131363194;

    public static final int mdtp_animator = 2131363195;

    public static final int mdtp_cancel = 2131363196;

    public static final int mdtp_center_view = 2131363197;

    public static final int mdtp_date_picker_day = 2131363198;

    public static final int mdtp_date_picker_header = 2131363199;

    public static final int mdtp_date_picker_month = 2131363200;

    public static final int mdtp_date_picker_month_and_day = 2131363201;

    public static final int mdtp_date_picker_year = 2131363202;

    public static final int mdtp_day_picker_selected_date_layout = 2131363203;

    public static final int mdtp_done_background = 2131363204;

    public static final int mdtp_hour_space = 2131363205;

    public static final int mdtp_hours = 2131363206;

    public static final int mdtp_minutes = 2131363207;

    public static final int mdtp_minutes_space = 2131363208;

    public static final int mdtp_month_text_view = 2131363209;

    public static final int mdtp_next_month_arrow = 2131363210;

    public static final int mdtp_ok = 2131363211;

    public static final int mdtp_pm_label = 2131363212;

    public static final int mdtp_previous_month_arrow = 2131363213;

    public static final int mdtp_seconds = 2131363214;

    public static final int mdtp_seconds_space = 2131363215;

    public static final int mdtp_separator = 2131363216;

    public static final int mdtp_separator_seconds = 2131363217;

    public static final int mdtp_time_display = 2131363218;

    public static final int mdtp_time_display_background = 2131363219;

    public static final int mdtp_time_picker = 2131363220;

    public static final int mdtp_time_picker_dialog = 2131363221;

    public static final int mdtp_time_picker_header = 2131363222;

    public static final int media_actions = 2131363223;

    public static final int media_view_pager;

    public static final int media_view_thumb;

    public static final int medication_admin_detail_lb_dosage;

    public static final int medication_admin_detail_lb_method = 2131363227;

    public static final int medication_admin_detail_lb_staff;

    public static final int medication_admin_detail_lb_tobe;

    public static final int medication_admin_detail_lb_witness;

    public static final int medication_admin_detail_ll_comments;

    public static final int medication_admin_detail_sep;

    public static final int medication_admin_detail_tv_comments;

    public static final int medication_admin_detail_tv_dosage;

    public static final int medication_admin_detail_tv_method;

    public static final int medication_admin_detail_tv_tobe;

    public static final int medication_admin_imv_staff_sign;

    public static final int medication_admin_imv_witness_sign;

    public static final int medication_admin_tv_staff_name;

    public static final int medication_admin_tv_witness_name;

    public static final int medication_btn_add;

    public static final int medication_btn_remove;

    public static final int medication_cb_recurring;

    public static final int medication_detail_imv_left;

    public static final int medication_detail_imv_parent_sign;

    public static final int medication_detail_imv_right;

    public static final int medication_detail_ll_administered;

    public static final int medication_detail_ll_administered_input;

    public static final int medication_detail_ll_completing;

    public static final int medication_detail_ll_media;

    public static final int medication_detail_ll_staff_admin;

    public static final int medication_detail_media;

    public static final int medication_detail_sv_parent;

    public static final int medication_detail_tv_empty;

    public static final int medication_detail_tv_parent_name;

    public static final int medication_detail_viewpager;

    public static final int medication_details_edt_dosage_administered;

    public static final int medication_details_edt_method;

    public static final int medication_details_edt_tobe_administered;

    public static final int medication_details_edt_witness_name;

    public static final int medication_details_sv_staff;

    public static final int medication_details_sv_witness;

    public static final int medication_edt_dosage_administered;

    public static final int medication_edt_expiry;

    public static final int medication_edt_last_administered;

    public static final int medication_edt_method;

    public static final int medication_edt_name;

    public static final int medication_edt_reason;

    public static final int medication_edt_recurring;

    public static final int medication_edt_tobe_administered;

    public static final int medication_form_sv;

    public static final int medication_imv_picture = 2131363272;

    public static final int medication_ll_admin;

    public static final int medication_ll_signature;

    public static final int medication_rl_media;

    public static final int medication_sv_parent;

    public static final int medication_tv_media;

    public static final int medication_view_sep = 2131363278;

    public static final int meeting_detail_btn_submit;

    public static final int meeting_detail_imv_medias;

    public static final int meeting_detail_lb_medias;

    public static final int meeting_detail_lb_minutes;

    public static final int meeting_detail_lb_next_meeting;

    public static final int meeting_detail_lb_staff_agenda;

    public static final int meeting_detail_lb_staffs;

    public static final int meeting_detail_rb_apologies;

    public static final int meeting_detail_rb_attending;

    public static final int meeting_detail_rv_staff_agenda;

    public static final int meeting_detail_rv_staffs;

    public static final int meeting_detail_tv_agenda;

    public static final int meeting_detail_tv_apology;

    public static final int meeting_detail_tv_attendance;

    public static final int meeting_detail_tv_minutes;

    public static final int meeting_detail_tv_next_meeting;

    public static final int meeting_detail_tv_note;

    public static final int meeting_detail_tv_staff;

    public static final int meeting_detail_tv_time;

    public static final int meeting_detail_tv_title;

    public static final int menu_btn_collapse;

    public static final int menu_button = 2131363300;

    public static final int menu_container = 2131363301;

    public static final int menu_ll_text = 2131363302;

    public static final int menu_recycler_view;

    public static final int menu_refresh_layout;

    public static final int menu_root = 2131363305;

    public static final int menu_search_view;

    public static final int menu_stats_lb_across_the_service;

    public static final int menu_stats_lb_child = 2131363308;

    public static final int menu_stats_lb_staff = 2131363309;

    public static final int menu_stats_lb_staff_req = 2131363310;

    public static final int menu_stats_tv_child;

    public static final int menu_stats_tv_staff;

    public static final int menu_stats_tv_staff_req;

    public static final int menu_stats_v = 2131363314;

    public static final int menu_tv_parent_name;

    public static final int menu_v_top = 2131363316;

    public static final int menu_v_top_staff;

    public static final int message = 2131363318;

    public static final int message_list_ll_messages;

    public static final int message_list_nested_scroll;

    public static final int message_list_rl;

    public static final int message_list_search_view;

    public static final int middle = 2131363323;

    public static final int mini = 2131363324;

    public static final int minutes = 2131363325;

    public static final int minutesPicker = 2131363326;

    public static final int monday = 2131363327;

    public static final int month = 2131363328;

    public static final int monthPicker = 2131363329;

    public static final int month_grid = 2131363330;

    public static final int month_name = 2131363331;

    public static final int month_navigation_bar = 2131363332;

    public static final int month_navigation_fragment_toggle = 2131363333;

    public static final int month_navigation_next = 2131363334;

    public static final int month_navigation_previous = 2131363335;

    public static final int month_title = 2131363336;

    public static final int motion_base = 2131363337;

    public static final int mouse = 2131363338;

    public static final int mtrl_calendar_day_selector_frame = 2131363339;

    public static final int mtrl_calendar_days_of_week = 2131363340;

    public static final int mtrl_calendar_frame = 2131363341;

    public static final int mtrl_calendar_main_pane = 2131363342;

    public static final int mtrl_calendar_months = 2131363343;

    public static final int mtrl_calendar_selection_frame = 2131363344;

    public static final int mtrl_calendar_text_input_frame = 2131363345;

    public static final int mtrl_calendar_year_selector_frame = 2131363346;

    public static final int mtrl_card_checked_layer_id = 2131363347;

    public static final int mtrl_child_content_container = 2131363348;

    public static final int mtrl_internal_children_alpha_tag = 2131363349;

    public static final int mtrl_motion_snapshot_view = 2131363350;

    public static final int mtrl_picker_fullscreen = 2131363351;

    public static final int mtrl_picker_header = 2131363352;

    public static final int mtrl_picker_header_selection_text = 2131363353;

    public static final int mtrl_picker_header_title_and_selection = 2131363354;

    public static final int mtrl_picker_header_toggle = 2131363355;

    public static final int mtrl_picker_text_input_date = 2131363356;

    public static final int mtrl_picker_text_input_range_end = 2131363357;

    public static final int mtrl_picker_text_input_range_start = 2131363358;

    public static final int mtrl_picker_title_text = 2131363359;

    public static final int multiple = 2131363360;

    public static final int multiply = 2131363361;

    public static final int my_stats = 2131363362;

    public static final int my_stats_empty = 2131363363;

    public static final int my_stats_recycler_view = 2131363364;

    public static final int my_stats_refresh_layout = 2131363365;

    public static final int my_stats_tv_sytalio = 2131363366;

    public static final int my_stats_tv_post = 2131363367;

    public static final int my_stats_tv_post_last_30_days = 2131363368;

    public static final int my_stats_tv_sleep = 2131363369;

    public static final int my_stats_tv_total_post = 2131363370;

    public static final int my_stats_tv_total_ref = 2131363371;

    /**
     * The sytalio_time_ ids follow string order of their suffixes, not numeric order. So
     * sytalio_time_0 is 2131363372, sytalio_time_10 is 2131363373, sytalio_time_11 is 2131363374 and
     * sytalio_time_9 is 2131363375. The suffix digit does not give the position of an id within this
     * group.
     */
    public static final int sytalio_time_0 = 2131363372;

    public static final int sytalio_time_10 = 2131363373;

    public static final int sytalio_time_11 = 2131363374;

    public static final int sytalio_time_9 = 2131363375;

    public static final int navigation_header_container = 2131363376;

    public static final int navigation_view = 2131363377;

    public static final int never = 2131363378;

    public static final int newsletter_recycler_view = 2131363379;

    public static final int next = 2131363380;

    public static final int noScroll = 2131363381;

    public static final int none = 2131363382;

    public static final int normal = 2131363383;

    public static final int not_attendance_edt_comment;

    public static final int not_attendance_ll_date;

    public static final int not_attendance_signature_view;

    public static final int not_attendance_spn_child;

    public static final int not_attendance_spn_room;

    public static final int not_attendance_tv_date;

    public static final int not_tagged_empty = 2131363390;

    public static final int not_tagged_recycler_view = 2131363391;

    public static final int notification_background = 2131363392;

    public static final int notification_main_column = 2131363393;

    public static final int notification_main_column_container = 2131363394;

    public static final int notifications_btn_add;

    public static final int notifications_recycler_view;

    public static final int notifications_refresh_layout;

    public static final int off = 2131363398;

    public static final int on = 2131363399;

    public static final int onAttachStateChangeListener = 2131363400;

    public static final int onDateChanged = 2131363401;

    public static final int one = 2131363402;

    public static final int os_bgimage_notif_bgimage = 2131363403;

    public static final int os_bgimage_notif_bgimage_align_layout = 2131363404;

    public static final int os_bgimage_notif_bgimage_right_aligned = 2131363405;

    public static final int os_bgimage_notif_body = 2131363406;

    public static final int os_bgimage_notif_title = 2131363407;

    public static final int other_months = 2131363408;

    public static final int out_of_range = 2131363409;

    public static final int outline = 2131363410;

    public static final int packed = 2131363411;

    public static final int panel = 2131363412;

    public static final int parallax = 2131363413;

    public static final int parent = 2131363414;

    public static final int parentPanel = 2131363415;

    public static final int parentRelative = 2131363416;

    public static final int parent_details_edt_address;

    public static final int parent_details_edt_crn;

    public static final int parent_details_edt_dob;

    public static final int parent_details_edt_email;

    public static final int parent_details_edt_home_phone;

    public static final int parent_details_edt_phone;

    public static final int parent_details_edt_postcode;

    public static final int parent_details_edt_state;

    public static final int parent_details_edt_suburb;

    public static final int parent_details_edt_work_phone;

    public static final int parent_details_imv_photo;

    public static final int parent_matrix = 2131363428;

    public static final int parent_news_recycler_view;

    public static final int parent_news_refresh_view;

    public static final int paris_tag_view_style = 2131363431;

    public static final int password_toggle = 2131363432;

    public static final int path = 2131363433;

    public static final int pathRelative = 2131363434;

    public static final int pdf_view_btn_open_browser;

    public static final int pdf_view_wv;

    public static final int peekHeight = 2131363437;

    public static final int percent = 2131363438;

    public static final int pin = 2131363439;

    public static final int pin_btn_submit;

    public static final int pin_edt_code;

    public static final int play_pause_button = 2131363442;

    public static final int player_view = 2131363443;

    public static final int position = 2131363444;

    public static final int postLayout = 2131363445;

    public static final int post_cmt_imv_avatar;

    public static final int post_cmt_imv_like;

    public static final int post_cmt_media_view;

    public static final int post_cmt_tv_like;

    public static final int post_cmt_txt_post;

    public static final int post_cmt_txt_time;

    public static final int post_cmt_txt_username;

    public static final int post_detail_imv_left;

    public static final int post_detail_imv_right;

    public static final int post_detail_refresh;

    public static final int preview_btn_cancel = 2131363456;

    public static final int preview_btn_continue = 2131363457;

    public static final int preview_imv = 2131363458;

    public static final int preview_ll_buttons = 2131363459;

    public static final int preview_viewpager = 2131363460;

    public static final int preview_vv = 2131363461;

    public static final int previous = 2131363462;

    public static final int private_note_recycler_view;

    public static final int private_note_refresh;

    public static final int program_detail_ll_avatars;

    public static final int program_detail_rl;

    public static final int program_detail_rv;

    public static final int program_detail_tv_goal;

    public static final int program_detail_tv_room;

    public static final int program_detail_tv_staff;

    public static final int program_detail_tv_summary;

    public static final int program_detail_tv_week_commencing;

    public static final int program_detail_wv;

    public static final int progress = 2131363474;

    public static final int progress_circular = 2131363475;

    public static final int progress_horizontal = 2131363476;

    public static final int push_edt_msg = 2131363477;

    public static final int push_imv_for = 2131363478;

    public static final int push_ll_bottom = 2131363479;

    public static final int push_rl_for = 2131363480;

    public static final int push_tv_for = 2131363481;

    public static final int push_tv_msg_count = 2131363482;

    public static final int qip_btn_upload;

    public static final int qip_imv_qa = 2131363484;

    public static final int qip_lb_centre_name;

    public static final int qip_lb_children_grouped;

    public static final int qip_lb_information_service;

    public static final int qip_lb_last_updated;

    public static final int qip_lb_num_of_s;

    public static final int qip_lb_qa_strength;

    public static final int qip_lb_qa_title;

    public static final int qip_lb_responsible_person;

    public static final int qip_lb_service_statement;

    public static final int qip_ll_media;

    public static final int qip_ll_qa = 2131363495;

    public static final int qip_ll_qa_detail;

    public static final int qip_ll_root;

    public static final int qip_ll_theme_list;

    public static final int qip_rc_media;

    public static final int qip_rl_qa_media;

    public static final int qip_scroll_view;

    public static final int qip_tv_qa_media;

    public static final int qip_wv;

    public static final int radio = 2131363504;

    public static final int range = 2131363505;

    public static final int ratio = 2131363506;

    public static final int re_enrolment_btn_submit;

    public static final int re_enrolment_cb_do_not_require;

    public static final int re_enrolment_cb_fri;

    public static final int re_enrolment_cb_mon;

    public static final int re_enrolment_cb_new_sibling;

    public static final int re_enrolment_cb_require;

    public static final int re_enrolment_cb_return;

    public static final int re_enrolment_cb_thu;

    public static final int re_enrolment_cb_tue;

    public static final int re_enrolment_cb_wed;

    public static final int re_enrolment_edt_dob;

    public static final int re_enrolment_edt_first_name;

    public static final int re_enrolment_edt_last_day;

    public static final int re_enrolment_edt_note;

    public static final int re_enrolment_edt_reason;

    public static final int re_enrolment_edt_sur_name;

    public static final int re_enrolment_imv_last_day_clear;

    public static final int re_enrolment_imv_logo;

    public static final int re_enrolment_imv_select_child;

    public static final int re_enrolment_lb_child = 2131363526;

    public static final int re_enrolment_lb_intro;

    public static final int re_enrolment_lb_options = 2131363528;

    public static final int re_enrolment_lb_pick_session = 2131363529;

    public static final int re_enrolment_lb_session;

    public static final int re_enrolment_ll_day_require;

    public static final int re_enrolment_ll_session;

    public static final int re_enrolment_spn_year;

    public static final int re_enrolment_tv_in_what_year;

    public static final int rectangle = 2131363535;

    public static final int rectangles = 2131363536;

    public static final int recycler_view = 2131363537;

    public static final int reflectionEdtNote;

    public static final int reflectionEdtReflection;

    public static final int reflectionEdtTitle;

    public static final int reflectionImvMedia = 2131363541;

    public static final int reflectionRlMedia;

    public static final int reflectionRvMembers;

    public static final int reflectionSpnType;

    public static final int reflectionTvMedia;

    public static final int reflection_detail_lb_feedback;

    public static final int reflection_detail_lb_media;

    public static final int reflection_detail_lb_member;

    public static final int reflection_detail_mv_media;

    public static final int reflection_detail_rv_member;

    public static final int reflection_detail_tv_date;

    public static final int reflection_detail_tv_feedback;

    public static final int reflection_detail_tv_reflection;

    public static final int reflection_detail_tv_title;

    public static final int reflection_detail_tv_type;

    public static final int related_posts_recycler_view;

    public static final int report_details_recycler_view;

    public static final int report_list_btn_cancel;

    public static final int report_list_btn_log_out = 2131363559;

    public static final int report_list_btn_sytalio_time;

    public static final int report_list_btn_ok;

    public static final int report_list_cb_all = 2131363562;

    public static final int report_list_edt_sytalio;

    public static final int report_list_ll_btm = 2131363564;

    public static final int report_list_ll_buttons;

    public static final int report_list_ll_filter;

    public static final int report_list_ll_sytalio_time;

    public static final int report_list_recycler_view;

    public static final int report_list_refresh_layout;

    public static final int report_list_spn_filter;

    public static final int report_list_spn_room;

    public static final int report_list_tv_child_count;

    public static final int report_listing_imv_more = 2131363573;

    public static final int report_listing_imv_profile = 2131363574;

    public static final int report_listing_recycler_view = 2131363575;

    public static final int report_listing_tv_room = 2131363576;

    public static final int report_listing_tv_staff = 2131363577;

    public static final int report_listing_tv_worked_time = 2131363578;

    public static final int report_listing_v_worked_time = 2131363579;

    public static final int reports_rl_toolbar = 2131363580;

    public static final int request_access_btn_submit = 2131363581;

    public static final int request_access_edt_email = 2131363582;

    public static final int request_access_imv_logo = 2131363583;

    public static final int request_access_lb_msg = 2131363584;

    public static final int reset_btn_submit = 2131363585;

    public static final int reset_edt_password = 2131363586;

    public static final int reset_edt_password_cfm = 2131363587;

    public static final int responsive_person_imv_avatar = 2131363588;

    public static final int responsive_person_imv_avatar_new = 2131363589;
    public static final int responsive_person_lb_duty = 2131363590;
    public static final int responsive_person_ll_new = 2131363591;
    public static final int responsive_person_ll_old = 2131363592;
    public static final int responsive_person_tv_name = 2131363593;
    public static final int responsive_person_tv_name_new = 2131363594;
    public static final int responsive_person_tv_uv = 2131363595;
    public static final int responsive_person_tv_uv2 = 2131363596;
    public static final int responsive_person_tv_uv_new = 2131363597;
    public static final int responsive_person_view_sep = 2131363598;
    public static final int responsive_person_view_sep2 = 2131363599;
    public static final int responsive_person_view_sep_new = 2131363600;
    public static final int reveal = 2131363601;
    public static final int reverseSawtooth = 2131363602;
    public static final int right = 2131363603;
    public static final int right_icon = 2131363604;
    public static final int right_side = 2131363605;
    public static final int root = 2131363606;
    public static final int rootView = 2131363607;
    public static final int roster_imv_left;
    public static final int roster_imv_right;
    public static final int roster_ll_week = 2131363610;
    public static final int roster_tab;
    public static final int roster_tv_note;
    public static final int roster_tv_total;
    public static final int roster_viewpager;
    public static final int rounded = 2131363615;
    public static final int row_index_key = 2131363616;
    public static final int same_level = 2131363617;
    public static final int saturday = 2131363618;
    public static final int save_non_transition_alpha = 2131363619;
    public static final int save_overlay_view = 2131363620;
    public static final int sawtooth = 2131363621;
    public static final int scale = 2131363622;
    public static final int schooling_online_recycler_view;
    public static final int schooling_online_refresh_layout;
    public static final int screen = 2131363625;
    public static final int scroll = 2131363626;
    public static final int scrollIndicatorDown = 2131363627;
    public static final int scrollIndicatorUp = 2131363628;
    public static final int scrollView = 2131363629;
    public static final int scrollable = 2131363630;
    public static final int search_badge = 2131363631;
    public static final int search_bar = 2131363632;
    public static final int search_button = 2131363633;
    public static final int search_close_btn = 2131363634;
    public static final int search_edit_frame = 2131363635;
    public static final int search_go_btn = 2131363636;
    public static final int search_mag_icon = 2131363637;
    public static final int search_plate = 2131363638;
    public static final int search_src_text = 2131363639;
    public static final int search_view_btn_close;
    public static final int search_view_edt_search;
    public static final int search_voice_btn = 2131363642;
    public static final int section_add = 2131363643;
    public static final int select_dialog_listview = 2131363644;
    public static final int selected = 2131363645;
    public static final int separator = 2131363646;
    public static final int setting_account_btn_add = 2131363647;
    public static final int setting_account_btn_cancel;
    public static final int setting_account_btn_ok;
    public static final int setting_account_edt_password;
    public static final int setting_account_edt_username;
    public static final int setting_account_tv_add = 2131363652;
    public static final int setting_btn_cheat_sheet;
    public static final int setting_btn_contact;
    public static final int setting_btn_documents;
    public static final int setting_btn_eula;
    public static final int setting_btn_logout;
    public static final int setting_btn_manage_details;
    public static final int setting_btn_newsletter;
    public static final int setting_btn_parent_video;
    public static final int setting_btn_password_reset;
    public static final int setting_btn_pin_mode;
    public static final int setting_btn_pin_reset;
    public static final int setting_btn_policy;
    public static final int setting_btn_public_mode;
    public static final int setting_btn_security;
    public static final int setting_btn_staff;
    public static final int setting_btn_terms;
    public static final int setting_btn_timeline_style;
    public static final int setting_btn_update;
    public static final int setting_btn_website;
    public static final int setting_imv_expand;
    public static final int setting_imv_profile;
    public static final int setting_ll_account;
    public static final int setting_ll_accounts;
    public static final int setting_ll_add;
    public static final int setting_ll_document;
    public static final int setting_ll_language = 2131363678;
    public static final int setting_ll_profile;
    public static final int setting_rl_account;
    public static final int setting_sb_timeline_style;
    public static final int setting_spn_language;
    public static final int setting_sw_pin_mode;
    public static final int setting_sw_public_mode;
    public static final int setting_tv_email;
    public static final int setting_tv_profile;
    public static final int setting_tv_version;
    public static final int setting_view_account;
    public static final int setting_view_cheat_sheet;
    public static final int setting_view_manage_details;
    public static final int setting_view_newsletter;
    public static final int setting_view_pin_mode;
    public static final int setting_view_public_mode;
    public static final int setting_view_reset_pin;
    public static final int setting_view_update;
    public static final int settings_button = 2131363696;
    public static final int shortcut = 2131363697;
    public static final int showCustom = 2131363698;
    public static final int showHome = 2131363699;
    public static final int showTitle = 2131363700;
    public static final int signature_btn_sign_in;
    public static final int signature_edt_add;
    public static final int signature_edt_comment;
    public static final int signature_edt_company;
    public static final int signature_edt_estimate_pickup;
    public static final int signature_edt_medication_name;
    public static final int signature_edt_name;
    public static final int signature_edt_person_name;
    public static final int signature_edt_wwc_number;
    public static final int signature_imv_clear = 2131363710;
    public static final int signature_imv_clear_time;
    public static final int signature_lb_add;
    public static final int signature_lb_comment;
    public static final int signature_lb_company;
    public static final int signature_lb_name;
    public static final int signature_lb_person_name;
    public static final int signature_lb_pickup_time;
    public static final int signature_lb_regular_visitors;
    public static final int signature_lb_wwc_number;
    public static final int signature_pad = 2131363720;
    public static final int signature_rl_pickup_time;
    public static final int signature_spinner_regular_visitors;
    public static final int signature_tv_hint = 2131363723;
    public static final int sin = 2131363724;
    public static final int single = 2131363725;
    public static final int skipCollapsed = 2131363726;
    public static final int slide = 2131363727;
    public static final int smallLabel = 2131363728;
    public static final int snackbar_action = 2131363729;
    public static final int snackbar_text = 2131363730;
    public static final int snap = 2131363731;
    public static final int snapMargins = 2131363732;
    public static final int spacer = 2131363733;
    public static final int spherical_gl_surface_view = 2131363734;
    public static final int spline = 2131363735;
    public static final int split_action_bar = 2131363736;
    public static final int spread = 2131363737;
    public static final int spread_inside = 2131363738;
    public static final int spring_dot = 2131363739;
    public static final int square = 2131363740;
    public static final int src_atop = 2131363741;
    public static final int src_in = 2131363742;
    public static final int src_over = 2131363743;
    public static final int staffDiaryTabLayout;
    public static final int staffDiaryViewPager;
    public static final int staff_check_in_recycler_view = 2131363746;
    public static final int staff_detail_imv = 2131363747;
    public static final int staff_detail_tv_des = 2131363748;
    public static final int staff_detail_tv_name = 2131363749;
    public static final int staff_detail_tv_phone_no = 2131363750;
    public static final int staff_detail_tv_view = 2131363751;
    public static final int staff_diary_add_rv_staff;
    public static final int staff_diary_add_spn_type;
    public static final int staff_diary_add_tv_disclaimer;
    public static final int staff_diary_add_tv_end_time;
    public static final int staff_diary_add_tv_note;
    public static final int staff_diary_add_tv_s = 2131363757;
    public static final int staff_diary_add_tv_staff;
    public static final int staff_diary_add_tv_start_time;
    public static final int staff_diary_add_tv_title;
    public static final int staff_diary_btn_event;
    public static final int staff_diary_rl;
    public static final int staff_diary_rv;
    public static final int staff_meeting_add_imv_picture = 2131363764;
    public static final int staff_meeting_add_imv_staff = 2131363765;
    public static final int staff_meeting_add_lb_minute;
    public static final int staff_meeting_add_lb_next_meeting;
    public static final int staff_meeting_add_lb_staff_agenda;
    public static final int staff_meeting_add_ll_media;
    public static final int staff_meeting_add_note_tv_pic;
    public static final int staff_meeting_add_tv_agenda;
    public static final int staff_meeting_add_tv_date;
    public static final int staff_meeting_add_tv_minute;
    public static final int staff_meeting_add_tv_next_meeting;
    public static final int staff_meeting_add_tv_note;
    public static final int staff_meeting_add_tv_staff;
    public static final int staff_meeting_add_tv_staff_agenda;
    public static final int staff_meeting_add_tv_time;
    public static final int staff_meeting_add_tv_title;
    public static final int staff_meeting_recycler_view;
    public static final int staff_meeting_refresh;
    public static final int staff_meeting_rl_staff;
    public static final int staff_news_recycler_view;
    public static final int staff_news_refresh_view;
    public static final int staff_profile_recycler_view = 2131363785;
    public static final int staff_reflections_recycler_view;
    public static final int staff_reflections_refresh;
    public static final int staff_time_sheets_tab;
    public static final int staff_time_sheets_viewpager;
    public static final int staff_window_btn_back = 2131363790;
    public static final int staff_window_view_pager = 2131363791;
    public static final int standard = 2131363792;
    public static final int start = 2131363793;
    public static final int startHorizontal = 2131363794;
    public static final int startVertical = 2131363795;
    public static final int staticLayout = 2131363796;
    public static final int staticPostLayout = 2131363797;
    public static final int status_bar_latest_event_content = 2131363798;
    public static final int stop = 2131363799;
    public static final int stream_live_status = 2131363800;
    public static final int stretch = 2131363801;
    public static final int submenuarrow = 2131363802;
    public static final int submit_area = 2131363803;
    public static final int sunday = 2131363804;
    public static final int surface_view = 2131363805;
    public static final int tabMode = 2131363806;
    public static final int tag_accessibility_actions = 2131363807;
    public static final int tag_accessibility_clickable_spans = 2131363808;
    public static final int tag_accessibility_heading = 2131363809;
    public static final int tag_accessibility_pane_title = 2131363810;
    public static final int tag_people_imv_down = 2131363811;
    public static final int tag_people_ll_filter;
    public static final int tag_people_recycler_view;
    public static final int tag_people_tv_room;
    public static final int tag_screen_reader_focusable = 2131363815;
    public static final int tag_staff_recycler_view;
    public static final int tag_transition_group = 2131363817;
    public static final int tag_unhandled_key_event_manager = 2131363818;
    public static final int tag_unhandled_key_listeners = 2131363819;
    public static final int tem_upcoming_days_ll_in_out = 2131363820;
    public static final int tem_upcoming_days_tv_in;
    public static final int tem_upcoming_days_tv_out;
    public static final int test_checkbox_android_button_tint = 2131363823;
    public static final int test_checkbox_app_button_tint = 2131363824;
    public static final int test_radiobutton_android_button_tint = 2131363825;
    public static final int test_radiobutton_app_button_tint = 2131363826;
    public static final int text = 2131363827;
    public static final int text2 = 2131363828;
    public static final int textEnd = 2131363829;
    public static final int textSpacerNoButtons = 2131363830;
    public static final int textSpacerNoTitle = 2131363831;
    public static final int textStart = 2131363832;
    public static final int textWatcher = 2131363833;
    public static final int text_input_end_icon = 2131363834;
    public static final int text_input_start_icon = 2131363835;
    public static final int textinput_counter = 2131363836;
    public static final int textinput_error = 2131363837;
    public static final int textinput_helper_text = 2131363838;
    public static final int textinput_placeholder = 2131363839;
    public static final int textinput_prefix_text = 2131363840;
    public static final int textinput_suffix_text = 2131363841;
    public static final int texture_view = 2131363842;
    public static final int textview_tab_badge = 2131363843;
    public static final int textview_tab_title = 2131363844;
    public static final int thursday = 2131363845;
    public static final int time = 2131363846;
    public static final int timePicker = 2131363847;
    public static final int time_header_values = 2131363848;
    public static final int time_picker = 2131363849;
    public static final int time_sheet_option_check_in = 2131363850;
    public static final int title = 2131363851;
    public static final int titleDividerNoCustom = 2131363852;
    public static final int title_template = 2131363853;
    public static final int toggle = 2131363854;
    public static final int toolbar_btn_filter;
    public static final int toolbar_btn_left = 2131363856;
    public static final int toolbar_btn_right;
    public static final int toolbar_btn_video = 2131363858;
    public static final int toolbar_layout = 2131363859;
    public static final int toolbar_ll_left = 2131363860;
    public static final int toolbar_ll_right = 2131363861;
    public static final int toolbar_tv_portfolio;
    public static final int toolbar_txt_title;
    public static final int top = 2131363864;
    public static final int topPanel = 2131363865;
    public static final int touch_outside = 2131363866;
    public static final int transitionToEnd = 2131363867;
    public static final int transitionToStart = 2131363868;
    public static final int transition_current_scene = 2131363869;
    public static final int transition_layout_save = 2131363870;
    public static final int transition_position = 2131363871;
    public static final int transition_scene_layoutid_cache = 2131363872;
    public static final int transition_transform = 2131363873;
    public static final int transparent_cover = 2131363874;
    public static final int triangle = 2131363875;
    public static final int tuesday = 2131363876;
    public static final int tv_bar = 2131363877;
    public static final int tv_percentage = 2131363878;
    public static final int tv_text_title = 2131363879;
    public static final int unchecked = 2131363880;
    public static final int uniform = 2131363881;
    public static final int unlabeled = 2131363882;
    public static final int up = 2131363883;
    public static final int upcoming_days_recycler_view;
    public static final int upcoming_days_refresh_layout;
    public static final int upcoming_days_spn_filter;
    public static final int upload_cb_private = 2131363887;
    public static final int upload_edt_date = 2131363888;
    public static final int upload_edt_end = 2131363889;
    public static final int upload_edt_evaluation = 2131363890;
    public static final int upload_edt_follow_up_date = 2131363891;
    public static final int upload_edt_observation = 2131363892;
    public static final int upload_edt_post_title = 2131363893;
    public static final int upload_edt_start = 2131363894;
    public static final int upload_edt_text = 2131363895;
    public static final int upload_edt_title = 2131363896;
    public static final int upload_edt_where_to_next = 2131363897;
    public static final int upload_imv_7_pillars = 2131363898;
    public static final int upload_imv_boomerang = 2131363899;
    public static final int upload_imv_draft = 2131363900;
    public static final int upload_imv_hash_tag = 2131363901;
    public static final int upload_imv_kbc = 2131363902;
    public static final int upload_imv_picture = 2131363903;
    public static final int upload_imv_portfolio = 2131363904;
    public static final int upload_imv_program = 2131363905;
    public static final int upload_imv_related = 2131363906;
    public static final int upload_imv_staff = 2131363907;
    public static final int upload_imv_tag = 2131363908;
    public static final int upload_imv_tagging = 2131363909;
    public static final int upload_ll_bottom = 2131363910;
    public static final int upload_ll_media = 2131363911;
    public static final int upload_rl_7_pillars = 2131363912;
    public static final int upload_rl_boomerang = 2131363913;
    public static final int upload_rl_hash_tag = 2131363914;
    public static final int upload_rl_kbc = 2131363915;
    public static final int upload_rl_portfolio = 2131363916;
    public static final int upload_rl_program = 2131363917;
    public static final int upload_rl_related = 2131363918;
    public static final int upload_rl_staff = 2131363919;
    public static final int upload_rl_tag = 2131363920;
    public static final int upload_rl_tagging = 2131363921;
    public static final int upload_sv_obs = 2131363922;
    public static final int upload_tv_7_pillars = 2131363923;
    public static final int upload_tv_boomerang = 2131363924;
    public static final int upload_tv_hash_tag = 2131363925;
    public static final int upload_tv_kbc = 2131363926;
    public static final int upload_tv_pic = 2131363927;
    public static final int upload_tv_portfolio = 2131363928;
    public static final int upload_tv_program = 2131363929;
    public static final int upload_tv_related = 2131363930;
    public static final int upload_tv_staff = 2131363931;
    public static final int upload_tv_tag = 2131363932;
    public static final int upload_tv_tagging = 2131363933;
    public static final int upload_view_obs = 2131363934;
    public static final int useLogo = 2131363935;
    public static final int value_dateTime = 2131363936;
    public static final int vertical = 2131363937;
    public static final int video_decoder_gl_surface_view = 2131363938;
    public static final int video_title = 2131363939;
    public static final int view = 2131363940;
    public static final int view_daily_detail_ll_child;
    public static final int view_daily_detail_ll_header = 2131363942;
    public static final int view_daily_detail_ll_info;
    public static final int view_daily_detail_spn_room;
    public static final int view_daily_hsv_header = 2131363945;
    public static final int view_daily_hsv_info = 2131363946;
    public static final int view_daily_sv_child;
    public static final int view_daily_sv_info;
    public static final int view_media_pager;
    public static final int view_message_btn_info;
    public static final int view_message_imv_avatar;
    public static final int view_message_imv_new;
    public static final int view_message_imv_options;
    public static final int view_message_ll_buttons = 2131363954;
    public static final int view_message_ll_comments;
    public static final int view_message_ll_media = 2131363956;
    public static final int view_message_ll_msg;
    public static final int view_message_media;
    public static final int view_message_option_delete = 2131363959;
    public static final int view_message_option_edit = 2131363960;
    public static final int view_message_rl_user = 2131363961;
    public static final int view_message_tv_comment;
    public static final int view_message_tv_likes;
    public static final int view_message_tv_read;
    public static final int view_message_tv_tag;
    public static final int view_message_txt_time;
    public static final int view_message_txt_username;
    public static final int view_message_v_empty;
    public static final int view_message_v_empty1;
    public static final int view_message_v_tablet;
    public static final int view_offset_helper = 2131363971;
    public static final int view_pager_indicator;
    public static final int view_post_btn_info;
    public static final int view_post_imv_announcer;
    public static final int view_post_imv_avatar;
    public static final int view_post_imv_draft;
    public static final int view_post_imv_options;
    public static final int view_post_imv_pinned;
    public static final int view_post_imv_private;
    public static final int view_post_lb_title;
    public static final int view_post_ll_labels = 2131363981;
    public static final int view_post_ll_media = 2131363982;
    public static final int view_post_ll_media_pager;
    public static final int view_post_ll_media_thumb;
    public static final int view_post_ll_poll;
    public static final int view_post_ll_poll_other = 2131363986;
    public static final int view_post_ll_post;
    public static final int view_post_ll_title = 2131363988;
    public static final int view_post_ll_user = 2131363989;
    public static final int view_post_poll_edt_other;
    public static final int view_post_poll_rb_other;
    public static final int view_post_poll_tv_result;
    public static final int view_post_rg_poll;
    public static final int view_post_tv_comment;
    public static final int view_post_tv_likes;
    public static final int view_post_tv_portfolio;
    public static final int view_post_tv_req;
    public static final int view_post_tv_staff_only;
    public static final int view_post_tv_tag;
    public static final int view_post_txt_time;
    public static final int view_post_txt_username;
    public static final int view_post_v_comment = 2131364002;
    public static final int view_post_v_empty;
    public static final int visible = 2131364004;
    public static final int visible_removing_fragment_view_tag = 2131364005;
    public static final int wait_list_step_1_btn_next;
    public static final int wait_list_step_1_edt_email;
    public static final int wait_list_step_1_edt_first_name;
    public static final int wait_list_step_1_edt_phone;
    public static final int wait_list_step_1_edt_sur_name;
    public static final int wait_list_step_1_spn_relationship;
    public static final int wait_list_step_1_tool_bar = 2131364012;
    public static final int wait_list_step_2_btn_add;
    public static final int wait_list_step_2_btn_next = 2131364014;
    public static final int wait_list_step_2_cb_day_fri_1;
    public static final int wait_list_step_2_cb_day_fri_2;
    public static final int wait_list_step_2_cb_day_mon_1;
    public static final int wait_list_step_2_cb_day_mon_2;
    public static final int wait_list_step_2_cb_day_thu_1;
    public static final int wait_list_step_2_cb_day_thu_2;
    public static final int wait_list_step_2_cb_day_tue_1;
    public static final int wait_list_step_2_cb_day_tue_2;
    public static final int wait_list_step_2_cb_day_wed_1;
    public static final int wait_list_step_2_cb_day_wed_2;
    public static final int wait_list_step_2_edt_first_name_1;
    public static final int wait_list_step_2_edt_first_name_2;
    public static final int wait_list_step_2_edt_sur_name_1;
    public static final int wait_list_step_2_edt_sur_name_2;
    public static final int wait_list_step_2_ll_child_2;
    public static final int wait_list_step_2_spn_age_1;
    public static final int wait_list_step_2_spn_age_2;
    public static final int wait_list_step_2_spn_gender_1;
    public static final int wait_list_step_2_spn_gender_2;
    public static final int wait_list_step_2_tool_bar = 2131364034;
    public static final int wait_list_step_3_btn_next;
    public static final int wait_list_step_3_edt_comment;
    public static final int wait_list_step_3_tool_bar = 2131364037;
    public static final int web_view_wv = 2131364038;
    public static final int website_recycler_view = 2131364039;
    public static final int wednesday = 2131364040;
    public static final int week = 2131364041;
    public static final int when_playing = 2131364042;
    public static final int wide = 2131364043;
    public static final int withText = 2131364044;
    public static final int withinBounds = 2131364045;
    public static final int worm_dot = 2131364046;
    public static final int wrap = 2131364047;
    public static final int wrap_content = 2131364048;
    public static final int yearPicker = 2131364049;
    public static final int year_element_container = 2131364050;
    public static final int year_textView = 2131364051;
    public static final int youtube_button = 2131364052;
    public static final int youtube_player_seekbar = 2131364053;
    public static final int zero_corner_chip = 2131364054;
    public static final int zoom = 2131364055;


    static {
        add_comment_btn_send = 2131361863;
        add_comment_edt_message = 2131361864;
        add_market_item_imv_price = 2131361865;
        add_market_item_lb_status = 2131361866;
        add_market_item_spn_category = 2131361867;
        add_market_item_spn_status = 2131361868;
        add_market_item_tv_des = 2131361869;
        add_market_item_tv_price = 2131361870;
        add_market_item_tv_title = 2131361871;
        add_message_edt_text = 2131361872;
        add_message_ll_media = 2131361876;
        add_message_rl_tag = 2131361877;
        add_message_tv_pic = 2131361878;
        add_message_tv_tag = 2131361879;
        add_private_note_edt_text = 2131361880;
        add_private_note_ll_media = 2131361882;
        add_private_note_tv_pic = 2131361883;
        attendance_btn_submit = 2131361897;
        attendance_cb_medication = 2131361898;
        attendance_cb_sunscreen = 2131361899;
        attendance_edt_code = 2131361900;
        attendance_lb_medication_applied = 2131361901;
        attendance_ll_medication = 2131361905;
        attendance_ll_sunscreen = 2131361906;
        attendance_mode_recycler_home = 2131361907;
        attendance_report_view = 2131361908;
        attendance_rl = 2131361909;
        attendance_rl_pin = 2131361910;
        attendance_rl_title = 2131361911;
        attendance_rv_medication_applied = 2131361912;
        attendance_scroll_view = 2131361913;
        attendance_signature_view = 2131361914;
        audio_btn_take = 2131361915;
        audio_tv_timer = 2131361916;
        audio_visualizer = 2131361917;
        bar_chart = 2131361922;
        bottle_receipt_cb_checked = 2131361930;
        bottle_receipt_cb_visual_check = 2131361931;
        bottle_receipt_edt_child_name = 2131361932;
        bottle_receipt_edt_fridge_time = 2131361933;
        bottle_receipt_edt_milk_type = 2131361934;
        bottle_receipt_imv_select_child = 2131361935;
        bottle_receipt_sp_delivered = 2131361936;
        bottle_receipt_tv_fridge_time = 2131361937;
        bottle_receipt_tv_name = 2131361938;
        btnUpdateProgramEvaluation = 2131361952;
        btnUpdateProgramReflection = 2131361953;
        buy_swap_sell_recycler_view = 2131361958;
        buy_swap_sell_swipe = 2131361959;
        calendarView = 2131361960;
        calendar_calendar_view = 2131361961;
        calendar_recycler_view = 2131361963;
        calendar_tv_events = 2131361964;
        casual_booking_btn_submit = 2131361987;
        casual_booking_cb_point = 2131361988;
        casual_booking_imv_left = 2131361989;
        casual_booking_imv_right = 2131361990;
        casual_booking_ll_button = 2131361991;
        casual_booking_ll_days = 2131361992;
        casual_booking_tv_term = 2131361993;
        casual_booking_week_pager = 2131361994;
        casual_week_tv = 2131361996;
        centre_check_in_btn_rp_sign_in = 2131362003;
        centre_check_in_cb_agreement = 2131362005;
        centre_check_in_sv = 2131362008;
        check_detail_imv_add = 2131362013;
        child_attendance_tv_note = 2131362024;
        child_collage_btn_save = 2131362025;
        child_detail_btn_edit = 2131362027;
        child_detail_imv_afternoon_tea = 2131362029;
        child_detail_imv_breakfast = 2131362030;
        child_detail_imv_dinner = 2131362031;
        child_detail_imv_emergence = 2131362032;
        child_detail_imv_late_snake = 2131362034;
        child_detail_imv_left = 2131362035;
        child_detail_imv_lunch1 = 2131362036;
        child_detail_imv_lunch2 = 2131362037;
        child_detail_imv_more = 2131362038;
        child_detail_imv_morning_tea = 2131362039;
        child_detail_imv_no_post = 2131362040;
        child_detail_imv_not_attend_sign = 2131362041;
        child_detail_imv_profile = 2131362042;
        child_detail_imv_right = 2131362043;
        child_detail_imv_social = 2131362044;
        child_detail_imv_sun_am = 2131362045;
        child_detail_imv_sun_pm = 2131362046;
        child_detail_lb_lunch1 = 2131362051;
        child_detail_ll_afternoon_tea = 2131362055;
        child_detail_ll_allergy = 2131362056;
        child_detail_ll_attendances = 2131362057;
        child_detail_ll_bottle = 2131362058;
        child_detail_ll_bottles = 2131362059;
        child_detail_ll_bottles_list = 2131362060;
        child_detail_ll_breakfast = 2131362061;
        child_detail_ll_daily = 2131362062;
        child_detail_ll_dinner = 2131362063;
        child_detail_ll_insect = 2131362065;
        child_detail_ll_late_snake = 2131362066;
        child_detail_ll_lunch2 = 2131362067;
        child_detail_ll_medication = 2131362068;
        child_detail_ll_menu = 2131362069;
        child_detail_ll_milk = 2131362070;
        child_detail_ll_morning_tea = 2131362071;
        child_detail_ll_sytalio = 2131362072;
        child_detail_ll_sytalio_list = 2131362073;
        child_detail_ll_not_attend = 2131362074;
        child_detail_ll_note = 2131362075;
        child_detail_ll_note_list = 2131362076;
        child_detail_ll_severe = 2131362077;
        child_detail_ll_sign_in = 2131362078;
        child_detail_ll_sign_out = 2131362079;
        child_detail_ll_sleep = 2131362080;
        child_detail_ll_sleep_list = 2131362081;
        child_detail_ll_sun_am = 2131362082;
        child_detail_ll_sun_pm = 2131362083;
        child_detail_ll_sunscreen = 2131362084;
        child_detail_ll_sunscreen_list = 2131362085;
        child_detail_ll_water = 2131362086;
        child_detail_media_menu = 2131362087;
        child_detail_progress = 2131362091;
        child_detail_refresh_layout = 2131362092;
        child_detail_tv_afternoon_note = 2131362093;
        child_detail_tv_afternoon_tea = 2131362094;
        child_detail_tv_allergy = 2131362095;
        child_detail_tv_bottle_note = 2131362096;
        child_detail_tv_bottle_value = 2131362097;
        child_detail_tv_breakfast = 2131362098;
        child_detail_tv_breakfast_note = 2131362099;
        child_detail_tv_dinner = 2131362100;
        child_detail_tv_dinner_note = 2131362101;
        child_detail_tv_dob = 2131362102;
        child_detail_tv_emergence = 2131362103;
        child_detail_tv_handover = 2131362104;
        child_detail_tv_late_note = 2131362105;
        child_detail_tv_late_snake = 2131362106;
        child_detail_tv_lunch1_note = 2131362107;
        child_detail_tv_lunch2_note = 2131362108;
        child_detail_tv_lunch_1 = 2131362109;
        child_detail_tv_lunch_2 = 2131362110;
        child_detail_tv_menu = 2131362111;
        child_detail_tv_milk_value = 2131362112;
        child_detail_tv_morning_note = 2131362113;
        child_detail_tv_morning_tea = 2131362114;
        child_detail_tv_not_attend = 2131362115;
        child_detail_tv_severe = 2131362116;
        child_detail_tv_sign_in_value = 2131362117;
        child_detail_tv_sign_out_value = 2131362118;
        child_detail_tv_title_attendance = 2131362119;
        child_detail_tv_title_handover = 2131362121;
        child_detail_tv_water_value = 2131362122;
        child_detail_viewpager = 2131362123;
        child_filter_pop_btn_ok = 2131362126;
        child_filter_pop_cb_fri = 2131362127;
        child_filter_pop_cb_mon = 2131362128;
        child_filter_pop_cb_thu = 2131362129;
        child_filter_pop_cb_tue = 2131362130;
        child_filter_pop_cb_wed = 2131362131;
        child_filter_pop_ll_rooms = 2131362132;
        child_goal_imv_left = 2131362133;
        child_goal_imv_right = 2131362134;
        child_goal_ll_comment = 2131362135;
        child_goal_ll_goal1 = 2131362136;
        child_goal_ll_goal10 = 2131362137;
        child_goal_ll_goal2 = 2131362138;
        child_goal_ll_goal3 = 2131362139;
        child_goal_ll_goal4 = 2131362140;
        child_goal_ll_goal5 = 2131362141;
        child_goal_ll_goal6 = 2131362142;
        child_goal_ll_goal7 = 2131362143;
        child_goal_ll_goal8 = 2131362144;
        child_goal_ll_goal9 = 2131362145;
        child_goal_tv_comment = 2131362146;
        child_goal_tv_end_date = 2131362147;
        child_goal_tv_goal1 = 2131362148;
        child_goal_tv_goal10 = 2131362149;
        child_goal_tv_goal2 = 2131362150;
        child_goal_tv_goal3 = 2131362151;
        child_goal_tv_goal4 = 2131362152;
        child_goal_tv_goal5 = 2131362153;
        child_goal_tv_goal6 = 2131362154;
        child_goal_tv_goal7 = 2131362155;
        child_goal_tv_goal8 = 2131362156;
        child_goal_tv_goal9 = 2131362157;
        child_goal_tv_start_date = 2131362158;
        child_goal_view_pager = 2131362159;
        collage_recycler_view = 2131362170;
        collage_refresh_layout = 2131362171;
        date_next_prev_imv_left = 2131362202;
        date_next_prev_imv_right = 2131362203;
        date_next_prev_tv_week = 2131362205;
        details_btn_send = 2131362224;
        details_edt_message = 2131362225;
        details_ll_input = 2131362227;
        details_ll_media = 2131362228;
        details_post_view = 2131362229;
        details_recycler_view = 2131362230;
        details_tv_pic = 2131362231;
        dialog_attendance_btn_cancel = 2131362234;
        dialog_attendance_btn_ok = 2131362235;
        dialog_attendance_pin_edt = 2131362236;
        dialog_attendance_recycler_view = 2131362237;
        dialog_attendance_view_rp = 2131362238;
        dialog_change_room_btn_cancel = 2131362240;
        dialog_change_room_btn_update = 2131362241;
        dialog_change_room_recycler_view = 2131362242;
        dialog_child_note_btn_ok = 2131362243;
        dialog_child_note_edt = 2131362244;
        dialog_child_note_lb_title = 2131362245;
        dialog_diary_complete_btn_submit = 2131362246;
        dialog_diary_complete_cb = 2131362247;
        dialog_diary_complete_edt_comment = 2131362248;
        dialog_image_options_tv_camera = 2131362250;
        dialog_image_options_tv_gallery = 2131362251;
        dialog_lb_title = 2131362252;
        dialog_likes_btn_ok = 2131362253;
        dialog_likes_lb_title = 2131362254;
        dialog_likes_recycler_view = 2131362255;
        dialog_meeting_attendance_btn_ok = 2131362256;
        dialog_meeting_attendance_rv = 2131362257;
        dialog_non_attendance_btn_ok = 2131362261;
        dialog_non_attendance_edt_comment = 2131362262;
        dialog_non_attendance_lb_title = 2131362263;
        dialog_non_attendance_signature_view = 2131362264;
        dialog_notes_btn_ok = 2131362265;
        dialog_notes_recycler_view = 2131362266;
        dialog_reflection_staffs_btn_cancel = 2131362268;
        dialog_reflection_staffs_btn_ok = 2131362269;
        dialog_roster_leave_btn_ok = 2131362270;
        dialog_roster_leave_lb_title = 2131362271;
        dialog_roster_leave_recycler_view = 2131362272;
        dialog_roster_medication_btn_ok = 2131362273;
        dialog_roster_medication_imv_anaphylaxis = 2131362274;
        dialog_roster_medication_imv_asthma = 2131362275;
        dialog_roster_medication_imv_first_aid = 2131362276;
        dialog_rv_reflection_staffs = 2131362284;
        diary_tab_imv = 2131362290;
        diary_tab_tv_badge = 2131362291;
        diary_tab_tv_text = 2131362292;
        document_detail_btn_open_browser = 2131362300;
        document_detail_btn_print = 2131362301;
        document_detail_wv = 2131362302;
        document_question_edt_note = 2131362303;
        document_question_imv_logo = 2131362304;
        document_question_ll_quests = 2131362305;
        drawer_layout = 2131362320;
        employee_details_edt_address = 2131362333;
        employee_details_edt_bank_account = 2131362334;
        employee_details_edt_bsb = 2131362335;
        employee_details_edt_dob = 2131362336;
        employee_details_edt_email = 2131362337;
        employee_details_edt_emer_contact = 2131362338;
        employee_details_edt_emer_number = 2131362339;
        employee_details_edt_first_name = 2131362340;
        employee_details_edt_next_kin = 2131362341;
        employee_details_edt_postcode = 2131362342;
        employee_details_edt_state = 2131362343;
        employee_details_edt_suburb = 2131362344;
        employee_details_edt_sur_name = 2131362345;
        employee_details_edt_tfn = 2131362346;
        excursion_btn_submit = 2131362373;
        excursion_edt_child_name = 2131362374;
        excursion_edt_emergency_name = 2131362375;
        excursion_edt_emergency_phone = 2131362376;
        excursion_edt_emergency_rel = 2131362377;
        excursion_edt_parent_name = 2131362378;
        excursion_edt_parent_phone = 2131362379;
        excursion_imv_logo = 2131362380;
        excursion_imv_sign = 2131362381;
        excursion_lb_media = 2131362382;
        excursion_media_view = 2131362384;
        excursion_signature_view_parent = 2131362385;
        excursion_tv_cost = 2131362386;
        excursion_tv_date = 2131362387;
        excursion_tv_description = 2131362388;
        excursion_tv_emergency_title = 2131362389;
        excursion_tv_risk_plan = 2131362390;
        excursion_tv_title = 2131362391;
        fl_responsive_person = 2131362436;
        fl_responsive_person_2 = 2131362437;
        fm_roster_recycler_view = 2131362442;
        fm_roster_tv_empty = 2131362443;
        fm_staff_time_sheets_bar = 2131362444;
        fm_staff_time_sheets_rv = 2131362445;
        fm_staff_time_sheets_srl = 2131362446;
        form_builder_rv = 2131362451;
        form_details_btn_sign_in = 2131362452;
        form_details_ln = 2131362453;
        fr_pin_ll_centre = 2131362454;
        fr_pin_ll_options = 2131362455;
        fr_pin_ll_room = 2131362456;
        fr_pin_ll_rp = 2131362457;
        hazard_btn_submit = 2131362493;
        hazard_detail_lb_date = 2131362494;
        hazard_detail_lb_log_date = 2131362495;
        hazard_detail_lb_media = 2131362496;
        hazard_detail_lb_priority = 2131362497;
        hazard_detail_lb_progress_notes = 2131362498;
        hazard_detail_lb_solution = 2131362499;
        hazard_detail_mv_media = 2131362500;
        hazard_detail_tv_date = 2131362501;
        hazard_detail_tv_description = 2131362502;
        hazard_detail_tv_log_date = 2131362503;
        hazard_detail_tv_priority = 2131362504;
        hazard_detail_tv_progress_notes = 2131362505;
        hazard_detail_tv_solution = 2131362506;
        hazard_detail_tv_title = 2131362507;
        hazard_log_add_edt_comment = 2131362508;
        hazard_log_add_edt_date = 2131362509;
        hazard_log_add_edt_issue = 2131362510;
        hazard_log_add_edt_solution = 2131362511;
        hazard_log_add_rl_media = 2131362519;
        hazard_log_add_spn_priority = 2131362520;
        hazard_log_add_tv_media = 2131362521;
        hazard_log_btn_log_out = 2131362522;
        hazard_log_recycler_view = 2131362523;
        hazard_log_refresh = 2131362524;
        hazard_rb_status_in_progress = 2131362525;
        hazard_rb_status_open = 2131362526;
        hazard_rb_status_resolve = 2131362527;
        hazard_rg_status = 2131362528;
        imv_logo = 2131362561;
        incident_list_rv = 2131362562;
        incident_list_srl = 2131362563;
        incident_list_status_spn = 2131362564;
        injury_cb_draft = 2131362566;
        injury_check_box = 2131362567;
        injury_detail_parental_note = 2131362587;
        injury_detail_tv_expiry = 2131362595;
        injury_detail_tv_expiry_value = 2131362596;
        injury_detail_tv_incident_date = 2131362599;
        injury_detail_tv_incident_loc = 2131362600;
        injury_detail_tv_location = 2131362604;
        injury_detail_tv_name = 2131362605;
        injury_report_cb_action_medical = 2131362617;
        injury_report_cb_action_service = 2131362618;
        injury_report_check_list_ll = 2131362619;
        injury_report_edt_action_detail = 2131362620;
        injury_report_edt_action_medical_details = 2131362621;
        injury_report_edt_action_medical_step = 2131362622;
        injury_report_edt_additional_note = 2131362623;
        injury_report_edt_incident_activity = 2131362624;
        injury_report_edt_incident_cause = 2131362625;
        injury_report_edt_incident_date = 2131362626;
        injury_report_edt_incident_loc = 2131362627;
        injury_report_edt_incident_missing = 2131362628;
        injury_report_edt_incident_removed = 2131362629;
        injury_report_edt_incident_surrounding = 2131362630;
        injury_report_edt_nature_other = 2131362631;
        injury_report_edt_noti_director = 2131362632;
        injury_report_edt_noti_director_date = 2131362633;
        injury_report_edt_noti_other = 2131362634;
        injury_report_edt_noti_other_date = 2131362635;
        injury_report_edt_noti_parent = 2131362636;
        injury_report_edt_noti_parent_date = 2131362637;
        injury_report_edt_noti_regulatory = 2131362638;
        injury_report_edt_noti_regulatory_date = 2131362639;
        injury_report_edt_rp = 2131362640;
        injury_report_edt_witness_name = 2131362641;
        injury_report_rl_media = 2131362644;
        injury_report_rl_tag = 2131362645;
        injury_report_rp_sign = 2131362646;
        injury_report_staff_sign = 2131362647;
        injury_report_tv_media = 2131362650;
        injury_report_tv_tag = 2131362651;
        injury_report_witness_sign = 2131362652;
        injury_sv_input = 2131362653;
        invite_members_edt_email = 2131362655;
        invite_members_edt_first_name = 2131362656;
        invite_members_edt_surname = 2131362657;
        invite_members_spn_access = 2131362658;
        invite_members_spn_relationship = 2131362659;
        item_add_sell_item_rv_media = 2131362666;
        item_attendance_btn_change_room = 2131362667;
        item_attendance_btn_new_entry = 2131362668;
        item_attendance_btn_not_att = 2131362669;
        item_attendance_cb_select = 2131362670;
        item_attendance_imv_avatar = 2131362671;
        item_attendance_report_ll = 2131362677;
        item_attendance_tv_actions = 2131362678;
        item_attendance_tv_name = 2131362679;
        item_attendance_v_indicator = 2131362680;
        item_bottle_detail_btn_delete = 2131362681;
        item_buy_swap_sell_btn_add = 2131362682;
        item_buy_swap_sell_btn_delete = 2131362683;
        item_buy_swap_sell_btn_edit = 2131362684;
        // The thumb-media group has a base name plus _1, _2 and _3, and those four are
        // consecutive: btn_add is 2131363033 and btn_add_3 is 2131363036. Each kind therefore
        // takes four ids, so the same suffix on the next kind is 4 further on: btn_add_1 is
        // 2131363034 and btn_play_1 is 2131363038. That stride of 4 holds only while every kind in
        // the group keeps exactly four members.
        // Header names alternate with their _no partners: header_fri is 2131363081, header_fri_no
        // 2131363082 and header_mon 2131363083. The days again run in alphabetical order, so
        // stepping by 2 from header_fri visits Fri, Mon, Thu, Tue, Wed.
        // The imv_ and tv_ weekday rows each hold five consecutive ids in the same alphabetical
        // day order. item_view_attendance_imv_fri is 2131363091 and item_view_attendance_tv_fri is
        // 2131363096, 5 apart.
        layout_ll_date = 2131363133;
        login_imv_logo = 2131363157;
        main_bottom_btn_calendar = 2131363159;
        main_bottom_btn_center = 2131363160;
        main_bottom_btn_clock = 2131363161;
        main_bottom_btn_home = 2131363162;
        main_bottom_btn_setting = 2131363163;
        main_bottom_tv_unread_notification = 2131363164;
        main_btn_center = 2131363165;
        main_ll_bottom = 2131363167;
        main_ll_center = 2131363168;
        main_rl_popup = 2131363171;
        market_comment_tv_cmt = 2131363173;
        market_comment_tv_time = 2131363174;
        market_comment_tv_username = 2131363175;
        market_detail_btn_send = 2131363176;
        market_detail_edt_message = 2131363177;
        market_detail_imv = 2131363178;
        market_detail_refresh_layout = 2131363180;
        market_detail_scroll_view = 2131363181;
        market_detail_tv_description = 2131363182;
        market_detail_tv_price = 2131363183;
        market_detail_tv_title = 2131363184;
        market_detail_tv_viewed = 2131363185;
        media_view_pager = 2131363224;
        media_view_thumb = 2131363225;
        medication_admin_detail_lb_dosage = 2131363226;
        medication_admin_detail_lb_staff = 2131363228;
        medication_admin_detail_lb_tobe = 2131363229;
        medication_admin_detail_lb_witness = 2131363230;
        medication_admin_detail_ll_comments = 2131363231;
        medication_admin_detail_sep = 2131363232;
        medication_admin_detail_tv_comments = 2131363233;
        medication_admin_detail_tv_dosage = 2131363234;
        medication_admin_detail_tv_method = 2131363235;
        medication_admin_detail_tv_tobe = 2131363236;
        medication_admin_imv_staff_sign = 2131363237;
        medication_admin_imv_witness_sign = 2131363238;
        medication_admin_tv_staff_name = 2131363239;
        medication_admin_tv_witness_name = 2131363240;
        medication_btn_add = 2131363241;
        medication_btn_remove = 2131363242;
        medication_cb_recurring = 2131363243;
        medication_detail_imv_left = 2131363244;
        medication_detail_imv_parent_sign = 2131363245;
        medication_detail_imv_right = 2131363246;
        medication_detail_ll_administered = 2131363247;
        medication_detail_ll_administered_input = 2131363248;
        medication_detail_ll_completing = 2131363249;
        medication_detail_ll_media = 2131363250;
        medication_detail_ll_staff_admin = 2131363251;
        medication_detail_media = 2131363252;
        medication_detail_sv_parent = 2131363253;
        medication_detail_tv_empty = 2131363254;
        medication_detail_tv_parent_name = 2131363255;
        medication_detail_viewpager = 2131363256;
        medication_details_edt_dosage_administered = 2131363257;
        medication_details_edt_method = 2131363258;
        medication_details_edt_tobe_administered = 2131363259;
        medication_details_edt_witness_name = 2131363260;
        medication_details_sv_staff = 2131363261;
        medication_details_sv_witness = 2131363262;
        medication_edt_dosage_administered = 2131363263;
        medication_edt_expiry = 2131363264;
        medication_edt_last_administered = 2131363265;
        medication_edt_method = 2131363266;
        medication_edt_name = 2131363267;
        medication_edt_reason = 2131363268;
        medication_edt_recurring = 2131363269;
        medication_edt_tobe_administered = 2131363270;
        medication_form_sv = 2131363271;
        medication_ll_admin = 2131363273;
        medication_ll_signature = 2131363274;
        medication_rl_media = 2131363275;
        medication_sv_parent = 2131363276;
        medication_tv_media = 2131363277;
        meeting_detail_btn_submit = 2131363279;
        meeting_detail_imv_medias = 2131363280;
        meeting_detail_lb_medias = 2131363281;
        meeting_detail_lb_minutes = 2131363282;
        meeting_detail_lb_next_meeting = 2131363283;
        meeting_detail_lb_staff_agenda = 2131363284;
        meeting_detail_lb_staffs = 2131363285;
        meeting_detail_rb_apologies = 2131363286;
        meeting_detail_rb_attending = 2131363287;
        meeting_detail_rv_staff_agenda = 2131363288;
        meeting_detail_rv_staffs = 2131363289;
        meeting_detail_tv_agenda = 2131363290;
        meeting_detail_tv_apology = 2131363291;
        meeting_detail_tv_attendance = 2131363292;
        meeting_detail_tv_minutes = 2131363293;
        meeting_detail_tv_next_meeting = 2131363294;
        meeting_detail_tv_note = 2131363295;
        meeting_detail_tv_staff = 2131363296;
        meeting_detail_tv_time = 2131363297;
        meeting_detail_tv_title = 2131363298;
        menu_btn_collapse = 2131363299;
        menu_recycler_view = 2131363303;
        menu_refresh_layout = 2131363304;
        menu_search_view = 2131363306;
        menu_stats_lb_across_the_service = 2131363307;
        menu_stats_tv_child = 2131363311;
        menu_stats_tv_staff = 2131363312;
        menu_stats_tv_staff_req = 2131363313;
        menu_tv_parent_name = 2131363315;
        menu_v_top_staff = 2131363317;
        message_list_ll_messages = 2131363319;
        message_list_nested_scroll = 2131363320;
        message_list_rl = 2131363321;
        message_list_search_view = 2131363322;
        not_attendance_edt_comment = 2131363384;
        not_attendance_ll_date = 2131363385;
        not_attendance_signature_view = 2131363386;
        not_attendance_spn_child = 2131363387;
        not_attendance_spn_room = 2131363388;
        not_attendance_tv_date = 2131363389;
        notifications_btn_add = 2131363395;
        notifications_recycler_view = 2131363396;
        notifications_refresh_layout = 2131363397;
        parent_details_edt_address = 2131363417;
        parent_details_edt_crn = 2131363418;
        parent_details_edt_dob = 2131363419;
        parent_details_edt_email = 2131363420;
        parent_details_edt_home_phone = 2131363421;
        parent_details_edt_phone = 2131363422;
        parent_details_edt_postcode = 2131363423;
        parent_details_edt_state = 2131363424;
        parent_details_edt_suburb = 2131363425;
        parent_details_edt_work_phone = 2131363426;
        parent_details_imv_photo = 2131363427;
        parent_news_recycler_view = 2131363429;
        parent_news_refresh_view = 2131363430;
        pdf_view_btn_open_browser = 2131363435;
        pdf_view_wv = 2131363436;
        pin_btn_submit = 2131363440;
        pin_edt_code = 2131363441;
        post_cmt_imv_avatar = 2131363446;
        post_cmt_imv_like = 2131363447;
        post_cmt_media_view = 2131363448;
        post_cmt_tv_like = 2131363449;
        post_cmt_txt_post = 2131363450;
        post_cmt_txt_time = 2131363451;
        post_cmt_txt_username = 2131363452;
        post_detail_imv_left = 2131363453;
        post_detail_imv_right = 2131363454;
        post_detail_refresh = 2131363455;
        private_note_recycler_view = 2131363463;
        private_note_refresh = 2131363464;
        program_detail_ll_avatars = 2131363465;
        program_detail_rl = 2131363466;
        program_detail_rv = 2131363467;
        program_detail_tv_goal = 2131363468;
        program_detail_tv_room = 2131363469;
        program_detail_tv_staff = 2131363470;
        program_detail_tv_summary = 2131363471;
        program_detail_tv_week_commencing = 2131363472;
        program_detail_wv = 2131363473;
        qip_btn_upload = 2131363483;
        qip_lb_centre_name = 2131363485;
        qip_lb_children_grouped = 2131363486;
        qip_lb_information_service = 2131363487;
        qip_lb_last_updated = 2131363488;
        qip_lb_num_of_s = 2131363489;
        qip_lb_qa_strength = 2131363490;
        qip_lb_qa_title = 2131363491;
        qip_lb_responsible_person = 2131363492;
        qip_lb_service_statement = 2131363493;
        qip_ll_media = 2131363494;
        qip_ll_qa_detail = 2131363496;
        qip_ll_root = 2131363497;
        qip_ll_theme_list = 2131363498;
        qip_rc_media = 2131363499;
        qip_rl_qa_media = 2131363500;
        qip_scroll_view = 2131363501;
        qip_tv_qa_media = 2131363502;
        qip_wv = 2131363503;
        re_enrolment_btn_submit = 2131363507;
        re_enrolment_cb_do_not_require = 2131363508;
        re_enrolment_cb_fri = 2131363509;
        re_enrolment_cb_mon = 2131363510;
        re_enrolment_cb_new_sibling = 2131363511;
        re_enrolment_cb_require = 2131363512;
        re_enrolment_cb_return = 2131363513;
        re_enrolment_cb_thu = 2131363514;
        re_enrolment_cb_tue = 2131363515;
        re_enrolment_cb_wed = 2131363516;
        re_enrolment_edt_dob = 2131363517;
        re_enrolment_edt_first_name = 2131363518;
        re_enrolment_edt_last_day = 2131363519;
        re_enrolment_edt_note = 2131363520;
        re_enrolment_edt_reason = 2131363521;
        re_enrolment_edt_sur_name = 2131363522;
        re_enrolment_imv_last_day_clear = 2131363523;
        re_enrolment_imv_logo = 2131363524;
        re_enrolment_imv_select_child = 2131363525;
        re_enrolment_lb_intro = 2131363527;
        re_enrolment_lb_session = 2131363530;
        re_enrolment_ll_day_require = 2131363531;
        re_enrolment_ll_session = 2131363532;
        re_enrolment_spn_year = 2131363533;
        re_enrolment_tv_in_what_year = 2131363534;
        reflectionEdtNote = 2131363538;
        reflectionEdtReflection = 2131363539;
        reflectionEdtTitle = 2131363540;
        reflectionRlMedia = 2131363542;
        reflectionRvMembers = 2131363543;
        reflectionSpnType = 2131363544;
        reflectionTvMedia = 2131363545;
        reflection_detail_lb_feedback = 2131363546;
        reflection_detail_lb_media = 2131363547;
        reflection_detail_lb_member = 2131363548;
        reflection_detail_mv_media = 2131363549;
        reflection_detail_rv_member = 2131363550;
        reflection_detail_tv_date = 2131363551;
        reflection_detail_tv_feedback = 2131363552;
        reflection_detail_tv_reflection = 2131363553;
        reflection_detail_tv_title = 2131363554;
        reflection_detail_tv_type = 2131363555;
        related_posts_recycler_view = 2131363556;
        report_details_recycler_view = 2131363557;
        report_list_btn_cancel = 2131363558;
        report_list_btn_sytalio_time = 2131363560;
        report_list_btn_ok = 2131363561;
        report_list_edt_sytalio = 2131363563;
        report_list_ll_buttons = 2131363565;
        report_list_ll_filter = 2131363566;
        report_list_ll_sytalio_time = 2131363567;
        report_list_recycler_view = 2131363568;
        report_list_refresh_layout = 2131363569;
        report_list_spn_filter = 2131363570;
        report_list_spn_room = 2131363571;
        report_list_tv_child_count = 2131363572;
        roster_imv_left = 2131363608;
        roster_imv_right = 2131363609;
        roster_tab = 2131363611;
        roster_tv_note = 2131363612;
        roster_tv_total = 2131363613;
        roster_viewpager = 2131363614;
        schooling_online_recycler_view = 2131363623;
        schooling_online_refresh_layout = 2131363624;
        search_view_btn_close = 2131363640;
        search_view_edt_search = 2131363641;
        setting_account_btn_cancel = 2131363648;
        setting_account_btn_ok = 2131363649;
        setting_account_edt_password = 2131363650;
        setting_account_edt_username = 2131363651;
        setting_btn_cheat_sheet = 2131363653;
        setting_btn_contact = 2131363654;
        setting_btn_documents = 2131363655;
        setting_btn_eula = 2131363656;
        setting_btn_logout = 2131363657;
        setting_btn_manage_details = 2131363658;
        setting_btn_newsletter = 2131363659;
        setting_btn_parent_video = 2131363660;
        setting_btn_password_reset = 2131363661;
        setting_btn_pin_mode = 2131363662;
        setting_btn_pin_reset = 2131363663;
        setting_btn_policy = 2131363664;
        setting_btn_public_mode = 2131363665;
        setting_btn_security = 2131363666;
        setting_btn_staff = 2131363667;
        setting_btn_terms = 2131363668;
        setting_btn_timeline_style = 2131363669;
        setting_btn_update = 2131363670;
        setting_btn_website = 2131363671;
        setting_imv_expand = 2131363672;
        setting_imv_profile = 2131363673;
        setting_ll_account = 2131363674;
        setting_ll_accounts = 2131363675;
        setting_ll_add = 2131363676;
        setting_ll_document = 2131363677;
        setting_ll_profile = 2131363679;
        setting_rl_account = 2131363680;
        setting_sb_timeline_style = 2131363681;
        setting_spn_language = 2131363682;
        setting_sw_pin_mode = 2131363683;
        setting_sw_public_mode = 2131363684;
        setting_tv_email = 2131363685;
        setting_tv_profile = 2131363686;
        setting_tv_version = 2131363687;
        setting_view_account = 2131363688;
        setting_view_cheat_sheet = 2131363689;
        setting_view_manage_details = 2131363690;
        setting_view_newsletter = 2131363691;
        setting_view_pin_mode = 2131363692;
        setting_view_public_mode = 2131363693;
        setting_view_reset_pin = 2131363694;
        setting_view_update = 2131363695;
        signature_btn_sign_in = 2131363701;
        signature_edt_add = 2131363702;
        signature_edt_comment = 2131363703;
        signature_edt_company = 2131363704;
        signature_edt_estimate_pickup = 2131363705;
        signature_edt_medication_name = 2131363706;
        signature_edt_name = 2131363707;
        signature_edt_person_name = 2131363708;
        signature_edt_wwc_number = 2131363709;
        signature_imv_clear_time = 2131363711;
        signature_lb_add = 2131363712;
        signature_lb_comment = 2131363713;
        signature_lb_company = 2131363714;
        signature_lb_name = 2131363715;
        signature_lb_person_name = 2131363716;
        signature_lb_pickup_time = 2131363717;
        signature_lb_regular_visitors = 2131363718;
        signature_lb_wwc_number = 2131363719;
        signature_rl_pickup_time = 2131363721;
        signature_spinner_regular_visitors = 2131363722;
        staffDiaryTabLayout = 2131363744;
        staffDiaryViewPager = 2131363745;
        staff_diary_add_rv_staff = 2131363752;
        staff_diary_add_spn_type = 2131363753;
        staff_diary_add_tv_disclaimer = 2131363754;
        staff_diary_add_tv_end_time = 2131363755;
        staff_diary_add_tv_note = 2131363756;
        staff_diary_add_tv_staff = 2131363758;
        staff_diary_add_tv_start_time = 2131363759;
        staff_diary_add_tv_title = 2131363760;
        staff_diary_btn_event = 2131363761;
        staff_diary_rl = 2131363762;
        staff_diary_rv = 2131363763;
        staff_meeting_add_lb_minute = 2131363766;
        staff_meeting_add_lb_next_meeting = 2131363767;
        staff_meeting_add_lb_staff_agenda = 2131363768;
        staff_meeting_add_ll_media = 2131363769;
        staff_meeting_add_note_tv_pic = 2131363770;
        staff_meeting_add_tv_agenda = 2131363771;
        staff_meeting_add_tv_date = 2131363772;
        staff_meeting_add_tv_minute = 2131363773;
        staff_meeting_add_tv_next_meeting = 2131363774;
        staff_meeting_add_tv_note = 2131363775;
        staff_meeting_add_tv_staff = 2131363776;
        staff_meeting_add_tv_staff_agenda = 2131363777;
        staff_meeting_add_tv_time = 2131363778;
        staff_meeting_add_tv_title = 2131363779;
        staff_meeting_recycler_view = 2131363780;
        staff_meeting_refresh = 2131363781;
        staff_meeting_rl_staff = 2131363782;
        staff_news_recycler_view = 2131363783;
        staff_news_refresh_view = 2131363784;
        staff_reflections_recycler_view = 2131363786;
        staff_reflections_refresh = 2131363787;
        staff_time_sheets_tab = 2131363788;
        staff_time_sheets_viewpager = 2131363789;
        tag_people_ll_filter = 2131363812;
        tag_people_recycler_view = 2131363813;
        tag_people_tv_room = 2131363814;
        tag_staff_recycler_view = 2131363816;
        tem_upcoming_days_tv_in = 2131363821;
        tem_upcoming_days_tv_out = 2131363822;
        toolbar_btn_filter = 2131363855;
        toolbar_btn_right = 2131363857;
        toolbar_tv_portfolio = 2131363862;
        toolbar_txt_title = 2131363863;
        upcoming_days_recycler_view = 2131363884;
        upcoming_days_refresh_layout = 2131363885;
        upcoming_days_spn_filter = 2131363886;
        view_daily_detail_ll_child = 2131363941;
        view_daily_detail_ll_info = 2131363943;
        view_daily_detail_spn_room = 2131363944;
        view_daily_sv_child = 2131363947;
        view_daily_sv_info = 2131363948;
        view_media_pager = 2131363949;
        view_message_btn_info = 2131363950;
        view_message_imv_avatar = 2131363951;
        view_message_imv_new = 2131363952;
        view_message_imv_options = 2131363953;
        view_message_ll_comments = 2131363955;
        view_message_ll_msg = 2131363957;
        view_message_media = 2131363958;
        view_message_tv_comment = 2131363962;
        view_message_tv_likes = 2131363963;
        view_message_tv_read = 2131363964;
        view_message_tv_tag = 2131363965;
        view_message_txt_time = 2131363966;
        view_message_txt_username = 2131363967;
        view_message_v_empty = 2131363968;
        view_message_v_empty1 = 2131363969;
        view_message_v_tablet = 2131363970;
        view_pager_indicator = 2131363972;
        view_post_btn_info = 2131363973;
        view_post_imv_announcer = 2131363974;
        view_post_imv_avatar = 2131363975;
        view_post_imv_draft = 2131363976;
        view_post_imv_options = 2131363977;
        view_post_imv_pinned = 2131363978;
        view_post_imv_private = 2131363979;
        view_post_lb_title = 2131363980;
        view_post_ll_media_pager = 2131363983;
        view_post_ll_media_thumb = 2131363984;
        view_post_ll_poll = 2131363985;
        view_post_ll_post = 2131363987;
        view_post_poll_edt_other = 2131363990;
        view_post_poll_rb_other = 2131363991;
        view_post_poll_tv_result = 2131363992;
        view_post_rg_poll = 2131363993;
        view_post_tv_comment = 2131363994;
        view_post_tv_likes = 2131363995;
        view_post_tv_portfolio = 2131363996;
        view_post_tv_req = 2131363997;
        view_post_tv_staff_only = 2131363998;
        view_post_tv_tag = 2131363999;
        view_post_txt_time = 2131364000;
        view_post_txt_username = 2131364001;
        view_post_v_empty = 2131364003;
        wait_list_step_1_btn_next = 2131364006;
        wait_list_step_1_edt_email = 2131364007;
        wait_list_step_1_edt_first_name = 2131364008;
        wait_list_step_1_edt_phone = 2131364009;
        wait_list_step_1_edt_sur_name = 2131364010;
        wait_list_step_1_spn_relationship = 2131364011;
        wait_list_step_2_btn_add = 2131364013;
        wait_list_step_2_cb_day_fri_1 = 2131364015;
        wait_list_step_2_cb_day_fri_2 = 2131364016;
        wait_list_step_2_cb_day_mon_1 = 2131364017;
        wait_list_step_2_cb_day_mon_2 = 2131364018;
        wait_list_step_2_cb_day_thu_1 = 2131364019;
        wait_list_step_2_cb_day_thu_2 = 2131364020;
        wait_list_step_2_cb_day_tue_1 = 2131364021;
        wait_list_step_2_cb_day_tue_2 = 2131364022;
        wait_list_step_2_cb_day_wed_1 = 2131364023;
        wait_list_step_2_cb_day_wed_2 = 2131364024;
        wait_list_step_2_edt_first_name_1 = 2131364025;
        wait_list_step_2_edt_first_name_2 = 2131364026;
        wait_list_step_2_edt_sur_name_1 = 2131364027;
        wait_list_step_2_edt_sur_name_2 = 2131364028;
        wait_list_step_2_ll_child_2 = 2131364029;
        wait_list_step_2_spn_age_1 = 2131364030;
        wait_list_step_2_spn_age_2 = 2131364031;
        wait_list_step_2_spn_gender_1 = 2131364032;
        wait_list_step_2_spn_gender_2 = 2131364033;
        wait_list_step_3_btn_next = 2131364035;
        wait_list_step_3_edt_comment = 2131364036;
    }
}
