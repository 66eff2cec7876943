/*
 * Gives out a ConnectionHandler for this social profile by wrapping the Image returned by
 * SocialProfile.openConnection and storing it in ConnectionPool. The value set through setState
 * picks the mode: -2 keeps one shared handler, and any other value, including the starting -1,
 * stores handlers by profileKey. When openConnection returns null, the result is null and the pool
 * is left unchanged.
 */
package com.solsatra.android.GloftRF15.S800x480;

import com.solsatra.android2d.socialnetwork.SocialProfile;
import javax.microedition.lcdui.Image;

public final class NetworkConnectionManager extends SocialProfile {

    int state = -1;

    public final void setState(int state) {
        this.state = state;
    }

    public final ConnectionHandler getConnection() {
        ConnectionHandler retval = null;
        if(state == -2) {
            // The shared handler is replaced when none exists, or when both keys are set and
            // differ. If either key is null, the current handler is reused as it is.
            if(ConnectionPool.handler == null || (this.profileKey != null && ConnectionPool.handlerKey != null && ConnectionPool.handlerKey.compareTo(this.profileKey) != 0)) {
                Image opened = super.openConnection();
                if(opened != null) {
                    ConnectionPool.handler = new ConnectionHandler(opened);
                    ConnectionPool.handlerKey = this.profileKey;
                }
                else {
                    return retval;
                }
            }
            retval = ConnectionPool.handler;
        }
        else if(!ConnectionPool.contains(this.profileKey)) {
            Image opened = super.openConnection();
            if(opened != null) {
                retval = new ConnectionHandler(opened);
                ConnectionPool.put(this.profileKey, retval);
            }
        }
        else {
            retval = ConnectionPool.current();
        }

        return retval;
    }
}
