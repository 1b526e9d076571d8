// Stand-in for Gradle's Kotlin DSL, which no registry serves: the members this plugin calls.
package org.gradle.kotlin.dsl

import org.gradle.api.Plugin
import org.gradle.api.artifacts.dsl.RepositoryHandler
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.plugins.PluginAware

inline fun <reified T : Plugin<*>> PluginAware.apply() = pluginManager.apply(T::class.java)

fun RepositoryHandler.maven(url: Any, action: MavenArtifactRepository.() -> Unit) = maven {
  setUrl(url)
  action()
}
