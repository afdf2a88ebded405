/*
 * Three document kinds, given only as TNC, NDA and PR.
 */
package com.miroro.sparkdriver.data.model;

public enum DocumentType {
    TNC,
    NDA,
    PR
}
