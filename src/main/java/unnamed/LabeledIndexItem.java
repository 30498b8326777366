/*
 * Pairs an index, passed to IndexedBase, with a label and an optional integer code.
 */
package unnamed;

public final class LabeledIndexItem extends IndexedBase {
  private final String label;
  private final int code;
  /**
   * True only when the three-argument constructor ran, so an explicit code of 0 can be told apart
   * from the default 0.
   */
  private final boolean customCode;

  public LabeledIndexItem(int index, String label) {
    super(index);
    this.label = label;
    this.customCode = false;
    this.code = 0;
  }

  public String getLabel() {
    return this.label;
  }

  public int getCode() {
    return this.code;
  }

  public boolean isCustomCode() {
    return this.customCode;
  }

  public LabeledIndexItem(int index, String label, int code) {
    super(index);
    this.customCode = true;
    this.code = code;
    this.label = label;
  }
}
