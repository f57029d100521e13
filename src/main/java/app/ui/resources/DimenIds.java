/*
 * Holds a fixed table of public static final int constants, one per name, with no methods, no
 * instance state and nothing inside the class that reads them. Callers pick an entry by field
 * name. Each initializer is a constant expression, so javac copies the value into every class that
 * refers to it, and changing a value here has no effect on callers that are already compiled until
 * they are rebuilt. The fields are listed in character-code order of their names, and their values
 * rise strictly from top to bottom. The values come in runs that step by exactly one per field,
 * with skipped values at a few boundaries noted below.
 */
package app.ui.resources;

/**
 * The class is final, so no subclass can add or shadow constants. No constructor is declared, so
 * Java supplies an implicit public no-argument constructor, but an instance carries no fields of
 * its own and all access goes through the class name. Every field is static and final, so there is
 * one copy per loaded class and nothing can reassign a value at run time.
 */
public final class DimenIds {

  /**
   * Smallest value in the class, 0x7f070294. From here down to action_bar_size each field is
   * exactly one above the one before (0x7f070294, 0x7f070295, 0x7f070296 on the first three),
   * giving 79 consecutive values that end at 0x7f0702e2. Every literal in the class begins with
   * 0x7f07, and because 0x7f is below 0x80 the sign bit is clear, so each value is a positive int
   * with no overflow.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070294;

  /**
   * Each field is a constant expression, so any of them can be used as a case label in a switch.
   * No two fields share a value, so a switch over any set of them compiles without duplicate-label
   * errors.
   */
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;

  public static final int abc_action_bar_default_height_material = 0x7f070296;

  public static final int abc_action_bar_default_padding_end_material = 0x7f070297;

  public static final int abc_action_bar_default_padding_start_material = 0x7f070298;

  public static final int abc_action_bar_elevation_material = 0x7f070299;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;

  public static final int abc_action_bar_stacked_max_height = 0x7f07029d;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07029e;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;

  public static final int abc_action_button_min_height_material = 0x7f0702a1;

  public static final int abc_action_button_min_width_material = 0x7f0702a2;

  /**
   * Names are compared one character at a time, so min_width_overflow follows min_width_material
   * because 'o' comes after 'm'. A new name has to be placed by this same rule to keep values
   * rising with position.
   */
  public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;

  public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;

  public static final int abc_alert_dialog_button_dimen = 0x7f0702a5;

  public static final int abc_button_inset_horizontal_material = 0x7f0702a6;

  public static final int abc_button_inset_vertical_material = 0x7f0702a7;

  public static final int abc_button_padding_horizontal_material = 0x7f0702a8;

  public static final int abc_button_padding_vertical_material = 0x7f0702a9;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f0702aa;

  public static final int abc_config_prefDialogWidth = 0x7f0702ab;

  public static final int abc_control_corner_material = 0x7f0702ac;

  public static final int abc_control_inset_material = 0x7f0702ad;

  public static final int abc_control_padding_material = 0x7f0702ae;

  public static final int abc_dialog_corner_radius_material = 0x7f0702af;

  public static final int abc_dialog_fixed_height_major = 0x7f0702b0;

  public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;

  public static final int abc_dialog_fixed_width_major = 0x7f0702b2;

  public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;

  public static final int abc_dialog_min_width_major = 0x7f0702b6;

  public static final int abc_dialog_min_width_minor = 0x7f0702b7;

  public static final int abc_dialog_padding_material = 0x7f0702b8;

  public static final int abc_dialog_padding_top_material = 0x7f0702b9;

  public static final int abc_dialog_title_divider_material = 0x7f0702ba;

  /**
   * abc_disabled_alpha_material_dark and abc_disabled_alpha_material_light have unprefixed
   * namesakes further down, with values 0x7f070329 and 0x7f07032a against 0x7f0702bb and
   * 0x7f0702bc here. They are separate fields, so picking the wrong prefix quietly yields a
   * different value rather than a compile error.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;

  public static final int abc_disabled_alpha_material_light = 0x7f0702bc;

  public static final int abc_dropdownitem_icon_width = 0x7f0702bd;

  public static final int abc_dropdownitem_text_padding_left = 0x7f0702be;

  public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;

  public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;

  public static final int abc_edit_text_inset_top_material = 0x7f0702c2;

  public static final int abc_floating_window_z = 0x7f0702c3;

  public static final int abc_list_item_height_large_material = 0x7f0702c4;

  public static final int abc_list_item_height_material = 0x7f0702c5;

  public static final int abc_list_item_height_small_material = 0x7f0702c6;

  public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;

  public static final int abc_panel_menu_list_width = 0x7f0702c8;

  public static final int abc_progress_bar_height_material = 0x7f0702c9;

  public static final int abc_search_view_preferred_height = 0x7f0702ca;

  public static final int abc_search_view_preferred_width = 0x7f0702cb;

  public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;

  public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;

  public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;

  public static final int abc_switch_padding = 0x7f0702cf;

  /**
   * abc_text_size_body_1_material through abc_text_size_title_material_toolbar form 18 consecutive
   * values, 0x7f0702d0 to 0x7f0702e1. Digits in names sort as characters, so display_1 to
   * display_4 sit in numeric order only because each number is a single digit.
   */
  public static final int abc_text_size_body_1_material = 0x7f0702d0;

  public static final int abc_text_size_body_2_material = 0x7f0702d1;

  public static final int abc_text_size_button_material = 0x7f0702d2;

  public static final int abc_text_size_caption_material = 0x7f0702d3;

  public static final int abc_text_size_display_1_material = 0x7f0702d4;

  public static final int abc_text_size_display_2_material = 0x7f0702d5;

  public static final int abc_text_size_display_3_material = 0x7f0702d6;

  public static final int abc_text_size_display_4_material = 0x7f0702d7;

  public static final int abc_text_size_headline_material = 0x7f0702d8;

  public static final int abc_text_size_large_material = 0x7f0702d9;

  public static final int abc_text_size_medium_material = 0x7f0702da;

  public static final int abc_text_size_menu_header_material = 0x7f0702db;

  public static final int abc_text_size_menu_material = 0x7f0702dc;

  public static final int abc_text_size_small_material = 0x7f0702dd;

  public static final int abc_text_size_subhead_material = 0x7f0702de;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702df;

  public static final int abc_text_size_title_material = 0x7f0702e0;

  /**
   * A name that is a prefix of another sorts first. abc_text_size_title_material therefore comes
   * before abc_text_size_title_material_toolbar, which takes the next value: 0x7f0702e1 after
   * 0x7f0702e0.
   */
  public static final int abc_text_size_title_material_toolbar = 0x7f0702e1;

  /**
   * action_bar_size, 0x7f0702e2, closes the first run. The next field jumps to 0x7f0702ea, so the
   * seven values 0x7f0702e3 through 0x7f0702e9 are not given to any name in this class.
   */
  public static final int action_bar_size = 0x7f0702e2;

  public static final int appcompat_dialog_background_inset = 0x7f0702ea;

  /**
   * cardview_compat_inset_shadow resumes at 0x7f0702ee, four above
   * appcompat_dialog_background_inset at 0x7f0702ea. This leaves 0x7f0702eb to 0x7f0702ed unnamed,
   * and the three cardview_ fields then step by one up to 0x7f0702f0.
   */
  public static final int cardview_compat_inset_shadow = 0x7f0702ee;

  public static final int cardview_default_elevation = 0x7f0702ef;

  public static final int cardview_default_radius = 0x7f0702f0;

  /**
   * compat_button_inset_horizontal_material starts at 0x7f0702f2, two above
   * cardview_default_radius, and the compat_ fields run by one up to 0x7f0702f8. Their names
   * repeat the abc_button_ and abc_control_corner_ fields near the top with a different prefix.
   * The values differ, so the two sets cannot be swapped for each other.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0702f2;

  public static final int compat_button_inset_vertical_material = 0x7f0702f3;

  public static final int compat_button_padding_horizontal_material = 0x7f0702f4;

  public static final int compat_button_padding_vertical_material = 0x7f0702f5;

  public static final int compat_control_corner_material = 0x7f0702f6;

  public static final int compat_notification_large_icon_max_height = 0x7f0702f7;

  public static final int compat_notification_large_icon_max_width = 0x7f0702f8;

  /**
   * default_dimension, 0x7f0702fa, sits two above compat_notification_large_icon_max_width at
   * 0x7f0702f8, leaving 0x7f0702f9 unnamed.
   */
  public static final int default_dimension = 0x7f0702fa;

  /**
   * design_appbar_elevation, 0x7f0702fb, begins a run of 58 consecutive values. The run ends with
   * hint_pressed_alpha_material_light at 0x7f070334.
   */
  public static final int design_appbar_elevation = 0x7f0702fb;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f0702fc;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f0702fd;

  public static final int design_bottom_navigation_active_text_size = 0x7f0702fe;

  public static final int design_bottom_navigation_elevation = 0x7f0702ff;

  public static final int design_bottom_navigation_height = 0x7f070300;

  public static final int design_bottom_navigation_icon_size = 0x7f070301;

  public static final int design_bottom_navigation_item_max_width = 0x7f070302;

  public static final int design_bottom_navigation_item_min_width = 0x7f070303;

  public static final int design_bottom_navigation_margin = 0x7f070304;

  public static final int design_bottom_navigation_shadow_height = 0x7f070305;

  public static final int design_bottom_navigation_text_size = 0x7f070306;

  public static final int design_bottom_sheet_elevation = 0x7f070307;

  public static final int design_bottom_sheet_modal_elevation = 0x7f070308;

  public static final int design_bottom_sheet_peek_height_min = 0x7f070309;

  public static final int design_fab_border_width = 0x7f07030a;

  public static final int design_fab_elevation = 0x7f07030b;

  public static final int design_fab_image_size = 0x7f07030c;

  public static final int design_fab_size_mini = 0x7f07030d;

  public static final int design_fab_size_normal = 0x7f07030e;

  public static final int design_fab_translation_z_hovered_focused = 0x7f07030f;

  public static final int design_fab_translation_z_pressed = 0x7f070310;

  public static final int design_navigation_elevation = 0x7f070311;

  public static final int design_navigation_icon_padding = 0x7f070312;

  public static final int design_navigation_icon_size = 0x7f070313;

  public static final int design_navigation_item_horizontal_padding = 0x7f070314;

  public static final int design_navigation_item_icon_padding = 0x7f070315;

  public static final int design_navigation_max_width = 0x7f070316;

  public static final int design_navigation_padding_bottom = 0x7f070317;

  public static final int design_navigation_separator_vertical_padding = 0x7f070318;

  public static final int design_snackbar_action_inline_max_width = 0x7f070319;

  public static final int design_snackbar_action_text_color_alpha = 0x7f07031a;

  public static final int design_snackbar_background_corner_radius = 0x7f07031b;

  public static final int design_snackbar_elevation = 0x7f07031c;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f07031d;

  public static final int design_snackbar_max_width = 0x7f07031e;

  public static final int design_snackbar_min_width = 0x7f07031f;

  public static final int design_snackbar_padding_horizontal = 0x7f070320;

  public static final int design_snackbar_padding_vertical = 0x7f070321;

  public static final int design_snackbar_padding_vertical_2lines = 0x7f070322;

  public static final int design_snackbar_text_size = 0x7f070323;

  public static final int design_tab_max_width = 0x7f070324;

  public static final int design_tab_scrollable_min_width = 0x7f070325;

  public static final int design_tab_text_size = 0x7f070326;

  public static final int design_tab_text_size_2line = 0x7f070327;

  public static final int design_textinput_caption_translate_y = 0x7f070328;

  /**
   * disabled_alpha_material_dark and disabled_alpha_material_light are the unprefixed namesakes of
   * the abc_disabled_ pair. They sit here, after the design_ fields, because "di" sorts after
   * "de", not beside their abc_ counterparts.
   */
  public static final int disabled_alpha_material_dark = 0x7f070329;

  public static final int disabled_alpha_material_light = 0x7f07032a;

  public static final int fastscroll_default_thickness = 0x7f07032b;

  public static final int fastscroll_margin = 0x7f07032c;

  public static final int fastscroll_minimum_range = 0x7f07032d;

  public static final int highlight_alpha_material_colored = 0x7f07032e;

  public static final int highlight_alpha_material_dark = 0x7f07032f;

  public static final int highlight_alpha_material_light = 0x7f070330;

  public static final int hint_alpha_material_dark = 0x7f070331;

  public static final int hint_alpha_material_light = 0x7f070332;

  public static final int hint_pressed_alpha_material_dark = 0x7f070333;

  public static final int hint_pressed_alpha_material_light = 0x7f070334;

  /**
   * item_touch_helper_max_drag_scroll_per_frame takes 0x7f070337, three above the 0x7f070334 on
   * the line before, which leaves 0x7f070335 and 0x7f070336 unnamed. The three item_touch_helper_
   * fields then run up to 0x7f070339.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070337;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070338;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070339;

  /**
   * material_emphasis_disabled jumps to 0x7f070349, sixteen above 0x7f070339, which is the widest
   * skip in the class. From here a single run of 165 consecutive values continues through
   * notification_top_pad_large_text at 0x7f0703ed. No unused value lies between two neighbours in
   * this block, so a field inserted inside it could keep the rising order only if every value
   * after it were shifted.
   */
  public static final int material_emphasis_disabled = 0x7f070349;

  public static final int material_emphasis_high_type = 0x7f07034a;

  public static final int material_emphasis_medium = 0x7f07034b;

  public static final int material_text_view_test_line_height = 0x7f07034c;

  public static final int material_text_view_test_line_height_override = 0x7f07034d;

  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07034e;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f07034f;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070350;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070351;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070352;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070353;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070354;

  public static final int mtrl_badge_radius = 0x7f070355;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070356;

  public static final int mtrl_badge_text_size = 0x7f070357;

  public static final int mtrl_badge_with_text_radius = 0x7f070358;

  /**
   * mtrl_bottomappbar_fabOffsetEndMode comes before mtrl_bottomappbar_fab_bottom_margin because
   * the comparison is by character code, and uppercase 'O' is below '_'. A case-insensitive sort
   * would put it after the fab_ names and break the rising order of values.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070359;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07035a;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07035b;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07035c;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07035d;

  public static final int mtrl_bottomappbar_height = 0x7f07035e;

  public static final int mtrl_btn_corner_radius = 0x7f07035f;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f070360;

  public static final int mtrl_btn_disabled_elevation = 0x7f070361;

  public static final int mtrl_btn_disabled_z = 0x7f070362;

  public static final int mtrl_btn_elevation = 0x7f070363;

  public static final int mtrl_btn_focused_z = 0x7f070364;

  public static final int mtrl_btn_hovered_z = 0x7f070365;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f070366;

  public static final int mtrl_btn_icon_padding = 0x7f070367;

  public static final int mtrl_btn_inset = 0x7f070368;

  public static final int mtrl_btn_letter_spacing = 0x7f070369;

  public static final int mtrl_btn_padding_bottom = 0x7f07036a;

  public static final int mtrl_btn_padding_left = 0x7f07036b;

  public static final int mtrl_btn_padding_right = 0x7f07036c;

  public static final int mtrl_btn_padding_top = 0x7f07036d;

  public static final int mtrl_btn_pressed_z = 0x7f07036e;

  public static final int mtrl_btn_stroke_size = 0x7f07036f;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f070370;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f070371;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f070372;

  public static final int mtrl_btn_text_size = 0x7f070373;

  public static final int mtrl_btn_z = 0x7f070374;

  /**
   * The mtrl_calendar_ fields run from 0x7f070375 to 0x7f07039d, 41 consecutive values.
   * mtrl_calendar_day_width comes before mtrl_calendar_days_of_week_height because '_' has a lower
   * character code than 's'.
   */
  public static final int mtrl_calendar_action_height = 0x7f070375;

  public static final int mtrl_calendar_action_padding = 0x7f070376;

  public static final int mtrl_calendar_bottom_padding = 0x7f070377;

  public static final int mtrl_calendar_content_padding = 0x7f070378;

  public static final int mtrl_calendar_day_corner = 0x7f070379;

  public static final int mtrl_calendar_day_height = 0x7f07037a;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f07037b;

  public static final int mtrl_calendar_day_today_stroke = 0x7f07037c;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f07037d;

  public static final int mtrl_calendar_day_width = 0x7f07037e;

  public static final int mtrl_calendar_days_of_week_height = 0x7f07037f;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f070380;

  public static final int mtrl_calendar_header_content_padding = 0x7f070381;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070382;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f070383;

  public static final int mtrl_calendar_header_height = 0x7f070384;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f070385;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f070386;

  public static final int mtrl_calendar_header_text_padding = 0x7f070387;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f070388;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070389;

  public static final int mtrl_calendar_landscape_header_width = 0x7f07038a;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07038b;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f07038c;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f07038d;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f07038e;

  public static final int mtrl_calendar_navigation_height = 0x7f07038f;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f070390;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070391;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070392;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070393;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070394;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070395;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f070396;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f070397;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070398;

  public static final int mtrl_calendar_year_corner = 0x7f070399;

  public static final int mtrl_calendar_year_height = 0x7f07039a;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f07039b;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f07039c;

  public static final int mtrl_calendar_year_width = 0x7f07039d;

  public static final int mtrl_card_checked_icon_margin = 0x7f07039e;

  public static final int mtrl_card_checked_icon_size = 0x7f07039f;

  public static final int mtrl_card_corner_radius = 0x7f0703a0;

  public static final int mtrl_card_dragged_z = 0x7f0703a1;

  public static final int mtrl_card_elevation = 0x7f0703a2;

  public static final int mtrl_card_spacing = 0x7f0703a3;

  public static final int mtrl_chip_pressed_translation_z = 0x7f0703a4;

  public static final int mtrl_chip_text_size = 0x7f0703a5;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0703a6;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703a7;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703a8;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f0703a9;

  public static final int mtrl_extended_fab_corner_radius = 0x7f0703aa;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f0703ab;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0703ac;

  public static final int mtrl_extended_fab_elevation = 0x7f0703ad;

  public static final int mtrl_extended_fab_end_padding = 0x7f0703ae;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f0703af;

  public static final int mtrl_extended_fab_icon_size = 0x7f0703b0;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0703b1;

  public static final int mtrl_extended_fab_min_height = 0x7f0703b2;

  public static final int mtrl_extended_fab_min_width = 0x7f0703b3;

  public static final int mtrl_extended_fab_start_padding = 0x7f0703b4;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f0703b5;

  public static final int mtrl_extended_fab_top_padding = 0x7f0703b6;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f0703b7;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0703b8;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0703b9;

  public static final int mtrl_fab_elevation = 0x7f0703ba;

  public static final int mtrl_fab_min_touch_target = 0x7f0703bb;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0703bc;

  public static final int mtrl_fab_translation_z_pressed = 0x7f0703bd;

  /**
   * The mtrl_high_ripple_ and mtrl_low_ripple_ fields are eight separate constants, not an array,
   * so they cannot be indexed by state. mtrl_large_touch_target, 0x7f0703c2, falls between the two
   * groups only because "la" sorts between "hi" and "lo".
   */
  public static final int mtrl_high_ripple_default_alpha = 0x7f0703be;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f0703bf;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f0703c0;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f0703c1;

  public static final int mtrl_large_touch_target = 0x7f0703c2;

  public static final int mtrl_low_ripple_default_alpha = 0x7f0703c3;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f0703c4;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f0703c5;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f0703c6;

  public static final int mtrl_min_touch_target_size = 0x7f0703c7;

  public static final int mtrl_navigation_elevation = 0x7f0703c8;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f0703c9;

  public static final int mtrl_navigation_item_icon_padding = 0x7f0703ca;

  public static final int mtrl_navigation_item_icon_size = 0x7f0703cb;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0703cc;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0703cd;

  public static final int mtrl_shape_corner_size_large_component = 0x7f0703ce;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f0703cf;

  public static final int mtrl_shape_corner_size_small_component = 0x7f0703d0;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0703d1;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f0703d2;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0703d3;

  public static final int mtrl_snackbar_margin = 0x7f0703d4;

  public static final int mtrl_switch_thumb_elevation = 0x7f0703d5;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0703d6;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f0703d7;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0703d8;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f0703d9;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0703da;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f0703db;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0703dc;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f0703dd;

  public static final int mtrl_toolbar_default_height = 0x7f0703de;

  public static final int notification_action_icon_size = 0x7f0703df;

  public static final int notification_action_text_size = 0x7f0703e0;

  public static final int notification_big_circle_margin = 0x7f0703e1;

  public static final int notification_content_margin_start = 0x7f0703e2;

  /**
   * These notification_ fields have no link in code to compat_notification_large_icon_max_height
   * and compat_notification_large_icon_max_width above. Those hold 0x7f0702f7 and 0x7f0702f8,
   * while notification_large_icon_height and notification_large_icon_width here hold 0x7f0703e3
   * and 0x7f0703e4.
   */
  public static final int notification_large_icon_height = 0x7f0703e3;

  public static final int notification_large_icon_width = 0x7f0703e4;

  public static final int notification_main_column_padding_top = 0x7f0703e5;

  public static final int notification_media_narrow_margin = 0x7f0703e6;

  public static final int notification_right_icon_size = 0x7f0703e7;

  public static final int notification_right_side_padding_top = 0x7f0703e8;

  public static final int notification_small_icon_background_padding = 0x7f0703e9;

  public static final int notification_small_icon_size_as_large = 0x7f0703ea;

  public static final int notification_subtext_size = 0x7f0703eb;

  public static final int notification_top_pad = 0x7f0703ec;

  public static final int notification_top_pad_large_text = 0x7f0703ed;

  /**
   * test_mtrl_calendar_day_cornerSize is an ordinary public constant, visible to any caller like
   * the others. Its value, 0x7f0703f5, is eight above the 0x7f0703ed on the line before, and its
   * name sorts between notification_ and tooltip_ because "te" precedes "to".
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0703f5;

  /**
   * tooltip_corner_radius jumps to 0x7f0703fe, nine above the previous value. The eight tooltip_
   * fields then rise by one each to the end of the class.
   */
  public static final int tooltip_corner_radius = 0x7f0703fe;

  public static final int tooltip_horizontal_padding = 0x7f0703ff;

  public static final int tooltip_margin = 0x7f070400;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f070401;

  public static final int tooltip_precise_anchor_threshold = 0x7f070402;

  public static final int tooltip_vertical_padding = 0x7f070403;

  public static final int tooltip_y_offset_non_touch = 0x7f070404;

  /**
   * Largest value in the class, 0x7f070405, so a field added after it in name order would need a
   * larger value to keep the table rising. The 326 fields span 0x7f070294 to 0x7f070405, a range
   * of 370 values, so 44 values in that range are left unnamed by the skips above: 7, 3, 1, 1, 2,
   * 15, 7 and 8.
   */
  public static final int tooltip_y_offset_touch = 0x7f070405;
}
