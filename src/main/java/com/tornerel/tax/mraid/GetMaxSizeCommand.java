/*
 * Reports getMaxSize as unsupported by sending an error for that action through the display
 * controller's ad view.
 */
package com.tornerel.tax.mraid;

import java.util.Map;

public class GetMaxSizeCommand extends MraidCommand {

    public GetMaxSizeCommand(Map<String, String> args, MraidView view) {
        super(args, view);
    }

    @Override
    public void execute() {
        mraidView.getDisplayController().mraidView.notifyError(MraidAction.GET_MAX_SIZE, "Unsupported action getMaxSize");
    }
}
