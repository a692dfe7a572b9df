#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has copied the AAR files into target/aar-files (main) and target/aar-test-files (test).
#  1. unpacks each AAR into target/aar/<groupId>.<artifactId>/
#  2. extracts its classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes)
#  3. runs aapt once: R.java for the app and every library with resources, and
#     target/resources.ap_, which Robolectric loads (test_config.properties)
set -euo pipefail

BUILD_DIR=${BUILD_DIR:-target}
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-src/main/res}
ASSETS_DIR=${ASSETS_DIR:-src/main/assets}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

AAR_FILES=$BUILD_DIR/aar-files
AAR_TEST_FILES=$BUILD_DIR/aar-test-files
AAR_DIR=$BUILD_DIR/aar
GEN_DIR=$BUILD_DIR/generated-sources/r
APK=$BUILD_DIR/resources.ap_

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-prepare: '$tool' not found (run scripts/install-apt-packages.sh)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (run scripts/install-apt-packages.sh)" >&2; exit 1; }

unpack_classes() { # <aar file> <dir to unpack the aar into> <classes output dir>
  rm -rf "$2"
  mkdir -p "$2" "$3"
  unzip -q -o "$1" -d "$2"
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$3"
  done
  return 0
}

shopt -s nullglob
rm -rf "$AAR_DIR" "$BUILD_DIR/aar-test"
for aar in "$AAR_FILES"/*.aar; do
  unpack_classes "$aar" "$AAR_DIR/$(basename "$aar" .aar)" "$BUILD_DIR/classes"
done
for aar in "$AAR_TEST_FILES"/*.aar; do
  unpack_classes "$aar" "$BUILD_DIR/aar-test/$(basename "$aar" .aar)" "$BUILD_DIR/test-classes"
done

# library res/ dirs (sorted) and the packages that need an R class: those of AARs whose R.txt
# is not empty. com.galrarix.lib.sdk.glide keeps its own checked-in R.java, so it is never added.
res_args=()
extra_packages=()
mapfile -t aar_dirs < <(printf '%s\n' "$AAR_DIR"/* | LC_ALL=C sort)
for dir in "${aar_dirs[@]}"; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] || { echo "android-prepare: no package attribute in $dir/AndroidManifest.xml" >&2; exit 1; }
    extra_packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${extra_packages[@]}" | grep -vx 'com.galrarix.lib.sdk.glide' | LC_ALL=C sort -u | paste -sd: -)

asset_args=()
[ -d "$ASSETS_DIR" ] && asset_args=(-A "$ASSETS_DIR")

rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$RES_DIR" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$GEN_DIR" \
  -F "$APK"
