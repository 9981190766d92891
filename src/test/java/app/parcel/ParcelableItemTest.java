/*
 * Sends items through a real parcel to check that the creator reads back the label and count each
 * item wrote, including a null label.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableItemTest {
  private static ParcelableItem throughParcel(ParcelableItem item) {
    Parcel parcel = Parcel.obtain();
    item.writeToParcel(parcel, 0);
    // Writing leaves the position at the end of the data, so it has to go back to 0 before the
    // creator can read from the start.
    parcel.setDataPosition(0);
    return ParcelableItem.CREATOR.createFromParcel(parcel);
  }

  @Test
  public void anItemReadsBackThroughItsCreator() {
    ParcelableItem labelled = throughParcel(new ParcelableItem("apples", 3));
    assertEquals("apples", labelled.getLabel());
    assertEquals(3, labelled.getCount());

    ParcelableItem unlabelled = throughParcel(new ParcelableItem(null, 5));
    assertNull(unlabelled.getLabel());
    assertEquals(5, unlabelled.getCount());
  }
}
