/*
 * Reports getScreenSize as unsupported by sending an error for that action through the display
 * controller's ad view.
 */
package com.tornerel.tax.mraid;

import java.util.Map;

public class GetScreenSizeCommand extends MraidCommand {
    public GetScreenSizeCommand(Map<String, String> args, MraidView view) {
        super(args, view);
    }

    @Override
    public void execute() {
        mraidView.getDisplayController().mraidView.notifyError(MraidAction.GET_SCREEN_SIZE, "Unsupported action getScreenSize");
    }
}
