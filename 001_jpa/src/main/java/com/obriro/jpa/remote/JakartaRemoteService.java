/*
 * Wraps one remote entity manager so that JPQL can be turned into SQL plus its bound parameters,
 * and reports whether that manager is still usable. The constructor records the PSI modification
 * count once, and each isPsiModified call compares the current count against that record, so only
 * a new instance resets it. Disposal deletes the persistence root directory passed in at
 * construction.
 */
package com.obriro.jpa.remote;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteQuery;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.psi.util.PsiModificationTracker;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class JakartaRemoteService implements JpaRemoteService {
    private final RemoteEntityManager entityManager;
    private final String persistenceRoot;
    private final Project project;
    /**
     * Recorded at construction; any later PSI change makes isPsiModified return true.
     */
    private final long modificationCount;

    public JakartaRemoteService(@NotNull Project project, RemoteEntityManager entityManager, String persistenceRoot) {
        this.entityManager = entityManager;
        this.persistenceRoot = persistenceRoot;
        this.project = project;
        this.modificationCount = PsiModificationTracker.getInstance(project).getModificationCount();
    }

    @Override
    public SqlWithParameters convertToSql(String jpql, Map<String, Object> parameters, boolean withPosition) {
        try {
            RemoteQuery query = entityManager.createQuery(jpql);
            for (var entry : parameters.entrySet()) {
                // In positional mode each key must be a decimal index such as "1"; a key like
                // "name" throws NumberFormatException, which the catch below turns into null.
                if (withPosition) {
                    query.setParameter(Integer.parseInt(entry.getKey()), entry.getValue());
                } else {
                    query.setParameter(entry.getKey(), entry.getValue());
                }
            }
            var sql = query.generateSql();
            return new SqlWithParameters(sql, query.getParameters());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isOpen() {
        try {
            return entityManager.isOpen();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isPsiModified() {
        return modificationCount != PsiModificationTracker.getInstance(project).getModificationCount();
    }

    @Override
    public void dispose() {
        FileUtil.delete(new File(persistenceRoot));
    }
}
