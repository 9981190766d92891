/*
 * Rebuilds a ParcelableItem by walking the object's fields until the recorded end position. If a
 * field id appears twice, the last value read wins.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what ParcelableItem.writeToParcel writes: field 1 the label, field 2 the count. A
 * label field that is absent reads as null, and fields with other ids are skipped.
 */
public class ItemCreator implements Parcelable.Creator<ParcelableItem> {
  @Override
  public ParcelableItem createFromParcel(Parcel in) {
    // end is an absolute parcel position, so the loop stops at this object's last byte even when
    // more data follows it.
    final int end = SafeParcelReader.readObjectHeader(in);
    String label = null;
    // A count field that is absent leaves 0.
    int count = 0;
    while (in.dataPosition() < end) {
      switch (SafeParcelReader.readFieldId(in)) {
        case 1:
          label = SafeParcelReader.readString(in);
          break;
        case 2:
          count = SafeParcelReader.readInt(in);
          break;
        default:
          SafeParcelReader.skipField(in);
          break;
      }
    }
    return new ParcelableItem(label, count);
  }

  @Override
  public ParcelableItem[] newArray(int size) {
    return new ParcelableItem[size];
  }
}
