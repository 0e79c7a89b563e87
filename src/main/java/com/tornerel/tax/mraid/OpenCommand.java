/*
 * Handles an open request by launching the given url. A null url is reported as an error. A url
 * containing "deeplink" is sent either as a parsed intent or through DeepLinkHelper. Any other url
 * first triggers the open listener. A non-http(s) url that something can resolve is handed to the
 * browser controller; anything else is started either as a browsable VIEW intent or in the in-app
 * web view activity.
 */
package com.tornerel.tax.mraid;

import android.content.Intent;
import android.net.Uri;

import com.tornerel.tax.core.IntentResolver;
import app.chat.LogUtil2;
import com.tornerel.tax.ui.TaxWebViewActivity;
import com.tornerel.tax.util.DeepLinkHelper;
import com.tornerel.tax.util.FeatureSwitch;

import java.util.Map;

public class OpenCommand extends MraidCommand {
    public OpenCommand(Map<String, String> args, MraidView view) {
        super(args, view);
    }

    @Override
    public boolean isSupported(MraidView.PlacementType placement) {
        // Open is accepted for every placement type.
        return true;
    }

    @Override
    public void execute() {
        String url = this.arguments.get("url");
        if (url == null) {
            mraidView.notifyError(MraidAction.OPEN, "Url can not be null.");
            return;
        }

        // This is a substring test anywhere in the url, not a scheme check.
        if (url.contains("deeplink")) {
            Uri uri = Uri.parse(url);
            try {
                if ("intent".equalsIgnoreCase(uri.getScheme())) {
                    Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                    // Requiring BROWSABLE and clearing component and selector make Android resolve
                    // the intent only by its action, data and categories. The URI permission grant
                    // flags are then removed from whatever flags the parsed url carried.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    DeepLinkHelper.startActivityForIntent(mraidView.getContext(), intent);
                } else {
                    DeepLinkHelper.openDeepLink(mraidView.getContext(), uri);
                }
            } catch (Exception e) {
                // Parse or launch failures are reported as an open error.
                mraidView.notifyError(MraidAction.OPEN, "Could not open url: " + url);
            }
        } else {
            BrowserController controller = mraidView.getBrowserController();

            LogUtil2.d("MraidBrowserController", "Opening url: " + url);

            MraidView view = controller.mraidView;
            if (view.getOnOpenListener() != null) {
                view.getOnOpenListener().onOpen(view);
            }

            // For a scheme such as tel: the VIEW intent is checked first. If nothing resolves it,
            // a warning is logged and the code falls through to the launch below.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (IntentResolver.canResolve(controller.context, intent)) {
                    controller.openUrl(url);
                    return;
                }
                LogUtil2.w("MraidBrowserController", "Could not handle application specific action: " + url + ". You may be running in the emulator or another " + "device which does not have the required application.");
            }
            try {
                Intent intent = null;
                // FeatureSwitch.enabled picks an external browsable VIEW intent; otherwise the url
                // goes as the "url" extra to TaxWebViewActivity.
                if (FeatureSwitch.enabled) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                } else {
                    intent = new Intent(controller.context, TaxWebViewActivity.class);
                    intent.putExtra("url", url);
                }
                // setFlags replaces all flags. NEW_TASK lets startActivity work from a context
                // that is not an activity, and any launch failure is swallowed without an error
                // notification.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controller.context.startActivity(intent);
            } catch (Exception ignored) {
            }

        }
    }
}
