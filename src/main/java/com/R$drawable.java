/*
 * Declares int constants for six drawable names, with values from 2131231987 to 2131232041, each
 * copied into readers at compile time.
 */
package com;

public final class R$drawable {
    public static final int nav_icon_delete_left = 2131231987;
    public static final int nav_icon_return = 2131231988;
    public static final int nav_icon_share = 2131231989;
    public static final int scrape_card_close_normal = 2131232039;
    public static final int scrape_card_close_pressed = 2131232040;
    public static final int scrape_card_close_selector = 2131232041;
}
