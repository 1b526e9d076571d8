/*
 * Fills a POM's SCM section: both connection fields get the SCM site, while the browsable URL gets
 * the website.
 */
package org.elvevel.xtras

import org.gradle.api.Action
import org.gradle.api.publish.maven.MavenPomScm

internal class ScmAction(private val scmSite: String, private val website: String) :
    Action<MavenPomScm> {
  override fun execute(scm: MavenPomScm) {
    scm.apply {
      connection.set(scmSite)
      developerConnection.set(scmSite)
      url.set(website)
    }
  }
}
