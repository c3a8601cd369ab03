package app.ids;

// View identifier constants for dialogs, document pages, events, exo player controls, hazard
// and injury screens, and the list items that follow them.
public final class ViewIds {

    /**
     * Every field with a written value is a compile-time constant, so javac copies the number into
     * each class that reads it. After changing a value here, every class that uses it must be
     * recompiled, or it keeps the old number.
     */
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
    /**
     * The three medication labels count up in name order: anaphylaxis 2131362277, asthma
     * 2131362278, first_aid 2131362279. Asthma is declared first, so look a value up by name,
     * never by its position in this list.
     */
    public static final int dialog_roster_medication_lb_asthma = 2131362278;
    public static final int dialog_roster_medication_imv_anaphylaxis;
    public static final int dialog_roster_medication_lb_anaphylaxis = 2131362277;
    public static final int dialog_roster_medication_imv_first_aid;
    public static final int dialog_roster_medication_lb_first_aid = 2131362279;
    public static final int dialog_roster_medication_lb_title = 2131362280;
    /**
     * spn_people is declared first, yet it holds the largest of the three RSVP values
     * (2131362283). That is because btn_ok (2131362281) and note_lb_title (2131362282) sort ahead
     * of it.
     */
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

    /**
     * The double underscore is part of the name, and every reference must spell it the same way.
     * Because '_' sorts before letters, this value (2131362258) comes just ahead of recycler_view
     * (2131362259) and tv_empty (2131362260).
     */
    public static final int dialog_sytalio_change__btn_ok = 2131362258;

    public static final int dialog_sytalio_change_tv_empty = 2131362260;
    public static final int dialog_sytalio_change_recycler_view = 2131362259;
    public static final int dialog_notes_btn_ok;
    public static final int dialog_rv_reflection_staffs;
    public static final int dialog_meeting_attendance_rv;
    public static final int dialog_meeting_attendance_btn_ok;
    /**
     * dialog_title (2131362285) sorts before the dialog_update_signature_ names. Its value is
     * therefore one below that group's lowest number, btn_ok at 2131362286.
     */
    public static final int dialog_title = 2131362285;
    /**
     * The four update-signature values run btn_ok 2131362286, lb_msg 2131362287, lb_title
     * 2131362288, sv 2131362289, which is the reverse of the order they are declared in.
     */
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
    /**
     * document_recycler_view (2131362306) and document_search_view (2131362307) come after the
     * document_detail_ and document_question_ names, since "recycler" and "search" sort after
     * "detail" and "question".
     */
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
    /**
     * The evacuation values cover 2131362351 to 2131362363, thirteen names with thirteen different
     * numbers. Their numbers follow their names, so evacuation_ll_details (2131362359) is declared
     * second but is ninth by value.
     */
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
    /**
     * Event detail values run from btn_going (2131362364) to tv_title (2131362372). The three
     * reply buttons hold the three lowest numbers because "btn" sorts before "imv", "rvsp" and
     * "tv".
     */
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
    /**
     * The exo_ constants form one unbroken run, from 2131362393 for exo_ad_overlay through
     * 2131362416 for exo_vr: twenty-four names with one number each, in name order.
     */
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
    /**
     * The add-hazard picture and labels hold 2131362512 to 2131362518 in name order, with lb_title
     * last.
     */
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
    /**
     * injury_detail_ values follow name order even within one kind of view: imv_left 2131362572,
     * imv_parent_sign 2131362573, imv_right 2131362574, imv_rp_sign 2131362575. The left and right
     * images are therefore not numbered next to each other.
     */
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
    /**
     * injury_detail_media (2131362586) comes right after injury_detail_ll_rp (2131362585), since
     * "ll_" sorts before "media".
     */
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
    /**
     * The notification text values run noti_director 2131362606, noti_other 2131362607,
     * noti_parent 2131362608, noti_regulatory 2131362609. Director holds the lowest of them
     * although it is declared last.
     */
    public static final int injury_detail_tv_noti_parent = 2131362608;
    public static final int injury_detail_tv_noti_regulatory = 2131362609;
    public static final int injury_detail_tv_noti_other = 2131362607;
    public static final int injury_detail_tv_noti_director = 2131362606;
    public static final int injury_detail_tv_parent_date = 2131362610;
    public static final int injury_detail_tv_parent_text = 2131362611;
    /**
     * tv_empty (2131362594) is declared among the parent and staff fields. Its number sits between
     * tv_additional_note (2131362593) and tv_incident_activity (2131362597), where "empty" falls
     * alphabetically.
     */
    public static final int injury_detail_tv_empty = 2131362594;
    public static final int injury_detail_tv_staff_name = 2131362613;
    public static final int injury_detail_tv_witness_name = 2131362614;
    public static final int injury_detail_tv_rp_name = 2131362612;
    /**
     * injury_detail_viewpager (2131362615) is one above tv_witness_name (2131362614), because
     * "viewpager" sorts after every "tv_" name.
     */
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
    /**
     * item0 to item4 hold five consecutive values, 2131362661 to 2131362665. So item0 + n equals
     * the value of itemn for n from 0 to 4, and only while no name sorting between them is added.
     */
    public static final int item0 = 2131362661;
    public static final int item1 = 2131362662;
    public static final int item2 = 2131362663;
    public static final int item3 = 2131362664;
    public static final int item4 = 2131362665;
    public static final int item_attendance_cb_select;
    public static final int item_attendance_imv_avatar;
    /**
     * item_attendance_ll (2131362672) is one below item_attendance_mode_btn_medication, since "ll"
     * sorts before "mode".
     */
    public static final int item_attendance_ll = 2131362672;
    public static final int item_attendance_v_indicator;
    public static final int item_attendance_tv_name;
    public static final int item_attendance_btn_change_room;
    public static final int item_attendance_btn_not_att;
    public static final int item_attendance_btn_new_entry;
    /**
     * The mode_ constants hold 2131362673 to 2131362676 in name order: btn_medication, cb, name,
     * parent. mode_cb is one above mode_btn_medication although it is declared after mode_name.
     */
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

}
