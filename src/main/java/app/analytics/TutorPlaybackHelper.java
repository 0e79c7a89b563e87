package app.analytics;

/**
 * A backend that AdReporter sends an event to; EventTypeA and EventTypeB hold the instances.
 */
public abstract class TutorPlaybackHelper {
}
