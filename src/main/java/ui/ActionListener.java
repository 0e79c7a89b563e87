/*
 * Callback contract: a readiness signal and an action carrying a HybridController.
 */
package ui;

import hybrid.HybridController;

public interface ActionListener {
    void onReady();
    void onAction(HybridController widget);
}
