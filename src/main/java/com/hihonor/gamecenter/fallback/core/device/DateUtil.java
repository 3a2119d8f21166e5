/*
 * Counts calendar-day boundaries between two epoch-millisecond times from their day-of-year and
 * year fields in the default time zone, so 23:00 to 01:00 the next day yields 1.
 */
package com.hihonor.gamecenter.fallback.core.device;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtil {
    public static final DateUtil instance = new DateUtil();
    public static final DateUtil INSTANCE = instance;

    private DateUtil() {
    }

    public final int daysSince(long thisTime) {
        return daysBetween(thisTime, System.currentTimeMillis());
    }

    public final int daysBetween(long timeA, long timeB) {
        int daysFromTimeB;
        // A zero timeA short-circuits to 10000 without reading any calendar.
        if (timeA == 0) {
            return 10000;
        }
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue((Object) calendar, "getInstance()");
        calendar.setTimeInMillis(timeA);
        Calendar calendarB = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue((Object) calendarB, "getInstance()");
        calendarB.setTimeInMillis(timeB);
        int lastDay = calendar.get(6);
        int lastDayB = calendarB.get(6);
        int lastYear = calendar.get(1);
        int lastYearB = calendarB.get(1);
        // Across years the day-of-year difference is corrected by the full year lengths, e.g. 31
        // Dec 2023 (day 365) to 2 Jan 2024 (day 2) gives 2 - 365 = -363, plus 365 for 2023, which
        // is 2.
        if (lastYear != lastYearB) {
            int day = lastDayB - lastDay;
            int i = lastYear;
            int yearDays = 0;
            // add the length of each year from timeA's year up to timeB's year
            while (i < lastYearB) {
                // Gregorian leap rule: 2024 and 2000 add 366, while 1900 and 2023 add 365.
                yearDays += (i % 4 != 0 || i % 100 == 0) && i % 400 != 0 ? 365 : 366;
                i++;
            }
            daysFromTimeB = day + yearDays;
        } else {
            daysFromTimeB = lastDayB - lastDay;
        }
        return daysFromTimeB;
    }
}
