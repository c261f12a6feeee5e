#!/usr/bin/env bash
# Runs in Maven's initialize phase (pom.xml), after the AARs are copied into target/aar-files/.
#  1. target/src-in-build: src/main/java less every path in left-out.txt
#  2. the classes of every AAR (and the jars that an AAR carries in libs/), into target/classes,
#     which javac, kotlinc, the tests and the start all have on their class path
#  3. aapt: R with final ids for the app's package and every other R package that the code
#     imports; build/aar-r.py: every AAR's R, with the same ids; the resource package that Robolectric loads;
#     Robolectric's test_config.properties pointing at it.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
aapt=${AAPT:-aapt}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 1. sources in the build
rm -rf "$target/src-in-build"
mkdir -p "$target/src-in-build"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./#src/main/java/#' | sort) > "$target/all-sources.txt"
grep -v '^\s*\(#\|$\)' left-out.txt | sort -u > "$target/left-out.sorted" || true
comm -23 "$target/all-sources.txt" "$target/left-out.sorted" | sed 's#^src/main/java/##' > "$target/in-build.txt"
(cd src/main/java && tr '\n' '\0' < "$target/in-build.txt" | xargs -0 cp --parents -t "$target/src-in-build")
echo "prepare: $(wc -l < "$target/in-build.txt") source files in the build, $(wc -l < "$target/left-out.sorted") left out"

# 2. AARs: taken apart into target/aar/NAME/, their classes into target/classes
rm -rf "$target/aar"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$target/aar/$name" && (cd "$target/aar/$name" && unzip -qo "$aar")
done
# the aapt2 form <id name="x"/> in AAR values, in the form that aapt reads
find "$target"/aar/*/res -path '*/values*/*.xml' -print0 2>/dev/null \
  | xargs -0 -r sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g'

mkdir -p "$target/classes"
shopt -s nullglob
for jar in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
  (cd "$target/classes" && unzip -qo "$jar")
done
# the AARs that only the tests use (Robolectric's), into target/test-classes
mkdir -p "$target/test-classes"
for aar in "$target"/aar-files-test/*.aar; do
  [ -e "$target/aar-files/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$target/test-aar.jar" && (cd "$target/test-classes" && unzip -qo "$target/test-aar.jar")
done
rm -f "$target/test-aar.jar"

# 3. resources
res_args=(); [ -d src/main/res ] && res_args=(-S src/main/res)
packages="com.syvolin.base:com.syvolin.cloud:com.syvolin.obtevel:com.syvolin.yiplayer:com.syvolin.zendevo:com.syvolin.robot:com.syvolin.profile:com.syvolin.home:com.syvolin.ai:com.fl.saas:com.yd.saas.tradplus:com.yd.saas.s2s:com.kamivision:com.galtenor.mylibrary:com.syvolin.base.utils"
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
# the app's assets and the AARs' go into the resource package, as in an APK
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
for dir in "$target"/aar/*/assets; do
  [ -d "$dir" ] && res_args+=(-A "$dir")
done
# The application id is the package that the app's process runs as: AntsApplication's main-process
# name, and the package of its WeChat entry pages. As with Gradle's namespace, R keeps the manifest's
# own package; the merged manifest, which Robolectric reads too, takes the id.
app_id=com.belvavia.smartcamera
sed "s#package=\"com.dorvania.yicamera\"#package=\"$app_id\"#; s#\${applicationId}#$app_id#g" \
  src/main/AndroidManifest.xml > "$target/AndroidManifest.xml"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors --custom-package com.dorvania.yicamera \
  -M "$target/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# each AAR's own R, with the ids of the one table
python3 build/aar-r.py "$target/generated-sources/r/com/dorvania/yicamera/R.java" "$target/generated-sources/r" "$target"/aar/*/
# hidden names: per-module layouts, and styleable indices read by a bare name
target=$target bash build/r-post.sh
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$target/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorvania.yicamera
PROPS
