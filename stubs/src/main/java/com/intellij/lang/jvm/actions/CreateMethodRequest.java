// Stand-in for the IDE's com.intellij.lang.jvm.actions.CreateMethodRequest: a request to add methods
// to a class.
package com.intellij.lang.jvm.actions;

public interface CreateMethodRequest {
    boolean isValid();
}
