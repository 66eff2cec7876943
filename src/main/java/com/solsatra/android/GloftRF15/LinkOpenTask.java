/*
 * Resolves a link through AdServerVideos.resolveLink and uses the raw URL when that returns null.
 * It then removes every "link:" occurrence and opens the result.
 */
package com.solsatra.android.GloftRF15;

final class LinkOpenTask implements Runnable
{
	private VideoOwner host;

	private String url;

	LinkOpenTask( VideoOwner videoOwner, String str )
	{
		host = videoOwner;
		url = str;
	}

	@Override
	public final void run()
	{
		String resolved = AdServerVideos.resolveLink( host.videos, url );
		String link = resolved == null ? url : resolved;
		AdServerVideos.openLink( host.videos, link.replace( "link:", "" ) );
	}
}
