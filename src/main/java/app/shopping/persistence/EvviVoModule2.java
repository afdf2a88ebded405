/*
 * Has no fields or methods; EvviVoModuleFactory creates its instances.
 */
package app.shopping.persistence;

public final class EvviVoModule2 {}
