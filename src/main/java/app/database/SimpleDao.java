/*
 * Declares no members of its own; it is a concrete DatabaseDao that offers only the inherited
 * database access.
 */
package app.database;

public final class SimpleDao extends DatabaseDao {}
