/*
 * Empty marker type with no fields or methods, so any use of it relies only on its type.
 */
package com.norrono.driver.kit.model;

public final class HideFeedbackEvent {}
