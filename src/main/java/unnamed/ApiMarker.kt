package unnamed

/**
 * Marks an API type (OptInMarker); it carries no value.
 */
@Target(AnnotationTarget.CLASS)
annotation class ApiMarker
