package android.support.v4.a;

import android.os.Bundle;

/**
 * A remote input (a reply field of a notification action) as PlatformUtils converts it.
 */
public abstract class bb {
    public abstract String getResultKey();

    public abstract CharSequence getLabel();

    public abstract CharSequence[] getChoices();

    public abstract boolean getAllowFreeFormInput();

    public abstract Bundle getExtras();
}
