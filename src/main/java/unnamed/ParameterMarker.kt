/*
 * Declares a value-parameter annotation kept in compiled class files but hidden from runtime
 * reflection.
 */
package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER)
@SinceKotlin("1.2")
public annotation class ParameterMarker
