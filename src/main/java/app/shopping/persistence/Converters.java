package app.shopping.persistence;

/**
 * The type converters of the shopping database. EvviVoDaoImpl holds an instance and does its
 * conversions inline (enums by name, the purchase order numbers joined with commas), so nothing
 * calls a member of it.
 */
public final class Converters {
}
