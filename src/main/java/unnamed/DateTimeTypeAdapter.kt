/*
 * Lets Gson read and write ThreeTen date-times as ISO-8601 text, choosing the format by the
 * value's runtime class when writing and by the declared field type when reading.
 */
package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/**
 * Gson adapter for ThreeTen date-times as ISO-8601 strings: a ZonedDateTime with its offset
 * ("2024-05-01T10:15:00+02:00"), a LocalDateTime without ("2024-05-01T10:15:00").
 */
class DateTimeTypeAdapter : JsonSerializer<TemporalAccessor>, JsonDeserializer<TemporalAccessor> {

    override fun serialize(src: TemporalAccessor, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(
            if (src is ZonedDateTime) DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(src)
            else DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(src)
        )

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TemporalAccessor =
        if (typeOfT == LocalDateTime::class.java) LocalDateTime.parse(json.asString)
        else ZonedDateTime.parse(json.asString)
}
