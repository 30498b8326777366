package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Scales a JSON number and rounds to the nearest integer, so 2.4 at scale 2 gives 5.
 */
public class ScaledIntegerParser implements com.airbnb.lottie.parser.ValueParser<Integer> {

  public static final ScaledIntegerParser INSTANCE = new ScaledIntegerParser();

  private ScaledIntegerParser() {
  }

  @Override
  public Integer parse(JsonReader reader, float scale) throws IOException {
    return Math.round(ColorParser2.parseNumber(reader) * scale);
  }
}
