#!/usr/bin/env bash
# Runs Debian's aapt for one app module: its AndroidManifest.xml, res/ (and assets/) over the res of every AAR
# that android-libs unpacked. Writes R.java for the app's package, its extra R packages and every AAR's package,
# the resources apk, and the test_config.properties through which Robolectric finds them.
# usage: aapt.sh MODULE_DIR EXTRA_R_PACKAGES(':'-joined, may be empty) FRAMEWORK_RES_APK
set -euo pipefail
module=$(cd "$1" && pwd)
extra=${2:-}
framework=$3
aars=$module/../android-libs/target/aar
out=$module/target
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
args=(-S "$module/res" -S "$module/../common/res")  # common/res: the recommendation SDK's screens
pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -n "$extra" ] && pkgs+=("$extra")
[ -d "$module/assets" ] && args+=(-A "$module/assets")
joined=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$module/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  --extra-packages "$joined" -J "$out/generated-sources/r" -F "$out/resources.ap_"
package=$(grep -o 'package="[^"]*"' "$module/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$module/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$package
PROPS
