/*
 * Reads one shape object from a Lottie JSON reader into a SizedShape. It maps the keys "nm", "p",
 * "s", "hd" and "d" to name, position, size, hidden flag and direction, and skips any other key.
 * The reader must already be inside the object; the loop stops at its end without consuming it.
 * Missing keys leave name, position and size null and hidden false.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class SizedShapeParser {
    private SizedShapeParser() {
    }

    private static final JsonReader.Options NAMES = JsonReader.Options
            .of("nm", "p", "s", "hd", "d");

    public static SizedShape parse(
            JsonReader reader, AnimationComposition composition, int cornerRadius) throws IOException {
        String name = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatablePoint size = null;
        boolean hidden = false;
        // Direction starts reversed when cornerRadius is 3. A "d" key overrides it: 3 means
        // reversed, and any other number means not reversed.
        boolean reversed = cornerRadius == 3;

        while (reader.hasNext()) {
            int i = reader.selectName(NAMES);
            switch (i) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = PositionValueParser.parse(reader, composition);
                    break;
                case 2:
                    size = AnimatableParser.parsePoint(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new SizedShape(name, position, size, reversed, hidden);
    }
}
