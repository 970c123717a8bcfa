/*
 * Converts between Date and its epoch-millisecond Long in both directions, and a null input gives
 * null either way.
 */
package com.norrono.driver.kit.model.typeconverter;

import java.util.Date;

public final class DateToTimeStampConverter {

  public static final DateToTimeStampConverter INSTANCE = new DateToTimeStampConverter();

  private DateToTimeStampConverter() {

  }

  public static final Long dateToTimestamp(Date date) {
    return date != null ? Long.valueOf(date.getTime()) : null;
  }

  public static final Date fromTimestamp(Long timestamp) {
    if (timestamp != null) {
      return new Date(timestamp.longValue());
    }
    return null;
  }
}
