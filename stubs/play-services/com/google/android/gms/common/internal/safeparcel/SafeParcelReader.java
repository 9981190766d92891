// Stand-in for Google Play services' safe-parcel reader, which no reachable registry serves. It
// reads what SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelReader {
  /** Reads an object's length and returns the position where the object ends. */
  public static int readObjectHeader(Parcel in) {
    // Unlike Play services' reader, no header id is checked and a bad length does not throw.
    int length = in.readInt();
    return in.dataPosition() + length;
  }

  public static int readFieldId(Parcel in) {
    return in.readInt();
  }

  /** A field of length 0 is a null string. */
  public static String readString(Parcel in) {
    int length = in.readInt();
    return length == 0 ? null : in.readString();
  }

  public static int readInt(Parcel in) {
    in.readInt();
    return in.readInt();
  }

  public static void skipField(Parcel in) {
    int length = in.readInt();
    in.setDataPosition(in.dataPosition() + length);
  }
}
