/*
 * Fills a POM's developers block with one fixed developer entry whose organization URL is the
 * website passed in.
 */
package org.elvevel.xtras

import org.gradle.api.Action
import org.gradle.api.publish.maven.MavenPomDeveloperSpec

internal class DeveloperSpecAction(private val website: String) : Action<MavenPomDeveloperSpec> {
  override fun execute(developers: MavenPomDeveloperSpec) {
    developers.developer {
      id.set("maintainer")
      name.set("Sample Developer")
      email.set("maintainer@mail.example")
      organizationUrl.set(website)
    }
  }
}
