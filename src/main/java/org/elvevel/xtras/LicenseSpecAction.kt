/*
 * Adds the Apache 2.0 license entry to a POM's licenses only when the flag is true, otherwise
 * leaves them unchanged.
 */
package org.elvevel.xtras

import org.gradle.api.Action
import org.gradle.api.publish.maven.MavenPomLicenseSpec

internal class LicenseSpecAction(private val licenseApache2: Boolean) :
    Action<MavenPomLicenseSpec> {
  override fun execute(licenses: MavenPomLicenseSpec) {
    if (licenseApache2) licenses.license {
      name.set("Apache-2.0")
      url.set("https://opensource.org/licenses/Apache-2.0")
    }
  }
}
