/*
 * Opens a "skt:" link in the store app when an intent for it can be built, otherwise shows an
 * error, and in both cases finishes the interstitial.
 */
package com.solsatra.android.GloftRF15;

import android.content.Intent;

final class StoreLaunchTask implements Runnable
{
	private InterstitialOwner owner;
	private String link;

	StoreLaunchTask( InterstitialOwner owner, String str )
	{
		this.owner = owner;
		link = str;
	}

	@Override
	public final void run()
	{
		// The prefix is removed before the link is passed to getStoreIntent.
		Intent store_intent = AdServerInterstitial.getStoreIntent( owner.interstitial, owner.interstitial, link.replace( "skt:", "" ) );
		if ( store_intent != null )
		{
			owner.interstitial.startActivity( store_intent );
		}
		else
		{
			owner.interstitial.showError( "T store application not installed..." );
		}
		// Runs on both paths, so the interstitial closes whether or not the store opened.
		AdServerInterstitial.finishInterstitial( owner.interstitial );
	}
}
