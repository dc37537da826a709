#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the support library AARs, puts their classes on the class path
# and turns the app's resources and theirs into R.java and the resource package Robolectric reads.
set -euo pipefail
base=$1 target=$2 framework=$3
aars=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
res=() packages=(it.h3g.areaclienti3.widget com.zenverex.h3g)
for aar in "$aars"/main/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$aars"/test/*.aar; do
  [ -d "${aar%.aar}" ] || { mkdir -p "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"; }
done
# AIDL interfaces (Debian's aidl) into the same generated source folder
if [ -d "$base/src/main/aidl" ]; then
  find "$base/src/main/aidl" -name '*.aidl' -print0 | while IFS= read -r -d '' f; do
    grep -q '^parcelable' "$f" || aidl -I"$base/src/main/aidl" -o"$target/generated-sources/r" "$f"
  done
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=it.h3g.areaclienti3
PROPS
