package brimelio;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/*
 * Remote interface for MATLAB deployed function brimelio
 */
public interface Class1Remote extends Poolable {

    /**
     * Provides the interface for calling the <code>brimelio</code> MATLAB function.
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs.
     * @exception  RemoteException  An error has occurred during the function call.
     */
    Object[] brimelio(int nargout, Object ... rhs)
        throws RemoteException;

    /**
     * Frees the resources associated with the remote object.
     */
    void dispose() throws RemoteException;
}
