package com.obriro.jpa.example;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.util.xmlb.annotations.Attribute;

import java.lang.reflect.Field;

/**
 * The bean of com.intellij.fileType (&lt;fileType name="..." implementationClass="..." fieldName="..."
 * language="..." extensions="ql;jpql"/&gt;): what the host registers the file type with.
 */
public class FileTypeBean {
    @Attribute("implementationClass")
    public String implementationClass;

    /** The static field that holds the instance. */
    @Attribute("fieldName")
    public String fieldName;

    /** Separated by ';'. */
    @Attribute("extensions")
    public String extensions;

    FileType getFileType() throws ReflectiveOperationException {
        Field field = Class.forName(implementationClass, true, FileTypeBean.class.getClassLoader()).getDeclaredField(fieldName);
        field.setAccessible(true);
        return (FileType) field.get(null);
    }
}
