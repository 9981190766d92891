/*
 * One accessor through which implementers expose their Source.
 */
package app.parcel;

import source.Source;

public interface Holder {
  Source getSource();
}
