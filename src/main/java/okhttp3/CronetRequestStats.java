package okhttp3;

import java.util.Map;

public final class CronetRequestStats
{
  /**
   * Same as the four-argument form with a null extension map.
   */
  public static CronetRequestStat create(String traceId, String traceType, String pageId)
  {
    return create(traceId, traceType, pageId, null);
  }

  public static CronetRequestStat create(final String traceId, final String traceType, final String pageId, final Map<String, String> extension)
  {
    return new CronetRequestStat()
    {
      public final Map<String, String> extension()
      {
        return extension;
      }

      public final boolean httpCollect()
      {
        // True only for "SDK" in any letter case; null gives false.
        return "SDK".equalsIgnoreCase(traceType);
      }

      public final String pageId()
      {
        return pageId;
      }

      public final String traceId()
      {
        return traceId;
      }
    };
  }
}
