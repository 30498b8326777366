/*
 * Parses one Lottie mask JSON object into a `Mask`, reading its keys in any order. "mode" picks
 * the mask mode, "pt" the animated path, "o" the animated opacity and "inv" the inverted flag.
 * Unknown keys are skipped. Keys missing from the object leave null, or false for inverted, in the
 * returned `Mask`.
 */
package unnamed;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.LottieComposition;

public class MaskParser {
    /**
     * Private so the class is used only through its static method.
     */
    private MaskParser() {
    }

    public static Mask parseMask(JsonReader reader, LottieComposition composition) throws IOException {
        Mask.MaskMode maskMode = null;
        AnimatableShapeValue maskPath = null;
        AnimatableIntegerValue opacity = null;
        boolean inverted = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "mode":
                    String modeName = reader.nextString();
                    switch (modeName) {
                        case "a":
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "n":
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        // Intersect keeps its own mode, but a warning is added to the composition.
                        case "i":
                            composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        // An unrecognized code is logged and treated as add; for example, "x"
                        // yields `MASK_MODE_ADD`.
                        default:
                            Logger3.warning("Unknown mask mode " + modeName + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                case "pt":
                    maskPath = AnimatableValueParser.parseShapeData(reader, composition);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                default:
                    // Consumes the unknown value so the reader is at the next name or at the end
                    // of the object.
                    reader.skipValue();
            }
        }
        // Leaves the reader past the mask object's closing brace for the caller.
        reader.endObject();
        return new Mask(maskMode, maskPath, opacity, inverted);
    }
}
