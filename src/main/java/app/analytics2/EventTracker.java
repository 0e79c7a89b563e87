package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLoggerImpl;

/**
 * Wraps one Facebook app events logger built from the given Context, with null as its app id and
 * access token.
 */
public final class EventTracker {

  public final AppEventsLoggerImpl engine;

  public EventTracker(Context context) {
    this.engine = new AppEventsLoggerImpl(context, null, null);
  }

  public void logByFirebase(String eventName, Bundle params) {
    engine.logEvent(eventName, params);
  }
}
