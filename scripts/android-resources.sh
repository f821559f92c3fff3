#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R and the resource APK with aapt 1.
# Run by Maven in generate-sources (pom.xml); the AAR lists come from maven-dependency-plugin.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$GEN"

res_args=()
packages=()

# unpack <aar> <classes dir>: the AAR's classes.jar and libs/*.jar go into the classes dir.
unpack() {
  local aar=$1 out=$2 dir
  dir=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # aapt 1 reads no <id> tag in values (newer AARs write them): use the <item type="id"> form.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}

IFS=":" read -ra aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do unpack "$aar" "$T/classes"; done
if [ -s "$T/test-aars.txt" ]; then
  IFS=":" read -ra test_aars < "$T/test-aars.txt" || true
  for aar in "${test_aars[@]}"; do unpack "$aar" "$T/test-classes"; done
fi

extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_"

# The first commit holds its own com.lorvalix.ezagriculture.Manifest.
rm -f "$GEN/com/lorvalix/ezagriculture/Manifest.java"

# What the Android build would generate for the dorrenex.util library module (LogUtil reads DEBUG).
mkdir -p "$GEN/dorrenex/util"
cat > "$GEN/dorrenex/util/BuildConfig.java" <<'JAVA'
package dorrenex.util;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
JAVA
