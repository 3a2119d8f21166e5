/*
 * Single-method listener that receives a selected or unselected boolean state.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

public interface ToggleCallback {
    void onToggle(boolean isSelected);
}
