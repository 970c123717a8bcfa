/*
 * Gson reads the names snowman and default as these constants, and each constant holds a drawable
 * id that getResource returns.
 */
package com.norrono.driver.ridedetails.plugin.model;

import com.google.gson.annotations.SerializedName;

import unnamed.DrawableIds;

public enum MarkerType {
  @SerializedName("snowman")
  SNOWMAN(DrawableIds.SNOWMAN),
  @SerializedName("default")
  DEFAULT(DrawableIds.DEFAULT_MARKER);

  private final int resource;

  MarkerType(int resource) {
    this.resource = resource;
  }

  public final int getResource() {
    return this.resource;
  }
}
