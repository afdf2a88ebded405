/*
 * Declares an empty class with no members or behavior.
 */
package com.miroro.sparkdriver.data.model.earnings;

public final class ReferralDetailsKt {
}
