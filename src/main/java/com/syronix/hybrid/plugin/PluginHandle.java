/*
 * Wraps one plugin class. The constructor requires @NativePlugin on the class, indexes its
 * @PluginAction methods by action name and creates an instance by reflection. invoke finds the
 * method by action name, records whether that action requests an activity result, notifies the
 * optional start listener, and then calls the method reflectively. The flag is cleared after a
 * normal return, so it reads true only while the action runs. That is the window in which a proxy
 * can register this handle to receive onActivityResult.
 */
package com.syronix.hybrid.plugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.syronix.hybrid.ActionStartListener;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.plugin.exception.InvalidPluginException;
import com.syronix.hybrid.plugin.exception.InvalidPluginMethodException;
import com.dradenor.annotation.NativePlugin;
import com.dradenor.annotation.PluginAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class PluginHandle {
    private static final String TAG = "PluginAction:PluginHandle";

    // plugin实例
    private Plugin instance;

    // 插件类
    private final Class<? extends Plugin> pluginClass;

    private final String classCanonicalName;

    // 注册到插件系统中的所有可调用方法
    private Map<String, PluginMethodHandle> pluginMethods = new HashMap<>();

    // Plugin的注解
    private NativePlugin pluginAnnotation;

    // 当前method调用是否需要onActivityResult回调
    private boolean isNeedOnActivityResult;

    /**
     * A missing annotation throws InvalidPluginException. A failed instantiation does not throw
     * here; it only leaves instance null.
     */
    public PluginHandle(Class<? extends Plugin> pluginClass) throws InvalidPluginException {
        //1.初始化plugin class
        this.pluginClass = pluginClass;
        this.classCanonicalName = pluginClass.getCanonicalName();

        //2.生成pluginAnnotation
        NativePlugin pluginAnnotation = pluginClass.getAnnotation(NativePlugin.class);
        if (pluginAnnotation == null) {
            throw new InvalidPluginException("No @NativePlugin annotation found for plugin " + pluginClass.getName());
        }
        this.pluginAnnotation = pluginAnnotation;

        //3.索引Plugin class中的所有PluginAction
        indexMethods(pluginClass);
        //4.生成plugin instance
        this.load();
    }


    /**
     * Returns the cached instance if present; if reflection fails the exception is logged and
     * null is returned, so later callers retry on each use.
     */
    private Plugin load() {
        if (this.instance != null) {
            return this.instance;
        }

        try {
            this.instance = pluginClass.newInstance();
            // The plugin's own load hook runs once, right after creation, because later calls
            // return the cached instance.
            this.instance.load();
        } catch (IllegalAccessException | InstantiationException ex) {
            Log.e(TAG, "Unable to instantiate plugin " + pluginClass.getName(), ex);
        }
        return this.instance;
    }

    /**
     * 映射plugin class中所有@PluginAction
     *
     * @param pluginClass
     */
    private void indexMethods(Class<? extends Plugin> pluginClass) {
        // Only methods declared on this class are scanned, not inherited ones.
        Method[] methods = pluginClass.getDeclaredMethods();
        for (Method methodReflect : methods) {
            PluginAction pluginAction = methodReflect.getAnnotation(PluginAction.class);
            if (pluginAction != null) {
                PluginMethodHandle pluginMethodHandle = new PluginMethodHandle(methodReflect, methodReflect.getName(), pluginAction);
                // The key is the annotation's name, not the Java method name. If two methods share
                // an action name, the one seen later replaces the earlier, and reflection gives no
                // fixed order.
                pluginMethods.put(pluginAction.name(), pluginMethodHandle);
            }
        }
    }

    /**
     * 调用Plugin method
     *
     * @param methodName
     * @param pluginCall
     * @throws InvalidPluginMethodException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     */
    public void invoke(String methodName, PluginCall pluginCall) throws InvalidPluginMethodException,
            InvocationTargetException, IllegalAccessException {
        // Same as the three-argument form with no start listener.
        invoke(methodName, pluginCall, null);
    }

    /**
     * Forwards only when an instance exists; no reload is tried here, so a plugin that never
     * instantiated only logs.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (instance != null) {
            instance.onActivityResult(activity, requestCode, resultCode, intent);
        }else{
            Log.e(TAG, String.format("%s onActivityResult error, errorReason: instance == null;", TAG));
        }
    }

    /**
     * The return value does not depend on the load. It is true only while an action whose
     * annotation sets requestOnActivityResult is running, because invoke resets the flag
     * afterwards.
     */
    public boolean shouldOnActivityResult(){
        if (instance == null) {
            this.load();
        }

        return this.isNeedOnActivityResult;
    }

    /**
     * 调用Plugin method
     *
     * @param methodName
     * @param pluginCall
     * @throws InvalidPluginMethodException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     */
    public void invoke(String methodName, PluginCall pluginCall, ActionStartListener startListener) throws InvalidPluginMethodException,
            InvocationTargetException, IllegalAccessException {
        // Instantiation is retried on every call until it succeeds; if it still fails, the call
        // throws.
        if (instance == null) {
            this.load();
        }
        if (instance == null) {
            throw new InvalidPluginMethodException("Unable to instantiate plugin " + pluginClass.getName() + " to invoke " + methodName);
        }
        PluginMethodHandle method = pluginMethods.get(methodName);
        if (method == null) {
            throw new InvalidPluginMethodException("No method " + methodName + " found for plugin " + pluginClass.getName());
        }

        // Set before onStart, so a listener that passes this handle to
        // PluginActivityResultProxy.addPlugin sees the current action's setting. For example, an
        // action marked requestOnActivityResult=true gets registered, and others are skipped.
        this.isNeedOnActivityResult = method.requestOnActivityResult();
        if (startListener != null) {
            startListener.onStart(this);
        }
        // The target must accept a single PluginCall argument. Exceptions thrown inside the plugin
        // method arrive wrapped in InvocationTargetException.
        method.getMethod().invoke(instance, pluginCall);
        this.isNeedOnActivityResult = false;//调用完成后重置
    }
}
