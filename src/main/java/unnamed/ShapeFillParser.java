/*
 * Reads one Lottie shape-fill JSON object into a ShapeFill in a single pass, matching each key by
 * its index in FILL_NAMES. Unknown keys are skipped along with their values. An absent opacity
 * becomes a static 100, an absent color stays null, and fillType 1 maps to winding while any other
 * number maps to even-odd.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeFill;

public class ShapeFillParser {
    private ShapeFillParser() {
    }

    /**
     * The order here fixes the case numbers below: "nm" is 0 and so on through "hd" at 5.
     */
    private static final JsonReader.Options FILL_NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    public static ShapeFill parse(
            JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        boolean fillEnabled = false;
        AnimatableIntegerValue opacity = null;
        AnimatableColorValue color = null;
        // Starting at 1 means a fill without an "r" key uses the winding rule.
        int fillType = 1;
        boolean hide = false;

        while (reader.hasNext()) {
            switch (reader.selectName(FILL_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillType = reader.nextInt();
                    break;
                case 5:
                    hide = reader.nextBoolean();
                    break;
                default:
                    // Both calls are needed: skipping only the name would leave the value to be
                    // read as the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // A single keyframe holding 100 gives an opacity that does not animate.
        if (opacity == null) {
            opacity =
                    new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }

        return new ShapeFill(name, fillEnabled, fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity, hide);
    }
}
