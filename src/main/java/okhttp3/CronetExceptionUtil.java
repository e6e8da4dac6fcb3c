package okhttp3;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.log.LogUtil2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import org.chromium.net.CronetException;
import org.chromium.net.NetworkException;

/**
 * Maps CronetException to java.net exception types and checks internal codes against
 * MAAGlobal.mrTriggerCodeSet.
 */
public class CronetExceptionUtil
{
  /**
   * Non-network exceptions yield 0.
   */
  public static int getNetError(CronetException paramCronetException)
  {
    if (!(paramCronetException instanceof NetworkException))
      return 0;
    return ((NetworkException)paramCronetException).getCronetInternalErrorCode();
  }

  /**
   * Fills the trigger set only when empty, so codes added earlier are kept; -30 appears twice. Any
   * exception is swallowed.
   */
  public static void initTriggerErrCodes()
  {
    try
    {
      if (MAAGlobal.mrTriggerCodeSet.isEmpty())
      {
        List localList = Arrays.asList(new Integer[] { Integer.valueOf(-102), Integer.valueOf(-324), Integer.valueOf(-103), Integer.valueOf(-109), Integer.valueOf(-101), Integer.valueOf(-100), Integer.valueOf(-30), Integer.valueOf(-7), Integer.valueOf(-31), Integer.valueOf(-32), Integer.valueOf(-30), Integer.valueOf(-118) });
        MAAGlobal.mrTriggerCodeSet.addAll(localList);
        LogUtil2.log("CRONETERR", "add init trigger err codes");
      }
    }
    catch (Exception localException)
    {
    }
  }

  public static boolean isCronetCertErr(CronetException paramCronetException)
  {
    if (!(paramCronetException instanceof NetworkException))
      return false;
    NetworkException localNetworkException = (NetworkException)paramCronetException;
    // Inclusive range -215 to -200 of the internal code.
    if ((localNetworkException.getCronetInternalErrorCode() >= -215) && (localNetworkException.getCronetInternalErrorCode() <= -200))
      return true;
    return false;
  }

  public static IOException toException(CronetException paramCronetException)
  {
    // Non-network Cronet exceptions are returned unchanged.
    if (!(paramCronetException instanceof NetworkException))
      return paramCronetException;
    NetworkException localNetworkException = (NetworkException)paramCronetException;
    // Internal codes -30, -31 and -32 take precedence over the public error code.
    if ((localNetworkException.getCronetInternalErrorCode() == -30) || (localNetworkException.getCronetInternalErrorCode() == -31) || (localNetworkException.getCronetInternalErrorCode() == -32))
      return new SocketTimeoutException(paramCronetException.getMessage());
    switch (localNetworkException.getErrorCode())
    {
    default:
      return new IOException(paramCronetException.getMessage());
    case 1:
      return new UnknownHostException(paramCronetException.getMessage());
    case 2:
    case 3:
    case 5:
    case 7:
      return new ConnectException(paramCronetException.getMessage());
    case 4:
    case 6:
      return new SocketTimeoutException(paramCronetException.getMessage());
    case 9:
      return new NoRouteToHostException(paramCronetException.getMessage());
    // Error code 8 leaves the switch and becomes a SocketException prefixed "reset by peer".
    case 8:
    }
    return new SocketException("reset by peer " + paramCronetException.getMessage());
  }

  public static boolean triggerErr(CronetException paramCronetException)
  {
    try
    {
      // Non-network exceptions map to 0, so they match only if 0 is in the set; any failure gives
      // false.
      boolean bool = MAAGlobal.mrTriggerCodeSet.contains(Integer.valueOf(getNetError(paramCronetException)));
      return bool;
    }
    catch (Exception localException)
    {
    }
    return false;
  }
}
