package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: starts the app under Robolectric, its host, as Android would, and plays the
 * steps given as arguments (see {@link HostSession}).
 */
public class StartCommand
{
    public static void main(String[] args)
    {
        StringBuilder steps = new StringBuilder();
        for (String arg : args)
            steps.append(arg).append(' ');
        System.setProperty("host.steps", steps.toString().trim());
        Result result = new JUnitCore().run(HostSession.class);
        for (Failure failure : result.getFailures())
        {
            System.out.println("host: failed: " + failure.getMessage());
            failure.getException().printStackTrace(System.out);
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
