// Stand-in for the IDE's com.intellij.jam.reflect.JamAnnotationArchetype: the attribute metas of
// an annotation.
package com.intellij.jam.reflect;

import java.util.ArrayList;
import java.util.List;

public class JamAnnotationArchetype {
    private final List<JamAttributeMeta<?>> myAttributes = new ArrayList<>();

    public JamAnnotationArchetype addAttribute(JamAttributeMeta<?> attributeMeta) {
        myAttributes.add(attributeMeta);
        return this;
    }

    public List<JamAttributeMeta<?>> getAttributes() {
        return myAttributes;
    }
}
