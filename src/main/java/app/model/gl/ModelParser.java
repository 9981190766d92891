/*
 * Reads a mesh description from an XML resource in one pass and builds GL vertex and index buffers
 * from it. The faces and geometry elements size two arrays. The later vertex-component and face
 * elements fill those arrays in document order, so the interleaving of floats follows the order in
 * which the elements appear. Buffers are built only after the parser is closed, and the
 * constructor needs a current GL context.
 */
package app.model.gl;

import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ModelParser {
  /**
   * Three indices per face, e.g. count 12 gives 36 indices.
   */
  private int indexCount = 0;
  private VertexBuffer vertexBuffer;
  private IndexBuffer indexBuffer;

  public ModelParser(XmlResourceParser parser) {
    // Write cursors into geometryData and indexData.
    int i = 0;
    int j = 0;
    float[] geometryData = null;
    short[] indexData = null;

    try {
      while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
        if (parser.getEventType() == XmlPullParser.START_TAG) {
          String tag = parser.getName();
          if (tag.equals("faces")) {
            indexData = new short[(indexCount = parser.getAttributeIntValue(null, "count", 0) * 3)];
          }
          if (tag.equals("geometry")) {
            // 14 floats per vertex: position, normal, texcoord, tangent, binormal
            geometryData = new float[(parser.getAttributeIntValue(null, "vertexcount", 0) * 14)];
          }
          if (tag.equals("position")) {
            float x = parser.getAttributeFloatValue(null, "x", 0.0f);
            float y = parser.getAttributeFloatValue(null, "y", 0.0f);
            float z = parser.getAttributeFloatValue(null, "z", 0.0f);
            // A component seen before any geometry element is read but dropped; more components
            // than the array holds throw ArrayIndexOutOfBoundsException, which the catches below
            // do not handle.
            if (geometryData != null) {
              geometryData[i++] = x;
              geometryData[i++] = y;
              geometryData[i++] = z;
            }
          }
          if (tag.equals("normal")) {
            float x = parser.getAttributeFloatValue(null, "x", 0.0f);
            float y = parser.getAttributeFloatValue(null, "y", 0.0f);
            float z = parser.getAttributeFloatValue(null, "z", 0.0f);
            if (geometryData != null) {
              geometryData[i++] = x;
              geometryData[i++] = y;
              geometryData[i++] = z;
            }
          }
          if (tag.equals("texcoord")) {
            float u = parser.getAttributeFloatValue(null, "u", 0.0f);
            float v = parser.getAttributeFloatValue(null, "v", 0.0f);
            if (geometryData != null) {
              geometryData[i++] = u;
              geometryData[i++] = v;
            }
          }
          if (tag.equals("tangent")) {
            float x = parser.getAttributeFloatValue(null, "x", 0.0f);
            float y = parser.getAttributeFloatValue(null, "y", 0.0f);
            float z = parser.getAttributeFloatValue(null, "z", 0.0f);
            if (geometryData != null) {
              geometryData[i++] = x;
              geometryData[i++] = y;
              geometryData[i++] = z;
            }
          }
          if (tag.equals("binormal")) {
            float x = parser.getAttributeFloatValue(null, "x", 0.0f);
            float y = parser.getAttributeFloatValue(null, "y", 0.0f);
            float z = parser.getAttributeFloatValue(null, "z", 0.0f);
            if (geometryData != null) {
              geometryData[i++] = x;
              geometryData[i++] = y;
              geometryData[i++] = z;
            }
          }
          if (tag.equals("face")) {
            // The cast keeps only the low 16 bits, so indices above 32767 wrap to negative values.
            short v1 = (short)parser.getAttributeIntValue(null, "v1", 0);
            short v2 = (short)parser.getAttributeIntValue(null, "v2", 0);
            short v3 = (short)parser.getAttributeIntValue(null, "v3", 0);
            if (indexData != null) {
              indexData[j++] = v1;
              indexData[j++] = v2;
              indexData[j++] = v3;
            }
          }
        }
        parser.next();
      }
    } catch (XmlPullParserException e) {
      Log.e("TAG", "Failure of .getEventType or .next, probably bad file format");
      throw new IllegalStateException(e);
    } catch (IOException e) {
      Log.e("TAG", "Unable to read resource file");
      e.printStackTrace();
      throw new IllegalStateException(e);
    } finally {
      // Closes the parser on success and on every exception.
      parser.close();
    }

    // If faces or geometry never appeared, a null array reaches these constructors, which throw on
    // its length.
    this.vertexBuffer = new VertexBuffer(geometryData);
    this.indexBuffer = new IndexBuffer(indexData);
  }

  public int getIndexCount() {
    return indexCount;
  }

  public IndexBuffer getIndexBuffer() {
    return indexBuffer;
  }

  public VertexBuffer getVertexBuffer() {
    return vertexBuffer;
  }
}
