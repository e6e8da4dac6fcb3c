#!/bin/sh
# Lays the Maven repository that the npm package react-native@0.55.4 ships (android/) into .npm-repo/,
# where pom.xml finds com.facebook.react:react-native, and the Java source of Cordova's framework from
# cordova-android@8.1.0 into .npm-repo/cordova-android-src, a source root of the build (its CordovaActivity
# extends Activity, as the code's web screens need), with the allow-list plugin of cordova-plugin-whitelist@1.3.5
# (org.apache.cordova.whitelist.WhitelistPlugin, which res/xml/config.xml loads) beside it. Maven Central serves none.
set -e
cd "$(dirname "$0")/.."
mkdir -p .npm-repo
aar=.npm-repo/com/facebook/react/react-native/0.55.4/react-native-0.55.4.aar
if [ ! -f "$aar" ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack --silent react-native@0.55.4 >/dev/null && tar xzf react-native-0.55.4.tgz package/android)
  cp -r "$tmp"/package/android/. .npm-repo/
  rm -rf "$tmp"
fi
if [ ! -d .npm-repo/cordova-android-src ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack --silent cordova-android@8.1.0 >/dev/null && tar xzf cordova-android-8.1.0.tgz package/framework/src)
  cp -r "$tmp"/package/framework/src .npm-repo/cordova-android-src
  rm -rf "$tmp"
fi
wl=.npm-repo/cordova-android-src/org/apache/cordova/whitelist/WhitelistPlugin.java
if [ ! -f "$wl" ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack --silent cordova-plugin-whitelist@1.3.5 >/dev/null && tar xzf cordova-plugin-whitelist-1.3.5.tgz package/src/android)
  mkdir -p "$(dirname "$wl")"
  cp "$tmp"/package/src/android/WhitelistPlugin.java "$wl"
  rm -rf "$tmp"
fi
