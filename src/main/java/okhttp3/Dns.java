package okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves a hostname to all its addresses.
 */
public abstract interface Dns
{
  public static final Dns SYSTEM = new Dns()
  {
    public List<InetAddress> lookup(String paramString)
      throws UnknownHostException
    {
      // Null is rejected as UnknownHostException instead of reaching the resolver.
      if (paramString == null)
        throw new UnknownHostException("hostname == null");
      try
      {
        List localList = Arrays.asList(InetAddress.getAllByName(paramString));
        return localList;
      }
      catch (NullPointerException localNullPointerException)
      {
        // A NullPointerException from the platform resolver is rethrown as UnknownHostException
        // with the cause kept, so callers handle one type.
        UnknownHostException localUnknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + paramString);
        localUnknownHostException.initCause(localNullPointerException);
        throw localUnknownHostException;
      }
    }
  };

  public abstract List<InetAddress> lookup(String paramString)
    throws UnknownHostException;
}
