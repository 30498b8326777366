/*
 * Reads one shape-path object from a Lottie JSON stream into a ShapePath. Known keys are matched
 * against a fixed option list, and any other value is skipped. The reader must already be inside
 * the object, because opening and closing it is left to the caller.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.AnimatableValueParser;

public class ShapeLayerParser {

  /**
   * The order of these names sets the indices that selectName returns, which the switch cases 0 to
   * 3 depend on.
   */
  public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

  private ShapeLayerParser() {
  }

  public static ShapePath parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    // Fields stay at these defaults when their key is absent: null name, index 0, no shape data,
    // not hidden.
    String name = null;
    int ix = 0;
    AnimatableShapeValue shapePath = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ix = reader.nextInt();
          break;
        case 2:
          shapePath = AnimatableValueParser.parseShapeData(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          // Skipping unknown values keeps the reader lined up on the next key.
          reader.skipValue();
      }
    }

    return new ShapePath(name, ix, shapePath, hidden);
  }
}
