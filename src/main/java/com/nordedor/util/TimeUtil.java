/*
 * Computes the whole seconds from now until the next given weekday at a given hour and minute in
 * the Europe/Moscow zone; the weekday helpers only fix the day.
 */
package com.nordedor.util;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;

public class TimeUtil {

    public static long calculateTime(int hour, int minute, DayOfWeek targetDay) {
        ZoneId zoneId = ZoneId.of("Europe/Moscow");
        ZonedDateTime now = ZonedDateTime.now(zoneId);
        // Today counts only while its target time is still ahead; at 12:00:30 with a target of
        // 12:00 the minute no longer compares lower, so next week is used.
        if (now.getDayOfWeek() == targetDay && (now.getHour() < hour || now.getHour() == hour && now.getMinute() < minute)) {
            ZonedDateTime targetDayDate = now.withHour(hour).withMinute(minute).withSecond(0).withNano(0);
            return Duration.between(now, targetDayDate).getSeconds();
        } else {
            // next() always moves strictly past today, so on a Monday at 13:00 with a target of
            // Monday 12:00 this yields 601200 seconds (six days and 23 hours).
            ZonedDateTime nextDay = now.with(TemporalAdjusters.next(targetDay))
                    .withHour(hour)
                    .withMinute(minute)
                    .withSecond(0)
                    .withNano(0);
            return Duration.between(now, nextDay).getSeconds();
        }
    }

    public static long calculateNextMonday(int hour, int minute) {
        return calculateTime(hour, minute, DayOfWeek.MONDAY);
    }

    public static long calculateNextTuesday(int hour, int minute) {
        return calculateTime(hour, minute, DayOfWeek.TUESDAY);
    }

    public static long calculateNextWednesday(int hour, int minute) {
        return calculateTime(hour, minute, DayOfWeek.WEDNESDAY);
    }

    public static long calculateNextThursday(int hour, int minute) {
        return calculateTime(hour, minute, DayOfWeek.THURSDAY);
    }

    public static long calculateNextFriday(int hour, int minute) {
        return calculateTime(hour, minute, DayOfWeek.FRIDAY);
    }
}
