// Stand-in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder.pooling;

/** A remote interface that the runtime's RMI layer serves for a component class. */
public interface Poolable extends java.rmi.Remote {
}
