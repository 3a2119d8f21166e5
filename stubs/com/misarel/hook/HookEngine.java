// Stand-in for the Xposed-style hook engine that the Misarel monitor ships (outside code). Patching methods needs
// ART, which isn't here: this plain engine finds the hooked method or constructor (parameter types first, the
// XC_MethodHook last, as in Xposed; NoSuchMethodError when it is missing) and keeps the hook registered; a run plays
// ART's part with callHooks. readResourceBytes reads a file of the app's assets by name.
package com.misarel.hook;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HookEngine {
    private static final Map<Member, List<XC_MethodHook>> hooks = new HashMap<>();

    private HookEngine() {
    }

    public static XC_MethodHook.Unhook hookMethod(Class<?> clazz, String methodName, Object[] typesAndCallback) {
        try {
            return register(clazz.getDeclaredMethod(methodName, parameterTypes(clazz.getClassLoader(), typesAndCallback)),
                    typesAndCallback);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName);
        }
    }

    public static XC_MethodHook.Unhook hookMethodByClassName(String className, ClassLoader classLoader,
            String methodName, Object[] typesAndCallback) throws ClassNotFoundException {
        return hookMethod(Class.forName(className, false, classLoader), methodName, typesAndCallback);
    }

    public static XC_MethodHook.Unhook hookConstructor(Class<?> clazz, Object[] typesAndCallback) {
        try {
            return register(clazz.getDeclaredConstructor(parameterTypes(clazz.getClassLoader(), typesAndCallback)),
                    typesAndCallback);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            throw new NoSuchMethodError(clazz.getName() + "#<init>");
        }
    }

    public static XC_MethodHook.Unhook hookConstructorByClassName(String className, ClassLoader classLoader,
            Object[] typesAndCallback) throws ClassNotFoundException {
        return hookConstructor(Class.forName(className, false, classLoader), typesAndCallback);
    }

    // ART's part: runs the hooks registered on the method or constructor with the arguments of a call to it.
    public static void callHooks(Member member, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks;
        synchronized (HookEngine.class) {
            callbacks = new ArrayList<>(hooks.getOrDefault(member, new ArrayList<>()));
        }
        for (XC_MethodHook callback : callbacks) {
            XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
            param.args = args;
            callback.beforeHookedMethod(param);
        }
    }

    public static byte[] readResourceBytes(Resources resources, String name) throws IOException {
        try (InputStream in = resources.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static synchronized XC_MethodHook.Unhook register(Member member, Object[] typesAndCallback) {
        XC_MethodHook callback = (XC_MethodHook) typesAndCallback[typesAndCallback.length - 1];
        hooks.computeIfAbsent(member, m -> new ArrayList<>()).add(callback);
        return callback.new Unhook();
    }

    private static Class<?>[] parameterTypes(ClassLoader loader, Object[] typesAndCallback)
            throws ClassNotFoundException {
        if (typesAndCallback.length == 0 || !(typesAndCallback[typesAndCallback.length - 1] instanceof XC_MethodHook)) {
            throw new IllegalArgumentException("no callback");
        }
        Class<?>[] types = new Class<?>[typesAndCallback.length - 1];
        for (int i = 0; i < types.length; i++) {
            Object type = typesAndCallback[i];
            types[i] = type instanceof Class ? (Class<?>) type : Class.forName((String) type, false, loader);
        }
        return types;
    }
}
