// Fuller copy of the core jar's com.intellij.codeInsight.AnnotationUtil: keeps all of its members and
// adds isAnnotated(owner, Collection, flags). Flags: 1 also super methods/classes, 2 external
// annotations, 4 inferred annotations, 8 type annotations.
package com.intellij.codeInsight;

import com.intellij.openapi.util.Key;
import com.intellij.psi.HierarchicalMethodSignature;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.LambdaUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLambdaExpression;
import com.intellij.psi.PsiLocalVariable;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiNameValuePair;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiResolveHelper;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.util.ParameterizedCachedValue;
import com.intellij.psi.util.ParameterizedCachedValueProvider;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.Processors;
import com.intellij.util.containers.ConcurrentFactoryMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds annotations on PSI declarations. Each findAnnotation overload leads to findAllAnnotations,
 * which joins two lists: the owner's written annotations whose target fits a declaration, then the
 * external and inferred ones. Those last two are cached per normalized owner and per name
 * collection until PSI changes. getSuperAnnotationOwners gathers, also cached, one of three sets:
 * the accessible methods a method overrides, a class's supertypes, or the parameters at the same
 * index in those methods or in a lambda's functional method. isAnnotated tests one name under bit
 * flags, and walks super methods or super classes with a seen set so that cycles stop.
 */
public class AnnotationUtil {
    private static final ParameterizedCachedValueProvider<Map<Collection<String>, List<PsiAnnotation>>, PsiModifierListOwner> NON_CODE_ANNOTATIONS_PROVIDER =
        owner -> CachedValueProvider.Result.create(ConcurrentFactoryMap.createMap(names -> computeNonCodeAnnotations(owner, names)),
                                                   PsiModificationTracker.MODIFICATION_COUNT);
    private static final Key<ParameterizedCachedValue<Map<Collection<String>, List<PsiAnnotation>>, PsiModifierListOwner>> NON_CODE_ANNOTATIONS_KEY =
        Key.create("NON_CODE_ANNOTATIONS");

    @Nullable
    public static PsiAnnotation findAnnotation(@Nullable PsiModifierListOwner listOwner, String @NotNull ... annotationNames) {
        return findAnnotation(listOwner, false, annotationNames);
    }

    @Nullable
    public static PsiAnnotation findAnnotation(@Nullable PsiModifierListOwner listOwner, boolean skipExternal, String @NotNull ... annotationNames) {
        if (annotationNames.length == 0) return null;
        Set<String> set = annotationNames.length == 1 ? Collections.singleton(annotationNames[0]) : new HashSet<>(List.of(annotationNames));
        return findAnnotation(listOwner, set, skipExternal);
    }

    @Nullable
    public static PsiAnnotation findAnnotation(@Nullable PsiModifierListOwner listOwner, @NotNull Collection<String> annotationNames, boolean skipExternal) {
        if (listOwner == null) return null;
        List<PsiAnnotation> annotations = findAllAnnotations(listOwner, annotationNames, skipExternal);
        return annotations.isEmpty() ? null : annotations.getFirst();
    }

    /**
     * The owner's own annotations with these names, then (unless skipped) the external and inferred ones.
     */
    @NotNull
    public static List<PsiAnnotation> findAllAnnotations(@NotNull PsiModifierListOwner listOwner, @NotNull Collection<String> annotationNames, boolean skipExternal) {
        List<PsiAnnotation> own = findOwnAnnotations(listOwner, annotationNames);
        List<PsiAnnotation> nonCode = skipExternal ? null : findNonCodeAnnotations(listOwner, annotationNames);
        if (own == null && nonCode == null) return Collections.emptyList();
        List<PsiAnnotation> result = new ArrayList<>();
        if (own != null) result.addAll(own);
        if (nonCode != null) result.addAll(nonCode);
        return result;
    }

    @Nullable
    private static List<PsiAnnotation> findOwnAnnotations(@NotNull PsiModifierListOwner listOwner, @NotNull Iterable<String> annotationNames) {
        PsiModifierList modifierList = listOwner.getModifierList();
        if (modifierList == null) return null;
        List<PsiAnnotation> result = null;
        for (PsiAnnotation annotation : modifierList.getAnnotations()) {
            boolean named = false;
            for (String name : annotationNames) {
                if (annotation.hasQualifiedName(name)) {
                    named = true;
                    break;
                }
            }
            if (named && isApplicableToDeclaration(annotation, modifierList)) {
                if (result == null) result = new ArrayList<>();
                result.add(annotation);
            }
        }
        return result;
    }

    private static boolean isApplicableToDeclaration(PsiAnnotation annotation, PsiModifierList modifierList) {
        PsiAnnotation.TargetType[] allTargets = AnnotationTargetUtil.getTargetsForLocation(modifierList);
        if (allTargets.length == 0) return true;
        PsiAnnotation.TargetType[] nonTypeUse = Stream.of(allTargets).filter(t -> t != PsiAnnotation.TargetType.TYPE_USE).toArray(PsiAnnotation.TargetType[]::new);
        return AnnotationTargetUtil.findAnnotationTarget(annotation, nonTypeUse) != null;
    }

    @Nullable
    private static List<PsiAnnotation> findNonCodeAnnotations(@NotNull PsiModifierListOwner listOwner, @NotNull Collection<String> annotationNames) {
        if (listOwner instanceof PsiLocalVariable) return null;
        PsiModifierListOwner owner = AnnotationCacheOwnerNormalizer.normalize(listOwner);
        Map<Collection<String>, List<PsiAnnotation>> map = CachedValuesManager.getManager(listOwner.getProject())
            .getParameterizedCachedValue(owner, NON_CODE_ANNOTATIONS_KEY, NON_CODE_ANNOTATIONS_PROVIDER, false, owner);
        return map.get(annotationNames);
    }

    /**
     * The external and inferred annotations with these names.
     */
    private static List<PsiAnnotation> computeNonCodeAnnotations(PsiModifierListOwner owner, Collection<String> annotationNames) {
        PsiUtilCore.ensureValid(owner);
        List<PsiAnnotation> result = new ArrayList<>(ExternalAnnotationsManager.getInstance(owner.getProject()).findExternalAnnotations(owner, annotationNames));
        InferredAnnotationsManager inferredManager = InferredAnnotationsManager.getInstance(owner.getProject());
        for (String name : annotationNames) {
            PsiAnnotation inferred = inferredManager.findInferredAnnotation(owner, name);
            if (inferred != null) result.add(inferred);
        }
        return result;
    }

    /**
     * The methods a method overrides, the supers of a class, or the matching parameters of those
     * methods; cached until PSI changes.
     */
    @NotNull
    public static <T extends PsiModifierListOwner> List<T> getSuperAnnotationOwners(@NotNull T element) {
        PsiModifierListOwner owner = AnnotationCacheOwnerNormalizer.normalize(element);
        //noinspection unchecked
        return (List<T>) CachedValuesManager.getCachedValue(owner, () -> {
            Set<PsiModifierListOwner> result = new LinkedHashSet<>();
            if (owner instanceof PsiMethod method) {
                if (!method.hasModifierProperty(PsiModifier.STATIC)) {
                    collectSuperMethods(result, method.getHierarchicalMethodSignature(), method,
                                        JavaPsiFacade.getInstance(method.getProject()).getResolveHelper());
                }
            }
            else if (owner instanceof PsiClass psiClass) {
                InheritanceUtil.processSupers(psiClass, false, Processors.cancelableCollectProcessor(result));
            }
            else if (owner instanceof PsiParameter parameter) {
                collectSuperParameters(result, parameter);
            }
            List<PsiModifierListOwner> list = result.isEmpty() ? Collections.emptyList() : List.of(result.toArray(new PsiModifierListOwner[0]));
            return CachedValueProvider.Result.create(list, PsiModificationTracker.MODIFICATION_COUNT);
        });
    }

    private static void collectSuperParameters(@NotNull Set<? super PsiModifierListOwner> result, @NotNull PsiParameter parameter) {
        if (!(parameter.getParent() instanceof PsiParameterList parameterList)) return;
        int index = parameterList.getParameterIndex(parameter);
        PsiElement scope = parameterList.getParent();
        List<PsiMethod> methods = new ArrayList<>();
        if (scope instanceof PsiLambdaExpression lambda) {
            PsiMethod method = LambdaUtil.getFunctionalInterfaceMethod(lambda.getFunctionalInterfaceType());
            if (method != null) {
                methods.add(method);
                for (PsiMethod superMethod : getSuperAnnotationOwners(method)) methods.add(superMethod);
            }
        }
        else if (scope instanceof PsiMethod method) {
            methods.addAll(getSuperAnnotationOwners(method));
        }
        for (PsiMethod method : methods) {
            PsiParameter[] parameters = method.getParameterList().getParameters();
            if (index < parameters.length) result.add(parameters[index]);
        }
    }

    private static void collectSuperMethods(@NotNull Set<? super PsiModifierListOwner> result, @NotNull HierarchicalMethodSignature signature,
                                            @NotNull PsiElement place, @NotNull PsiResolveHelper resolveHelper) {
        for (HierarchicalMethodSignature superSignature : signature.getSuperSignatures()) {
            PsiMethod superMethod = superSignature.getMethod();
            if (!resolveHelper.isAccessible(superMethod, place, null)) continue;
            if (!result.add(superMethod)) continue;
            collectSuperMethods(result, superSignature, place, resolveHelper);
        }
    }

    public static boolean isAnnotated(@NotNull PsiModifierListOwner listOwner, @NotNull String annotationFqn, int flags) {
        return isAnnotated(listOwner, annotationFqn, flags, null);
    }

    /**
     * True when the owner carries any of the annotations, under the same flags.
     */
    public static boolean isAnnotated(@NotNull PsiModifierListOwner listOwner, @NotNull Collection<String> annotations, int flags) {
        for (String annotation : annotations) {
            if (isAnnotated(listOwner, annotation, flags)) return true;
        }
        return false;
    }

    private static boolean isAnnotated(@NotNull PsiModifierListOwner listOwner, @NotNull String annotationFqn, int flags,
                                       @Nullable Set<? super PsiMember> processed) {
        PsiModifierList modifierList = listOwner.getModifierList();
        if (modifierList == null) return false;
        if (modifierList.findAnnotation(annotationFqn) != null) return true;
        if ((flags & 8) != 0) {
            PsiType type = null;
            if (listOwner instanceof PsiMethod method) {
                type = method.getReturnType();
            }
            else if (listOwner instanceof PsiParameter parameter && parameter.getParent() instanceof PsiParameterList
                     && parameter.getParent().getParent() instanceof PsiLambdaExpression) {
                if (parameter.getTypeElement() != null) type = parameter.getType();
            }
            else if (listOwner instanceof PsiVariable variable) {
                type = variable.getType();
            }
            if (type != null && type.hasAnnotation(annotationFqn)) return true;
        }
        if ((flags & 2) != 0 && ExternalAnnotationsManager.getInstance(listOwner.getProject()).findExternalAnnotation(listOwner, annotationFqn) != null) {
            return true;
        }
        if ((flags & 4) != 0 && InferredAnnotationsManager.getInstance(listOwner.getProject()).findInferredAnnotation(listOwner, annotationFqn) != null) {
            return true;
        }
        if ((flags & 1) != 0) {
            if (listOwner instanceof PsiMethod method) {
                Set<? super PsiMember> seen = processed == null ? new HashSet<>() : processed;
                if (!seen.add(method)) return false;
                for (PsiMethod superMethod : method.findSuperMethods()) {
                    if (isAnnotated(superMethod, annotationFqn, flags, seen)) return true;
                }
            }
            else if (listOwner instanceof PsiClass psiClass) {
                Set<? super PsiMember> seen = processed == null ? new HashSet<>() : processed;
                if (!seen.add(psiClass)) return false;
                for (PsiClass superClass : psiClass.getSupers()) {
                    if (isAnnotated(superClass, annotationFqn, flags, seen)) return true;
                }
            }
        }
        return false;
    }

    public static boolean isInferredAnnotation(@NotNull PsiAnnotation annotation) {
        return InferredAnnotationsManager.getInstance(annotation.getProject()).isInferredAnnotation(annotation);
    }

    public static boolean isExternalAnnotation(@NotNull PsiAnnotation annotation) {
        return ExternalAnnotationsManager.getInstance(annotation.getProject()).isExternalAnnotation(annotation);
    }

    /**
     * The written attribute of that name; "value" also matches an unnamed attribute.
     */
    @Nullable
    public static PsiNameValuePair findDeclaredAttribute(@NotNull PsiAnnotation annotation, @Nullable String attributeName) {
        if ("value".equals(attributeName)) attributeName = null;
        for (PsiNameValuePair attribute : annotation.getParameterList().getAttributes()) {
            String name = attribute.getName();
            if (Objects.equals(name, attributeName) || attributeName == null && "value".equals(name)) return attribute;
        }
        return null;
    }
}
