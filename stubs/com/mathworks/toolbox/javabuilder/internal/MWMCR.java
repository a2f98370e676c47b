// Stand-in for the MATLAB Runtime's javabuilder.jar: runs the component's M-code in GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.PrimitiveIterator;

/** A runtime for one component. */
public class MWMCR {

    private final File fDir;
    private boolean fDisposed;

    private MWMCR(File dir)
    {
        fDir = dir;
    }

    /** Copies the component's M-file from its CTF source to a folder for componentId. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        File dir = new File(options.getExtractPath(), componentId);
        try (InputStream in = options.getCtfSource().open(componentName + ".m")) {
            if (null == in) {
                throw new MWException("No " + componentName + ".m in the component's CTF source");
            }
            dir.mkdirs();
            Files.copy(in, dir.toPath().resolve(componentName + ".m"), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(dir);
    }

    /** @return the inputs as a list; an array passed in place of them is one input */
    public static List<?> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return rhs.getClass() == Object[].class ? Arrays.asList(rhs) : List.of((Object) rhs);
    }

    /** Runs the function with lhs.size() outputs and sets them into lhs as nested double arrays. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        int n = lhs.size();
        String[] lines = run("y = cell(1, " + n + ");\n[y{:}] = " + signature.fName + "(x{:});\n"
            + "for k = 1:" + n + ", v = double(y{k}); fprintf('%d ', size(v));"
            + " fprintf(';%.17g', permute(v, ndims(v):-1:1)); disp(''); end\n", rhs).split("\n");
        for (int i = 0; i < n; i++) {
            String[] parts = lines[lines.length - n + i].split(";");
            Object output = Array.newInstance(double.class,
                Arrays.stream(parts[0].trim().split(" ")).mapToInt(Integer::parseInt).toArray());
            fill(output, Arrays.stream(parts, 1, parts.length).mapToDouble(Double::parseDouble).iterator());
            // Outputs here are plain nested double arrays parsed from Octave's printed text,
            // whereas the MATLAB Runtime fills lhs with MWArray objects.
            lhs.set(i, output);
        }
    }

    /** Runs the function on the arguments, as char arrays, and prints what it displays. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(signature.fName + "(x{:})\n", Arrays.asList(args)));
    }

    /** Disposes this runtime: it runs nothing afterwards. */
    public void dispose()
    {
        fDisposed = true;
    }

    private String run(String call, List<?> rhs) throws MWException
    {
        if (fDisposed) {
            throw new MWException("This MATLAB Runtime instance is disposed");
        }
        StringBuilder script = new StringBuilder("addpath('" + fDir + "');\nx = {");
        for (Object arg : rhs) {
            script.append(toMatlab(arg)).append(", ");
        }
        try {
            Process octave = new ProcessBuilder("octave-cli", "-q", "-f").start();
            try (OutputStream in = octave.getOutputStream()) {
                in.write(script.append("};\n").append(call).toString().getBytes());
            }
            String out = new String(octave.getInputStream().readAllBytes());
            String err = new String(octave.getErrorStream().readAllBytes());
            if (octave.waitFor() != 0) {
                throw new MWException(err.lines().filter(l -> l.startsWith("error: ")).findFirst().orElse(err));
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    private static String toMatlab(Object value)
    {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        // a number, or Java [i][j]... at MATLAB (i+1, j+1, ...)
        String size = "";
        int rank = 0;
        for (Object a = value; a.getClass().isArray(); a = Array.get(a, 0)) {
            size = Array.getLength(a) + " " + size;
            rank++;
        }
        return "permute(reshape([" + Arrays.deepToString(new Object[] {value}).replaceAll("[\\[\\],]", " ")
            + "], [1 1 " + size + "]), " + (rank + 2) + ":-1:1)";
    }

    private static void fill(Object array, PrimitiveIterator.OfDouble values)
    {
        for (int i = 0; i < Array.getLength(array); i++) {
            if (array instanceof double[]) {
                ((double[]) array)[i] = values.nextDouble();
            } else {
                fill(Array.get(array, i), values);
            }
        }
    }
}
