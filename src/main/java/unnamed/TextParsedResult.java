/*
 * Holds a plain-text scan result typed as ParsedResultType.TEXT, together with a language value.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ParsedResult;

public final class TextParsedResult extends ParsedResult {

  private final String text;
  private final String language;

  public TextParsedResult(String text, String language) {
    super(ParsedResultType.TEXT);
    this.text = text;
    this.language = language;
  }

  @Override
  public String getDisplayResult() {
    return text;
  }

  public String getLanguage() {
    return language;
  }

  public String getText() {
    return text;
  }

}
