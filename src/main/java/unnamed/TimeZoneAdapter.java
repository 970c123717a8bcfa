/*
 * Lets Gson read and write java.util.TimeZone as a plain JSON string holding the zone ID.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.TimeZone;

public final class TimeZoneAdapter implements JsonSerializer<TimeZone>, JsonDeserializer<TimeZone> {
  @Override
  public TimeZone deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    Intrinsics.checkNotNullParameter(json, "json");
    Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
    Intrinsics.checkNotNullParameter(context, "context");
    // TimeZone.getTimeZone returns GMT for any ID it does not recognize, so a bad string such as
    // "Nowhere/X" deserializes to GMT instead of raising JsonParseException.
    TimeZone timeZone = TimeZone.getTimeZone(json.getAsString());
    Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(json.asString)");
    return timeZone;
  }

  @Override
  public JsonElement serialize(TimeZone src, Type typeOfSrc, JsonSerializationContext context) {
    Intrinsics.checkNotNullParameter(src, "src");
    Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
    Intrinsics.checkNotNullParameter(context, "context");
    // Only the ID is written, for example "Europe/Paris", and deserialize rebuilds the zone from
    // that ID alone.
    return new JsonPrimitive(src.getID());
  }
}
