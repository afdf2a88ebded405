/*
 * Holds the paging state of a response: page number, page size, and whether another page exists.
 * Only pageNo and hasNext have getters; pageSize is used in toString, equals and hashCode.
 */
package com.miroro.sparkdriver.data.model.earnings;

public final class Pagination {
    private boolean hasNext;
    private int pageNo;
    private int pageSize;

    public final boolean getHasNext() {
        return this.hasNext;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Pagination(pageNo=");
        sb.append(this.pageNo);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", hasNext=");
        sb.append(this.hasNext);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Pagination) {
                Pagination pagination = (Pagination) obj;
                if (this.pageNo == pagination.pageNo && this.pageSize == pagination.pageSize && this.hasNext == pagination.hasNext) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With pageNo 2, pageSize 10 and hasNext true: (2 * 31 + 10) * 31 = 2232, plus 1 for true,
        // gives 2233.
        int i = ((this.pageNo * 31) + this.pageSize) * 31;
        boolean hasNext = this.hasNext;
        return i + (hasNext ? 1 : 0);
    }
}
