/*
 * Holds one JPA annotation under both its jakarta and javax qualified names, and picks the name
 * that applies to a given element, module or project. The javax name is derived from the given
 * name by text replacement, so the constructor expects the jakarta form. fqnByAnnotation prefers
 * whichever name the element actually carries, then falls back to library detection. In that
 * detection jakarta wins only if its annotation class is found on the classpath.
 */
package com.obriro.jpa.util;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.java.library.JavaLibraryUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiModifierListOwner;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc 一些 jpa 相关的注解效果
 */
public class JpaAnnotation {
    public String getJavaxFqn() {
        return javaxFqn;
    }

    public String getJakartaFqn() {
        return jakartaFqn;
    }

    private final String jakartaFqn;
    private final String javaxFqn;

    public JpaAnnotation(String fqn) {
        this.jakartaFqn = fqn;
        // Every occurrence of "jakarta" is replaced, so jakarta.persistence.Entity becomes
        // javax.persistence.Entity.
        this.javaxFqn = fqn.replace("jakarta", "javax");
    }

    public static JpaAnnotation create(String fqn) {
        return new JpaAnnotation(fqn);
    }

    public static JpaLibraryType getLibraryType(@NotNull String fqn) {
        // Any name not starting with "jakarta" is treated as javax, including names from unrelated
        // packages.
        return fqn.startsWith(JpaLibraryType.JAKARTA.packageName) ? JpaLibraryType.JAKARTA : JpaLibraryType.JAVAX;
    }

    /**
     * Decides the library for an element by resolving the Entity annotation name for it, so the
     * same classpath check as fqn(element) applies.
     */
    public static JpaLibraryType getLibraryType(PsiElement element) {
        String fqn = JpaAnnotationConstants.ENTITY.fqn(element);
        return getLibraryType(fqn);
    }


    public String[] all() {
        return new String[]{this.jakartaFqn, this.javaxFqn};
    }

    public String fqnByAnnotation(PsiModifierListOwner element) {
        // With flags of 0, isAnnotated does not look at the hierarchy or at external annotations,
        // only at the element's own annotations.
        if (AnnotationUtil.isAnnotated(element, jakartaFqn, 0)) {
            return jakartaFqn;
        }
        if (AnnotationUtil.isAnnotated(element, javaxFqn, 0)) {
            return javaxFqn;
        }
        return fqn(element);
    }


    public String fqn(PsiElement element) {
        // An element that belongs to no module falls back to a project-wide library check.
        Module module = ModuleUtilCore.findModuleForPsiElement(element);
        if (module != null) {
            return fqn(module);
        } else {
            Project project = element.getProject();
            return fqn(project);
        }
    }


    public String fqn(Module module) {
        // Only the presence of the jakarta annotation class decides, so when neither library is
        // present the javax name is still returned.
        if (JavaLibraryUtil.hasLibraryClass(module, jakartaFqn)) {
            return jakartaFqn;
        } else {
            return javaxFqn;
        }
    }

    public String fqn(Project project) {
        if (JavaLibraryUtil.hasLibraryClass(project, jakartaFqn)) {
            return jakartaFqn;
        } else {
            return javaxFqn;
        }
    }

    public String fqn(JpaLibraryType libraryType) {
        return libraryType == JpaLibraryType.JAKARTA ? jakartaFqn : javaxFqn;
    }

    public boolean isFqn(String fqn) {
        return jakartaFqn.equals(fqn) || javaxFqn.equals(fqn);
    }

    public enum JpaLibraryType {
        JAKARTA("jakarta"),
        JAVAX("javax");

        JpaLibraryType(String packageName) {
            this.packageName = packageName;
        }

        private final String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}
