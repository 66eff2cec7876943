/*
 * Background worker for one online request. It does nothing when the device is offline or online
 * play is off. If the stored response is no longer valid, it logs in again and refreshes the
 * response. It then dispatches on GameUtil.requestType, and most cases pass the current response
 * in and store the result. clearFlags runs on every exit, so loading ends false and finished ends
 * true.
 */
package com.solsatra.android.GloftRF15.S800x480;

final class LoadThread extends Thread
{
  LoadThread(Object[] paramArrayOfObject)
  {
  }

  @Override
  public final void run()
  {
    try
    {
      if ((!DeviceInfo.isOnline()) || (!GameUtil.isOnlineEnabled()))
      {
        clearFlags();
        return;
      }
      GameUtil.setError(false);
      if (!GameUtil.isValid(GameUtil.getResponse()))
      {
        DeviceInfo.reset();
        GameUtil.setConnected(false);
        GameUtil.login();
        GameUtil.sendRequest(Phase.INIT, "init");
        GameUtil.response = GameUtil.getResponse();
      }
      switch (GameUtil.requestType)
      {
      case 0:
        GameUtil.response = GameUtil.sendScore(GameUtil.response);
        break;
      case 1:
        GameUtil.response = GameUtil.getTopRanks(GameUtil.response);
        break;
      case 2:
        GameUtil.response = GameUtil.getFriendRanks(GameUtil.response);
        break;
      case 3:
        GameUtil.response = GameUtil.getPlayerRank(GameUtil.response);
        break;
      case 5:
        GameUtil.loadDivision = true;
        break;
      case 6:
        GameUtil.response = GameUtil.getProfile(GameUtil.response);
        break;
      case 7:
        GameUtil.response = GameUtil.getRewards(GameUtil.response);
        break;
      default:
        break;
      }
      // This is checked after the switch, so a loadDivision that was set before the thread ran
      // also triggers the division query.
      if (GameUtil.loadDivision)
      {
        GameUtil.response = GameUtil.query("RF14_LB_DIVISION", false, true);
        GameUtil.response = GameUtil.parseResponse();
      }
    }
    catch (Exception localException)
    {
      // Any exception, including one from login, sets the error flag but still reaches clearFlags.
      GameUtil.setError(true);
    }
    clearFlags();
  }

  private static void clearFlags()
  {
    GameUtil.setLoading(false);
    GameUtil.setFinished(true);
    GameUtil.loadDivision = false;
  }
}
