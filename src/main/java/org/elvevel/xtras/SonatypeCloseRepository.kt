/*
 * Returns false on every call; being private, it is visible only in this file.
 */
package org.elvevel.xtras

private object SonatypeCloseRepository : () -> Boolean {
  override fun invoke(): Boolean = false
}
