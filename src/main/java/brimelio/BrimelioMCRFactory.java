package brimelio;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class BrimelioMCRFactory {

    /**
     * Name of the CTF that contains the function brimelio.
     */
    private static final String sComponentName = "brimelio";

    /**
     * Component Identifier for the function contained within the CTF archive.
     */
    private static final String sComponentId = "rgb2hsi_71131E8BAB71572D191730FB5D4D4A67";

    /**
     * Component options used when no custom options are given.
     */
    private static final MWComponentOptions sDefaultComponentOptions;

    /**
     * No instances are made; the runtime is only obtained through the static newInstance methods.
     */
    private BrimelioMCRFactory()
    {
        // Never called
    }

    static {
        // Default options extract the CTF to the cache and read it through the class loader that
        // loaded this class.
        sDefaultComponentOptions = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE,
                                       new MWCtfClassLoaderSource(BrimelioMCRFactory.class));
    }
    
    /**
     * Creates a new MATLAB Runtime instance for this component using the custom set of component options.
     * @param options custom set of component options
     * @return new MATLAB Runtime instance
     * @throws MWException if the runtime instance cannot be created
     */
    public static MWMCR newInstance(MWComponentOptions options) throws MWException
    {
        if(null == options.getCtfSource()) {
            // Only the new options object gets the class-loader source, so the caller's options
            // are left unchanged. Options that already name a CTF source are passed on as given.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }

        return MWMCR.newInstance(options, BrimelioMCRFactory.class, sComponentName, sComponentId,new int[]{8,3,0});
    }
    
    /**
     * Creates a new MATLAB Runtime instance for this component using the default set of component options.
     * @return new MATLAB Runtime instance
     * @throws MWException if the runtime instance cannot be created
     */
    public static MWMCR newInstance() throws MWException
    {
        return newInstance(sDefaultComponentOptions);
    }
}
