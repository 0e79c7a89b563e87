package cache;

import java.util.HashMap;

/** The open preference files by name space; callers lock on it while they look up and add. */
public class PrefGuard extends HashMap<Object, Object> {
}
