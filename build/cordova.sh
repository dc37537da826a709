#!/usr/bin/env bash
# Build step (called by pom.xml in generate-sources): fetches the Cordova Java sources that com.zenverex.h3g
# (the top-up web view) builds on, from the npm registry, and unpacks them into a generated source folder:
#  - cordova-android 4.1.1: package/framework/src (org.apache.cordova, org.apache.cordova.engine)
#  - cordova-plugin-contacts 1.1.0 (the last before Android 6 permissions, which need cordova-android 5):
#    package/src/android (org.apache.cordova.contacts: ContactAccessor, ContactAccessorSdk5, ...)
set -euo pipefail
target=$1
out=$target/generated-sources/cordova
packs=$target/cordova
[ -f "$out/org/apache/cordova/CordovaWebViewImpl.java" ] && [ -f "$out/org/apache/cordova/contacts/ContactAccessorSdk5.java" ] && exit 0
mkdir -p "$packs" "$out/org/apache/cordova/contacts"
fetch() { # name version -> path of the unpacked package
  local tgz=$packs/$1-$2.tgz
  [ -f "$tgz" ] || (cd "$packs" && npm pack --prefer-offline --silent "$1@$2" >/dev/null)
  rm -rf "$packs/$1" && mkdir -p "$packs/$1" && tar xzf "$tgz" -C "$packs/$1"
}
fetch cordova-android 4.1.1
fetch cordova-plugin-contacts 1.1.0
cp -R "$packs/cordova-android/package/framework/src/." "$out/"
cp "$packs/cordova-plugin-contacts/package/src/android/"*.java "$out/org/apache/cordova/contacts/"
