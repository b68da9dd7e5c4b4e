// Stand-in for the IDE's com.intellij.lang.jvm.actions.MethodRequestsKt.
package com.intellij.lang.jvm.actions;

import com.intellij.lang.jvm.JvmMethod;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class MethodRequestsKt {
    private MethodRequestsKt() {
    }

    public static @NotNull CreateConstructorRequest constructorRequest(@NotNull Project project, @NotNull List<Pair<String, PsiType>> parameters) {
        return new CreateConstructorRequest(parameters);
    }

    /**
     * The method's current parameters, passed through the update function when the request is read.
     */
    public static @NotNull ChangeParametersRequest updateMethodParametersRequest(@NotNull Supplier<? extends JvmMethod> methodPointer,
                                                                                 @NotNull Function<List<ExpectedParameter>, List<ExpectedParameter>> updateFunction) {
        return () -> {
            List<ExpectedParameter> current = new ArrayList<>();
            if (methodPointer.get() instanceof PsiMethod method) {
                for (PsiParameter parameter : method.getParameterList().getParameters()) {
                    // Existing annotations keep only their qualified name, so their attribute
                    // values are lost when the change action deletes and re-adds the parameters,
                    // unlike the IDE's request, which wraps each existing parameter.
                    List<AnnotationRequest> annotations = Arrays.stream(parameter.getAnnotations())
                        .map(PsiAnnotation::getQualifiedName)
                        .filter(Objects::nonNull)
                        .map(name -> new AnnotationRequest(name, List.of()))
                        .toList();
                    current.add(new ExpectedParameter(parameter.getType(), List.of(parameter.getName()), annotations));
                }
            }
            return updateFunction.apply(current);
        };
    }

    /**
     * Exactly these parameters, by name and type.
     */
    public static <T extends PsiType> @NotNull ChangeParametersRequest setMethodParametersRequest(@NotNull Iterable<? extends Map.Entry<String, T>> parameters) {
        return () -> {
            List<ExpectedParameter> expected = new ArrayList<>();
            for (Map.Entry<String, T> parameter : parameters) {
                expected.add(new ExpectedParameter(parameter.getValue(), List.of(parameter.getKey()), List.of()));
            }
            return expected;
        };
    }
}
