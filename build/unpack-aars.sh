#!/usr/bin/env bash
# Unpacks every AAR in $1/aars: its classes (classes.jar and libs/*.jar) into $1/classes, and its
# res/ compiled by Debian's aapt2 into $1/res-zips/<aar>.zip for the app's link step.
# Debian's framework-res.apk is API 29, so attributes it lacks (android:lStar) are dropped first.
set -euo pipefail
target=$1
aapt2=${AAPT2:-aapt2}
mkdir -p "$target/classes" "$target/aar" "$target/res-zips"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  stamp="$dir/.unpacked"
  [ "$stamp" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    { grep -rl 'android:lStar' "$dir/res" || true; } | xargs -r sed -i '/android:lStar/d'
    "$aapt2" compile --dir "$dir/res" -o "$target/res-zips/$name.zip"
  fi
  touch "$stamp"
done
rm -rf "$target/classes/module-info.class" "$target/classes/META-INF/versions"
