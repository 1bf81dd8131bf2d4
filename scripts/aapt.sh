#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files (its classes onto the class path in target/classes;
# the refresh layout's AARs first go through Jetifier, as an Android build does),
# then builds the app's resources with Debian's aapt: one pass over src/main/res and every AAR's res/,
# writing R.java for the app and for each library package that has resources, the resource APK that
# Robolectric loads, and the test_config.properties that points Robolectric at it.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target="$top/target"
gen="${AAPT_OUT:-$target/generated-sources}/r"   # AAPT_OUT: write R and the APK elsewhere
mkdir -p "$gen" "$target/test-classes/com/android/tools" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$aar" .aar)"
  [[ -d $dir && $dir -nt $aar ]] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  if [[ $(basename "$aar") == refresh-* ]]; then   # built against the old support library
    java -cp "$(printf '%s:' "$target"/jetifier/*.jar)" "$top/scripts/Jetify.java" "$aar" "$aar.tmp"
    mv "$aar.tmp" "$aar"
  fi
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$target/classes" || (($? == 1)); fi  # 1: a warning, e.g. an empty jar
  done
done
res=(-S "$top/src/main/res")
packages=()
for dir in "$target"/aars/*/; do
  [[ -d $dir/res ]] || continue
  res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -A "$top/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "${AAPT_OUT:-$target}/resources.ap_"
[[ -n ${AAPT_OUT:-} ]] && exit 0
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.telriza.zhuishu
PROPS
