// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** Reads the component from the class path, beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource {

    private final Class<?> fClass;

    /** @param componentClass class beside which the component lies */
    public MWCtfClassLoaderSource(Class<?> componentClass)
    {
        fClass = componentClass;
    }

    @Override
    public InputStream open(String fileName)
    {
        return fClass.getResourceAsStream(fileName);
    }
}
