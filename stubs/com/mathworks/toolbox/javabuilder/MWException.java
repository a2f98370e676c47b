// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

/** An error of the runtime or of the MATLAB function that it ran. */
public class MWException extends Exception {

    /** @param message what went wrong */
    public MWException(String message)
    {
        super(message);
    }
}
