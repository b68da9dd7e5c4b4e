/*
 * Module-level index of JPA entities, entity listeners and the JPA version in use. Each of the
 * three is held in a lazily computed cached value. The entity and listener lists are found through
 * the JAM framework over the module, its dependencies and libraries, and are dropped on code,
 * library or indexing-mode changes. The version is read from the module's library dependencies and
 * is recomputed only when project roots change.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.Entity;
import com.obriro.jpa.api.model.EntityContainer;
import com.obriro.jpa.api.model.EntityListener;
import com.intellij.jam.JamService;
import com.intellij.java.library.JavaLibraryModificationTracker;
import com.intellij.java.library.JavaLibraryUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EntityContainerImpl implements EntityContainer {

    private final Module module;
    private final CachedValue<List<Entity>> entitiesCachedValue;
    private final CachedValue<List<EntityListener>> entityListenersCachedValue;
    private final CachedValue<JpaVersion> jpaVersionCachedValue;

    public EntityContainerImpl(@NotNull Module module) {
        this.module = module;
        // Each getAllEntities call after an invalidation re-runs findEntities; until then the same
        // list is returned.
        this.entitiesCachedValue = CachedValuesManager.getManager(module.getProject())
                .createCachedValue(() -> CachedValueProvider.Result.create(findEntities(),
                                getModificationTrackers()));

        this.entityListenersCachedValue = CachedValuesManager.getManager(module.getProject())
                .createCachedValue(() -> CachedValueProvider.Result.create(findEntityListeners(),
                                getModificationTrackers()));

        // Depends only on project roots, so code edits never trigger a version lookup.
        this.jpaVersionCachedValue = CachedValuesManager.getManager(module.getProject())
                .createCachedValue(() -> CachedValueProvider.Result.createSingleDependency(JpaVersion.getByVersion(getJpaLibraryVersion(module)),
                                                                                           ProjectRootManager.getInstance(module.getProject())));
    }

    @Override
    public List<Entity> getAllEntities() {
        return entitiesCachedValue.getValue();
    }

    @Override
    public List<EntityListener> getAllEntityListeners() {
        return entityListenersCachedValue.getValue();
    }

    @Override
    public JpaVersion getJpaVersion() {
        return jpaVersionCachedValue.getValue();
    }

    private List<Entity> findEntities() {
        final JamService jamService = JamService.getJamService(module.getProject());

        // Includes the module's dependencies and libraries, so entities in library jars are found
        // too.
        final GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);

        final ArrayList<Entity> entities = new ArrayList<>();
        // Queries once per name returned by ENTITY.all(), collecting results across annotation
        // namespace variants into one list.
        for (String annotationName : JpaAnnotationConstants.ENTITY.all()) {
            List<EntityImpl> jamClassElements = jamService.getJamClassElements(
                    EntityImpl.META,
                    annotationName,
                    scope
            );
            entities.addAll(jamClassElements);
        }

        // Returned as an unmodifiable copy, so callers cannot change the cached list.
        return List.copyOf(entities);
    }

    private List<EntityListener> findEntityListeners() {
        final JamService jamService = JamService.getJamService(module.getProject());

        final GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);

        final ArrayList<EntityListener> entityListeners = new ArrayList<>();
        for (String annotationName : JpaAnnotationConstants.ENTITY_LISTENERS.all()) {
            // Listeners are looked up by their JAM key, while entities above use the entity META.
            List<EntityListenerImpl> jamClassElements = jamService.getJamClassElements(
                    EntityListenerImpl.JAM_KEY,
                    annotationName,
                    scope);
            entityListeners.addAll(jamClassElements);
        }

        return List.copyOf(entityListeners);
    }

    private List<Object> getModificationTrackers() {
        final Project project = module.getProject();
        // Invalidates on any PSI change, any Java library change, and any switch into or out of
        // dumb mode, when indexes become unavailable or return.
        return List.of(PsiModificationTracker.MODIFICATION_COUNT, JavaLibraryModificationTracker.getInstance(project), DumbService.getInstance(project).getModificationTracker());
    }

    private String getJpaLibraryVersion(Module module){
        // The jakarta artifact is checked first, so it wins when both are present; if neither is
        // found, the result is null.
        String version = JavaLibraryUtil.getLibraryVersion(module, "jakarta.persistence:jakarta.persistence-api");
        if (version == null) {
            version = JavaLibraryUtil.getLibraryVersion(module, "javax.persistence:javax.persistence-api");
        }

        return version;
    }
}
