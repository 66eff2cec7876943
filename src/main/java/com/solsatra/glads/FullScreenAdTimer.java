package com.solsatra.glads;

/**
 * Polls every 10 ms until fullscreenStarted is set or timeoutSeconds pass; 5 seconds gives a 5000
 * ms limit.
 */
final class FullScreenAdTimer implements Runnable
{
	private int timeoutSeconds;
	private boolean waitForResult;
	private String location;

	FullScreenAdTimer(int seconds, boolean p_wfr, String p_location)
	{
		this.timeoutSeconds = seconds;
		this.waitForResult = p_wfr;
		this.location = p_location;
	}
	public final void run()
	{
		long startTime = System.currentTimeMillis();
		long elapsedTime = 0L;
		while (!AdManager.fullscreenStarted)
		{
			try
			{
				Thread.sleep(10L);
			} catch (InterruptedException e) { 
			}
			elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime >= this.timeoutSeconds * 1000)
			{
				break;
			}
		}
		// On expiry it hides any pending ad, then retries or reports code 2, matching the offline
		// path, unless the request has already failed and done so.
		if (AdManager.markFullscreenStarted())
		{
			
			GLAdFullScreen.requestHide();
			if (!this.waitForResult)
			{
				AdManager.requestFullscreen(this.location);
			}
			else
			{
				AdManager.updateState(2, false);
				AdManager.notifyTimeout(2);
			}
		}
	}
}
