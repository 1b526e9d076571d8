/*
 * Points a publish task's repository at a URL chosen from the snapshot flag and an optional
 * staging repository ID, then logs it at INFO level.
 */
package org.elvevel.xtras

import java.net.URI
import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.logging.LogLevel
import org.gradle.api.publish.maven.tasks.PublishToMavenRepository

internal class SonatypeDoFirstAction(
  private val project: Project,
  private val snapshot: Boolean, private val baseURL: String,
  private val publishTask: PublishToMavenRepository
) : Action<Task> {

  override fun execute(task: Task) {
    // Staging repository ID from the property, else from the repo ID file.
    val repoID: String? = project.xtrasProperty<String>("sonatype.repoID") ?: run {
      val file = project.xtrasExtension.repoIDFile.get().asFile
      // An empty file gives an empty string rather than null, so the repo-ID branch below is still
      // taken.
      if (file.exists()) file.readText().trim() else null
    }

    // Snapshot wins over any repo ID; for example, base B with repoID abc and no snapshot gives
    // B/service/local/staging/deployByRepositoryId/abc.
    val mavenURL = when {
      snapshot -> "$baseURL/content/repositories/snapshots/"

      repoID != null -> "$baseURL/service/local/staging/deployByRepositoryId/$repoID"

      else -> "$baseURL/service/local/staging/deploy/maven2/"
    }

    publishTask.repository.url = URI.create(mavenURL)
    project.log("${publishTask.name} publishing to $mavenURL", LogLevel.INFO)
  }
}
