/*
 * An immutable value for one diagnostic row, made of a required label, optional error text and a
 * required status. Equality, hashing and toString all use these three fields, so two details with
 * the same values are interchangeable.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticDetail {

    public final String label;
    /**
     * May be null. It is the only field the constructor does not check.
     */
    public final String errorDetail;
    public final DiagnosticStatus status;

    public DiagnosticDetail(String label, String errorDetail, DiagnosticStatus status) {

        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(status, "status");
        this.label = label;
        this.errorDetail = errorDetail;
        this.status = status;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DiagnosticDetail)) return false;
        DiagnosticDetail diagnosticDetail = (DiagnosticDetail) other;
        return (Intrinsics.areEqual(label, diagnosticDetail.label) && Intrinsics.areEqual(errorDetail, diagnosticDetail.errorDetail) && Intrinsics.areEqual(status, diagnosticDetail.status));
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // The hash is (h(label) * 31 + h(errorDetail)) * 31 + h(status), where null counts as 0.
        // With label "a" (hash 97) and no error text, the first two steps give (97 * 31 + 0) * 31
        // = 93217, and then the status hash is added. An enum's hash is identity-based, so the
        // total can differ from run to run.
        int hash = (label != null ? label.hashCode() : 0) * 31;
        String errorDetail = this.errorDetail;
        int result = (hash + (errorDetail != null ? errorDetail.hashCode() : 0)) * 31;
        DiagnosticStatus status = this.status;
        return result + (status != null ? status.hashCode() : 0);
    }

    @Override
    public String toString() {
        // A null errorDetail prints as the text null, for example DiagnosticDetail(label=x,
        // errorDetail=null, status=DIAGNOSTICS_ERROR).
        StringBuilder sb = new StringBuilder();
        sb.append("DiagnosticDetail(label=");
        sb.append(label);
        sb.append(", errorDetail=");
        sb.append(errorDetail);
        sb.append(", status=");
        sb.append(status);
        sb.append(")");
        return sb.toString();
    }
}
