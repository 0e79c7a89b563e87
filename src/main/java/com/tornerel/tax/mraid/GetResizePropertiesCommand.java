/*
 * Reports getResizeProperties as unsupported by sending an error for that action directly through
 * the ad view.
 */
package com.tornerel.tax.mraid;

import java.util.Map;

public class GetResizePropertiesCommand extends MraidCommand {
    public GetResizePropertiesCommand(Map<String, String> args, MraidView view) {
        super(args, view);
    }

    @Override
    public void execute() {
        mraidView.notifyError(MraidAction.GET_RESIZE_PROPERTIES, "Unsupported action getResizeProperties.");
    }
}
