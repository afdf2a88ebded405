/*
 * A return reason keyed by its code: equality, hash and sort order all use only the code, and
 * equality also requires the same runtime class. It is Serializable so it can travel inside
 * parcels, and its action, program and entity type can be changed after construction.
 */
package com.miroro.sparkdriver.data.model.reason;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class ReturnReason implements Comparable, Serializable {
    private String action;

    private String code;

    private String description;

    private String program;

    /**
     * Throws if code, description or action is null; program may be null.
     */
    public ReturnReason(String code, String description, String action, String program) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(action, "action");
        this.code = code;
        this.description = description;
        this.action = action;
        this.program = program;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        // Sorts by code string order, so "A10" comes before "A9"; an argument that is not a
        // ReturnReason fails the cast.
        ReturnReason returnReason = (ReturnReason) obj;
        Intrinsics.checkNotNullParameter(returnReason, "other");
        return this.code.compareTo(returnReason.code);
    }

    public final String getProgram() {
        return this.program;
    }

    public final void setAction(String action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    /**
     * A subclass and a plain ReturnReason with the same code are unequal because their classes
     * differ.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj == null || !Intrinsics.areEqual(getClass(), obj.getClass())) ? false : Intrinsics.areEqual(this.code, ((ReturnReason) obj).code);
    }

    public final void setProgram(String program) {
        this.program = program;
    }

    /**
     * Hashes only the code, so it agrees with equals for any two reasons that are equal by code.
     */
    public int hashCode() {
        return this.code.hashCode();
    }

    // Bit 4 of the mask selects the default action; the program is always null.
    public ReturnReason(String code, String description, String action, String program, int mask) {
        // Mask 12 includes bit 4, so the action becomes "REJECT_TYPE_NONE"; bit 8 changes nothing
        // here.
        this(code, description, (mask & 4) != 0 ? RejectActionType.REJECT_TYPE_NONE.name() : action, null);
    }

    /** The entity type of the reason group that the reason came in; not part of equality. */
    private String entityType;

    public final String getEntityType() {
        return this.entityType;
    }

    public final void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
