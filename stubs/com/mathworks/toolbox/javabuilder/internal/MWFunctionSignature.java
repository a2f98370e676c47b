// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder.internal;

/** The shape of a deployed MATLAB function; this runtime uses its name. */
public class MWFunctionSignature {

    final String fName;

    /** Takes the function's shape and keeps its name. */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin)
    {
        fName = name;
    }
}
