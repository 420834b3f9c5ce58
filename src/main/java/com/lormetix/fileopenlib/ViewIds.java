/*
 * Holds int constants that name view identifiers, listed in alphabetical order. Most are int
 * literals, so they are compile-time constants that the compiler copies into each reader, and they
 * can serve as switch case labels. Four entries, image, textFileDate, textFileName and
 * textFileSize, copy fields of R.id instead. They are constants only if those R.id fields are
 * constant variables; otherwise they are set when ViewIds is initialized.
 */
package com.lormetix.fileopenlib;

/**
 * Declares no constructor, so Java supplies a public default one; the class holds no instance
 * state.
 */
public final class ViewIds {
    /**
     * The values rise in step with the alphabetical names but leave gaps; for example,
     * action_context_bar is followed by action_divider two higher, so no id can be derived from
     * its neighbor.
     */
    public static final int action_bar = 2131296264;
    public static final int action_bar_activity_content = 2131296265;
    public static final int action_bar_container = 2131296266;
    public static final int action_bar_root = 2131296267;
    public static final int action_bar_spinner = 2131296268;
    public static final int action_bar_subtitle = 2131296269;
    public static final int action_bar_title = 2131296270;
    public static final int action_container = 2131296271;
    public static final int action_context_bar = 2131296272;
    public static final int action_divider = 2131296274;
    public static final int action_image = 2131296276;
    public static final int action_menu_divider = 2131296282;
    public static final int action_menu_presenter = 2131296283;
    public static final int action_mode_bar = 2131296284;
    public static final int action_mode_bar_stub = 2131296285;
    public static final int action_mode_close_button = 2131296286;
    public static final int action_text = 2131296292;
    public static final int actions = 2131296296;
    public static final int activity_chooser_view_content = 2131296297;
    public static final int add = 2131296299;
    public static final int alertTitle = 2131296306;
    public static final int async = 2131296319;
    public static final int blocking = 2131296325;
    public static final int bottom = 2131296326;
    public static final int buttonPanel = 2131296353;
    public static final int checkbox = 2131296375;
    public static final int chronometer = 2131296377;
    public static final int content = 2131296400;
    public static final int contentPanel = 2131296401;
    public static final int custom = 2131296405;
    public static final int customPanel = 2131296407;
    public static final int decor_content_parent = 2131296415;
    public static final int default_activity_button = 2131296416;
    public static final int edit_query = 2131296560;
    public static final int end = 2131296563;
    public static final int expand_activities_button = 2131296568;
    public static final int expanded_menu = 2131296569;
    public static final int forever = 2131296592;
    public static final int group_divider = 2131296601;
    public static final int home = 2131296605;
    public static final int icon = 2131296610;
    public static final int icon_group = 2131296612;
    /**
     * Takes its value from R.id.image rather than a literal. If that field is not a constant
     * variable, this one is assigned at class initialization and cannot appear as a switch case
     * label.
     */
    public static final int image = R.id.image;
    public static final int info = 2131296624;
    public static final int italic = 2131296625;
    public static final int left = 2131296630;
    public static final int lin = 2131296632;
    public static final int line1 = 2131296634;
    public static final int line3 = 2131296635;
    public static final int listMode = 2131296636;
    public static final int list_item = 2131296637;
    public static final int message = 2131296641;
    public static final int multiply = 2131296652;
    public static final int none = 2131296657;
    public static final int normal = 2131296658;
    public static final int notification_background = 2131296659;
    public static final int notification_main_column = 2131296660;
    public static final int notification_main_column_container = 2131296661;
    public static final int parentPanel = 2131296668;
    public static final int progress_circular = 2131296672;
    public static final int progress_horizontal = 2131296673;
    public static final int radio = 2131296678;
    public static final int right = 2131296685;
    public static final int right_icon = 2131296686;
    public static final int right_side = 2131296687;
    public static final int screen = 2131296697;
    public static final int scrollIndicatorDown = 2131296699;
    public static final int scrollIndicatorUp = 2131296700;
    public static final int scrollView = 2131296701;
    public static final int search_badge = 2131296703;
    public static final int search_bar = 2131296704;
    public static final int search_button = 2131296705;
    public static final int search_close_btn = 2131296706;
    public static final int search_edit_frame = 2131296707;
    public static final int search_go_btn = 2131296708;
    public static final int search_mag_icon = 2131296709;
    public static final int search_plate = 2131296710;
    public static final int search_src_text = 2131296711;
    public static final int search_voice_btn = 2131296712;
    public static final int select_dialog_listview = 2131296715;
    public static final int shortcut = 2131296720;
    public static final int spacer = 2131296730;
    public static final int split_action_bar = 2131296744;
    public static final int src_atop = 2131296745;
    public static final int src_in = 2131296746;
    public static final int src_over = 2131296747;
    public static final int start = 2131296749;
    public static final int submenuarrow = 2131296755;
    public static final int submit_area = 2131296756;
    public static final int tabMode = 2131296759;
    public static final int tag_transition_group = 2131296762;
    public static final int tag_unhandled_key_event_manager = 2131296763;
    public static final int tag_unhandled_key_listeners = 2131296764;
    public static final int text = 2131296765;
    public static final int text2 = 2131296766;
    /**
     * These three ids also come from R.id, so they carry the same limits as image.
     */
    public static final int textFileDate = R.id.textFileDate;
    public static final int textFileName = R.id.textFileName;
    public static final int textFileSize = R.id.textFileSize;
    /**
     * Literal values resume from here, so these entries are again compile-time constants that can
     * be inlined and used in switch labels.
     */
    public static final int textSpacerNoButtons = 2131296804;
    public static final int textSpacerNoTitle = 2131296805;
    public static final int time = 2131296814;
    public static final int title = 2131296820;
    public static final int titleDividerNoCustom = 2131296821;
    public static final int title_template = 2131296822;
    public static final int top = 2131296824;
    public static final int topPanel = 2131296825;
    public static final int uniform = 2131296834;
    public static final int up = 2131296836;
    public static final int wrap_content = 2131296847;

}
