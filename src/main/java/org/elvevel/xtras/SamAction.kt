/*
 * Wraps a Kotlin function of a non-null value as a Gradle Action.
 */
package org.elvevel.xtras

import org.gradle.api.Action

internal class SamAction(private val block: (Any) -> Unit) : Action<Any> {
  override fun execute(value: Any) {
    block(value)
  }
}
