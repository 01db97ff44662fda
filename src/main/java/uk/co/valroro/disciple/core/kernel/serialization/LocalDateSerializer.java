/*
 * Gson adapter for Joda LocalDate using the ISO calendar date form of year, month and day. Null
 * and the empty string map onto each other: serialize writes "" for a null date and deserialize
 * returns null for "", so an absent date survives a round trip.
 */
package uk.co.valroro.disciple.core.kernel.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalDateSerializer implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    /**
     * Joda formatters are immutable, so one static instance serves both reading and writing.
     */
    private final static DateTimeFormatter
        DATE_FORMAT = ISODateTimeFormat.date();

    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        // Checked first because the formatter would reject an empty string.
        if (value.length() == 0) {
            return null;
        }
        return DATE_FORMAT.parseLocalDate(value);
    }

    @Override
    public JsonElement serialize(LocalDate src, Type typeOfSrc, JsonSerializationContext context) {
        String str = src == null ? "" : DATE_FORMAT.print(src);
        return new JsonPrimitive(str);
    }
}
