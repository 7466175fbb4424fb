#!/usr/bin/env bash
# Builds what Android's build tools would: the compiling sources, R classes and the resource
# package that Robolectric loads. Run by Maven in generate-sources with the project root as cwd.
#   $1: framework-res.apk to link against (Debian's android-framework-res, API 29)
set -euo pipefail
shopt -s globstar nullglob
framework=$1
target=target
aars=$target/aars
out=$target/aapt
mkdir -p "$aars" "$out/flat" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# 1. the sources that compile: build/sources.txt lists patterns under src/main/java, '!' excludes
rm -rf "$target/build-src"
mkdir -p "$target/build-src"
(
  cd src/main/java
  includes=() excludes=()
  while read -r line; do
    line=${line%%#*}; line=${line//[[:space:]]/}
    [ -z "$line" ] && continue
    if [ "${line:0:1}" = '!' ]; then excludes+=("${line:1}"); else includes+=("$line"); fi
  done < ../../../build/sources.txt
  declare -A skip=()
  for pattern in "${excludes[@]}"; do for f in $pattern; do skip[$f]=1; done; done
  for pattern in "${includes[@]}"; do
    for f in $pattern; do
      if [ -f "$f" ] && [ -z "${skip[$f]:-}" ]; then
        mkdir -p "../../../$target/build-src/$(dirname "$f")" && cp "$f" "../../../$target/build-src/$f"
      fi
    done
  done
)

# 2. AARs: their classes on the class path, their res and manifests for aapt2
for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" || true
done
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  stamp="$out/$(echo "$jar" | tr '/' '_').done"
  [ -f "$stamp" ] || { unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; touch "$stamp"; }
done

# the AARs that only the tests use (Robolectric's androidx.test)
for aar in "$target"/aar-test-files/*.aar; do
  [ -f "$target/aar-files/$(basename "$aar")" ] && continue
  stamp="$out/test-$(basename "$aar").done"
  [ -f "$stamp" ] || { unzip -p "$aar" classes.jar > "$out/test.jar" && unzip -qo "$out/test.jar" -d "$target/test-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; touch "$stamp"; }
done

# 3. stable ids: the values in R$id.java and R$drawable.java, and src/main/stable-ids.txt
ids=$out/stable-ids.txt
{
  for type in id drawable; do
    sed -nE "s/.*public static final int ([A-Za-z0-9_]+) = (0x[0-9a-f]+);.*/com.mivarex.browser:$type\/\1 = \2/p" "src/main/java/com/mivarex/browser/R\$$type.java"
  done
  grep -v '^#' src/main/stable-ids.txt 2>/dev/null || true
} > "$ids"

# 4. compile and link the resources: libraries first, the app's own res as the overlay
packages=()
libs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] && packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$out/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
    libs+=("$out/flat/$name.zip")
  fi
done
rm -f "$out/flat/app.zip"
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
extra=$(printf '%s\n' "${packages[@]}" com.qq.e com.tencent.scanlib com.kwad.sdk com.my.adpoymer | sort -u | grep -vx com.mivarex.browser | paste -sd:)
rm -rf "$target/generated-sources/r"
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --java "$target/generated-sources/r" --extra-packages "$extra" --stable-ids "$ids" \
  --auto-add-overlay --no-version-vectors $([ -d src/main/assets ] && echo -A src/main/assets) "${libs[@]}" -R "$out/flat/app.zip"

# 5. what Robolectric loads
root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$out/resources.ap_
android_custom_package=com.mivarex.browser
PROPS
