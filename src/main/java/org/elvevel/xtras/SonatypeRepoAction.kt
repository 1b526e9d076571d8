package org.elvevel.xtras

import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.artifacts.dsl.RepositoryHandler
import org.gradle.kotlin.dsl.maven

internal class SonatypeRepoAction(private val project: Project) : Action<RepositoryHandler> {
  override fun execute(repositories: RepositoryHandler) {
    // Placeholder URL; the publish task sets the real one before it runs.
    repositories.maven("/dev/null") {
      name = "Sonatype"
      // Credentials are set at registration so the repository carries them once its URL is
      // replaced.
      xtrasPublishToSonatypeConfigureCredentials(this@maven, project)
    }
  }
}
