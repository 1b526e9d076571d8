/*
 * Sets a POM's issue management to a fixed tracker system name and the issue site URL passed in.
 */
package org.elvevel.xtras

import org.gradle.api.Action
import org.gradle.api.publish.maven.MavenPomIssueManagement

internal class IssueManagementAction(private val issuesSite: String) :
    Action<MavenPomIssueManagement> {

  override fun execute(issueManagement: MavenPomIssueManagement) {
    issueManagement.apply {
      system.set("GitHub")
      url.set(issuesSite)
    }
  }
}
