// Stand-in for the IDE's com.intellij.psi.impl.beanProperties.CreateBeanPropertyRequest: a bean
// property (field and accessors) to add to a class; the action adds all three, whatever the kind.
package com.intellij.psi.impl.beanProperties;

import com.intellij.lang.java.beans.PropertyKind;
import com.intellij.lang.jvm.actions.CreateMethodRequest;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.NotNull;

public class CreateBeanPropertyRequest implements CreateMethodRequest {
    private final String myPropertyName;
    private final PsiType myType;
    private final boolean myValid;

    public CreateBeanPropertyRequest(@NotNull Project project, @NotNull String propertyName, @NotNull PropertyKind propertyKind,
                                     @NotNull PsiType type, boolean valid) {
        myPropertyName = propertyName;
        myType = type;
        myValid = valid;
    }

    public @NotNull String getPropertyName() {
        return myPropertyName;
    }

    public @NotNull PsiType getType() {
        return myType;
    }

    @Override
    public boolean isValid() {
        return myValid;
    }
}
