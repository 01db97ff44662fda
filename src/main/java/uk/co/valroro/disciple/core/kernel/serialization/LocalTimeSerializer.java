/*
 * Gson adapter for Joda LocalTime using the ISO hour, minute and second form. A null time is
 * written as "" and "" is read back as null. Because the format stops at seconds, any milliseconds
 * in a time are dropped when it is written.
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

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalTimeSerializer implements JsonDeserializer<LocalTime>, JsonSerializer<LocalTime> {
    /**
     * One immutable static formatter is shared by both directions.
     */
    private final static DateTimeFormatter
        TIME_FORMAT = ISODateTimeFormat.hourMinuteSecond();

    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        // An empty string means no time was stored, so null is returned before the parser sees it.
        if (value.length() == 0) {
            return null;
        }
        return TIME_FORMAT.parseLocalTime(value);
    }

    @Override
    public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
        String str = src == null ? "" : TIME_FORMAT.print(src);
        return new JsonPrimitive(str);
    }
}
