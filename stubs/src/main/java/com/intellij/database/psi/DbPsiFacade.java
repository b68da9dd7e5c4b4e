// Stand-in for the IDE database tools' com.intellij.database.psi.DbPsiFacade: the project's data
// sources. The host adds them by name and JDBC URL (addDataSource); listeners hear of each change.
package com.intellij.database.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.util.messages.Topic;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DbPsiFacade {
    public static final Topic<Listener> TOPIC = Topic.create("database PSI changes", Listener.class);
    private static final Key<DbPsiFacade> KEY = Key.create("DbPsiFacade");

    private final Project project;
    private final List<DbDataSource> dataSources = new CopyOnWriteArrayList<>();

    private DbPsiFacade(Project project) {
        this.project = project;
    }

    public static DbPsiFacade getInstance(@NotNull Project project) {
        synchronized (project) {
            DbPsiFacade facade = project.getUserData(KEY);
            if (facade == null) {
                facade = new DbPsiFacade(project);
                project.putUserData(KEY, facade);
            }
            return facade;
        }
    }

    @NotNull
    public List<DbDataSource> getDataSources() {
        return List.copyOf(dataSources);
    }

    /** Null for a null or unknown id. */
    @Nullable
    public DbDataSource findDataSource(@Nullable String uniqueId) {
        if (uniqueId == null) return null;
        for (DbDataSource dataSource : dataSources) {
            if (dataSource.getUniqueId().equals(uniqueId)) return dataSource;
        }
        return null;
    }

    /**
     * Adds (or replaces) the data source of that name; its model is read over JDBC metadata when
     * first asked for. The JDBC driver must be on the class path.
     */
    @NotNull
    public DbDataSource addDataSource(@NotNull String name, @NotNull String jdbcUrl) {
        DbDataSource dataSource = new DbDataSourceImpl(project, name, jdbcUrl);
        dataSources.removeIf(it -> it.getName().equals(name));
        dataSources.add(dataSource);
        project.getMessageBus().syncPublisher(TOPIC).onChanged(dataSource);
        return dataSource;
    }

    public interface Listener {
        void onChanged(@Nullable DbDataSource dataSource);
    }
}
