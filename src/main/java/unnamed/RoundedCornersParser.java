/*
 * Reads one rounded-corners entry from Lottie JSON (its name, animatable radius and hidden flag)
 * and returns null when it is hidden.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import androidx.annotation.Nullable;
import com.airbnb.lottie.model.content.RoundedCorners;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;

public class RoundedCornersParser {
    /**
     * selectName returns 0, 1 or 2 for these keys, and -1 for any other.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "r", "hd");

    private RoundedCornersParser() {
    }

    /**
     * Reads only the object's members, so the caller must open the object first and close it
     * afterwards. A repeated key keeps its last value.
     */
    @Nullable
    public static RoundedCorners parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableFloatValue cornerRadius = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            int nameIndex = reader.selectName(NAMES);
            if (nameIndex == 0) {
                name = reader.nextString();
            } else if (nameIndex == 1) {
                cornerRadius = AnimatableValueParser.parseFloat(reader, composition, true);
            } else if (nameIndex != 2) {
                reader.skipName();
                reader.skipValue();
            } else {
                hidden = reader.nextBoolean();
            }
        }
        // The check runs after the loop, so an hd flag drops the entry wherever it appears.
        if (hidden) {
            return null;
        }
        return new RoundedCorners(name, cornerRadius);
    }
}
