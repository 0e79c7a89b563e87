/*
 * Reports getDefaultPosition as unsupported by sending an error for that action through the
 * display controller's ad view.
 */
package com.tornerel.tax.mraid;

import java.util.Map;

public class GetDefaultPositionCommand extends MraidCommand {
    public GetDefaultPositionCommand(Map<String, String> args, MraidView view) {
        super(args, view);
    }

    @Override
    public void execute() {
        mraidView.getDisplayController().mraidView.notifyError(MraidAction.GET_DEFAULT_POSITION, "Unsupported action getDefaultPosition");
    }
}
