package okhttp3;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.cronet.CronetInstance;
import com.mivaro.maa.log.LogUtil2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.RealInterceptorChain;

import okio.AsyncTimeout;
import okio.Timeout;

import org.chromium.net.CronetEngine;

/**
 * Call that runs a request through the given CronetEngine behind OkHttp interceptors; each
 * instance runs at most once.
 */
public class CronetCall
  implements Call
{
  private static final String TAG = "CronetCall";
  private boolean executed;
  private boolean isCanceled;
  OkHttpClient okhttpClient;
  Request originalRequest;
  private CronetInterceptor2 serverInterceptor;
  final AsyncTimeout timeout;
  private CronetEngine cronetClient;

  CronetCall(CronetEngine paramCronetEngine, OkHttpClient paramOkHttpClient, Request paramRequest)
  {
    this.cronetClient = paramCronetEngine;
    this.okhttpClient = paramOkHttpClient;
    this.originalRequest = paramRequest;
    // On call timeout the call is cancelled and reported finished with the request's snTraceId
    // header.
    this.timeout = new AsyncTimeout()
    {
      protected void timedOut()
      {
        LogUtil2.logDebug("CronetCall", "call timeout, url: " + CronetCall.this.originalRequest.url());
        CronetCall.this.cancel();
        CronetInstance.handReportRequestFinished(CronetCall.this.originalRequest.url().toString(), CronetCall.this.originalRequest.header("snTraceId"), "okhttp call timeout");
      }
    };
    this.timeout.timeout(paramOkHttpClient.callTimeoutMillis(), TimeUnit.MILLISECONDS);
  }

  public static Call newRealCall(CronetEngine paramCronetEngine, OkHttpClient paramOkHttpClient, Request paramRequest)
  {
    CronetCall localCronetCall = new CronetCall(paramCronetEngine, paramOkHttpClient, paramRequest);
    // The created listener is not kept.
    paramOkHttpClient.eventListenerFactory().create(localCronetCall);
    return localCronetCall;
  }

  /**
   * The flag is set before cancel() so a chain not yet started fails as cancelled; cancel() runs only if the
   * server interceptor already exists.
   */
  public void cancel()
  {
    this.isCanceled = true;
    CronetInterceptor2 localInterceptor = this.serverInterceptor;
    if (localInterceptor != null)
      localInterceptor.cancel();
  }

  /**
   * One-shot: a second enqueue or execute throws IllegalStateException.
   */
  @Override
  public void enqueue(Callback paramCallback)
  {
    synchronized (this)
    {
      if (this.executed)
        throw new IllegalStateException("Already Executed");
      this.executed = true;
    }
    CronetDispatcher localDispatcher = CronetInstance.dispatcher();
    AsyncCall localAsyncCall = new AsyncCall(paramCallback);
    // queue the call, then let the dispatcher start whatever it can run
    synchronized (localDispatcher)
    {
      localDispatcher.readyAsyncCalls.add(localAsyncCall);
    }
    localDispatcher.promoteCalls();
  }

  public Response execute()
    throws IOException
  {
    synchronized (this)
    {
      if (this.executed)
        throw new IllegalStateException("Already Executed");
      this.executed = true;
    }
    // The timeout starts before dispatch; finishedSync in finally pairs with executed on every path.
    this.timeout.enter();
    try
    {
      CronetInstance.dispatcher().executed(this);
      Response localResponse = getResponseWithInterceptorChain();
      // A null chain result is reported as cancellation.
      if (localResponse == null)
        throw new IOException("Canceled");
      return localResponse;
    }
    catch (IOException localIOException)
    {
      throw timeoutExit(localIOException);
    }
    finally
    {
      CronetInstance.dispatcher().finishedSync(this);
    }
  }

  /**
   * Order: client interceptors, cookies, cache, network interceptors, then the server interceptor,
   * always last.
   */
  Response getResponseWithInterceptorChain()
    throws IOException
  {
    if (this.isCanceled)
      throw new IOException("Canceled");
    ArrayList localArrayList = new ArrayList();
    localArrayList.addAll(this.okhttpClient.interceptors());
    localArrayList.add(new BridgeInterceptor(this.okhttpClient.cookieJar()));
    localArrayList.add(new CacheInterceptor(this.okhttpClient.internalCache()));
    localArrayList.addAll(this.okhttpClient.networkInterceptors());
    try
    {
      // CronetMultiRequestInterceptor is used only when mrOpen is set and the host lookup yields an
      // array; any exception here is logged and CronetBridgeInterceptor is used instead.
      if (MAAGlobal.mrOpen)
      {
        org.chromium.net.maa0001.a();
        String[][] arrayOfString = org.chromium.net.maa0001.b(this.originalRequest.url().host());
        if (arrayOfString != null)
          this.serverInterceptor = new CronetMultiRequestInterceptor(this.okhttpClient, this.cronetClient, arrayOfString);
      }
    }
    catch (Exception localException)
    {
      LogUtil2.logWarn("CronetCall", "init cs4mr failure");
    }
    if (this.serverInterceptor == null)
      this.serverInterceptor = new CronetBridgeInterceptor(this.okhttpClient, this.cronetClient);
    localArrayList.add(this.serverInterceptor);
    Response localResponse = new RealInterceptorChain(localArrayList, null, null, null, 0, this.originalRequest, this, null, this.okhttpClient.connectTimeoutMillis(), this.okhttpClient.readTimeoutMillis(), this.okhttpClient.writeTimeoutMillis()).proceed(this.originalRequest);
    // If the server interceptor reports isCanceled() after the chain, the response is closed and the call
    // fails as cancelled.
    if (this.serverInterceptor.isCanceled())
    {
      Util.closeQuietly(localResponse);
      throw new IOException("Canceled");
    }
    return localResponse;
  }

  public boolean isCanceled()
  {
    return this.isCanceled;
  }

  public boolean isExecuted()
  {
    return this.executed;
  }

  String redactedUrl()
  {
    return this.originalRequest.url().redact();
  }

  public Request request()
  {
    return this.originalRequest;
  }

  public Timeout timeout()
  {
    return this.timeout;
  }

  /**
   * Returns the given exception, possibly null, when the timeout had not fired; otherwise an
   * InterruptedIOException carrying it as cause.
   */
  @Nullable
  IOException timeoutExit(@Nullable IOException paramIOException)
  {
    if (!this.timeout.exit())
      return paramIOException;
    InterruptedIOException localInterruptedIOException = new InterruptedIOException("timeout");
    if (paramIOException != null)
      localInterruptedIOException.initCause(paramIOException);
    return localInterruptedIOException;
  }

  /**
   * The clone shares engine, client and request but starts unexecuted.
   */
  public Call clone()
  {
    return newRealCall(this.cronetClient, this.okhttpClient, this.originalRequest);
  }

  final class AsyncCall extends NamedRunnable
  {
    private final Callback responseCallback;

    AsyncCall(Callback paramCallback)
    {
      super("CronetAC %s" , CronetCall.this.redactedUrl());
      this.responseCallback = paramCallback;
    }

    protected final void execute()
    {
      boolean bool = false;
      CronetCall.this.timeout.enter();
      try
      {
        Response localResponse = CronetCall.this.getResponseWithInterceptorChain();
        // Set before onResponse so an IOException thrown by the callback is not also passed to
        // onFailure.
        bool = true;
        this.responseCallback.onResponse(CronetCall.this, localResponse);
        return;
      }
      catch (IOException localIOException)
      {
        IOException localIOException3 = CronetCall.this.timeoutExit(localIOException);
        IOException localIOException2 = localIOException3;
        if (!bool)
          this.responseCallback.onFailure(CronetCall.this, localIOException2);
      }
      finally
      {
        // The dispatcher is told the call ended on every path, including non-IO exceptions.
        CronetInstance.dispatcher().finishedAsync(this);
      }
    }

    /**
     * If the executor rejects the call, the callback gets an InterruptedIOException and the
     * dispatcher is released here, since execute() never runs.
     */
    final void executeOn(ExecutorService paramExecutorService)
    {
      boolean bool = false;
      try
      {
        paramExecutorService.execute(this);
        bool = true;
      }
      catch (RejectedExecutionException localRejectedExecutionException)
      {
        InterruptedIOException localInterruptedIOException = new InterruptedIOException("executor rejected");
        localInterruptedIOException.initCause(localRejectedExecutionException);
        this.responseCallback.onFailure(CronetCall.this, localInterruptedIOException);
      }
      finally
      {
        if (!bool)
          CronetInstance.dispatcher().finishedAsync(this);
      }
    }

    final CronetCall get()
    {
      return CronetCall.this;
    }

    final String host()
    {
      return CronetCall.this.originalRequest.url().host();
    }

    final Request request()
    {
      return CronetCall.this.originalRequest;
    }
  }
}
