package okhttp3;

import android.text.TextUtils;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.log.StatUtils;

import java.io.IOException;

/**
 * Adds trace headers and fills the call's pending statistics entry; one shared instance.
 */
public class SNInterceptor
  implements Interceptor
{
  public static SNInterceptor interceptor = new SNInterceptor();

  public static SNInterceptor getInstance()
  {
    return interceptor;
  }

  public Response intercept(Interceptor.Chain paramChain)
    throws IOException
  {
    String traceId = StatUtils.generateUuid(true);
    // One uuid goes into both hiro_trace_id and snTraceId; CronetCall reads snTraceId on timeout.
    Request.Builder localBuilder = paramChain.request().newBuilder().header("hiro_trace_id", traceId).header("snTraceId", traceId);
    HttpInformationEntry localHttpInformationEntry = HttpStatCollector.pendingEntries.get(paramChain.call().hashCode());
    // Without a pending entry the request still gets trace headers but nothing is recorded.
    if (localHttpInformationEntry == null)
      return paramChain.proceed(localBuilder.build());
    try
    {
      if (localHttpInformationEntry.isAddToHttpList())
        localBuilder.header("snTraceType", "SDK");
      Request localRequest = localBuilder.build();
      localHttpInformationEntry.setHiro_trace_id(traceId);
      localHttpInformationEntry.setRequestHead(localRequest.headers().toString());
      String traceHeaderHost = localRequest.header("cloudyTraceHeaderHost");
      if (!TextUtils.isEmpty(traceHeaderHost))
        localHttpInformationEntry.setRequestHostUrl(HttpStatCollector.buildUrl(localRequest.url().url(), traceHeaderHost));
      String pageSource = localRequest.header("sn_page_source");
      if (!TextUtils.isEmpty(pageSource))
        localHttpInformationEntry.setPageUrl(pageSource);
      HttpInformationEntry.setEntry(localHttpInformationEntry);
      Response localResponse = paramChain.proceed(localRequest);
      return localResponse;
    }
    catch (IOException localIOException)
    {
      // IOExceptions propagate without endEntry; only other throwables are recorded.
      throw localIOException;
    }
    catch (Throwable localThrowable)
    {
      HttpStatCollector.endEntry(localHttpInformationEntry, localThrowable);
      throw localThrowable;
    }
    finally
    {
      // Removed whatever the outcome, keyed by call hashCode as in SNOkHttpClient.newCall.
      HttpStatCollector.pendingEntries.remove(Integer.valueOf(paramChain.call().hashCode()));
    }
  }
}
