// Stand-in for the IDE's com.intellij.openapi.util.ClassExtensionPoint: the bean of extension points
// keyed by class (<lang.elementManipulator forClass="..." implementationClass="..."/>), read by ClassExtension.
package com.intellij.openapi.util;

import com.intellij.openapi.extensions.CustomLoadingExtensionPointBean;
import com.intellij.util.KeyedLazyInstance;
import com.intellij.util.xmlb.annotations.Attribute;
import org.jetbrains.annotations.NotNull;

public class ClassExtensionPoint<T> extends CustomLoadingExtensionPointBean<T> implements KeyedLazyInstance<T> {
    @Attribute("forClass")
    public String forClass;

    @Attribute("implementationClass")
    public String implementationClass;

    @Override
    public @NotNull String getKey() {
        return forClass;
    }

    @Override
    protected String getImplementationClassName() {
        return implementationClass;
    }
}
