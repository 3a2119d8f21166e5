/*
 * Receives confirm and close events, and a selection event carrying a CommonDialog.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;

public interface CouponCallback {

    void onConfirm();

    void onSelect(CommonDialog dialog);

    void onClose();
}
