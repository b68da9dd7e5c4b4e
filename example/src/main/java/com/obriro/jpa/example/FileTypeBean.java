package com.obriro.jpa.example;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.util.xmlb.annotations.Attribute;

import java.lang.reflect.Field;

/**
 * The bean of com.intellij.fileType (&lt;fileType name="..." implementationClass="..." fieldName="..."
 * language="..." extensions="ql;jpql"/&gt;), as the IDE's file type manager reads it.
 */
public class FileTypeBean {
    @Attribute("name")
    public String name;

    @Attribute("implementationClass")
    public String implementationClass;

    /** The static field that holds the instance; without it the class is instantiated. */
    @Attribute("fieldName")
    public String fieldName;

    @Attribute("language")
    public String language;

    /** Separated by ';'. */
    @Attribute("extensions")
    public String extensions;

    FileType getFileType() throws ReflectiveOperationException {
        Class<?> type = Class.forName(implementationClass, true, FileTypeBean.class.getClassLoader());
        if (fieldName == null) {
            return (FileType) type.getDeclaredConstructor().newInstance();
        }
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        return (FileType) field.get(null);
    }
}
