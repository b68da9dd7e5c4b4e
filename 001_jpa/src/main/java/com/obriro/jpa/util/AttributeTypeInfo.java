/*
 * Describes a property's type as its declared type plus, for a recognised container, the container
 * kind and its generic or component types. JpaAttributeUtil.getTypeInfo builds these objects, and
 * getType then reports the element type that a Map, collection or array holds.
 */
package com.obriro.jpa.util;

import com.intellij.psi.PsiType;

/**
 * @Desc 属性的类型信息
 */
public class AttributeTypeInfo {
    /** 原始类型 */
    public final PsiType originalType;
    /** 容器类型 */
    public final ContainerType containerType;
    /** 泛型参数类型 */
    private final PsiType[] parameterTypes;

    public AttributeTypeInfo(PsiType originalType, ContainerType containerType,
                             PsiType[] parameterTypes) {
        this.originalType = originalType;
        this.containerType = containerType;
        this.parameterTypes = parameterTypes;
    }

    public AttributeTypeInfo(PsiType originalType, ContainerType containerType) {
        this.originalType = originalType;
        this.containerType = containerType;
        this.parameterTypes = PsiType.EMPTY_ARRAY;
    }

    /**
     * 获得属性的实际类型，对于容器类型，具体类型可能为泛型类型
     *
     * @return 属性的实际类型
     */
    public PsiType getType() {
        // With no container kind or no recorded type arguments, the declared type itself is
        // returned, as for a plain String field.
        if (containerType == null || parameterTypes.length == 0) {
            return originalType;
        } else if (containerType == ContainerType.MAP) {
            // For a Map, the value type (the second argument) is the element, so Map<String, Long>
            // yields Long.
            if (parameterTypes.length == 2) {
                return parameterTypes[1];
            } else {
                return originalType;
            }
        } else {
            // Lists, sets, collections and arrays carry a single argument, so byte[] yields its
            // recorded component type byte.
            return parameterTypes[0];
        }
    }

    public enum ContainerType {
        MAP("java.util.Map"),
        LIST("java.util.List"),
        SET("java.util.Set"),
        COLLECTION("java.util.Collection"),
        ARRAY("java.lang.reflect.Array");

        /**
         * Lists the kinds that getTypeInfo probes by class lookup; ARRAY is left out because
         * arrays are recognised by their PSI type.
         */
        public static final ContainerType[] COLLECTIONS = {MAP, LIST, SET, COLLECTION};

        private final String className;

        ContainerType(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }
    }
}
