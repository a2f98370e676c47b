// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component, here its M-file, is read from. */
public interface MWCtfSource {

    /** @return the named file of the component, or null */
    InputStream open(String fileName) throws IOException;
}
