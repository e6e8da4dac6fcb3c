// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// WebSettings: the web view's settings, set on the system web view's. The one-letter methods are
// the obfuscated names the callers use; each is set on the setting named beside it.
package com.uc.webview.export;

public class WebSettings {
    protected final android.webkit.WebSettings s;

    public WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean on) { s.setJavaScriptEnabled(on); }
    public void setDomStorageEnabled(boolean on) { s.setDomStorageEnabled(on); }
    public void setBlockImage(boolean on) { s.setBlockNetworkImage(on); }
    public String getUserAgentString() { return s.getUserAgentString(); }
    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }
    public void setCacheMode(int mode) { s.setCacheMode(mode); }

    /** setJavaScriptEnabled */
    public void a(boolean on) { s.setJavaScriptEnabled(on); }
    /** setSavePassword */
    public void b(boolean on) { s.setSavePassword(on); }
    /** setSaveFormData */
    public void c(boolean on) { s.setSaveFormData(on); }
    /** app cache: kept by the system web view's own cache */
    public void d(boolean on) { s.setCacheMode(on ? android.webkit.WebSettings.LOAD_DEFAULT : android.webkit.WebSettings.LOAD_NO_CACHE); }
    /** setDomStorageEnabled */
    public void f(boolean on) { s.setDomStorageEnabled(on); }
    /** setBlockNetworkImage */
    public void g(boolean on) { s.setBlockNetworkImage(on); }
    /** setUseWideViewPort */
    public void h(boolean on) { s.setUseWideViewPort(on); }
    /** setJavaScriptCanOpenWindowsAutomatically */
    public void i(boolean on) { s.setJavaScriptCanOpenWindowsAutomatically(on); }
    /** setSupportZoom */
    public void j(boolean on) { s.setSupportZoom(on); }
    /** network loads allowed (setBlockNetworkLoads of the opposite) */
    public void k(boolean on) { s.setBlockNetworkLoads(!on); }
    /** setLoadWithOverviewMode */
    public void l(boolean on) { s.setLoadWithOverviewMode(on); }
    /** setBuiltInZoomControls */
    public void m(boolean on) { s.setBuiltInZoomControls(on); }
    /** setDisplayZoomControls */
    public void n(boolean on) { s.setDisplayZoomControls(on); }
    /** setDatabaseEnabled */
    public void o(boolean on) { s.setDatabaseEnabled(on); }
    /** setGeolocationEnabled */
    public void p(boolean on) { s.setGeolocationEnabled(on); }
    /** getUserAgentString */
    public String a() { return s.getUserAgentString(); }
    /** setUserAgentString */
    public void c(String ua) { s.setUserAgentString(ua); }
    /** setDatabasePath */
    public void b(String path) { s.setDatabasePath(path); }
    /** setMixedContentMode */
    public void b(int mode) { s.setMixedContentMode(mode); }
    /** setCacheMode */
    public void a(int mode) { s.setCacheMode(mode); }
    /** app cache size: the system web view sizes its cache itself */
    public void a(long bytes) { }
    /** app cache path: the system web view keeps its cache itself */
    public void a(String path) { }
}
