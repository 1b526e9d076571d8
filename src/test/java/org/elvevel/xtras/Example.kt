/*
 * Builds a root project with the plugin and a subproject lib with one publication, and uploads to
 * a local Sonatype stub. The tests use it, and so does main, which runs each publish task of lib
 * and prints where the files went.
 */
package org.elvevel.xtras

import java.io.File
import kotlin.system.exitProcess
import org.elvevel.xtras.stubs.SonatypeStub
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.api.publish.maven.tasks.PublishToMavenRepository
import org.gradle.testfixtures.ProjectBuilder

// A root project with the plugin, as Gradle builds it, and its subproject lib, returned.
fun exampleProject(dir: File, properties: Map<String, String>): Project {
  val root = ProjectBuilder.builder().withProjectDir(dir).build()
  val lib = ProjectBuilder.builder().withParent(root).withProjectDir(File(dir, "lib")).withName("lib").build()
  val stub = SonatypeStub(properties["sonatype.username"], properties["sonatype.password"], File(dir, "sonatype"))
  (mapOf("sonatype.baseURL" to stub.url) + properties - "version").forEach(root.extensions.extraProperties::set)
  root.allprojects {
    group = "org.example"
    version = properties["version"] ?: "1.0.0"
  }
  // This is applied to the root only; the lookup of lib's PublishingExtension below relies on the
  // plugin having set up the subprojects too.
  root.pluginManager.apply("org.elvevel.xtras")
  root.getXtrasExtension().pomConfigurer = { it.description.set("An example library") }
  val artifact = File(dir, "lib.txt").apply { writeText("lib") }
  lib.extensions.getByType(PublishingExtension::class.java).publications
    .create("lib", MavenPublication::class.java) { artifact(artifact) }
  return lib
}

// Runs a task as Gradle does.
fun Task.run() {
  // Dependencies run first, depth first, then the task's own actions in order.
  taskDependencies.getDependencies(this).forEach { it.run() }
  actions.forEach { it.execute(this) }
}

fun main(args: Array<String>) {
  Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); exitProcess(1) }
  val dir = File(args[0]).absoluteFile
  // Arguments after the folder are key=value pairs; an argument without '=' becomes both key and
  // value.
  val lib = exampleProject(dir, args.drop(1).associate { it.substringBefore('=') to it.substringAfter('=') })
  lib.tasks.withType(PublishToMavenRepository::class.java).forEach {
    it.run()
    // The URL is read after the run, when the task's doFirst actions have executed.
    println("${it.name} published to ${it.repository.url}")
  }
  dir.walk().filter { it.isFile && "lib-" in it.name }.sorted().forEach {
    println(it.relativeTo(dir))
    if (it.extension == "pom" && it.startsWith(File(dir, "build"))) println(it.readText())
  }
  // The stub's HTTP server is never stopped, so the process is ended here.
  exitProcess(0)
}
