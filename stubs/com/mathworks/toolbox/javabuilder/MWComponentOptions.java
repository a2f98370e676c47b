// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

/** Where a component is read from and where it is extracted to. */
public class MWComponentOptions {

    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /** @param ctfSource where the component is read from, or null */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
    {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /** Copies options. */
    public MWComponentOptions(MWComponentOptions options)
    {
        this(options.fExtractLocation, options.fCtfSource);
    }

    /** @return where the component is read from, or null */
    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    /** @param ctfSource where the component is read from */
    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }

    /** @return folder to extract the component into */
    public String getExtractPath()
    {
        return fExtractLocation.fPath;
    }
}
