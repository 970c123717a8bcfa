/*
 * Gson deserializer that reads a JSON object's "northeast" and "southwest" members. It decodes
 * each one as a LatLng through the context, then builds LatLngBounds from the two.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class LatLngBoundsDeserializer implements JsonDeserializer<LatLngBounds> {

    @Override
    public LatLngBounds deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        LatLng northeast = (LatLng) context.deserialize(jsonElement.getAsJsonObject().get("northeast"), LatLng.class);
        LatLng southwest = (LatLng) context.deserialize(jsonElement.getAsJsonObject().get("southwest"), LatLng.class);
        // LatLngBounds takes the southwest corner first, the reverse of the order the members were
        // read.
        return new LatLngBounds(southwest, northeast);
    }
}
