/*
 * Receives one outcome of an agreement check: agreed, updated agreement and privacy texts, or not
 * agreed.
 */
package com.hihonor.gamecenter.fallback.core.agreement;

public interface AgreementListener {

    void onAgreed();

    void onUpdate(String agreementContent, String privacyContent);

    void onNotAgreed();

}
