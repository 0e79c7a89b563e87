/*
 * A BaseUtilConfig that supplies no token and no menu configuration; both getters return null.
 */
package hybrid.live;

import com.syronix.baseutil.BaseUtilConfig;

import menu.MenuAction;

public final class LiveRequestBase extends BaseUtilConfig {
    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final MenuAction getConfig() {
        return null;
    }
}
