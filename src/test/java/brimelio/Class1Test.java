/*
 * Checks the Class1 RGB-to-HSI converter against fixed expected planes. It covers the nargout call
 * form and the lhs-array call form, a main run on a small PNG file, and loading the component from
 * a folder or the extract cache. It also covers disposal, a reflective Class1Remote proxy, and
 * MATLAB errors surfacing as MWException. Pixel comparisons all go through assertHsi.
 */
package brimelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Class1Test {

    /** Red, blue, mid-gray, and one other colour. */
    private static final double[][][] RGB = {{{1, 0, 0}, {0, 0, 1}}, {{0.5, 0.5, 0.5}, {0.2, 0.4, 0.6}}};
    /**
     * Worked values: red gives hue 0, saturation 1 and intensity 1/3. Gray gives saturation 0 and
     * intensity 0.5. The last pixel has intensity (0.2+0.4+0.6)/3 = 0.4 and saturation 1 - 0.2/0.4
     * = 0.5.
     */
    private static final double[][][] HSI = {{{0, 1, 1.0/3}, {2.0/3, 1, 1.0/3}}, {{0, 0, 0.5}, {7.0/12, 0.5, 0.4}}};

    @Rule
    public TemporaryFolder fTmp = new TemporaryFolder();

    private static void assertHsi(Object hsi)
    {
        // Index i walks the 2x2 image row by row, so i=3 checks pixel [1][1]. The 1e-6 tolerance
        // absorbs floating-point rounding.
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(HSI[i / 2][i % 2], ((double[][][]) hsi)[i / 2][i % 2], 1e-6);
        }
    }

    @Test
    public void convertsRgbToHsi() throws MWException
    {
        Class1 converter = new Class1();
        // Both call forms must give the same result: a count of outputs with varargs, or a
        // caller-sized lhs array filled in place.
        assertHsi(converter.brimelio(1, RGB)[0]);
        Object[] lhs = new Object[1];
        converter.brimelio(lhs, new Object[] {RGB});
        assertHsi(lhs[0]);
    }

    @Test
    public void mainPrintsPlanesOfImageFile() throws Exception
    {
        // Blue has hue 2/3 and intensity 1/3. Gray 0x80 per channel has saturation 0, hue 0 and
        // intensity 128/255 ≈ 0.5020, which matches the expected printout.
        BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x0000ff);
        image.setRGB(1, 0, 0x808080);
        File png = fTmp.newFile("photo.png");
        ImageIO.write(image, "png", png);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Class1.main(new String[] {png.getPath()});
        System.setOut(stdout);
        // Whitespace is collapsed so the check ignores how the planes are laid out.
        assertTrue(out.toString().replaceAll("\\s+", " ").contains(
            "ans(:,:,1) = 0.6667 0 ans(:,:,2) = 1 0 ans(:,:,3) = 0.3333 0.5020"));
    }

    @Test
    public void readsComponentWhereOptionsSay() throws Exception
    {
        File dir = fTmp.newFolder();
        // The directory constructor reads brimelio.m from the given folder. The empty folder below
        // lacks it, so construction must throw.
        Files.copy(Class1.class.getResourceAsStream("brimelio.m"), dir.toPath().resolve("brimelio.m"));
        assertHsi(new Class1(dir.getPath()).brimelio(1, RGB)[0]);
        assertHsi(new Class1(new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null))
            .brimelio(1, RGB)[0]);
        assertThrows(MWException.class, () -> new Class1(fTmp.newFolder().getPath()));
    }

    @Test
    public void disposedInstancesThrow() throws MWException
    {
        Class1 first = new Class1();
        Class1 second = new Class1();
        // One call invalidates both instances made before it.
        Class1.disposeAllInstances();
        assertThrows(MWException.class, () -> first.brimelio(1, RGB));
        assertThrows(MWException.class, () -> second.brimelio(1, RGB));
    }

    @Test
    public void remoteInterfaceForwardsToClass1() throws Exception
    {
        Class1 converter = new Class1();
        // The handler finds the Class1 method with the same name and parameter types, so each
        // Class1Remote method must match a public Class1 signature.
        Class1Remote remote = (Class1Remote) Proxy.newProxyInstance(Class1Remote.class.getClassLoader(),
            new Class<?>[] {Class1Remote.class}, (proxy, method, args) ->
                Class1.class.getMethod(method.getName(), method.getParameterTypes()).invoke(converter, args));
        assertHsi(remote.brimelio(1, RGB)[0]);
        remote.dispose();
    }

    @Test
    public void functionErrorsReachCaller() throws MWException
    {
        Class1 converter = new Class1();
        // Errors raised inside the MATLAB function arrive as MWException messages.
        assertTrue(assertThrows(MWException.class, () -> converter.brimelio(1, new double[][] {{1, 2}}))
            .getMessage().contains("out of bound"));
        assertTrue(assertThrows(MWException.class, () -> converter.brimelio(2, RGB)).getMessage()
            .contains("called with too many outputs"));
    }
}
