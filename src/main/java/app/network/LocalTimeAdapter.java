/*
 * Converts Joda LocalTime values to and from JSON strings in the 24-hour HH:mm:ss form for Gson,
 * so 14:05:09 is written as "14:05:09" and read back from that text.
 */
package app.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public final class LocalTimeAdapter implements JsonDeserializer, JsonSerializer {

  private static final String LOCAL_TIME_FORMAT = "HH:mm:ss";

  @Override
  public Object deserialize(
    JsonElement json,
    Type typeOfT,
    JsonDeserializationContext context) {

    try {
      // Any failure, such as a non-string element or text lacking seconds, is rethrown as
      // JsonParseException naming the raw element.
      return LocalTime.parse(json.getAsString(), DateTimeFormat.forPattern(LOCAL_TIME_FORMAT));
    } catch (Exception e) {
      throw new JsonParseException("Error parsing local time: " + json);
    }
  }

  @Override
  public JsonElement serialize(
    Object src,
    Type typeOfSrc,
    JsonSerializationContext context) {

    // Any src that is not a LocalTime fails this cast; seconds are always written, so 9:30 becomes
    // "09:30:00".
    LocalTime time = (LocalTime) src;
    return new JsonPrimitive(time.toString(LOCAL_TIME_FORMAT));
  }
}
