/*
 * Constants for the JPA annotations the model reads, one JpaAnnotation per annotation, each built
 * from its jakarta.persistence name. Callers test an element against every name that all()
 * returns, so code that uses either annotation package still matches. The lifecycle constants mark
 * the methods JPA calls around persist, remove, update and load. ATTRIBUTES flattens the
 * attribute-mapping annotations into one string array holding all of their names, built once when
 * the interface is initialized.
 */
package com.obriro.jpa.api.constants;

import com.obriro.jpa.util.JpaAnnotation;

import java.util.stream.Stream;

/**
 * The JPA annotations the plug-in reads, each under its jakarta name; JpaAnnotation derives the
 * javax name.
 */
public interface JpaAnnotationConstants {
    /**
     * Interface fields are implicitly public static final, so each JpaAnnotation is created once,
     * when the interface is initialized, and then shared. Compare elements through all() rather
     * than through a single name, or annotations from the other namespace will be missed.
     */
    JpaAnnotation ACCESS = JpaAnnotation.create("jakarta.persistence.Access");
    JpaAnnotation BASIC = JpaAnnotation.create("jakarta.persistence.Basic");
    JpaAnnotation COLLECTION_TABLE = JpaAnnotation.create("jakarta.persistence.CollectionTable");
    JpaAnnotation COLUMN = JpaAnnotation.create("jakarta.persistence.Column");
    JpaAnnotation CONVERT = JpaAnnotation.create("jakarta.persistence.Convert");
    JpaAnnotation ELEMENT_COLLECTION = JpaAnnotation.create("jakarta.persistence.ElementCollection");
    JpaAnnotation EMBEDDABLE = JpaAnnotation.create("jakarta.persistence.Embeddable");
    JpaAnnotation EMBEDDED = JpaAnnotation.create("jakarta.persistence.Embedded");
    JpaAnnotation EMBEDDED_ID = JpaAnnotation.create("jakarta.persistence.EmbeddedId");
    /**
     * ENTITY, EMBEDDABLE and MAPPED_SUPERCLASS decide in JpaMemberMetas which classes count as
     * entity-like, and so whose fields and methods are read as attributes.
     */
    JpaAnnotation ENTITY = JpaAnnotation.create("jakarta.persistence.Entity");
    /**
     * Used to find listener classes: for every project class carrying this annotation, each class
     * named in its list is collected as an entity listener.
     */
    JpaAnnotation ENTITY_LISTENERS = JpaAnnotation.create("jakarta.persistence.EntityListeners");
    JpaAnnotation GENERATED_VALUE = JpaAnnotation.create("jakarta.persistence.GeneratedValue");
    JpaAnnotation ID = JpaAnnotation.create("jakarta.persistence.Id");
    JpaAnnotation JOIN_COLUMN = JpaAnnotation.create("jakarta.persistence.JoinColumn");
    JpaAnnotation JOIN_TABLE = JpaAnnotation.create("jakarta.persistence.JoinTable");
    JpaAnnotation MANY_TO_MANY = JpaAnnotation.create("jakarta.persistence.ManyToMany");
    JpaAnnotation MANY_TO_ONE = JpaAnnotation.create("jakarta.persistence.ManyToOne");
    JpaAnnotation MAPPED_SUPERCLASS = JpaAnnotation.create("jakarta.persistence.MappedSuperclass");
    JpaAnnotation NAMED_ATTRIBUTE_NODE = JpaAnnotation.create("jakarta.persistence.NamedAttributeNode");
    JpaAnnotation NAMED_ENTITY_GRAPH = JpaAnnotation.create("jakarta.persistence.NamedEntityGraph");
    JpaAnnotation NAMED_ENTITY_GRAPHS = JpaAnnotation.create("jakarta.persistence.NamedEntityGraphs");
    JpaAnnotation NAMED_SUB_GRAPH = JpaAnnotation.create("jakarta.persistence.NamedSubgraph");
    JpaAnnotation ONE_TO_MANY = JpaAnnotation.create("jakarta.persistence.OneToMany");
    JpaAnnotation ONE_TO_ONE = JpaAnnotation.create("jakarta.persistence.OneToOne");
    JpaAnnotation PERSISTENCE_CONTEXT = JpaAnnotation.create("jakarta.persistence.PersistenceContext");
    JpaAnnotation PERSISTENCE_UNIT = JpaAnnotation.create("jakarta.persistence.PersistenceUnit");
    JpaAnnotation SECONDARY_TABLE = JpaAnnotation.create("jakarta.persistence.SecondaryTable");
    JpaAnnotation TABLE = JpaAnnotation.create("jakarta.persistence.Table");
    JpaAnnotation TABLE_GENERATOR = JpaAnnotation.create("jakarta.persistence.TableGenerator");
    JpaAnnotation TRANSIENT = JpaAnnotation.create("jakarta.persistence.Transient");
    JpaAnnotation VERSION = JpaAnnotation.create("jakarta.persistence.Version");

    // Entity lifecycle callbacks
    JpaAnnotation PRE_PERSIST = JpaAnnotation.create("jakarta.persistence.PrePersist");
    /**
     * Together with PRE_PERSIST above, these seven callbacks are the annotations JpaMemberMetas
     * checks before giving a method the EntityListenerMethod meta.
     */
    JpaAnnotation POST_PERSIST = JpaAnnotation.create("jakarta.persistence.PostPersist");
    JpaAnnotation PRE_REMOVE = JpaAnnotation.create("jakarta.persistence.PreRemove");
    JpaAnnotation POST_REMOVE = JpaAnnotation.create("jakarta.persistence.PostRemove");
    JpaAnnotation PRE_UPDATE = JpaAnnotation.create("jakarta.persistence.PreUpdate");
    JpaAnnotation POST_UPDATE = JpaAnnotation.create("jakarta.persistence.PostUpdate");
    JpaAnnotation POST_LOAD = JpaAnnotation.create("jakarta.persistence.PostLoad");

    /**
     * Every name, in both namespaces, of the annotations that map a member as an attribute.
     * Column and Lob are left out: a member with only those is still a default basic attribute.
     */
    String[] ATTRIBUTES = Stream.of(ID, EMBEDDED_ID, BASIC, VERSION, TRANSIENT, EMBEDDED, ELEMENT_COLLECTION,
                                    ONE_TO_ONE, ONE_TO_MANY, MANY_TO_ONE, MANY_TO_MANY)
            .flatMap(annotation -> Stream.of(annotation.all()))
            .toArray(String[]::new);
}
