package app.analytics2;

import android.content.Context;

import handlers.IndexedHandler;

/**
 * Wraps one SurveyEntry built from the given Context, with null as its second argument.
 */
public final class EventTracker {

  public static final IndexedHandler DEFAULT_OPTIONS = new IndexedHandler(24, 0);
  public final SurveyEntry engine;

  public EventTracker(Context context) {
    this.engine = new SurveyEntry(context, null);
  }
}
