/*
 * Declares three outcomes for an agreement step: completion, not agreed, or failure carrying an
 * integer code.
 */
package com.hihonor.gamecenter.fallback.core.agreement;

public interface AgreementCallback {

    void onDone();

    void onNotAgreed();

    void onFail(int code);

}
