// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Reads the component from a folder. */
public class MWCtfDirectorySource implements MWCtfSource {

    private final String fDir;

    /** @param dir folder that holds the component */
    public MWCtfDirectorySource(String dir)
    {
        fDir = dir;
    }

    @Override
    public InputStream open(String fileName) throws IOException
    {
        return Files.newInputStream(Path.of(fDir, fileName));
    }
}
