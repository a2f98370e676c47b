package brimelio;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * JNI stub class for MATLAB deployed function brimelio
 */
public class Class1 extends MWComponentInstance<Class1> {

    /**
     * Tracks all instances of this class so that they can be disposed together.
     */
    private static final Set<Disposable> sInstances = new HashSet<>();

    /**
     * Maintains information used in calling the function.
     */
    private static final MWFunctionSignature sBrimelioSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "brimelio",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);

    /**
     * Shared initialization implementation - private
     */
    private Class1(final MWMCR mcr) throws MWException 
    {
        super(mcr);
        // add this to sInstances
        synchronized(Class1.class) {
            // The set is a plain HashSet shared by all instances, so every access holds the
            // Class1.class lock, as in dispose and disposeAllInstances. Registration happens only
            // once super(mcr) has returned.
            sInstances.add(this);
        }
    }

    /**
     * Constructor: Class1
     *
     * @exception  MWException  An error has occurred during the function call
     */
    public Class1() throws MWException
    {
        this(BrimelioMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // One directory serves as both the CTF source and the extract location.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructor: Class1
     *
     * @param pathToComponent directory used as CTF source and extract location
     * @exception  MWException  An error has occurred during the function call
     */
    public Class1(String pathToComponent) throws MWException
    {
        // These options set a directory CTF source, so the factory's class-loader fallback does
        // not replace it.
        this(BrimelioMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }
    
    /**
     * Constructor: Class1
     *
     * @param componentOptions custom set of component options
     * @exception  MWException  An error has occurred during the function call
     */
    public Class1(MWComponentOptions componentOptions) throws MWException
    {
        this(BrimelioMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose() 
    {
        try {
            super.dispose();
        } finally {
            // This runs in finally so the instance leaves sInstances even when super.dispose
            // throws.
            synchronized(Class1.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Disposes all instances of this class that have not been disposed yet.
     */
    public static void disposeAllInstances() 
    {
        synchronized(Class1.class) {
            // iterate over a copy, since dispose() removes the instance from sInstances
            for (Disposable instance : new ArrayList<>(sInstances)) {
                // dispose() takes the same Class1.class lock again; Java monitors are reentrant,
                // so this does not block.
                instance.dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Runs the brimelio function on a newly created MATLAB Runtime instance,
     * passing the command-line arguments.
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = BrimelioMCRFactory.newInstance();
            mcr.runMain( sBrimelioSignature, args );
            mcr.dispose();
        } catch( Throwable t ) {
            // Any failure, including runtime creation, is only printed, and main then returns
            // normally.
            t.printStackTrace();
        }
    }

    /**
     * Provides the interface for calling the <code>brimelio</code> MATLAB function.
     *
     * @param lhs List of length $nargout to receive matlab::mlArray return arguments.
     * @param rhs List of length $nargin containing matlab::mlArray inputs
     * @exception  MWException  An error has occurred during the function call.
     */
    public void brimelio(List lhs, List rhs) 
        throws MWException
    {
        // The signature allows at most one output and one input, with no varargin or varargout.
        fMCR.invoke(lhs, rhs, sBrimelioSignature);
    }

    /**
     * Provides the interface for calling the <code>brimelio</code> MATLAB function.
     *
     * @param lhs Array of length $nargout to receive matlab::mlArray return arguments.
     * @param rhs Array of length $nargin containing matlab::mlArray inputs
     * @exception  MWException  An error has occurred during the function call.
     */
    public void brimelio(Object[] lhs, Object[] rhs) 
        throws MWException
    {
        // Arrays.asList gives fixed-size views backed by the arrays, so outputs stored through the
        // list land in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sBrimelioSignature);
    }

    /**
     * Provides the interface for calling the <code>brimelio</code> MATLAB function.
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs.
     * @exception  MWException  An error has occurred during the function call.
     */
    public Object[] brimelio(int nargout, Object ... rhs)
        throws MWException
    {
        // nargout sets how many outputs are requested. A value of 0 gives an empty result, and a
        // negative value throws NegativeArraySizeException before the function is called.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sBrimelioSignature), 
                    sBrimelioSignature);
        return lhs;
    }
}
