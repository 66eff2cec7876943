/*
 * Unregisters the registry's GMSG handlers when the page sends an unload ping.
 */
package com.google.android.gms.adrequest;

import android.support.v4.a.PlatformUtils;
import java.util.Map;

final class UnloadPingHandler
    implements WebMessageHandler
{

    private HandlerRegistry registry;

    UnloadPingHandler(HandlerRegistry handlerregistry)
    {
        registry = handlerregistry;
    }

    @Override
    public final void handleMessage(AdWebView adwebview, Map<String, String> map)
    {
        // Messages without a pingType, or with any other value, are ignored; calling equals on the
        // literal also copes with a null value.
        if(map.containsKey("pingType") && "unloadPing".equals(map.get("pingType")))
        {
            HandlerRegistry handlerregistry = registry;
            HandlerRegistry.unregister(registry.handlers);
            String s = (new StringBuilder()).append("Unregistered GMSG handlers for: ").append(registry.info.name).toString();
            PlatformUtils.isLoggable(4);
        }
    }
}
