/*
 * Another ad load callback with an empty body, so the load outcome has no effect.
 */
package app.adinit;

import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager;

public final class SearchSheetAnimatorListener implements IAdsManager.ILoadCallback {

    @Override
    public final void loadCallback(boolean success) {
    }
}
