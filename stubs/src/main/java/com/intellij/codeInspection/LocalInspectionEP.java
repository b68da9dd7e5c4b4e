// Stand-in for the IDE's com.intellij.codeInspection.LocalInspectionEP: the bean of
// <localInspection language="..." shortName="..." level="..." implementationClass="..."/>.
package com.intellij.codeInspection;

import com.intellij.lang.LanguageExtensionPoint;
import com.intellij.util.xmlb.annotations.Attribute;

public class LocalInspectionEP extends LanguageExtensionPoint<LocalInspectionTool> {
    @Attribute("shortName")
    public String shortName;

    @Attribute("displayName")
    public String displayName;

    @Attribute("groupName")
    public String groupName;

    @Attribute("level")
    public String level;
}
