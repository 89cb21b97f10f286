/* Stand-in for the Cocos2d-x engine's reflection helper: real reflection; a failure is logged and gives null. */
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Reads a static field or calls a public method by name through reflection; reflective failures
 * are logged and give null.
 */
public class Cocos2dxReflectionHelper {
    private static final String TAG = "Cocos2dxReflection";

    @SuppressWarnings("unchecked")
    public static <T> T getConstantValue(final Class<?> aClass, final String constantName) {
        try {
            return (T) aClass.getField(constantName).get(null);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no constant " + constantName + " in " + aClass.getName(), e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(final Object instance, final String methodName,
                                             final Class<?>[] parameterTypes, final Object[] parameters) {
        try {
            return (T) instance.getClass().getMethod(methodName, parameterTypes).invoke(instance, parameters);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "could not call " + methodName + " on " + instance.getClass().getName(), e);
            return null;
        }
    }
}
