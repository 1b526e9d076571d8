/*
 * Keeps the plugin's settings once, on the root project, for all its subprojects: the Sonatype
 * repository ID file and a hook that edits each POM.
 */
package org.elvevel.xtras

import org.gradle.api.Project
import org.gradle.api.file.RegularFileProperty
import org.gradle.api.publish.maven.MavenPom

abstract class XtrasExtension {
  abstract val repoIDFile: RegularFileProperty

  var pomConfigurer: (MavenPom) -> Unit = EmptyPomConfigurer
}

/** The root project's `xtras` extension, created on the first call. */
fun Project.getXtrasExtension(): XtrasExtension =
  rootProject.extensions.findByType(XtrasExtension::class.java)
    ?: rootProject.extensions.create("xtras", XtrasExtension::class.java).apply {
      repoIDFile.convention(rootProject.layout.buildDirectory.file("xtras/sonatype.repoID"))
    }

/**
 * Without this name, the getter would compile to getXtrasExtension(Project) and clash with the
 * function above.
 */
@get:JvmName("xtrasExtensionOf")
internal val Project.xtrasExtension get() = getXtrasExtension()
