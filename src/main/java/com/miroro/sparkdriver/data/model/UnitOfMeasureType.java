/*
 * Units of quantity: a piece count or one of three weight units.
 */
package com.miroro.sparkdriver.data.model;

public enum UnitOfMeasureType {

  EACH,
  GRAMS,
  KILOS,
  LBS
}
