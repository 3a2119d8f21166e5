// Stand-in for the Xposed-style hook engine that the Misarel monitor ships (outside code, needs ART to patch
// methods): a hook's callbacks and its Unhook handle.
package com.misarel.hook;

public abstract class XC_MethodHook {

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static class MethodHookParam {
        public Object[] args;
    }

    public class Unhook {
    }
}
