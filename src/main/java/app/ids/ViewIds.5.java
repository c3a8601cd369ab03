package app.ids;

/**
 * Holds one int constant per view id name, declared in sorted name order. Each assigned value is
 * exactly one more than the line above it, whether or not that line has a value. So a constant
 * added or moved here shifts the value of every line after it.
 */
public final class ViewIds {
    /**
     * The first value in the block is 2131363589 and the last, zoom, is 2131364055. 2131364055 −
     * 2131363589 + 1 = 467, one value per declaration, with no value used twice.
     */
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
    /**
     * Lines declared without a value still count in the sequence. rootView is 2131363607 and
     * roster_ll_week is 2131363610, which leaves 2131363608 and 2131363609 for roster_imv_left and
     * roster_imv_right.
     */
    public static final int roster_imv_left;
    public static final int roster_imv_right;
    /**
     * This value is three above rootView because two unvalued lines sit in between. Use it as the
     * anchor when checking the roster entries.
     */
    public static final int roster_ll_week = 2131363610;
    /**
     * Four unvalued lines run from roster_tab to roster_viewpager, matching the step from
     * roster_ll_week (2131363610) to rounded (2131363615).
     */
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
    /**
     * The two schooling_online lines fill the step from scale (2131363622) to screen (2131363625).
     */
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
    /**
     * The two search_view lines fill the step from search_src_text (2131363639) to
     * search_voice_btn (2131363642).
     */
    public static final int search_view_btn_close;
    public static final int search_view_edt_search;
    public static final int search_voice_btn = 2131363642;
    public static final int section_add = 2131363643;
    public static final int select_dialog_listview = 2131363644;
    public static final int selected = 2131363645;
    public static final int separator = 2131363646;
    public static final int setting_account_btn_add = 2131363647;
    /**
     * Four unvalued lines lie between setting_account_btn_add (2131363647) and
     * setting_account_tv_add (2131363652).
     */
    public static final int setting_account_btn_cancel;
    public static final int setting_account_btn_ok;
    public static final int setting_account_edt_password;
    public static final int setting_account_edt_username;
    public static final int setting_account_tv_add = 2131363652;
    /**
     * The 25 lines from setting_btn_cheat_sheet to setting_ll_document are unvalued. They fill the
     * step from setting_account_tv_add (2131363652) to setting_ll_language (2131363678):
     * 2131363678 − 2131363652 − 1 = 25.
     */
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
    /**
     * This is the only valued line among the setting_ entries after setting_account_tv_add. It
     * confirms the count of the 25 lines above it.
     */
    public static final int setting_ll_language = 2131363678;
    /**
     * The 17 unvalued lines from setting_ll_profile to setting_view_update fill the step to
     * settings_button (2131363696): 2131363696 − 2131363678 − 1 = 17.
     */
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
    /**
     * "setting_" sorts before "settings" because the underscore has a lower character code than
     * "s". So every setting_ entry stays above this line.
     */
    public static final int settings_button = 2131363696;
    public static final int shortcut = 2131363697;
    public static final int showCustom = 2131363698;
    public static final int showHome = 2131363699;
    public static final int showTitle = 2131363700;
    /**
     * Nine unvalued signature_ lines precede signature_imv_clear (2131363710). Nine more follow it
     * before signature_pad (2131363720), and two more before signature_tv_hint (2131363723).
     */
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
    /**
     * These two camel-case names sort ahead of the staff_ entries because "D" has a lower
     * character code than "_". The sequence runs src_over 2131363743, then these two, then
     * staff_check_in_recycler_view 2131363746.
     */
    public static final int staffDiaryTabLayout;
    public static final int staffDiaryViewPager;
    public static final int staff_check_in_recycler_view = 2131363746;
    public static final int staff_detail_imv = 2131363747;
    public static final int staff_detail_tv_des = 2131363748;
    public static final int staff_detail_tv_name = 2131363749;
    public static final int staff_detail_tv_phone_no = 2131363750;
    public static final int staff_detail_tv_view = 2131363751;
    /**
     * The six lines before staff_diary_add_tv_s (2131363757) and the six after it are unvalued.
     * They fill the steps from staff_detail_tv_view (2131363751) and up to
     * staff_meeting_add_imv_picture (2131363764).
     */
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
    /**
     * The unvalued run from staff_meeting_add_lb_minute to staff_reflections and staff_time_sheets
     * spans two steps. The first is from 2131363765 to staff_profile_recycler_view (2131363785),
     * and the second is from there to staff_window_btn_back (2131363790).
     */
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
    /**
     * The "tem_" prefix is kept as it stands. It sorts after "tag_" and before "test_", and
     * changing it would move the line and renumber everything below.
     */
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
    /**
     * The toolbar entries alternate between valued and unvalued lines. toolbar_btn_left
     * (2131363856) and toolbar_btn_video (2131363858) show that toolbar_btn_right takes
     * 2131363857.
     */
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
    /**
     * The three upcoming_days lines fill the step from up (2131363883) to upload_cb_private
     * (2131363887).
     */
    public static final int upcoming_days_recycler_view;
    public static final int upcoming_days_refresh_layout;
    public static final int upcoming_days_spn_filter;
    /**
     * From here to web_view_wv, every valued line is exactly one above its valued predecessor,
     * except where unvalued lines intervene. For example, upload_view_obs is 2131363934 and
     * useLogo is 2131363935.
     */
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
    /**
     * In the view_daily_, view_message_ and view_post_ entries, valued lines act as checkpoints.
     * view_message_ll_buttons is 2131363954, and view_message_ll_media is 2131363956 with one
     * unvalued line between them.
     */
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
    /**
     * view_pager_indicator sorts after view_offset_helper (2131363971) and before the view_post_
     * entries. This is because "pa" precedes "po".
     */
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
    /**
     * The wait_list_step_ blocks number their fields per step and per child, as in the _1 and _2
     * suffixes. Each step's tool_bar line carries a value: 2131364012, 2131364034 and 2131364037.
     */
    public static final int wait_list_step_1_btn_next;
    public static final int wait_list_step_1_edt_email;
    public static final int wait_list_step_1_edt_first_name;
    public static final int wait_list_step_1_edt_phone;
    public static final int wait_list_step_1_edt_sur_name;
    public static final int wait_list_step_1_spn_relationship;
    public static final int wait_list_step_1_tool_bar = 2131364012;
    public static final int wait_list_step_2_btn_add;
    public static final int wait_list_step_2_btn_next = 2131364014;
    /**
     * The twenty unvalued step-2 lines from cb_day_fri_1 to spn_gender_2 fill the step from
     * wait_list_step_2_btn_next (2131364014) to wait_list_step_2_tool_bar (2131364034).
     */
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
    /**
     * This is the last value in the block. Appending a name that sorts after "zoom" keeps every
     * existing value unchanged.
     */
    public static final int zoom = 2131364055;
}
