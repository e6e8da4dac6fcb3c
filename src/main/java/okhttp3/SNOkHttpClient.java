package okhttp3;

import android.support.annotation.Nullable;

import com.mivaro.statistics.MAAService;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.SNProxySelector;
import com.mivaro.statistics.tools.SNEventListener;

import java.net.Proxy;
import java.net.ProxySelector;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.cache.InternalCache;

/**
 * OkHttpClient that may hand calls to a Cronet call through MAAService; build it with
 * SNOkHttpClient.Builder so the interceptor and listener are installed.
 */
public class SNOkHttpClient extends OkHttpClient
{
  public SNOkHttpClient()
  {
  }

  public SNOkHttpClient(OkHttpClient.Builder paramBuilder)
  {
    super(paramBuilder);
  }

  /**
   * Returns a plain OkHttpClient.Builder whose build() gives an OkHttpClient, not this subclass;
   * use newBuilder3().
   */
  @Deprecated
  public OkHttpClient.Builder newBuilder()
  {
    Logger.error("SNOkHttpClient", "newBuilder() can't create SNOkHttpClient.Builder,please use newBuilder3()", new Object[0]);
    return super.newBuilder();
  }

  /**
   * Builder seeded from this client's settings.
   */
  public SNOkHttpClient.Builder newBuilder3()
  {
    return new SNOkHttpClient.Builder(this);
  }

  public Call newCall(Request paramRequest)
  {
    // With MAA off every call is a normal OkHttp call.
    if (!MAAService.isMAAUse())
      return super.newCall(paramRequest);
    Call localCall = null;
    int i = MAAService.getMaaSpeedUp(paramRequest.url().url());
    // A value of 1 tries a Cronet call and falls back to a normal call when none is returned.
    if (i == 1)
      localCall = MAAService.newCronetCall(this, paramRequest, true);
    else if (i == 0)
    {
      // For 0 the pending entry, if any, records it; any other value gives a normal call with
      // nothing recorded.
      Call localCall2 = super.newCall(paramRequest);
      HttpInformationEntry localHttpInformationEntry = HttpStatCollector.pendingEntries.get(localCall2.hashCode());
      if (localHttpInformationEntry != null)
        localHttpInformationEntry.setMaaFast(i);
      return localCall2;
    }
    if (localCall == null)
      localCall = super.newCall(paramRequest);
    return localCall;
  }

  /**
   * Wraps OkHttpClient.Builder; each setter forwards and returns this for chaining.
   */
  public static final class Builder
  {
    public OkHttpClient.Builder builder;

    /**
     * Starts from OkHttp defaults.
     */
    public Builder()
    {
      this.builder = new OkHttpClient.Builder();
    }

    /**
     * Copies the given client's settings.
     */
    public Builder(OkHttpClient paramOkHttpClient)
    {
      this.builder = new OkHttpClient.Builder(paramOkHttpClient);
    }

    public Builder addInterceptor(Interceptor paramInterceptor)
    {
      this.builder.addInterceptor(paramInterceptor);
      return this;
    }

    public Builder addNetworkInterceptor(Interceptor paramInterceptor)
    {
      this.builder.addNetworkInterceptor(paramInterceptor);
      return this;
    }

    public Builder authenticator(Authenticator paramAuthenticator)
    {
      this.builder.authenticator(paramAuthenticator);
      return this;
    }

    /**
     * SNInterceptor is removed before being appended after the caller's interceptors, so repeated
     * builds don't add it again. Proxy selector and event listener factory are always overwritten,
     * so earlier proxySelector, eventListener or eventListenerFactory values are lost.
     */
    public SNOkHttpClient build()
    {
      if (this.builder.interceptors().contains(SNInterceptor.getInstance()))
        this.builder.interceptors().remove(SNInterceptor.getInstance());
      this.builder.proxySelector(SNProxySelector.INSTANCE).addInterceptor(SNInterceptor.getInstance()).eventListenerFactory(SNEventListener.FACTORY);
      return new SNOkHttpClient(this.builder);
    }

    public Builder cache(@Nullable Cache paramCache)
    {
      this.builder.cache(paramCache);
      return this;
    }

    public Builder callTimeout(long paramLong, TimeUnit paramTimeUnit)
    {
      this.builder.callTimeout(paramLong, paramTimeUnit);
      return this;
    }

    public Builder callTimeout(Duration paramDuration)
    {
      this.builder.callTimeout(paramDuration);
      return this;
    }

    public Builder certificatePinner(CertificatePinner paramCertificatePinner)
    {
      this.builder.certificatePinner(paramCertificatePinner);
      return this;
    }

    public Builder connectTimeout(long paramLong, TimeUnit paramTimeUnit)
    {
      this.builder.connectTimeout(paramLong, paramTimeUnit);
      return this;
    }

    public Builder connectTimeout(Duration paramDuration)
    {
      this.builder.connectTimeout(paramDuration);
      return this;
    }

    public Builder connectionPool(ConnectionPool paramConnectionPool)
    {
      this.builder.connectionPool(paramConnectionPool);
      return this;
    }

    public Builder connectionSpecs(List<ConnectionSpec> paramList)
    {
      this.builder.connectionSpecs(paramList);
      return this;
    }

    public Builder cookieJar(CookieJar paramCookieJar)
    {
      this.builder.cookieJar(paramCookieJar);
      return this;
    }

    public Builder dispatcher(Dispatcher paramDispatcher)
    {
      this.builder.dispatcher(paramDispatcher);
      return this;
    }

    public Builder dns(Dns paramDns)
    {
      this.builder.dns(paramDns);
      return this;
    }

    public Builder eventListener(EventListener paramEventListener)
    {
      this.builder.eventListener(paramEventListener);
      return this;
    }

    public Builder eventListenerFactory(EventListener.Factory paramFactory)
    {
      this.builder.eventListenerFactory(paramFactory);
      return this;
    }

    public Builder followRedirects(boolean paramBoolean)
    {
      this.builder.followRedirects(paramBoolean);
      return this;
    }

    public Builder followSslRedirects(boolean paramBoolean)
    {
      this.builder.followSslRedirects(paramBoolean);
      return this;
    }

    public Builder hostnameVerifier(HostnameVerifier paramHostnameVerifier)
    {
      this.builder.hostnameVerifier(paramHostnameVerifier);
      return this;
    }

    /**
     * Live list of the wrapped builder; changes affect build().
     */
    public List<Interceptor> interceptors()
    {
      return this.builder.interceptors;
    }

    public List<Interceptor> networkInterceptors()
    {
      return this.builder.networkInterceptors;
    }

    public Builder pingInterval(long paramLong, TimeUnit paramTimeUnit)
    {
      this.builder.pingInterval(paramLong, paramTimeUnit);
      return this;
    }

    public Builder pingInterval(Duration paramDuration)
    {
      this.builder.pingInterval(paramDuration);
      return this;
    }

    public Builder protocols(List<Protocol> paramList)
    {
      this.builder.protocols(paramList);
      return this;
    }

    public Builder proxy(@Nullable Proxy paramProxy)
    {
      this.builder.proxy(paramProxy);
      return this;
    }

    public Builder proxyAuthenticator(Authenticator paramAuthenticator)
    {
      this.builder.proxyAuthenticator(paramAuthenticator);
      return this;
    }

    public Builder proxySelector(ProxySelector paramProxySelector)
    {
      this.builder.proxySelector(paramProxySelector);
      return this;
    }

    public Builder readTimeout(long paramLong, TimeUnit paramTimeUnit)
    {
      this.builder.readTimeout(paramLong, paramTimeUnit);
      return this;
    }

    public Builder readTimeout(Duration paramDuration)
    {
      this.builder.readTimeout(paramDuration);
      return this;
    }

    public Builder retryOnConnectionFailure(boolean paramBoolean)
    {
      this.builder.retryOnConnectionFailure(paramBoolean);
      return this;
    }

    /**
     * Unlike the other setters it returns nothing, so it ends a chain.
     */
    public void setInternalCache(@Nullable InternalCache paramInternalCache)
    {
      this.builder.setInternalCache(paramInternalCache);
    }

    public Builder socketFactory(SocketFactory paramSocketFactory)
    {
      this.builder.socketFactory(paramSocketFactory);
      return this;
    }

    public Builder sslSocketFactory(SSLSocketFactory paramSSLSocketFactory)
    {
      this.builder.sslSocketFactory(paramSSLSocketFactory);
      return this;
    }

    public Builder sslSocketFactory(SSLSocketFactory paramSSLSocketFactory, X509TrustManager paramX509TrustManager)
    {
      this.builder.sslSocketFactory(paramSSLSocketFactory, paramX509TrustManager);
      return this;
    }

    public Builder writeTimeout(long paramLong, TimeUnit paramTimeUnit)
    {
      this.builder.writeTimeout(paramLong, paramTimeUnit);
      return this;
    }

    public Builder writeTimeout(Duration paramDuration)
    {
      this.builder.writeTimeout(paramDuration);
      return this;
    }
  }
}
