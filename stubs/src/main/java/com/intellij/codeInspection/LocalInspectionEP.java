// Stand-in for the IDE's com.intellij.codeInspection.LocalInspectionEP: the bean of
// <localInspection language="..." level="..." implementationClass="..."/> (other attributes are not read here).
package com.intellij.codeInspection;

import com.intellij.lang.LanguageExtensionPoint;
import com.intellij.util.xmlb.annotations.Attribute;

public class LocalInspectionEP extends LanguageExtensionPoint<LocalInspectionTool> {
    @Attribute("level")
    public String level;
}
