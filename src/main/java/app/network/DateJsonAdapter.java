/*
 * Lets Gson read and write java.util.Date using Joda-Time patterns from
 * DateFormatter.DATE_FORMATS. Reading accepts text that matches any of the first four patterns.
 * Writing always uses the first pattern with a US locale, so written values can be read back
 * through the first parser.
 */
package app.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;

import kotlin.jvm.internal.Intrinsics;

public final class DateJsonAdapter implements JsonDeserializer, JsonSerializer {
    public final DateFormatter formatter;

    public DateJsonAdapter(DateFormatter formatter) {
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        this.formatter = formatter;
    }

    @Override // com.google.gson.JsonDeserializer
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Intrinsics.checkNotNullParameter(jsonElement, "json");
        String dateAsString = jsonElement.getAsString();
        // Accepts any of the supported date formats
        DateTimeParser[] parsers = new DateTimeParser[4];
        // DATE_FORMATS needs at least four entries; a shorter array makes every call throw
        // ArrayIndexOutOfBoundsException here.
        String[] dateFormats = DateFormatter.DATE_FORMATS;
        DateTimeFormatter formatter0 = DateTimeFormat.forPattern(dateFormats[0]);
        Intrinsics.checkNotNullExpressionValue(formatter0, "DateTimeFormat.forPattern(DATE_FORMATS[0])");
        parsers[0] = formatter0.getParser();
        DateTimeFormatter formatter1 = DateTimeFormat.forPattern(dateFormats[1]);
        Intrinsics.checkNotNullExpressionValue(formatter1, "DateTimeFormat.forPattern(DATE_FORMATS[1])");
        parsers[1] = formatter1.getParser();
        DateTimeFormatter formatter2 = DateTimeFormat.forPattern(dateFormats[2]);
        Intrinsics.checkNotNullExpressionValue(formatter2, "DateTimeFormat.forPattern(DATE_FORMATS[2])");
        parsers[2] = formatter2.getParser();
        DateTimeFormatter formatter3 = DateTimeFormat.forPattern(dateFormats[3]);
        Intrinsics.checkNotNullExpressionValue(formatter3, "DateTimeFormat.forPattern(DATE_FORMATS[3])");
        parsers[3] = formatter3.getParser();
        // A null printer makes this formatter parse-only, and the four parsers are alternatives
        // tried against the same text. The formatter is rebuilt on every call and no locale is set
        // on it.
        DateTimeFormatter combinedFormatter = new DateTimeFormatterBuilder().append(null, parsers).toFormatter();
        Intrinsics.checkNotNullExpressionValue(combinedFormatter, "DateTimeFormatterBuilder\u2026l, parsers).toFormatter()");
        // parseDateTime throws IllegalArgumentException when no pattern matches, so one bad date
        // fails the whole Gson read.
        Date date = combinedFormatter.parseDateTime(dateAsString).toDate();
        Intrinsics.checkNotNullExpressionValue(date, "formatter.getParser().pa\u2026me(dateAsString).toDate()");
        return date;
    }

    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        Date date = (Date) obj;
        // A DateTime built from a Date carries the instant in the JVM's default time zone, which
        // the pattern then prints.
        AbstractInstant instant = new DateTime(date);
        // The US locale fixes any month or day names in the output, whatever the device language.
        DateTimeFormatter serializeFormatter = DateTimeFormat.forPattern(DateFormatter.DATE_FORMATS[0]).withLocale(Locale.US);
        Intrinsics.checkNotNullExpressionValue(serializeFormatter, "DateTimeFormat.forPatter\u2026   .withLocale(Locale.US)");
        String dateString = instant.toString(serializeFormatter);
        return new JsonPrimitive(dateString);
    }
}
