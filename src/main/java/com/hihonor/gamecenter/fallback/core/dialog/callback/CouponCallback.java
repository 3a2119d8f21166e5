package com.hihonor.gamecenter.fallback.core.dialog.callback;

import com.hihonor.gamecenter.fallback.core.dialog.business.coupon.CouponResult;

public interface CouponCallback {

    void onConfirm();

    void onSelect(CouponResult result);

    void onClose();
}
