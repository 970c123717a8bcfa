/*
 * Answers time-zone offset questions from tables of past transitions plus recurring yearly rules.
 * Instants are looked up by binary search over sorted epoch-second arrays, each paired with an
 * offset array one element longer. Local date-times are looked up in the paired local times built
 * in the constructor. Past the last stored transition, the recurring rules build that year's
 * transitions, which findTransitionArray caches. readExternal and writeExternal share one field
 * order, and Java serialization goes through writeReplace.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class StandardZoneRules extends TimeZoneRules implements Serializable {
   private static final long serialVersionUID = 3044319355680032515L;
   /**
    * Sorted ascending for binary search; standardOffsets[i + 1] applies from
    * standardTransitionTimes[i] on, and standardOffsets[0] applies before the first; the wall pair
    * below uses the same layout.
    */
   private final long[] standardTransitionTimes;
   private final UtcOffset[] standardOffsets;
   private final long[] wallTransitionTimes;
   private final UtcOffset[] wallOffsets;
   /**
    * Two local date-times per wall transition, derived in the constructor; getOffsetInfo reads
    * entries 2k and 2k + 1 as belonging to transition k.
    */
   private final DateTimeValue[] savingsTimes;
   private final TransitionRule[] lastRules;
   /**
    * Keyed by year, and concurrent, so several threads can fill and read it without locking.
    */
   private final ConcurrentMap<Integer, OffsetTransition[]> cache = new ConcurrentHashMap<>();

   static StandardZoneRules readExternal(DataInput in) throws IOException, ClassNotFoundException {
      int size = in.readInt();
      long[] standardTransitionTimes = new long[size];

      for(int i = 0; i < size; ++i) {
         standardTransitionTimes[i] = SerialProxy.readEpochSecond(in);
      }

      UtcOffset[] standardOffsets = new UtcOffset[size + 1];

      for(int i = 0; i < standardOffsets.length; ++i) {
         standardOffsets[i] = SerialProxy.readZoneOffset(in);
      }

      size = in.readInt();
      long[] savingTransitionTimes = new long[size];

      for(int i = 0; i < size; ++i) {
         savingTransitionTimes[i] = SerialProxy.readEpochSecond(in);
      }

      UtcOffset[] savingOffsets = new UtcOffset[size + 1];

      for(int i = 0; i < savingOffsets.length; ++i) {
         savingOffsets[i] = SerialProxy.readZoneOffset(in);
      }

      // The rule count is a single signed byte, so it round-trips only for 0 to 127 rules.
      byte ruleCount = in.readByte();
      TransitionRule[] savingRules = new TransitionRule[ruleCount];

      for(int i = 0; i < ruleCount; ++i) {
         savingRules[i] = TransitionRule.readExternal(in);
      }

      return new StandardZoneRules(standardTransitionTimes, standardOffsets, savingTransitionTimes, savingOffsets, savingRules);
   }

   /**
    * Arrays are kept by reference, not copied, so they must not change afterwards.
    */
   private StandardZoneRules(long[] standardTransitionTimes, UtcOffset[] standardOffsets, long[] savingsInstantTransitions, UtcOffset[] wallOffsets, TransitionRule[] lastRules) {
      this.standardTransitionTimes = standardTransitionTimes;
      this.standardOffsets = standardOffsets;
      this.wallTransitionTimes = savingsInstantTransitions;
      this.wallOffsets = wallOffsets;
      this.lastRules = lastRules;
      List<DateTimeValue> savingsLocalTransitions = new ArrayList<>();

      for(int i = 0; i < savingsInstantTransitions.length; ++i) {
         UtcOffset before = wallOffsets[i];
         UtcOffset after = wallOffsets[i + 1];
         OffsetTransition trans = new OffsetTransition(savingsInstantTransitions[i], before, after);
         // A gap adds its before time first and any other transition its after time first; either
         // way exactly two entries are added per transition.
         if (trans.isGap()) {
            savingsLocalTransitions.add(trans.getDateTimeBefore());
            savingsLocalTransitions.add(trans.getDateTimeAfter());
         } else {
            savingsLocalTransitions.add(trans.getDateTimeAfter());
            savingsLocalTransitions.add(trans.getDateTimeBefore());
         }
      }

      this.savingsTimes = savingsLocalTransitions.toArray(new DateTimeValue[savingsLocalTransitions.size()]);
   }

   @Override
   public boolean isFixedOffset() {
      return this.wallTransitionTimes.length == 0;
   }

   @Override
   public UtcOffset getOffset(InstantClock instant) {
      long epochSec = instant.getEpochSecond();
      // Past the final stored transition, when recurring rules exist, the year is computed in the
      // last wall offset and that year's generated transitions are scanned in order.
      if (this.lastRules.length > 0 && epochSec > this.wallTransitionTimes[this.wallTransitionTimes.length - 1]) {
         int year = this.findYear(epochSec, this.wallOffsets[this.wallOffsets.length - 1]);
         OffsetTransition[] transArray = this.findTransitionArray(year);
         OffsetTransition trans = null;

         for(int i = 0; i < transArray.length; ++i) {
            trans = transArray[i];
            // The first transition still ahead of the instant decides, and its before offset
            // applies.
            if (epochSec < trans.toEpochSecond()) {
               return trans.getOffsetBefore();
            }
         }

         // At or after every transition of the year, the last one's after offset applies.
         return trans.getOffsetAfter();
      } else {
         int index = Arrays.binarySearch(this.wallTransitionTimes, epochSec);
         // A miss returns -(insertion point) - 1, so -index - 2 is the last transition before the
         // instant. With times [100, 200], 150 gives -2, index 0 and wallOffsets[1]; 50 gives -1,
         // index -1 and wallOffsets[0]; exactly 200 gives index 1 and wallOffsets[2].
         if (index < 0) {
            index = -index - 2;
         }

         return this.wallOffsets[index + 1];
      }
   }

   public UtcOffset getStandardOffset(InstantClock instant) {
      long epochSec = instant.getEpochSecond();
      // Same search as getOffset, over the standard arrays only and without recurring rules.
      int index = Arrays.binarySearch(this.standardTransitionTimes, epochSec);
      if (index < 0) {
         index = -index - 2;
      }

      return this.standardOffsets[index + 1];
   }

   @Override
   public List<UtcOffset> getValidOffsets(DateTimeValue localDateTime) {
      Object info = this.getOffsetInfo(localDateTime);
      // A gap or overlap yields that transition's valid offsets; an ordinary time gets its one
      // offset.
      return info instanceof OffsetTransition ? ((OffsetTransition)info).getValidOffsets() : Collections.singletonList((UtcOffset)info);
   }

   @Override
   public OffsetTransition getTransition(DateTimeValue localDateTime) {
      Object info = this.getOffsetInfo(localDateTime);
      return info instanceof OffsetTransition ? (OffsetTransition)info : null;
   }

   @Override
   public boolean isValidOffset(DateTimeValue localDateTime, UtcOffset offset) {
      return this.getValidOffsets(localDateTime).contains(offset);
   }

   private Object getOffsetInfo(DateTimeValue dt) {
      // Returns a UtcOffset for an unambiguous local time, or an OffsetTransition when dt falls in
      // a gap or overlap.
      if (this.lastRules.length > 0 && dt.isAfter(this.savingsTimes[this.savingsTimes.length - 1])) {
         OffsetTransition[] transArray = this.findTransitionArray(dt.getYear());
         Object info = null;

         for(OffsetTransition trans : transArray) {
            info = this.findOffsetInfo(dt, trans);
            // Stops at the first transition that contains dt or lies after it; otherwise the
            // result for the year's last transition is kept.
            if (info instanceof OffsetTransition || info.equals(trans.getOffsetBefore())) {
               return info;
            }
         }

         return info;
      } else {
         int index = Arrays.binarySearch(this.savingsTimes, dt);
         // -1 means dt sorts before the first entry, so the earliest wall offset applies.
         if (index == -1) {
            return this.wallOffsets[0];
         } else {
            if (index < 0) {
               index = -index - 2;
            } else if (index < this.savingsTimes.length - 1 && this.savingsTimes[index].equals(this.savingsTimes[index + 1])) {
               ++index;
            }

            // An even index means dt lies inside pair k = index / 2, so a transition from
            // wallOffsets[k] to wallOffsets[k + 1] is returned, keyed on dtBefore when the offset
            // rises and on dtAfter otherwise. With entries [a0, a1, b0, b1], a dt between a0 and
            // a1 gives -2, index 0 and pair 0.
            if ((index & 1) == 0) {
               DateTimeValue dtBefore = this.savingsTimes[index];
               DateTimeValue dtAfter = this.savingsTimes[index + 1];
               UtcOffset offsetBefore = this.wallOffsets[index / 2];
               UtcOffset offsetAfter = this.wallOffsets[index / 2 + 1];
               return offsetAfter.getTotalSeconds() > offsetBefore.getTotalSeconds() ? new OffsetTransition(dtBefore, offsetBefore, offsetAfter) : new OffsetTransition(dtAfter, offsetBefore, offsetAfter);
            } else {
               // An odd index means dt is at or past the end of pair k, so the offset after
               // transition k applies; a dt between a1 and b0 gives -3, index 1 and
               // wallOffsets[1].
               return this.wallOffsets[index / 2 + 1];
            }
         }
      }
   }

   private Object findOffsetInfo(DateTimeValue dt, OffsetTransition trans) {
      DateTimeValue localTransition = trans.getDateTimeBefore();
      // In a gap, times before it get the before offset, times inside it get the transition
      // itself, and later times get the after offset.
      if (trans.isGap()) {
         if (dt.isBefore(localTransition)) {
            return trans.getOffsetBefore();
         } else {
            return dt.isBefore(trans.getDateTimeAfter()) ? trans : trans.getOffsetAfter();
         }
      } else {
         // Otherwise, times at or after the before-side local time get the after offset, times
         // earlier than the after-side local time get the before offset, and the rest get the
         // transition.
         return !dt.isBefore(localTransition) ? trans.getOffsetAfter() : (dt.isBefore(trans.getDateTimeAfter()) ? trans.getOffsetBefore() : trans);
      }
   }

   private int findYear(long epochSec, UtcOffset offset) {
      long localSecs = epochSec + offset.getTotalSeconds();
      // floorDiv rounds toward negative infinity, so local second -1 falls on day -1, not day 0.
      long localDays = MathUtil.floorDiv(localSecs, 86400L);
      return DateValue.ofEpochDay(localDays).getYear();
   }

   private OffsetTransition[] findTransitionArray(int year) {
      Integer key = year;
      OffsetTransition[] mapped = this.cache.get(key);
      if (mapped != null) {
         return mapped;
      } else {
         // One transition per recurring rule, in the same order as lastRules.
         mapped = new OffsetTransition[this.lastRules.length];

         for(int i = 0; i < mapped.length; ++i) {
            mapped[i] = this.lastRules[i].createTransition(year);
         }

         // only years before 2100 are cached
         if (year < 2100) {
            // If another thread cached this year first, this call still returns its own newly
            // built array.
            this.cache.putIfAbsent(key, mapped);
         }

         return mapped;
      }
   }

   @Override
   public boolean isDaylightSavings(InstantClock instant) {
      UtcOffset actualOffset = this.getStandardOffset(instant);
      UtcOffset rulesOffset = this.getOffset(instant);
      // Daylight saving means the wall offset differs from the standard offset at that instant.
      return !actualOffset.equals(rulesOffset);
   }

   @Override
   public boolean equals(Object otherRules) {
      boolean result;
      if (this == otherRules) {
         result = true;
      } else {
         if (otherRules instanceof StandardZoneRules) {
            StandardZoneRules other = (StandardZoneRules)otherRules;
            // savingsTimes and the cache are left out; savingsTimes is derived from the compared
            // arrays.
            if (Arrays.equals(this.standardTransitionTimes, other.standardTransitionTimes) && Arrays.equals(this.standardOffsets, other.standardOffsets) && Arrays.equals(this.wallTransitionTimes, other.wallTransitionTimes) && Arrays.equals(this.wallOffsets, other.wallOffsets) && Arrays.equals(this.lastRules, other.lastRules)) {
               return true;
            }

            return false;
         }

         if (!(otherRules instanceof TimeZoneRules.FixedRules)) {
            return false;
         }

         // Rules with no wall transitions equal fixed rules when both give the same offset at the
         // epoch.
         if (this.isFixedOffset() && this.getOffset(InstantClock.EPOCH).equals(((TimeZoneRules.FixedRules)otherRules).getOffset(InstantClock.EPOCH))) {
            return true;
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.standardTransitionTimes) ^ Arrays.hashCode(this.standardOffsets) ^ Arrays.hashCode(this.wallTransitionTimes) ^ Arrays.hashCode(this.wallOffsets) ^ Arrays.hashCode(this.lastRules);
   }

   /**
    * Writes in the order readExternal reads: standard times and offsets, then wall times and
    * offsets, each time block preceded by its int count, then a byte rule count and each rule.
    */
   void writeExternal(DataOutput out) throws IOException {
      out.writeInt(this.standardTransitionTimes.length);
      long[] times = this.standardTransitionTimes;
      int count = times.length;

      for(int i = 0; i < count; ++i) {
         long trans = times[i];
         SerialProxy.writeEpochSecond(trans, out);
      }

      UtcOffset[] offsets = this.standardOffsets;
      count = offsets.length;

      for(int i = 0; i < count; ++i) {
         UtcOffset offset = offsets[i];
         SerialProxy.writeZoneOffset(offset, out);
      }

      out.writeInt(this.wallTransitionTimes.length);
      times = this.wallTransitionTimes;
      count = times.length;

      for(int i = 0; i < count; ++i) {
         long trans = times[i];
         SerialProxy.writeEpochSecond(trans, out);
      }

      offsets = this.wallOffsets;
      count = offsets.length;

      for(int i = 0; i < count; ++i) {
         UtcOffset offset = offsets[i];
         SerialProxy.writeZoneOffset(offset, out);
      }

      out.writeByte(this.lastRules.length);
      TransitionRule[] rules = this.lastRules;
      count = rules.length;

      for(int i = 0; i < count; ++i) {
         TransitionRule rule = rules[i];
         rule.writeExternal(out);
      }

   }

   @Override
   public String toString() {
      return "StandardZoneRules[currentStandardOffset=" + this.standardOffsets[this.standardOffsets.length - 1] + "]";
   }

   private Object writeReplace() {
      // Java serialization writes a SerialProxy tagged with type 1 in place of this object.
      return new SerialProxy((byte)1, this);
   }
}
