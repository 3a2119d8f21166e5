/*
 * Holds one int; DetectFacade.createSmtResult fills it from NativeLib.isSMT.
 */
package com.hihonor.cloudservice.usm.skit.detect.result;

public class SmtResult {
    private int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int value2) {
        this.value = value2;
    }
}
