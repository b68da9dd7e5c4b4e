/*
 * Supplies the two view nodes, JPAJavaxPA and JPAJakartaPA, as a new immutable set on each call.
 */
package com.obriro.jpa.elements;

import com.obriro.elements.service.view.ViewNode;
import com.obriro.elements.service.view.ViewNodeProvider;

import java.util.Set;

public class JpaViewNodeProvider implements ViewNodeProvider {

    @Override
    public Set<ViewNode> getNodes() {
        return Set.of(
                new JPAJavaxPA(),
                new JPAJakartaPA()
        );
    }
}
