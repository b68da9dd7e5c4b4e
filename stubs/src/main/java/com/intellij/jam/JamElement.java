// Stand-in for the IDE's com.intellij.jam.JamElement: a model element read from Java annotations.
package com.intellij.jam;

public interface JamElement {
}
