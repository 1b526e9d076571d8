package org.elvevel.xtras

import org.gradle.api.publish.maven.MavenPom

// Default POM configuration that does nothing.
internal object EmptyPomConfigurer : (MavenPom) -> Unit {
  /**
   * The empty body leaves every POM value exactly as it was.
   */
  override fun invoke(pom: MavenPom) {
  }
}
