/*
 * Binds each name to a fixed int id through a public static final int field, with no methods, no
 * mutable state and no call order to follow. Readers reference the fields by name, and the
 * compiler copies each literal into the reading class. The ids rise strictly from first field to
 * last, so no two fields share a value, and the whole range, 2131165252 to 2131165648, sits above
 * every id in DimenIds.
 */
package app.resource;

/**
 * Final with only static members, so it acts purely as a namespace: no subclass can be declared
 * and no instance is needed to read a field. Edits to a value reach other classes only once those
 * classes are recompiled, since they hold copies of the constant.
 */
public final class DrawableIds {

    /**
     * The 86 abc_ fields form a single unbroken run, 2131165252 through 2131165337, so inside this
     * block each id is exactly one above the field before it; for example
     * abc_ab_share_pack_mtrl_alpha is 2131165252 and abc_action_bar_item_background_material is
     * 2131165253.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165252;
    public static final int abc_action_bar_item_background_material = 2131165253;
    public static final int abc_btn_borderless_material = 2131165254;
    public static final int abc_btn_check_material = 2131165255;
    /**
     * A name and its _anim variant are adjacent, as with abc_btn_check_material at 2131165255 and
     * this field at 2131165256; the radio pair repeats the pattern at 2131165261 and 2131165262.
     */
    public static final int abc_btn_check_material_anim = 2131165256;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165257;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165258;
    public static final int abc_btn_colored_material = 2131165259;
    public static final int abc_btn_default_mtrl_shape = 2131165260;
    public static final int abc_btn_radio_material = 2131165261;
    public static final int abc_btn_radio_material_anim = 2131165262;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165263;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165264;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165265;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165266;
    public static final int abc_cab_background_internal_bg = 2131165267;
    public static final int abc_cab_background_top_material = 2131165268;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165269;
    public static final int abc_control_background_material = 2131165270;
    public static final int abc_dialog_material_background = 2131165271;
    public static final int abc_edit_text_material = 2131165272;
    public static final int abc_ic_ab_back_material = 2131165273;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165274;
    public static final int abc_ic_clear_material = 2131165275;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165276;
    public static final int abc_ic_go_search_api_material = 2131165277;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165278;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165279;
    public static final int abc_ic_menu_overflow_material = 2131165280;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165281;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165282;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165283;
    public static final int abc_ic_search_api_material = 2131165284;
    public static final int abc_ic_star_black_16dp = 2131165285;
    public static final int abc_ic_star_black_36dp = 2131165286;
    public static final int abc_ic_star_black_48dp = 2131165287;
    public static final int abc_ic_star_half_black_16dp = 2131165288;
    public static final int abc_ic_star_half_black_36dp = 2131165289;
    public static final int abc_ic_star_half_black_48dp = 2131165290;
    public static final int abc_ic_voice_search_api_material = 2131165291;
    /**
     * The _dark and _light forms of a stem take consecutive ids, dark first: 2131165292 here and
     * 2131165293 for the light one. The list_pressed, list_selector and text_select_handle pairs
     * below follow the same order, as does tooltip_frame at 2131165647 and 2131165648.
     */
    public static final int abc_item_background_holo_dark = 2131165292;
    public static final int abc_item_background_holo_light = 2131165293;
    public static final int abc_list_divider_material = 2131165294;
    public static final int abc_list_divider_mtrl_alpha = 2131165295;
    public static final int abc_list_focused_holo = 2131165296;
    public static final int abc_list_longpressed_holo = 2131165297;
    public static final int abc_list_pressed_holo_dark = 2131165298;
    public static final int abc_list_pressed_holo_light = 2131165299;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165300;
    public static final int abc_list_selector_background_transition_holo_light = 2131165301;
    public static final int abc_list_selector_disabled_holo_dark = 2131165302;
    public static final int abc_list_selector_disabled_holo_light = 2131165303;
    public static final int abc_list_selector_holo_dark = 2131165304;
    public static final int abc_list_selector_holo_light = 2131165305;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165306;
    public static final int abc_popup_background_mtrl_mult = 2131165307;
    public static final int abc_ratingbar_indicator_material = 2131165308;
    public static final int abc_ratingbar_material = 2131165309;
    public static final int abc_ratingbar_small_material = 2131165310;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165311;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165312;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165313;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165314;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165315;
    public static final int abc_seekbar_thumb_material = 2131165316;
    public static final int abc_seekbar_tick_mark_material = 2131165317;
    public static final int abc_seekbar_track_material = 2131165318;
    public static final int abc_spinner_mtrl_am_alpha = 2131165319;
    public static final int abc_spinner_textfield_background_material = 2131165320;
    public static final int abc_switch_thumb_material = 2131165321;
    public static final int abc_switch_track_mtrl_alpha = 2131165322;
    public static final int abc_tab_indicator_material = 2131165323;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165324;
    public static final int abc_text_cursor_material = 2131165325;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165326;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165327;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165328;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165329;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165330;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165331;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165332;
    public static final int abc_textfield_default_mtrl_alpha = 2131165333;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165334;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165335;
    public static final int abc_textfield_search_material = 2131165336;
    /**
     * Last id of the abc_ run, 2131165337; no field in this class takes 2131165338 through
     * 2131165373, a gap of 36.
     */
    public static final int abc_vector_test = 2131165337;
    /**
     * The eight btn_ fields run unbroken from 2131165374 to 2131165381, each state name followed
     * directly by its _animation variant.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165374;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165375;
    public static final int btn_checkbox_unchecked_mtrl = 2131165376;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165377;
    public static final int btn_radio_off_mtrl = 2131165378;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165379;
    public static final int btn_radio_on_mtrl = 2131165380;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165381;
    /**
     * 196 ids, 2131165382 through 2131165577, are skipped before this block; the twelve
     * notification_ and notify_ fields then take 2131165578 through 2131165589 without a gap.
     */
    public static final int notification_action_background = 2131165578;
    public static final int notification_bg = 2131165579;
    public static final int notification_bg_low = 2131165580;
    public static final int notification_bg_low_normal = 2131165581;
    public static final int notification_bg_low_pressed = 2131165582;
    public static final int notification_bg_normal = 2131165583;
    public static final int notification_bg_normal_pressed = 2131165584;
    public static final int notification_icon_background = 2131165585;
    public static final int notification_template_icon_bg = 2131165586;
    public static final int notification_template_icon_low_bg = 2131165587;
    public static final int notification_tile_bg = 2131165588;
    public static final int notify_panel_notification_icon_bg = 2131165589;
    /**
     * 57 ids, 2131165590 to 2131165646, separate this pair from the notification block, so code
     * must not derive one of these ids by adding an offset to a notification id.
     */
    public static final int tooltip_frame_dark = 2131165647;
    /**
     * 2131165648 is the largest value in this class; since every value is an int constant
     * expression lying well under Integer.MAX_VALUE, each can serve as a switch case label or be
     * stored in any int without change.
     */
    public static final int tooltip_frame_light = 2131165648;
}
