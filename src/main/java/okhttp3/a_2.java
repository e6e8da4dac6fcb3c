package okhttp3;

import java.util.Map;

public final class a_2
{
  /**
   * Same as the four-argument form with a null extension map.
   */
  public static CronetRequestStat a(String paramString1, String paramString2, String paramString3)
  {
    return a(paramString1, paramString2, paramString3, null);
  }

  public static CronetRequestStat a(final String paramString1, final String paramString2, final String paramString3, final Map<String, String> paramMap)
  {
    return new CronetRequestStat()
    {
      public final Map<String, String> extension()
      {
        return paramMap;
      }

      public final boolean httpCollect()
      {
        // True only for "SDK" in any letter case; null gives false.
        return "SDK".equalsIgnoreCase(paramString2);
      }

      public final String pageId()
      {
        return paramString3;
      }

      public final String traceId()
      {
        return paramString1;
      }
    };
  }
}
