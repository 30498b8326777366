package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeLayerParser {

  public static JsonReader.a NAMES = JsonReader.a.of("nm", "ind", "ks", "hd");

  private ShapeLayerParser() {
  }

  public static m70 parse(
      JsonReader reader, u30 composition) throws IOException {
    // Keys that are absent keep these defaults, so shapePath can stay null.
    String name = null;
    int ix = 0;
    s60 shapePath = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      // The case numbers are positions in NAMES and must follow its order. Unmatched keys return
      // -1 and are skipped.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ix = reader.nextInt();
          break;
        case 2:
          shapePath = h80.g(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new m70(name, ix, shapePath, hidden);
  }
}
