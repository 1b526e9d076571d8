/*
 * Adds a Maven repository at the given URL to a repository handler and names it with the given
 * repository name.
 */
package org.elvevel.xtras

import org.gradle.api.Action
import org.gradle.api.artifacts.dsl.RepositoryHandler
import org.gradle.kotlin.dsl.maven

internal class PublishRepoAction(private val url: Any, private val repoName: String) :
    Action<RepositoryHandler> {
  override fun execute(repositories: RepositoryHandler) {
    repositories.maven(url) { name = repoName }
  }
}
