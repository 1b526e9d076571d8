/*
 * Returns the same fixed Sonatype host URL each time it is invoked.
 */
package org.elvevel.xtras

internal object SonatypeBaseUrl:()->String {
  override fun invoke() = "https://s01.oss.sonatype.org"
}
