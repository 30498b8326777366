/*
 * Wraps a Pattern as a Regex through Regex's non-public constructor, hence the suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.regex.Pattern
import kotlin.text.Regex

public inline fun Pattern.toRegex(): Regex = Regex(this)
