/*
 * Gson reads the names snow and default as these constants, and each holds a resource id, where
 * DEFAULT holds 0 instead of a drawable id.
 */
package com.norrono.driver.ridedetails.plugin.model;

import com.google.gson.annotations.SerializedName;

import unnamed.DrawableIds;

public enum OverlayType {
  @SerializedName("snow")
  SNOW(DrawableIds.SNOW),
  @SerializedName("default")
  DEFAULT(0);

  private final int resource;

  OverlayType(int resource) {
    this.resource = resource;
  }

  public final int getResource() {
    return this.resource;
  }
}
