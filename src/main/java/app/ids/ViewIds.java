package app.ids;

// View identifier constants.
public final class ViewIds {
  /**
   * All assigned values share the upper half 0x7f0a and count up by one in the lower half, in the
   * order the names are listed. ALT is 0x7f0a0000, which is 2131361792 in decimal. Its top bit is
   * clear, so every value in this range is a positive int. Each value is a compile-time constant,
   * so Java copies the number into every class that reads it, and a changed number reaches those
   * callers only when they are recompiled too. Because they are constants, they can also be switch
   * case labels, where two equal values would fail to compile.
   */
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
   * Names are ordered by character code, not dictionary order. The upper-case names above
   * therefore come before this first lower-case one and take the lowest numbers. Inserting a new
   * name in this order, with a step of one, moves every constant after it up by one.
   */
  public static final int accelerate = 0x7f0a000e;

  public static final int accessibility_action_clickable_span = 0x7f0a000f;

  public static final int accessibility_custom_action_0 = 0x7f0a0010;

  public static final int accessibility_custom_action_1 = 0x7f0a0011;

  /**
   * Digits are compared as characters, so action_10 follows action_1 directly at 0x7f0a0012, and
   * action_2 comes only after action_19.
   */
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
   * The suffix and the id do not rise together. Base 0x7f0a0010 plus 2 gives 0x7f0a0012, which is
   * accessibility_custom_action_10, not _2. Here _2 only follows _19 (0x7f0a001b) at 0x7f0a001c,
   * so adding the suffix to action_0's value does not give the matching constant.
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
   * The same character ordering puts _3 right after _29 (0x7f0a0026) and _30 right after _3.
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
   * '0' (0x30) sorts before '_' (0x5f), so action0 comes ahead of action_bar and every other
   * action_ name.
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

  public static final int actions = 0x7f0a0042;

  public static final int activity_chooser_view_content = 0x7f0a0043;

  public static final int activity_container = 0x7f0a0044;

  /**
   * Upper-case 'V' (0x56) sorts before 'd' (0x64), which places adView (0x7f0a0045) ahead of add
   * (0x7f0a0046).
   */
  public static final int adView = 0x7f0a0045;

  public static final int add = 0x7f0a0046;

  public static final int add_comment_btn_send;

  public static final int add_comment_edt_message;

  public static final int add_market_item_imv_price;

  public static final int add_market_item_lb_status;

  public static final int add_market_item_spn_category;

  public static final int add_market_item_spn_status;

  public static final int add_market_item_tv_des;

  public static final int add_market_item_tv_price;

  public static final int add_market_item_tv_title;

  public static final int add_message_edt_text;

  public static final int add_message_imv_picture = 0x7f0a0051;

  public static final int add_message_imv_tag = 0x7f0a0052;

  public static final int add_message_ll_bottom = 0x7f0a0053;

  public static final int add_message_ll_media;

  public static final int add_message_rl_tag;

  public static final int add_message_tv_pic;

  public static final int add_message_tv_tag;

  public static final int add_private_note_edt_text;

  public static final int add_private_note_ll_bottom = 0x7f0a0059;

  public static final int add_private_note_ll_media;

  public static final int add_private_note_tv_pic;

  public static final int adjust_height = 0x7f0a005c;

  public static final int adjust_width = 0x7f0a005d;

  public static final int alertTitle = 0x7f0a005e;

  public static final int aligned = 0x7f0a005f;

  public static final int all = 0x7f0a0060;

  public static final int always = 0x7f0a0061;

  /**
   * 'P' (0x50) sorts before 'p' (0x70), so amPmPicker (0x7f0a0062) precedes ampm_hitspace
   * (0x7f0a0063).
   */
  public static final int amPmPicker = 0x7f0a0062;

  public static final int ampm_hitspace = 0x7f0a0063;

  public static final int ampm_label = 0x7f0a0064;

  public static final int animateToEnd = 0x7f0a0065;

  public static final int animateToStart = 0x7f0a0066;

  public static final int asConfigured = 0x7f0a0067;

  public static final int async = 0x7f0a0068;

  public static final int attendance_btn_submit;

  public static final int attendance_cb_medication;

  public static final int attendance_cb_sunscreen;

  public static final int attendance_edt_code;

  public static final int attendance_lb_medication_applied;

  public static final int attendance_lb_sign_kid_in = 0x7f0a006e;

  public static final int attendance_lb_signature = 0x7f0a006f;

  public static final int attendance_ll_input = 0x7f0a0070;

  public static final int attendance_ll_medication;

  public static final int attendance_ll_sunscreen;

  public static final int attendance_mode_recycler_home;

  public static final int attendance_report_view;

  public static final int attendance_rl;

  public static final int attendance_rl_pin;

  public static final int attendance_rl_title;

  public static final int attendance_rv_medication_applied;

  public static final int attendance_scroll_view;

  public static final int attendance_signature_view;

  public static final int audio_btn_take;

  public static final int audio_tv_timer;

  public static final int audio_visualizer;

  public static final int auto = 0x7f0a007e;

  public static final int autoComplete = 0x7f0a007f;

  public static final int autoCompleteToEnd = 0x7f0a0080;

  public static final int autoCompleteToStart = 0x7f0a0081;

  public static final int bar_chart;

  public static final int barrier = 0x7f0a0083;

  public static final int baseline = 0x7f0a0084;

  public static final int beginOnFirstDraw = 0x7f0a0085;

  public static final int beginning = 0x7f0a0086;

  public static final int blocking = 0x7f0a0087;

  public static final int both = 0x7f0a0088;

  public static final int bottle_detail_view = 0x7f0a0089;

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
   * The six bottle_receipt_v_ ids are consecutive, 0x7f0a0093 through 0x7f0a0098. That holds only
   * while no other name sorts between them.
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

  public static final int btnUpdateProgramEvaluation;

  public static final int btnUpdateProgramReflection;

  public static final int btn_cancel = 0x7f0a00a2;

  public static final int btn_done = 0x7f0a00a3;

  public static final int buttonPanel = 0x7f0a00a4;

  public static final int button_switch = 0x7f0a00a5;

  public static final int buy_swap_sell_recycler_view;

  public static final int buy_swap_sell_swipe;

  public static final int calendarView;

  public static final int calendar_calendar_view;

  public static final int calendar_empty_white_view = 0x7f0a00aa;

  public static final int calendar_recycler_view;

  public static final int calendar_tv_events;

  public static final int calendar_view_btn_next_month = 0x7f0a00ad;

  public static final int calendar_view_btn_prev_month = 0x7f0a00ae;

  public static final int calendar_view_ll_month = 0x7f0a00af;

  public static final int calendar_view_recycle_view = 0x7f0a00b0;

  public static final int calendar_view_txt_date = 0x7f0a00b1;

  /**
   * 'P' (0x50) sorts before '_' (0x5f), which puts cameraPreview_surfaceView ahead of every
   * camera_ name that follows.
   */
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

  public static final int casual_booking_btn_submit;

  public static final int casual_booking_cb_point;

  public static final int casual_booking_imv_left;

  public static final int casual_booking_imv_right;

  public static final int casual_booking_ll_button;

  public static final int casual_booking_ll_days;

  public static final int casual_booking_tv_term;

  public static final int casual_booking_week_pager;

  public static final int casual_detail_recycler_view = 0x7f0a00cb;

  public static final int casual_week_tv;

  public static final int cat = 0x7f0a00cd;

  public static final int ccs_recycler_view = 0x7f0a00ce;

  public static final int ccs_refresh = 0x7f0a00cf;

  public static final int center = 0x7f0a00d0;

  public static final int center_horizontal = 0x7f0a00d1;

  public static final int center_vertical = 0x7f0a00d2;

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

  public static final int child_attendance_tv_note;

  public static final int child_collage_btn_save;

  public static final int child_collage_toolbar = 0x7f0a00ea;

  public static final int child_detail_btn_edit;

  public static final int child_detail_holder = 0x7f0a00ec;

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

  public static final int child_detail_lb_afternoon = 0x7f0a00ff;

  public static final int child_detail_lb_breakfast = 0x7f0a0100;

  public static final int child_detail_lb_dinner = 0x7f0a0101;

  public static final int child_detail_lb_late_snake = 0x7f0a0102;

  public static final int child_detail_lb_lunch1;

  public static final int child_detail_lb_lunch2 = 0x7f0a0104;

  public static final int child_detail_lb_morning_tea = 0x7f0a0105;

  public static final int child_detail_ll = 0x7f0a0106;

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

  public static final int child_detail_tv_title_daily = 0x7f0a0148;

  public static final int child_detail_tv_title_handover;

  public static final int child_detail_tv_water_value;

  public static final int child_detail_viewpager;

  public static final int child_document_recycler_view = 0x7f0a014c;

  public static final int child_document_tv_empty = 0x7f0a014d;

  public static final int child_filter_pop_btn_ok;

  public static final int child_filter_pop_cb_fri;

  public static final int child_filter_pop_cb_mon;

  public static final int child_filter_pop_cb_thu;

  public static final int child_filter_pop_cb_tue;

  public static final int child_filter_pop_cb_wed;

  public static final int child_filter_pop_ll_rooms;

  public static final int child_goal_imv_left;

  public static final int child_goal_imv_right;

  public static final int child_goal_ll_comment;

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
   * A name comes before any longer name it is a prefix of, and '_' sorts after the digits. So chip
   * (0x7f0a0170) is followed by chip1, chip2 and chip3, and then chip_group at 0x7f0a0174.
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

  public static final int datePicker = 0x7f0a0198;

  public static final int dateSwitcher = 0x7f0a0199;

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

  public static final int details_btn_send;

  public static final int details_edt_message;

  public static final int details_imv_picture = 0x7f0a01b2;

  public static final int details_ll_input;

  public static final int details_ll_media;

  public static final int details_post_view;

  public static final int details_recycler_view;

  public static final int details_tv_pic;

  public static final int dialog_allergies_btn_ok = 0x7f0a01b8;

  public static final int dialog_allergies_txt = 0x7f0a01b9;

  public static final int dialog_attendance_btn_cancel;

  public static final int dialog_attendance_btn_ok;

  public static final int dialog_attendance_pin_edt;

  public static final int dialog_attendance_recycler_view;

  public static final int dialog_attendance_view_rp;

  public static final int dialog_button = 0x7f0a01bf;

  public static final int dialog_change_room_btn_cancel;

  public static final int dialog_change_room_btn_update;

  public static final int dialog_change_room_recycler_view;

  public static final int dialog_child_note_btn_ok;

  public static final int dialog_child_note_edt;

  public static final int dialog_child_note_lb_title;

  public static final int dialog_diary_complete_btn_submit;

  public static final int dialog_diary_complete_cb;

  public static final int dialog_diary_complete_edt_comment;
}
