// Stand-in for Google Play services' safe-parcel base class, which no reachable registry serves.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
