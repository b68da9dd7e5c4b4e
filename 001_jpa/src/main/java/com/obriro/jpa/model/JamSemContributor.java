/*
 * Registers three SEM providers that expose JPA JAM data for PSI elements: member metas, JAM
 * elements built from them, and annotation metas. The element and annotation-meta providers read
 * member metas back through SemService or JamService, so the first provider feeds the other two.
 * An annotation nested as an attribute value of another annotation is resolved by
 * getAttributeMeta, which finds the enclosing annotation's meta and the attribute named by the
 * surrounding name-value pair.
 */
package com.obriro.jpa.model;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.jam.reflect.JamAnnotationAttributeMeta;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiNameValuePair;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.semantic.SemContributor;
import com.intellij.semantic.SemRegistrar;
import com.intellij.semantic.SemService;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Поставщик семантики jam элементов как java элементов
 */
public class JamSemContributor extends SemContributor {
  public void registerSemProviders(@NotNull SemRegistrar semRegistrar, @NotNull Project project) {
    // The metas of entity classes, their attribute members and listener callbacks.
    semRegistrar.registerSemProvider(JamService.MEMBER_META_KEY, (psiElement, processingContext) -> JpaMemberMetas.getMetas(psiElement));

    // For a modifier-list owner, the first member meta that creates a non-null element wins, so
    // meta order decides which single element a member gets.
    semRegistrar.registerSemProvider(
        JamService.JAM_ELEMENT_KEY,
        (psiElement, processingContext) -> {
          if (psiElement instanceof PsiModifierListOwner) {
            List<JamMemberMeta> semElements = SemService.getSemService(project)
                .getSemElements(JamService.MEMBER_META_KEY, psiElement);

            for (JamMemberMeta semElement : semElements) {
              JamElement jamElement = semElement.createJamElement(PsiElementRef.real(psiElement));
              if (jamElement != null) {
                return Collections.singletonList(jamElement);
              }
            }
          } else if (psiElement instanceof PsiAnnotation) {
            // An annotation gets an element only when it is the value of an annotation-typed
            // attribute of its enclosing annotation.
            JamAnnotationAttributeMeta<?, ?> attributeMeta = getAttributeMeta((PsiAnnotation) psiElement);

            if (attributeMeta != null) {
              return Collections.singletonList(
                  (JamElement) attributeMeta.getInstantiator().apply(PsiElementRef.real(psiElement)));
            }
          }

          return Collections.emptyList();
        });

    semRegistrar.registerSemProvider(
        JamService.ANNO_META_KEY, (psiElement, processingContext) -> {
          if (psiElement instanceof PsiAnnotation) {
            PsiModifierListOwner owner = PsiTreeUtil.getParentOfType(psiElement, PsiModifierListOwner.class);
            if (owner == null) {
              return Collections.emptyList();
            }

            // Only annotations placed directly in the owner's modifier list are looked up through
            // the owner's member metas; one nested in another annotation's value skips this
            // branch.
            if (psiElement.getParent() == owner.getModifierList()) {
              List<JamMemberMeta> metas = JamService.getJamService(project).getMetas(owner);
              for (JamMemberMeta meta : metas) {
                JamAnnotationMeta annotationMeta = meta.findAnnotationMeta((PsiAnnotation) psiElement);
                if (annotationMeta != null) {
                  return Collections.singletonList(annotationMeta);
                }
              }
            }

            // Also reached when a directly placed annotation matched no member meta.
            JamAnnotationAttributeMeta<?, ?> attributeMeta = getAttributeMeta((PsiAnnotation) psiElement);

            if (attributeMeta != null) {
              return Collections.singletonList(
                  attributeMeta.getAnnotationMeta()
              );
            }
          }

          return Collections.emptyList();
        });
  }

  /**
   * Returns null when the annotation is not inside a name-value pair, the enclosing annotation has
   * no JAM meta, or the named attribute is not an annotation attribute.
   */
  private static JamAnnotationAttributeMeta<?, ?> getAttributeMeta(PsiAnnotation psiAnnotation) {
    PsiNameValuePair nameValuePair = PsiTreeUtil.getParentOfType(psiAnnotation, PsiNameValuePair.class);
    if (nameValuePair != null) {
      // The two-argument getParentOfType is strict, so this finds the annotation enclosing the
      // pair, not the nested one.
      PsiAnnotation containingAnnotation = PsiTreeUtil.getParentOfType(nameValuePair, PsiAnnotation.class);
      JamAnnotationMeta annotationMeta = JamService.getJamService(psiAnnotation.getProject()).getMeta(containingAnnotation);
      if (annotationMeta != null) {
        String name = nameValuePair.getName();
        JamAttributeMeta<?> attribute = annotationMeta.findAttribute(name);
        if (attribute instanceof JamAnnotationAttributeMeta) {
          return ((JamAnnotationAttributeMeta) attribute);
        }
      }
    }
    return null;
  }

}
