/*
 * Input kinds whose Gson names are "freeText" and "number", not the constant names.
 */
package com.norrono.driver.kit.model;

import com.google.gson.annotations.SerializedName;

public enum InputType {
  @SerializedName("freeText")
  FREETEXT,
  @SerializedName("number")
  NUMBER
}
