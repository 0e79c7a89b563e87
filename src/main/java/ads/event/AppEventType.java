/*
 * Two app event kinds whose toString returns a label equal to the constant name.
 */
package ads.event;

public enum AppEventType {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

    public final String label;

    AppEventType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
