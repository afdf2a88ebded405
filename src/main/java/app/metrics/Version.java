/*
 * Handles dotted numeric version strings such as "1.10.2" and compares them part by part as
 * integers. A string that is null or not digits separated by dots leaves value null. Such a
 * version compares equal to another empty version and below any valid one. Missing parts count as
 * zero, so "1.2" equals "1.2.0", and hashCode drops trailing zero parts to stay consistent with
 * that.
 */
package app.metrics;

public class Version implements Comparable<Version> {

  public final static String TAG = Version.class.getName();
  public final String value;

  public Version(String version) {
    String ver = null;

    try {
      if (version == null) {
        throw new IllegalArgumentException("Version can not be null");
      }
      if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
        throw new IllegalArgumentException("Invalid version format");
      }

      ver = version;

    }
    catch (IllegalArgumentException e) {
    }

    // value is either null or a string that matched the pattern.
    value = ver;
  }

  @Override
  public int compareTo(Version that) {
    boolean isEmpty1 = isEmpty();
    boolean isEmpty2 = that.isEmpty();

    if (isEmpty1 && isEmpty2) {
      return 0;
    }
    if (value == null && !isEmpty2) {
      return -1;
    }
    if (!isEmpty1 && isEmpty2) {
      return 1;
    }

    String[] thisParts = value.split("\\.");
    String[] thatParts = that.value.split("\\.");
    // Example: "1.10" against "1.9.5" compares 1 with 1, then 10 with 9, and returns 1 without
    // reading the third part.
    int length = Math.max(thisParts.length, thatParts.length);
    for (int i = 0; i < length; i++) {
      int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
      int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;

      if (thisPart < thatPart) {
        return -1;
      }
      if (thisPart > thatPart) {
        return 1;
      }
    }

    return 0;
  }

  public boolean isEmpty() {
    return ((this.value == null) || this.value.isEmpty());
  }

  @Override
  public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (that == null) {
      return false;
    }
    if (this.getClass() != that.getClass()) {
      return false;
    }
    return (this.compareTo((Version)that) == 0);
  }

  @Override
  public int hashCode() {
    if (isEmpty()) {
      return 0;
    }
    String[] parts = value.split("\\.");
    int end = parts.length;
    // Trailing zeros are stripped so equal versions hash alike: "1.2" and "1.2.0" both give 31 *
    // (31 * 1 + 1) + 2 = 994.
    while (end > 0 && Integer.parseInt(parts[end - 1]) == 0) {
      end--;
    }
    int hash = 1;
    for (int i = 0; i < end; i++) {
      hash = 31 * hash + Integer.parseInt(parts[i]);
    }
    return hash;
  }

}
