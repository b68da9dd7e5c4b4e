// Stand-in for the IDE's com.intellij.openapi.startup.ProjectActivity: work the host starts in the
// background once a project is open (extension point com.intellij.postStartupActivity).
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
    suspend fun execute(project: Project)
}
