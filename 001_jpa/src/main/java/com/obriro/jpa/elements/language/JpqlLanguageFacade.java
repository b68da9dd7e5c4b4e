/*
 * Registers JPQL with the element service. It pairs JpqlFileProcessor for finding files with
 * JpqlElementFilter for choosing elements, and supplies a title and tooltip but no icon.
 */
package com.obriro.jpa.elements.language;

import com.obriro.elements.service.config.ConfigIcon;
import com.obriro.elements.service.config.ConfigTitle;
import com.obriro.elements.service.language.AbstractLanguageFacade;
import com.obriro.elements.service.language.ElementFilter;
import com.obriro.elements.service.language.FileProcessor;

import javax.swing.Icon;

public class JpqlLanguageFacade extends AbstractLanguageFacade {

    @Override
    public FileProcessor fileProcessor() {
        // Each call creates a new processor.
        return new JpqlFileProcessor();
    }

    @Override
    public ElementFilter elementFilter() {
        return new JpqlElementFilter();
    }

    @Override
    @ConfigTitle
    public String title() {
        return "JPQL";
    }

    @Override
    public String tip() {
        return "JPQL-file format";
    }

    @Override
    @ConfigIcon
    public Icon icon() {
        return null;
    }

    @Override
    public boolean isAvailableLanguage() {
        // Reports JPQL as available without checking the project or any other condition.
        return true;
    }
}
