// Stand-in for Google Play services' argument checks, which no reachable registry serves.
package com.google.android.gms.common.internal;

public final class Preconditions {
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }
}
