package com.hihonor.gamecenter.fallback.core.utils;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectionHelper {
    // 构造函数缓存
    private static Map<String, Constructor<?>> constructorCache = new HashMap<>();

    // 实例缓存
    private static Map<String, Object> instanceCache = new HashMap<>();

    /**
     * 获取Class对象
     *
     * @param className 类全名
     * @return 类对象
     * @throws ClassNotFoundException 找不到类时抛出异常
     */
    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        // Class.forName also initializes the class and uses this class's loader.
        return Class.forName(className);
    }

    /**
     * 获取方法对象（支持参数类型匹配）
     *
     * @param clazz      类对象
     * @param methodName 方法名
     * @param parameters 参数类型（Class 对象或类名）
     * @return Method对象
     */
    public static Method getMethod(Class<?> clazz, String methodName, Object... parameters)
            throws ClassNotFoundException, NoSuchMethodException {
        // 构造参数类型数组，处理 Class 对象或 Class 名称字符串两种情况
        Class[] parameterTypes = new Class[parameters.length];
        // Only public methods, including inherited ones, are found by the lookup below. A
        // parameter that is neither a Class nor a String leaves a null entry in the type array.
        for (int i = 0; i < parameters.length; i++) {
            Object param = parameters[i];
            if (param instanceof Class) {
                parameterTypes[i] = (Class<?>) param;
            } else if (param instanceof String) {
                // 当参数是字符串时，按类名加载该类
                parameterTypes[i] = loadClass((String) param);
            }
        }

        // 根据方法名和参数类型获取 Method 对象
        return clazz.getMethod(methodName, parameterTypes);
    }

    /**
     * 调用方法
     *
     * @param method     方法对象
     * @param instance   实例对象(静态方法传null)
     * @param parameters 方法参数
     * @return 方法返回值
     */
    public static Object invokeMethod(Method method, Object instance, Object... parameters)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Exceptions thrown by the target method arrive wrapped in InvocationTargetException.
        return method.invoke(instance, parameters);
    }

    /**
     * 检查指定类是否存在某个公共方法
     */
    public static boolean hasMethod(String className, String methodName, Class[] parameterTypes) {
        try {
            // 检查指定类名是否存在
            Class<?> clazz = Class.forName(className);
            if (clazz == null) {
                return false;
            }

            // 检查该类中是否存在指定名称和参数类型的方法
            return clazz.getMethod(methodName, parameterTypes) != null;
        } catch (Exception e) {
            // A missing class and a missing method both end here, are logged and give false
            // instead of propagating.
            Log.e("ReflectionHelper", "Error of check: " + className, e);
            return false;
        }
    }
}
