#!/bin/sh
# Lays the Maven repository that the npm package react-native@0.55.4 ships (android/) into .npm-repo/,
# where pom.xml finds com.facebook.react:react-native. Maven Central does not serve it.
set -e
cd "$(dirname "$0")/.."
aar=.npm-repo/com/facebook/react/react-native/0.55.4/react-native-0.55.4.aar
[ -f "$aar" ] && exit 0
tmp=$(mktemp -d)
(cd "$tmp" && npm pack --silent react-native@0.55.4 >/dev/null && tar xzf react-native-0.55.4.tgz package/android)
mkdir -p .npm-repo
cp -r "$tmp"/package/android/. .npm-repo/
rm -rf "$tmp"
