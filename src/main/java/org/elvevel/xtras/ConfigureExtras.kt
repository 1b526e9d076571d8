/*
 * Wires up publishing for a project. It adds a local Maven repository named Xtras under the root
 * project's build folder and a Sonatype repository. Each Maven publication's POM is filled from
 * Gradle properties, then from the shared extension's pomConfigurer. Sonatype publish tasks get a
 * doFirst action.
 */
package org.elvevel.xtras

import org.gradle.api.Project
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.logging.LogLevel
import org.gradle.api.logging.Logging
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.publish.maven.MavenPom
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.api.publish.maven.tasks.PublishToMavenRepository

// A Gradle property, else default(); text is read as a Boolean where one is asked for.
internal inline fun <reified T : Any> Project.xtrasProperty(name: String, default: () -> T? = { null }): T? =
  findProperty(name).let { if (T::class == Boolean::class && it is String) it.toBoolean() else it } as T? ?: default()

internal fun Project.log(message: String, level: LogLevel) = logger.log(level, message)

internal fun logInfo(message: String) = Logging.getLogger(XtrasPlugin::class.java).info(message)

internal fun xtrasPublishToSonatypeConfigureCredentials(repository: MavenArtifactRepository, project: Project) =
  repository.credentials {
    username = project.xtrasProperty("sonatype.username")
    password = project.xtrasProperty("sonatype.password")
  }

internal fun configureExtras(project: Project) = project.run {
  val publishing = extensions.getByType(PublishingExtension::class.java)
  // The path is resolved now, under the root project's build folder, so every subproject publishes
  // into one shared tree such as build/xtras/maven/org/example/lib/1.0.0.
  publishing.repositories(PublishRepoAction(rootProject.layout.buildDirectory.dir("xtras/maven").get().asFile, "Xtras"))
  publishing.repositories(SonatypeRepoAction(project))
  publishing.publications.withType(MavenPublication::class.java, SamAction {
    (it as MavenPublication).pom(InlinedSamAction { pom ->
      (pom as MavenPom).apply {
        // Developers and scm are set only when pom.website is given, and scm also needs
        // pom.scmSite.
        xtrasProperty<String>("pom.website")?.let { website ->
          developers(DeveloperSpecAction(website))
          xtrasProperty<String>("pom.scmSite")?.let { scm(ScmAction(it, website)) }
        }
        xtrasProperty<String>("pom.issuesSite")?.let { issueManagement(IssueManagementAction(it)) }
        // An absent property gives null, which is not equal to true, so the flag is then false;
        // the text "true" becomes true through xtrasProperty.
        licenses(LicenseSpecAction(xtrasProperty<Boolean>("pom.licenseApache2") == true))
        // This runs after the property-based settings, so it can change any of them.
        xtrasExtension.pomConfigurer(this)
      }
    })
  })
  // Both values are read once, at configuration time; !! throws if the property and its default
  // both give null.
  val snapshot = xtrasProperty("sonatype.snapshot", SonatypeSnapshot)!!
  val baseURL = xtrasProperty("sonatype.baseURL", SonatypeBaseUrl)!!
  // A task's repository is not set yet; its name tells it.
  tasks.withType(PublishToMavenRepository::class.java, SamAction {
    // For example, publishLibPublicationToSonatypeRepository matches here, while
    // publishLibPublicationToXtrasRepository does not.
    if ((it as PublishToMavenRepository).name.endsWith("ToSonatypeRepository")) {
      it.doFirst(SonatypeDoFirstAction(project, snapshot, baseURL, it))
    }
  })
}
