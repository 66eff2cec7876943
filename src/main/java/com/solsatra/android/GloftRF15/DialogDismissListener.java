/*
 * When the progress dialog is dismissed, sets AdController.dismissed so that finish skips its
 * callback dialog, and marks the download as started.
 */
package com.solsatra.android.GloftRF15;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	DialogDismissListener( AdLoadTask adLoadTask )
	{
	}

	@Override
	public final void onDismiss( DialogInterface dialog )
	{
		AdController.dismissed = true;
		DownloadConfig.downloadStarted = true;
	}
}
