/*
 * Declares an empty class with no fields or methods.
 */
package app.trips.offerlist;

public class OfferPlaceholder {
}
