/*
 * Returns true on every call; being private, it is visible only in this file.
 */
package org.elvevel.xtras

private object SonatypeOpenRepository : () -> Boolean {
  override fun invoke(): Boolean = true
}
