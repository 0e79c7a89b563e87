/*
 * Singleton MineEntry for the survey: getIcon and getTitle return the shared static ICON and TITLE
 * constants, so every call yields the same values through one INSTANCE.
 */
package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineSurveyEntry extends MineEntry {

    public static final MineSurveyEntry INSTANCE = new MineSurveyEntry();
    public static final int ICON = 2131231685;
    public static final StringResItem TITLE = new StringResItem(2131952402);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
