/*
 * Applies Maven publishing, signing and extra configuration to the root project and every
 * subproject.
 */
package org.elvevel.xtras

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.publish.maven.plugins.MavenPublishPlugin
import org.gradle.kotlin.dsl.apply
import org.gradle.plugins.signing.SigningPlugin

@Suppress("unused")
class XtrasPlugin : Plugin<Any> {

  override fun apply(target: Any) {
    // Targets other than a Project are ignored without error.
    if (target !is Project) return
    val rootProject = target

    // A subproject target fails here, since allprojects below already reaches every project.
    check(rootProject.parent == null) { "Xtras plugin should be applied to the root project only" }

    logInfo("XtrasPlugin.apply() project:${rootProject.path} parent: ${rootProject.parent?.name}")

    rootProject.getXtrasExtension()


    rootProject.allprojects {
      apply<MavenPublishPlugin>()
      apply<SigningPlugin>()

      configureExtras(this)

    }
  }
}
