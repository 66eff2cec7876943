/*
 * Runnable started on its own thread by UpdateChecker.downloadInBackground; it passes the URL, cut
 * to begin at its first "http", to a new AdController with a DownloadCallback.
 */
package com.solsatra.android.GloftRF15;

import javax.microedition.midlet.MIDlet;

final class DownloadTask
  implements Runnable
{
  private String url;

  DownloadTask(String url)
  {
    this.url = url;
  }

  public final void run()
  {
    AdController controller = new AdController(MIDlet.hostActivity, true);
    controller.loadAd(this.url.substring(this.url.indexOf("http")), new DownloadCallback(this));
  }
}
