#!/usr/bin/env bash
# Makes the app's R classes and its binary resource package with Debian's aapt2: the libraries' res
# (compiled by unpack-aars.sh) are linked as overlays under the app's own src/main/res, against
# Debian's framework-res.apk, and R is written for the app and for the androidx packages whose code
# looks up its own R. Robolectric is pointed at the package through test_config.properties.
set -euo pipefail
root=$1
target=$2
aapt2=${AAPT2:-aapt2}
extra=androidx.activity:androidx.compose.foundation:androidx.compose.material3:androidx.compose.ui:androidx.compose.ui.graphics:androidx.core:androidx.core.viewtree:androidx.customview.poolingcontainer:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup:androidx.compose.ui.tooling.preview:androidx.emoji2.text:androidx.profileinstaller
mkdir -p "$target/res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
"$aapt2" compile --dir "$root/src/main/res" -o "$target/res/app.zip"
overlays=()
for z in "$root"/build/libs/target/res-zips/*.zip; do overlays+=(-R "$z"); done
"$aapt2" link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$root/src/main/AndroidManifest.xml" --java "$target/generated-sources/r" \
  --extra-packages "$extra" --auto-add-overlay -o "$target/resources.ap_" \
  -A "$root/src/main/assets" "${overlays[@]}" -R "$target/res/app.zip"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
