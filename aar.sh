#!/bin/bash
# Run by Maven before compiling: unpacks the .aar libraries that it copied to target/aar, puts
# their classes where javac and surefire see them and hands their res/ to Debian's aapt, which
# writes R.java for the app and each library and the resource apk that Robolectric reads.
set -e
cd target
rm -rf aar-x r && mkdir -p aar-x r classes test-classes/com/android/tools
res=() pkgs=()
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  mkdir "$d" && (cd "$d" && jar xf "../../$a" && if [ -f classes.jar ]; then cd ../../classes && jar xf "../$d/classes.jar"; fi)
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.ap_" \
  "$(dirname "$PWD")/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
