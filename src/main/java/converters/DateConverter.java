/*
 * Converts between Date and a nullable Long of epoch milliseconds, so a date column can be stored
 * as a number.
 */
package converters;

import java.util.Date;

/**
 * Stores dates as milliseconds since the epoch. A null stays null both ways.
 */
public class DateConverter {
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
