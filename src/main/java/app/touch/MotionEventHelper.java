/*
 * Reads pointer coordinates from a MotionEvent through reflection and returns -1 when no value
 * comes back. A static block also looks up three MotionEvent action constants by reflection when
 * the class loads, ignoring any failure.
 */
package app.touch;

import android.view.MotionEvent;

import app.reflect.ReflectionHelper;

public abstract class MotionEventHelper {

    static {
        try {
            Class clazz = Class.forName(MotionEvent.class.getName());
            ((Integer) clazz.getField("ACTION_POINTER_DOWN").get(clazz)).intValue();
            clazz = Class.forName(MotionEvent.class.getName());
            ((Integer) clazz.getField("ACTION_POINTER_UP").get(clazz)).intValue();
            clazz = Class.forName(MotionEvent.class.getName());
            ((Integer) clazz.getField("ACTION_MASK").get(clazz)).intValue();
        } catch (Exception ex) {
        }
    }

    /**
     * Calls getX(int) by name, so the index is boxed and matched against an int parameter.
     */
    public static float getPointerX(final MotionEvent event, final int pointerIndex) {
        Object result = null;
        try {
            result = ReflectionHelper.invokeMethod(event, "getX",
                    new Object[]{pointerIndex}, new Class[]{int.class});
        } catch (Exception ignored) {
        }
        // A failed reflective call leaves result null, which gives -1 instead of an exception.
        if (result != null) {
            return (Float) result;
        }
        return -1;
    }

    public static float getPointerY(final MotionEvent event, final int pointerIndex) {
        Object result = ReflectionHelper.invokeMethod(event, "getY",
                new Object[]{pointerIndex}, new Class[]{int.class});
        // Returns -1 only when the reflective call comes back null.
        if (result != null) {
            return (Float) result;
        }
        return -1;
    }
}
