#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their
# resources and the app's go through aapt v1 into R (target/r) and target/r.ap_, which
# Robolectric reads through test_config.properties.
set -e
cd "$(dirname "$0")"
T=$(pwd)/target
rm -rf "$T/aarx" "$T/r" "$T/assets"
mkdir -p "$T/aarx" "$T/r" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools"
RES="-S src/main/res"
PKGS=""
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aarx/$name"
  unzip -qo "$aar" -d "$d"
  # The old support libraries lend classes only: androidx keeps its own classes and resources.
  case "$name" in com.android.support.*|android.arch.*) keep=-n support=1 ;; *) keep=-o support= ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q $keep "$j" -d "$T/classes"; fi
  done
  if [ -s "$d/R.txt" ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
  if [ -z "$support" ] && [ -d "$d/res" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    RES="$RES -S $d/res"
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/r.ap_" --extra-packages "${PKGS#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(pwd)/src/main/AndroidManifest.xml" "$T/r.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
