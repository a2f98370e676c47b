// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** Base of a component class: holds its runtime. */
public abstract class MWComponentInstance<T> implements Disposable {

    /** The runtime that runs the component's functions. */
    protected final MWMCR fMCR;

    /** @param mcr the runtime for this instance */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** Disposes the runtime. */
    @Override
    public void dispose()
    {
        fMCR.dispose();
    }
}
