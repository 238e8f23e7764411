package app.support;

import ar.TimeField;

import java.util.Locale;

import yq.TimeFormatter;
import yq.TimeFormatterBuilder;

public final class TimeFormats {
    public static final TimeFormatter timeFormatter;
    public static final TimeFormats.Companion Companion = new TimeFormats.Companion();

    public static final class Companion {
    }

    static {
        // Two-digit "HH:mm" pattern
        TimeFormatterBuilder builder = new TimeFormatterBuilder();
        // Hours and minutes pad to two digits, e.g. 7:05 prints as "07:05".
        builder.appendValue(TimeField.HOUR_OF_DAY, 2);
        builder.appendLiteral(':');
        builder.appendValue(TimeField.MINUTE_OF_HOUR, 2);
        // Locale is fixed at class load; later default changes are ignored.
        TimeFormatter formatter = builder.toFormatter(Locale.getDefault());
        timeFormatter = formatter;
    }
}
