/*
 * Kinds of reject or drop actions, each carrying the entity type and program used when asking for
 * reasons.
 */
package com.miroro.sparkdriver.data.model.reason;

public enum RejectActionType {
    BEFORE_TRIP_START_DROP(null,null,3),
    PRE_ARRIVAL_DROP(null, null, 3),
    POST_ARRIVAL_DROP(null, null, 3),
    REJECT("Order", null, 2),
    REJECT_TYPE_NONE(null,null,3);

    private final String entityType;

    private final String program;

    /**
     * Bit 1 of the mask replaces the entity type with "TRIP", and the program comes only from bit
     * 2, as "FREELANCER" or else null. Mask 3 gives TRIP and FREELANCER, while REJECT with mask 2
     * keeps "Order" and gets FREELANCER.
     */
    RejectActionType(String entityType, String program, int mask) {
        String str3 = (mask & 1) != 0 ? "TRIP" : entityType;
        String str4 = (mask & 2) != 0 ? "FREELANCER" : null;
        this.entityType = str3;
        this.program = str4;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getProgram() {
        return program;
    }

    @Override
    public String toString() {
        return name();
    }
}
