package app.camera2;

public interface EventReporter {
    /**
     * Report a custom event with text and optional parameters.
     *
     * @param text   The event description or message to report.
     * @param params Optional parameters providing additional details about the event.
     */
    void onEvent(String text, String... params);
}
