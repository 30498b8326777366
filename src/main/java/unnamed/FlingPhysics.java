/*
 * A fling model that gives acceleration from speed and scroll, and tests for rest.
 */
package unnamed;

public interface FlingPhysics {
  float getAcceleration(float speed, float scroll);

  boolean isAtEquilibrium(float speed, float scroll);
}
