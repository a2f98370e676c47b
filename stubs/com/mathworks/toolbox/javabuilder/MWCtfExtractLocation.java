// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

/** The folder that a component is extracted into. */
public class MWCtfExtractLocation {

    /** A cache folder under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir") + "/mcrCache");

    final String fPath;

    /** @param path folder to extract into */
    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }
}
