// Stand-in for the Xposed-style hook engine that the Misarel monitor ships (outside code, needs ART to patch
// methods): a hook's callbacks and its Unhook handle.
package com.misarel.hook;

import java.lang.reflect.Member;

public abstract class XC_MethodHook {

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static class MethodHookParam {
        public Member method;
        public Object thisObject;
        public Object[] args;
    }

    public class Unhook {
        private final Member hookMethod;

        Unhook(Member hookMethod) {
            this.hookMethod = hookMethod;
        }

        public Member getHookedMethod() {
            return hookMethod;
        }

        public void unhook() {
            HookEngine.unhook(hookMethod, XC_MethodHook.this);
        }
    }
}
