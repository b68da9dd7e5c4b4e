/*
 * Registers both JPQL stack elements, the file element and the statement element, as a new
 * immutable set on each call.
 */
package com.obriro.jpa.elements.stack;

import com.obriro.elements.service.stack.StackElement;
import com.obriro.elements.service.stack.StackElementProvider;

import java.util.Set;

public class JpqlStackProvider implements StackElementProvider {

    @Override
    public Set<StackElement> getElements() {
        return Set.of(new JpqlFileStackElement(), new JpqlStatementStackElement());
    }
}
