/*
 * Resolves and completes the identifiers inside JPQL reference expressions for the IDE.
 * ResolveCache runs resolveInner, which tries four cases in order: a constructor class or package
 * name, an entity name inside an entity reference, a path segment with a qualifier, and an alias
 * from the enclosing query, update or delete clause. A qualified segment first resolves its
 * qualifier's own reference. The entity, relation target or aliased path found there then decides
 * which attributes the segment can match. getVariants takes the same branches to offer
 * completions, and it reads project entities from a cached list that is dropped whenever the PSI
 * modification count changes.
 */
package com.obriro.jpa.ql.psi.impl;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.Entity;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.attribute.RelationAttribute;
import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.ql.codeinside.JpqlAttributeResolveResult;
import com.obriro.jpa.ql.codeinside.JpqlEntityResolveResult;
import com.obriro.jpa.ql.psi.JpqlAliasDeclaration;
import com.obriro.jpa.ql.psi.JpqlDeleteStatement;
import com.obriro.jpa.ql.psi.JpqlElementFactory;
import com.obriro.jpa.ql.psi.JpqlEntityReference;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlFromClause;
import com.obriro.jpa.ql.psi.JpqlQueryExpression;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlSubqueryExpression;
import com.obriro.jpa.ql.psi.JpqlUpdateStatement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.jam.JamService;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiQualifiedNamedElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PropertyUtilBase;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlReference extends PsiPolyVariantReferenceBase<JpqlReferenceExpression> {

    /**
     * This is an unbound reference to the instance method resolveInner, so ResolveCache passes in
     * the reference and the incompleteCode flag. One static instance serves every reference.
     */
    private static final ResolveCache.PolyVariantResolver<JpqlReference> RESOLVER = JpqlReference::resolveInner;

    private final Logger LOG = Logger.getInstance(JpqlReference.class);

    public JpqlReference(@NotNull JpqlReferenceExpression psiElement) {
        // The range covers only the identification variable's offset and length within the
        // element, so the qualifier text in front of it is outside this reference.
        super(psiElement, TextRange.from(psiElement.getIdentificationVariable().getStartOffsetInParent(), psiElement.getIdentificationVariable().getTextLength()));
    }

    @Override
    public @Nullable PsiElement resolve() {
        ResolveResult[] resolveResults = multiResolve(false);
        // When several entities share a name, or several aliases share an identifier, only the
        // first result is returned.
        return resolveResults.length > 0 ? resolveResults[0].getElement() : null;
    }

    @Override
    public ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
        // ResolveCache keeps the computed results and reuses them until the PSI changes, so
        // resolveInner is not re-run on every call.
        return ResolveCache.getInstance(myElement.getProject()).resolveWithCaching(this, RESOLVER, false, false);
    }

    private ResolveResult @NotNull [] resolveInner(boolean incompleteCode) {
        // For a constructor expression such as new com.x.Dto(...), the element whose text is
        // com.x.Dto is the outermost segment, so it is looked up as a class in all scopes,
        // libraries included. Its inner elements com.x and com are looked up as packages.
        if (JpqlPsiImplUtil.isConstructorReferenceElement(myElement)) {
            PsiElement element = null;
            String fqn = myElement.getText();
            JavaPsiFacade psiFacade = JavaPsiFacade.getInstance(myElement.getProject());
            // The outermost qualified reference names a class, inner qualifiers name packages
            if (myElement.getExpression() != null && !(myElement.getParent() instanceof JpqlReferenceExpression)) {
                GlobalSearchScope globalSearchScope = GlobalSearchScope.allScope(myElement.getProject());
                element = psiFacade.findClass(fqn, globalSearchScope);
            } else {
                element = psiFacade.findPackage(fqn);
            }
            // If neither a class nor a package is found, resolution does not stop here but falls
            // through to the entity, qualifier and alias cases below.
            if (element != null) {
                return PsiElementResolveResult.createResults(element);
            }
        }
        if (isEntityReferenceElement()) {
            String text = myElement.getIdentificationVariable().getText();
            // The identifier is matched against each entity's JPA name value, not its class name.
            // Several matching entities give several results. Each is wrapped as
            // JpqlEntityResolveResult so that a qualified segment after it can tell it names an
            // entity.
            return getEntities().stream().filter(entity -> text.equals(entity.getName().getValue())).map(JpqlEntityResolveResult::new).toList().toArray(ResolveResult.EMPTY_ARRAY);
        }
        JpqlExpression expression = myElement.getExpression();
        if (expression instanceof JpqlReferenceExpression referenceExpression) {
            return getSubReference(referenceExpression, incompleteCode);
        }
        // An unqualified identifier is matched by exact text against the identifiers of the
        // aliases in scope. Finding no aliases or no match both give an empty array.
        Collection<JpqlAliasDeclaration> allAliases = getAllAliases(myElement);
        if (!allAliases.isEmpty()) {
            return allAliases.stream().filter(aliasDeclaration -> aliasDeclaration.getIdentificationVariable().getText().equals(myElement.getIdentificationVariable().getText())).map(PsiElementResolveResult::new).toList().toArray(ResolveResult.EMPTY_ARRAY);
        }

        return ResolveResult.EMPTY_ARRAY;
    }

    /**
     * Only the first qualifier result that is an entity, a relation attribute, or an alias over a
     * reference expression decides the outcome. Basic attributes are skipped, so in o.name.x the
     * segment x resolves to nothing. For join o.items i followed by i.product, alias i leads to
     * o.items. That resolves to relation attribute items, and product is then looked up among the
     * attributes of its target entity.
     */
    private ResolveResult[] getSubReference(JpqlReferenceExpression referenceExpression, boolean incompleteCode) {
        PsiPolyVariantReferenceBase<JpqlReferenceExpression> reference = referenceExpression.getReference();
        if (reference != null) {
            ResolveResult[] resolveResults = reference.multiResolve(incompleteCode);
            for (ResolveResult resolveResult : resolveResults) {
                PsiElement psiElement = resolveResult.getElement();
                if (resolveResult instanceof JpqlEntityResolveResult entityResolveResult) {
                    return resolveEntityAttribute(entityResolveResult.entity());
                }
                if (resolveResult instanceof JpqlAttributeResolveResult attributeResolveResult) {
                    Attribute resolveAttribute = attributeResolveResult.attribute();
                    if (resolveAttribute instanceof RelationAttribute relationAttribute) {
                        PsiClass targetEntity = relationAttribute.getTargetEntity();
                        // getJamElement can return null when the target class is not an entity,
                        // and resolveEntityAttribute then returns an empty array.
                        EntityImpl entity = EntityImpl.META.getJamElement(targetEntity);
                        return resolveEntityAttribute(entity);
                    }
                }
                if (psiElement instanceof JpqlAliasDeclaration aliasDeclaration) {
                    JpqlExpression expression = aliasDeclaration.getExpression();
                    if (expression instanceof JpqlReferenceExpression subReferenceExpression) {
                        return getSubReference(subReferenceExpression, incompleteCode);
                    }
                }
            }
        }
        return ResolveResult.EMPTY_ARRAY;
    }

    private ResolveResult[] resolveEntityAttribute(Entity entity) {
        if (entity != null) {
            // An attribute matches when its name equals the identifier text exactly, and each
            // match becomes a JpqlAttributeResolveResult so the next path segment can follow it.
            return entity.getAttributes().stream().filter(attribute -> myElement.getIdentificationVariable().getText().equals(attribute.getName())).map(JpqlAttributeResolveResult::new).toList().toArray(ResolveResult.EMPTY_ARRAY);
        }
        return ResolveResult.EMPTY_ARRAY;
    }

    public Object @NotNull [] getVariants() {
        JpqlExpression expression = myElement.getExpression();
        // Entity names are offered only for an unqualified identifier inside an entity reference.
        // A qualified identifier gets the members of its qualifier, and any other identifier gets
        // the alias names in scope.
        if (expression == null && isEntityReferenceElement()) {
            return getEntityVariants();
        }
        if (expression instanceof JpqlReferenceExpression referenceExpression) {
            return getSubVariants(referenceExpression);
        }
        List<LookupElement> results = new ArrayList<>();
        Collection<JpqlAliasDeclaration> allAliases = getAllAliases(myElement);
        for (JpqlAliasDeclaration alias : allAliases) {
            results.add(LookupElementBuilder.create(alias.getIdentificationVariable().getText()));
        }
        return results.toArray();
    }

    private boolean isEntityReferenceElement() {
        // The check looks at every ancestor, not only the direct parent, so any identifier nested
        // anywhere under an entity reference counts.
        JpqlEntityReference parent = PsiTreeUtil.getParentOfType(myElement, JpqlEntityReference.class);
        return parent != null;
    }

    private Object[] getEntityVariants() {
        List<EntityImpl> entities = getEntities();
        // Each entry shows the JPA entity name with the class's simple name as its type text. An
        // entity whose name value is null makes requireNonNull throw.
        return entities.stream().map(entity -> LookupElementBuilder.create(Objects.requireNonNull(entity.getName().getValue())).withTypeText(entity.getPsiElement().getName()).bold().withIcon(AllIcons.Nodes.DataTables)).distinct().toArray();
    }

    private List<EntityImpl> getEntities() {
        Project project = myElement.getProject();
        // The list is cached on the project and rebuilt after any PSI modification. It is limited
        // to project scope, so entities in libraries are not found.
        return CachedValuesManager.getManager(project).getCachedValue(project, () -> {
            JamService jamService = JamService.getJamService(project);
            String fqn = JpaAnnotationConstants.ENTITY.fqn(project);
            List<EntityImpl> entities = jamService.getJamClassElements(EntityImpl.JAM_KEY, fqn, GlobalSearchScope.projectScope(project));
            return CachedValueProvider.Result.create(entities, PsiModificationTracker.MODIFICATION_COUNT);
        });
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        // Only the identifier leaf is replaced, so a qualifier such as o. in o.name is kept.
        // requireNonNull throws if the factory cannot build an identifier from the new name.
        myElement.getIdentificationVariable().replace(Objects.requireNonNull(JpqlElementFactory.createIdentifier(newElementName, myElement.getProject())));
        return myElement;
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
        // For constructor paths, the whole element is rebuilt from the target's qualified name.
        // For example, moving a class from com.old.Dto makes the element carry the new fully
        // qualified name, not just a new last segment.
        if (JpqlPsiImplUtil.isConstructorReferenceElement(myElement) && (element instanceof PsiClass || element instanceof PsiPackage)) {
            String qualifiedName = ((PsiQualifiedNamedElement) element).getQualifiedName();
            return myElement.replace(Objects.requireNonNull(JpqlElementFactory.createReference(myElement.getProject(), qualifiedName, myElement)));
        } else {
            return super.bindToElement(element);
        }
    }

    private Collection<JpqlAliasDeclaration> getAllAliases(PsiElement element) {
        // Inside a subquery, the aliases of its own from clause are combined with those of every
        // enclosing scope by recursing from the subquery node. An inner query therefore sees outer
        // aliases, but an outer query never sees inner ones. getParentOfType skips the element
        // itself, so each recursion moves one scope outward.
        JpqlSubqueryExpression subqueryExpression = PsiTreeUtil.getParentOfType(element, JpqlSubqueryExpression.class);
        if (subqueryExpression != null) {
            Collection<JpqlAliasDeclaration> subqueryAliases = PsiTreeUtil.findChildrenOfType(subqueryExpression.getSubqueryFromClause(), JpqlAliasDeclaration.class);
            return ContainerUtil.union(subqueryAliases, getAllAliases(subqueryExpression));
        }
        JpqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(element, JpqlQueryExpression.class);
        // A top-level query looks only at its from clause. Update and delete statements look at
        // their update or delete clause, and an element outside all of these has no aliases.
        if (queryExpression != null) {
            JpqlFromClause fromClause = queryExpression.getFromClause();
            return PsiTreeUtil.findChildrenOfType(fromClause, JpqlAliasDeclaration.class);
        }
        JpqlUpdateStatement updateStatement = PsiTreeUtil.getParentOfType(element, JpqlUpdateStatement.class);
        if (updateStatement != null) {
            return PsiTreeUtil.findChildrenOfType(updateStatement.getUpdateClause(), JpqlAliasDeclaration.class);
        }
        JpqlDeleteStatement deleteStatement = PsiTreeUtil.getParentOfType(element, JpqlDeleteStatement.class);
        if (deleteStatement != null) {
            return PsiTreeUtil.findChildrenOfType(deleteStatement.getDeleteClause(), JpqlAliasDeclaration.class);
        }
        return Collections.emptyList();
    }

    public Object[] getSubVariants(JpqlReferenceExpression referenceExpression) {
        PsiPolyVariantReferenceBase<JpqlReferenceExpression> reference = referenceExpression.getReference();
        // The qualifier is resolved with incompleteCode true. The first result of a kind listed
        // below decides the completions, in the same order as getSubReference.
        ResolveResult[] resolveResults = reference.multiResolve(true);
        for (ResolveResult resolveResult : resolveResults) {
            PsiElement psiElement = resolveResult.getElement();
            if (resolveResult instanceof JpqlEntityResolveResult entityResolveResult) {
                Entity entity = entityResolveResult.entity();
                return getAttributeVariants(entity);
            }
            if (resolveResult instanceof JpqlAttributeResolveResult attributeResolveResult) {
                Attribute resolveAttribute = attributeResolveResult.attribute();
                if (resolveAttribute instanceof RelationAttribute relationAttribute) {
                    PsiClass targetEntity = relationAttribute.getTargetEntity();
                    EntityImpl entity = EntityImpl.META.getJamElement(targetEntity);
                    // A relation whose target class is not an entity offers nothing.
                    return entity != null ? getAttributeVariants(entity) : LookupElement.EMPTY_ARRAY;
                }
            }
            if (psiElement instanceof JpqlAliasDeclaration aliasDeclaration) {
                JpqlExpression expression = aliasDeclaration.getExpression();
                if (expression instanceof JpqlReferenceExpression aliasReferenceExpression) {
                    return getSubVariants(aliasReferenceExpression);
                }
            }
            // A package qualifier, as in the middle of a constructor path, offers its subpackages
            // and classes. Both are named elements, so the cast in the map holds.
            if (psiElement instanceof PsiPackage psiPackage) {
                return Stream.concat(Arrays.stream(psiPackage.getSubPackages()), Arrays.stream(psiPackage.getClasses()))
                        .map(element -> LookupElementBuilder.create((PsiNamedElement) element))
                        .toArray();
            }
        }
        return LookupElement.EMPTY_ARRAY;
    }

    private Object @NotNull [] getAttributeVariants(Entity entity) {
        return entity.getAttributes().stream()
                .map(attribute -> LookupElementBuilder.create(attribute.getName()).withTypeText(getAttributeType(attribute)).bold().withIcon(AllIcons.Nodes.Parameter))
                .toArray();
    }

    /**
     * A relation shows its target entity's JPA name, or the target class's simple name if that
     * class is not an entity. Any other attribute shows its property type, for example String, or
     * falls back to the attribute's type name when no property type is found.
     */
    private String getAttributeType(Attribute attribute) {
        if (attribute instanceof RelationAttribute relationAttribute) {
            PsiClass targetEntity = relationAttribute.getTargetEntity();
            EntityImpl entity = EntityImpl.META.getJamElement(targetEntity);
            return entity != null ? entity.getName().getValue() : targetEntity.getName();
        }
        PsiType psiType = PropertyUtilBase.getPropertyType(attribute.getPsiMember());
        return psiType != null ? psiType.getPresentableText() : attribute.getTypeName();
    }
}
