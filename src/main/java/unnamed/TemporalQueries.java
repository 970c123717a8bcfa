/*
 * Shared TemporalQuery constants for ThreeTen Backport, returned by the static accessors. CHRONO,
 * ZONE_ID and PRECISION pass themselves to accessor.query and rely on the accessor to recognise
 * that instance and answer. ZONE tries ZONE_ID, then OFFSET. OFFSET, LOCAL_DATE and LOCAL_TIME
 * build a value from a ChronoField when the accessor supports it, and return null otherwise.
 */
package unnamed;

import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.TemporalUnit;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;

public final class TemporalQueries {
   static final TemporalQuery<Chronology> CHRONO = new TemporalQuery<Chronology>() {
      @Override
      public Chronology queryFrom(TemporalAccessor accessor) {
         // Works by identity: the accessor must spot this instance in its query method and return
         // its own chronology.
         return accessor.query(this);
      }
   };
   static final TemporalQuery<ZoneId> ZONE = new TemporalQuery<ZoneId>() {
      @Override
      public ZoneId queryFrom(TemporalAccessor accessor) {
         ZoneId zone = accessor.query(TemporalQueries.ZONE_ID);
         // A region zone wins; a value with only an offset of +02:00 yields that ZoneOffset, which
         // is also a ZoneId.
         return zone == null ? accessor.query(TemporalQueries.OFFSET) : zone;
      }
   };
   static final TemporalQuery<ZoneOffset> OFFSET = new TemporalQuery<ZoneOffset>() {
      @Override
      public ZoneOffset queryFrom(TemporalAccessor accessor) {
         ChronoField field = ChronoField.OFFSET_SECONDS;
         if (accessor.isSupported(field)) {
            // For example, 3600 offset seconds gives +01:00.
            return ZoneOffset.ofTotalSeconds(accessor.get(field));
         } else {
            return null;
         }
      }
   };
   static final TemporalQuery<ZoneId> ZONE_ID = new TemporalQuery<ZoneId>() {
      @Override
      public ZoneId queryFrom(TemporalAccessor accessor) {
         return accessor.query(this);
      }
   };
   static final TemporalQuery<TemporalUnit> PRECISION = new TemporalQuery<TemporalUnit>() {
      @Override
      public TemporalUnit queryFrom(TemporalAccessor accessor) {
         return accessor.query(this);
      }
   };
   static final TemporalQuery<LocalDate> LOCAL_DATE = new TemporalQuery<LocalDate>() {
      @Override
      public LocalDate queryFrom(TemporalAccessor accessor) {
         ChronoField field = ChronoField.EPOCH_DAY;
         // Rebuilds the date from its epoch-day count, and null means the accessor has no date.
         return accessor.isSupported(field) ? LocalDate.ofEpochDay(accessor.getLong(field)) : null;
      }
   };
   static final TemporalQuery<LocalTime> LOCAL_TIME = new TemporalQuery<LocalTime>() {
      @Override
      public LocalTime queryFrom(TemporalAccessor accessor) {
         ChronoField field = ChronoField.NANO_OF_DAY;
         // For example, a nano-of-day of 3600000000000 gives 01:00.
         return accessor.isSupported(field) ? LocalTime.ofNanoOfDay(accessor.getLong(field)) : null;
      }
   };

   /**
    * Each accessor returns the same shared instance on every call, so callers and accessors can
    * compare queries with ==.
    */
   public static final TemporalQuery<Chronology> chronology() {
      return CHRONO;
   }

   public static final TemporalQuery<LocalDate> localDate() {
      return LOCAL_DATE;
   }

   public static final TemporalQuery<LocalTime> localTime() {
      return LOCAL_TIME;
   }

   public static final TemporalQuery<ZoneOffset> offset() {
      return OFFSET;
   }

   public static final TemporalQuery<TemporalUnit> precision() {
      return PRECISION;
   }

   public static final TemporalQuery<ZoneId> zoneId() {
      return ZONE_ID;
   }

   public static final TemporalQuery<ZoneId> zone() {
      return ZONE;
   }
}
