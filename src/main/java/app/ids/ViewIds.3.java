package app.ids;

/**
 * View identifier constants for the item layouts.
 */
public final class ViewIds {
    /**
     * Each constant copies the value of the R.id field with the same name, so the two always hold
     * the same number and either can be used to look up a view. There is no import, so R here
     * resolves to the class R in package app.ids; moving this file to another package changes
     * which R it reads.
     */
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
    /**
     * The numbers 1, 2 and 3 are part of three separate names, each copied from its own R.id
     * field. Nothing here makes their values consecutive, so code that walks these slots should
     * index an array such as {item_listing_imv_1, item_listing_imv_2, item_listing_imv_3}. Adding
     * 1 to the first id does not reach the next one.
     */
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
    /**
     * This block has four parallel sets: add buttons, play buttons, cl containers, thumbnails and
     * play labels. Each has an unnumbered member followed by _1 to _3. A slot's views must be
     * picked by name from the same set, for example btn_add_2, btn_play_2, cl_2, imv_thumb_2 and
     * tv_play_2. The values are not consecutive, so no arithmetic leads from one slot to the next.
     */
    public static final int item_thumb_media_view_btn_add = R.id.item_thumb_media_view_btn_add;
    /**
     * There are no _0 entries. The unnumbered constant above is a separate id, not slot 0, so a
     * loop from 1 to 3 over the numbered entries leaves it out.
     */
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
    /**
     * Because of the alphabetical order, these day entries run fri, mon, thu, tue, wed rather than
     * in weekday order. An array meant to follow Monday to Friday must be written out as mon, tue,
     * wed, thu, fri. Building it from source order would show Friday's header in the Monday
     * position.
     */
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
    /**
     * The two-letter suffixes are used exactly as they appear in the R.id names. Any rename has to
     * change both the R.id field and this constant, or the assignment stops compiling.
     */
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
    /**
     * The items_ prefix is a different spelling from item_, so these land after
     * item_website_tv_title and not next to item_staff_diary_*. The reason is that '_' (95) sorts
     * before 's' (115) at the fifth character. A search for "item_staff_diary" does not find these
     * four date and time fields.
     */
    public static final int items_staff_diary_tv_date = R.id.items_staff_diary_tv_date;
    public static final int items_staff_diary_tv_month = R.id.items_staff_diary_tv_month;
    public static final int items_staff_diary_tv_time = R.id.items_staff_diary_tv_time;
    public static final int items_staff_diary_tv_year = R.id.items_staff_diary_tv_year;
    /**
     * This check image id uses the items_ spelling, while the other staff meeting views above use
     * item_staff_meeting_*. A lookup built from the item_ prefix alone would not find it.
     */
    public static final int items_staff_meeting_imv_check = R.id.items_staff_meeting_imv_check;
    public static final int items_staff_meeting_v_date = R.id.items_staff_meeting_v_date;
    /**
     * This is the only name without an item or items prefix. It still follows the ASCII order,
     * since 'j' sorts after 'i'. Any constant added after it must sort after "jumpToEnd".
     */
    public static final int jumpToEnd = R.id.jumpToEnd;
}
