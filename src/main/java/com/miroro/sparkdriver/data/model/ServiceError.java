/*
 * Value object for one error entry in a service error response, holding code, description,
 * category, info, field, severity and error identifiers. Only code and description are exposed
 * through getters. equals, hashCode and toString each cover all seven fields in the same order, so
 * instances with identical field values compare equal and hash alike.
 */
package com.miroro.sparkdriver.data.model;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceError {

    private String code;
    private String description;
    private String category;
    private String info;
    private String field;
    private String severity;
    private ErrorIdentifiers errorIdentifiers;

    public final String getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof ServiceError) {
                ServiceError other = (ServiceError) obj;
                // Intrinsics.areEqual is a null-safe equals: two nulls match, but one null against
                // a value does not.
                if (Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.category, other.category) && Intrinsics.areEqual(this.info, other.info) && Intrinsics.areEqual(this.field, other.field) && Intrinsics.areEqual(this.severity, other.severity) && Intrinsics.areEqual(this.errorIdentifiers, other.errorIdentifiers)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        String text = this.code;
        int identifiersHash = 0;
        // Folds the fields in declaration order with multiplier 31, and null contributes 0. For
        // code "A" (hash 65) with everything else null, the result is 65 × 31^6, wrapped to int
        // range.
        int partialHash = ((text != null ? text.hashCode() : 0) * 31 + (this.description != null ? this.description.hashCode() : 0)) * 31 + (this.category != null ? this.category.hashCode() : 0);
        text = this.info;
        int hash = ((((partialHash * 31 + (text != null ? text.hashCode() : 0)) * 31 + (this.field != null ? this.field.hashCode() : 0)) * 31 + (this.severity != null ? this.severity.hashCode() : 0)) * 31);
        ErrorIdentifiers identifiers = this.errorIdentifiers;
        if (identifiers != null) {
            identifiersHash = identifiers.hashCode();
        }

        return hash + identifiersHash;
    }

    @Override
    public String toString() {
        // Renders every field as name=value after the prefix, with null fields appearing as the
        // text null through StringBuilder.append.
        StringBuilder builder = Helpers.createBuilderFrom("ServiceError(code=");
        builder.append(this.code);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", category=");
        builder.append(this.category);
        builder.append(", info=");
        builder.append(this.info);
        builder.append(", field=");
        builder.append(this.field);
        builder.append(", severity=");
        builder.append(this.severity);
        builder.append(", errorIdentifiers=");
        builder.append(this.errorIdentifiers);
        builder.append(")");
        return builder.toString();
    }
}
