package com.obriro.jpa.api.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The entities and entity listeners a module sees, and its JPA version.
 */
public interface EntityContainer {
  List<Entity> getAllEntities();

  List<EntityListener> getAllEntityListeners();

  JpaVersion getJpaVersion();

  enum JpaVersion {
    JPA_2,
    JPA_3_0,
    JPA_3_1,
    JPA_3_2,
    UNKNOWN;

    /**
     * Maps a persistence API library version such as "2.2" or "3.1.0"; null or any other version
     * gives UNKNOWN.
     */
    public static JpaVersion getByVersion(@Nullable String version) {
      if (version == null) return UNKNOWN;
      if (version.startsWith("2.")) return JPA_2;
      if (version.startsWith("3.0")) return JPA_3_0;
      if (version.startsWith("3.1")) return JPA_3_1;
      if (version.startsWith("3.2")) return JPA_3_2;
      return UNKNOWN;
    }
  }
}
