// Stand-in for the blur-view library's public view facade (not served by Maven Central), the base of the app's
// BlurViewDelegate; nothing calls a member through it, so it declares none.
package unnamed;

public interface BlurViewBase {
}
