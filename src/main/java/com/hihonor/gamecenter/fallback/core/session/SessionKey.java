/*
 * Value key that identifies a client session by name, uid and pid. equals and hashCode both use
 * all three fields, which lets SessionManager use it as a HashMap key.
 */
package com.hihonor.gamecenter.fallback.core.session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionKey {
    private final int pid;

    private final int uid;

    private final String name;

    /**
     * name is not null-checked, and equals and hashCode both accept a null name.
     */
    public SessionKey(String name, int uid, int pid) {
        this.name = name;
        this.uid = uid;
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "name:" + this.name + ",uid:" + this.uid + ",pid:" + this.pid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SessionKey)) {
            return false;
        } else {
            if (!Intrinsics.areEqual((Object) this.name, (Object) ((SessionKey) o).name)) {
                return false;
            } else if (this.uid != ((SessionKey) o).uid) {
                return false;
            } else {
                // Keys that differ only in pid are unequal, so the same package and uid with
                // another pid maps to a different session.
                return this.pid == ((SessionKey) o).pid;
            }
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // For example, a null name contributes 0, so uid 10 and pid 5 give (0*31+10)*31+5 = 315.
        int result = (name != null ? name.hashCode() : 0) * 31 + this.uid;
        result = result * 31 + this.pid;
        return result;
    }

}
