/*
 * Groups public static int fields named for notification views, text styles, view tags and
 * accessibility actions. None is final, so none is a compile-time constant: each reader fetches
 * the field's current value at run time, and any assignment to one is seen by every later reader.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$id {
    public static int action_container = 2130771969;
    public static int action_divider = 2130771969;
    public static int action_image = 2130771969;
    public static int action_text = 2130771969;
    public static int actions = 2130771969;
    /**
     * These four fields are named for loading or duration modes rather than views, unlike their
     * neighbours.
     */
    public static int async = 2130771969;
    public static int blocking = 2130771969;
    public static int chronometer = 2130771969;
    public static int forever = 2130771969;
    public static int icon = 2130771969;
    public static int icon_group = 2130771969;
    public static int info = 2130771969;
    public static int italic = 2130771969;
    public static int line1 = 2130771969;
    public static int line3 = 2130771969;
    public static int normal = 2130771969;
    public static int notification_background = 2130771969;
    public static int notification_main_column = 2130771969;
    public static int notification_main_column_container = 2130771969;
    public static int right_icon = 2130771969;
    public static int right_side = 2130771969;
    /**
     * The three tag fields here are named for transition groups and unhandled key events; the
     * accessibility tag fields sit further down.
     */
    public static int tag_transition_group = 2130771969;
    public static int tag_unhandled_key_event_manager = 2130771969;
    public static int tag_unhandled_key_listeners = 2130771969;
    public static int text = 2130771969;
    public static int text2 = 2130771969;
    public static int time = 2130771969;
    public static int title = 2130771969;
    /**
     * Thirty-two fields follow, numbered 0 through 31; no array collects them, so code that wants
     * them by number must name each field, and adding one means declaring a new field.
     */
    public static int accessibility_custom_action_0 = 2130771969;
    public static int accessibility_custom_action_1 = 2130771969;
    public static int accessibility_custom_action_2 = 2130771969;
    public static int accessibility_custom_action_3 = 2130771969;
    public static int accessibility_custom_action_4 = 2130771969;
    public static int accessibility_custom_action_5 = 2130771969;
    public static int accessibility_custom_action_6 = 2130771969;
    public static int accessibility_custom_action_7 = 2130771969;
    public static int accessibility_custom_action_8 = 2130771969;
    public static int accessibility_custom_action_9 = 2130771969;
    public static int accessibility_custom_action_10 = 2130771969;
    public static int accessibility_custom_action_11 = 2130771969;
    public static int accessibility_custom_action_12 = 2130771969;
    public static int accessibility_custom_action_13 = 2130771969;
    public static int accessibility_custom_action_14 = 2130771969;
    public static int accessibility_custom_action_15 = 2130771969;
    public static int accessibility_custom_action_16 = 2130771969;
    public static int accessibility_custom_action_17 = 2130771969;
    public static int accessibility_custom_action_18 = 2130771969;
    public static int accessibility_custom_action_19 = 2130771969;
    public static int accessibility_custom_action_20 = 2130771969;
    public static int accessibility_custom_action_21 = 2130771969;
    public static int accessibility_custom_action_22 = 2130771969;
    public static int accessibility_custom_action_23 = 2130771969;
    public static int accessibility_custom_action_24 = 2130771969;
    public static int accessibility_custom_action_25 = 2130771969;
    public static int accessibility_custom_action_26 = 2130771969;
    public static int accessibility_custom_action_27 = 2130771969;
    public static int accessibility_custom_action_28 = 2130771969;
    public static int accessibility_custom_action_29 = 2130771969;
    public static int accessibility_custom_action_30 = 2130771969;
    public static int accessibility_custom_action_31 = 2130771969;
    /**
     * The remaining fields are named for a dialog button, accessibility tags and a clickable span
     * action.
     */
    public static int dialog_button = 2130771969;
    public static int tag_accessibility_pane_title = 2130771969;
    public static int tag_screen_reader_focusable = 2130771969;
    public static int tag_accessibility_actions = 2130771969;
    public static int tag_accessibility_clickable_spans = 2130771969;
    public static int tag_accessibility_heading = 2130771969;
    public static int accessibility_action_clickable_span = 2130771969;
}
