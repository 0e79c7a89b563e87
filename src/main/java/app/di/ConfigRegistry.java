/*
 * Keeps one shared EMPTY_CONFIG, built once when the class loads. Each instance also holds its own
 * PrefGuard and an AtomicReference that starts out holding null.
 */
package app.di;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import api.ApiEndpoint;
import prefs.PrefGuard;
import image.transform.IdentityTransform;

public final class ConfigRegistry {

    public static final ApiConfig EMPTY_CONFIG;

    public final PrefGuard prefGuard = new PrefGuard();

    public final AtomicReference reference = new AtomicReference<>();

    static {
        // Object.class fills every class slot, and the single endpoint gets an empty list and an
        // IdentityTransform.
        Class<Object> cls = Object.class;
        EMPTY_CONFIG = new ApiConfig(cls, cls, cls, Collections.singletonList(new ApiEndpoint(cls, cls, cls, Collections.emptyList(), new IdentityTransform(), null)), null);
    }
}
