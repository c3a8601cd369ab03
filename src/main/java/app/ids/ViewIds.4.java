package app.ids;

/**
 * View identifier constants.
 */
public final class ViewIds {
    /**
     * Each constant holds its own id, and the values rise by exactly one per declaration in the
     * order shown: jumpToStart is 2131363122, label is 2131363123 and label_header is 2131363124.
     * Names are listed in ASCII order, so the numbers follow that order too. For example, listMode
     * (2131363145) comes before list_item (2131363146) because 'M' sorts before '_'.
     */
    public static final int jumpToStart = 2131363122;

    public static final int label = 2131363123;

    public static final int label_header = 2131363124;

    public static final int labeled = 2131363125;

    public static final int largeLabel = 2131363126;

    /**
     * layout (2131363127) and layout_toolbar (2131363135) are different ids even though the names
     * share a prefix. The class has no grouping or nesting, so a prefix shows nothing about the
     * numbers.
     */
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

    /**
     * ASCII order puts upper case before '_'. That is why listMode (2131363145) is just below
     * list_item (2131363146), and why reflectionImvMedia sorts ahead of
     * reflection_detail_lb_feedback.
     */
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

    /**
     * multiple (2131363360) follows the mtrl_ block, which ends at 2131363359, because "mt" sorts
     * before "mu". The numbers go on rising in the same single sequence.
     */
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

    /**
     * The last value in the class is 2131363588. From jumpToStart (2131363122) that covers
     * 2131363588 - 2131363122 + 1 = 467 consecutive numbers, in the same order as the names.
     */
    public static final int responsive_person_imv_avatar = 2131363588;
}
