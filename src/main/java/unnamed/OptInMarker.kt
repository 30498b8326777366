/*
 * Declares a marker interface extending BaseMarker, tagged with two marker annotations.
 */
package unnamed

@TypeMarker
@ApiMarker
@SinceKotlin("1.3")
public interface OptInMarker : BaseMarker
