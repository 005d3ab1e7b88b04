/*
 * Maps each name to one fixed int id and does nothing more: there are no methods, no mutable state
 * and no order of calls to respect. Every field is a public static final int set from a literal,
 * so any class that reads one gets the number copied in at compile time rather than looked up at
 * run time. The values rise strictly in declaration order, which also follows name order, so none
 * of them repeats.
 */
package app.resource;

/**
 * Declared final so it cannot be subclassed, and all members are static, so callers use the class
 * name and never need an instance. Because every field is a compile-time constant, changing a
 * number here has no effect on already compiled classes that read it until they are recompiled
 * too.
 */
public final class DimenIds {

    /**
     * The first nine values run without a break, 2131099651 through 2131099659, so within this run
     * a name's id is its neighbour's plus one; that does not hold across the whole class.
     */
    public static final int abc_action_bar_content_inset_material = 2131099651;
    public static final int abc_action_bar_content_inset_with_nav = 2131099652;
    public static final int abc_action_bar_default_height_material = 2131099653;
    public static final int abc_action_bar_default_padding_end_material = 2131099654;
    public static final int abc_action_bar_default_padding_start_material = 2131099655;
    public static final int abc_action_bar_elevation_material = 2131099656;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099657;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099658;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099659;
    /**
     * 2131099660 is skipped here: overflow_padding_start ends at 2131099659 and this field takes
     * 2131099661, so code must refer to each id by its field name and not compute it from an
     * adjacent one. From here the run is unbroken again up to 2131099729.
     */
    public static final int abc_action_bar_stacked_max_height = 2131099661;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099662;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099663;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099664;
    public static final int abc_action_button_min_height_material = 2131099665;
    public static final int abc_action_button_min_width_material = 2131099666;
    public static final int abc_action_button_min_width_overflow_material = 2131099667;
    public static final int abc_alert_dialog_button_bar_height = 2131099668;
    public static final int abc_alert_dialog_button_dimen = 2131099669;
    public static final int abc_button_inset_horizontal_material = 2131099670;
    public static final int abc_button_inset_vertical_material = 2131099671;
    public static final int abc_button_padding_horizontal_material = 2131099672;
    public static final int abc_button_padding_vertical_material = 2131099673;
    public static final int abc_cascading_menus_min_smallest_width = 2131099674;
    public static final int abc_config_prefDialogWidth = 2131099675;
    public static final int abc_control_corner_material = 2131099676;
    public static final int abc_control_inset_material = 2131099677;
    public static final int abc_control_padding_material = 2131099678;
    public static final int abc_dialog_corner_radius_material = 2131099679;
    public static final int abc_dialog_fixed_height_major = 2131099680;
    public static final int abc_dialog_fixed_height_minor = 2131099681;
    public static final int abc_dialog_fixed_width_major = 2131099682;
    public static final int abc_dialog_fixed_width_minor = 2131099683;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099684;
    public static final int abc_dialog_list_padding_top_no_title = 2131099685;
    public static final int abc_dialog_min_width_major = 2131099686;
    public static final int abc_dialog_min_width_minor = 2131099687;
    public static final int abc_dialog_padding_material = 2131099688;
    public static final int abc_dialog_padding_top_material = 2131099689;
    public static final int abc_dialog_title_divider_material = 2131099690;
    /**
     * The _dark and _light variants sit on consecutive ids, dark first, 2131099691 and 2131099692;
     * the same pairing holds later for disabled_alpha (2131099803, 2131099804) and for both hint
     * pairs.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099691;
    public static final int abc_disabled_alpha_material_light = 2131099692;
    public static final int abc_dropdownitem_icon_width = 2131099693;
    public static final int abc_dropdownitem_text_padding_left = 2131099694;
    public static final int abc_dropdownitem_text_padding_right = 2131099695;
    public static final int abc_edit_text_inset_bottom_material = 2131099696;
    public static final int abc_edit_text_inset_horizontal_material = 2131099697;
    public static final int abc_edit_text_inset_top_material = 2131099698;
    public static final int abc_floating_window_z = 2131099699;
    public static final int abc_list_item_height_large_material = 2131099700;
    public static final int abc_list_item_height_material = 2131099701;
    public static final int abc_list_item_height_small_material = 2131099702;
    public static final int abc_list_item_padding_horizontal_material = 2131099703;
    public static final int abc_panel_menu_list_width = 2131099704;
    public static final int abc_progress_bar_height_material = 2131099705;
    public static final int abc_search_view_preferred_height = 2131099706;
    public static final int abc_search_view_preferred_width = 2131099707;
    public static final int abc_seekbar_track_background_height_material = 2131099708;
    public static final int abc_seekbar_track_progress_height_material = 2131099709;
    public static final int abc_select_dialog_padding_start_material = 2131099710;
    public static final int abc_switch_padding = 2131099711;
    public static final int abc_text_size_body_1_material = 2131099712;
    public static final int abc_text_size_body_2_material = 2131099713;
    public static final int abc_text_size_button_material = 2131099714;
    public static final int abc_text_size_caption_material = 2131099715;
    public static final int abc_text_size_display_1_material = 2131099716;
    public static final int abc_text_size_display_2_material = 2131099717;
    public static final int abc_text_size_display_3_material = 2131099718;
    public static final int abc_text_size_display_4_material = 2131099719;
    public static final int abc_text_size_headline_material = 2131099720;
    public static final int abc_text_size_large_material = 2131099721;
    public static final int abc_text_size_medium_material = 2131099722;
    public static final int abc_text_size_menu_header_material = 2131099723;
    public static final int abc_text_size_menu_material = 2131099724;
    public static final int abc_text_size_small_material = 2131099725;
    public static final int abc_text_size_subhead_material = 2131099726;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099727;
    public static final int abc_text_size_title_material = 2131099728;
    public static final int abc_text_size_title_material_toolbar = 2131099729;
    /**
     * A gap of seven ids separates this block from the previous one: no field in this class takes
     * 2131099730 to 2131099736. The seven compat_ fields then run unbroken from 2131099737 to
     * 2131099743.
     */
    public static final int compat_button_inset_horizontal_material = 2131099737;
    public static final int compat_button_inset_vertical_material = 2131099738;
    public static final int compat_button_padding_horizontal_material = 2131099739;
    public static final int compat_button_padding_vertical_material = 2131099740;
    public static final int compat_control_corner_material = 2131099741;
    public static final int compat_notification_large_icon_max_height = 2131099742;
    public static final int compat_notification_large_icon_max_width = 2131099743;
    /**
     * 59 ids, 2131099744 through 2131099802, lie between the compat_ block and this pair, and 21
     * more, 2131099805 through 2131099825, come before the highlight_ fields.
     */
    public static final int disabled_alpha_material_dark = 2131099803;
    public static final int disabled_alpha_material_light = 2131099804;
    /**
     * The three highlight_ ids and the four hint_ ids form one unbroken run, 2131099826 to
     * 2131099832.
     */
    public static final int highlight_alpha_material_colored = 2131099826;
    public static final int highlight_alpha_material_dark = 2131099827;
    public static final int highlight_alpha_material_light = 2131099828;
    public static final int hint_alpha_material_dark = 2131099829;
    public static final int hint_alpha_material_light = 2131099830;
    public static final int hint_pressed_alpha_material_dark = 2131099831;
    public static final int hint_pressed_alpha_material_light = 2131099832;
    /**
     * The largest jump in this class comes before this block: 210 ids, from 2131099833 to
     * 2131100042, are skipped. The fifteen notification_ fields then take 2131100043 through
     * 2131100057 without a break.
     */
    public static final int notification_action_icon_size = 2131100043;
    public static final int notification_action_text_size = 2131100044;
    public static final int notification_big_circle_margin = 2131100045;
    public static final int notification_content_margin_start = 2131100046;
    public static final int notification_large_icon_height = 2131100047;
    public static final int notification_large_icon_width = 2131100048;
    public static final int notification_main_column_padding_top = 2131100049;
    public static final int notification_media_narrow_margin = 2131100050;
    public static final int notification_right_icon_size = 2131100051;
    public static final int notification_right_side_padding_top = 2131100052;
    public static final int notification_small_icon_background_padding = 2131100053;
    public static final int notification_small_icon_size_as_large = 2131100054;
    public static final int notification_subtext_size = 2131100055;
    public static final int notification_top_pad = 2131100056;
    public static final int notification_top_pad_large_text = 2131100057;
    /**
     * Thirteen ids, 2131100058 to 2131100070, are skipped before the tooltip_ block, whose eight
     * fields run from 2131100071 to 2131100078.
     */
    public static final int tooltip_corner_radius = 2131100071;
    public static final int tooltip_horizontal_padding = 2131100072;
    public static final int tooltip_margin = 2131100073;
    public static final int tooltip_precise_anchor_extra_offset = 2131100074;
    public static final int tooltip_precise_anchor_threshold = 2131100075;
    public static final int tooltip_vertical_padding = 2131100076;
    public static final int tooltip_y_offset_non_touch = 2131100077;
    /**
     * 2131100078 is the largest value declared here and is below the smallest id in DrawableIds,
     * 2131165252, so no number is shared between the two classes and fields from both can appear
     * as case labels in one switch statement without a duplicate label.
     */
    public static final int tooltip_y_offset_touch = 2131100078;
}
