/*
 * Holds one shared 24-hour hour-and-minute formatter, built once when the class loads; the
 * companion has no members.
 */
package app.support;

import org.threeten.bp.temporal.ChronoField;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

public final class TimeFormats {
    public static final DateTimeFormatter timeFormatter;
    public static final TimeFormats.Companion Companion = new TimeFormats.Companion();

    public static final class Companion {
    }

    static {
        // Two-digit "HH:mm" pattern
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        // A fixed width of 2 zero-pads the value, so 9:05 formats as 09:05.
        builder.appendValue(ChronoField.HOUR_OF_DAY, 2);
        builder.appendLiteral(':');
        builder.appendValue(ChronoField.MINUTE_OF_HOUR, 2);
        // The default locale is read once at class load, so later locale changes do not reach this
        // formatter.
        DateTimeFormatter formatter = builder.toFormatter(Locale.getDefault());
        timeFormatter = formatter;
    }
}
