#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied onto the class paths, makes R and the
# resource apk with Debian's aapt, and tells Robolectric where that apk is.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aars/unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/android"

unpack_jars() { # aar, class folder
  local dir=$work/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }  # 11: nothing but META-INF
  done
  return 0
}

res_dirs=() packages=()
for aar in "$target"/aars/main/*.aar; do
  unpack_jars "$aar" "$target/classes"
  dir=$work/$(basename "$aar" .aar)
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(wc -c <"$dir/R.txt") $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] && res_dirs+=("$(wc -c <"$dir/R.txt") $dir/res")
  fi
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack_jars "$aar" "$target/test-classes"
done

args=(-S "$base/src/main/res")
while read -r _ dir; do args+=(-S "$dir"); done < <(printf '%s\n' "${res_dirs[@]}" | sort -rn)
extra=$(printf '%s\n' "${packages[@]}" | sort -rn | awk '{print $2}' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
# aapt writes Manifest.java for the manifest's <permission>s; the app keeps its own in src.
find "$target/generated-sources/r" -name Manifest.java -delete

cat >"$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=obmelio.com.bama_news
PROPS
