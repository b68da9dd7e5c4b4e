// Stand-in for the IDE's com.intellij.codeInsight.template.impl.TemplateState: a live template
// being filled in.
package com.intellij.codeInsight.template.impl;

public interface TemplateState {
    /**
     * Ends the template; brokenOff drops what is not filled in yet.
     */
    void gotoEnd(boolean brokenOff);
}
