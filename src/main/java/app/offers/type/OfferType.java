package app.offers.type;

/**
 * Which offer list an empty NoOfferView stands for. NoOfferView picks its texts by position:
 * available first, accepted second, any other one completed.
 */
public enum OfferType {
    AVAILABLE,
    ACCEPTED,
    COMPLETED
}
