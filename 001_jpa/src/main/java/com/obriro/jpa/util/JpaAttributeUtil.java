/*
 * Implements the default rules that decide which entity members are persistent attributes and
 * which attribute kind each gets. isDefaultAttributeMember filters out static, transient and
 * explicitly annotated members. getMetaForMember then picks field or getter access from @Access on
 * the member or class, or from JPA annotations on fields, and maps the member to an embedded or
 * basic attribute meta. getTypeInfo unwraps arrays, Maps and collections so that the element type,
 * not the container, is checked for @Embeddable. The type predicates test candidate attribute and
 * id types against fixed name lists.
 */
package com.obriro.jpa.util;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.model.AbstractEntity;
import com.obriro.jpa.model.attribute.BasicAttribute;
import com.obriro.jpa.model.attribute.EmbeddedAttribute;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.psi.GenericsUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeParameter;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.util.PropertyMemberType;
import com.intellij.psi.util.PropertyUtilBase;
import com.intellij.psi.util.TypeConversionUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.List;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UDeclaration;
import org.jetbrains.uast.UastVisibility;

/**
 * @Desc 实体默认属性的规则
 */
public class JpaAttributeUtil {
    /**
     * Entries are compared with PsiType.getCanonicalText, so they must match it exactly, which is
     * why arrays are written as byte[] or java.lang.Byte[].
     */
    public static final List<String> BASIC_TYPES =
            List.of(
                    "java.lang.String",
                    "java.math.BigInteger",
                    "java.math.BigDecimal",
                    "java.util.Date",
                    "java.util.Calendar",
                    "java.sql.Date",
                    "java.sql.Time",
                    "java.sql.Timestamp",
                    "byte[]",
                    "java.lang.Byte[]",
                    "char[]",
                    "java.lang.Character[]",
                    "java.time.LocalDate",
                    "java.time.LocalTime",
                    "java.time.LocalDateTime",
                    "java.time.OffsetTime",
                    "java.time.OffsetDateTime");

    public static final List<String> ID_TYPES =
            List.of(
                    "java.lang.String",
                    "java.util.UUID",
                    "java.math.BigInteger",
                    "java.math.BigDecimal",
                    "java.util.Date",
                    "java.time.LocalDate",
                    "java.time.LocalDateTime",
                    "java.sql.Date");

    public static final List<String> JAVA_COLLECTIONS_CLASS =
            List.of("java.util.Collection", "java.util.Map");

    public static boolean isBasicAttributeType(PsiType type) {
        if (type == null) return false;
        // Primitives and their wrapper classes count as basic at once;
        // isPrimitiveAndNotNullOrWrapper rejects the null type.
        if (TypeConversionUtil.isPrimitiveAndNotNullOrWrapper(type)) return true;
        if (BASIC_TYPES.contains(type.getCanonicalText())) return true;
        if (type instanceof PsiClassType classType) {
            PsiClass psiClass = classType.resolve();
            if (psiClass != null) {
                // Any enum, or any class implementing java.io.Serializable, is accepted even when
                // absent from BASIC_TYPES; a class type that does not resolve is rejected.
                return psiClass.isEnum() || InheritanceUtil.isInheritor(psiClass, true, "java.io.Serializable");
            }
        }
        return false;
    }

    /**
     * Runs the same checks as isBasicAttributeType, but matches names against ID_TYPES, so UUID is
     * accepted by name here.
     */
    public static boolean isIdAttributeType(PsiType type) {
        if (type == null) return false;
        if (TypeConversionUtil.isPrimitiveAndNotNullOrWrapper(type)) return true;
        if (ID_TYPES.contains(type.getCanonicalText())) return true;
        if (type instanceof PsiClassType classType) {
            PsiClass psiClass = classType.resolve();
            if (psiClass != null) {
                return psiClass.isEnum() || InheritanceUtil.isInheritor(psiClass, true, "java.io.Serializable");
            }
        }
        return false;
    }

    public static boolean isDefaultAttributeMember(PsiMember member) {
        PsiClass containingClass = member.getContainingClass();
        // A member without a containing class, a static member or a transient member is never a
        // default attribute.
        if (containingClass == null
                || member.hasModifierProperty(PsiModifier.STATIC)
                || member.hasModifierProperty(PsiModifier.TRANSIENT)) {
            return false;
        } else if (member instanceof PsiField field) {
            // The getter is looked up by property name in this class only, without superclasses.
            // The field counts only if neither the field nor that getter carries a JPA attribute
            // annotation.
            PsiMethod method = PropertyUtilBase.findPropertyGetter(containingClass, field.getName(), false, false);
            return isNotAnnotated(field, method);
        } else if (member instanceof PsiMethod method && PropertyUtilBase.isSimplePropertyGetter(method)) {
            String fieldName = PropertyUtilBase.getPropertyNameByGetter(method);
            // The backing field is searched only in the declaring class, not in its superclasses.
            PsiField field = containingClass.findFieldByName(fieldName, false);
            return isNotAnnotated(field, method);
        }
        return false;
    }

    private static boolean isNotAnnotated(PsiField field, PsiMethod method) {
        // The field and its getter are both checked because JPA mapping annotations may sit on
        // either one.
        return AnnotationUtil.findAnnotation(field, JpaAnnotationConstants.ATTRIBUTES) == null
                && AnnotationUtil.findAnnotation(method, JpaAnnotationConstants.ATTRIBUTES) == null;
    }

    @Nullable
    public static JamMemberMeta<PsiMember, ? extends Attribute> getMetaForMember(PsiMember member) {
        PropertyMemberType propertyMemberType = getPropertyMemberType(member);
        // A member gets a meta only if it matches the resolved access type. Under FIELD access
        // getters return null, and under GETTER access fields return null, so each property is
        // mapped once.
        if ((propertyMemberType == PropertyMemberType.FIELD && member instanceof PsiField)
                || (propertyMemberType == PropertyMemberType.GETTER && member instanceof PsiMethod)) {
            // The property type is unwrapped first, so List<Address> is checked as Address, and
            // the member becomes embedded if Address is @Embeddable.
            AttributeTypeInfo typeInfo = getTypeInfo(PropertyUtilBase.getPropertyType(member));
            PsiType memberPsiType = typeInfo.getType();
            if (memberPsiType instanceof PsiClassType classType) {
                PsiClass psiClass = classType.resolveGenerics().getElement();
                if (psiClass != null && psiClass.hasAnnotation(JpaAnnotationConstants.EMBEDDABLE.fqn(member)))
                    return EmbeddedAttribute.META;
            }
            // Primitives, arrays of primitives, unresolved types and classes that are not
            // embeddable all fall back to a basic attribute.
            return BasicAttribute.META;
        }
        return null;
    }


    private static PropertyMemberType getPropertyMemberType(PsiMember member) {
        PsiClass containingClass = member.getContainingClass();
        if (containingClass == null) {
            // A member without a containing class defaults to getter access.
            return PropertyMemberType.GETTER;
        }

        // The library is decided from the Entity annotation name available to the member, and
        // @Access is looked up only under that library's name.
        JpaAnnotation.JpaLibraryType libraryType = JpaAnnotation.getLibraryType(member);
        String accessFqn = JpaAnnotationConstants.ACCESS.fqn(libraryType);

        // 1. @Access on the member itself
        PsiAnnotation annotation = member.getAnnotation(accessFqn);
        if (annotation != null) {
            return getPropertyMemberTypeFromAnno(annotation);
        }

        // 2. @Access on the class
        annotation = containingClass.getAnnotation(accessFqn);
        if (annotation != null) {
            return getPropertyMemberTypeFromAnno(annotation);
        }

        // 3. a field carrying any JPA annotation other than @Transient
        //    implies FIELD access
        boolean hasFieldAttributeAnnotations = StreamEx.of(containingClass.getFields())
                .flatMap(field -> Arrays.stream(field.getAnnotations()))
                .anyMatch(fieldAnnotation -> {
                    String qualifiedName = fieldAnnotation.getQualifiedName();
                    // Matching is by package prefix, so jakarta.persistence.Column on any field
                    // selects field access for every member of the class. Annotations from other
                    // packages or from the other library are ignored.
                    return qualifiedName != null && qualifiedName.startsWith(libraryType.getPackageName() + ".persistence.") &&
                            !JpaAnnotationConstants.TRANSIENT.isFqn(qualifiedName);
                });
        // With no such field annotation, getter access is the default, even for a class with no
        // annotations at all.
        return hasFieldAttributeAnnotations ? PropertyMemberType.FIELD : PropertyMemberType.GETTER;
    }

    @NotNull
    private static PropertyMemberType getPropertyMemberTypeFromAnno(PsiAnnotation annotation) {
        // The @Access value is read through the JAM attribute, with PROPERTY passed as the
        // default, and only FIELD maps to field access.
        AbstractEntity.AccessType accessType = AbstractEntity.ACCESS_TYPE_ATTRIBUTE
                .getJam(PsiElementRef.real(annotation), AbstractEntity.AccessType.PROPERTY)
                .getValue();
        return accessType == AbstractEntity.AccessType.FIELD ? PropertyMemberType.FIELD : PropertyMemberType.GETTER;
    }

    /**
     * Returns true when the declaration's visibility equals any of the given ones, and false when
     * none are given.
     */
    public static boolean hasVisibility(UDeclaration declaration, UastVisibility... visibilities) {
        for (UastVisibility visibility : visibilities) {
            if (visibility == declaration.getVisibility()) return true;
        }
        return false;
    }

    public static AttributeTypeInfo getTypeInfo(PsiType type) {
        // Wildcards are removed first, so List<? extends Item> is analysed as List<Item>.
        type = GenericsUtil.eliminateWildcards(type);
        if (type instanceof PsiArrayType arrayType) {
            // Arrays are recognised directly by their PSI type, with the component type as the
            // single argument; int[][] yields int[].
            return new AttributeTypeInfo(
                    type,
                    AttributeTypeInfo.ContainerType.ARRAY,
                    new PsiType[]{arrayType.getComponentType()});
        } else if (type instanceof PsiClassType classType) {
            PsiClassType.ClassResolveResult classResolveResult = classType.resolveGenerics();
            PsiClass derivedClass = classResolveResult.getElement();
            if (derivedClass == null) {
                // A class type that does not resolve cannot be matched against containers, so it
                // is returned without one.
                return new AttributeTypeInfo(type, null);
            }
            PsiManager manager = derivedClass.getManager();
            GlobalSearchScope scope = ProjectScope.getAllScope(manager.getProject());
            // Containers are tried in COLLECTIONS order with Map first, so a type that is both a
            // Map and a Collection is classified as MAP.
            for (AttributeTypeInfo.ContainerType containerType :
                    AttributeTypeInfo.ContainerType.COLLECTIONS) {
                // If a container class cannot be found in the project scope, that kind is skipped.
                PsiClass superClass =
                        JavaPsiFacade.getInstance(manager.getProject())
                                .findClass(containerType.getClassName(), scope);
                //noinspection DuplicatedCode
                if (superClass != null
                        && (manager.areElementsEquivalent(derivedClass, superClass)
                        || derivedClass.isInheritor(superClass, true))) {
                    // The substitutor maps the container's type parameters to the arguments
                    // implied by the declared type; for a class Tags extends ArrayList<String>,
                    // List's E becomes String.
                    PsiSubstitutor superClassSubstitutor =
                            TypeConversionUtil.getSuperClassSubstitutor(
                                    superClass, derivedClass, classResolveResult.getSubstitutor());
                    // The container's own type parameters, substituted as the declared type fills
                    // them, give the arguments.
                    PsiTypeParameter[] typeParameters = superClass.getTypeParameters();
                    //noinspection DataFlowIssue
                    PsiType[] parameterTypes =
                            ContainerUtil.map2Array(
                                    typeParameters,
                                    PsiType.class,
                                    superClassSubstitutor::substitute);
                    // A Map is accepted with its key and value types, and the other kinds with
                    // their single element type.
                    if ((containerType == AttributeTypeInfo.ContainerType.MAP && parameterTypes.length == 2)
                            || parameterTypes.length == 1) {
                        return new AttributeTypeInfo(type, containerType, parameterTypes);
                    }
                    // A matching container with another arity is treated as no container.
                    return new AttributeTypeInfo(type, null);
                }
            }
        }
        // Primitives and other types that are neither class nor array types get no container.
        return new AttributeTypeInfo(type, null);
    }
}
