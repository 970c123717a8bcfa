/*
 * Gson deserializer that reads the lat and lng members of a JSON object as doubles and builds a
 * Google Maps LatLng from them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class LatLngDeserializer implements JsonDeserializer<LatLng> {
    @Override
    public LatLng deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(context, "context");
        // getAsJsonObject throws when the element is not an object, and a missing member makes get
        // return null, so the following getAsDouble fails.
        double latitude = jsonElement.getAsJsonObject().get("lat").getAsDouble();
        double longitude = jsonElement.getAsJsonObject().get("lng").getAsDouble();
        return new LatLng(latitude, longitude);
    }
}
