/*
 * Holds one recover flag, which is false until set.
 */
package unnamed;

public class ReCoverConfig {

  private boolean reCover;

  public boolean isReCover() {
    return reCover;
  }

  public void setReCover(boolean reCover) {
    this.reCover = reCover;
  }
}
