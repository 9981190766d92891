/*
 * An immutable label-and-count pair that writes itself into a Parcel in SafeParcel form.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableItem extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableItem> CREATOR = new ItemCreator();

  private final String label;
  private final int count;

  public ParcelableItem(String label, int count) {
    this.label = label;
    this.count = count;
  }

  public final int getCount() {
    return this.count;
  }

  public final String getLabel() {
    return this.label;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The header start returned here must be passed to finishObjectHeader so the object's length
    // can be filled in.
    int start = SafeParcelWriter.beginObjectHeader(out);
    // Field numbers 1 and 2 identify label and count; with false, a null label is left out of the
    // parcel rather than written.
    SafeParcelWriter.writeString(out, 1, this.label, false);
    SafeParcelWriter.writeInt(out, 2, this.count);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
