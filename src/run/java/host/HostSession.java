package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * One run of the app under Robolectric. It does the host's part only: it starts the activity that
 * the launcher intent (or the first step "component=PKG/CLASS") names, starts each activity the app
 * asks for, delivers results, finishes what the app finishes, and plays the steps:
 * wait:MS, key:CODE, keydown:CODE, keyup:CODE (a number or a KEYCODE_ name without the prefix),
 * touch:X,Y, drag:X1,Y1,X2,Y2[,MS], back, pause, resume, web:URL (follows a link of the page that
 * shows), button:positive|negative|neutral (of the dialog that shows; keys and touches go to it
 * too). It allows the permissions the app asks for (-Dpermissions=deny denies them). Leading steps
 * -Dname=value set system properties. After each step the screen of the top activity, with the
 * dialog that shows over it, is saved as a PNG in the folder of the system property host.out
 * (default target/screens).
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HostSession
{
    /** A running activity, with the request it was started for. */
    static final class Running
    {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Running parent;
        Intent request;
        int requestCode = -1;
    }

    final List<Running> stack = new ArrayList<Running>();
    int toastsSeen;
    int dialogsSeen;
    int shot;
    File out = new File(System.getProperty("host.out", "target/screens"));

    @Test
    public void run() throws Exception
    {
        ShadowLog.stream = System.out;
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The phone has a SIM, and the SMS profile server's stand-in runs on this machine.
        shadowOf((android.telephony.TelephonyManager)app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimOperator("26201");
        server.SmsProfileServer.start();
        // The ad server's stand-in too (glads.url).
        server.AdServer.start();
        String[] steps = System.getProperty("host.steps", "").trim().split("\\s+");
        int first = 0;
        // Leading steps -Dname=value set system properties. update.server and blocklist.server
        // start the stand-in servers (stubs/server) and point the app at them.
        for (; first < steps.length && steps[first].startsWith("-D"); first++)
            System.setProperty(steps[first].substring(2).split("=", 2)[0], steps[first].substring(2).split("=", 2)[1]);
        if (System.getProperty("update.server") != null)
            System.setProperty("update.url", server.UpdateServer.start(System.getProperty("update.server")));
        if (System.getProperty("blocklist.server") != null)
            System.setProperty("blocklist.url", server.BlockListServer.start(System.getProperty("blocklist.server")));
        // The game's online server and Facebook's Graph service run as one stand-in; the setting
        // online.friends ("Name:score,...") names the player's friends.
        server.OnlineServer.start(System.getProperty("online.friends", "Ann:1200,Bob:800"));
        Intent launch;
        if (steps.length > first && steps[first].startsWith("component="))
        {
            // component=PKG/CLASS,DATA gives the intent the data URL DATA too.
            String[] target = AdsExample.url(steps[first].substring(10)).split(",", 2);
            launch = new Intent().setComponent(ComponentName.unflattenFromString(target[0]));
            if (target.length > 1)
                launch.setData(android.net.Uri.parse(target[1]));
            first++;
        }
        else
        {
            launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        AdsExample.start(this);
        start(launch, null, -1);
        pump();
        save("start");
        for (int i = first; i < steps.length; i++)
        {
            if (steps[i].length() == 0)
                continue;
            System.out.println("host: step " + steps[i]);
            play(steps[i]);
            pump();
            save(steps[i]);
        }
    }

    void start(Intent intent, Running parent, int requestCode) throws Exception
    {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && parent != null)
        {
            answer(intent, parent);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null)
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null)
        {
            System.out.println("host: no activity for " + intent);
            return;
        }
        Class<? extends Activity> type;
        try
        {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        }
        catch (ClassNotFoundException e)
        {
            System.out.println("host: activity not built: " + component.getClassName());
            return;
        }
        Running running = new Running();
        running.parent = parent;
        running.request = intent;
        running.requestCode = requestCode;
        if (!stack.isEmpty())
        {
            Running top = stack.get(stack.size() - 1);
            if (!top.activity.isFinishing())
                top.controller.pause().stop();
        }
        System.out.println("host: activity started: " + component.getClassName()
            + (requestCode >= 0 ? " (for result " + requestCode + ")" : ""));
        stack.add(running);
        running.controller = Robolectric.buildActivity(type, intent);
        running.activity = running.controller.get();
        running.controller.setup();
    }

    /**
     * The permission controller: the user allows each permission asked for, or denies it with the
     * leading setting -Dpermissions=deny.
     */
    void answer(Intent request, Running parent)
    {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        boolean allow = !"deny".equals(System.getProperty("permissions"));
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("host: permission " + (allow ? "allowed: " : "denied: ") + String.join(", ", names));
        shadowOf(parent.activity).receiveResult(request, Activity.RESULT_OK, new Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Runs what is due on the main looper, starts what was asked for, finishes what was finished. */
    void pump() throws Exception
    {
        boolean changed = true;
        while (changed)
        {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            changed = browse();
            for (int i = 0; i < stack.size(); i++)
            {
                Running running = stack.get(i);
                ShadowActivity.IntentForResult next = shadowOf(running.activity).getNextStartedActivityForResult();
                if (next != null)
                {
                    start(next.intent, running, next.requestCode);
                    changed = true;
                    break;
                }
            }
            Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (!changed && plain != null)
            {
                start(plain, null, -1);
                changed = true;
            }
            for (int i = stack.size() - 1; !changed && i >= 0; i--)
            {
                Running running = stack.get(i);
                if (running.activity.isFinishing())
                {
                    finish(running);
                    changed = true;
                }
            }
            report();
        }
    }

    void finish(Running running)
    {
        stack.remove(running);
        ShadowActivity shadow = shadowOf(running.activity);
        System.out.println("host: activity finished: " + running.activity.getClass().getName()
            + (running.requestCode >= 0 ? " (result " + shadow.getResultCode() + ")" : ""));
        Running parent = running.parent;
        if (parent != null && stack.contains(parent) && running.requestCode >= 0)
        {
            shadowOf(parent.activity).receiveResult(running.request, shadow.getResultCode(), shadow.getResultIntent());
        }
        running.controller.pause().stop().destroy();
        if (!stack.isEmpty())
        {
            Running top = stack.get(stack.size() - 1);
            if (!top.activity.isFinishing())
                top.controller.restart().resume();
        }
    }

    void report()
    {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++)
        {
            View view = toasts.get(toastsSeen).getView();
            String text = view instanceof TextView ? ((TextView)view).getText().toString() : ShadowToast.getTextOfLatestToast();
            System.out.println("host: toast: " + text);
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++)
        {
            Dialog dialog = dialogs.get(dialogsSeen);
            String text = dialog.getClass().getName();
            if (dialog instanceof android.app.AlertDialog)
            {
                org.robolectric.shadows.ShadowAlertDialog shadow = shadowOf((android.app.AlertDialog)dialog);
                text += ": " + shadow.getTitle() + " / " + shadow.getMessage();
            }
            System.out.println("host: dialog shown: " + text);
        }
    }

    void play(String step) throws Exception
    {
        String[] parts = step.split(":", 2);
        String verb = parts[0];
        String arg = parts.length > 1 ? parts[1] : "";
        if (stack.isEmpty() && !verb.equals("wait"))
        {
            System.out.println("host: no activity runs");
            return;
        }
        Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
        // Keys and touches go to the dialog that shows over the activity, if one does.
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.Window.Callback keys = dialog != null && dialog.isShowing() ? dialog : top;
        if (verb.equals("wait"))
        {
            pass(Long.parseLong(arg));
        }
        else if (verb.equals("key") || verb.equals("keydown") || verb.equals("keyup"))
        {
            int code = arg.matches("-?\\d+") ? Integer.parseInt(arg) : KeyEvent.keyCodeFromString("KEYCODE_" + arg);
            if (!verb.equals("keyup"))
                keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            if (!verb.equals("keydown"))
                keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        else if (verb.equals("touch") || verb.equals("drag"))
        {
            // A touch reaches the window it lands on (a showing dialog's, where the window manager
            // puts it); a drag's moves are spread over its length (MS, default 300) as a finger's.
            String[] p = arg.split(",");
            float x = Float.parseFloat(p[0]);
            float y = Float.parseFloat(p[1]);
            float toX = p.length > 3 ? Float.parseFloat(p[2]) : x;
            float toY = p.length > 3 ? Float.parseFloat(p[3]) : y;
            long length = p.length > 4 ? Long.parseLong(p[4]) : 300;
            Rect at = keys == dialog ? place(dialog, top.getWindow().getDecorView()) : new Rect();
            long down = SystemClock.uptimeMillis();
            touch(keys, down, MotionEvent.ACTION_DOWN, x - at.left, y - at.top);
            for (long t = 0; t < length && verb.equals("drag"); )
            {
                long slice = Math.min(length - t, 20);
                pass(slice);
                t += slice;
                touch(keys, down, MotionEvent.ACTION_MOVE, x + (toX - x) * t / length - at.left, y + (toY - y) * t / length - at.top);
            }
            touch(keys, down, MotionEvent.ACTION_UP, toX - at.left, toY - at.top);
        }
        else if (verb.equals("button") && dialog instanceof android.app.AlertDialog)
        {
            // Presses a button (positive, negative or neutral) of the dialog that shows.
            int which = arg.equals("negative") ? -2 : arg.equals("neutral") ? -3 : -1;
            ((android.app.AlertDialog)dialog).getButton(which).performClick();
        }
        else if (verb.equals("web"))
        {
            // A link of the page that shows is followed (tapped, or navigated to by its script);
            // javascript:NAME.METHOD(ARG,...) is its script's call to the app's NAME interface.
            arg = AdsExample.url(arg);
            for (android.webkit.WebView view : views(top.getWindow().getDecorView(), android.webkit.WebView.class))
                if (view.isShown() && arg.startsWith("javascript:"))
                    script(view, arg.substring(11));
                else if (view.isShown() && !shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, arg))
                    view.loadUrl(arg);
        }
        else if (verb.equals("pause"))
        {
            // The home key: the shown activity pauses and stops; resume brings it back.
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        else if (verb.equals("resume"))
        {
            stack.get(stack.size() - 1).controller.restart().resume();
        }
        else if (verb.equals("back"))
        {
            keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        else
        {
            System.out.println("host: unknown step " + step);
        }
    }

    /** Lets MS milliseconds pass: the looper clock and real time, in slices of 20. */
    void pass(long ms) throws Exception
    {
        while (ms > 0)
        {
            long slice = Math.min(ms, 20);
            Thread.sleep(slice);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            ms -= slice;
            pump();
        }
    }

    /**
     * Where the window manager puts a dialog's window on the screen: sized to its content (measured
     * again at the width it takes, as a device does after the window's first layout), placed by its
     * gravity.
     */
    static Rect place(Dialog dialog, View screen)
    {
        android.view.WindowManager.LayoutParams at = dialog.getWindow().getAttributes();
        View view = dialog.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
        // at least the width the window manager first offers a dialog (config_prefDialogWidth),
        // within which its text wraps
        android.content.res.Resources res = dialog.getContext().getResources();
        int width = Math.min(screen.getWidth(), Math.max(view.getMeasuredWidth(),
            res.getDimensionPixelSize(res.getIdentifier("config_prefDialogWidth", "dimen", "android"))));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Rect frame = new Rect();
        android.view.Gravity.apply(at.gravity, view.getWidth(), view.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), at.x, at.y, frame);
        return frame;
    }

    final java.util.Map<View, Object> loaded = new java.util.IdentityHashMap<View, Object>();

    /**
     * The device's browser and media player: a page the top activity loaded finishes loading (no
     * script runs), a video it set up is prepared and, playing, ends 5 s later. True when one did.
     */
    boolean browse()
    {
        boolean any = false;
        if (stack.isEmpty())
            return false;
        View root = stack.get(stack.size() - 1).activity.getWindow().getDecorView();
        for (android.webkit.WebView view : views(root, android.webkit.WebView.class))
        {
            org.robolectric.shadows.ShadowWebView shadow = shadowOf(view);
            Object page = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL() : shadow.getLastLoadedUrl();
            if (page != null && loaded.get(view) != page && shadow.getWebViewClient() != null)
            {
                loaded.put(view, page);
                shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
                any = true;
            }
        }
        for (android.widget.VideoView view : views(root, android.widget.VideoView.class))
        {
            org.robolectric.shadows.ShadowVideoView shadow = shadowOf(view);
            if (shadow.getVideoURIString() != null && !loaded.containsKey(view))
            {
                loaded.put(view, SystemClock.uptimeMillis());
                System.out.println("host: video plays: " + shadow.getVideoURIString());
                if (shadow.getOnPreparedListener() != null)
                    shadow.getOnPreparedListener().onPrepared(null);
                any = true;
            }
            else if (view.isPlaying() && loaded.get(view) instanceof Long && SystemClock.uptimeMillis() >= (Long)loaded.get(view) + 5000
                && shadow.getOnCompletionListener() != null)
            {
                // With no media to decode, a video plays 5 seconds of the clock, then ends.
                loaded.put(view, view);
                System.out.println("host: video ended: " + shadow.getVideoURIString());
                shadow.getOnCompletionListener().onCompletion(null);
                any = true;
            }
        }
        return any;
    }

    /** Calls NAME.METHOD(ARG,...) of the page's JavaScript interfaces, with string arguments. */
    static void script(android.webkit.WebView view, String call) throws Exception
    {
        Object bridge = shadowOf(view).getJavascriptInterface(call.substring(0, call.indexOf('.')));
        String name = call.substring(call.indexOf('.') + 1, call.indexOf('('));
        String list = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')'));
        String[] args = list.length() == 0 ? new String[0] : list.split(",", -1);
        for (java.lang.reflect.Method method : bridge == null ? new java.lang.reflect.Method[0] : bridge.getClass().getMethods())
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length)
            {
                method.setAccessible(true);
                method.invoke(bridge, (Object[])args);
            }
    }

    static <T extends View> List<T> views(View view, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup)view).getChildCount(); i++)
                found.addAll(views(((android.view.ViewGroup)view).getChildAt(i), type));
        return found;
    }

    static void touch(android.view.Window.Callback window, long down, int action, float x, float y)
    {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    void save(String step) throws Exception
    {
        if (stack.isEmpty())
            return;
        Activity top = stack.get(stack.size() - 1).activity;
        View view = top.getWindow().getDecorView();
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
        {
            Rect at = place(dialog, view);
            canvas.translate(at.left, at.top);
            dialog.getWindow().getDecorView().draw(canvas);
        }
        File file = new File(out, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
        FileOutputStream stream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("host: screen saved: " + file.getPath() + " (" + top.getClass().getSimpleName() + ")");
    }
}
