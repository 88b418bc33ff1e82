#!/bin/bash
# Build step (generate-sources): puts the AARs' classes in target/classes, then has Debian's aapt
# make R and the resource apk, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/target"
res=""
mkdir -p classes gen test-classes/com/android/tools
for a in aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../${a#aar/}")
  if [ -f "$d/classes.jar" ]; then (cd classes && jar xf "../$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ \
  --extra-packages com.bumptech.glide:androidx.core
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lin.xhfcutocr\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
