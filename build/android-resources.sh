#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes to target/classes, androidx.test ones to target/test-classes) and makes R and the
# compiled resource package with Debian's aapt. Run by Maven in generate-sources; argument: framework-res.apk.
set -euo pipefail
framework=$1
target=target
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    into="$target/classes"
    case "$name" in androidx.test*) into="$target/test-classes";; esac
    if [ -f "$dir/classes.jar" ]; then (cd "$into" && jar xf "../aar-unpacked/$name/classes.jar"); fi
  fi
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
