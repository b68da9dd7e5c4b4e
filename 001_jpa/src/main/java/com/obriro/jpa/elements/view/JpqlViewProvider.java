/*
 * Registers the three view nodes, the .jpql file view, its explorer variant and the explorer
 * statement view, as a new immutable set on each call.
 */
package com.obriro.jpa.elements.view;

import com.obriro.elements.service.view.ViewNode;
import com.obriro.elements.service.view.ViewNodeProvider;

import java.util.Set;

public class JpqlViewProvider implements ViewNodeProvider {

    @Override
    public Set<ViewNode> getNodes() {
        return Set.of(new JpqlFileFrameworkElement(),
                new JpqlFileFrameworkExplorerElement(),
                new JpqlStatementFrameworkExplorerElement());
    }
}
