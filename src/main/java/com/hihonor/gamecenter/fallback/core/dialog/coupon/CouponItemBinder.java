/*
 * Fills one coupon row from a QuickPayVipHintResp.ActivityInfo entry. As a BannerListener subclass
 * it supplies the row layout through getItemLayout and binds each ViewHolder in bindViewHolder,
 * copying price, coupon amount, type and usage condition straight into text views. The validity
 * range and the description are derived: formatTime turns the start and end millisecond values
 * into text, and parseAmount scales the target money, whose sign picks which of two string
 * templates builds the description.
 */
package com.hihonor.gamecenter.fallback.core.dialog.coupon;

import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Banner适配器类
 */
public final class CouponItemBinder extends BannerListener<QuickPayVipHintResp.ActivityInfo> {


    /**
     * Each text view id comes from ResourceUtil given a resource name and the compiled R id;
     * holder and data must be non-null or the parameter checks throw.
     */
    @Override
    protected void bindViewHolder(ViewHolder holder, QuickPayVipHintResp.ActivityInfo data, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");

        TextView tvPrice = (TextView) holder.findViewById(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(),
                "tv_price", R.id.tv_price));
        TextView tvMoney = (TextView) holder.findViewById(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(),
                "tv_money", R.id.tv_money));
        TextView tvDec = (TextView) holder.findViewById(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(),
                "tv_dec", R.id.tv_dec));

        TextView tvDiscountName = (TextView) holder.findViewById(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(),
                "tv_discount_name", R.id.tv_discount_name));
        TextView tvDate = (TextView) holder.findViewById(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(),
                "tv_date", R.id.tv_date));
        TextView tvDescribe = (TextView) holder.findViewById(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(),
                "tv_describe", R.id.tv_describe));

        TextView tvUsageCondition = (TextView) holder.findViewById(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(),
                "tv_usage_condition", R.id.tv_usage_condition));
        QuickPayVipHintResp.ActivityInfo item = data;
        tvPrice.setText(item.getFaceAmountPattern());
        tvMoney.setText(item.getCouponAmount());
        // A null or empty condition sets empty text explicitly, so the view never keeps a value
        // written into it earlier.
        boolean emptyCheck = item.getValidCondition() == null || item.getValidCondition().isEmpty();
        if (!emptyCheck) {
            tvUsageCondition.setText(item.getValidCondition());
        } else {
            tvUsageCondition.setText("");
        }
        tvDiscountName.setText(item.getCouponType());
        // Shows the range as start, a hyphen, then end, each in yyyy/MM/dd HH:mm form.
        tvDate.setText(formatTime(item.getStartTime()) + '-' + formatTime(item.getEndTime()));
        // An unparsable or null target becomes 0 and so selects the zero-target template below.
        double target = parseAmount(item.getTargetMoney());
        if (isPositiveAmount(target)) {
            StringCompanionObject vipTxt = StringCompanionObject.INSTANCE;
            String template = AppContextHolder.INSTANCE.getAppContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(),
                    "game_sdk_union_coupon_get_coupon", R.string.game_sdk_union_coupon_get_coupon));
            Intrinsics.checkNotNullExpressionValue(template, "AppContextProvider.sAppC…union_coupon_get_coupon))");
            // The template receives two arguments in order: the scaled target as a Double, then
            // the coupon amount string.
            String formatted = String.format(template, Arrays.copyOf(new Object[]{target, item.getCouponAmount()}, 2));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            tvDescribe.setText(formatted);
        }else {
            StringCompanionObject vipTxt = StringCompanionObject.INSTANCE;
            String template = AppContextHolder.INSTANCE.getAppContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(),
                    "game_sdk_get_coupon_zero_target", R.string.game_sdk_get_coupon_zero_target));
            Intrinsics.checkNotNullExpressionValue(template, "AppContextProvider.sAppC…_get_coupon_zero_target))");
            // With no positive target the template receives only the coupon amount.
            String formatted = String.format(template, Arrays.copyOf(new Object[]{item.getCouponAmount()}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            tvDescribe.setText(formatted);
        }

    }

    /**
     * Zero and negative amounts both count as no target.
     */
    private boolean isPositiveAmount(double value) {
        return value > 0.0d;
    }

    /**
     * Divides the raw string by 100000 to two decimals, rounding half up: "1234567" gives 12.35
     * and "123456" gives 1.23. Any exception, including from a null or non-numeric string, is
     * logged and yields 0.
     */
    private double parseAmount(String amount) {
        try {
            BigDecimal bigDecimal = new BigDecimal(amount);
            return bigDecimal.divide(new BigDecimal("100000"), 2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            SDKLog.INSTANCE.e("BannerItemAdapter", e.toString());
            return 0;
        }
    }

    /**
     * Resolves the row layout id through ResourceUtil from its resource name, with the compiled
     * layout id also passed in.
     */
    @Override
    public int getItemLayout() {
        return ResourceUtil.INSTANCE.getLayoutId(AppContextHolder.INSTANCE.getAppContext(), "gcjoint_sdk_item_coupon", R.layout.gcjoint_sdk_item_coupon);
    }

    /**
     * Builds a new SimpleDateFormat per call, so output follows the default locale and time zone.
     */
    private String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String st = sdf.format(new Date(time));
        Intrinsics.checkNotNullExpressionValue(st, "st");

        return st;
    }
}
