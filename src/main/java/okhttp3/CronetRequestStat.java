package okhttp3;

import java.util.Map;

/**
 * Per-request trace id, page id, extension map and collect flag.
 */
public abstract interface CronetRequestStat
{
  public abstract Map<String, String> extension();

  public abstract boolean httpCollect();

  public abstract String pageId();

  public abstract String traceId();
}
