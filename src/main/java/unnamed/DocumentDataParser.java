/*
 * Reads one Lottie text-document JSON object into a DocumentData by mapping each short key to a
 * field. Any key that is absent keeps its default value. The reader must be positioned at the
 * start of the object, and the whole object is consumed, including keys it does not recognise. The
 * single shared INSTANCE is used because the parser keeps no state between calls.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.model.DocumentData.Justification;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * Each key's position in this list is the case number that selectName returns in parse, so
   * reordering or inserting a key shifts every case below it.
   */
  private static final JsonReader.Options NAMES =
      JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

  private DocumentDataParser() {
  }

  @Override
  public DocumentData parse(JsonReader reader, float scale) throws IOException {
    // These are the defaults used when a key is missing: text and font stay null, both colors stay
    // transparent, justification is CENTER, and the stroke is drawn over the fill.
    String text = null;
    String fontName = null;
    float size = 0;
    Justification justification = Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0;
    float baselineShift = 0;
    int fillColor = Color.TRANSPARENT;
    int strokeColor = Color.TRANSPARENT;
    float strokeWidth = 0;
    boolean strokeOverFill = true;
    PointF boxPosition = null;
    PointF boxSize = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName = reader.nextString();
          break;
        case 2:
          size = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // Any value outside 0 through CENTER's ordinal falls back to CENTER, so 7 or -1 both
          // yield CENTER, while 1 picks the constant whose ordinal is 1.
          if (justificationInt > Justification.CENTER.ordinal() || justificationInt < 0) {
            justification = Justification.CENTER;
          } else {
            justification = Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          baselineShift = (float) reader.nextDouble();
          break;
        case 7:
          fillColor = ColorParser2.parseColor(reader);
          break;
        case 8:
          strokeColor = ColorParser2.parseColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          // The box position and size are the only values multiplied by scale. The array must hold
          // two numbers; for example, [10, 20] with scale 2 becomes (20, 40).
          boxPosition = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);

          reader.endArray();

          break;
        case 12:
          reader.beginArray();
          boxSize = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
          reader.endArray();
          break;
        default:
          // For an unmatched key, both the name and its value are skipped so the loop stays
          // aligned on the next key.
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    return new DocumentData(text, fontName, size, justification, tracking, lineHeight, baselineShift, fillColor,
        strokeColor, strokeWidth, strokeOverFill, boxPosition, boxSize);
  }
}
