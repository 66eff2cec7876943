package host;

import java.util.ArrayList;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the app's J2ME wrapper packages (javax.microedition.*, javax.wireless.*)
 * loaded in the sandbox like the rest of the app. Robolectric leaves every javax. class to the
 * JVM, where the wrapper's activities would not see the sandbox's Android classes.
 */
public class GameRunner extends RobolectricTestRunner
{
    public GameRunner(Class<?> testClass) throws InitializationError
    {
        super(testClass);
    }

    static boolean isWrapperClass(String name)
    {
        return (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos."))
            || name.startsWith("javax.wireless.");
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
    {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
            new ArrayList<String>(b.instrumentedPackages), b.instrumentedClasses, b.classesToNotAcquire,
            b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex)
        {
            @Override
            public boolean shouldAcquire(String name)
            {
                return isWrapperClass(name) || super.shouldAcquire(name);
            }
        };
    }
}
