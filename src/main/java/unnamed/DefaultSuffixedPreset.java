/*
 * A PatternPreset built from one pattern with an empty second argument, and always enabled.
 */
package unnamed;

public class DefaultSuffixedPreset extends PatternPreset {

  public DefaultSuffixedPreset(String suffixedPattern) {
    super(suffixedPattern, "");
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
