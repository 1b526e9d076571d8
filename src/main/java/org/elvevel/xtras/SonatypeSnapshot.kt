/*
 * Returns false on every invocation, as a fixed Boolean supplier.
 */
package org.elvevel.xtras

internal object SonatypeSnapshot : () -> Boolean {
  override fun invoke(): Boolean = false
}
