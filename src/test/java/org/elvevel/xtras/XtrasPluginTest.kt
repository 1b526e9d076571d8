/*
 * Tests the plugin through exampleProject, each case in its own subfolder of a temporary folder.
 * It checks where the plugin applies, what lands in the POM, and which Sonatype URL a publish task
 * ends up with.
 */
package org.elvevel.xtras

import java.io.File
import org.elvevel.xtras.stubs.SonatypeStub
import org.gradle.api.publish.maven.tasks.PublishToMavenRepository
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class XtrasPluginTest {
  @TempDir
  lateinit var dir: File

  /**
   * The credentials me/pw match the stub's, and pairs given later override them; the task name is
   * built like publishLibPublicationToSonatypeRepository.
   */
  private fun publish(case: String, repository: String, vararg properties: Pair<String, String>) =
    exampleProject(File(dir, case), mapOf("sonatype.username" to "me", "sonatype.password" to "pw") + properties)
      .tasks.getByName("publishLibPublicationTo${repository}Repository").apply { run() } as PublishToMavenRepository

  @Test
  fun appliesToTheRootProjectOnly() {
    val lib = exampleProject(dir, mapOf())
    for (project in listOf(lib, lib.rootProject)) {
      assertTrue(project.plugins.hasPlugin("maven-publish") && project.plugins.hasPlugin("signing"))
    }
    assertTrue(lib.rootProject.extensions.getByName("xtras") is XtrasExtension)
    // The plugin's message sits in the cause, because Gradle wraps the exception thrown on apply.
    val e = assertThrows<Exception> { ProjectBuilder.builder().withParent(lib).build().pluginManager.apply("org.elvevel.xtras") }
    assertEquals("Xtras plugin should be applied to the root project only", e.cause?.message)
  }

  @Test
  fun pomHoldsTheSettingsGiven() {
    val pom = { case: String -> File(dir, "$case/build/xtras/maven/org/example/lib/1.0.0/lib-1.0.0.pom").readText() }
    publish("all", "Xtras", "pom.website" to "W", "pom.scmSite" to "S", "pom.issuesSite" to "I", "pom.licenseApache2" to "true")
    // Url>W< matches any element name ending in Url, so it does not pin which element holds the
    // website.
    for (part in listOf("Url>W<", "Apache-2.0", "<connection>S<", "<url>I<", "<description>An example library<")) {
      assertTrue(part in pom("all"), part)
    }
    publish("few", "Xtras", "pom.licenseApache2" to "false")
    assertFalse("<licenses>" in pom("few") || "<issueManagement>" in pom("few"))
  }

  @Test
  fun sonatypeUploadUrl() {
    // This file is written before case file publishes, at the extension's default location; the
    // expected /8 shows that the space and newline are dropped.
    File(dir, "file/build/xtras/sonatype.repoID").apply { parentFile.mkdirs(); writeText(" 8\n") }
    // With no ID the generic deploy path is used, a repoID property selects deployByRepositoryId,
    // and snapshot wins over a repoID, as the last pair shows.
    mapOf(
      publish("none", "Sonatype") to "/service/local/staging/deploy/maven2/",
      publish("id", "Sonatype", "sonatype.repoID" to "7") to "/service/local/staging/deployByRepositoryId/7",
      publish("file", "Sonatype") to "/service/local/staging/deployByRepositoryId/8",
      publish("snapshot", "Sonatype", "sonatype.snapshot" to "true", "sonatype.repoID" to "7") to "/content/repositories/snapshots/"
    ).forEach { (task, path) -> assertEquals(path, task.repository.url.path) }
    assertTrue(File(dir, "none/sonatype/service/local/staging/deploy/maven2/org/example/lib/1.0.0/lib-1.0.0.txt").isFile)
    // A second stub expecting another password answers 401 to me/pw, so that publish is expected
    // to throw.
    val other = SonatypeStub("me", "other", dir).url
    assertThrows<Exception> { publish("refused", "Sonatype", "sonatype.baseURL" to other) }
  }
}
