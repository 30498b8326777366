package unnamed

/**
 * The parent of OptInMarker; nothing calls a member through it, so it declares none.
 */
interface BaseMarker
