// Stand-in for Google Play services' safe-parcel writer, which no reachable registry serves.
// Format: an object is its byte length, then its fields; a field is its id, its byte length, then
// its value. SafeParcelReader reads it back.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelWriter {
  /** Returns where the object's content starts, for finishObjectHeader. */
  public static int beginObjectHeader(Parcel out) {
    return beginLength(out);
  }

  public static void finishObjectHeader(Parcel out, int start) {
    finishLength(out, start);
  }

  /** A null value writes a field of length 0 when writeNull is set, and nothing otherwise. */
  public static void writeString(Parcel out, int id, String value, boolean writeNull) {
    if (value == null) {
      if (writeNull) {
        out.writeInt(id);
        out.writeInt(0);
      }
      return;
    }
    out.writeInt(id);
    int start = beginLength(out);
    out.writeString(value);
    finishLength(out, start);
  }

  public static void writeInt(Parcel out, int id, int value) {
    out.writeInt(id);
    // Play services packs a field's id and length into one int, so this writer's bytes differ from
    // its.
    out.writeInt(4);
    out.writeInt(value);
  }

  private static int beginLength(Parcel out) {
    out.writeInt(0);
    return out.dataPosition();
  }

  private static void finishLength(Parcel out, int start) {
    int end = out.dataPosition();
    out.setDataPosition(start - 4);
    out.writeInt(end - start);
    out.setDataPosition(end);
  }
}
