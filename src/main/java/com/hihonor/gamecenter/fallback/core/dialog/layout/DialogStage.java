/*
 * Keeps one process-wide stage in a static field; each nextStage call returns the next value in
 * the cycle 1, 2, 3, then 1 again, starting from 1.
 */
package com.hihonor.gamecenter.fallback.core.dialog.layout;

public final class DialogStage {
    public static final DialogStage INSTANCE = new DialogStage();
    private static int stage;

    private DialogStage() {
    }

    public final int nextStage() {
        int tempStage = 1;
        switch (stage) {
            case 1:
                tempStage = 2;
                break;
            case 2:
                tempStage = 3;
                break;
        }
        stage = tempStage;
        return tempStage;
    }
}
