#!/usr/bin/env bash
# Build step run by Maven in generate-sources (exec-maven-plugin).
# $1: the AARs the app depends on, $2: all AARs including the tests' (':'-separated),
# $3: ARouter's annotation processor jar, $4: AMap's 3D map jar (its assets go into the APK).
# Unpacks each AAR's classes into target/classes (the tests' own into target/test-classes),
# rewrites the support-library names to androidx in ARouter's runtime and compiler (whose
# classes in target/classes come before its jar on javac's path) and in material-dialogs,
# runs aapt over the app's and the AARs' resources to make R (and ButterKnife's R2),
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
MAIN_AARS=${1:-}
ALL_AARS=${2:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# packages whose R the code imports, besides the manifest's com.evlevia.sos
APP_PACKAGES="com.evlevia.sosjj:com.qk.auth:com.qk.chat:com.qk.common:com.qk.contact:com.qk.depot:com.qk.mine:com.qk.msg:com.qk.recent:com.qk.simple:com.qk.splash"
R2_PACKAGES="com.qk.auth com.qk.chat com.qk.depot com.qk.mine com.qk.msg com.qk.recent"

mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/generated-sources/r
res_args=()
packages=$APP_PACKAGES
IFS=':' read -ra mains <<< "$MAIN_AARS"
IFS=':' read -ra alls <<< "$ALL_AARS"

unpack() { # aar, destination for classes
  local aar=$1 dest=$2 dir=$T/aar/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null
  done
  true
}

for aar in "${mains[@]}"; do
  [ -n "$aar" ] || continue
  unpack "$aar" $T/classes
  dir=$T/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not read <id name="x"/>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    # support-library views in layouts get their androidx names, as their classes do (jetify.py)
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#android\.support\.v7\.widget\.(AppCompat)#androidx.appcompat.widget.\1#g; s#android\.support\.v7\.widget\.#androidx.recyclerview.widget.#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  fi
done

for aar in "${alls[@]}"; do
  [ -n "$aar" ] || continue
  case ":$MAIN_AARS:" in *":$aar:"*) continue ;; esac
  unpack "$aar" $T/test-classes
done

unzip -q -o "$3" 'com/alibaba/android/arouter/compiler/*' -d $T/classes
python3 tools/jetify.py $T/classes/com/alibaba/android/arouter $T/classes/com/afollestad $T/classes/me/zhanghai

rm -rf $T/aar/3dmap-assets && unzip -q -o "$4" 'assets/*' -d $T/aar/3dmap-assets

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A $T/aar/3dmap-assets/assets --extra-packages "$packages" \
  -J $T/generated-sources/r -F $T/resources.ap_

for p in $R2_PACKAGES; do
  d=$T/generated-sources/r/${p//.//}
  sed 's/\bclass R\b/class R2/; s/private R()/private R2()/' "$d/R.java" > "$d/R2.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evlevia.sos
EOF
