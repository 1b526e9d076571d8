/*
 * Wraps a Kotlin function of a nullable value as a Gradle Action.
 */
package org.elvevel.xtras

import org.gradle.api.Action

internal class InlinedSamAction(private val function: (Any?) -> Unit) : Action<Any?> {
  override fun execute(value: Any?) {
    function(value)
  }
}
