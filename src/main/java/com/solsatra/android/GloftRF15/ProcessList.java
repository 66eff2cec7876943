package com.solsatra.android.GloftRF15;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The names of the running processes, read from /proc: each process's command line up to its first
 * NUL (an app's process name is its package name). Each name is listed once.
 */
public final class ProcessList
{
    public static List<String> getProcessNames()
    {
        List<String> names = new ArrayList<String>();
        File[] entries = new File("/proc").listFiles();
        if (entries == null)
            return names;
        byte[] buffer = new byte[1024];
        for (File entry : entries)
        {
            if (!entry.getName().matches("\\d+"))
                continue;
            try
            {
                FileInputStream in = new FileInputStream(new File(entry, "cmdline"));
                int length = in.read(buffer);
                in.close();
                int end = 0;
                while (end < length && buffer[end] != 0)
                    end++;
                String name = new String(buffer, 0, end, "UTF-8");
                if (end > 0 && !names.contains(name))
                    names.add(name);
            }
            catch (Exception e)
            {
                // The process ended meanwhile, or its entry can't be read.
            }
        }
        return names;
    }
}
