/*
 * Base for table metadata attached to an entity's table annotation: it keeps a reference to the
 * annotation, the class member that owns it, and a library type chosen when the object is built.
 * Name and schema are read from the annotation through TABLE_NAME and SCHEMA_NAME. When no name is
 * given, the name falls back to the entity name of the owning member, and the schema falls back to
 * an empty string.
 */
package com.obriro.jpa.model.table;

import com.obriro.jpa.api.model.TableBehavior;
import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.util.JpaAnnotation;
import com.intellij.jam.JamService;
import com.intellij.jam.model.common.CommonModelElement;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.xml.GenericValue;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractTable extends CommonModelElement.PsiBase implements TableBehavior {

    private final PsiElementRef<PsiAnnotation> psiAnnotationRef;
    private final PsiMember psiMember;
    private final JpaAnnotation.JpaLibraryType libraryType;

    protected AbstractTable(PsiElementRef<PsiAnnotation> psiAnnotationRef) {
        this.psiAnnotationRef = psiAnnotationRef;
        // The search includes the root itself because strict is false, so an annotation root that
        // is already a member is returned as is.
        this.psiMember = PsiTreeUtil.getParentOfType(psiAnnotationRef.getRoot(), PsiMember.class, false);
        PsiAnnotation psiAnnotation = psiAnnotationRef.getPsiElement();
        String qualifiedName = psiAnnotation != null ? psiAnnotation.getQualifiedName() : null;
        // When the annotation no longer resolves or has no qualified name, the library type is
        // taken from the member instead.
        libraryType = qualifiedName != null ? JpaAnnotation.getLibraryType(qualifiedName) : JpaAnnotation.getLibraryType(psiMember);
    }

    @Override
    public @NotNull PsiElement getPsiElement() {
        return psiMember;
    }

    @Override
    public GenericValue<String> getName() {
        return TABLE_NAME.getJam(psiAnnotationRef, this::getDefaultTableName);
    }

    @Override
    public GenericValue<String> getSchema() {
        return SCHEMA_NAME.getJam(psiAnnotationRef, () -> "");
    }

    private String getDefaultTableName() {
        PsiElement psiElement = getPsiElement();
        JamService jamService = JamService.getJamService(psiElement.getProject());
        EntityImpl entity = jamService.getJamElement(EntityImpl.JAM_KEY, psiElement);
        return entity != null ? entity.getName().getValue() : null;
    }
}
