/*
 * Adapts the Commons Codec Beider-Morse PhoneticEngine to the StringEncoder interface. The engine
 * starts with the generic name type, approximate rules and concatenation on. Each setter builds a
 * fresh engine that copies the other two settings, so changing one option keeps the rest. Encoding
 * delegates straight to the current engine.
 */
package unnamed;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.language.bm.NameType;
import org.apache.commons.codec.language.bm.RuleType;
import org.apache.commons.codec.language.bm.PhoneticEngine;
import org.apache.commons.codec.StringEncoder;

public class BeiderMorseEncoder implements StringEncoder {

    private PhoneticEngine encoder =
            new PhoneticEngine(NameType.GENERIC, RuleType.APPROX, true);

    /**
     * Accepts Object for the Encoder contract but takes only Strings; anything else, null
     * included, raises EncoderException.
     */
    @Override
    public Object encode(Object source) throws EncoderException {
        if (!(source instanceof String)) {
            throw new EncoderException(
                    "BeiderMorseEncoder encode parameter is not of type String");
        }
        return encode((String) source);
    }

    public NameType getNameType() {
        return this.encoder.getNameType();
    }

    public RuleType getRuleType() {
        return this.encoder.getRuleType();
    }

    public boolean isConcat() {
        return this.encoder.isConcat();
    }

    /**
     * The engine exposes no setters, so it is replaced rather than updated.
     */
    public void setConcat(boolean concat) {
        this.encoder = new PhoneticEngine(this.encoder.getNameType(),
                this.encoder.getRuleType(), concat);
    }

    public void setNameType(NameType nameType) {
        this.encoder = new PhoneticEngine(nameType,
                this.encoder.getRuleType(), this.encoder.isConcat());
    }

    public void setRuleType(RuleType ruleType) {
        this.encoder = new PhoneticEngine(this.encoder.getNameType(),
                ruleType, this.encoder.isConcat());
    }

    @Override
    public String encode(String source) throws EncoderException {
        // A null String returns null without reaching the engine.
        if (source == null) {
            return null;
        }

        return this.encoder.encode(source);
    }
}
