/*
 * Defines ValueTimeMarkReading as another name for Long.
 */
package unnamed

typealias ValueTimeMarkReading = Long
