package com.misarel.util;

import android.text.TextUtils;

import com.misarel.IdentityProvider;
import com.misarel.hook.HookEngine;
import com.misarel.hook.XC_MethodHook;

public abstract class HookUtils {

    /**
     * 方法Hook
     */
    public static XC_MethodHook.Unhook hookMethod(final Object[][] param){

        if (param == null || param.length != 3) {
            return null;
        }

        Object mClass = null;
        String mName = null;
        try {

            final Object[] clz = param[0];
            mClass = clz[0];
            final Object[] method = param[1];
            mName = (String) method[0];
            final Object[] xcHook = param[2];
            if (TextUtils.isEmpty(mName)) {
                if (clz[0] instanceof Class) {
                    return HookEngine.hookConstructor(((Class<?>) mClass), xcHook);
                }
                return HookEngine.hookConstructorByClassName(String.valueOf(mClass), IdentityProvider.getInstance().getContext().getClassLoader(), xcHook);
            }
            if (clz[0] instanceof Class) {
                return HookEngine.hookMethod((Class<?>) mClass, mName, xcHook);
            }
            return HookEngine.hookMethodByClassName(String.valueOf(mClass), IdentityProvider.getInstance().getContext().getClassLoader(), mName, xcHook);

        } catch (Exception e) {
            AppLogger.logErrorText("Utis", "find and hook method error，classname： " + mClass + " method：" + mName);
        }

        return null;
    }


    /**
     * 获取当前调用栈
     */
    public static String currentStackTrace() {
        StackTraceElement[] elms = Thread.currentThread().getStackTrace();
        StringBuffer sb = new StringBuffer();
        for (StackTraceElement elm : elms) {
            sb.append(elm.getClassName() + ".");
            sb.append(elm.getMethodName());
            sb.append("\n");
        }
        return sb.toString();
    }


}
